/*
 * Shows a paged, pull-to-refresh list of entry registration records fetched by GET from
 * /registerInfos/getRegisterInfo. The list can be filtered by process state, plate number, dealer
 * name, start and end times, and by dealer or driver id depending on the user's role. initView
 * reads the caller's flag and dealerId extras and builds the state picker options from the
 * process-state dictionary. readyLoad then binds the adapter to the shared registerList and makes
 * the first request. reload restarts at page 1, while pull-up calls getRegisterInfo alone so the
 * page counter keeps advancing. The state dialog, the time picker and the search button all update
 * their filter fields and then call reload.
 */
package com.lanbelio.business.activity.intoplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.intoplay.adpter.IntoRegisterAdapter;
import com.lanbelio.business.bean.intoplay.RegisterInfoModelList;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进场登记信息列表
 */
public class MoreIntoRecoredActivity extends BaseActivity implements
        DateTimePickListener {
    
    /**
     * Marks "no state filter". getRegisterInfo sends a null state for any value not above it, and
     * the picker lists it as its last option, labeled 全部.
     */
    private static final Integer ALL_STATE = -1;

    // 日历
    @InjectView(id = R.id.calendar)
    private LinearLayout calendar;

    // 主内容添加按钮
    @InjectView(id = R.id.content_add)
    private LinearLayout contentAdd;

    // 状态选择
    @InjectView(id = R.id.choose_state)
    private LinearLayout chooseState;

    // 当前选择状态
    @InjectView(id = R.id.process_state)
    private TextView processState;

    // 起始时间选择
    @InjectView(id = R.id.set_start_time)
    private LinearLayout setStartTime;

    // 结束时间选择
    @InjectView(id = R.id.set_end_time)
    private LinearLayout setEndTime;

    // 开始时间
    @InjectView(id = R.id.start_time)
    private TextView startTime;

    // 结束时间
    @InjectView(id = R.id.end_time)
    private TextView endTime;

    // 日期选择器
    @InjectView(id = R.id.datepicker)
    private DatePicker datePicker;

    // 时间选择器
    @InjectView(id = R.id.timepicker)
    private TimePicker timePicker;

    // 主信息展示
    @InjectView(id = R.id.register_record)
    private PullToRefreshListView listView;
    
    // 车号文本框
    @InjectView(id = R.id.car_num)
    private EditText carNum;
    
    // 经销商
    @InjectView(id = R.id.daler_name)
    private EditText dealerName;
    
    // 搜索
    @InjectView(id = R.id.search_b)
    private Button searchButton;
    
    // 没有数据的提示文本框
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    /**
     * Built once in readyLoad over registerList and notified after each successful page.
     */
    private IntoRegisterAdapter adapter;

    // 状态
    private Integer state = ALL_STATE;

    // 状态文本列表
    private List<String> stateList = new ArrayList<String>();

    /**
     * Runs parallel to stateList: the value at each position belongs to the label at the same
     * position, so one picker position indexes both lists.
     */
    private List<Integer> stateListInteger = new ArrayList<Integer>();

    /**
     * Process-state dictionary entries read in initView. If this is null, the picker offers only
     * the 全部 option.
     */
    private List<Dict> list;

    /**
     * Next page to request. reload sets it to 1, and a successful response sets it to the
     * requested page plus one; for example, once page 1 loads it becomes 2 for the next pull-up.
     */
    private int startPage;

    /**
     * Backs the adapter. It is cleared only when a page-1 response arrives; later pages are
     * appended to it.
     */
    private List<RegisterInfoVO> registerList = new ArrayList<RegisterInfoVO>();

    // 判断当前是设置哪个时间
    private int whichone;
    
    // 二级状态
    private Integer secondState;
    
    // 经销商输入区域
    @InjectView(id = R.id.dealer_layout)
    private RelativeLayout dealerLayout;
    
    /**
     * Shown instead of dealerLayout when the caller's flag is 1 or 2.
     */
    @InjectView(id = R.id.mark_layout)
    private LinearLayout markLayout;
    
    // 经销商ID
    private Integer dealerId;
    
    // 标记，来自何处
    private int flag;

    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * Formats the current time as the initial value of the picker in setDate.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Sent as beginDate with each request; it stays empty until pickOk stores a chosen start time.
     */
    private String startDate = "";

    /**
     * Sent as endDate with each request; it stays empty until pickOk stores a chosen end time.
     */
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provides the views that the InjectView fields name by id.
        setContentView(R.layout.more_into_recored);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("进场登记信息");
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no dealerId. getRegisterInfo sends it only for
        // dealer accounts.
        this.dealerId = intent.getIntExtra("dealerId", 0);
        flag = intent.getIntExtra("flag", 0);
        // Flag 1 presets secondState to 1 and flag 2 presets state to 1, and both show markLayout.
        // Any other flag shows the dealer input instead. These are set before readyLoad, so the
        // first request already carries them.
        if (flag == 1) {
            markLayout.setVisibility(View.VISIBLE);
            this.secondState = 1;
        } else if (flag == 2) {
            markLayout.setVisibility(View.VISIBLE);
            this.state = 1;
        } else {
            dealerLayout.setVisibility(View.VISIBLE);
        }

        // Builds the picker options from the dictionary, skipping the entry labeled 作废 and keeping
        // each label at the same position as its value.
        list = WorkApplication.getmSpUtil().getDictInfo()
                .getProcessState();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (!"作废".equals(list.get(i).getLabel())) {
                    stateList.add(list.get(i).getLabel());
                    stateListInteger.add(list.get(i).getValue());
                }
            }
        }
        // The all-states option goes last. With three kept dictionary states, the picker shows
        // four entries and position 3 maps to ALL_STATE.
        stateListInteger.add(ALL_STATE);
        stateList.add("全部");
        // The picker lists must be complete before readyLoad issues the first request.
        readyLoad();
    }

    @Override
    protected void setOnClickListener() {
        // Registers the views whose ids onSingleClick's switch handles.
        contentAdd.setOnClickListener(this);
        chooseState.setOnClickListener(this);
        setStartTime.setOnClickListener(this);
        setEndTime.setOnClickListener(this);
        noData.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void reload() {
        // Restarting at page 1 makes the next successful response clear registerList first, so a
        // filter change replaces the rows instead of appending to them.
        startPage = 1;
        getRegisterInfo();
    }

    /**
     * 准备加载信息
     */
    private void readyLoad() {
        adapter = new IntoRegisterAdapter(MoreIntoRecoredActivity.this,
                registerList);
        listView.setAdapter(adapter);
        // 设置下拉刷新上拉刷新都可用
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down restarts from page 1. Pull-up requests the current startPage without resetting
        // it, so its results are appended.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getRegisterInfo();
            }
        });
        reload();
    }

    /**
     * 设置状态
     */
    public void setState() {
        // A selection updates the shown label and the state filter, then reloads. The dialog is
        // dismissed even if those steps throw.
        ListDialogUtil.showMsgDialog("请选择流程状态", stateList, this,
                new ListDialogListener() {
                    @Override
                    public void click(int position) {
                        try {
                            processState.setText(stateList.get(position));
                            state = stateListInteger.get(position);
                            reload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListDialogUtil.dismissDialog();
                    }
                });
    }

    /**
     * 获取进场登记信息
     */
    public void getRegisterInfo() {
        Map<String, Object> param = new HashMap<String, Object>();
        // Captures the page at call time so the callback clears and advances from the page
        // actually requested, even if startPage changes before the response arrives, for example
        // when a reload happens during a pending pull-up.
        final int requestPage = startPage;
        param.put("startPage", requestPage);
        param.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // dealerId is sent only for dealer roles, and the stored user id only for driver roles.
        if (AppRoleSet.isDeal()) {
            param.put("dealerId", dealerId);
        }
        if (AppRoleSet.isDriver()) {
            param.put("driverId", WorkApplication.getmSpUtil().getModel().getId());
        }
        // Plate number and dealer name are always sent, as empty strings when the fields are
        // blank.
        param.put("carNum", carNum.getText().toString());
        param.put("dealerName", dealerName.getText().toString());
        if (secondState != null) {
            param.put("secondState", secondState);
        }
        // 如果状态值大于-1，则说明进行了选择
        if (state > ALL_STATE) {
            param.put("state", state);
        }
        else {
            // With no state chosen, the state key is still present but holds null.
            param.put("state", null);
        }
        // 如果起始日期不为空
        if (startDate != null) {
            param.put("beginDate", startDate);
        }
        if (endDate != null) {
            param.put("endDate", endDate);
        }
        
        NetTool.getInstance().request(RegisterInfoModelList.class,
                "/registerInfos/getRegisterInfo", param, 
                new NetToolCallBackWithPreDeal<RegisterInfoModelList>(
                                MoreIntoRecoredActivity.this) {
                    @Override
                    public void success(
                            ConnResult<RegisterInfoModelList> connResult,
                            NetTool.NetAsyncTask netAsyncTask) {
                        // 如果起始页面是1，先清除，再加载
                        if (requestPage == 1) {
                            registerList.clear();
                        }
                        // startPage advances only on success. fail leaves it unchanged, so the
                        // next pull-up asks for the same page again.
                        startPage = requestPage + 1;
                        // A missing response object or list is caught here. For page 1 the list
                        // was already cleared, so the no-data view appears.
                        try {
                            registerList.addAll(connResult.getObj()
                                    .getList());
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                            // 根据是否有下一页设置上拉加载
                            MyPullToRefreshListView.loadMore(listView, 
                                    connResult.getObj().isHasNextPage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called again outside the try so the refresh state ends even when reading
                        // the response threw.
                        listView.onRefreshComplete();
                        // Switches between the list and the no-data view, which reloads when
                        // tapped.
                        if (registerList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                    
                    @Override
                    public void fail(
                            ConnResult<RegisterInfoModelList> connResult,
                            NetTool.NetAsyncTask netAsyncTask) {
                        // On failure the rows already loaded stay, and visibility depends only on
                        // whether any rows exist.
                        listView.onRefreshComplete();
                        if (registerList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The add screen is started with request code 0, but its result does not trigger a reload
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.set_start_time:
                // Records which field the picked time belongs to before the dialog opens.
                whichone = R.id.start_time;
                setDate();
                break;
            case R.id.set_end_time:
                whichone = R.id.end_time;
                setDate();
                break;
            case R.id.choose_state:
                setState();
                break;
            case R.id.search_b:
                reload();
                break;
            case R.id.content_add:
                // Only dealer accounts may open the add screen; other accounts get a toast.
                if (AppRoleSet.isDeal()) {
                    startActivityForResult(new Intent(MoreIntoRecoredActivity.this,
                    AddNewIntoActivity.class), 0);
                } else {
                    CommonToast.commonToast(MoreIntoRecoredActivity.this, "您没有权限"
                                    + "使用该功能");
                }
                break;
            case R.id.tv_nodata:
                reload();
                break;
            default:
                break;
        }
    }

    /**
     * 判断时间点击
     */
    @Override
    public void pickOk(String date) {
        // Any other whichone value, including its initial 0, ignores the picked date.
        switch (whichone) {
            case R.id.start_time:
                startTime.setText(date);
                this.startDate = date;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(date);
                this.endDate = date;
                reload();
                break;
        }
    }

    /**
     * dialog选择事件
     */
    public void setDate() {
        // Applies a light device-default theme before building the dialog, which opens on the
        // current time in yyyy-MM-dd HH:mm form.
        this.setTheme(android.R.style.Theme_DeviceDefault_Light);
            String dateTime = sdf.format(new Date());
            DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(
                    MoreIntoRecoredActivity.this, dateTime);
        // The chosen time string comes back through this activity's pickOk.
        dateTimePickDialog.setListener(MoreIntoRecoredActivity.this);
        dateTimePickDialog.dateTimePicKDialog(true, false);
    }
}
