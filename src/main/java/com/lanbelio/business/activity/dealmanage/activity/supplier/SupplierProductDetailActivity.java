/*
 * Shows one supplier product passed in through the intent, loads its formats from the server into
 * a list, and lets the user add or edit formats and switch the sale state before sending
 * everything back in one PUT request. initView reads the product first, then fills the fixed
 * fields and radio buttons and starts the format request. The format list and its adapter only
 * take their final form once that request succeeds. Edited formats come back through
 * onActivityResult and are merged into the same list the adapter shows. uploadInfo serializes that
 * list together with the product id and the sale flag.
 */
package com.lanbelio.business.activity.dealmanage.activity.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.dealmanage.adapter.SupplierProductFormatAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.supplierproduct.SupplierProduct;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.modelVO.supplierproduct.SupplierProductVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierProductDetailActivity extends BaseActivity {

	@InjectView(id = R.id.product_image)
	private ImageView pic;
	@InjectView(id = R.id.product_name)
	private TextView name;
	@InjectView(id = R.id.product_type)
	private TextView type;
	@InjectView(id = R.id.product_introduce)
	private TextView introduce;
	@InjectView(id = R.id.radioGroup)
	private RadioGroup group;
	@InjectView(id = R.id.radioPDown)
	private RadioButton down;
	@InjectView(id = R.id.radioPUp)
	private RadioButton up;
	@InjectView(id = R.id.listView_format)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.add_specification)
	private TextView addSpecification;
	@InjectView(id = R.id.save_change)
	private Button saveChange;
	
	/**
	 * Product received from the caller; initView must set it before showBaseInfo and
	 * getDetailInfo, which both read it.
	 */
	private SupplierProduct model;
	/**
	 * Formats shown in the list; getDetailInfo replaces this instance with the server result, so
	 * formats added before that response arrives are not kept.
	 */
	private List<SupplierProductFormat> list = new ArrayList<SupplierProductFormat>();
	private SupplierProductFormatAdapter adapter;
	/**
	 * True when the product is on sale; uploadInfo sends it as state 1, false as state 0.
	 */
	private boolean isSell; // 出售状态
	private SupplierProductVO newModel;
	
	public static void enterIn(Activity act, SupplierProduct model) {	
		Intent intent = new Intent(act,SupplierProductDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", model);
		intent.putExtras(bundle);
		// The caller gets this screen's result under request code 1023.
		act.startActivityForResult(intent, 1023);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_product_detail);
	}
 
	
	@Override
	protected void setOnClickListener() {
		addSpecification.setOnClickListener(this);
		saveChange.setOnClickListener(this);
	}
	
	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.add_specification:
			SProductFormatInputActivity.enterIn(this,null,-1,false);
			break;
		case R.id.save_change:
			uploadInfo();
			break;
		default:
			break;
		}
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with request code 1023 and RESULT_OK are merged. Position -1 means a new
		// format, which is appended; any other position replaces that entry, e.g. position 2
		// removes list[2] and inserts the returned format at index 2.
		if(requestCode == 1023){
			if(resultCode == RESULT_OK){
				SupplierProductFormat format = (SupplierProductFormat) data.getSerializableExtra("format");
				int position = data.getIntExtra("position", -1);
				if(position == -1){
					list.add(format);
				}else if(position<= list.size()){
					list.remove(position);
					list.add(position,format);
				}
				// The adapter is null until getDetailInfo succeeds, so the list can change before
				// anything is shown.
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
			} 
		}
	}
	
	/**
	 * 上传信息
	 */
	private void uploadInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A fresh VO is built on every save from the current list, the product id and the radio
		// state, so nothing from an earlier attempt carries over.
		newModel = new SupplierProductVO();
		newModel.setSupplierProductFormats(list);
		newModel.setId(model.getId());
		if(isSell){
			newModel.setState((short) 1);
		}else{
			newModel.setState((short) 0);
		}
		String json = null;
		try {
			json = ObjectMapperFactory.getInstance().writeValueAsString(newModel);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		// The whole VO goes to the server as a single JSON string under the key record.
		params.put("record", json);
		NetTool.getInstance().request(String.class, "/supplierProductConnect/updateSupplierProduct", params,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> data, NetTool.NetAsyncTask caller) {
						CommonToast.commonToast(SupplierProductDetailActivity.this.getActivity(), data.getMsg());
						// On success the server message is shown as a toast before
						// finishWithNeedRefresh ends the screen.
						SupplierProductDetailActivity.this.finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> data, NetTool.NetAsyncTask caller) {
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("产品详情");
		// The product must be read here first, because showBaseInfo and getDetailInfo both
		// dereference it.
		model= (SupplierProduct) getIntent().getSerializableExtra("detail");
		showBaseInfo();
		getDetailInfo();
	}

	private void getDetailInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("supplierProductId", model.getId());
		// The response is parsed through JsonParseDemo's parseSupplierProductDetail, named in the
		// call's last arguments.
		NetTool.getInstance().request(List.class, "/supplierProductConnect/selectSupplierProductFormats", params,
				new NetToolCallBackWithPreDeal<List>(this) {
					@Override
					public void success(ConnResult<List> data, NetTool.NetAsyncTask caller) {
						// The parsed result replaces the list reference, and the adapter is
						// created over this new list so later edits in onActivityResult reach it.
						list = data.getObj();
						adapter = new SupplierProductFormatAdapter(SupplierProductDetailActivity.this,list,true );
						listView.setAdapter(adapter);
					}

					@Override
					public void fail(ConnResult<List> data, NetTool.NetAsyncTask caller) {
					}
				}, JsonParseDemo.class, "parseSupplierProductDetail", HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void showBaseInfo() {
		// State 0 selects the off-sale button and any other value the on-sale button. isSell is
		// set alongside because the listener is attached only afterwards and does not see this
		// initial check.
		if(model.getState().shortValue() == 0){
			down.setChecked(true);
			isSell = false;
		}else{
			up.setChecked(true);
			isSell = true;
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button is read from the group, so the flag follows whichever button
				// is checked after each change.
				switch (group.getCheckedRadioButtonId()) {
				case R.id.radioPDown:
					isSell = false;
					break;
				case R.id.radioPUp:
					isSell = true;
					break;
				default:
					break;
				}
			}
		});
		StringUtil.setTextForView(name, model.getName());
		StringUtil.setTextForView(type, model.getProductTypeName());
		StringUtil.setTextForView(introduce, model.getDescribe());
		// The image address is the global image URL prefix joined directly with the product's pic
		// path.
		ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()+model.getPic(), pic);
	}

	@Override
	protected void reload() {
	}

}
