/*
 * Collects farmer entries for a purchase record and returns them to the screen that opened it. The
 * caller passes three lists. Farmers typed in here are added to newfarmerList, and farmers picked
 * on HistoryFarmersActivity replace oldfarmerList. The shown list is rebuilt each time as the new
 * entries followed by the old ones. Units are fetched from the server into two index-aligned
 * lists, so a dialog position maps to a unit id. Saving puts all three lists back as extras with
 * RESULT_OK and closes the screen.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.purchaseinput.adapter.FarmerAdapter;
import com.lanbelio.business.bean.product.MyUnitModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productmanage.FarmerInfo;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFarmersActivity extends BaseActivity {

	@InjectView(id = R.id.farmers_unit)
	private TextView farmersUnit;
	@InjectView(id = R.id.farmers_name)
	private EditText farmersName;
	@InjectView(id = R.id.farmers_phone)
	private EditText farmersPhone;
	@InjectView(id = R.id.farmers_idcardnum)
	private EditText eidcard;
	@InjectView(id = R.id.farmers_num)
	private EditText farmersNum;
	@InjectView(id = R.id.save_farmers)
	private Button saveFarmers;
	@InjectView(id = R.id.add_farmer)
	private TextView addFarmer;
	@InjectView(id = R.id.listview_farmers)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.history_farmer)
	private TextView historyFarmer;

	/**
	 * Set by the unit dialog and left null until a unit is picked; it is not cleared after a
	 * farmer is added, so later entries reuse the same unit.
	 */
	private Long unitId;

	/**
	 * Unit names kept in the same order as unitlist; position i in the dialog is unitlist.get(i).
	 */
	private List<String> unitStrList=new ArrayList<String>();
	private List<ProductUnit> unitlist=new ArrayList<ProductUnit>();
	/**
	 * Page size for the unit request; only the first page of up to 100 units is requested.
	 */
	private static final int MAXNUM=100;
	private String unitName;
	private FarmerAdapter adapter;
	/**
	 * The list the adapter displays, always rebuilt as newfarmerList followed by oldfarmerList.
	 */
	private List<FarmerInfo> showList=new ArrayList<FarmerInfo>();
	private List<FarmerInfo> newfarmerList=new ArrayList<FarmerInfo>();//需要新增的农户信息
	private List<FarmerInfo> oldfarmerList=new ArrayList<FarmerInfo>();//历史农户信息
	/**
	 * Weight parsed from farmersNum by myTextWatcher; it is null while the field is empty.
	 */
	private BigDecimal productNum;;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_farmers);
	}

	@Override
	protected void setOnClickListener() {
		saveFarmers.setOnClickListener(this);
		farmersUnit.setOnClickListener(this);
		addFarmer.setOnClickListener(this);
		historyFarmer.setOnClickListener(this);

	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.save_farmers://将添加的信息返回
					Intent in = new Intent();
					// The caller reads the results back under the same three keys it used to pass
					// the lists in.
					in.putExtra("newfarmer",(Serializable)newfarmerList);
					in.putExtra("oldfarmer",(Serializable)oldfarmerList);
					in.putExtra("farmer",(Serializable)showList);
					setResult(RESULT_OK, in);
					finish();
			break;

		case R.id.farmers_unit:
			chooseUnit();
			break;

		case R.id.add_farmer:
			hideDefaultSoftInput();
			addFarmer();
			break;
			case R.id.history_farmer://查看历史农户信息
				Intent intent = new Intent(this,HistoryFarmersActivity.class);
				// Sends the current history picks so the history screen can start from them; the
				// updated picks come back under the same key.
				intent.putExtra("hasChoose",(Serializable)oldfarmerList);
				startActivityForResult(intent,ConstantsFlag.HISTORY_FARMERS);
				break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case ConstantsFlag.HISTORY_FARMERS:
				if (resultCode== RESULT_OK) {
					// The returned selection replaces the old list entirely, and the shown list is
					// then rebuilt in new-then-old order.
					oldfarmerList=(List<FarmerInfo>)data.getSerializableExtra("hasChoose");
					showList.clear();
					showList.addAll(newfarmerList);
					showList.addAll(oldfarmerList);
					if (adapter!=null) {
						adapter.notifyDataSetChanged();
					}else{
						adapter=new FarmerAdapter(this, showList, unitlist,unitStrList,newfarmerList,oldfarmerList);
						listView.setAdapter(adapter);
					}
				}
				break;
		}

	}

	/**
	 * The picked position indexes both unit lists. Any exception from the lookup is printed, and
	 * the dialog is still dismissed.
	 */
	public void chooseUnit(){
		ListDialogUtil.showMsgDialog("单位选择", unitStrList, this,
				new ListDialogListener(){
			@Override
			public void click(int position) {
				try {
					unitName=unitStrList.get(position);
					farmersUnit.setText(unitName);
					unitId=unitlist.get(position).getId();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();

			}});
	}

	/**
	 * Name and phone are required, and the phone must be exactly 11 characters, so a 10-digit
	 * "1380013800" is rejected. The ID card number is optional but, if given, must be 15 or 18
	 * characters long. Unit and weight come from the last unit pick and from productNum.
	 */
	public void addFarmer(){
		String name = farmersName.getText().toString().trim();
		String phone=farmersPhone.getText().toString().trim();
		String idCard = eidcard.getText().toString().trim();
		if (StringUtils.isNull(name)) {
			CommonToast.commonToast(this, "请输入农户姓名");
			return;
		}
		if (StringUtils.isNull(phone)) {
			CommonToast.commonToast(this, "请输入农户电话");
			return;
		}
		if (phone.length()!=11) {
			CommonToast.commonToast(this, "农户电话不足11位");
			return;
		}
		if (!StringUtils.isNull(idCard)) {
			if (!checkIdCard(idCard.length())) {
				CommonToast.commonToast(this, "请输入15或18位身份证号");
				return;
			}
		}
		FarmerInfo info=new FarmerInfo();
		info.setName(name);
		info.setPhone(phone);
		info.setIdCard(idCard);
		info.setUnit(unitId);
		info.setWeight(productNum);
		newfarmerList.add(info);
		showList.clear();
		showList.addAll(newfarmerList);
		showList.addAll(oldfarmerList);
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}else{
			adapter=new FarmerAdapter(this, showList, unitlist,unitStrList,newfarmerList,oldfarmerList);
			listView.setAdapter(adapter);
		}
		// Clearing farmersNum fires myTextWatcher with empty text, which resets productNum to null
		// before the next entry.
		farmersName.setText(null);
		farmersPhone.setText(null);
		farmersNum.setText(null);
		eidcard.setText(null);
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("农户信息");
		Intent in = getIntent();
		// addFarmer and onActivityResult call add and clear on these lists, so the starting intent
		// needs to carry all three extras.
		showList = (List<FarmerInfo>) in.getSerializableExtra("farmer");
		newfarmerList= (List<FarmerInfo>) in.getSerializableExtra("newfarmer");
		oldfarmerList= (List<FarmerInfo>) in.getSerializableExtra("oldfarmer");
		if (adapter!=null) {
			adapter.notifyDataSetChanged();
		}else{
			adapter=new FarmerAdapter(this, showList, unitlist,unitStrList,newfarmerList,oldfarmerList);
			listView.setAdapter(adapter);
		}
		// Keeps productNum in step with the quantity field as the user types.
		farmersNum.addTextChangedListener(new myTextWatcher(farmersNum));
		getUnitInfo();
		
	}


	@Override
	protected void reload() {
	}
	
	//获取产品单位
		public void getUnitInfo(){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("startPage", 1);
			map.put("pageSize",MAXNUM);
			NetTool.getInstance().request(MyUnitModel.class, "/registerInfos/getProdeuctUnit", map, new NetToolCallBackWithPreDeal<MyUnitModel>(this){

				@Override
				public void success(ConnResult<MyUnitModel> connResult,
						NetTool.NetAsyncTask netAsyncTask) {
					// The name list is rebuilt in the same order as the unit list, so dialog
					// positions keep mapping to the right unit ids.
					unitlist = connResult.getObj().getList();
					unitStrList.clear();
					if (unitlist!=null) {
						for (int j = 0; j < unitlist.size(); j++) {
							unitStrList.add(unitlist.get(j).getUnitName());
						}
					}
					if (adapter!=null) {
						adapter.notifyDataSetChanged();
					}else{
						adapter=new FarmerAdapter(AddFarmersActivity.this, showList, unitlist,unitStrList,newfarmerList,oldfarmerList);
						listView.setAdapter(adapter);
					}
				}

				@Override
				public void fail(ConnResult<MyUnitModel> connResult,
						NetTool.NetAsyncTask netAsyncTask) {

				}
				
			},HttpUtil.HsltHttpRequestMethod.GET);
		}
		
	/**
	 * Normalises the typed quantity to at most two decimal places and stores it in productNum.
	 * Each setText call here runs this watcher again with the corrected text.
	 */
	class myTextWatcher implements TextWatcher{
		
		private String point = ".";
		private Integer pointZero = 0;
		private Integer pointOne = 1;
		private final Integer pointTwo = 2;
		private final Integer pointThree = 3;
		public EditText unitEdit;
		

		public myTextWatcher(EditText unitEdit) {
			super();
			this.unitEdit = unitEdit;
		}

		public void afterTextChanged(Editable s) {
			String t = s.toString();
			// An empty field, or the literal text "null", clears productNum and skips parsing.
			if(t==null||"".equals(t)||"null".equals(t)){
				productNum=null;
				return;
			}
			if(t.contains(point)){//小数点后面超过两位
				// Digits after the point = length - 1 - index of the point. For "12.345", that is
				// 6-1-2 = 3 > 2, so the text is cut to substring(0, 5) = "12.34".
				if(t.length()-pointOne-t.indexOf(point)>pointTwo){
					String t1=t.subSequence(pointZero, t.indexOf(point)+pointThree).toString();
					unitEdit.setText(t1);
					t = t1;
					unitEdit.setSelection(t1.length());//设置光标的位置
				}
			}
			// A lone "." becomes "0.", with the cursor placed after the point.
			if(t.trim().substring(pointZero).equals(point)){//只输入了小数点时自动在前面+0
					t = "0"+t;
					unitEdit.setText(t);
					unitEdit.setSelection(pointTwo);
			}
			// A leading zero followed by anything other than a point collapses to "0": "05"
			// becomes "0", while "0.5" is kept.
			if(t.startsWith("0")&&t.trim().length()>pointOne){//第一位为“0”，长度大于1，第二个字符不为“.”了
				if(!t.substring(pointOne, pointTwo).equals(".")){
					t = t.subSequence(pointZero, pointOne).toString();
					unitEdit.setText(t);
					unitEdit.setSelection(pointOne);
				}
			}
			productNum=new BigDecimal(t);
		}

		public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

		}

		public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

		}
	}
		
	
	/**
	 * 校验身份证号长度
	 */
	private boolean checkIdCard(int idlength){
		// Only the length is checked: 15 or 18 characters pass whatever their content.
		if(idlength == 15 || idlength == 18){
			return true;
		}
		return false;
	}
	
}
