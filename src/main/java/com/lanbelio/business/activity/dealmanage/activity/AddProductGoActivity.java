/*
 * Builds a product-flow record and posts it to the server; the record holds the own store
 * receiving goods, a send time and a list of products. Store choice, manual product entry, QR
 * scanning and later edits all run as child activities. onActivityResult routes their results by
 * request code into store or list. A scanned code is first resolved through the server and then
 * opened in AddGoodsInfoActivity in scan mode, so both entry paths return a DealRecordDetail under
 * "goods". checkInfo validates the three inputs and copies each list entry into a DosFlowDetail.
 * saveInfo then sends the whole DosProductFlowVO as one JSON "record" parameter.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.adapter.ProductGoAdapter;
import com.lanbelio.frame.activity.CustomScanActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.model.dealmanage.DosFlowDetail;
import com.lanbelio.model.dealmanage.DosOwnStore;
import com.lanbelio.model.dealmanage.DosProductFlow;
import com.lanbelio.modelVO.dealermanage.DosProductFlowVO;
import com.lanbelio.suyuan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddProductGoActivity extends BaseActivity implements
		DateTimePickListener {
	@InjectView(id = R.id.add_product_byHand)
	private ImageView hand;
	@InjectView(id = R.id.add_product_byScan)
	private ImageView scan;
	@InjectView(id = R.id.store_info)
	private TextView storeInfo;
	@InjectView(id = R.id.start_time)
	private TextView chooseTime;
	@InjectView(id = R.id.listview_product)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.add_product_go)
	private LinearLayout save;

	private DealRecordDetail model;
	private ProductGoAdapter adapter;
	/**
	 * Send time parsed from the picker; null until a pick parses, which blocks saving.
	 */
	private Date procudeTime;
	/**
	 * Store returned by StoreListActivity; null blocks saving.
	 */
	private DosOwnStore store;

	/**
	 * Products in the order they were added; FLAG_KEY values from edit and delete results are
	 * positions in this list.
	 */
	List<DealRecordDetail> list = new ArrayList<DealRecordDetail>();
	/**
	 * Uses the same pattern as formatDate, because pickOk parses the picker's string with it.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private String formatDate = "yyyy-MM-dd HH:mm";
	/**
	 * infos and info are reused across save attempts; checkInfo overwrites their fields and the
	 * detail list each time.
	 */
	private DosProductFlowVO infos = new DosProductFlowVO();
	private DosProductFlow info = new DosProductFlow();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_product_go);

	}

	@Override
	protected void setOnClickListener() {
		storeInfo.setOnClickListener(this);
		scan.setOnClickListener(this);
		hand.setOnClickListener(this);
		chooseTime.setOnClickListener(this);
		save.setOnClickListener(this);

	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.store_info:
			// Request code 1019 routes the chosen store back through onActivityResult.
			startActivityForResult(new Intent(this, StoreListActivity.class),
					1019);
			break;
		case R.id.add_product_byScan:
			// 先判断相机 权限
			if (CameraCanUseUtils.isCameraCanUse()) {
				Intent intent = new Intent(getActivity(), CustomScanActivity.class);
				startActivityForResult(intent, 111);
			} else {
				CommonToast.commonToast(getActivity(), "没相机权限，请先开启权限");
				CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
			}
			break;
		case R.id.add_product_byHand:
			Intent intent = new Intent(this, AddGoodsInfoActivity.class);
			// productgo hides the price row; checkInfo copies no price into the flow details
			// anyway.
			intent.putExtra("productgo", true);
			startActivityForResult(intent, 1005);
			break;
		case R.id.start_time:
			setDate();
			break;
		case R.id.add_product_go:
			checkInfo();
			break;
		default:
			break;
		}
	}

	private void checkInfo() {
		// Checks run in the order store, products, send time, and only the first failure is shown.
		if (store==null) {
			CommonToast.commonToast(this, "您还没有选择商铺");
			return;
		}
		if (list.size()==0) {
			CommonToast.commonToast(this, "您还没有添加产品");
			return;
		}
		if (procudeTime==null) {
			CommonToast.commonToast(this, "您还没有选择发货时间");
			return;
		}
		info.setDealerId(WorkApplication.getDealerId());
		info.setOwnStoreId(store.getId());
		info.setDealerId(store.getDealerId());
		info.setStoreName(store.getName());
		info.setSendTime(procudeTime);
		List<DosFlowDetail> details = new ArrayList<DosFlowDetail>();
		// Each DealRecordDetail becomes one DosFlowDetail: totalNum becomes the amount, and
		// product type, unit and batch are carried over; price and total money are not copied.
		for(int i=0;i<list.size();i++){
			DosFlowDetail dosFlow = new DosFlowDetail();
			DealRecordDetail model = list.get(i);
		    dosFlow.setProductName(model.getProductName());
		    dosFlow.setAmount(model.getTotalNum());
		    dosFlow.setBatchDetailId(model.getBatchesDetailId());
		    dosFlow.setProductTypeName(model.getProductType());
		    dosFlow.setUnitName(model.getProductUnit());
		    dosFlow.setUnit(model.getUnit());
		    dosFlow.setBatchCode(model.getBatchCode());
		    details.add(dosFlow);
		}
		infos.setDosFlowDetails(details);
		infos.setDosProductFlow(info);
		saveInfo();
	}

	private void saveInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		String record = null;
		try {
			// If serialization throws, the stack trace is printed and record stays null.
			record = ObjectMapperFactory.getInstance().writeValueAsString(infos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("record", record);

		NetTool.getInstance().request(String.class,
				"/dosProductFlow/insertDosProductFlow", map,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(AddProductGoActivity.this,result.getMsg());
						finishWithNeedRefresh();
					}
					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {

					}
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	/**
	 * 选择发货时间
	 */
	public void setDate() {

		setTheme(android.R.style.Theme_DeviceDefault_Light);
		SimpleDateFormat format = new SimpleDateFormat(formatDate);
		// The picker opens at the current time, formatted with the same pattern pickOk parses
		// back.
		String str = format.format(new Date());
		DateTimePickDialogUtil dateOrTime = new DateTimePickDialogUtil(this,
				str);// 创建时间日期选择器工具类
		dateOrTime.setListener(this);
		dateOrTime.dateTimePicKDialog(true, true);// 显示时间日期选择器
	}

	@Override
	public void pickOk(String date) {
		chooseTime.setText(date);
		try {
			// On a parse failure the trace is printed and procudeTime keeps its earlier value.
			procudeTime = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Manual (1005) and scanned (1006) entries both return from AddGoodsInfoActivity with the
		// detail under "goods" and are appended to the end of list.
		case 1005:
		case 1006:
			if (resultCode == RESULT_OK) {
				model = (DealRecordDetail) data.getSerializableExtra("goods");
				list.add(model);
				showGoods();
			}
			break;

		case ConstantsFlag.EDIT_GOODS:
			try {
				if (resultCode == RESULT_OK) {
					DealRecordDetail model = (DealRecordDetail) data
							.getSerializableExtra("FLAG_MODEL");
					// key is unboxed to int, so remove(int) drops by position. Removing and then
					// adding at the same index replaces the entry in place; for example, key 1 in
					// a list of three swaps out the second item and keeps the order.
					int key = (Integer) data.getSerializableExtra("FLAG_KEY");
					list.remove(key);
					list.add(key, model);
					showGoods();
				}
				// A DELETE result removes the entry at FLAG_KEY; any exception, such as a missing
				// extra, is caught and printed.
				if (resultCode == ConstantsFlag.DELETE) {
					int key = (Integer) data.getSerializableExtra("FLAG_KEY");
					list.remove(key);
					showGoods();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1019:
			if (resultCode == RESULT_OK) {
				store = (DosOwnStore) data.getSerializableExtra("store");	
				if(store!=null){
					storeInfo.setText(store.getName());
				}
			}
			break;
		case 111:
			// The scanner result is read from the extras without checking resultCode: result_type
			// 1 carries the decoded text and 2 marks a failed decode.
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle == null) {
					return;
				}

				if (bundle.getInt("result_type") == 1) {
					String result = bundle.getString("result_string");
					getScanInfo(result);
				} else if (bundle.getInt("result_type") == 2) {
					CommonToast.commonToast(getActivity(),"解析二维码失败:");
				}
			}
		
			break;
		default:
			break;
		}

	}

	private void showGoods() {
		// The adapter is rebuilt over the whole list after every change instead of being notified.
		adapter = new ProductGoAdapter(this, list, getActivity(),true);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("产品流向录入");
	}

	public void getScanInfo(String result){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("content", result);
		map.put("type", 1);
		NetTool.getInstance().request(DealRecordDetail.class, "/qRCodeConnect/scanQRCodeInfo",
				map, new NetToolCallBackWithPreDeal<DealRecordDetail>(getActivity()) {
					@Override
					public void success(ConnResult<DealRecordDetail> result,
							NetTool.NetAsyncTask task) {
						// The server's resolved product opens AddGoodsInfoActivity in scan and
						// productgo mode, and its result returns under request code 1006.
						DealRecordDetail model = result.getObj();
						Intent intent= new Intent(AddProductGoActivity.this,AddGoodsInfoActivity.class);
						intent.putExtra("scan", true);
						intent.putExtra("product", model);
						intent.putExtra("productgo", true);
						startActivityForResult(intent, 1006);
					}
					@Override
					public void fail(ConnResult<DealRecordDetail> result,
							NetTool.NetAsyncTask task) {
						CommonToast.commonToast(AddProductGoActivity.this, result.getMsg());
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	@Override
	protected void reload() {

	}

}
