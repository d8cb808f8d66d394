/*
 * Builds and submits a purchase order for rice-and-bean products. Goods picked in
 * RiceAndBeanPurAddActivity come back as two parallel lists, which are appended to allList
 * (product formats) and supplierOrderDetails (order lines). Both lists are merged into display
 * rows, and setGoodsInfo sums them into the total views. A delivery address is preselected from
 * the server list on start and can be replaced through the address picker. On save, the totals are
 * read back from the views and put with the detail lines and address into a DownlineOrderManageVO,
 * which saveOrder posts as JSON.
 */
package com.lanbelio.business.activity.riceandbean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.customer.CustomerReceiveAddressActivity;
import com.lanbelio.business.activity.riceandbean.adapter.PurchasedGoodsAdapter;
import com.lanbelio.business.bean.customer.OtoReceivingAddressModel;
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
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDetailsVO;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.modelVO.beanProducts.OtoReceivingAddressVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RiceAndBeanPurActivity extends BaseActivity implements
		DateTimePickListener {
	@InjectView(id = R.id.listView_goods)
	private ListViewWithMostHeight listView;

	@InjectView(id = R.id.add_goods)
	private TextView addGoods;

	@InjectView(id = R.id.time)
	private TextView time;
	@InjectView(id = R.id.order_introduce)
	private EditText orderIntroduce;
	@InjectView(id = R.id.totalWeight)
	private TextView allWeight;
	@InjectView(id = R.id.totalNum)
	private TextView allNum;
	@InjectView(id = R.id.totalMoney)
	private TextView allMoney;

	@InjectView(id = R.id.address_layout)
	private LinearLayout address_layout;

	// 地址
	@InjectView(id = R.id.address)
	private TextView address;
	/**
	 * Dealer of the entry most recently processed by the merge loop; every pass overwrites it, so
	 * the order carries the dealer of the last line.
	 */
	private Long sellerId;
	// 取货时间
	private Date reciveTime;

	private PurchasedGoodsAdapter adapter;
	/**
	 * Stays null until an address is loaded or picked, and save is refused while it is null.
	 */
	private Long addressId = null;

	@InjectView(id = R.id.save_change)
	private Button saveChange;

	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	private String formatDate = "yyyy-MM-dd HH:mm";

	/**
	 * Parallel to supplierOrderDetails: entry i of both lists describes the same purchased item,
	 * and the merge and total loops index them together, so the two must grow in step and keep
	 * equal length.
	 */
	private List<DownlineProductFormatVO> allList = new ArrayList<DownlineProductFormatVO>();

	private List<DownlineOrderDetailsVO> supplierOrderDetails = new ArrayList<DownlineOrderDetailsVO>();

	/**
	 * Rebuilt from scratch on every goods result, holding the merged rows the list view shows.
	 */
	private List<DownlineOrderDetailsVO> showList;

	private DownlineOrderManageVO info = new DownlineOrderManageVO();
	private Integer startPage = 1;

	private OtoReceivingAddressVo saveInfo;
	private List<OtoReceivingAddressVo> addressList = new ArrayList<OtoReceivingAddressVo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rice_and_bean_pur);
	}

	@Override
	protected void setOnClickListener() {
		addGoods.setOnClickListener(this);
		saveChange.setOnClickListener(this);
		address_layout.setOnClickListener(this);
		findViewById(R.id.time_layout).setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.time_layout:
			setDate();
			break;
		case R.id.add_goods:
			startActivityForResult(new Intent(RiceAndBeanPurActivity.this,
					RiceAndBeanPurAddActivity.class),
					ConstantsFlag.ADD_DEALER_PRO);
			break;
		case R.id.save_change:

			// Both checks run before the order is built, so nothing is posted without goods or an
			// address.
			if (allList.size() == 0) {
				CommonToast.commonToast(RiceAndBeanPurActivity.this, "您还没有添加商品");
				return;

			}
			if (addressId == null) {
				CommonToast.commonToast(RiceAndBeanPurActivity.this, "请选择收获地址");
				return;
			}
			// A fresh object on each save, so nothing from an earlier failed attempt carries over.
			info = new DownlineOrderManageVO();
			info.setDetailList(this.supplierOrderDetails);
			info.setBuyerId(WorkApplication.getmSpUtil().getModel().getId().longValue());
			info.setSellerId(sellerId);
			info.setMemo(orderIntroduce.getText().toString());
			// The weight view shows twice the summed line weight (see setGoodsInfo), so halving it
			// restores the per-line unit: a displayed 6 becomes 3. Dividing a finite decimal by 2
			// always terminates, so this divide cannot throw for lack of a scale.
			info.setWeight(new BigDecimal(allWeight.getText().toString())
					.divide(new BigDecimal(2)));
			// Money is sent exactly as displayed, with no scaling.
			info.setBillMoney(new BigDecimal(allMoney.getText().toString()));
			info.setAddressId(addressId);

			saveOrder();
			break;
		case R.id.address_layout:
			Intent intent = new Intent(this,
					CustomerReceiveAddressActivity.class);
			intent.putExtra("title", "选择收货地址");
			// The chosen address returns under CUSTOMER_RECEIVE_ADDRESS and is handled in
			// onActivityResult.
			intent.putExtra("label", 2);
			startActivityForResult(intent, ConstantsFlag.CUSTOMER_RECEIVE_ADDRESS);

			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("农产品采购");
		// Loading addresses at start preselects one, so the user can save without opening the
		// picker.
		queryAddressInfo();
	}

	@Override
	protected void reload() {

	}

	@Override
	public void pickOk(String date) {
		time.setText(date);

		try {
			// The picked text is parsed with the yyyy-MM-dd HH:mm pattern; text that fails to
			// parse is only logged, leaving reciveTime unchanged even though the time view already
			// shows the new text.
			reciveTime = sdf.parse(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case ConstantsFlag.ADD_DEALER_PRO:
			if (resultCode == RESULT_OK) {
				@SuppressWarnings("unchecked")
				List<DownlineProductFormatVO> selectedList = (List<DownlineProductFormatVO>) intent
						.getSerializableExtra("selectedList");
				@SuppressWarnings("unchecked")
				List<DownlineOrderDetailsVO> selectedOrderList = (List<DownlineOrderDetailsVO>) intent
						.getSerializableExtra("selectedOrderList");

				// New picks are appended rather than replacing earlier ones, so repeated visits to
				// the add screen accumulate items.
				allList.addAll(selectedList);
				supplierOrderDetails.addAll(selectedOrderList);

				showList = new ArrayList<DownlineOrderDetailsVO>();
				// Walks every accumulated entry, not just the new ones. Price, name and photo come
				// from the format entry, and money and weights from the detail line. An exception
				// in one entry is logged and that row is skipped, which leaves the display shorter
				// than the lists.
				for (int i = 0; i < supplierOrderDetails.size(); i++) {
					try {
						DownlineOrderDetailsVO old = supplierOrderDetails
								.get(i);
						DownlineProductFormatVO allOld = allList.get(i);

						DownlineOrderDetailsVO od = new DownlineOrderDetailsVO();

						sellerId = allOld.getDealerId();
						// Stamps the dealer id onto the stored detail line as well, because those
						// stored lines, not the display rows, are what the order sends.
						old.setDealerId(sellerId.intValue());
						od.setPrice(allOld.getPrice());
						od.setMoney(old.getMoney());
						od.setSpecificationName(allOld.getName());

						od.setUnitWeight(old.getUnitWeight());
						od.setBuyWeight(old.getBuyWeight());
						od.setProductName(allOld.getProductName());
						od.setDealerId(sellerId.intValue());
						if (allOld.getProductPhoto() != null) {
							od.setProductPic(allOld.getProductPhoto());
						}
						showList.add(od);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}
				// A new adapter is needed each time because showList is a new list object.
				adapter = new PurchasedGoodsAdapter(this, showList);
				listView.setAdapter(adapter);
				setGoodsInfo();

			}
			break;

		case ConstantsFlag.CUSTOMER_RECEIVE_ADDRESS:
			if (resultCode == RESULT_OK) {

				// The picker returns the address as a Serializable under "value" inside the "info"
				// bundle; a null value leaves the current address unchanged.
				Bundle bundle = intent.getBundleExtra("info");
				OtoReceivingAddressVo addressSelect = (OtoReceivingAddressVo) bundle
						.getSerializable("value");
				if (addressSelect != null) {
					address.setText(addressSelect.getProvinceName()
							+ addressSelect.getCityName()
							+ addressSelect.getCountyName()
							+ addressSelect.getAddress());
					addressId = addressSelect.getId();
				}
			}
			break;
		default:
			break;
		}
	}

	public void setDate() {
		// The dialog opens at the current time formatted as yyyy-MM-dd HH:mm, and the user's
		// choice comes back through pickOk.
		this.setTheme(android.R.style.Theme_DeviceDefault_Light);
		SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
		String currentTime = sdf.format(new Date());
		DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(
				RiceAndBeanPurActivity.this, currentTime);
		dateTimePickDialog.setListener(this);
		dateTimePickDialog.dateTimePicKDialog(true, true);
	}

	/**
	 * Sums over every entry: count from buyWeight, money from money, and weight from totalWeight
	 * doubled. For two lines with totalWeight 1.5 and 2, the weight view shows 7.0. With no
	 * entries, all three views are set to "0".
	 */
	public void setGoodsInfo() {
		if (supplierOrderDetails.size() > 0) {
			BigDecimal numTotal = BigDecimal.ZERO;
			BigDecimal moneyTotal = BigDecimal.ZERO;
			BigDecimal weightTotal = BigDecimal.ZERO;

			for (int i = 0; i < supplierOrderDetails.size(); i++) {
				DownlineOrderDetailsVO od = supplierOrderDetails.get(i);
				DownlineProductFormatVO allOld = allList.get(i);

				BigDecimal num = od.getBuyWeight();
				BigDecimal weight = od.getTotalWeight().multiply(
						new BigDecimal(2));
				BigDecimal monmey = od.getMoney();

				numTotal = num.add(numTotal);
				moneyTotal = monmey.add(moneyTotal);
				weightTotal = weight.add(weightTotal);
			}
			StringUtil.setTextForView(allMoney, moneyTotal.toString());
			StringUtil.setTextForView(allWeight, weightTotal.toString());
			StringUtil.setTextForView(allNum, numTotal.toString());
		} else {
			StringUtil.setTextForView(allMoney, "0");
			StringUtil.setTextForView(allWeight, "0");
			StringUtil.setTextForView(allNum, "0");
		}

	}

	private void saveOrder() {
		Map<String, Object> param = new HashMap<String, Object>();
		String record = null;
		try {
			// A serialisation failure is only logged, leaving record null, and the request still
			// goes out with that value.
			record = ObjectMapperFactory.getInstance().writeValueAsString(info);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		param.put("record", record);
		// The order is sent as a single "record" parameter holding the JSON. On success, the
		// server message is shown and the screen closes through finishWithNeedRefresh; on failure,
		// the message is shown and the form stays open.
		NetTool.getInstance().request(String.class,
				"/dealerRiceBeanLibrary/insertDealerOrder", param,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> result,
							NetTool.NetAsyncTask netAsyncTask) {

						CommonToast.commonToast(RiceAndBeanPurActivity.this,
								result.getMsg());
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> result,
							NetTool.NetAsyncTask netAsyncTask) {
						CommonToast.commonToast(RiceAndBeanPurActivity.this,
								result.getMsg());
					}
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	protected void queryAddressInfo() {
		Map<String, Object> param = new HashMap<String, Object>();

		// Requests one page of up to 100 addresses; when startPage is 1, the stored list is
		// cleared before the new page is added.
		param.put("startPage", startPage);
		param.put("pageSize", 100);

		NetTool.getInstance().request(OtoReceivingAddressModel.class,
				"/otoReceivingAddress/queryList", param,
				new NetToolCallBackWithPreDeal<OtoReceivingAddressModel>(this) {
					@Override
					public void success(
							ConnResult<OtoReceivingAddressModel> result,
							NetTool.NetAsyncTask netAsyncTask) {
						if (result.isSuccess()) {
							if (startPage == 1) {
								addressList.clear();
							}
							addressList.addAll(result.getObj().getList());
						}

						// If several addresses have state 1, each overwrites the shown text and
						// id, so the last one in list order wins; if none has state 1, the first
						// address is used.
						if (addressList.size() != 0) {
							// 优先使用默认地址，没有默认地址时使用第一个
							boolean hasDefault = false;
							for (OtoReceivingAddressVo item : addressList) {
								if (item.getState() == 1) {
									address.setText(item.getProvinceName()
											+ item.getCityName()
											+ item.getCountyName()
											+ item.getAddress());
									addressId = item.getId();
									hasDefault = true;
								}
							}

							if (!hasDefault) {
								address.setText(addressList.get(0)
										.getProvinceName()
										+ addressList.get(0).getCityName()
										+ addressList.get(0).getCountyName()
										+ addressList.get(0).getAddress());
								addressId = addressList.get(0).getId();
							}
						} else {
							// With no addresses the text is blanked, but addressId keeps any
							// earlier value.
							address.setText("");
						}

					}

					@Override
					public void fail(
							ConnResult<OtoReceivingAddressModel> result,
							NetTool.NetAsyncTask netAsyncTask) {
					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

}
