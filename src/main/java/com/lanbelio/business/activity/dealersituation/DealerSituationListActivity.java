/*
 * Shows a screen of dealer situation records that loads page by page and can be filtered by dealer
 * name, state and situation type. initView fills the state labels and calls readyLoad, which binds
 * the adapter to the shared list, wires pull-down to reload and pull-up to the next page, and
 * starts the first load. reload sets startPage back to 1, and getSituation sends the current
 * filters; its success callback clears the list only for page 1, then appends the rows and
 * switches between the list and the no-data view. Situation types are fetched on the first tap of
 * the type row, get a "全部" entry with a null id put in front, and then feed the type picker.
 */
package com.lanbelio.business.activity.dealersituation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealersituation.adapter.DealerSituationAdapter;
import com.lanbelio.business.bean.dealmanage.SituationMode;
import com.lanbelio.frame.annotation.InjectView;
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
import com.lanbelio.model.dealerManage.DealerSituationNew;
import com.lanbelio.model.dealerManage.DealerSituationType;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of dealer situation records, filtered by the search text, a state picked from
 * stateNameList and a situation type fetched from the server. Pages hold 10 rows, and startPage
 * names the next page to request.
 */
public class DealerSituationListActivity extends BaseActivity {

    /**
     * Pull-to-refresh list; readyLoad sets its mode to BOTH so that pulling down and pulling up
     * each start a request.
     */
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;

    /**
     * Created in readyLoad around the same list instance this activity fills, so appending to list
     * and calling notifyDataSetChanged is enough to show new rows.
     */
    private DealerSituationAdapter adapter;

    /**
     * Set to 1 by reload and increased only in the success callback, so a failed request leaves it
     * unchanged and the next pull asks for the same page again.
     */
    private int startPage;

    @InjectView(id = R.id.serach_button)
    private TextView searchButton;

    @InjectView(id = R.id.key)
    private EditText key;

    @InjectView(id = R.id.order_state)
    private TextView stateText;

    @InjectView(id = R.id.state_layout)
    private LinearLayout stateLayout;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @InjectView(id = R.id.type_layout)
    private LinearLayout typeLayout;

    @InjectView(id = R.id.situation_type)
    private TextView situationType;

    /**
     * Null until a state is picked, and null again when "全部" is picked; otherwise it is the
     * position of the picked label, so picking "已驳回" (position 5) sends 5.
     */
    private Long state;

    /**
     * Id of the picked situation type, or null when none or "全部" is picked; getSituation adds the
     * filter only when this is not null.
     */
    private Long situationTypeId;

