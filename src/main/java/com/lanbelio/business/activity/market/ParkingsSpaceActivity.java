/*
 * Lists the parking spaces of one lot page by page in a pull-to-refresh list, with a keyboard
 * search box and a state filter chosen from a dialog. Pulling down, searching and choosing a state
 * all go through reload, which resets startPage to 1 and fetches; pulling up fetches the current
 * startPage without a reset. The success callback clears the shared list only for page 1, appends
 * that page's items and advances startPage, so after a success startPage names the next page to
 * load. The lot id, search text and chosen state are read again on every request.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.market.adapter.ParkingsSpaceAdapter;
import com.lanbelio.business.bean.market.ParkingSpaceListResultInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.basicData.ParkingPlaceInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkingsSpaceActivity extends BaseActivity
{

    @InjectView(id = R.id.listview_parking_space)
    private PullToRefreshListView listView;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @InjectView(id = R.id.search_content)
    private EditText searchContent;

    @InjectView(id = R.id.space_state)
    private TextView spaceState;

    @InjectView(id = R.id.choose_state)
    private LinearLayout chooseState;

    /**
     * 1-based page number sent as startPage. It is set to 1 before a fresh load and incremented
     * only after a successful reply, so a failed pull-up asks for the same page again.
     */
    private int startPage;

    private ParkingsSpaceAdapter adapter;

    private Integer parkLotId;

    /**
     * Dialog position of the all-states option, and also the starting filter.
     */
    private static final Integer ALL_STATE = 0;

    private List<String> stateList = new ArrayList<>();

    /**
     * Backing data the adapter was built on; it is changed in place so that notifyDataSetChanged
     * shows the changes.
     */
    private List<ParkingPlaceInfoVO> list = new ArrayList<>();

    /**
     * Index of the chosen dialog option, 0 to 2; getParkingSpaceInfo turns it into the state
     * parameter.
     */
    private Integer type = ALL_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_space);
    }

    @Override
    protected void reload()
    {
        startPage = 1;
        getParkingSpaceInfo();
    }

    @Override
    protected void initView()
    {
        showTopBack();
        showTopTitle("车位");
        parkLotId = getIntent().getIntExtra("parkLotId", 0);
        searchContent.setOnEditorActionListener(new EditText.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                switch (actionId)
                {
                    // Only the keyboard's search action is consumed; other actions return false so
                    // the default handling still runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        // 隐藏软键盘
                        hideDefaultSoftInput();
                        startPage = 1;
                        reload();
                        return true;
                    default:
                        return false;
                }
            }
        });

        // 初始化参数
        startPage = 1;
        // 加载数据
        readyLoad();
    }

    @Override
    public void onSingleClick(View v)
    {
        switch (v.getId())
        {
            case R.id.choose_state:
                setState();
                break;
        }
    }

    @Override
    protected void setOnClickListener()
    {
        chooseState.setOnClickListener(this);
    }

    /**
     * 设置适配器和刷新监听，并加载数据
     */
    private void readyLoad()
    {
        adapter = new ParkingsSpaceAdapter(this, list);
        listView.setAdapter(adapter);
        // Mode BOTH lets a pull-down reload from page 1 and a pull-up fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                getParkingSpaceInfo();
            }
        });
        reload();
    }

    /**
     * 获得车位信息请求
     */
    public void getParkingSpaceInfo()
    {

        Map<String, Object> params = new HashMap<>();
        params.put("parkLotId", parkLotId);
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Positions above 0 are sent unchanged, and the all option (0) is sent as -1. Example:
        // choosing the spare option sets type 1 and sends state 1, while choosing all sends state
        // -1.
        if (type > 0)
        {
            params.put("state", type);
        }
        else
        {
            params.put("state", type - 1);
        }
        if (searchContent != null)
        {
            // The search text is sent exactly as typed, or as an empty string when nothing was
            // entered.
            params.put("key", searchContent.getText().toString());
        }
        String token = WorkApplication.getmSpUtil().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        NetTool.getInstance().request(ParkingSpaceListResultInfo.class, "/parkingPlaceInfo/getParkingPlaceInfo", params, new NetToolCallBackWithPreDeal<ParkingSpaceListResultInfo>(
                ParkingsSpaceActivity.this)
        {

            @Override
            public void success(ConnResult<ParkingSpaceListResultInfo> result, NetTool.NetAsyncTask netAsyncTask)
            {
                // This is checked before startPage++ so that only a fresh first-page load replaces
                // the list. For example, reload sends page 1, clears the list and leaves startPage
                // at 2 for the next pull-up.
                if (startPage == 1)
                {
                    list.clear();
                }
                startPage++;
                try
                {
                    list.addAll(result.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                    // Passes whether the server reports another page, so the list's pull-up state
                    // follows the reply.
                    MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                listView.onRefreshComplete();
                // When there are no rows at all, the list is hidden and the no-data text is shown
                // instead; the fail branch applies the same rule to whatever rows are already
                // loaded.
                if (list.size() == 0)
                {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);

                }
                else
                {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<ParkingSpaceListResultInfo> result, NetTool.NetAsyncTask netAsyncTask)
            {
                listView.onRefreshComplete();
                if (list.size() == 0)
                {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);

                }
                else
                {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }, JsonParseDemo.class, "parseParkingSpaceList", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 选择车位状态
     */
    public void setState()
    {

        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("闲置");
        list.add("占用");
        // The rebuilt list replaces stateList so the click handler indexes the same three labels
        // the dialog shows.
        stateList = list;
        ListDialogUtil.showMsgDialog("请选择车位状态", stateList, this, new ListDialogListener()
        {
            @Override
            public void click(int position)
            {
                try
                {
                    spaceState.setText(stateList.get(position));
                    // The dialog position becomes the filter type, and reload restarts from page 1
                    // with that filter.
                    type = position;
                    reload();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }
}
