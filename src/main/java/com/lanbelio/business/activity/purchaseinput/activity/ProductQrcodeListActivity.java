/*
 * Displays a list of ProductFormatVO items handed over by the caller in a ListView through
 * ProductQrcodeListAdapter. enterIn packs the list as a Serializable extra "info", and initView
 * reads it back and builds the adapter.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanbelio.business.activity.purchaseinput.adapter.ProductQrcodeListAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.modelVO.inoutmanage.ProductFormatVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.List;

public class ProductQrcodeListActivity extends BaseActivity {

    @InjectView(id = R.id.listview_qrcode)
    private ListView listView;

    private List<ProductFormatVO> list;
    private ProductQrcodeListAdapter adapter;


    /**
     * Launch helper that puts the list under the key initView reads; a bare intent without "info"
     * leaves the list null.
     */
    public static void enterIn(Context context, List<ProductFormatVO> list){
        Intent intent = new Intent(context, ProductQrcodeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", (Serializable) list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_qrcode_list);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品二维码");
        // Read without a null check; the adapter gets whatever the extra holds.
        list = (List<ProductFormatVO>) getIntent().getSerializableExtra("info");
        showInfo();
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View view) {

    }

    /**
     * 显示二维码列表
     */

    private void showInfo() {

        adapter = new ProductQrcodeListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void reload() {

    }
}
