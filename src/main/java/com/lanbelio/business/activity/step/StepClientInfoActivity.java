/*
 * Paged, searchable list of StepClientInfoVo records loaded from the server. queryClientInfo
 * requests page startPage, adding clientKey when one is present. On success it replaces the list
 * (page 1) or appends to it (later pages), then advances startPage and sets the load-more state.
 * Pull-down, reload, reLoad and each edit of the search text reset startPage to 1, while pull-up
 * continues from the current page. The "label" intent extra is passed on to the adapter, and the
 * add button opens the edit screen.
 */
package com.lanbelio.business.activity.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.step.adapter.StepClientInfoAdapter;
import com.lanbelio.business.bean.step.StepClientInfoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.stepClientInfo.StepClientInfoVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepClientInfoActivity extends BaseActivity {
	@InjectView(id = R.id.client_list)
	private PullToRefreshListView listView;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	@InjectView(id = R.id.client_key)
	private EditText searchEdit;
	
	//页码  默认从第一页开始
	private Integer startPage = 1;
	private List<StepClientInfoVo> list = new ArrayList<StepClientInfoVo>();
	private StepClientInfoAdapter adapter;
	/**
	 * Taken from the "label" intent extra, with 1 as the default, and handed to the adapter.
	 */
	private Integer label = 1;//"1"--选择顾客    
	private String clientKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step_client_info_activity);
	}

	@Override
	protected void setOnClickListener() {
		findViewById(R.id.content_add).setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.content_add:
			Intent intent = new Intent(this, StepClientInfoEditActivity.class);
			intent.putExtra("title", "添加下线客户信息");
			intent.putExtra("label", true);
			startActivityForResult(intent, ConstantsFlag.STEP_CLIENT_INFO_TO_EDIT);
			break;
		// The empty-state text doubles as a retry button that restarts from page 1.
		case R.id.tv_nodata:
			reLoad();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		findViewById(R.id.content_add).setVisibility(View.VISIBLE);
		label = this.getIntent().getIntExtra("label", 1);
		String title = this.getIntent().getStringExtra("title");
		if(title!=null&&!"".equals(title)){
			showTopTitle(title);			
		}else{
			showTopTitle("下线客户信息");		
		}
		
		// queryClientInfo changes list and then calls notifyDataSetChanged, so the adapter must be
		// built from this list.
		adapter = new StepClientInfoAdapter(StepClientInfoActivity.this, list, label, getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//下拉的操作 将页码归一
				startPage = 1;
				queryClientInfo();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Requests the already advanced startPage; for example, after page 1 loads
				// startPage is 2, so pull-up asks for page 2.
				queryClientInfo();
			}
			
		});
		//加载数据
		reLoad();
		searchEdit.addTextChangedListener(new MyTextWatcher());
	}
	
	
	@Override
	protected void reload() {
		startPage = 1;
		queryClientInfo();
	}
	
	protected void reLoad() {
		startPage = 1;
		queryClientInfo();
	}
	
	class MyTextWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			clientKey = s.toString();
			startPage = 1;
			// Clears the shown results at once and resets paging, so stale matches disappear
			// before the new query answers.
			list.clear();
			adapter.notifyDataSetChanged();
			if(clientKey!=null&&""!=clientKey){
				queryClientInfo();
			}
		}
		
	}
	
	protected void queryClientInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("startPage", startPage);
		if(clientKey!=null&&""!=clientKey){			
			params.put("clientKey", clientKey);
		}
		NetTool.getInstance().request(StepClientInfoModel.class, "/stepClientInfo/queryList", params,
				new NetToolCallBackWithPreDeal<StepClientInfoModel>(this) {
					@Override
					public void success(ConnResult<StepClientInfoModel> o, NetTool.NetAsyncTask task) {
						if(o.isSuccess()){
							// A page-1 response replaces the current rows instead of appending to
							// them, which keeps pull-down and search from duplicating entries.
							if(startPage==1){
								list.clear();
							}
							startPage++;
							list.addAll(o.getObj().getList());
							adapter.notifyDataSetChanged();
							//判定是否需要加载更多标签
							MyPullToRefreshListView.loadMore(listView,o.getObj().isHasNextPage());
						}
						// Called on both success and failure so the pull indicator always stops.
						listView.onRefreshComplete();
						// Toggles between the list and the empty-state view based on the rows now
						// held, which also covers a failed isSuccess result with no rows.
						if(list.size()==0){
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						}
					}

					@Override
					public void fail(ConnResult<StepClientInfoModel> o, NetTool.NetAsyncTask task) {
						// On failure startPage and the rows are left as they were; only a toast is
						// shown.
						CommonToast.commonToast(StepClientInfoActivity.this.getActivity(), "数据获取失败");
						listView.onRefreshComplete();
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	
}
