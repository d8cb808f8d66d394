/*
 * Lists handling companies in a paged pull-to-refresh list with a name search. reload restarts at
 * page 1 and bumps loadSerial, and a pull-up asks for the page held in startPage; both paths call
 * getRemovalInfo, which sends a GET request. On success it clears the list for page 1, appends the
 * returned rows and advances startPage. Responses tagged with an older loadSerial are dropped, so
 * a search or pull-down supersedes any pages still in flight.
 */
package com.lanbelio.business.activity.step;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.step.adapter.RemovalAdapter;
import com.lanbelio.business.bean.step.RemovalInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.step.StepHandlingCompany;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择搬运公司
 */
public class ChooseRemovalActivity extends BaseActivity {

    @InjectView(id = R.id.listView_removal_info)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.search_removal)
    private EditText searchRemoval;

    private RemovalAdapter adapter;
    /**
     * Backing rows for the adapter; a page-1 response clears it and later pages append to it.
     */
    private List<StepHandlingCompany> list = new ArrayList<StepHandlingCompany>();

    /**
     * Next page to request: 1 after reload, otherwise one past the last page that loaded
     * successfully.
     */
    private int startPage;

    /**
     * Bumped by reload so responses to requests made before it can be told apart.
     */
    private int loadSerial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.removal_choose);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // The empty-state text doubles as a retry button.
        if (v.getId() == R.id.tv_nodata) {
            reload();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("搬运公司");

        //直接输入法上的操作键即可
        searchRemoval.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //隐藏软键盘，同时操作搜索结果
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideDefaultSoftInput();
                    reload();
                    return true;
                }
                return false;
            }
        });

        readyLoad();
    }

    @Override
    protected void reload() {
        // Resetting the page and bumping the serial before fetching makes this request page 1 and
        // marks every earlier request as stale.
        startPage = 1;
        loadSerial += 1;
        getRemovalInfo();
    }

    private void readyLoad() {
        // The adapter and refresh listener are set before the first reload so that the first
        // response has an adapter to notify.
        adapter = new RemovalAdapter(this, list, ChooseRemovalActivity.this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getRemovalInfo();
            }
        });
        reload();
    }

    /**
     * 搬运公司信息
     */
    public void getRemovalInfo() {
        Map<String, Object> params = new HashMap<>();
        // Page and serial are captured now because the fields may change before the response
        // arrives.
        final int requestedPage = startPage;
        final int requestSerial = loadSerial;
        params.put("startPage", requestedPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // The search text is read at request time, so a pull-up after editing the box without
        // searching uses the new text.
        params.put("name", searchRemoval.getText().toString().trim());
        NetTool.getInstance().request(RemovalInfoModel.class, "/handlingOrder/selectHandlingCompany", params, new NetToolCallBackWithPreDeal<RemovalInfoModel>(ChooseRemovalActivity.this) {
            @Override
            public void success(ConnResult<RemovalInfoModel> connResult, NetTool.NetAsyncTask task) {
                // Example: reload sets serial 1 and page 1 arrives; a pull-up then requests page
                // 2, and a search bumps the serial to 2. When page 2 arrives its serial of 1 no
                // longer matches, so it is ignored.
                if (requestSerial != loadSerial)
                    return;
                if (requestedPage == 1)
                    list.clear();

                // Derived from the requested page rather than incremented, so after page 3
                // succeeds the next pull-up asks for page 4.
                startPage = requestedPage + 1;

                try {
                    // Any exception here, such as from a null result object, is printed and
                    // skipped; rows already added stay in the list.
                    list.addAll(connResult.getObj().getList());
                    listView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Repeated outside the try so the refresh indicator stops even when the try block
                // threw before its own call.
                listView.onRefreshComplete();
                // Chooses between the list and the empty-state text by the total rows held, not by
                // the size of this page.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }

            }

            @Override
            public void fail(ConnResult<RemovalInfoModel> connResult, NetTool.NetAsyncTask task) {
                // A failure leaves the rows and startPage unchanged, so the next pull-up retries
                // the same page.
                listView.onRefreshComplete();
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
