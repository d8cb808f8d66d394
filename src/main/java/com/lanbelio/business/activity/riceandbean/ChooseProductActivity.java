/*
 * Lets the user pick formats of one product and returns the chosen formats, with matching order
 * details, to the caller. enterIn packs the product, the dealer info and an accept-orders flag
 * into the intent and starts this screen for a result. initView unpacks them, shows the product's
 * name, type and description, then requests the product's formats. The response keeps only formats
 * whose state is 1, and for each kept format an order detail holding its id and price is built.
 * The adapter shares all four lists, and saving validates the selected ones and sends them back
 * with RESULT_OK.
 */
package com.lanbelio.business.activity.riceandbean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.business.activity.riceandbean.adapter.ChooseProductAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 选择商品
 */
public class ChooseProductActivity extends BaseActivity {
	@InjectView(id = R.id.product_name)
	private TextView name;
	@InjectView(id = R.id.product_type)
	private TextView type;
	@InjectView(id = R.id.product_introduce)
	private TextView introduce;
	@InjectView(id = R.id.listView_format)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.save_change)
	private Button saveChange;
	private ChooseProductAdapter adapter;
	/**
	 * Raw format list from the response, before filtering by state.
	 */
	private List<DownlineProductFormatVO> listOrg = new ArrayList<DownlineProductFormatVO>();
	/**
	 * Formats whose state is 1; these are the rows the adapter displays.
	 */
	private List<DownlineProductFormatVO> list = new ArrayList<DownlineProductFormatVO>();
	private List<DownlineProductFormatVO> selectedList = new ArrayList<DownlineProductFormatVO>();
	/**
	 * One order detail per entry of list, at the same index, prebuilt with that format's id and
	 * price.
	 */
	private List<DownlineOrderDetailsVO> orderList = new ArrayList<DownlineOrderDetailsVO>();
	private List<DownlineOrderDetailsVO> selectedOrderList = new ArrayList<DownlineOrderDetailsVO>();
	private DownlineProductInfoVO model;
	private DealerBasicInfo basicInfo;
	/**
	 * False means orders are paused: the save button is relabelled and disabled.
	 */
	private boolean flag = true;

	public static void enterIn(Activity act, DownlineProductInfoVO detail,
			DealerBasicInfo basicInfo,boolean flag) {
		Intent intent = new Intent(act, ChooseProductActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", detail);
		bundle.putSerializable("basicInfo", basicInfo);
		bundle.putBoolean("flag", flag);
		intent.putExtras(bundle);
		// The caller gets the result under ConstantsFlag.CHOICE_DEALER_PRO, carrying the extras
		// chooseFormat and orderDetail.
		act.startActivityForResult(intent, ConstantsFlag.CHOICE_DEALER_PRO);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_product);
	}

	@Override
	protected void setOnClickListener() {
		saveChange.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.save_change:
			checkInfo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("选择产品规格");
		Intent intent = getIntent();
		model = (DownlineProductInfoVO) intent.getSerializableExtra("detail");
		basicInfo = (DealerBasicInfo) intent.getSerializableExtra("basicInfo");
		// Defaults to true when the extra is missing, which leaves the save button active.
		flag = intent.getBooleanExtra("flag", true);
		if (!flag) {
			saveChange.setText("暂停接单");
			saveChange.setEnabled(false);
		}
		// The adapter gets the live lists, so filling them later only needs notifyDataSetChanged.
		adapter = new ChooseProductAdapter(this, list, selectedList,
				orderList, selectedOrderList);
		listView.setAdapter(adapter);
		showBaseInfo();
		getDetailInfo();
	}

	/**
	 * 展示基本信息
	 */
	private void showBaseInfo() {
		StringUtil.setTextForView(name, model.getProductName());
		StringUtil.setTextForView(type, model.getProductTypeName());
		StringUtil.setTextForView(introduce, model.getDescription());
	}

	/**
	 * 获取详情信息
	 */
	@SuppressWarnings("unchecked")
	private void getDetailInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", model.getId());
		// formatState is boxed as a short and isNotNull as an int; the id comes from the product
		// passed in.
		map.put("formatState", (short) 1);
		map.put("isNotNull", 1);
		// The response is parsed by JsonParseDemo under the key downlineProductFormatVOList into a
		// raw List, hence the unchecked suppression.
		NetTool.getInstance()
				.request(List.class, "/dealerRiceBeanLibrary/queryProductFormatInfo",
						map, new NetToolCallBackWithPreDeal<List>(this) {
							@Override
							public void success(ConnResult<List> connResult,
									NetTool.NetAsyncTask netAsyncTask) {
								listOrg = connResult.getObj();
								if (listOrg.size() > 0) {
									for (int i = 0; i < listOrg.size(); i++) {
										DownlineProductFormatVO formatVO = listOrg
												.get(i);
										// Only state 1 formats are shown; e.g. three formats with
										// states 1, 0, 1 leave two rows.
										if (formatVO.getState() == 1) {
											list.add(formatVO);
											adapter.notifyDataSetChanged();
										}
									}
								}
								// Order details are built after filtering, so index i of orderList
								// matches index i of list.
								if (list.size() > 0) {
									for (int i = 0; i < list.size(); i++) {
										DownlineProductFormatVO formatVO = list
												.get(i);
										DownlineOrderDetailsVO detailsVO = new DownlineOrderDetailsVO();
										detailsVO.setSpecifictionId(formatVO
												.getId());
										detailsVO.setPrice(formatVO.getPrice());
										orderList.add(detailsVO);
									}
								}
							}

							// A failed request leaves list and orderList empty.
							@Override
							public void fail(ConnResult<List> connResult,
									NetTool.NetAsyncTask netAsyncTask) {

							}
						}, JsonParseDemo.class, "downlineProductFormatVOList",
						HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void reload() {

	}
	
	private void checkInfo(){
		try{
			// With nothing selected, the user is warned and the screen stays open.
			if(selectedList.size()==0){
				CommonToast.commonToast(this, "您还没有选择商品");
			}else{
				// This local flag hides the field and records whether any selected order detail
				// lacks a buy weight.
				boolean flag = false;
				for (int i = 0; i < selectedOrderList.size(); i++) {
					// The buy weight is turned into a string by concatenation and checked with
					// StringUtils.isNull; the first hit stops the scan.
					if (StringUtils.isNull("" + selectedOrderList.get(i).getBuyWeight())) {
						flag = true;
						break;
					}
				}
				if (flag) {
					CommonToast.commonToast(this, "请补全已选商品数量后再提交");
				}else {
					Intent intent = new Intent();
					// Both lists are created here as ArrayLists, so the casts to Serializable let
					// them travel as intent extras.
					intent.putExtra("chooseFormat", (Serializable)selectedList);
					intent.putExtra("orderDetail", (Serializable)selectedOrderList);
					setResult(Activity.RESULT_OK, intent);	
					finish();
				}
			}
		}catch(Exception e){
			// Any exception during validation is printed, and the screen stays open without
			// setting a result.
			e.printStackTrace();
		}
	}
}
