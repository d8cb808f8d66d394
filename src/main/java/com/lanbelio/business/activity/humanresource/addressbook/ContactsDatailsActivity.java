/*
 * Shows one user's details, fetched from /systemUserInfo/detail using the phone number that
 * arrives in the Id extra. The request starts in initView, and the reply fills name, phone,
 * department, job number and sex. reload, onSingleClick, setOnClickListener and the fail callback
 * have empty bodies, so a failed request leaves the screen unfilled.
 */
package com.lanbelio.business.activity.humanresource.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.humanResources.BasicInfoVo;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class ContactsDatailsActivity extends BaseActivity
{
	@InjectView(id = R.id.contacts_name)
	private TextView ContactsName;
	@InjectView(id = R.id.contacts_phone_num)
	private TextView phoneNum;
	@InjectView(id = R.id.employee_number)
	TextView empNumber;
	@InjectView(id = R.id.org_id)
	TextView department;
	@InjectView(id = R.id.contacts_sex)
	TextView sex;
	private String phone;
	private BasicInfoVo contactsInfo = new BasicInfoVo();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_datails);
	}

	@Override
	protected void setOnClickListener()
	{

	}

	@Override
	protected void initView()
	{
		showTopBack();
		showTopTitle("通讯录详情");
		Intent intent = getIntent();
		// The extra named Id holds a phone number, because ContactsAdapter puts the phone under
		// that key.
		phone = intent.getStringExtra("Id");
		getContactsInfo();
	}

	@Override
	protected void reload()
	{

	}

	@Override
	public void onSingleClick(View v)
	{

	}

	public void getContactsInfo()
	{

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("phone",phone);

		NetTool.getInstance().request(BasicInfoVo.class, "/systemUserInfo/detail", parameters,
				new NetToolCallBackWithPreDeal<BasicInfoVo>(this) {

					@Override
					public void success(ConnResult<BasicInfoVo> data,
										NetTool.NetAsyncTask task) {
						try {
							// Replaces the empty default object with the server's reply.
							contactsInfo = data.getObj();
							StringUtil.setTextForView(ContactsName, contactsInfo.getName());
							StringUtil.setTextForView(phoneNum, contactsInfo.getPhone());
							// Concatenating with an empty string makes the value text, so a null
							// department is shown as the word null; the job number is handled the
							// same way.
							StringUtil.setTextForView(department, "" + contactsInfo.getDepartmentName());
							StringUtil.setTextForView(empNumber, "" + contactsInfo.getJobNumber());
							// A sex code of 1 shows 男 and any other value shows 女. A null code
							// throws, and that exception is caught below.
							if (contactsInfo.getSex().shortValue() == 1) {
								StringUtil.setTextForView(sex, "男");
							} else {
								StringUtil.setTextForView(sex, "女");
							}
						} catch (Exception e) {
							// Fields set before the failing line keep their values; later fields
							// stay as the layout left them.
							e.printStackTrace();
						}
					}

					@Override
					public void fail(ConnResult<BasicInfoVo> data,
									 NetTool.NetAsyncTask task) {
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
}
