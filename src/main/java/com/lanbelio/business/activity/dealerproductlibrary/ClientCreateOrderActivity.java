/*
 * Builds a purchase order: the user adds goods through a product-picking screen, optionally picks
 * an expected receive time and enters a note, then submits. Each result from the picking screen is
 * appended to two parallel lists, allList with the product library entries and
 * supplierOrderDetails with the matching order lines, and these are paired by index to rebuild the
 * display rows and the totals. Submitting wraps the order lines, the current user id, the picked
 * time and the note in one object, serializes it to JSON and posts it. The time picker reports
 * back through pickOk, which stores the parsed time that submit later reads.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.dealerproductlibrary.adapter.SellOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealerSellOrder.DealerSellOrderDetail;
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderDetailVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientCreateOrderActivity extends BaseActivity implements DateTimePickListener {
    @InjectView(id = R.id.listView_goods)
    private ListViewWithMostHeight listView;

    @InjectView(id = R.id.order_introduce)
    private EditText orderIntroduce;

    @InjectView(id = R.id.totalNum)
    private TextView allNum;

    @InjectView(id = R.id.totalWeight)
    private TextView allWeight;

    @InjectView(id = R.id.totalMoney)
    private TextView allMoney;

    @InjectView(id = R.id.save_change)
    private Button saveChange;

    @InjectView(id = R.id.add_goods)
    private TextView addGoods;
    private SellOrderDetailAdapter adapter;
    private DealerSellOrderDetailVO info;

    /**
     * Same pattern as formatDate: setDate formats the current time with it to seed the picker, and
     * pickOk parses the picked text back with sdf.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date reciveTime;
    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * allList and supplierOrderDetails must stay the same length and order, because
     * onActivityResult and setGoodsInfo read entry i of both together.
     */
    private List<DealerProductLibraryDetailVO> allList=new ArrayList<>();
    private List<DealerSellOrderDetailVO> supplierOrderDetails=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_create_order);
    }

    @Override
    protected void setOnClickListener() {
        addGoods.setOnClickListener(this);
        saveChange.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.add_goods:
                Intent chooseIntent=new Intent(ClientCreateOrderActivity.this,ClientBuyProductActivity.class);
                startActivityForResult(chooseIntent,1024);
                break;
            case R.id.save_change:
                // Submitting is refused until at least one picking result has added goods.
                if (allList.size()==0){
                    CommonToast.commonToast(ClientCreateOrderActivity.this, "您还没有添加商品");
                    return;
                }
                info = new DealerSellOrderDetailVO();
                info.setDealerSellOrderDetailVOList(supplierOrderDetails);
                info.setThirdUserId(WorkApplication.getmSpUtil().getModel().getId());
                // reciveTime stays null until pickOk has parsed a picked time, so an order can be
                // sent without one.
                info.setExpectTime(reciveTime);
                info.setDetailMemo(orderIntroduce.getText().toString());
                saveOrder();
                break;
            case R.id.time_layout:
                setDate();
                break;

        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("采购");
    }

    private void saveOrder() {
        Map<String, Object> params = new HashMap<>();
        String paramStr = null;
        try {
            // The whole order object goes to the server as one JSON string under the "record"
            // parameter.
            paramStr = ObjectMapperFactory.getInstance().writeValueAsString(info);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        params.put("record", paramStr);

        // POST; on success the server message is shown and the screen finishes with a refresh
        // request for the caller, and on failure only the server message is shown.
        NetTool.getInstance().request(String.class, "/dealerOrder/insertDealerOrder", params, new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> collectedData, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(ClientCreateOrderActivity.this, collectedData.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> failData, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(ClientCreateOrderActivity.this, failData.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    public void setDate() {
        // Switches the activity to the device default light theme before the dialog is built.
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        SimpleDateFormat format = new SimpleDateFormat(formatDate);
        // The dialog opens at the current time in the "yyyy-MM-dd HH:mm" form and reports the
        // chosen value to pickOk, because this activity is set as its listener.
        String dateString = format.format(new Date());
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                this, dateString);
        dateTimePicKDialog.setListener(this);
        dateTimePicKDialog.dateTimePicKDialog(true, true);
    }

    private List<DealerSellOrderDetail> showList;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1024 matches the one used when opening the product-picking screen from the
        // add goods button.
        if (requestCode==1024){
            if (resultCode==RESULT_OK){
                List<DealerProductLibraryDetailVO> selectedList=(List<DealerProductLibraryDetailVO>) data.getSerializableExtra("selectedList");
                List<DealerSellOrderDetailVO> selectedOrderList=(List<DealerSellOrderDetailVO>) data.getSerializableExtra("selectedOrderList");
                // New picks are appended, not replacing earlier ones, and the display list is then
                // rebuilt from all accumulated entries.
                allList.addAll(selectedList);
                supplierOrderDetails.addAll(selectedOrderList);
                showList=new ArrayList<>();
                for (int i=0;i<supplierOrderDetails.size();i++){
                    DealerSellOrderDetailVO orderDetailVO= supplierOrderDetails.get(i);
                    // Pairs order line i with library entry i, relying on both lists having been
                    // appended by the same amounts in the same order.
                    DealerProductLibraryDetailVO dealerProductLibraryDetailVO=allList.get(i);
                    DealerSellOrderDetail d=new DealerSellOrderDetail();
                    d.setUnitAmount(dealerProductLibraryDetailVO.getSellPrice());
                    BigDecimal numBigDecimal=new BigDecimal(orderDetailVO.getNum());
                    // Line amount is sell price times count; a price of 12.50 with a count of 3
                    // gives 37.50.
                    d.setAmount(dealerProductLibraryDetailVO.getSellPrice().multiply(numBigDecimal));
                    d.setFormatName(orderDetailVO.getFormatName());
                    d.setUnitWeight(dealerProductLibraryDetailVO.getUnitWeight());
                    d.setProductName(orderDetailVO.getProductName());
                    d.setFormatName(orderDetailVO.getFormatName());
                    d.setProductPicKey(dealerProductLibraryDetailVO.getProductPic());
                    d.setNum(orderDetailVO.getNum());
                    showList.add(d);
                }
                // A new adapter over the rebuilt rows replaces the old one, then the totals are
                // recalculated.
                adapter=new SellOrderDetailAdapter(this,showList);
                listView.setAdapter(adapter);
                setGoodsInfo();
            }
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    public void pickOk(String dateTime) {
        // The picked text is shown as is; if it fails to parse, the earlier reciveTime is kept.
        time.setText(dateTime);
        try {
            reciveTime=sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @InjectView(id = R.id.time)
    private TextView time;

    @InjectView(id = R.id.time_layout)
    private LinearLayout timeLayout;
    public void setGoodsInfo(){
        // With no order lines all three totals show "0"; otherwise count, weight and money are
        // summed over the parallel lists.
        if (supplierOrderDetails.size()>0){
            BigDecimal allNumInt=BigDecimal.ZERO;
            BigDecimal allWeightInt=BigDecimal.ZERO;
            BigDecimal allMoneyInt=BigDecimal.ZERO;
            for (int i=0;i<supplierOrderDetails.size();i++){
                DealerSellOrderDetailVO orderDetailVO=supplierOrderDetails.get(i);
                DealerProductLibraryDetailVO dealerProductLibraryDetailVO=allList.get(i);
                //计算重量
                BigDecimal numBigDecimal=BigDecimal.valueOf(orderDetailVO.getNum());
                // Line weight is unit weight times count from the paired library entry.
                BigDecimal singleGoodsWeight=dealerProductLibraryDetailVO.getUnitWeight().multiply(numBigDecimal);
                //计算金额
                BigDecimal money=orderDetailVO.getAmount();
                //计算数量
                BigDecimal num=BigDecimal.valueOf(orderDetailVO.getNum());

                allWeightInt=singleGoodsWeight.add(allWeightInt);
                // Money is summed from the amount stored on each order line, not from the amounts
                // computed for the display rows in onActivityResult.
                allMoneyInt=money.add(allMoneyInt);
                allNumInt=num.add(allNumInt);
            }


            StringUtil.setTextForView(allMoney, allMoneyInt.toString());
            // The shown weight is twice the summed weight: lines of 0.5 × 4 and 1.0 × 1 sum to 3.0
            // and show 6.0.
            StringUtil.setTextForView(allWeight, allWeightInt.multiply(new BigDecimal(2)).toString());
            StringUtil.setTextForView(allNum, allNumInt.toString());
        }else{
            StringUtil.setTextForView(allMoney, "0");
            StringUtil.setTextForView(allWeight, "0");
            StringUtil.setTextForView(allNum, "0");
        }
    }
}
