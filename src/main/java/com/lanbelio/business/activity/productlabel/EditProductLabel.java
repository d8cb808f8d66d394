/*
 * Screen for creating, editing or viewing a product label, made of a description plus detail rows
 * shown through EditProductLabelAdapter. initView picks the mode from the "info" and
 * "defaultLabel" extras that enterIn puts on the intent. With no info it creates a new label with
 * one empty row; info plus defaultLabel gives a read-only view, and info alone gives an editable
 * view whose description is locked. The add button appends an empty row and rebuilds the adapter.
 * Save runs checkLabel, which rejects a blank name or any blank row, and then saveLabel sends PUT
 * when the label has an id and POST otherwise, finishing with finishWithNeedRefresh on success.
 */
package com.lanbelio.business.activity.productlabel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.productlabel.adapter.EditProductLabelAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productLable.ProductLableDetail;
import com.lanbelio.modelVO.productLabel.ProductLabelResult;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditProductLabel extends BaseActivity {

    @InjectView(id = R.id.add_labels)
    private TextView addLabels;

    @InjectView(id = R.id.label)
    private EditText label;

    @InjectView(id = R.id.listView_labes)
    private ListViewWithMostHeight listView;

    @InjectView(id = R.id.save)
    private Button saveInfo;

    private EditProductLabelAdapter adapter;

    /**
     * Null until initView runs, then either a fresh list (create mode) or the list returned by the
     * passed label's getLableDetails.
     */
    private List<ProductLableDetail> list ;

    /**
     * Null in create mode; both checkLabel and saveLabel branch on whether it is set and whether
     * it has an id.
     */
    private ProductLabelResult productLable;

    /**
     * True only when the caller asks for the read-only detail view.
     */
    private boolean defaultLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_label_edit);
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {
        addLabels.setOnClickListener(this);
        saveInfo.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
        case R.id.add_labels : // 添加标签
            // The new blank row must be filled in before checkLabel lets a save through.
            list.add(new ProductLableDetail());
            fresh();
            break;
        case R.id.save : // 保存标签
            checkLabel();
            break;
        default : break;
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        productLable = (ProductLabelResult) intent.getSerializableExtra("info");
        defaultLabel = intent.getBooleanExtra("defaultLabel",false);

        if (productLable == null) { // 新增
            showTopTitle("新增标签");
            list = new ArrayList<ProductLableDetail>();
            list.add(new ProductLableDetail());
        } else {
            // Hiding add and save leaves no path to checkLabel, so this mode cannot change
            // anything.
            if (defaultLabel) { // 详情 productLable 不为空
                showTopTitle("标签详情");
                label.setText(productLable.getDescription());
                list = productLable.getLableDetails();
                addLabels.setVisibility(View.GONE);
                saveInfo.setVisibility(View.GONE);
                label.setFocusable(false);
            } else { // 编辑
                showTopTitle("编辑标签");
                label.setText(productLable.getDescription());
                // In edit mode only the rows can change, so the description is sent back as it was
                // received.
                label.setFocusable(false);
                list = productLable.getLableDetails();
            }
        }
        fresh();
        showTopBack();
    }

    /**
     * Builds a new adapter each time instead of notifying the old one, for example after a row is
     * added.
     */
    public void fresh() {
        adapter = new EditProductLabelAdapter(EditProductLabel.this, list, EditProductLabel.this);
        listView.setAdapter(adapter);
    }

    /**
     * 校验输入的标签详情的正确性
     */
    private void checkLabel(){

        // Create path: the name is required, then rows are checked in order; if the second row is
        // blank, the toast asks for item 2 and nothing is sent.
        if (productLable == null) {
            String labelName = label.getText().toString();
            if (StringUtils.isNull(labelName)) {//当前没数据且没输入新增名称
                CommonToast.commonToast(this, "请输入标签名称");
                return;
            } else {
                for (int i = 0; i < list.size(); i++) {//当前没数据且没输入新增属性
                    ProductLableDetail productLableDetail = list.get(i);
                    if (StringUtils.isNull(productLableDetail.getLabel())) {
                        CommonToast.commonToast(this, "请填写第" + (i + 1) + "个属性");
                        return;
                    }
                }
                ProductLabelResult newLabel = new ProductLabelResult();
                // New labels get state 1 and no id, so saveLabel chooses POST for them.
                newLabel.setState((short) 1);
                newLabel.setDescription(labelName);
                newLabel.setLableDetails(list);
                saveLabel(newLabel);
                // Returns here so the create path does not also reach the final saveLabel call.
                return;
            }
        } else { // 更新
            for (int i = 0; i < list.size(); i++) {
                ProductLableDetail productLableDetail = list.get(i);
                if (StringUtils.isNull(productLableDetail.getLabel())) {
                    CommonToast.commonToast(this, "请填写第" + (i + 1) + "个属性");
                    return;
                }
                // Before the PUT, each row is tagged with the id of the label it belongs to.
                productLableDetail.setLabelId(productLable.getId());
            }
            productLable.setLableDetails(list);
        }
        saveLabel(productLable);
    }

    /**
     * 保存标签和对应的标签详情信息
     * @param productLable 标签实体类
     */
    private void saveLabel (ProductLabelResult productLable) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The JSON content type is set before the request that carries the label under the "body"
        // key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body", productLable);

        // An id means the label already exists, so it is updated with PUT; otherwise it is created
        // with POST.
        if (productLable.getId() != null) { // 更新
            NetTool.getInstance().request(String.class, "/productLabel", map,
                    new NetToolCallBackWithPreDeal<String>(getActivity()) {
                        @Override
                        public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                            CommonToast.commonToast(EditProductLabel.this, "添加成功");
                            finishWithNeedRefresh();
                        }

                        @Override
                        public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                            // On failure the server message is shown and the screen stays open, so
                            // the user can retry.
                            CommonToast.commonToast(EditProductLabel.this, result.getMsg());
                        }
                    }, HttpUtil.HsltHttpRequestMethod.PUT);
        } else {
            NetTool.getInstance().request(String.class, "/productLabel", map,
                    new NetToolCallBackWithPreDeal<String>(getActivity()) {
                        @Override
                        public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                            CommonToast.commonToast(EditProductLabel.this, "录入成功");
                            finishWithNeedRefresh();
                        }

                        @Override
                        public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                            CommonToast.commonToast(EditProductLabel.this, result.getMsg());
                        }
                    }, HttpUtil.HsltHttpRequestMethod.POST);
        }
    }

    /**
     * 打开对应的activity
     */
    public static void enterIn(Activity childeActivity, ProductLabelResult productLabelResult, boolean defaultLabel) {
        Intent intent = new Intent(childeActivity, EditProductLabel.class);
        intent.putExtra("info", productLabelResult);
        intent.putExtra("defaultLabel", defaultLabel);
        // Started for a result with request code 0, the same code ProductLabelList uses when
        // opening this screen.
        childeActivity.startActivityForResult(intent, 0);
    }
}
