/*
 * Lets the user create a new customer receiving address or edit and delete an existing one.
 * initView fills the form from an address passed in the intent, then asks the server for the
 * top-level region list to find the id of 中国. After that, tapping province, city and county calls
 * getDistrictInfo with the parent level's id. Its response is shown in a picker through setValue,
 * whose choice sets that level's id and clears the levels below it. veryData checks the form and
 * copies it into otoReceivingAddress, and sendInfo posts it to the create or update endpoint
 * chosen by label.
 */
package com.lanbelio.business.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.beanProducts.OtoReceivingAddress;
import com.lanbelio.model.system.DistrictInfo;
import com.lanbelio.modelVO.beanProducts.OtoReceivingAddressVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户收货地址编辑
 */
public class CustomerReceiveAddressEditActivity extends BaseActivity{
	@InjectView(id=R.id.name)
	private EditText name;
	@InjectView(id=R.id.phone)
	private EditText phone;
	@InjectView(id=R.id.choose_province)
	private LinearLayout chooseProvince;
	@InjectView(id=R.id.choose_city)
	private LinearLayout chooseCity;
	@InjectView(id=R.id.choose_county)
	private LinearLayout chooseCounty;
	@InjectView(id=R.id.province)
	private TextView province;
	@InjectView(id=R.id.city)
	private TextView city;
	@InjectView(id=R.id.county)
	private TextView county;
	@InjectView(id=R.id.detail_address)
	private EditText detailAddress;
	@InjectView(id=R.id.check_ok)
	private CheckBox okCheck;
	@InjectView(id=R.id.check_no)
	private CheckBox noCheck;
	@InjectView(id=R.id.save)
	private Button button;
	/**
	 * Built by veryData and sent as the request body, whereas otoReceivingAddressVo holds the
	 * address passed in for editing. Its id and client id are reused for update and delete.
	 */
	private OtoReceivingAddress otoReceivingAddress = new OtoReceivingAddress();
	private OtoReceivingAddressVo otoReceivingAddressVo = new OtoReceivingAddressVo();
	/**
	 * Read from the intent in initView: true makes sendInfo create a new address, false makes it
	 * update the one passed in.
	 */
	private boolean label = false;
	/**
	 * A null id means that level has not been chosen yet. veryData refuses to save until province,
	 * city and county are all set, and choosing a level in setValue nulls the ids of the levels
	 * below it.
	 */
	private Long provinceId,cityId,countyId,countryId;
	private List<DistrictInfo> countryList = new ArrayList<DistrictInfo>();
	private List<DistrictInfo> provinceList = new ArrayList<DistrictInfo>();
	private List<DistrictInfo> cityList = new ArrayList<DistrictInfo>();
	private List<DistrictInfo> areaList = new ArrayList<DistrictInfo>();
	/**
	 * Names for the picker dialog, kept in the same order as the level list they came from, so a
	 * dialog position indexes both lists.
	 */
	private List<String> regionNameList = new ArrayList<String>();
	private String chooseLable;
	/**
	 * choosewho holds the view id of the level whose list was last requested. The shared response
	 * handler takes it when the request is sent and sets it back before showing a list, which the
	 * dialog callback switches on, so it must be set before every getDistrictInfo call.
	 */
	private int choosewho,choosePosition;
	private final String COUNTRY_STRING = "- 国家 -";
	private final String PROVINCE_STRING = "- 省 -";
	private final String CITY_STRING = "- 市 -";
	private final String COUNTY_STRING = "- 县 -";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_receive_address_edit);
    }
    @Override
    protected void setOnClickListener() {
        button.setOnClickListener(this);
        chooseProvince.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        chooseCounty.setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }
    
    
	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			veryData();
			break;
		case R.id.choose_country:
			choosewho = v.getId();
			// A parent id of 0 requests the top-level list, the one whose entries are searched for
			// 中国.
			getDistrictInfo(0l);
			break;
		case R.id.choose_province:
			choosewho = v.getId();
			// Provinces are the children of countryId, which is resolved only by the country
			// request sent from initView; provinces can't be picked before it arrives.
			if (countryId == null) {
				CommonToast.commonToast(this, "正在获取地区信息，请稍后再试");
			} else {
				getDistrictInfo(countryId);
			}
			break;
		case R.id.choose_city:
			choosewho = v.getId();
			if(provinceId == null){
				CommonToast.commonToast(this, "请先选择省");
				return;
			}
			getDistrictInfo(provinceId);
			break;
		case R.id.choose_county:
			choosewho = v.getId();
			if(cityId == null){
				CommonToast.commonToast(this, "请先选择市");
				return;
			}
			getDistrictInfo(cityId);
			break;
		case R.id.delete:
			delete();
			break;
		default:
			break;
		}
	}
    
	@Override
	protected void initView() {
	    // The title goes to the top bar, the "info" bundle carries an existing address under
	    // "value", and label picks create or update.
	    String title = getIntent().getStringExtra("title");
	    Bundle bundle = getIntent().getBundleExtra("info");
	    label = getIntent().getBooleanExtra("label", false);
	    // Delete is offered only when an existing address was passed in, since delete() sends that
	    // address's id.
	    findViewById(R.id.delete).setVisibility(bundle != null ? View.VISIBLE : View.GONE);
        if(bundle != null){
        	otoReceivingAddressVo = (OtoReceivingAddressVo) (bundle.getSerializable("value"));
        	name.setText(otoReceivingAddressVo.getName());
        	phone.setText(otoReceivingAddressVo.getPhone());
        	province.setText(otoReceivingAddressVo.getProvinceName());
        	city.setText(otoReceivingAddressVo.getCityName());
        	county.setText(otoReceivingAddressVo.getCountyName());
        	detailAddress.setText(otoReceivingAddressVo.getAddress());
        	// Any state other than the NO constant is shown as the OK box checked.
        	if(otoReceivingAddressVo.getState()==ConstantsFlag.OTO_RECEIVE_ADDRESS_STATE_NO){
        		okCheck.setChecked(false);
        		noCheck.setChecked(true);
        	}else{
        		noCheck.setChecked(false);
        		okCheck.setChecked(true);
        	}
        	// Copying the stored ids lets the user save an unchanged region without picking it
        	// again.
        	provinceId = otoReceivingAddressVo.getProvince();
        	cityId = otoReceivingAddressVo.getCity();
        	countyId = otoReceivingAddressVo.getCounty();
        }
        showTopBack();
        showTopTitle(title);
        // Together the two listeners keep exactly one box checked by setting the other box to the
        // opposite state. setChecked calls a listener only on a real change, so unticking OK ticks
        // NO, whose listener sets OK to false, which it already is, and the chain stops.
        okCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(okCheck.isChecked()){
					noCheck.setChecked(false);
				}else{
					noCheck.setChecked(true);
				}
			}
		});
        noCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(noCheck.isChecked()){
					okCheck.setChecked(false);
				}else{
					okCheck.setChecked(true);
				}
			}
		});
        
        // Load the country list first to resolve the id used for provinces
        choosewho = R.id.choose_country;
        getDistrictInfo(0l);
		
	}
    @Override
    protected void reload() {
        
    }

    protected void veryData() {
    	// Fields are checked in on-screen order; the first empty one shows a toast and nothing is
    	// sent. Only empty text is rejected, so a value of spaces passes.
    	if(name.getText().toString()==null||"".equals(name.getText().toString())){
    		CommonToast.commonToast(this, "姓名不能为空！");
    	}else if(phone.getText().toString()==null||"".equals(phone.getText().toString())){
    		CommonToast.commonToast(this, "电话不能为空！");
    	}else if(provinceId==null){
    		CommonToast.commonToast(this, "省份不能为空！");
    	}else if(cityId==null){
    		CommonToast.commonToast(this, "城市不能为空！");
    	}else if(countyId==null){
    		CommonToast.commonToast(this, "县不能为空！");
    	}else if(detailAddress.getText().toString()==null||"".equals(detailAddress.getText().toString())){
    		CommonToast.commonToast(this, "详细地址不能为空！");
    	}else{
    		// The OK box maps to the OK state; since the listeners keep one box checked, an
    		// unchecked OK means NO.
    		if(okCheck.isChecked()){
    			otoReceivingAddress.setState(ConstantsFlag.OTO_RECEIVE_ADDRESS_STATE_OK);
    		}else{
    			otoReceivingAddress.setState(ConstantsFlag.OTO_RECEIVE_ADDRESS_STATE_NO);
    		}
    		otoReceivingAddress.setName(name.getText().toString());
    		otoReceivingAddress.setPhone(phone.getText().toString());
    		otoReceivingAddress.setProvince(provinceId);
    		otoReceivingAddress.setCity(cityId);
    		otoReceivingAddress.setCounty(countyId);
    		otoReceivingAddress.setAddress(detailAddress.getText().toString());
    		sendInfo();
    	}
	}
    
    protected void sendInfo() {
    	String url;

    	// A new address goes to the create path; an edit goes to the update path and carries the
    	// original id and client id so the server can match the record.
    	if(label){
    		url = "/otoReceivingAddress";
    	}else{
    		url = "/otoReceivingAddress/updateinfo";
    		otoReceivingAddress.setId(otoReceivingAddressVo.getId());
    		otoReceivingAddress.setClientId(otoReceivingAddressVo.getClientId());
    	}
		Map<String, Object> params = new HashMap<String, Object>();
		// The content type is set on the shared HttpUtil instance before the request, so the
		// address in "body" is sent as JSON.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", otoReceivingAddress);
		NetTool.getInstance().request(String.class,url, params, new NetToolCallBackWithPreDeal<String>(getActivity()) {
			
			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				// Only a successful result closes the screen. A refusal from the server keeps the
				// form open with the server's message.
				if(result.isSuccess()){
					CommonToast.commonToast(getActivity(),"操作成功");
					finish();
				}else{
					CommonToast.commonToast(getActivity(), result.getMsg());
				}
			}
			
			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(getActivity(), result.getMsg());
			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
    	
	}
	
    /**
     * Requests the children of parentId from "/region" and parses them with
     * JsonParseDemo.parseDistrictInfo. The response is stored as the list for the level that was
     * tapped, and its names are shown in a picker, except for the country level, which only sets
     * countryId.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public void getDistrictInfo(final Long parentId){
		// Copied into a final local so the callback knows which level it answers even if choosewho
		// changes while the request runs.
		final int who = choosewho;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("parentId",parentId);
		NetTool.getInstance().request(List.class,"/region", params, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
            	List<DistrictInfo > list =  new ArrayList<DistrictInfo>();
            	// Dispatched on the field tapped when the request was sent, not on a later tap.
            	switch (who) {
				case R.id.choose_country:
					countryList = result.getObj();
					// Every entry is scanned. If several are named 中国 the last one wins, and if
					// none is, countryId stays null.
					if(countryList.size()>0){
						for(DistrictInfo di:countryList){
							if(di.getRegionName().equals("中国")){
								countryId = di.getId();
							}
						}
					}
					break;
				case R.id.choose_province:
					provinceList = result.getObj();
					list.addAll(provinceList);
					break;
				case R.id.choose_city:
					cityList = result.getObj();
					list.addAll(cityList);
					break;
				case R.id.choose_county:
					areaList = result.getObj();
					list.addAll(areaList);
					break;
				default:
					break;
				}
            	// Cleared on every response, so a country response leaves it empty instead of
            	// showing the previous level's names.
            	regionNameList.clear();
            	if(list.size()>0){
				 for(int i=0;i<list.size();i++){
					 regionNameList.add(list.get(i).getRegionName());
				 }
            	}
            	// choosewho is restored here because another tap may have changed it while this
            	// request was running, and setValue's callback switches on it.
            	if(who != R.id.choose_country){
            		choosewho = who;
            		setValue(regionNameList);
            	}
            
            }
            
            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
            }
        },JsonParseDemo.class, "parseDistrictInfo", HttpUtil.HsltHttpRequestMethod.GET);
	}
    
    
	/**
	 * Shows the names in a picker. The chosen position is applied to the level list named by
	 * choosewho, so it relies on list being in the same order as that level's list.
	 */
	private void setValue(final List<String> list) {
		 
	        ListDialogUtil.showMsgDialog("请选择",list,this,new ListDialogListener() {
	            @Override
	            public void click(int position) {
	            	try{
            		chooseLable = list.get(position);
            		choosePosition = position;
            		switch (choosewho) {
					case R.id.choose_province:
						provinceId = provinceList.get(choosePosition).getId();
						province.setText(chooseLable);
						// A new province resets city and county to placeholders and nulls their
						// ids, so a city from the old province can't be saved under the new one.
						city.setText(CITY_STRING);
						cityId = null;
						county.setText(COUNTY_STRING);
						countyId = null;
						break;
					case R.id.choose_city:
						cityId = cityList.get(choosePosition).getId();
						city.setText(chooseLable);
						// A new city clears only the county; the province is kept.
						county.setText(COUNTY_STRING);
						countyId = null;
						break;
					case R.id.choose_county:
						countyId = areaList.get(choosePosition).getId();
						county.setText(chooseLable);
						break;
					default:
						break;
					}
            		}catch(Exception e){
            			e.printStackTrace();
            		}
	            	ListDialogUtil.dismissDialog();
	            }
	        });
	    }
    
    protected void delete() {
		Map<String,Object> params = new HashMap<String, Object>();
		// Deletes by the id of the address passed in through the intent, using an HTTP DELETE on
		// the same path that creates addresses.
		params.put("addressId", otoReceivingAddressVo.getId());
		NetTool.getInstance().request(String.class, "/otoReceivingAddress", params, new NetToolCallBackWithPreDeal<String>(getActivity()) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
            	if(result.isSuccess()){
            		CommonToast.commonToast(getActivity(),"操作成功");
            		finish();
            	}else{
         		   CommonToast.commonToast(getActivity(),result.getMsg());
            	}
            }
            
            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
         	   CommonToast.commonToast(getActivity(),result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.DELETE);
	}
}
