/*
 * Shows one product from the dealer library. Its name, type and description come straight from the
 * object passed in by enterIn, and its list of formats is fetched from the server into a ListView.
 * initView unpacks the intent extra, keeps the product photo for the adapter, fills the text
 * fields and then requests the formats. reload repeats only that request.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.adapter.NewDealerProductLibrayDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewDealerProductLibrayDetailActivity extends BaseActivity {
    @InjectView(id = R.id.product_type)
    private TextView type;

    @InjectView(id = R.id.product_name)
    private TextView name;

    @InjectView(id = R.id.product_introduce)
    private TextView introduce;

    @InjectView(id = R.id.listView_dealer_library)
    private ListView listView;

    /**
     * Set once in initView from the "detail" extra. showBaseInfo and getDetailInfo both
     * dereference it, so neither can run before initView.
     */
    private DownlineProductInfoVO model;

    private NewDealerProductLibrayDetailAdapter adapter;

    /**
     * Starts empty and is replaced, not appended to, by each successful response.
     */
    private List<DownlineProductFormatVO> list = new ArrayList<>();

    /**
     * Stays null when the product has no photo. It is handed to every adapter built in
     * getDetailInfo.
     */
    private String pic;

    /**
     * Sends the product under the "detail" key that initView reads back. The caller gets any
     * result under request code 1023.
     */
    public static void enterIn(Activity activity, DownlineProductInfoVO model) {
        Intent intent = new Intent(activity, NewDealerProductLibrayDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", model);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1023);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_dealer_product_libray_detail);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品详情");

        model = (DownlineProductInfoVO) getIntent().getSerializableExtra("detail");
        if (model.getProductPhoto() != null) {
            pic = model.getProductPhoto();
        }

        showBaseInfo();
        getDetailInfo();
    }

    @Override
    protected void reload() {
        getDetailInfo();
    }

    private void showBaseInfo() {
        StringUtil.setTextForView(name, model.getProductName());
        StringUtil.setTextForView(type, model.getProductTypeName());
        StringUtil.setTextForView(introduce, model.getDescription());
    }

    /**
     * Sends the product id as the only GET parameter and parses the reply with the named method of
     * JsonParseDemo.
     */
    private void getDetailInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", model.getId());

        NetTool.getInstance()
                .request(List.class,
                        "/dealerRiceBeanLibrary/queryProductFormatInfo",
                        params,
                        new NetToolCallBackWithPreDeal<List>(this) {
                            @Override
                            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                                // If the result is not a success, the old list is kept. A failed
                                // reload then still rebuilds the adapter over the previous
                                // formats, or over an empty list the first time.
                                if (result.isSuccess())
                                    list = result.getObj();
                                // A fresh adapter is built on each response, carrying the photo
                                // kept in initView.
                                adapter = new NewDealerProductLibrayDetailAdapter(NewDealerProductLibrayDetailActivity.this, list, pic);
                                listView.setAdapter(adapter);

                            }

                            @Override
                            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

                            }
                        }, JsonParseDemo.class, "parseOrderDetailInfo", HttpUtil.HsltHttpRequestMethod.GET
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
