/*
 * Edits one existing child account's name and type and sends them back to the server. enterIn
 * passes the account as a serializable extra and starts this screen for a result, so the calling
 * activity's onActivityResult runs when it closes. initView fills the views from that account and
 * builds the two-entry type list. chooseType and showPageInfo set typeValue, and checkInfo
 * validates it and the name. sendInfo then sends the account with a PUT and finishes on success.
 */
package com.lanbelio.business.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.dealerManage.DealerChildAccount;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子账号详情
 * 
 */
public class ChildAccountDetailActivity extends BaseActivity {

	@InjectView(id = R.id.child_save)
	private Button child_save;

	@InjectView(id = R.id.child_account)
	private TextView child_account;

	@InjectView(id = R.id.child_name)
	private EditText child_name;

	@InjectView(id = R.id.child_password)
	private EditText child_password;

	@InjectView(id = R.id.child_password_again)
	private EditText child_password_again;

	@InjectView(id = R.id.child_phone)
	private EditText child_phone;

	@InjectView(id = R.id.child_type)
	private TextView child_type;
	
	/**
	 * The request payload. checkInfo copies the edited name, the original account id and the
	 * chosen type into it.
	 */
	DealerChildAccount info = new DealerChildAccount();
	private DealerChildAccount model;
	/**
	 * The type code to send; 0 means no type has been chosen yet. It is set from the loaded
	 * account or from the picker.
	 */
	private long typeValue;
	private String body;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_account_detail);
	}
	/**
	 * @param ctx--当前的activity对象
	 * @param model
	 */
	public static void enterIn(Activity ctx, DealerChildAccount model) {
		Intent intent = new Intent(ctx, ChildAccountDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("FLAG_ID", model);
		intent.putExtras(bundle);
		// Started for a result with request code 9001, so the caller's onActivityResult runs when
		// this screen finishes.
		ctx.startActivityForResult(intent, 9001);
	}
	@Override
	protected void setOnClickListener() {
		child_type.setOnClickListener(this);
		child_save.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.child_type:
			chooseType();
			break;
		case R.id.child_save:
			checkInfo();
			break;
		default:
			break;
		}
	}
	public void chooseType(){
		ListDialogUtil.showMsgDialog("子账号类型", list, this,
				new ListDialogListener() {
					@Override
					public void click(int which) {
						try {
							child_type.setText(list.get(which));
							// The code is the list index plus one: the first entry gives 1 and the
							// second gives 2. This keeps 0 free as the unset value that checkInfo
							// tests.
							typeValue = which+1;
						} catch (Exception e) {
							e.printStackTrace();
						}
						ListDialogUtil.dismissDialog();
					}
				});
	}
	public void checkInfo(){
		String name = child_name.getText().toString().trim();
		// The type is checked before the name, so each tap shows at most one toast, for the first
		// missing field.
		if(typeValue == 0){
			CommonToast.commonToast(this, "请选择子账号类型");
			return;
		}
		if("".equals(name) || name == null){
			CommonToast.commonToast(this, "请输入姓名");
			return;
		}
		info.setName(name);
		// Needs model, which is set only when the intent carried an account under FLAG_ID.
		info.setId(model.getId());
		info.setType(typeValue);
		sendInfo();
	}
	public void sendInfo(){
		Map<String, Object> params = new HashMap<String, Object>();
		String token=WorkApplication.getmSpUtil().getToken();
		// The token header and the JSON content type are set on the HttpUtil instance before the
		// request is issued.
		HttpUtil.getInstance().putHeaderProperty("token", token);
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		// The account object goes under the body key of the params map passed to the PUT request.
		params.put("body", info);
		
		try {
			body = ObjectMapperFactory.getInstance().writeValueAsString(info);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		NetTool.getInstance().request(String.class, "/dealerChildAccount",params, new NetToolCallBackWithPreDeal<String>(this) {

			@Override
			public void success(ConnResult<String> result,
					com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
				// Closing returns control to the caller, whose onActivityResult then runs. The
				// server's message is shown as a toast.
				ChildAccountDetailActivity.this.finish();
				CommonToast.commonToast(ChildAccountDetailActivity.this, result.getMsg());
			}

			@Override
			public void fail(ConnResult<String> result,
					com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
				
			}
			
		},HttpUtil.HsltHttpRequestMethod.PUT);
	}
	@Override
	protected void reload() {

	}
	/**
	 * Initialized at declaration, so the list exists before initView fills it. chooseType maps
	 * each label by its position to type code 1 or 2.
	 */
	List<String> list = new ArrayList<String>();
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("编辑子账号");
		
		Intent intent = getIntent();
		try {
			model = (DealerChildAccount) intent.getSerializableExtra("FLAG_ID");
			// With no account extra, the fields stay blank.
			if(model!=null){
				showPageInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(list!=null){
			// Cleared before adding, so the list always holds exactly these two labels in this
			// order.
			list.clear();
			list.add("采购工");
			list.add("司机");
		}
	}
	public void showPageInfo(){
		StringUtil.setTextForView(child_account, model.getAccount());
		StringUtil.setTextForView(child_name, model.getName());
		StringUtil.setTextForView(child_type, model.getTypeName());
		// Keeps the stored type, so saving without opening the picker still passes the typeValue
		// check.
		if(model.getType()!=null)
			typeValue = model.getType();
	}
}
