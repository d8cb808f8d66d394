/*
 * Shows a searchable, paged list of product categories fetched from
 * /enquiryInfo/queryUserEnquiryType. initView builds the adapter over productLibraryInfos and
 * sends the first query. Pull-down, pull-up and each change to the name field all go through
 * queryEnquiryProductInfo, which reads the shared startPage and searchName fields. Its callback
 * replaces or appends rows, advances startPage, ends the refresh animation, and switches between
 * the list and a no-data view.
 */
package com.lanbelio.business.activity.enquirySystem;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.enquirySystem.adapter.EnquiryChooseProductLibraryAdapter;
import com.lanbelio.business.bean.enquirySystem.ProductTypeModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnquiryChooseProductLibraryActivity extends BaseActivity {
    @InjectView(id = R.id.listview_choose)
    private PullToRefreshListView listView;
    private EnquiryChooseProductLibraryAdapter adapter;
    /**
     * Next page to request, counting from 1. Pull-down and text changes reset it, and each
     * successful response moves it on by one.
     */
    private Integer startPage = 1;
    private Integer flag;
    private List<ProductType> productLibraryInfos = new ArrayList<>();
    private Integer productLibrary;

    @InjectView(id = R.id.name)
    private EditText name;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    /**
     * Empty at start, so the first query sends startPage alone.
     */
    private String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enquiry_choose_activity);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("选择采集产品类别");

        // flag defaults to 1 when the intent has no such extra, and it is only handed to the
        // adapter.
        flag = getIntent().getIntExtra("flag", 1);
        adapter = new EnquiryChooseProductLibraryAdapter(productLibraryInfos, this, getActivity(), flag);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPage = 1;
                queryEnquiryProductInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryEnquiryProductInfo();
            }
        });
        name.addTextChangedListener(new MyTextWatcher());
        queryEnquiryProductInfo();
    }

    /**
     * This query sends no type id. The name key is present only when searchName is non-empty, so
     * an empty search sends startPage alone.
     */
    protected void queryEnquiryProductInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPage);
        if (searchName != null && !"".equals(searchName)) {
            map.put("name", searchName);
        }

        NetTool.getInstance().request(ProductTypeModel.class, "/enquiryInfo/queryUserEnquiryType",
                map, new NetToolCallBackWithPreDeal<ProductTypeModel>(this) {
                    @Override
                    public void success(ConnResult<ProductTypeModel> result, NetTool.NetAsyncTask task) {
                        if (result.isSuccess()) {
                            // A page-1 response replaces the rows, and later pages are appended.
                            if (startPage == 1) {
                                productLibraryInfos.clear();
                            }
                            startPage++;
                            try {
                                // Rows are added only when the response holds a non-empty list. An
                                // empty page still advances startPage and still updates the
                                // load-more state.
                                if (result.getObj() != null && result.getObj().getList().size() > 0) {
                                    productLibraryInfos.addAll(result.getObj().getList());
                                    adapter.notifyDataSetChanged();
                                }

                                // If getObj() is null this call throws, and the catch below still
                                // ends the refresh animation.
                                MyPullToRefreshListView.loadMore(listView, result.getObj()
                                        .isHasNextPage());
                                listView.onRefreshComplete();
                            } catch (Exception e) {
                                e.printStackTrace();
                                listView.onRefreshComplete();
                            }
                        }
                        // Runs after every response. With no rows, the list and the add_finish
                        // view are hidden and the no-data text is shown. With rows, add_finish is
                        // left as it is.
                        if (productLibraryInfos.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            findViewById(R.id.add_finish).setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<ProductTypeModel> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(EnquiryChooseProductLibraryActivity.this.getActivity(), "数据获取失败");
                        // startPage stays where it was, so the next pull-up repeats the same page.
                        listView.onRefreshComplete();
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each text change drops the shown rows, restarts at page 1 and sends a fresh query
            // with the new text.
            productLibraryInfos.clear();
            adapter.notifyDataSetChanged();
            startPage = 1;
            if (s != null && s != "") {
                searchName = s.toString();
            }
            queryEnquiryProductInfo();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void reload() {

    }
}
