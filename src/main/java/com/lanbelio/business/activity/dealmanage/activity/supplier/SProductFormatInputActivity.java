/*
 * Edits one product specification (name, unit price, weight conversion and memo) and hands it back
 * to the caller under request code 1023 together with its list position. enterIn bundles the
 * format, the position and the edit flag, and initView then picks a mode. Adding hides the up/down
 * state row. Editing a format that already has an id hides the name, weight and memo rows and
 * shows the state radios. A price state of 2 also locks the price and hides the confirm button.
 * checkInfo copies the checked values into the same format object, and a result is set only when
 * every check passes.
 */
package com.lanbelio.business.activity.dealmanage.activity.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.util.SetNumberPoint;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;

public class SProductFormatInputActivity extends BaseActivity {

	@InjectView(id = R.id.specification_name)
	private EditText specificationName;
	@InjectView(id = R.id.unit_price)
	private EditText unitPrice;
	@InjectView(id = R.id.weight_conversion)
	private EditText weightConversion;
	@InjectView(id = R.id.specification_introduce)
	private EditText specificationIntroduce;
	@InjectView(id = R.id.ensure)
	private Button ensure;
	@InjectView(id = R.id.format_state)
	private LinearLayout stateLayout;
	@InjectView(id = R.id.radioGroup)
	private RadioGroup group;
	@InjectView(id = R.id.radioUp)
	private RadioButton up;
	@InjectView(id = R.id.radioDown)
	private RadioButton down;
	@InjectView(id = R.id.change_state)
	private TextView changeState;
	@InjectView(id = R.id.name_layout)
	private LinearLayout nameLayout;
	@InjectView(id = R.id.weight_layout)
	private LinearLayout weightLayout;
	@InjectView(id = R.id.introduice_layout)
	private LinearLayout introduiceLayout;

	/**
	 * initView replaces this with the "format" extra, which may be null; in add mode checkInfo
	 * then creates a new object.
	 */
	private SupplierProductFormat format = new SupplierProductFormat();
	/**
	 * The position defaults to -1 when absent and is returned unchanged, so the caller can find
	 * the item it sent.
	 */
	private int position;
	private boolean edit;
	/**
	 * Only the radio listener sets this; on save it becomes state 1 (true) or 0 (false).
	 */
	private boolean isSell;

	public static void enterIn(Activity context, SupplierProductFormat format,
			int position, boolean edit) {
		Intent intent = new Intent(context, SProductFormatInputActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("format", format);
		bundle.putInt("position", position);
		bundle.putBoolean("edit", edit);
		intent.putExtras(bundle);
		// The format, position and edit flag travel in one bundle, and the result returns under
		// request code 1023.
		context.startActivityForResult(intent, 1023);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_product_format_input);
		SetNumberPoint.setEditPoint(unitPrice, 3);
		SetNumberPoint.setEditPoint(weightConversion, 3);
	}

	@Override
	protected void setOnClickListener() {
		ensure.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.ensure:
			checkInfo();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("添加规格");
		Intent intent = getIntent();
		format = (SupplierProductFormat) intent.getSerializableExtra("format");
		position = intent.getIntExtra("position", -1);
		edit = intent.getBooleanExtra("edit", false);
		if (edit) {
			showTopTitle("修改规格");
			if (format.getId() != null) {
				// 已经上传至服务器的规格不能修改
				specificationName.setKeyListener(null);
				weightConversion.setKeyListener(null);
				specificationIntroduce.setKeyListener(null);
				nameLayout.setVisibility(View.GONE);
				weightLayout.setVisibility(View.GONE);
				introduiceLayout.setVisibility(View.GONE);

				// With price state 2 the price cannot be typed and confirm is hidden, so this
				// screen can only be left with back.
				if (format.getUnitPriceState() != null
						&& format.getUnitPriceState().shortValue() == 2) {
					changeState.setVisibility(View.VISIBLE);
					unitPrice.setKeyListener(null);
					ensure.setVisibility(View.GONE);
				}
				// The listener is attached before setChecked below, so the programmatic check
				// fires it and isSell starts out matching the stored state.
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int checkId = group.getCheckedRadioButtonId();
						switch (checkId) {
						case R.id.radioDown:
							isSell = false;
							break;
						case R.id.radioUp:
							isSell = true;
							break;
						}
					}
				});
				stateLayout.setVisibility(View.VISIBLE);
				// State 0 checks "down"; any other value checks "up".
				if (format.getState().shortValue() == 0) {
					down.setChecked(true);
				} else {
					up.setChecked(true);
				}
			} else { // 本机新增的规格，有备注和名称
				showFormatInfo();
			}
		} else {
			stateLayout.setVisibility(View.GONE);
		}
		showFormatInfo();
	}

	private void showFormatInfo() {
		// A null format leaves every field empty.
		if (format != null) {
			specificationName.setText(format.getName());
			unitPrice.setText(format.getUnitPrice() + "");
			weightConversion.setText(format.getUnitWeight() + "");
			specificationIntroduce.setText(format.getMemo());
		}
	}

	private void checkInfo() {
		try {
			// In edit mode only the price and the up/down state are written; the name, weight and
			// memo keep their earlier values.
			if (edit) {
				// 只修改单价或状态
				String price = unitPrice.getText().toString();
				if (StringUtils.isNull(price)) {
					CommonToast.commonToast(this, "请输入规格单价");
					return;
				}
				BigDecimal priceInfo = SetNumberPoint.StringToDecimal(price);
				format.setUnitPrice(priceInfo);
				if (isSell) {
					format.setState((short) 1);
				} else {
					format.setState((short) 0);
				}
			} else {
				String price = unitPrice.getText().toString();
				String nameStr = specificationName.getText().toString().trim();
				String weightStr = weightConversion.getText().toString();
				String intro = specificationIntroduce.getText().toString()
						.trim();
				// Both values are converted before the emptiness checks. Any exception from that
				// conversion lands in the catch, which prints it and returns without a toast or a
				// result.
				BigDecimal priceInfo = SetNumberPoint.StringToDecimal(price);
				BigDecimal weightInfo = SetNumberPoint.StringToDecimal(weightStr);
				if (StringUtils.isNull(nameStr)) {
					CommonToast.commonToast(this, "请输入规格名称");
					return;
				}
				if (StringUtils.isNull(price)) {
					CommonToast.commonToast(this, "请输入规格单价");
					return;
				}
				if (StringUtils.isNull(weightStr)) {
					CommonToast.commonToast(this, "请输入重量换算");
					return;
				}
				// This covers a caller that passed no format in add mode.
				if (format == null) {
					format = new SupplierProductFormat();
				}
				// The creator is the id of the logged-in user model; the memo may be empty.
				format.setCreatePerson(WorkApplication.getmSpUtil().getModel()
						.getId());
				format.setMemo(intro);
				format.setName(nameStr);
				format.setUnitPrice(priceInfo);
				format.setUnitWeight(weightInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The result carries the format and the original position back under request 1023. A
		// failed check returns above, so the screen stays open with its message.
		Intent intent = new Intent();
		intent.putExtra("format", format);
		intent.putExtra("position", position);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void reload() {

	}
}
