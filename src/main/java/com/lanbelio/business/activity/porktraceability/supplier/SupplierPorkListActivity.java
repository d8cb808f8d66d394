/*
 * Shows a supplier's pork batches in a pull-to-refresh list, filtered by search text, product
 * state and a begin/end time, and fetched page by page from /porkTrade/getSupplierPorkList. Every
 * filter change goes through reload(), which resets to page 1 before calling getProductInfo().
 * Such changes are the search key action, the state dialog, a picked date, a tap on the empty
 * placeholder and a pull-down. A pull-up calls getProductInfo() directly, with the page that the
 * last success left in startPage. Results land in the list shared with SupplierPorkListAdapter,
 * and a request sequence number lets only the newest request's success change that list.
 */
package com.lanbelio.business.activity.porktraceability.supplier;

import android.content.Intent;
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
import com.lanbelio.business.activity.porktraceability.supplier.adapter.SupplierPorkListAdapter;
import com.lanbelio.business.bean.dealmanage.SuplierProductListResult;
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
import com.lanbelio.model.supplierproduct.SupplierBatch;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 肉类产品
 *
 */
public class SupplierPorkListActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.content_add)
    private LinearLayout add;                           //添加
    @InjectView(id = R.id.search_order_number)
    private EditText searchOrderNumber;                 //关键字
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;                         //开始时间
    @InjectView(id = R.id.end_time)
    private TextView endTime;                           //结束时间
    @InjectView(id = R.id.status)
    private LinearLayout status;                        //状态
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;                            //点击刷新
    @InjectView(id = R.id.order_states)
    private TextView orderStates;                       //订单状态
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;             //列表
    
    /**
     * Built once in readyLoad() around the same list object that the success callback clears and
     * fills, so notifyDataSetChanged() is enough to redraw the rows.
     */
    private SupplierPorkListAdapter adapter;
    /**
     * Next page to request: reload() sets it to 1, and each successful response sets it to the
     * answered page plus one.
     */
    private  int startPage;
    /**
     * Incremented for each request, and a success callback holding an older number is dropped.
     */
    private int requestSeq;
    /**
     * Pattern for the picker's starting value, which is the current time to the minute.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Id of the time view that opened the picker, read back in pickOk() to decide which bound to
     * set.
     */
    private int whichOne;
    private List<SupplierBatch> list = new ArrayList<SupplierBatch>();

    private String strBeginTime;
    private String strEndTime;
    
    /**
     * Labels and codes are parallel by index, and position 3 (全部) maps to -1, which chooseState()
     * turns into a null state.
     */
    List<String> stateList =new ArrayList<String>();
    List<Integer> stateIntList =new ArrayList<Integer>();
    /**
     * Null until a state is chosen, and null again after 全部 is chosen.
     */
    private Integer state;				//订单状态
    private String batchNumber;			//批次号
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_pork_list);
        // This order must match stateIntList, because chooseState() looks both lists up by the
        // same position.
        stateList.add("待上架");
        stateList.add("已上架");
        stateList.add("已下架");
        stateList.add("全部");
        stateIntList.add(0);
        stateIntList.add(1);
        stateIntList.add(2);
        stateIntList.add(-1);
    }

	/**
	 * Registers the five views with this activity; their ids are the cases handled in
	 * onSingleClick().
	 */
	@Override
	protected void setOnClickListener() {
		add.setOnClickListener(this);
		status.setOnClickListener(this);
		beginTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.content_add:
			SupplierPorkAddActivity.enterIn(this);
			break;
		case R.id.status:
			chooseState();
			break;
		case R.id.begin_time:
			dateTimePick(R.id.begin_time);
			break;
		case R.id.end_time:
			dateTimePick(R.id.end_time);
			break;
		// The no-data placeholder also acts as a retry button by reloading page 1.
		case R.id.tv_nodata:
			reload();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("肉类产品库");
		add.setVisibility(View.VISIBLE);
		 // Only the keyboard's search action starts a query, and any other action returns false so
		 // it is not consumed.
		 searchOrderNumber
        .setOnEditorActionListener(new TextView.OnEditorActionListener() {
          public boolean onEditorAction(TextView v, int actionId,
                  KeyEvent event) {
              boolean flag = false;
              switch (actionId) {
              case EditorInfo.IME_ACTION_SEARCH:
                      hideDefaultSoftInput();
                      reload();
                  flag = true;
                  break;

              }
              return flag;
          }
      });
		 // Sets up the adapter and refresh listeners, then fires the first page-1 load.
		 readyLoad();
	}
	
	 /**
     * 刷新
     */
	@Override
	protected void reload() {
		// Resetting to 1 makes the success callback clear the list instead of appending to it.
		startPage = 1;
		getProductInfo();
	}
	
	 /**
     * 时间选择回调代码
     */
	@Override
	public void pickOk(String dateTime) {
		  // whichOne was set by dateTimePick(), so the result goes to the field that opened the
		  // picker, and any other id is ignored.
		  switch (whichOne){

          case R.id.begin_time:
        	  beginTime.setText(dateTime);
              // Kept and sent as beginDate on every later request until another time is picked.
              strBeginTime = dateTime;
              reload();
              break;
          case R.id.end_time:
              endTime.setText(dateTime);
              // Kept and sent as endDate on every later request until another time is picked.
              strEndTime = dateTime;
              reload();
              break;
      }
		
	}
	
	 /**
     * 时间选择
     */
    private void dateTimePick(int viewId){
        this.whichOne = viewId;
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        String initDateTime = new SimpleDateFormat(formatDate).format(new Date());
        DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this
                , initDateTime);
        dateTimePickDialogUtil.setListener(this);
        dateTimePickDialogUtil.dateTimePicKDialog(true,false);
    }
	
	 /**
     * 准备加载   上下拉加载更多
     */
    private void readyLoad() {
        adapter = new SupplierPorkListAdapter(this, list);
        listview.setAdapter(adapter);
        //设置可以上拉加载下拉刷新
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
            	getProductInfo();
           }
        });
      reload();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        
    }

    /**
     * 选择状态
     */
    public void chooseState(){
        ListDialogUtil.showMsgDialog("选择产品状态", stateList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try{
                	orderStates.setText(stateList.get(position));
                    // For example, position 0 gives 0 (待上架), 1 gives 1, 2 gives 2, and 3 gives -1,
                    // which is reset to null, so the state parameter is null.
                    if (position>0){
                        state=stateIntList.get(position);   //其他状态
                        if (state==-1){
                            state=null;
                        }
                    }else {
                        state=0;    //待上架
                    }
                    reload();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The dialog closes even when the update threw, because this call is outside the
                // try.
                ListDialogUtil.dismissDialog();
            }
        });
    }
    
    /**
     * 获取商品信息
     */
    public void getProductInfo(){
    	// "name" carries the trimmed text, while "key" carries the field's text as it stands (as a String).
    	batchNumber = searchOrderNumber.getText().toString().trim();
    	    	
        // Search text, state, time bounds and paging values all go into one GET request; null
        // state or times are put in as null values.
        Map<String, Object> param = new HashMap<>();
        param.put("key", searchOrderNumber.getText().toString());
        param.put("state", state);
        param.put("name", batchNumber);
        
        param.put("beginDate",strBeginTime);
        param.put("endDate",strEndTime);
        
        param.put("startPage",startPage);
        param.put("pageSize",ConstantsFlag.PAGE_SIZE);
        // Captured so the callback knows which page it answered, even if startPage changes before
        // the response arrives.
        final int requestPage = startPage;
        // For example, a pull-up sends seq 5 for page 2 and then a new search sends seq 6 for page
        // 1. If seq 5's success arrives late it returns at the check below, so page-2 rows are not
        // appended to the new search result.
        final int seq = ++requestSeq;
        NetTool.getInstance().request(SuplierProductListResult.class, "/porkTrade/getSupplierPorkList", param, new NetToolCallBackWithPreDeal<SuplierProductListResult>(this){
         @Override
         public void success(ConnResult<SuplierProductListResult> ret, NetTool.NetAsyncTask task) {
                if (seq != requestSeq){
                    return;
                }
                // Page 1 replaces the rows, and any later page appends to them.
                if (requestPage==1){
                    list.clear();
                }
                // Advancing from requestPage rather than incrementing startPage keeps the next
                // page right after a reload.
                startPage = requestPage + 1;
                try{
                    list.addAll(ret.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listview.onRefreshComplete();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The response's hasNextPage flag is handed to MyPullToRefreshListView.loadMore,
                // and onRefreshComplete() runs again here so the spinner stops even if the try
                // block threw before its own call.
                MyPullToRefreshListView.loadMore(listview,ret.getObj().isHasNextPage());
                listview.onRefreshComplete();

                // An empty result swaps the list for the tap-to-refresh placeholder.
                if (list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

           @Override
          public void fail(ConnResult<SuplierProductListResult> ret, NetTool.NetAsyncTask task) {
              // A failure keeps the rows already loaded and only stops the spinner and updates the
              // empty-state views.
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
