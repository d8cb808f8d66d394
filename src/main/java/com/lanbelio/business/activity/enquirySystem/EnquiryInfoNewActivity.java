/*
 * Runs a price-collection screen. The user picks a product category and then a product in two
 * picker screens, types a price, and submits the record to the server. onSingleClick starts each
 * picker, and onActivityResult writes the returned object into the screen fields. When a product
 * is chosen, the screen loads that product's earlier records into the history list. MyTextWatcher
 * copies the price text into productPrice and into the current EnquiryProductInfoVo. veryInfo
 * checks both before sendEnquiryInfo posts the VO. A successful post resets the form and reloads
 * the progress counts, which queryEnquiryCount also loads when the view is set up.
 */
package com.lanbelio.business.activity.enquirySystem;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.enquirySystem.adapter.EnquiryHistoryInfoAdapter;
import com.lanbelio.business.bean.product.EnquiryInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.Constants;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.modelVO.enquirySystem.enquiryInfoManage.EnquiryInfoVo;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductInfoVo;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductStatisiticalCount;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Descrip：采集页面
 */
public class EnquiryInfoNewActivity extends BaseActivity {
    @InjectView(id = R.id.choose_product_library)
    private LinearLayout chooseProductLibrary;                                          // 选择产品类别
    @InjectView(id = R.id.choose_productName)
    private LinearLayout chooseProductName;                        // 选择产品
    @InjectView(id = R.id.choose_brand)
    private LinearLayout chooseBrand;
    @InjectView(id = R.id.choose_specification)
    private LinearLayout chooseSpecification;
    @InjectView(id = R.id.choose_unit)
    private LinearLayout chooseUnit;
    @InjectView(id = R.id.choose_address)
    private LinearLayout chooseAddress;
    @InjectView(id = R.id.all_product)
    private TextView allProduct;                        // 全部产品
    @InjectView(id = R.id.have_product)
    private TextView haveProduct;                        // 已录入产品
    @InjectView(id = R.id.no_product)
    private TextView noProduct;                        // 待录入产品
    @InjectView(id = R.id.productName)
    private TextView productName;
    @InjectView(id = R.id.brand)
    private TextView brand;
    @InjectView(id = R.id.specification)
    private TextView specification;
    @InjectView(id = R.id.unit)
    private TextView unit;
    @InjectView(id = R.id.address)
    private TextView address;
    @InjectView(id = R.id.product_library)
    private TextView productLibrary;//产品类别
    @InjectView(id = R.id.price)
    private EditText price;
    @InjectView(id = R.id.history_info)
    private LinearLayout historyTitle;
    @InjectView(id = R.id.wait_enquiry)
    private ListViewWithMostHeight waitEnquiry;
    @InjectView(id = R.id.history_record)
    private ListViewWithMostHeight historyRecord;

