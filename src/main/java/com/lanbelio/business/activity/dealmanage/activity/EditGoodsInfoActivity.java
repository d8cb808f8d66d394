/*
 * Edits one item of a deal, or of a product flow when the productgo extra is true, and hands the
 * result back to the caller instead of saving it. initView reads the item and its list position
 * from the intent, fills the form and requests the spec list for the item's batch code. The
 * response fills list and strList and re-selects the spec whose id matches the item's
 * batchesDetailId. Tapping the spec row repeats that lookup and opens a picker over strList, which
 * sets info. Saving validates the form and returns a fresh DealRecordDetail with RESULT_OK and the
 * position; deleting returns ConstantsFlag.DELETE with the position only.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.model.productmanage.ProductBatchDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售信息编辑
 *
 */
public class EditGoodsInfoActivity extends BaseActivity {
    @InjectView(id = R.id.choose_specification)
    private LinearLayout chooseSpecification;
    @InjectView(id = R.id.determine)
    private Button save;
    @InjectView(id = R.id.specification)
    private TextView specification;
    @InjectView(id = R.id.util_price)
    private EditText utilPrice;
    @InjectView(id = R.id.goods_num)
    private EditText goodsNum;
    @InjectView(id = R.id.delete)
    private LinearLayout llDelete;
    @InjectView(id = R.id.batch_code)
    private TextView batchCode;
    @InjectView(id = R.id.price)
    private LinearLayout pricaLayout;
    /**
     * Fresh object filled only by checkInfo and sent back; fields that checkInfo does not set are
     * not copied over from mDealRecordDetail.
     */
    private DealRecordDetail model;
    /**
     * Item passed in under FLAG_MODEL; its batchesDetailId picks the initial spec in createInfo,
     * and its product name is copied into the result.
     */
    private DealRecordDetail mDealRecordDetail;
    private String batchstr,num,price;
    /**
     * Chosen spec; null until createInfo finds a match or the user picks one, and checkInfo
     * refuses to save while it is null.
     */
    private ProductBatchDetail info;
    /**
     * list and strList are parallel: strList.get(i) is the format name of list.get(i), so one
     * picker index selects from both.
     */
    private List<ProductBatchDetail> list;
    private List<String> strList;
    /**
     * Index of the item in the caller's list, sent back under FLAG_KEY on both save and delete.
     */
    private int position;
    private boolean productgo;    // productgo为true则表明页面用于产品流向编辑

