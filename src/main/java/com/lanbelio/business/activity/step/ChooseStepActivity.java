/*
 * Lists the records returned by /stepOrder/selectSteper in a paged pull-to-refresh list with a
 * keyword search box. reload resets to page 1 and bumps searchSeq, and a pull-up fetches the page
 * held in startPage. getStepInfo's success handler keeps a response only when its captured
 * sequence and page still match the fields; it then clears the list for page 1, appends the rows
 * and increments startPage. When no rows are held, the empty-state text replaces the list and
 * reloads when tapped.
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
import com.lanbelio.business.activity.step.adapter.StepAdapter;
import com.lanbelio.business.bean.step.StepInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.fileManage.HamalBasicInfo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择市场踩士
 */
public class ChooseStepActivity extends BaseActivity {

    @InjectView(id = R.id.choose_step_list)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.search_step)
    private EditText searchStep;

    private StepAdapter adapter;
    private List<HamalBasicInfo> list = new ArrayList<HamalBasicInfo>();

    /**
     * Next page to request; reload sets it to 1 and each accepted reply advances it by one.
     */
    private int startPage;
    /**
     * Search generation counter; reload increments it so that replies to earlier searches or
     * refreshes fail the check in success.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_choose);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.tv_nodata) {
            reload();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("市场踩士");

        //直接输入法上的操作键即可
        searchStep.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //隐藏软键盘，同时操作搜索结果
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard, then restarts from page 1 with the current keyword.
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
        startPage = 1;
        searchSeq += 1;
        getStepInfo();
    }

    private void readyLoad() {
        adapter = new StepAdapter(this, list, ChooseStepActivity.this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // A pull-down restarts through reload; a pull-up fetches the next page without resetting
        // anything.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getStepInfo();
            }
        });
        reload();
    }

    /**
     * 踩士信息
     */
    public void getStepInfo() {
        // Captured before the request because reload or another reply may change the fields before
        // this one returns.
        final int requestPage = startPage;
        final int requestSeq = searchSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // The keyword is read and trimmed at request time, so a pull-up uses whatever the box
        // holds at that moment.
        params.put("key", searchStep.getText().toString().trim());
        NetTool.getInstance().request(StepInfoModel.class, "/stepOrder/selectSteper", params, new NetToolCallBackWithPreDeal<StepInfoModel>(ChooseStepActivity.this) {
            @Override
            public void success(ConnResult<StepInfoModel> connResult, NetTool.NetAsyncTask task) {
                // The page check drops duplicates. If two pull-ups both ask for page 2, the first
                // reply moves startPage to 3 and the second, still tagged 2, is ignored.
                if (requestSeq != searchSeq || requestPage != startPage)
                    return;
                if (requestPage == 1)
                    list.clear();

                // Because the check above accepts only replies for the current page, each page
                // advances startPage once; after page 1 arrives, the next pull-up requests page 2.
                startPage += 1;

                try {
                    // Exceptions, such as from a null result object, are printed and swallowed so
                    // the visibility update below still runs.
                    list.addAll(connResult.getObj().getList());
                    listView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called again here so the refresh indicator stops even if the try block failed
                // before its own call.
                listView.onRefreshComplete();
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            // A failure keeps the rows and startPage, so the next pull-up asks for the same page;
            // only the choice between list and empty view is made again.
            @Override
            public void fail(ConnResult<StepInfoModel> connResult, NetTool.NetAsyncTask task) {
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