    /**
     * Filled in initView; a label's position is the state code that choseState sends.
     */
    private List<String> stateNameList = new ArrayList<String>();
    /**
     * Also held by the adapter, so it is changed in place and never replaced.
     */
    private List<DealerSituationNew> list = new ArrayList<DealerSituationNew>();
    /**
     * Empty until the first successful type fetch; entry 0 is then the "全部" placeholder with a
     * null id, and each index lines up with strList.
     */
    private List<DealerSituationType> typeList = new ArrayList<DealerSituationType>();
    /**
     * Labels in the same order as typeList, rebuilt by typeToStr after each type fetch.
     */
    private List<String> strList = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_situation);
    }

    /**
     * All four views send their clicks to onSingleClick through this activity.
     */
    @Override
    protected void setOnClickListener() {
        searchButton.setOnClickListener(this);
        noData.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
    }

    /**
     * The search button and the no-data text both start again from page 1 with the current
     * filters.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.serach_button:
                reload();
                break;
            case R.id.type_layout:
                // An empty typeList means no fetch has succeeded yet, so a tap fetches the types
                // with parent id 0 and the success callback opens the picker; if the fetch fails
                // the list stays empty and the next tap tries again.
                if (typeList.size() == 0) {
                    getSituationType(0L);
                } else {
                    choseSituationType();
                }
                break;
            case R.id.state_layout:
                choseState();
                break;
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("客情记录");
        // Order matters: choseState turns the picked position into the state code, so "待处理" at
        // position 1 is sent as 1.
        stateNameList.add("全部");
        stateNameList.add("待处理");
        stateNameList.add("处理中");
        stateNameList.add("待审核");
        stateNameList.add("已通过");
        stateNameList.add("已驳回");
        stateNameList.add("已作废");
        readyLoad();
    }

    /**
     * Only resets the page; the old rows stay on screen until the page 1 response clears them.
     */
    @Override
    protected void reload() {
        startPage = 1;
        getSituation();
    }

    /**
     * Must run before any request, because the success callback writes to the adapter and the list
     * view set up here.
     */
    private void readyLoad() {
        adapter = new DealerSituationAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up does not reset startPage, so it asks for the page after the last one
                // that loaded and its rows are appended.
                getSituation();
            }
        });
        reload();
    }

    /**
     * Builds the query from the current page, the page size, the trimmed search text, the state
     * and, if one is set, the situation type, then sends it as a GET request.
     */
    private void getSituation() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("startPage", startPage);
        parameter.put("pageSize", ConstantsFlag.PAGE_SIZE);
        parameter.put("dealName", key.getText().toString().trim());
        parameter.put("state", state);
        if (situationTypeId != null)
            parameter.put("situationType", situationTypeId.shortValue());
        NetTool.getInstance().request(SituationMode.class, "/dealerSituationNew/queryDealerSitution", parameter, new NetToolCallBackWithPreDeal<SituationMode>(
                        this) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void success(
                            ConnResult<SituationMode> result, com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
                        // Clearing here rather than in reload keeps the old rows visible while the
                        // first page is loading.
                        if (startPage == 1)
                            list.clear();
                        // Increased before the body is read, so even if reading it throws, the
                        // next pull-up asks for the following page; for example, after reload page
                        // 1 loads, startPage becomes 2, and the next pull-up asks for page 2.
                        startPage++;
                        // If the response object or its list is null, the exception is caught and
                        // logged, and the visibility check below still runs on whatever list now
                        // holds.
                        try {
                            list.addAll(result.getObj().getList());
                            listView.onRefreshComplete();
                            adapter.notifyDataSetChanged();
                            // Passes the server's hasNextPage flag to the list helper so the list
                            // knows whether more pages can be loaded.
                            MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called again outside the try so the refresh indicator stops even when
                        // reading the response failed.
                        listView.onRefreshComplete();
                        // With no rows, the list is hidden and the no-data text is shown instead;
                        // tapping that text reloads.
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    // Keeps the rows and startPage as they are, so only the refresh indicator and
                    // the empty-state views change.
                    @Override
                    public void fail(
                            ConnResult<SituationMode> result, com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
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

    private void choseState() {
        ListDialogUtil.showMsgDialog("选择客情状态", stateNameList,
                this, new ListDialogListener() {
                    @Override
                    public void click(int which) {
                        try {
                            stateText.setText(stateNameList.get(which));
                            // The dialog position becomes the state code, for example position 3
                            // ("待审核") gives 3.
                            state = new Long((long) which);
                            // "全部" means no state filter
                            if (state == 0) {
                                state = null;
                            }
                            // Every pick reloads from page 1, even when the same state is picked
                            // again.
                            reload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try so the dialog closes even if handling the pick threw.
                        ListDialogUtil.dismissDialog();
                    }
                });
    }

    /**
     * strList and typeList line up by index, so the picked position reads both the label and the
     * id; picking "全部" at position 0 gives a null id and removes the type filter.
     */
    private void choseSituationType() {
        ListDialogUtil.showMsgDialog("选择客情类型", strList,
                this, new ListDialogListener() {
                    @Override
                    public void click(int which) {
                        try {
                            situationType.setText(strList.get(which));
                            situationTypeId = typeList.get(which).getId();
                            reload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListDialogUtil.dismissDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks for the child types of pid; the response is parsed by the parseSituationType method of
     * JsonParseDemo, which is named by a string.
     */
    private void getSituationType(final Long pid) {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("ptypeid", pid);
        NetTool.getInstance().request(List.class, "/dealerSituationNew/querySitutionType", parameter, new NetToolCallBackWithPreDeal<List>(
                        this) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void success(
                            ConnResult<List> result, com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
                        // Placeholder entry put first so that the picker can clear the type
                        // filter.
                        DealerSituationType type = new DealerSituationType();
                        type.setId(null);
                        type.setName("全部");
                        typeList.add(type);
                        typeList.addAll(result.getObj());
                        strList = typeToStr(typeList);
                        // Opens the picker right away, so the first tap on the type row ends in
                        // the dialog once the data arrives.
                        choseSituationType();
                    }

                    // Does nothing, so typeList stays as it was and no picker appears.
                    @Override
                    public void fail(
                            ConnResult<List> result, com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
                    }

                }, JsonParseDemo.class, "parseSituationType",
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Returns a new list of names in the same order as the input; null or empty input gives an
     * empty list, and the local strList is a separate list from the field.
     */
    private List<String> typeToStr(List<DealerSituationType> list) {
        List<String> strList = new ArrayList<String>();
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++)
                strList.add(list.get(i).getName());
        return strList;
    }
}