    public EditGoodsInfoActivity(){
        model = new DealRecordDetail();
        list = new ArrayList<>();
        strList = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_goods_info);
    }

    @Override
    protected void setOnClickListener() {
        chooseSpecification.setOnClickListener(this);
        save.setOnClickListener(this);
        llDelete.setOnClickListener(this);
    }

    /**
     * 单击事件，保存、删除和选择规格
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.determine:
                checkInfo();
                break;
            case R.id.choose_specification:  //产品规格
                batchstr = batchCode.getText().toString().trim();
                if (batchstr==null||"".equals(batchstr)) {
                    CommonToast.commonToast(getActivity(),"请先输入产品批次号");
                }else {
                    getSpecificationList(batchstr);
                }
                // The picker opens straight after the request is sent, so it shows whatever
                // strList holds at that moment; new names replace them only when the response
                // arrives.
                showChooseWindow();
                break;
            case R.id.delete:
                    deleteInfo();
                break;

            default:
                break;
        }
    }

    /**
     * 检查所输入的信息
     */
    private void checkInfo() {
        batchstr = batchCode.getText().toString().trim();
        price = utilPrice.getText().toString();
        num = goodsNum.getText().toString();
        if (StringUtil.isNull(batchstr)){
            CommonToast.commonToast(this,"请输入批次号");
            return;
        }
        if (info==null) {
            CommonToast.commonToast(this,"请选择规格");
            return;
        }
        // Price is required only in sales mode; in product flow mode its row is hidden and its
        // text is ignored.
        if (!productgo){
            if (StringUtil.isNull(price)) {
                CommonToast.commonToast(this,"请输入单价");
                return;
            }
        }
        if (StringUtil.isNull(num)) {
            CommonToast.commonToast(this,"请输入数量");
            return;
        }
        model.setBatchCode(batchstr);
        model.setBatchesDetailId(info.getId());
        // num, and outside product flow mode price, go through Double.parseDouble, so both must
        // hold numeric text by this point.
        model.setTotalNum(BigDecimal.valueOf(Double.parseDouble(num)));
        // In product flow mode price and totalMoney are left untouched on model. Otherwise
        // totalMoney is num × price in BigDecimal, e.g. "2.5" and "4" give 10.00.
        if (!productgo){
            model.setPrice(BigDecimal.valueOf(Double.parseDouble(price)));
            model.setTotalMoney(BigDecimal.valueOf(Double.parseDouble(num)).multiply(BigDecimal.valueOf(Double.parseDouble(price))));
        }
        // The product name comes from the incoming item, not from the chosen spec, so picking
        // another spec keeps the old name.
        model.setProductName(mDealRecordDetail.getProductName());
        Intent intent = new Intent();
        // The caller gets the item back under the same keys it used to send it.
        intent.putExtra("FLAG_MODEL",model);
        intent.putExtra("FLAG_KEY",position);
        getActivity().setResult(RESULT_OK,intent);
        getActivity().finish();
    }

    /**
     * 删除该商品
     */
    private void deleteInfo() {
        // No model is returned; the caller can tell which item to drop only from FLAG_KEY.
        Intent intent = new Intent();
        intent.putExtra("FLAG_KEY",position);
        getActivity().setResult(ConstantsFlag.DELETE,intent);
        getActivity().finish();
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("编辑商品信息");
        mDealRecordDetail = (DealRecordDetail) getActivity().getIntent().getSerializableExtra("FLAG_MODEL");
        // Cast from a Serializable extra, so the caller must put FLAG_KEY as an Integer.
        position = (Integer) getActivity().getIntent().getSerializableExtra("FLAG_KEY");
        productgo = getActivity().getIntent().getBooleanExtra("productgo",false);
        AddGoodsInfoActivity.setInfoPoint(utilPrice);
        AddGoodsInfoActivity.setInfoPoint(goodsNum);
        if (productgo){
            pricaLayout.setVisibility(View.GONE);
            showTopTitle("编辑产品信息");
        }
        // The delete row is shown in both sales and product flow mode.
        llDelete.setVisibility(View.VISIBLE);
        if (mDealRecordDetail!=null) {
            utilPrice.setText(mDealRecordDetail.getPrice() + "");
            goodsNum.setText(mDealRecordDetail.getTotalNum() + "");
            batchCode.setText(mDealRecordDetail.getBatchCode()+"");
            getSpecificationList(mDealRecordDetail.getBatchCode());// 根据批次号获取相应的商品规格列表
        }
    }

    /**
     * 根据供货单位id和批次号获取产品规格集合
     */
    protected void getSpecificationList(String batch) {
        // GET request whose response is parsed by the parsepiciDetail method named on
        // JsonParseDemo into the List that success stores as list.
        Map<String, Object> map = new HashMap<>();
        map.put("dealerId", WorkApplication.getDealerId()); // 供货单位id
        map.put("batchCode", batch);  // 批次号
        NetTool.getInstance().request(List.class, "/registerInfos/getBatchDetailList", map, new NetToolCallBackWithPreDeal<List>(this) {

            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                // strList is cleared before createInfo refills it, so repeated lookups do not
                // append names twice; a failed request leaves list and strList as they were.
                list = connResult.getObj();
                strList.clear();
                createInfo();
            }

            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {

            }
        }, JsonParseDemo.class, "parsepiciDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 创建规格数据
     */
    private void createInfo() {
        // An empty result only shows a toast; info and the displayed spec are left unchanged, so
        // an earlier choice survives.
        if (list.size() > 0) {
            for (int i = 0 ; i < list.size() ; i++) {
                strList.add(list.get(i).getFormatName());
            }
            for (int j = 0; j < list.size(); j++) {
                // Every entry whose id equals the incoming item's batchesDetailId is assigned to
                // info, so with duplicates the last match wins.
                if (mDealRecordDetail.getBatchesDetailId().equals(list.get(j).getId())){
                    info = list.get(j);
                    specification.setText(list.get(j).getFormatName());
                }
            }
        } else {
            CommonToast.commonToast(this,"您输入的批次号有误");
        }
    }

    // 规格选择窗口
    private void showChooseWindow() {
        ListDialogUtil.showMsgDialog("请选择产品规格", strList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                // Any exception from these lookups, such as an index past the end of list, is
                // printed, and the dialog still closes.
                try {
                    specification.setText(strList.get(position));
                    info = list.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    @Override
    protected void reload() {

    }

}
