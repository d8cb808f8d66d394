/*
 * Shows a searchable, paged list of enquiry products fetched from /enquiryInfo/queryEnquiryInfo,
 * limited to the product type id passed in the launching intent. initView builds the adapter over
 * enquiryProductInfoVos and sends the first query. Pull-down, pull-up and each change to the name
 * field all go through queryEnquiryProductInfo, which reads the shared startPage and searchName
 * fields. Its callback replaces or appends rows, advances startPage, and switches between the list
 * and a no-data view.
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
import com.lanbelio.business.activity.enquirySystem.adapter.EnquiryInfoChooseAdapter;
import com.lanbelio.business.bean.enquirySystem.EnquiryProductInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.enquirySystem.enquiryProductInfo.EnquiryProductInfoVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnquiryChooseActivity extends BaseActivity {

    @InjectView(id = R.id.listview_choose)
    private PullToRefreshListView listView;
    /**
     * Built over enquiryProductInfoVos, so each change to that list needs notifyDataSetChanged
     * before the rows update.
     */
    private EnquiryInfoChooseAdapter adapter;
    /**
     * Next page to request, counting from 1. Pull-down and text changes set it back to 1, and each
     * successful response adds one. After the first load it is 2, so the next pull-up asks for
     * page 2.
     */
    private Integer startPage = 1;
    private Integer flag;
    private List<EnquiryProductInfoVo> enquiryProductInfoVos = new ArrayList<>();
    /**
     * Falls back to -1 when the intent has no productTypeId. It is sent unchanged as typeId in
     * every query.
     */
    private Integer productTypeId;

    @InjectView(id = R.id.name)
    private EditText name;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    /**
     * Starts empty and only the watcher replaces it, so the first query sends an empty name and no
     * productName.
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
        showTopTitle("选择采集产品");

        flag = getIntent().getIntExtra("flag", 1);
        productTypeId = getIntent().getIntExtra("productTypeId", -1);
        adapter = new EnquiryInfoChooseAdapter(enquiryProductInfoVos, this, getActivity(), flag);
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
     * Reads startPage, searchName and productTypeId when it is called, so callers must set those
     * fields first. The name key is always sent, while productName is added only for a non-empty
     * search.
     */
    protected void queryEnquiryProductInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPage);
        map.put("name", searchName);
        map.put("typeId", productTypeId);
        if (searchName != null && !"".equals(searchName)) {
            map.put("productName", searchName);
        }

        NetTool.getInstance().request(EnquiryProductInfoModel.class, "/enquiryInfo/queryEnquiryInfo",
                map, new NetToolCallBackWithPreDeal<EnquiryProductInfoModel>(this) {
                    @Override
                    public void success(ConnResult<EnquiryProductInfoModel> result, NetTool.NetAsyncTask task) {
                        if (result.isSuccess()) {
                            // A response for page 1 replaces the rows, and any later page is
                            // appended.
                            if (startPage == 1) {
                                enquiryProductInfoVos.clear();
                            }
                            // The page advances on every successful result before the list is
                            // read, so it moves on even if reading the rows throws below.
                            startPage++;
                            try {
                                enquiryProductInfoVos.addAll(result.getObj().getList());
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (result.getObj() != null) {
                                MyPullToRefreshListView.loadMore(listView, result.getObj()
                                        .isHasNextPage());
                            }
                        }
                        listView.onRefreshComplete();
                        // Runs after every response, successful or not. With no rows it hides the
                        // list and the add_finish view and shows the no-data text.
                        if (enquiryProductInfoVos.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            findViewById(R.id.add_finish).setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<EnquiryProductInfoModel> result, NetTool.NetAsyncTask task) {
                        // startPage is left as it was, so the next pull-up asks for the same page
                        // again.
                        CommonToast.commonToast(EnquiryChooseActivity.this.getActivity(), "数据获取失败");
                        listView.onRefreshComplete();

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each text change drops the shown rows and restarts at page 1 before sending a new
            // query with the new text.
            enquiryProductInfoVos.clear();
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
