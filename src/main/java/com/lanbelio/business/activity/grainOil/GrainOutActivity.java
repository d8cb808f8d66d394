/*
 * Collects one outgoing grain sale, meaning the customer's name, phone and address plus a list of
 * product rows, and posts it to the server. The field list holds the rows and is shared by the row
 * adapter, by the checks in checkInfo, by the totals in showMoney and showWeight, and by
 * upLoadInfo. Saving runs checkInfo, which stops with a toast at the first missing or over-stock
 * value. It then runs upLoadInfo, which copies form text into outOrder and sends mGrainOutOrderVo.
 * Product names come from a stock list that is fetched on first demand and cached in mGrainLibrary
 * and mGrainLibraryStr, whose indexes line up.
 */
package com.lanbelio.business.activity.grainOil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.grainOil.adapter.GrainOilAdapter;
import com.lanbelio.business.bean.grainOil.GrainStockModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.grain.GrainLibrary;
import com.lanbelio.model.grain.GrainOutOrder;
import com.lanbelio.model.grain.GrainOutOrderDetail;
import com.lanbelio.modelVO.grain.GrainOutOrderVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrainOutActivity extends BaseActivity {
	private GrainOilAdapter adapter;
	@InjectView(id = R.id.total_money)  private TextView totalMoney;
	@InjectView(id = R.id.total_weight)  private TextView totalWeight;
	@InjectView(id = R.id.listView_size)  private ListViewWithMostHeight listViewSize;
	@InjectView(id = R.id.supplier_name)  private EditText supplierName;
	@InjectView(id = R.id.supplier_phone)  private EditText supplierPhone;
	@InjectView(id = R.id.detail_address_proverty)  private EditText detailAddress;
	@InjectView(id = R.id.save_input)  private Button saveInput;
	@InjectView(id = R.id.dealer_name)  private TextView dealerName;
	@InjectView(id = R.id.add_pro_info)  private Button addProInfo;
	
	/**
	 * Request body for the upload. Its outOrder is the same object as the field outOrder, so each
	 * save rewrites that one object.
	 */
	private GrainOutOrderVo mGrainOutOrderVo=new GrainOutOrderVo();
	/**
	 * Product rows in screen order; deleteProduct and chooseProductName take positions into this
	 * list.
	 */
	private List<GrainOutOrderDetail> list=new ArrayList<GrainOutOrderDetail>();
	private GrainOutOrder outOrder;
	
	/**
	 * Stock entries, empty until chooseProductName loads them. Entry i matches name i in
	 * mGrainLibraryStr, and the dialog choice relies on that.
	 */
	private List<GrainLibrary> mGrainLibrary=new ArrayList<GrainLibrary>();
	private List<String> mGrainLibraryStr=new ArrayList<String>();
	private static final double HUNDREDPOINT=1;
	
	/**
	 * Starts the form with one empty product row, and links this.outOrder into the order object so
	 * that upLoadInfo fills it through getOutOrder().
	 */
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.grain_out_item);
	    GrainOutOrderDetail detail=new GrainOutOrderDetail();
	    list.add(detail);
	    this.outOrder=new GrainOutOrder();
	    mGrainOutOrderVo.setOutOrder(this.outOrder);
	    showProductList();	    
	}
	
	private void showProductList(){
		// A new adapter is built over the same list each time a row is added or removed.
		adapter=new GrainOilAdapter(this,list,this);
		//当 Adapter 中数据变化时，自动对 View 进行更新。
		listViewSize.setAdapter(adapter);
	}
	
	@Override
	protected void reload() {
	}
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("销售信息录入");
	}

	@Override
	protected void setOnClickListener() {
		saveInput.setOnClickListener(this);
		addProInfo.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View view) {
		switch (view.getId()) {
		case R.id.add_pro_info:
			GrainOutOrderDetail details =new GrainOutOrderDetail();
		    list.add(details);
		    showProductList();
			break;
		case R.id.save_input:
			checkInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Customer fields are checked first, then each row's name, weight, stock limit and money. The
	 * first failure shows a toast and stops, so the order is uploaded only when every check
	 * passes.
	 */
	private void checkInfo(){
		if (supplierName.getText()==null||supplierName.getText().toString().equals("")) {
			CommonToast.commonToast(this, "请填写客户名称");
			return;
		}
		if (supplierPhone.getText()==null||supplierPhone.getText().toString().equals("")) {
			CommonToast.commonToast(this, "请填写客户电话");
			return;
		}
		if (detailAddress.getText()==null||detailAddress.getText().toString().equals("")){
			CommonToast.commonToast(this, "请填写客户地址");
			return;}
				
		if (list.isEmpty()) {
			CommonToast.commonToast(this, "请添加产品信息");
			return;
		}
		for (GrainOutOrderDetail grainOutOrderDetail :list) {
			if (grainOutOrderDetail.getProductName()==null||grainOutOrderDetail.getProductName().equals("")) {
				CommonToast.commonToast(this, "请补全产品名称");
				return;}
			// A weight equal to zero at any scale counts as missing here.
			if (grainOutOrderDetail.getWeight()==null||grainOutOrderDetail.getWeight().compareTo(BigDecimal.ZERO)==0){
				CommonToast.commonToast(this, "请补全产品重量");
				return;}
			// The stock check comes before the money check, so an over-stock row is reported even
			// if its money is also missing.
			if (checkOverWeight(grainOutOrderDetail)) {
				return;
			}
			// A money value equal to zero at any scale counts as missing here.
			if (grainOutOrderDetail.getMoney()==null||grainOutOrderDetail.getMoney().compareTo(BigDecimal.ZERO)==0){
				CommonToast.commonToast(this, "请补全产品金额");
				return;}	
		}
		upLoadInfo(mGrainOutOrderVo);
	}
	
	/**
	 * Returns true when a stock entry has the same product id and less weight than all rows for
	 * that product ask for together. Rows whose product is not in mGrainLibrary always pass,
	 * including when the library has not been loaded.
	 */
	private boolean checkOverWeight(GrainOutOrderDetail grainOutOrderDetail){
		// Sums the weights of every row with this row's product id, this row included, so several
		// rows for one product are limited together.
		BigDecimal sameProductWeight=BigDecimal.ZERO;
		for (GrainOutOrderDetail other : list) {
			if (other.getWeight()!=null&&other.getProductId()!=null&&other.getProductId().equals(grainOutOrderDetail.getProductId())) {
				sameProductWeight=sameProductWeight.add(other.getWeight());
			}
		}
		for (GrainLibrary grainLibrary : mGrainLibrary) {
			if (grainLibrary.getProductId().equals(grainOutOrderDetail.getProductId())) {
				// Example: stock of 100 with rows of 60 and 50 gives a sum of 110. compareTo then
				// returns -1, and the toast says at most 100KG may be entered.
				if (grainLibrary.getWeight().compareTo(sameProductWeight)==-1) {
					CommonToast.commonToast(this,grainOutOrderDetail.getProductName()+"重量超标,"+"最多录入"+grainLibrary.getWeight()+"KG");
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Sums the non-null money values of all rows. Because it starts from 0.0, rows of 10 and 20
	 * show 30.0.
	 */
	public void showMoney() {
		BigDecimal moneys=BigDecimal.valueOf(0.0);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getMoney() != null) {
				moneys = moneys.add(list.get(i).getMoney());
			}
			totalMoney.setText(""+moneys);
		}
	}

	/**
	 * Rows with a null weight are skipped; rows of 12.5 and 3 show 15.5.
	 */
	public void showWeight(){
		BigDecimal weights=BigDecimal.valueOf(0.0);
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getWeight() != null) {
					weights = weights.add(list.get(i).getWeight());
			}
		}
		totalWeight.setText(""+weights);
	}
	
	private void upLoadInfo(GrainOutOrderVo order){
		order.getOutOrder().setDealerId(WorkApplication.getDealerId());
		order.getOutOrder().setCustomerPhone(supplierPhone.getText().toString());
		order.getOutOrder().setCustomerName(supplierName.getText().toString());
		order.getOutOrder().setCustomerAddress(detailAddress.getText().toString());
		
		// The totals are parsed back from the text views, not recomputed from the rows. They are
		// only as current as the last showMoney or showWeight call, and text that
		// StringUtil.isNotNull rejects leaves the total unset.
		String getTotalMoney=totalMoney.getText().toString().trim();
		if(StringUtil.isNotNull(getTotalMoney)){
			order.getOutOrder().setTotalMoney(new BigDecimal(getTotalMoney));
		}
		String getTotalWeight=totalWeight.getText().toString().trim();
		if (StringUtil.isNotNull(getTotalWeight)) {
			order.getOutOrder().setTotalWeight(new BigDecimal(getTotalWeight));
		}
		order.setList(list);
		
		Map<String, Object> params=new HashMap<>();
		// The JSON content type is set on the shared HttpUtil instance just before the request,
		// which carries the order under the key body.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", order);
		NetTool.getInstance().request(String.class, "/grainout/insertOutInfo", params, new NetToolCallBackWithPreDeal<String>(getActivity()) {
			@Override
			public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
			CommonToast.commonToast(GrainOutActivity.this, "录入成功");
			// On success the screen closes via finishWithNeedRefresh. On failure the server
			// message is shown and the form stays open for another try.
			finishWithNeedRefresh();}

			@Override
			public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
			CommonToast.commonToast(GrainOutActivity.this, connResult.getMsg());}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	/**
	 * Removing every row leaves the list empty, and checkInfo then refuses to send the order.
	 */
	public void deleteProduct(int pos) {
		list.remove(pos);
		showProductList();
	}
	
	private int nameposition;
	public void chooseProductName(int position) {
		// The row position is kept in a field because the choice arrives later in the dialog
		// callback. With a cached stock list the dialog opens at once; otherwise up to 1000
		// entries are fetched first.
		nameposition=position;
		if (mGrainLibrary!=null&&mGrainLibrary.size()>0) {
			chooseProductInfo();
		}else {
			Map<String, Object> params=new HashMap<>();
			params.put("pageSize", 1000);
			NetTool.getInstance().request(GrainStockModel.class, "/grainlibrary/selectInfo", params, new NetToolCallBackWithPreDeal<GrainStockModel>(this) {
				@Override
				public void success(ConnResult<GrainStockModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
					mGrainLibrary=connResult.getObj().getList();
					// A null list becomes empty, and with no entries no dialog opens. A failed
					// request is ignored, so the tap then does nothing.
					if (mGrainLibrary==null) {
						mGrainLibrary=new ArrayList<GrainLibrary>();
					}
					if (mGrainLibrary!=null&&mGrainLibrary.size()>0) {
						mGrainLibraryStr.clear();
						for (int i = 0; i < mGrainLibrary.size(); i++) {
							GrainLibrary grainLibrary=mGrainLibrary.get(i);
							mGrainLibraryStr.add(grainLibrary.getProductName());
						}
						chooseProductInfo();
					}
				}

				@Override
				public void fail(ConnResult<GrainStockModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
				}
			},HttpUtil.HsltHttpRequestMethod.GET);
		}
	}

	private void chooseProductInfo(){
		ListDialogUtil.showMsgDialog("请选择产品名称", mGrainLibraryStr, this, new ListDialogListener() {
			@Override
			public void click(int toWhich) {
				// Copies the chosen entry's name, id and type into the row. Any exception, for
				// example when the row at nameposition no longer exists, is printed, and the
				// dialog still closes.
				try {
					list.get(nameposition).setProductName(mGrainLibraryStr.get(toWhich));
					list.get(nameposition).setProductId(mGrainLibrary.get(toWhich).getProductId());
					list.get(nameposition).setProductType(mGrainLibrary.get(toWhich).getProductType());
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}});
	}
}
