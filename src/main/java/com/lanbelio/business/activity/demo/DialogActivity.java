/*
 * Demonstrates dialog widgets from the shared frame: a two-button confirm dialog, a list picker
 * built from two DemoDict entries, date and time pickers, and an MD5 button that also shows a
 * toast. The whichone field records which picker button opened the dialog. pickOk, called through
 * the DateTimePickListener interface, uses it to write the chosen string back onto that same
 * button.
 */
package com.lanbelio.business.activity.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.bean.demo.DemoDict;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.utils.Md5Utils;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DialogActivity extends BaseActivity implements DateTimePickListener {

	@InjectView(id = R.id.button)
	private Button button;
	@InjectView(id = R.id.dialog_list)
	private Button dialog_list;
	@InjectView(id = R.id.test)
	private EditText test;
	@InjectView(id = R.id.common_toast)
	private Button common_toast;
	@InjectView(id = R.id.day_picker)
	private Button day_picker;
	@InjectView(id = R.id.time_picker)
	private Button time_picker;
	
	/**
	 * Refers to the confirm dialog while it is open. Both of its buttons dismiss it and clear this
	 * field, and each click on the button row builds a new one.
	 */
	private CommonDialog outDialog;
	/**
	 * The labels are built in the same order as listDemoDict, so a click position in the list
	 * dialog indexes the same entry in listDemoDict.
	 */
	private List<String> listLable;
	private List<DemoDict> listDemoDict;
	private DemoDict info;

	/**
	 * The pattern gives minute precision and sets the starting value of both pickers.
	 */
	private String formatDate = "yyyy-MM-dd HH:mm";

	/**
	 * Holds the view id of the last picker opened. It stays 0 until one is opened, and 0 matches
	 * no case in pickOk.
	 */
	private int whichone;
	private static final int IDONE = 1;
	private static final int IDTWO = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
	}

	@Override
	protected void setOnClickListener() {
		button.setOnClickListener(this);
		dialog_list.setOnClickListener(this);
		time_picker.setOnClickListener(this);
		day_picker.setOnClickListener(this);
		common_toast.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.button:
			outDialog = CommonDialog.createInstance(this);
			outDialog.show();
			outDialog.setTitle("标题");
			outDialog.setMessage("内容");
			outDialog.setPositiveButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					outDialog.dismiss();
					// Clearing the field means a later click on the button row starts from a fresh
					// dialog.
					outDialog = null;
					CommonToast.commonToast(getBaseContext(), "加点其他的");
				}

			});
			outDialog.setCancelButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					outDialog.dismiss();
					outDialog = null;
				}
			});
			break;
		case R.id.dialog_list:
			// The list is rebuilt on every click, so the click handler always reads the entries
			// the dialog was built from.
			listDemoDict = new ArrayList<>();
			DemoDict demoDict1 = new DemoDict();
			demoDict1.setDescription("描述1");
			demoDict1.setId(1);
			DemoDict demoDict2 = new DemoDict();
			demoDict2.setDescription("描述2");
			demoDict2.setId(2);
			listDemoDict.add(demoDict1);
			listDemoDict.add(demoDict2);
			listLable = new ArrayList<String>();
			for (int i = 0; i < listDemoDict.size(); i++) {
				// Entries with a null description get no label, and later positions would then no
				// longer match listDemoDict. Both entries here have descriptions, so the indices
				// stay aligned.
				if (listDemoDict.get(i).getDescription() != null) {
					listLable.add(listDemoDict.get(i)
							.getDescription());
				}
			}
			ListDialogUtil.showMsgDialog(
					"列表选择",
					listLable,
					this,
					new ListDialogListener() {

						@Override
						public void click(int position) {
							try {
								// Example: tapping the second label gives position 1, then
								// demoDict2, and the button text becomes "描述2对应的id为：2".
								info = listDemoDict.get(position);
								dialog_list.setText(info.getDescription()+"对应的id为："+info.getId());
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Runs after the try block whatever happens, so the dialog closes even
							// if the lookup or setText throws.
							ListDialogUtil.dismissDialog();
						}
					});
			break;
		case R.id.test:
			break;
		case R.id.day_picker:
			// whichone must be set before the dialog opens, because pickOk relies on it to pick
			// the button to update.
			whichone=R.id.day_picker;
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			// The picker starts at the current time, formatted with formatDate by a new
			// SimpleDateFormat on each click.
			String initStartDateTime = new SimpleDateFormat(formatDate)
					.format(new Date());
			DateTimePickDialogUtil pickDialogUtil = new DateTimePickDialogUtil(
					this, initStartDateTime);
			pickDialogUtil.setListener(this);
			// The day and time pickers call dateTimePicKDialog with the same first flag and differ
			// only in the second.
			pickDialogUtil.dateTimePicKDialog(true, false);
			break;
		case R.id.time_picker:
			whichone=R.id.time_picker;
			setTheme(android.R.style.Theme_DeviceDefault_Light);
			String initStartDate = new SimpleDateFormat(formatDate)
					.format(new Date());
			DateTimePickDialogUtil pickDialogUtil_ = new DateTimePickDialogUtil(
					this, initStartDate);
			pickDialogUtil_.setListener(this);
			pickDialogUtil_.dateTimePicKDialog(true, true);
			break;
		case R.id.common_toast:
			// The field text is replaced by its MD5. The log line below hashes the field again
			// after the change, so it records the MD5 of that MD5 string.
			test.setText(Md5Utils.string2MD5(test.getText().toString()));
			Log.d("DialogActivity", Md5Utils.string2MD5(test.getText()
					.toString()));
			CommonToast.commonToast(getBaseContext(), "没啥好说的");
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {

	}

	@Override
	public void pickOk(String date) {
		// Only the button whose id was stored in whichone gets the date. If no picker has been
		// opened, the default branch ignores it.
		switch (whichone) {
		case R.id.day_picker:
			day_picker.setText(date);
			break;
		case R.id.time_picker:
			time_picker.setText(date);
			break;
		default:
			break;
		}
	}

	@Override
	protected void reload() {

	}

}
