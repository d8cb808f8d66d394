/*
 * Lets the user choose which specifications of one product to carry back to the calling screen,
 * alongside a built-in "no specification" entry whose id is 0. initView reads the product id and
 * the already chosen list from the launching intent, builds that default entry, and turns any id-0
 * entry into the checkbox state. The checkbox listener then keeps the default entry in or out of
 * selectedList. selectedList is shared: the same instance is handed to the list adapter, cleared
 * after a successful delete request, and returned by setReturnInfo when the confirm button is
 * pressed.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lanbelio.business.activity.purchaseinput.adapter.ProductInfoSpecificationAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品规格
 */
public class ProductSpecificationActivity extends BaseActivity{
    //无规格添加按钮
    @InjectView(id = R.id.default_layout)
    private LinearLayout defaultLayout;
    //无规格选择框
    @InjectView(id = R.id.default_checkbox)
    private CheckBox defaultCheckbox;
    //添加规格
    @InjectView(id = R.id.add_specification)
    private Button addSpecification;
    //删除规格
    @InjectView(id = R.id.delete_specification)
    private LinearLayout delete;

    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listViewSize;
    //确定按钮
    @InjectView(id = R.id.determine)
    private Button determine;

    /**
     * Rebuilt in showPageView each time the list is loaded, with selectedList passed in so the
     * rows and this screen work on one selection.
     */
    private ProductInfoSpecificationAdapter adapter;
    //规格数据
    private List<ProductFormat> list = new ArrayList<>();

    /**
     * Comma-joined ids built by deleteSpecificetion and read later by the dialog's confirm
     * handler, so it holds the ids of the selection as it was when the dialog opened.
     */
    private String specificationIds = "";
    private CommonDialog outDialog;
    /**
     * Set from the intent in initView; getLongExtra yields 0 when the caller sent no id, so it is
     * never null once initView has run.
     */
    private Long productId;
    //选中的规格
    private List<ProductFormat> selectedList = new ArrayList<>();
    //无规格
    private ProductFormat defaultSpecification = new ProductFormat();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_specification);
    }

    /** 设置【无规格】的相关属性  */
    public void setDefaultSpecication() {
        defaultSpecification.setId((long) 0);
        defaultSpecification.setDealerId(WorkApplication.getDealerId());
        defaultSpecification.setProductId(productId.toString());
        defaultSpecification.setName("无规格");
        defaultSpecification.setState((short)1);
        defaultSpecification.setMemo("无规格");
        defaultCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (defaultCheckbox.isChecked()){
                    // The guard stops a second copy being added when the box is ticked again or
                    // set checked from code.
                    if (!selectedList.contains(defaultSpecification)) {
                        selectedList.add(defaultSpecification);
                    }
                } else {
                    for (int i=0; i<selectedList.size(); i++) {
                        // Matches by id text rather than by object, so any entry whose id is 0 is
                        // dropped, not only this activity's own default instance.
                        if (selectedList.get(i).getId().toString().equals(defaultSpecification.getId().toString())){
                            selectedList.remove(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void setOnClickListener() {
        addSpecification.setOnClickListener(this);
        delete.setOnClickListener(this);
        determine.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_specification:
                Intent intent = new Intent(this, AddNewSpecificationActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.delete_specification:
                deleteSpecificetion(selectedList);
                break;
            case R.id.default_layout:
                // The whole row acts as the toggle; flipping the box fires the checked-change
                // listener, which updates selectedList.
                if (defaultCheckbox.isChecked()){
                    defaultCheckbox.setChecked(false);
                } else {
                    defaultCheckbox.setChecked(true);
                }
                break;
            case R.id.determine:
                setReturnInfo();
                break;
        }
    }

    //返回结果
    public void setReturnInfo(){
        Intent intent = new Intent();
        intent.putExtra("selectedList", (Serializable)selectedList);
        intent.putExtra("productId", productId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /** 删除规格的数据请求   */
    public void deleteSpecificationsRequest(String ids) {
        Map<String, Object> param = new HashMap<>();
        // The token goes into a request header here, whereas getSpecificationList sends it as a
        // parameter.
        String token = WorkApplication.getmSpUtil().getModel().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        param.put("ids", ids);
        NetTool.getInstance().request(String.class, "/productFormat", param,
                new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> data, NetTool.NetAsyncTask task) {
                // Clears the selection first, so unticking the box next finds nothing to remove,
                // then asks for a fresh load.
                selectedList.clear();
                defaultCheckbox.setChecked(false);
                ProductSpecificationActivity.this.reload();
            }

            @Override
            public void fail(ConnResult<String> data, NetTool.NetAsyncTask task) {}
        }, HttpUtil.HsltHttpRequestMethod.DELETE);
    }

    /**
     * 删除规格:
     * @param selectedList1  用户选择的需要删除的规格
     */
    public void deleteSpecificetion(List<ProductFormat> selectedList1) {
        // An empty selection stops here with a toast, before any dialog is built.
        if (selectedList1.size() == 0){
            CommonToast.commonToast(this, "您还没有选择规格");
            return;
        }
        specificationIds = "";
        // Joins ids with commas and no trailing comma, e.g. selections with ids 3, 7 and 0 give
        // "3,7,0", so the default entry's id is sent too when its box is ticked.
        for (int i=0; i<selectedList1.size(); i++){
            specificationIds += selectedList1.get(i).getId().toString();
            if (i < selectedList1.size()-1) {
                specificationIds += ",";
            }
        }
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("删除产品规格");
        outDialog.setMessage("确定要删除吗？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss and drop the dialog reference; only this positive one sends
                // the delete request.
                outDialog.dismiss();
                outDialog = null;
                try {
                    deleteSpecificationsRequest(specificationIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
            }
        });
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品规格");
        //接收传值
        Intent intent = getIntent();
        productId = intent.getLongExtra("productId", 0);
        setDefaultSpecication();
        //已选的规格
        selectedList = (List<ProductFormat>) intent.getSerializableExtra("haschoose");
        if (selectedList.size() > 0) {
            // Walks backwards so removals don't shift entries not yet visited. Example: incoming
            // [A(5), B(0)] loses B, the box is ticked, and the listener adds this screen's own
            // default entry, giving [A, default].
            for (int i=selectedList.size()-1; i>=0; i--) {
                ProductFormat format = selectedList.get(i);
                if (format.getId().equals((long) 0)) {
                    selectedList.remove(format);
                    defaultCheckbox.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /** 获取产品规格列表 */
    protected void getSpecificationList() {
        Map<String, Object> param = new HashMap<>();
        String token = WorkApplication.getmSpUtil().getModel().getToken();
        param.put("token", token);
        param.put("dealerId", WorkApplication.getDealerId());
        param.put("productId", productId);
        // Parsed through JsonParseDemo.parseProductFormat; on success the whole list is replaced
        // and the adapter rebuilt, while a failure leaves the screen as it was.
        NetTool.getInstance().request(List.class, "/productFormat", param, new NetToolCallBackWithPreDeal<List>(this) {

            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                list = result.getObj();
                showPageView();
            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

            }
        }, JsonParseDemo.class, "parseProductFormat", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /** 展示获取的规格数据   */
    public void showPageView() {
        adapter = new ProductInfoSpecificationAdapter(this, list, this, selectedList);
        listViewSize.setAdapter(adapter);
    }

}
