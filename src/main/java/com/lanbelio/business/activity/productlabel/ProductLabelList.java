/*
 * Lists product labels fetched by a GET to "/productLabel" and opens EditProductLabel to add a new
 * one. initView shows the add row and loads the list, and reload loads it again. Each successful
 * response replaces the list field and a new ProductLabelAdapter is built over it.
 */
package com.lanbelio.business.activity.productlabel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanbelio.business.activity.productlabel.adapter.ProductLabelAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.modelVO.productLabel.ProductLabelResult;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.List;

public class ProductLabelList extends BaseActivity {

    @InjectView(id = R.id.content_add)
    private LinearLayout contentAdd;//点击添加标签布局

    @InjectView(id = R.id.listview_label)
    private ListView labelListView; //展示标签列表

    private ProductLabelAdapter adapter;

    private List<ProductLabelResult> list = new ArrayList<ProductLabelResult>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_label_list);
    }

    @Override
    protected void reload() {
        getLabelInfo();
    }

    @Override
    protected void setOnClickListener() {
        contentAdd.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
        case R.id.content_add :
            Intent intent = new Intent(ProductLabelList.this,EditProductLabel.class);
            // Request code 0; onActivityResult only calls super, so returning from the editor does
            // not reload this list.
            startActivityForResult(intent,0);
            break;
        default : break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品标签");
        contentAdd.setVisibility(View.VISIBLE);
        getLabelInfo();
    }

    /**
     * 获取列表显示的信息
     */
    private void getLabelInfo(){
        NetTool.getInstance().request(List.class, "/productLabel", null,
         new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                try {
                    // Replaces the list reference instead of filling the old one, which is why a
                    // new adapter is built every time.
                    list = result.getObj();
                    adapter = new ProductLabelAdapter(ProductLabelList.this, list, false, null);
                    labelListView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {}
        }, JsonParseDemo.class, "productLabel", HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards the result to the base class; the labels are not fetched again here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