    /**
     * Starts as an empty VO so veryInfo's null-id check blocks submission before any product is
     * picked; it is replaced, not edited, whenever a category or product result arrives.
     */
    private EnquiryProductInfoVo enquiryProductInfoVo = new EnquiryProductInfoVo();
    /**
     * Raw text of the price field as last seen by MyTextWatcher; it is kept apart from the parsed
     * newPrice so veryInfo can tell an empty field from an unparsable one.
     */
    private String productPrice;//价格
    private EnquiryHistoryInfoAdapter historyInfoAdapter;
    /**
     * The same list instance is handed to historyInfoAdapter, so it is cleared and refilled in
     * place and followed by notifyDataSetChanged rather than reassigned.
     */
    private List<EnquiryInfoVo> enquiryInfoVos = new ArrayList<>();
    /**
     * Set only by a category result; onSingleClick needs it before the product picker may open.
     */
    private ProductType productLibraryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_info_activity_new);
    }

    @Override
    protected void setOnClickListener() {
        chooseProductLibrary.setOnClickListener(this);
        chooseProductName.setOnClickListener(this);
        findViewById(R.id.add_finish).setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.choose_product_library://选择产品类别
                intent = new Intent(EnquiryInfoNewActivity.this, EnquiryChooseProductLibraryActivity.class);
                intent.putExtra("flag", Constants.ENQUIRY_INFO_CHOOSE_PRODUCT_BACK);
                startActivityForResult(intent, ConstantsFlag.ENQUIRY_CHOOSE_PRODUCT_LIBRARY);
                break;
            case R.id.choose_productName:
                intent = new Intent(EnquiryInfoNewActivity.this, EnquiryChooseActivity.class);
                intent.putExtra("flag", Constants.ENQUIRY_INFO_CHOOSE_PRODUCT_BACK);
                // The intent is already built, but without a category the break skips
                // startActivityForResult and only the toast is shown.
                if (productLibraryInfo == null) {
                    CommonToast.commonToast(this, "请先选择产品类别");
                    break;
                }
                // The picker receives the category id as an int, so an id beyond int range would
                // be truncated by intValue.
                intent.putExtra("productTypeId", productLibraryInfo.getId().intValue());
                startActivityForResult(intent, ConstantsFlag.ENQUIRY_CHOOSE_PRODUCT_BACK);
                break;
            case R.id.add_finish://提交采集信息
                veryInfo();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品价格采集");
        findViewById(R.id.add_finish).setVisibility(View.VISIBLE);
        historyInfoAdapter = new EnquiryHistoryInfoAdapter(enquiryInfoVos, this, getActivity());
        historyRecord.setAdapter(historyInfoAdapter);
        price.addTextChangedListener(new MyTextWatcher());

        // Loads the all / entered / pending counts once when the view is first set up;
        // resetEnquiryInfo calls it again after each successful submit.
        queryEnquiryCount();
    }

    @Override
    protected void reload() {

    }

    /**
     * 回调函数
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的数据内容，"info" 中的 "value" 为选取的对象
     * @describe 利用resultCode区分返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, which each picker sets to the matching flag, not
        // by the requestCode passed when it was started.
        if (resultCode == ConstantsFlag.ENQUIRY_CHOOSE_PRODUCT_BACK) {//选取产品
            Bundle bundle = data.getBundleExtra("info");
            enquiryProductInfoVo = (EnquiryProductInfoVo) bundle.getSerializable("value");
            if (enquiryProductInfoVo != null) {
                StringUtil.setTextForView(productName, enquiryProductInfoVo.getProductName());
                StringUtil.setTextForView(brand, enquiryProductInfoVo.getBrandName());
                StringUtil.setTextForView(specification, enquiryProductInfoVo.getSpecificationName());
                StringUtil.setTextForView(unit, enquiryProductInfoVo.getUnitName());
                StringUtil.setTextForView(address, enquiryProductInfoVo.getAddressName());
                // The price field is prefilled only when the chosen product already carries a
                // newPrice; otherwise any text already typed stays.
                if (enquiryProductInfoVo.getNewPrice() != null) {
                    StringUtil.setTextForView(price, enquiryProductInfoVo.getNewPrice().toString());
                }
            }
            //查询历史采集记录
            queryEnquiryHistoryInfo();
            // The history request runs asynchronously, so the header may appear before its list
            // entries arrive.
            historyTitle.setVisibility(View.VISIBLE);
        }
        if (resultCode == ConstantsFlag.ENQUIRY_CHOOSE_PRODUCT_LIBRARY) {//选取产品类别
            Bundle bundle = data.getBundleExtra("info");
            // Picking a category clears the product fields because an earlier product may not
            // belong to the new category. The VO is replaced with an empty one, so its id is cleared too.
            productLibraryInfo = (ProductType) bundle.getSerializable("value");
            enquiryProductInfoVo = new EnquiryProductInfoVo();
            StringUtil.setTextForView(productLibrary, productLibraryInfo.getName());
            StringUtil.setTextForView(productName, "");
            StringUtil.setTextForView(brand, "");
            StringUtil.setTextForView(specification, "");
            StringUtil.setTextForView(unit, "");
            StringUtil.setTextForView(address, "");
            StringUtil.setTextForView(price, "");
        }

    }

    protected void veryInfo() {
        // Both a fresh VO and one reset after a successful submit have a null id, so this also
        // stops a second submit of the same product.
        if (enquiryProductInfoVo.getId() == null) {
            CommonToast.commonToast(this, "请选择采集产品");
            return;
        }
        // This checks the raw text and newPrice. See MyTextWatcher for how an empty or unparsable
        // field ends up here.
        if (productPrice == null || "".equals(productPrice) || enquiryProductInfoVo.getNewPrice() == null) {
            CommonToast.commonToast(this, "请输入采集价格");
            return;
        }
        sendEnquiryInfo();
    }

    /**
     * 重置
     */
    protected void resetEnquiryInfo() {
        // The counts are fetched again because a successful submit changes the entered and pending
        // numbers.
        queryEnquiryCount();
        // The VO itself is kept but its id and price are nulled, so veryInfo rejects it until a
        // new product is picked.
        enquiryProductInfoVo.setNewPrice(null);
        enquiryProductInfoVo.setId(null);
        enquiryInfoVos.clear();
        historyInfoAdapter.notifyDataSetChanged();
        // Only the category label is cleared; productLibraryInfo keeps its value, so the product
        // picker still opens filtered by the last category.
        StringUtil.setTextForView(productLibrary, "");
        StringUtil.setTextForView(productName, "");
        StringUtil.setTextForView(brand, "");
        StringUtil.setTextForView(specification, "");
        StringUtil.setTextForView(unit, "");
        StringUtil.setTextForView(address, "");
        StringUtil.setTextForView(price, "");
    }

    /**
     * 发送采集信息
     */
    protected void sendEnquiryInfo() {

        Map<String, Object> params = new HashMap<String, Object>();
        // The content type is set on the shared HttpUtil instance before the request, so the VO
        // under "body" is sent as JSON.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", enquiryProductInfoVo);
        NetTool.getInstance().request(String.class, "/enquiryInfo/addEnquiryInfo", params,
                new NetToolCallBackWithPreDeal<String>(getActivity()) {
                    @Override
                    public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        // Success here is judged by a result code of 0; any other code shows the
                        // server's message and leaves the form as it is.
                        if (result.getResultCode()==0) {
                            CommonToast.commonToast(getActivity(), "采集成功");
                            resetEnquiryInfo();
                        } else {
                            CommonToast.commonToast(getActivity(), result.getMsg());
                        }
                    }

                    @Override
                    public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(getActivity(), result.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * 查询该产品下的历史采集记录
     */
    protected void queryEnquiryHistoryInfo() {
        // The old records are dropped before the request so entries from a previous product never
        // mix with the new one.
        enquiryInfoVos.clear();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("enquiryId", enquiryProductInfoVo.getId());
        NetTool.getInstance().request(EnquiryInfoModel.class, "/enquiryInfo/queryHistoryEnquiryInfo", params,
                new NetToolCallBackWithPreDeal<EnquiryInfoModel>(this) {
                    @Override
                    public void success(ConnResult<EnquiryInfoModel> result, NetTool.NetAsyncTask task) {
                        if (result.isSuccess()) {
                            try {
                                // A null result object or list throws here; the catch logs it and
                                // the list stays empty.
                                enquiryInfoVos.addAll(result.getObj().getList());
                                historyInfoAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(ConnResult<EnquiryInfoModel> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(getActivity(), "数据获取失败");
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 查询当前采集进度
     */
    protected void queryEnquiryCount() {
        HashMap<String, Object> param = new HashMap<>();
        NetTool.getInstance().request(EnquiryProductStatisiticalCount.class, "/enquiryInfo/statisiticalCount", param,
                new NetToolCallBackWithPreDeal<EnquiryProductStatisiticalCount>(this) {
                    @Override
                    public void success(ConnResult<EnquiryProductStatisiticalCount> result, NetTool.NetAsyncTask task) {
                        if (result.isSuccess()) {
                            try {
                                EnquiryProductStatisiticalCount enquiryProductStatisiticalCount = result.getObj();
                                // The counts are shown as text; a missing field throws, is caught
                                // and logged, and the counts already shown stay unchanged.
                                StringUtil.setTextForView(allProduct, enquiryProductStatisiticalCount.getAllNum().toString());
                                StringUtil.setTextForView(haveProduct, enquiryProductStatisiticalCount.getCurrentNum().toString());
                                StringUtil.setTextForView(noProduct, enquiryProductStatisiticalCount.getResidue().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(ConnResult<EnquiryProductStatisiticalCount> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(getActivity(), "当前采集进度获取失败");
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Keeps productPrice and the VO's newPrice in step with the price field on every edit; only
     * onTextChanged does work.
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * 文本改变过程中触发的方法
         */
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            try {
                if (!"".equals(sequence)) {
                    // productPrice is stored before parsing, so an unparsable input still leaves
                    // its raw text here.
                    productPrice = sequence.toString();
                    // For example, "12.50" becomes a BigDecimal of 12.50; empty or non-numeric
                    // text makes the constructor throw.
                    enquiryProductInfoVo.setNewPrice(new BigDecimal(productPrice));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed parse clears newPrice, so veryInfo rejects the submit even though
                // productPrice holds text.
                enquiryProductInfoVo.setNewPrice(null);
            }
        }

        /**
         * 文本改变前触发的方法
         */
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {
        }

        /**
         * 文本改变后触发的方法
         */
        @Override
        public void afterTextChanged(Editable editable) {

        }

    }
}
