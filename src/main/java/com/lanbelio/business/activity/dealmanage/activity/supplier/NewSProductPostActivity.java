/*
 * Runs the form for entering a supplier's supply record (product type, half count and weight) or
 * for editing one that is passed in. initView reads the optional "detail" extra: if it is present,
 * the form is prefilled and saving sends a PUT to editInfo with that record's id; otherwise saving
 * sends a POST to insertInfo. The product type comes back from ProductTypeActivity through
 * onActivityResult into typeId. That type keys the product-library lookup that fills the name
 * dialog. A successful save shows the server message and returns to the caller through
 * finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.dealmanage.activity.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.supplierproduct.SupplierSupplyInfo;
import com.lanbelio.modelVO.supplierproduct.SupplierSupplyInfoVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSProductPostActivity extends BaseActivity {

	/**
	 * -1 means no type has been chosen yet. The value is set from the detail record in initView or
	 * from the type picker's result, and saveProductInfo rejects both -1 and 0.
	 */
	private long typeId = -1;

	@InjectView(id = R.id.weight_kg)
	private EditText weightKg;
	@InjectView(id = R.id.harf_num)
	private EditText harfNum;
	
	@InjectView(id = R.id.product_name)
	private TextView productName;
	@InjectView(id = R.id.product_type)
	private TextView productType;
	@InjectView(id = R.id.save_change)
	private Button saveChange;

	/**
	 * A non-null value puts the screen in edit mode, which prefills the form and routes saving to
	 * updateInfo with its id; null means a new record.
	 */
	private SupplierSupplyInfoVo detail;
	@InjectView(id = R.id.more_type)
	private LinearLayout moreType;
	@InjectView(id = R.id.more_product_name)
	private LinearLayout moreProductName;
	private Long productLibraryId;
	/**
	 * These two lists are kept parallel: the name at index i belongs to entry i, so a dialog
	 * position maps straight back to that entry's id.
	 */
	private List<ProductLibraryInfo> productLibraryInfos;
	private List<String> productLibraListStr = new ArrayList<String>();

	/**
	 * The detail may be null for a new record; request code 0 lets the caller catch the result set
	 * on a successful save.
	 */
	public static void enterIn(Activity context, SupplierSupplyInfoVo detail) {
		Intent intent = new Intent(context, NewSProductPostActivity.class);
		intent.putExtra("detail", detail);
		context.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_sproduct_post);
	}

	@Override
	protected void setOnClickListener() {
		moreType.setOnClickListener(this);
		moreProductName.setOnClickListener(this);
		saveChange.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.more_type:
			Intent intent = new Intent(this, ProductTypeActivity.class);
			intent.putExtra("allNotVisible", true);
			// The chosen type comes back under REQUEST_CODE_TYPE and is read in onActivityResult.
			startActivityForResult(intent, ConstantsFlag.REQUEST_CODE_TYPE);
			break;
		case R.id.more_product_name:
			// The names come from the product library of the chosen type (none chosen yet: -1).
			chooseProductName(typeId == -1 ? null : typeId);
			break;
		case R.id.save_change:
			saveProductInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * A null id stops with a toast and sends nothing. Otherwise it sends a GET with productTypeId,
	 * and the response is parsed by JsonParseDemo's parseProductLibrary before success runs.
	 */
	public void chooseProductName(Long id) {
		if (id == null) {
			CommonToast.commonToast(this, "请先选择产品类别");
			return;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productTypeId", id);
		NetTool.getInstance().request(List.class,
				"/productLibrary/searchProduct",
				map,
				new NetToolCallBackWithPreDeal<List>(this) {
					@Override
					public void success(ConnResult<List> connResult,
							NetTool.NetAsyncTask task) {
						productLibraryInfos = (List<ProductLibraryInfo>) connResult.getObj();
						// With no entries it only shows the server message; the dialog stays
						// closed and the previous names are kept.
						if (productLibraryInfos == null
								|| productLibraryInfos.size() == 0) {
							CommonToast.commonToast(
									NewSProductPostActivity.this,
									connResult.getMsg());
						} else {
							// The list is cleared first so that repeated lookups replace the names
							// instead of appending duplicates.
							productLibraListStr.clear();
							for (int i = 0; i < productLibraryInfos.size(); i++) {
								ProductLibraryInfo info = productLibraryInfos
										.get(i);
								productLibraListStr.add(info.getName());
							}
							chooseProductInfo();
						}
					}

					@Override
					public void fail(ConnResult<List> connResult,
							NetTool.NetAsyncTask task) {

					}
				}, JsonParseDemo.class, "parseProductLibrary",
				HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void chooseProductInfo() {
		// A click sets the name text and productLibraryId from the same index. Any exception is
		// printed, and the dialog is dismissed either way.
		ListDialogUtil.showMsgDialog("请选择产品名称", productLibraListStr, this,
				new ListDialogListener() {

					@Override
					public void click(int position) {
						try {
							StringUtil.setTextForView(productName,productLibraListStr.get(position));
							productLibraryId = productLibraryInfos.get(position)
									.getId();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ListDialogUtil.dismissDialog();
					}
				});
	}

	/**
	 * One instance is reused across save attempts; each save overwrites its fields.
	 */
	private SupplierSupplyInfo info = new SupplierSupplyInfo();

	private void saveProductInfo() {

		// The checks run in order: type, then half count, then weight, and each stops at the first
		// failure with its own toast. The empty checks do not trim, so " " passes them and then
		// fails in parsing below.
		if (typeId == -1 || typeId == 0) {
			CommonToast.commonToast(this, "请选择产品类别");
			return;
		}
		
		if(harfNum.getText().toString().equals("")){
			CommonToast.commonToast(this, "请填写产品边数");
			return;
		}
		
		if(weightKg.getText().toString().equals("")){
			CommonToast.commonToast(this, "请填写产品重量");
			return;
		}
		
		info.setProductType(typeId);
		try {
			// Example: half "3" and weight "12.5" give 3 and BigDecimal 12.5; half "3.5" throws,
			// shows the combined message and sends nothing.
			info.setHalf(Integer.parseInt(harfNum.getText().toString()));
			info.setWeight(new BigDecimal(weightKg.getText().toString()));
		} catch (NumberFormatException e) {
			CommonToast.commonToast(this, "请填写正确的产品边数和重量");
			return;
		}
		// The supply date is the device's current time at save, and the creator is the id of the
		// stored user model.
		info.setSupplyDate(new Date());
		info.setCreateUser(WorkApplication.getmSpUtil().getModel().getId());

		if (detail == null) {
			uploadInfo();
		} else {
			info.setId(detail.getId());
			updateInfo();
		}
	}

	private void updateInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The JSON content type is set on the shared HttpUtil before the request, and the record
		// travels under the "body" key.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		map.put("body", info);
		NetTool.getInstance().request(String.class,
				"/supplierSupplyInfo/editInfo", map,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> connResult,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(getActivity(),
								connResult.getMsg());
						// The server's message is shown before the screen closes; on failure
						// nothing happens and the form stays open.
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> connResult,
							NetTool.NetAsyncTask task) {

					}

				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}

	/**
	 * Same flow as updateInfo, but it sends a POST to insertInfo and the record carries no id.
	 */
	private void uploadInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		map.put("body", info);
		NetTool.getInstance().request(String.class,
				"/supplierSupplyInfo/insertInfo", map,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> connResult,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(getActivity(),
								connResult.getMsg());
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> connResult,
							NetTool.NetAsyncTask task) {

					}

				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void initView() {
		showTopBack();
		detail = (SupplierSupplyInfoVo) getIntent().getSerializableExtra(
				"detail");
		if (detail != null) {
			showTopTitle("供货量编辑");
			// The type is taken from the record, so saving without picking a type again keeps it
			// and passes the type check.
			typeId = detail.getProductType();
			productType.setText(detail.getTypeName());
			if (detail.getHalf() != null) {
				harfNum.setText(detail.getHalf().toString());
			}
			if (detail.getHalf() != null) {
				harfNum.setTag(detail.getHalf().toString());
			}
			if (detail.getWeight() != null) {
				weightKg.setText(detail.getWeight().toString());
			}
		} else {
			showTopTitle("今日供货量");
		}
	}

	@Override
	protected void reload() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ConstantsFlag.REQUEST_CODE_TYPE) {
			if (resultCode == RESULT_OK) {
				// This runs only on RESULT_OK, so cancelling keeps the earlier type. A missing
				// "id" extra gives 0, which saveProductInfo rejects.
				typeId = data.getLongExtra("id", 0);
				StringUtil.setTextForView(productType, data.getStringExtra("type"));
			}
		}
	}
}
