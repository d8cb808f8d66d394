/*
 * Collects the details of an incoming delivery record (chosen product batches, seller, vehicle
 * type, plate number, driver and departure time) and sends it to the server as JSON, either
 * creating a record or editing an existing one. A caller opens it through enterIn with an optional
 * RegisterInfoVO; when one is passed, initView fills the form from it and switches to edit mode.
 * Batches, seller and plate come back from child screens through onActivityResult, while vehicle
 * type and driver are picked in list dialogs. checkInfo merges this field state into the shared
 * info object and chooses the POST or PUT request by whether that object already has an id.
 */
package com.lanbelio.business.activity.intoplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanbelio.business.activity.intoplay.adpter.SelectBatchesAdapter;
import com.lanbelio.business.activity.purchaseinput.activity.AllDealerActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealerManage.DealerChildAccount;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewIntoActivity extends BaseActivity implements
		DateTimePickListener {
	/**
	 * Set only when initView loaded an existing record; forwarded to the batch picker so it lists
	 * the record's own batches together with the server's page.
	 */
	private boolean edit;
	@InjectView(id = R.id.add_batch)
	private Button addBatch;
	@InjectView(id = R.id.start_transport)
	private Button startTransport;
	@InjectView(id = R.id.save)
	private Button save;
	@InjectView(id = R.id.product_pici)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.start_time)
	private TextView start_time;
	/**
	 * Departure time parsed from the picker's text in pickOk.
	 */
	private Date gotime;
	@InjectView(id = R.id.go_time)
	private LinearLayout go_time;
	// 车牌号
	private String newCarNum;
	@InjectView(id = R.id.driver_layout)
	private LinearLayout driverLayout;
	@InjectView(id = R.id.choose_province)
	private LinearLayout chooseProvince;
	// 卖家
	@InjectView(id = R.id.dealer_names)
	private TextView dealerName;
	@InjectView(id = R.id.dealer_layout)
	private LinearLayout dealerLayout;
	// 车辆类型
	@InjectView(id = R.id.choose_type)
	private LinearLayout chooseType;
	@InjectView(id = R.id.car_type)
	private TextView car_type;
	@InjectView(id = R.id.province_short)
	private TextView carNumber;
	@InjectView(id = R.id.driver_name)
	private TextView driver_name;
	/**
	 * accountList and driverList are parallel: entry i of driverList is the name of account i, so
	 * a dialog position selects the matching account.
	 */
	private List<DealerChildAccount> accountList = new ArrayList<DealerChildAccount>();
	private List<String> driverList = new ArrayList<String>();
	public static final int DRIVERTYPE = 2;// 司机子账号
	/**
	 * Seller chosen through AllDealerActivity; 0 means none chosen, which blocks adding batches
	 * for non-dealer roles and leaves the dealer of the record untouched in checkInfo.
	 */
	private long dealerId;
	private SelectBatchesAdapter adapter;
	private List<String> carTypeLabels = new ArrayList<String>();
	/**
	 * Replaced as a whole by the picker's result, so every method reads the field afresh instead
	 * of keeping a reference to it.
	 */
	private List<ProductBatch> list = new ArrayList<ProductBatch>();// 存放选择的批次
	/**
	 * Batches of the record being edited, kept apart from list so the picker can put them back at
	 * the top of its first page.
	 */
	private List<ProductBatch> resultList = new ArrayList<ProductBatch>();
	private String formatDate = "yyyy-MM-dd HH:mm";
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Null until a type is picked; checkInfo only overwrites the record's type when it is set, so
	 * an edited record keeps its stored type.
	 */
	private Short carType;
	private List<Dict> carTypeList;
	private DealerChildAccount childAccount;
	/**
	 * Null for a new record until checkInfo creates it; a non-null id on it selects the edit
	 * request instead of the insert.
	 */
	private RegisterInfoVO info;// 填写信息
	private List<String> provinceStr = new ArrayList<String>();// 存放所有省份简称字符

	/**
	 * A null bean gives an empty form, because initView then reads no "detail" extra; the result
	 * returns to the caller under request code TOINTOPLAYEDIT.
	 */
	public static void enterIn(Activity conext, RegisterInfoVO bean) {
		Intent intent = new Intent(conext, AddNewIntoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("detail", bean);
		intent.putExtras(bundle);
		conext.startActivityForResult(intent, ConstantsFlag.TOINTOPLAYEDIT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_new_into);
	}

	@Override
	protected void setOnClickListener() {
		addBatch.setOnClickListener(this);
		startTransport.setOnClickListener(this);
		save.setOnClickListener(this);
		chooseProvince.setOnClickListener(this);
		chooseType.setOnClickListener(this);
		driverLayout.setOnClickListener(this);
		go_time.setOnClickListener(this);
		dealerLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ConstantsFlag.BATCH_RETURN_TO_INTIPLAY:// 选择批次结果
			if (resultCode == Activity.RESULT_OK) {
				// The picker starts from the current selection ("haschoose") and returns it
				// complete, so its result replaces list instead of being merged.
				list = (List<ProductBatch>) data.getSerializableExtra("batch");
			}
			// Runs even when the picker was cancelled; rebuilding the adapter is what makes a
			// reassigned list visible.
			showDetail();
			break;
		case ConstantsFlag.GOTO_ADDDEALINFO:// 选择卖家结果
			if (resultCode == Activity.RESULT_OK) {
				// Defaults to 0 when the extra is missing, which keeps the "no seller" meaning.
				dealerId = data.getLongExtra("dealId", 0);
				// 卖家名字
				String dealername = data.getStringExtra("dealName");
				dealerName.setText(dealername);
			}
			break;
		case ConstantsFlag.CHOOSE_CAR_NUMBER:// 选择车辆信息回调
			if (resultCode == Activity.RESULT_OK) {
				newCarNum = data.getStringExtra("newCarNum");
				carNumber.setText(newCarNum);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.choose_province:// 选择车牌
			startActivityForResult(new Intent(AddNewIntoActivity.this,
					ChooseCarInfoActivity.class), ConstantsFlag.CHOOSE_CAR_NUMBER);
			break;
		case R.id.go_time:
			setDate();
			break;
		case R.id.add_batch:// 添加批次
			// Dealer accounts pick from their own batches and need no seller; other roles must
			// choose a seller first, and its id goes along as "dealId".
			if (AppRoleSet.isDeal()) {
				Intent intent = new Intent(this, AddProductBatchActivity.class);
				intent.putExtra("addNewIntoplay", true);
				intent.putExtra("haschoose", (Serializable) list);
				intent.putExtra("resultList", (Serializable) resultList);
				intent.putExtra("edit", edit);
				startActivityForResult(intent, ConstantsFlag.BATCH_RETURN_TO_INTIPLAY);
			} else {
				if (dealerId == 0) {
					CommonToast.commonToast(this, "请先选择卖家");
				} else {
					Intent intent = new Intent(this, AddProductBatchActivity.class);
					intent.putExtra("addNewIntoplay", true);
					intent.putExtra("haschoose", (Serializable) list);
					intent.putExtra("resultList", (Serializable) resultList);
					intent.putExtra("edit", edit);
					intent.putExtra("dealId", dealerId);
					startActivityForResult(intent, ConstantsFlag.BATCH_RETURN_TO_INTIPLAY);
				}
			}
			break;
		case R.id.save:
			checkInfo();
			break;
		case R.id.dealer_layout:// 选择卖家
			Intent intent = new Intent(this, AllDealerActivity.class);
			intent.putExtra("typeStr", "经销商");
			intent.putExtra("type", 1);
			startActivityForResult(intent, ConstantsFlag.GOTO_ADDDEALINFO);
			break;
		case R.id.start_transport:// 开始运送
			break;
		case R.id.choose_type:// 选择车辆类型
			setCarType();
			break;
		case R.id.driver_layout:// 选择司机
			getDriverAccount();
			break;
		}
	}

	/** 检查输入信息 **/
	public void checkInfo() {
		// An empty selection stops here, before info is created or anything is sent.
		if (list.size() == 0) {
			CommonToast.commonToast(this, "您还没有产品批次");
			return;
		}
		if (info == null) {
			info = new RegisterInfoVO();
		}
		info.setBatchs(list);
		info.setState((short) 1);
		if (carType != null) {
			info.setCarType(carType);
		}
		info.setCarNumber(newCarNum);

		// A dealer is recorded as its own logged-in account; other roles use the chosen seller,
		// and if none was chosen an edited record keeps its stored dealer.
		if (AppRoleSet.isDeal()) {
			info.setDealerId(WorkApplication.getmSpUtil().getModel().getId());
		} else if (dealerId != 0) {
			info.setDealerId(dealerId);
		}
		// Defaults to 1 only when absent, so an edited record keeps its transfer state.
		if (info.getTransferState() == null) {
			info.setTransferState((short) 1);
		}
		// Driver fields are only overwritten when a driver was picked on this screen.
		if (childAccount != null) {
			info.setDriverName(childAccount.getName());
			info.setDriverPhone(childAccount.getPhone());
			info.setDriverId(childAccount.getId());
		}
		// No id means the record was never saved, so it is inserted by POST; otherwise it is
		// updated by PUT.
		if (info.getId() == null) {
			submitInfo();
		} else {// 编辑状态下，提交数据
			putEditInfo();
		}
	}

	/** 提交信息 **/
	public void submitInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		String recordJson = null;
		ObjectMapper mapper = ObjectMapperFactory.getInstance();
		try {
			// If serialization throws, the trace is printed and "record" is sent as null.
			recordJson = mapper.writeValueAsString(info);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		map.put("record", recordJson);
		NetTool.getInstance().request(String.class,
				"/registerInfos/insertProductRegisterInfos", map,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> t, NetTool.NetAsyncTask tack) {
						CommonToast.commonToast(AddNewIntoActivity.this, "提交成功");
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> t, NetTool.NetAsyncTask tack) {
					}
				}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	/** 编辑信息提交数据 **/
	public void putEditInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		String recordJson = null;
		ObjectMapper mapper = ObjectMapperFactory.getInstance();
		try {
			recordJson = mapper.writeValueAsString(info);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		map.put("record", recordJson);
		NetTool.getInstance().request(String.class,
				"/registerInfos/editProductRegisterInfos", map,
				new NetToolCallBackWithPreDeal<String>(this) {
					@Override
					public void success(ConnResult<String> t, NetTool.NetAsyncTask tack) {
						CommonToast.commonToast(AddNewIntoActivity.this, "编辑成功");
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> t, NetTool.NetAsyncTask tack) {
					}
				}, HttpUtil.HsltHttpRequestMethod.PUT);
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("新增进场");
		info = (RegisterInfoVO) getIntent().getSerializableExtra("detail");
		if (info != null) {
			showTopTitle("进场信息编辑");
			// list receives the same batch objects but is a separate list, so changing the
			// selection leaves resultList as it was.
			resultList = info.getBatchs();
			list.addAll(resultList);
			edit = true;
			showDetail();
			StringUtil.setTextForView(driver_name, info.getDriverName());
			StringUtil.setTextForView(car_type, info.getCarTypeName());
			String carNum = info.getCarNumber();
			// Copying the plate into newCarNum lets checkInfo resend the stored plate unless a new
			// one is chosen.
			if (info.getCarNumber() != null) {
				newCarNum = carNum;
				StringUtil.setTextForView(carNumber, carNum);
			}
		}
		// carTypeLabels holds the labels in the same order as carTypeList, so a dialog position maps back
		// to the dictionary entry.
		carTypeList = WorkApplication.getmSpUtil().getDictInfo().getCarType();
		if (carTypeList != null && carTypeList.size() > 0) {
			for (int i = 0; i < carTypeList.size(); i++) {
				carTypeLabels.add(carTypeList.get(i).getLabel());
			}
		}
		// 经销商员工控制可视权
		if (AppRoleSet.isEmploee() || AppRoleSet.isManage()) {
			dealerLayout.setVisibility(View.VISIBLE);
		} else {
			dealerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void reload() {
	}

	// 选择车辆类型
	public void setCarType() {
		ListDialogUtil.showMsgDialog("请选择车辆类型", carTypeLabels, this,
				new ListDialogListener() {
					@Override
					public void click(int position) {
						try {
							car_type.setText(carTypeLabels.get(position));
							// The dialog position indexes carTypeList directly, relying on
							// carTypeLabels being built in the same order; the numeric dictionary
							// value is narrowed to short. Any exception is printed and the dialog
							// is still dismissed.
							carType = carTypeList.get(position).getValue()
									.shortValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ListDialogUtil.dismissDialog();
					}
				});
	}

	// 展示产品批次
	public void showDetail() {
		// A new adapter is built on each call instead of notifying the old one, because
		// onActivityResult may have replaced list with a different object.
		adapter = new SelectBatchesAdapter(this, list, (short) 0);
		listView.setAdapter(adapter);
	}

	/** 获取司机账号 **/
	public void getDriverAccount() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Driver accounts are looked up under the logged-in account's id with type DRIVERTYPE (2),
		// not under the chosen seller.
		map.put("dealerId", WorkApplication.getmSpUtil().getModel().getId());
		map.put("type", DRIVERTYPE);
		NetTool.getInstance().request(List.class,
				"/dealerChildAccount/getDealerChildAccount", map,
				new NetToolCallBackWithPreDeal<List>(this) {
					@Override
					public void success(ConnResult<List> t, NetTool.NetAsyncTask tack) {
						// The body is parsed by the named JsonParseDemo method
						// "parseChildAccount"; driverList is cleared and rebuilt each time so it
						// stays aligned with accountList.
						accountList = t.getObj();
						driverList.clear();
						if (accountList.size() > 0) {
							for (int i = 0; i < accountList.size(); i++) {
								driverList.add(accountList.get(i).getName());
							}
							showChooseDriver();
						} else {
							CommonToast.commonToast(AddNewIntoActivity.this,
									"您暂时还没有司机子账号");
						}
					}

					@Override
					public void fail(ConnResult<List> t, NetTool.NetAsyncTask tack) {
					}
				}, JsonParseDemo.class, "parseChildAccount",
				HttpUtil.HsltHttpRequestMethod.GET);
	}

	/** 选择司机账号 **/
	public void showChooseDriver() {
		ListDialogUtil.showMsgDialog("选择司机", driverList, this,
				new ListDialogListener() {
					@Override
					public void click(int position) {
						try {
							StringUtil.setTextForView(driver_name,
									driverList.get(position));
							childAccount = accountList.get(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
						ListDialogUtil.dismissDialog();
					}
				});
	}

	/** 设置日期 **/
	public void setDate() {
		// The picker opens preset to the current moment in formatDate, and pickOk receives the
		// chosen value as text in that layout.
		String date = new SimpleDateFormat(formatDate).format(new Date());
		DateTimePickDialogUtil dateTime = new DateTimePickDialogUtil(this, date);
		dateTime.setListener(this);
		dateTime.dateTimePicKDialog(true, true);
	}

	/** 日期回调函数 **/
	@Override
	public void pickOk(String date) {
		start_time.setText(date);
		// The displayed text is parsed back into a Date by DateUtils.minuteToDate.
		gotime = DateUtils.minuteToDate(date);
	}
}
