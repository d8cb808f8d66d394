/*
 * Shows a paged, pull-to-refresh list of customer registrations for audit, fetched from
 * "/clientAudit". Results are filtered by an audit state picked from a dialog and by an optional
 * keyword from the search box. queryRegisterInfo is the one loader: page 1 replaces the list and
 * later pages are appended, with startPage moving forward after each successful load. Pull-down,
 * search, the state picker, the empty view and returning from another activity all reset startPage
 * to 1 before loading.
 */
package com.lanbelio.business.activity.customer;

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
import com.lanbelio.business.activity.customer.adapter.CustomerRegisterListAdapter;
import com.lanbelio.business.bean.customer.CustomerRegisterInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.system.UserRegistrationVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户登记信息审核
 */
public class CustomerRegisterAuditActivity extends BaseActivity{
    @InjectView(id = R.id.user_list)
    private PullToRefreshListView listView;
    @InjectView(id=R.id.order_status)
    private LinearLayout orderStatus;//订单状态
    @InjectView(id=R.id.tv_nodata)
    private TextView noData;
    private CustomerRegisterListAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is increased only after a page loads successfully.
     */
    private Integer startPage = 1;
    private List<UserRegistrationVO> list = new ArrayList<UserRegistrationVO>();
    @InjectView(id=R.id.search_order_number)
    private EditText searchOrderNumber;//编号
    private List<String> stateList = new ArrayList<String>();
    private List<Integer> stateListInteger = new ArrayList<Integer>();
    @InjectView(id=R.id.order_states)
    private TextView orderStates;//订单状态
    /**
     * State sent to the server. 0 is the first picker entry, matching the "待审核" text set in
     * initView.
     */
    private Integer state = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_register_audit_activity);
    }
    @Override
    protected void setOnClickListener() {
        orderStatus.setOnClickListener(this);
        noData.setOnClickListener(this);
    }
    @Override
    public void onSingleClick(View v) {
        switch(v.getId()){
        case R.id.order_status:
            chooseState();
            break;
        case R.id.tv_nodata:
            // Tapping the empty view reloads from page 1.
            startPage = 1;
            queryRegisterInfo();
            break;
        default :
            break;
        }
    }
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("下线客户注册信息列表");
        adapter = new CustomerRegisterListAdapter(this, list,getActivity());
        orderStates.setText("待审核");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPage = 1;
                queryRegisterInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // startPage is left as is, so the next page is requested and appended.
                queryRegisterInfo();
            }
        });
        listView.setAdapter(adapter);
        searchOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                 switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            hideDefaultSoftInput();
                            startPage = 1;
                            queryRegisterInfo();
                            result =  true;
                            break;
                     default:
                         break;
                 }
                 return result;
            }
        });
        // Builds three labels whose positions 0, 1 and 2 pair with stateListInteger values 0, 1
        // and 2.
        for (int i = 0;i < 3;i ++){
            if (i == 0)
                stateList.add("待审核");
            if (i == 1)
                stateList.add("已通过");
            if (i == 2)
                stateList.add("已驳回");
            stateListInteger.add(i);
        }
        queryRegisterInfo();
    }
    
    protected void queryRegisterInfo() {
    	String keyword = searchOrderNumber.getText().toString();
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // The key is sent only when the search box has text; otherwise all registrations in the
        // state are listed.
        if (null != keyword && !"".equals(keyword))
            params.put("key", keyword);
		params.put("state", state);
		params.put("type", 3);
		NetTool.getInstance().request(CustomerRegisterInfoModel.class, "/clientAudit", params, new NetToolCallBackWithPreDeal<CustomerRegisterInfoModel>(this) {
            @Override
            public void success(ConnResult<CustomerRegisterInfoModel> result, NetTool.NetAsyncTask task) {
                if(result.isSuccess()){
                    // Page 1 replaces the list; any later page is appended.
                    if(startPage==1){
                        list.clear();
                    }
                    list.addAll(result.getObj().getList());
                    adapter.notifyDataSetChanged();
                    // Increased only here, so a failed load retries the same page next time.
                    startPage++;
                    // Pull-up loading follows the server's hasNextPage flag.
                    MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                }
                listView.onRefreshComplete();
                // An empty list hides the list view and shows noData, which can be tapped to
                // reload page 1.
                if(list.size() == 0){
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void fail(ConnResult<CustomerRegisterInfoModel> result, NetTool.NetAsyncTask task) {
       	   // On failure the rows already shown and the view visibility are kept; only the refresh
       	   // spinner is stopped.
       	   listView.onRefreshComplete();
       	   CommonToast.commonToast(getActivity(),"数据获取失败");
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
	}
    
    public void chooseState() {

		 
        ListDialogUtil.showMsgDialog("请选择订单状态",stateList,this,new ListDialogListener() {
            @Override
            public void click(int position) {
            	try{
	                orderStates.setText(stateList.get(position));
	                // For example, picking position 1 shows "已通过" and sets state to 1.
	                state = stateListInteger.get(position);
	                // The old state's rows are cleared at once so they aren't shown while the new
	                // state loads.
	                list.clear();
	                adapter.notifyDataSetChanged();
	                startPage = 1;
	                queryRegisterInfo();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
                ListDialogUtil.dismissDialog();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity reloads page 1, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        startPage = 1;
        queryRegisterInfo();
    }
    @Override
    protected void reload() {
        
    }
}
