/*
 * Shows the dealer's child accounts in a list and lets the user add, refresh or delete them.
 * initView calls reload, which calls getAccountList to fetch the accounts by the logged-in
 * dealer's id. The success callback replaces accountList and rebuilds the adapter, and both
 * callbacks switch between the list and the no-data text. Returning from any activity started here
 * reloads the list. deleteChild asks for confirmation first; deleteChildRequest then sends the
 * delete and reloads on success.
 */
package com.lanbelio.business.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.adapter.ChildAccountAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.model.dealerManage.DealerChildAccount;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子账号管理
 * 
 */
public class ChildAccountActivity extends BaseActivity {

	@InjectView(id = R.id.listview)
	private ListView listview;
	/**
	 * Starts empty rather than null so the fail callback can test its size before any load has
	 * succeeded; each successful load replaces it with the parsed list.
	 */
	private List<DealerChildAccount> accountList = new ArrayList<DealerChildAccount>();
	private ChildAccountAdapter adapter;
	private CommonDialog deleteDialog;
	/**
	 * Holds the id from the moment deleteChild shows the dialog until the confirm button sends the
	 * request.
	 */
	private long childId;
	@InjectView(id = R.id.tv_nodata)
	private TextView noData;
	
	@InjectView(id = R.id.content_add)
	private LinearLayout content_add;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_account);
	}

	@Override
	protected void setOnClickListener() {
		content_add.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.content_add:
			AddChildAccountActivity.enterIn(this);
			break;
		case R.id.tv_nodata:
			// Tapping the no-data text retries the fetch.
			getAccountList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopTitle("子账号管理");
		showTopBack();
		
		content_add.setVisibility(View.VISIBLE);
		reload();
	}
 
    /** 返回后重新加载子账号列表
     * 
     * @param requestCode--请求码
     * @param resultCode--返回码
     * @param data --intent返回的对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Reloads whatever the request or result code, so changes made in the detail or add
    	// screens appear once the user comes back.
    	getAccountList();
    }
	@Override
	protected void reload() {
		getAccountList();
	}
	private void getAccountList(){
		Map<String,Object> param=new HashMap<String,Object>();
		// The server filters by the id of the model stored in WorkApplication's preferences util.
		// JsonParseDemo's parseChildAccount method turns the response into the list.
		param.put("dealerId", WorkApplication.getmSpUtil().getModel().getId());
		NetTool.getInstance().request(List.class, "/dealerChildAccount/getDealerChildAccount", param, new NetToolCallBackWithPreDeal<List>(this) {
			@Override
			public void fail(ConnResult<List> result,
					com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
				// On failure the previous list stays on screen if one was loaded. Only when
				// nothing is loaded does the tappable no-data text appear.
				if(accountList.size() == 0){
					listview.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}else{
					listview.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
				}
			}
			@Override
			public void success(ConnResult<List> result,
					NetTool.NetAsyncTask task) {
				accountList =result.getObj();
				if(accountList.size()==0){
					listview.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
				}else{
					listview.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					// Only a non-empty result builds an adapter; an empty result just hides the
					// list.
					showPageView();
				}
			}
		},JsonParseDemo.class,"parseChildAccount",HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	public void showPageView(){
		// Builds a new adapter on every non-empty load and passes the activity itself as the third
		// argument.
		adapter = new ChildAccountAdapter(this, accountList,this);
		listview.setAdapter(adapter);
	}
	public void deleteChild(long childId){
		// Stored in the field so the dialog's confirm handler sends this same id.
		this.childId = childId;
		deleteDialog = CommonDialog.createInstance(this);
		deleteDialog.show();
		deleteDialog.setTitle("删除子账号");
		deleteDialog.setMessage("确定要删除吗？");
		deleteDialog.setPositiveButton(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
				// Cleared after dismissal so the next deleteChild call creates a fresh dialog.
				deleteDialog = null;
				try {
					deleteChildRequest(ChildAccountActivity.this.childId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		deleteDialog.setCancelButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
				deleteDialog = null;
			}
		});
	}
	public void deleteChildRequest(long deleteId){
		Map<String,Object> param=new HashMap<String,Object>();
		String token=WorkApplication.getmSpUtil().getToken();
		param.put("id", deleteId);
		// The token header is set on the HttpUtil instance, so this call must come before the
		// request is issued.
		HttpUtil.getInstance().putHeaderProperty("token", token);
		NetTool.getInstance().request(String.class, "/dealerChildAccount", param, 
				new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void fail(ConnResult<String> result,
					com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
				
			}
			@Override
			public void success(ConnResult<String> result,
					NetTool.NetAsyncTask task) {
				// Fetches the list again after a successful delete so the removed account
				// disappears.
				reload();
			}
		},HttpUtil.HsltHttpRequestMethod.DELETE);
	}
}
