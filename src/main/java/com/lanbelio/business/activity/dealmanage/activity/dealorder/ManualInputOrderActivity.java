/*
 * Builds an order by hand: the user picks a buyer type and buyer, adds goods entries by hand or by
 * scanning a QR code, and submits the order to the server. Each goods entry comes back from
 * AddGoodsInfoActivity through onActivityResult into the shared list, and showGoods recomputes the
 * receivable total from that list every time it changes. The buyer fields (buyer, buerid,
 * buyerPhone, buyerAddress) and the type fields (typeStr, type, isOtherBuer) are set by dialogs
 * and result callbacks and are read by upload when the order is sent. initView must fill the two
 * parallel buyer-type lists before setBuyerType can be used.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.AddGoodsInfoActivity;
import com.lanbelio.business.activity.dealmanage.activity.OtherBuyerActivity;
import com.lanbelio.business.activity.dealmanage.adapter.GoodsAdapter;
import com.lanbelio.business.activity.purchaseinput.activity.AllDealerActivity;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManualInputOrderActivity extends BaseActivity {
    /**
     * Divisor applied after Math.round in showGoods; with a value of 1 the receivable is shown
     * rounded to whole units.
     */
    private static final double HUNDREDPOINT = 1;
    @InjectView(id = R.id.buyer_namel)
    private LinearLayout buyerNamel;
    @InjectView(id = R.id.buyerTypeLine)
    private LinearLayout buyerTypeLine;
    @InjectView(id = R.id.buyer_name)
    private TextView buyerName;
    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listView;
    @InjectView(id = R.id.add_product_byHand)
    private ImageView addProductByHand;
    @InjectView(id = R.id.add_product_byScan)
    private ImageView addProductByScan;
    @InjectView(id = R.id.accounts_receivable)
    private TextView accountsReceivable;//应收金额
    @InjectView(id = R.id.fact_receivable)
    private EditText dealAmount;//实收金额
    @InjectView(id = R.id.submit)
    private Button submit;

    @InjectView(id = R.id.buyerType)
    private TextView buyerType;
    @InjectView(id = R.id.type_name)
    private TextView typeName;

    private GoodsAdapter adapter;
    /**
     * Goods entries of the order, in display order; positions in this list are the FLAG_KEY values
     * used when an entry is edited or deleted.
     */
    List<DealRecordDetail> list = new ArrayList<>();
    private DealRecordDetail model;
    private DealRecordVO mDealRecordVO = new DealRecordVO();
    private String buyer;
    private String buyerPhone;
    private String buyerAddress;
    /**
     * Buyer id sent with the order: the chosen dealer's id, or 0 for a buyer typed in by hand.
     */
    private Long buerid;

    /**
     * Parallel to buyerTypeStrList: index i of both lists describes the same buyer type.
     */
    List<Dict> buyerTypeDict = new ArrayList<>();
    List<String> buyerTypeStrList = new ArrayList<>();
    private String typeStr;
    private Integer type;
    /**
     * True when the chosen buyer type label is 其他客户; it decides which screen the buyer row opens.
     */
    private boolean isOtherBuer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_input_order);

        AddGoodsInfoActivity.setInfoPoint(dealAmount);
    }

    @Override
    protected void setOnClickListener() {
        addProductByHand.setOnClickListener(this);
        addProductByScan.setOnClickListener(this);
        submit.setOnClickListener(this);
        buyerTypeLine.setOnClickListener(this);
        buyerNamel.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // Request code 111 is the scanner started from the scan button; result_type 1 carries
            // the decoded text and 2 means decoding failed.
            case 111:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        getScanInfo(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        CommonToast.commonToast(getActivity(), "解析二维码失败:");
                    }
                }
                break;
            case ConstantsFlag.EDIT_GOODS:
                // Any failure here, such as a missing extra, is only logged and the list is left
                // unchanged.
                try {
                    if (resultCode == RESULT_OK) {
                        DealRecordDetail recordDetail = (DealRecordDetail) data.getSerializableExtra("FLAG_MODEL");
                        int position = (Integer) data.getSerializableExtra("FLAG_KEY");
                        // Removing and then re-inserting at the same index replaces the edited
                        // entry in place, so the order of the goods stays the same.
                        list.remove(position);
                        list.add(position, recordDetail);
                        showGoods();
                    }
                    // 1005: the edited goods entry was deleted
                    if (resultCode == ConstantsFlag.DELETE) {
                        int position = (Integer) data.getSerializableExtra("FLAG_KEY");
                        list.remove(position);
                        showGoods();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ConstantsFlag.ADDORDER_BY_HAND:
            // Manual and scanned entries both end here and are appended to the end of the list.
            case ConstantsFlag.ADDORDER_BY_SCAN:
                if (resultCode == RESULT_OK) {
                    model = (DealRecordDetail) data.getSerializableExtra("goods");
                    list.add(model);
                    showGoods();
                }
                break;
            case ConstantsFlag.CHOOSE_DEALER_BUYER:
                if (resultCode == RESULT_OK) {
                    buyer = data.getStringExtra("dealName");
                    buerid =data.getLongExtra("dealId",0);
                    // Phone and address are cleared so details left from an earlier hand-typed
                    // buyer are not uploaded with a dealer.
                    buyerPhone=null;
                    buyerAddress=null;
                    StringUtil.setTextForView(buyerName,buyer);
                }
                break;
            case ConstantsFlag.CHOOSE_OTHER_BUYER:
                if (resultCode == RESULT_OK) {
                    buyer = data.getStringExtra("name");
                    // A hand-typed buyer has no dealer record, so the id is set to 0 and the typed
                    // phone and address are kept for upload.
                    buerid =Long.valueOf(0);
                    buyerPhone=data.getStringExtra("phone");
                    buyerAddress=data.getStringExtra("address");
                    StringUtil.setTextForView(buyerName,buyer);
                }
                break;

            default:
                break;
        }
    }

    private void showGoods() {
        // Sums getTotalMoney of every entry; with an empty list the sum stays 0.
        BigDecimal decimal = BigDecimal.valueOf(0);
        for (int i = 0; i < list.size(); i++) {
            decimal = decimal.add(list.get(i).getTotalMoney());
        }
        //四舍五入
        double aDouble = Math.round(Double.parseDouble(decimal + ""));
        aDouble = aDouble / HUNDREDPOINT;
        accountsReceivable.setText(aDouble + "");
        // A new adapter is built on every change instead of notifying the old one, so the view
        // always reflects the current list.
        adapter = new GoodsAdapter(this, list, getActivity(),true);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_product_byHand:
                Intent intent = new Intent(this, AddGoodsInfoActivity.class);
                startActivityForResult(intent, ConstantsFlag.ADDORDER_BY_HAND);
                break;
            case R.id.add_product_byScan:
                // Without camera access a toast is shown and the app's system settings page is
                // opened instead of the scanner.
                if (CameraCanUseUtils.isCameraCanUse() == true) {
                    Intent intent1 = new Intent(getActivity(), CustomScanActivity.class);
                    startActivityForResult(intent1, 111);
                } else {
                    CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
                    CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
                }
                break;
            case R.id.submit:
                // An order must hold at least one goods entry before it can be uploaded.
                if (list == null || list.size() == 0) {
                    CommonToast.commonToast(this, "请添加商品信息");
                } else {
                    if (mDealRecordVO == null) {
                        mDealRecordVO = new DealRecordVO();
                    }
                    mDealRecordVO.setDealRecordDetails(list);
                    upload(mDealRecordVO);
                }

                break;
            case R.id.buyerTypeLine:
                setBuyerType();
                break;
            case R.id.buyer_namel:
                // For 其他客户 the buyer is typed in by hand, and the current name, phone and address
                // are passed along so the form opens prefilled.
                if(isOtherBuer){
                    Intent toBuerOtherActivity = new Intent(this, OtherBuyerActivity.class);
                    toBuerOtherActivity.putExtra("buyName",buyer);
                    toBuerOtherActivity.putExtra("buyPhone",buyerPhone);
                    toBuerOtherActivity.putExtra("buyAddress",buyerAddress);
                    startActivityForResult(toBuerOtherActivity, ConstantsFlag.CHOOSE_OTHER_BUYER);
                    return;
                }

                // Any other buyer type opens the dealer list, filtered by the chosen type label
                // and value.
                Intent toDealerActivity = new Intent(this, AllDealerActivity.class);
                toDealerActivity.putExtra("typeStr",typeStr);
                toDealerActivity.putExtra("type",type);
                startActivityForResult(toDealerActivity, ConstantsFlag.CHOOSE_DEALER_BUYER);
                break;
            default:
                break;
        }
    }

    /**
     * The chosen position indexes both buyerTypeStrList and buyerTypeDict, so the label and the
     * value always come from the same dictionary entry.
     */
    public void setBuyerType() {
        ListDialogUtil.showMsgDialog("请选择买家类型", buyerTypeStrList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    typeStr = buyerTypeStrList.get(position);
                    StringUtil.setTextForView(buyerType, typeStr);
                    type=buyerTypeDict.get(position).getValue();
                    if("其他客户".equals(typeStr)){
                        isOtherBuer=true;
                    }else{
                        isOtherBuer=false;
                    }
                    StringUtil.setTextForView(typeName,typeStr+"信息");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单录入");
        // Buyer types come from dictionary data stored by the application; labels are copied in
        // the same order to keep both lists aligned.
        buyerTypeDict= WorkApplication.getmSpUtil().getDictInfo().getBuyerType();
        // With no buyer types, typeStr and type stay null and the type row shows nothing.
        if(buyerTypeDict.size()>0){
            for(int i=0;i<buyerTypeDict.size();i++){
                buyerTypeStrList.add(buyerTypeDict.get(i).getLabel());
            }
            // The first dictionary entry is the default buyer type until the user picks another.
            typeStr=buyerTypeStrList.get(0);
            if("其他客户".equals(typeStr)){
                isOtherBuer=true;
            }
            StringUtil.setTextForView(buyerType,typeStr);
            type=buyerTypeDict.get(0).getValue();
            StringUtil.setTextForView(typeName,typeStr+"信息");
        }
    }

    //上传订单信息
    private void upload(DealRecordVO recordVO) {
        // Seller id comes from the stored user model, and state 1 is sent for every new order.
        recordVO.setSellerId(WorkApplication.getmSpUtil().getModel().getId().longValue());
        recordVO.setState((short) 1);
        recordVO.setBuyerId(buerid);
        recordVO.setDealType(type);
        recordVO.setBuyerAddress(buyerAddress);
        recordVO.setBuyerName(buyer);
        recordVO.setBuyerPhone(buyerPhone);
        // The amount sent is the total shown on screen by showGoods, parsed back from its text,
        // for example "17.0" gives 17.0.
        String s = accountsReceivable.getText().toString().trim();
        if (StringUtil.isNotNull(s)) {
            recordVO.setDealAmount(BigDecimal.valueOf(Double.parseDouble(s)));
            // Debts stay null unless the amount field holds a value.
            recordVO.setDebts(null);
            String s1 = dealAmount.getText().toString().trim();
            if (StringUtil.isNotNull(s1)) {
                double aDouble1 = Double.parseDouble(s1);
                BigDecimal db = BigDecimal.valueOf(aDouble1);
                // Example: with a receivable of 17.0, typing 20 is rejected, the field is cleared
                // and nothing is sent; typing 5 sends 5 as the debts.
                if (recordVO.getDealAmount().doubleValue() < aDouble1) {
                    CommonToast.commonToast(ManualInputOrderActivity.this, "赊账额不得大于应收金额");
                    dealAmount.setText(null);
                    return;
                } else {
                    recordVO.setDebts(db);
                }
            }
        } else {
            CommonToast.commonToast(this, "请输入应收金额");
            return;
        }


        Map<String, Object> par = new HashMap<>();
        // The JSON content type is set on the shared HttpUtil instance before the request, and the
        // whole order object is passed under the "body" key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        par.put("body", recordVO);
        NetTool.getInstance().request(String.class, "/dealController/insertDealRecord", par,
                new NetToolCallBackWithPreDeal<String>(getActivity()) {
                    @Override
                    public void success(ConnResult<String> data,
                                        NetTool.NetAsyncTask task) {
                        // On success the server message is shown and RESULT_OK is returned so the
                        // calling screen can react, then this screen closes.
                        CommonToast.commonToast(ManualInputOrderActivity.this.getActivity(), data.getMsg());
                        Intent i=new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void fail(ConnResult<String> data,
                                     NetTool.NetAsyncTask task) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * Sends the scanned text with type 1 to the server to look up the product it refers to.
     */
    public void getScanInfo(String content) {
        Map<String, Object> par = new HashMap<>();
        par.put("content", content);
        par.put("type", 1);
        NetTool.getInstance().request(DealRecordDetail.class, "/qRCodeConnect/scanQRCodeInfo", par, new NetToolCallBackWithPreDeal<DealRecordDetail>(getActivity()) {
            @Override
            public void success(ConnResult<DealRecordDetail> data, NetTool.NetAsyncTask task) {
                DealRecordDetail recordDetail = data.getObj();

                // The looked-up product opens the goods form in scan mode; the finished entry
                // returns under ADDORDER_BY_SCAN and is appended like a manual one.
                Intent intent = new Intent(ManualInputOrderActivity.this, AddGoodsInfoActivity.class);
                intent.putExtra("scan", true);
                intent.putExtra("product", recordDetail);
                startActivityForResult(intent, ConstantsFlag.ADDORDER_BY_SCAN);
            }

            @Override
            public void fail(ConnResult<DealRecordDetail> data, NetTool.NetAsyncTask task) {
                // On failure the server message is shown and no entry is added.
                CommonToast.commonToast(ManualInputOrderActivity.this, data.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void reload() {
    }
}
