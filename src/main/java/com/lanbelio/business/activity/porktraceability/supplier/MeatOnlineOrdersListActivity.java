/*
 * Lists the supplier's online meat orders page by page, filtered by a search keyword, a begin and
 * end time, and a payment state. Every filter change goes through reload, which resets startPage
 * to 1 and calls getOrderInfo: the search key, a picked time, a chosen state, a tap on the empty
 * view, or a pull-down. A pull-up calls getOrderInfo directly to fetch the next page. getOrderInfo
 * reads all filters from fields at call time. Its success callback clears the shared list only for
 * page 1, appends the page, advances startPage, and switches between the list and the empty-data
 * view. readyLoad, called from initView, binds the adapter to that same list and starts the first
 * load.
 */
package com.lanbelio.business.activity.porktraceability.supplier;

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
import com.lanbelio.business.activity.porktraceability.supplier.adapter.MeatOnlineOrdersAdapter;
import com.lanbelio.business.bean.dealmanage.MeatOnlineOrdersListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.meatSupplier.OnlineOrderInfoVO;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线订单列表
 *
 */
public class MeatOnlineOrdersListActivity extends BaseActivity implements DateTimePickListener {

	@InjectView(id = R.id.search_order_number)
    private EditText searchOrderNumber;//搜索关键字
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;
    @InjectView(id = R.id.end_time)
    private TextView endTime;
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.order_states)
    private TextView orderStates;//订单状态
    @InjectView(id = R.id.status)
    private LinearLayout status;//选择订单状态

    /**
     * Holds the view id of the time field being picked (R.id.begin_time or R.id.end_time), so
     * pickOk knows which one to fill when the dialog returns.
     */
    private int whichOne;// 准备设置的时间类型ID
    /**
     * An empty string means no time bound; it is sent as-is in the request.
     */
    private String strBeginTime = "";
    private String strEndTime = "";
    private String formatDate = "yyyy-MM-dd HH:mm";

    private MeatOnlineOrdersAdapter adapter;
    /**
     * Number of the next page to request: reload sets it to 1 and each successful response
     * increments it, so after pages 1 and 2 have loaded it holds 3.
     */
    private int startPage;// 当前页码,用于分页

    private String nameOrPhone;
    /**
     * null requests all states; 0 and 1 filter unpaid and paid orders. It starts null, so the
     * first load is unfiltered.
     */
    private Integer state;

    /**
     * Backing list shared with the adapter; it is changed in place and the adapter notified, and
     * it is never reassigned.
     */
    private List<OnlineOrderInfoVO> list = new ArrayList<>();
    /**
     * Dialog labels and their codes are parallel lists: index i of stateList matches index i of
     * stateIntList.
     */
    List<String> stateList = new ArrayList<>();
    List<Integer> stateIntList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meat_online_orders);

        stateList.add("未支付");
        stateList.add("已支付");
        stateList.add("全部");
        stateIntList.add(0);
        stateIntList.add(1);
        stateIntList.add(-1);//前端自定义，0表示未支付，1表示已支付，-1表示全部
        
        
    }


    @Override
    protected void setOnClickListener() {
    	// Only these four views get this activity as listener; onSingleClick dispatches on their
    	// ids.
    	status.setOnClickListener(this);
        beginTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        noData.setOnClickListener(this);
    }


    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
	        case R.id.status:
	     	   	chooseState();
                break;
            case R.id.begin_time://开始时间
            	dateTimePick(R.id.begin_time);
                break;
            case R.id.end_time://结束时间
            	dateTimePick(R.id.end_time);
                break;
            // Tapping the empty-data view retries from page 1.
            case R.id.tv_nodata:
                reload();//重新进行加载网络数据
                break;
            case R.id.content_add://新增
            	openActivity(SupplierPorkAddActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
    	showTopBack();
    	showTopTitle("肉类订单");

        searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Returning true consumes the search key; any other editor action returns
                    // false so the default handling applies.
                    case EditorInfo.IME_ACTION_SEARCH: {
                        hideDefaultSoftInput();//隐藏键盘
                        reload();
                        return true;
                    }
                    default:
                        break;

                }
                return false;
            }
        });

        readyLoad();
    }

    @Override
    protected void reload() {
    	// Resetting to page 1 makes the success callback clear the old rows before adding the new
    	// ones.
    	startPage = 1;
        getOrderInfo();
    }
    
    /**
     * 时间的选择
     *
     */
    private void dateTimePick(int whichOne) {
        // The parameter is copied into the field of the same name before the dialog opens, because
        // pickOk receives only the date string.
        this.whichOne = whichOne;
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        // The dialog opens at the current time, formatted to minute precision with formatDate.
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
        String date = sdf.format(new Date());

        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, date);
        dateTimePicKDialog.setListener(this);
        dateTimePicKDialog.dateTimePicKDialog(true, false);
    }

    @Override
    public void pickOk(String date) {
        // Each picked time is both shown and stored as the request string, then the list restarts
        // from page 1; any other id does nothing.
        switch (whichOne) {
            case R.id.begin_time:
                beginTime.setText(date);
                strBeginTime = date;
                reload();
                break;
            case R.id.end_time:
                endTime.setText(date);
                strEndTime = date;
                reload();
                break;

            default:
                break;
        }
    }

     /**
     * 准备加载 订单列表
     */
    private void readyLoad() {
        adapter = new MeatOnlineOrdersAdapter(this, list);
        listview.setAdapter(adapter);
        // Mode BOTH enables pull-down, which refreshes from page 1, and pull-up, which fetches the
        // next page at the current startPage.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
            	getOrderInfo();
            }
        });
        // The first load runs with state null, empty time bounds and the current search text.
        reload();
    }

    public void chooseState(){
    	ListDialogUtil.showMsgDialog("选择产品状态", stateList, this, new ListDialogListener() {
    		@Override
    		public void click(int position) {
    			try {
    				orderStates.setText(stateList.get(position));
    				// Position 0 gives state 0; position 1 gives stateIntList.get(1) = 1; position
    				// 2 gives -1, which is cleared to null so the request asks for all states.
    				if(position > 0){
    					state = stateIntList.get(position);//需要处理，0表示未支付，1表示已支付，NULL表示全部
    					if(state == -1){
    						state = null;
    					}
    				}else{
    					state = 0;
    				}
    				// The label and state are set before reloading; any exception is printed and
    				// the dialog is still dismissed.
    				reload();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			ListDialogUtil.dismissDialog();
    		}
    	});
    }
    
    public void getOrderInfo() {
        // 请求网络获取订单列表
        nameOrPhone = searchOrderNumber.getText().toString().trim();
        Map<String, Object> pa = new HashMap<>();
        pa.put("state", state);//需要处理，0表示未支付，1表示已支付，NULL表示全部
        pa.put("name", nameOrPhone);
        pa.put("beginDate", strBeginTime);
        pa.put("endDate", strEndTime);
        pa.put("startPage", startPage);
        // pageSize and startPage together select which page is requested.
        pa.put("pageSize", ConstantsFlag.PAGE_SIZE);

        NetTool.getInstance().request(MeatOnlineOrdersListResult.class, "/meatOrder/getSupMeatOrdersList", pa,
                new NetToolCallBackWithPreDeal<MeatOnlineOrdersListResult>(MeatOnlineOrdersListActivity.this) {
                    @Override
                    public void success(ConnResult<MeatOnlineOrdersListResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // startPage is still 1 only for the first response after reload, so only
                        // then are the old rows dropped.
                        if (startPage == 1) {
                            list.clear();
                        }
                        // Incremented before the payload is read, so it advances even if reading
                        // the payload throws below.
                        ++startPage;
                        try {
                            // A null payload or list throws here; the catch prints it and skips
                            // the adapter update.
                            list.addAll(connResult.getObj().getList());

                            adapter.notifyDataSetChanged();

                            listview.onRefreshComplete();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Pull-up stays enabled only while isHasNextPage is true; a null payload
                        // counts as no next page.
                        MyPullToRefreshListView.loadMore(listview,
                                connResult.getObj() != null && connResult.getObj().isHasNextPage());//判断是否还有分页
                        listview.onRefreshComplete();//刷新重置

                        // If the list is still empty after the request, the tappable no-data view
                        // replaces the list.
                        if (list.size() == 0) {
                            listview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<MeatOnlineOrdersListResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // On failure the rows already loaded stay and startPage is unchanged, so
                        // the next pull-up asks for the same page again.
                        listview.onRefreshComplete();

                        if (list.size() == 0) {
                            listview.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
