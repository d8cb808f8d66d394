/*
 * Fetches the child account types and lists them. When the fetch fails or returns nothing, a
 * tappable no-data text appears instead. initView starts the request with the stored token as a
 * header. The success callback stores the parsed list and passes it to a new adapter, and tapping
 * the no-data text repeats the request.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.adapter.ChildAccountTypeAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.dealerManage.DealerChildAccountType;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;

/**
 * 子账号类型管理
 * 
 */
public class ChildAccountTypeActivity extends BaseActivity {

	@InjectView(id = R.id.listview)
	private ListView listview;
	/**
	 * Null until the first successful fetch and replaced on each success.
	 */
	private List<DealerChildAccountType> typeList;
	private ChildAccountTypeAdapter adapter;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_account_type);
	}

	@Override
	protected void setOnClickListener() {
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nodata:
			getAccountTypeList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("子账号类型管理");
		getAccountTypeList();
	}

	@Override
	protected void reload() {

	}
	private void getAccountTypeList(){
		HashMap<String,Object> param=new HashMap<String,Object>();
		String token=WorkApplication.getmSpUtil().getToken();
		HttpUtil.getInstance().putHeaderProperty("token", token);
		// Sends an empty parameter map. JsonParseDemo's parseChildType method turns the response
		// into the list.
		NetTool.getInstance().request(List.class, "/dealerChildAccount/getDealerChildAccountType", param, new NetToolCallBackWithPreDeal<List>(this) {
			@Override
			
			public void fail(ConnResult<List> result,
					NetTool.NetAsyncTask task) {
				// Any failure hides the list, even if an earlier fetch had filled it.
				listview.setVisibility(View.GONE);
				noData.setVisibility(View.VISIBLE);
			}

			@Override
			public void success(ConnResult<List> result,
					NetTool.NetAsyncTask task) {
				typeList =result.getObj();
				// An empty result shows the no-data text and builds no adapter.
				if(typeList.size()==0){
					listview.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}else{
					listview.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					showPageView();
				}
			}
		},JsonParseDemo.class,"parseChildType",HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	public void showPageView(){
		adapter = new ChildAccountTypeAdapter(this, typeList);
		listview.setAdapter(adapter);
	}
}
