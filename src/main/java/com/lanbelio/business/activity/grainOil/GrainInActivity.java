/*
 * Collects a grain purchase-in order (supplier name, phone and address plus product rows, each
 * needing a type, name, weight and money) and posts it as JSON to /grainin/insertInInfo. All rows
 * live in the shared `list`, which GrainLnAdapter displays and which the public methods edit by
 * row index. chooseProductType opens ProductTypeActivity, and onActivityResult writes the picked
 * type into the remembered row. chooseProductName fetches that type's products and a list dialog
 * writes the chosen name and id. Saving runs checkInfo and then upLoadInfo, which copies the form
 * and the displayed totals into the one order object built in onCreate.
 */
package com.lanbelio.business.activity.grainOil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.grainOil.adapter.GrainLnAdapter;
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
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.grain.GrainInOrder;
import com.lanbelio.model.grain.GrainInOrderDetail;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.modelVO.grain.GrainInOrderVo;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrainInActivity extends BaseActivity {
	@InjectView(id = R.id.add_pro_info)
	private Button addProInfo;
	@InjectView(id = R.id.save_input)
	private Button saveInput;
	/**供应商名称*/
	@InjectView(id = R.id.supplier_name)
	private EditText supplierName;
	/**供应商电话*/
	@InjectView(id = R.id.supplier_phone)
	private EditText supplierPhone;
	/**详细地址*/
	@InjectView(id = R.id.detail_address_proverty)
	private EditText detailAddress;
	/**总金额*/
	@InjectView(id = R.id.total_money)
	private TextView totalMoney;
	/**总的数量*/
	@InjectView(id = R.id.total_weight)
	private TextView totalWeight;
	@InjectView(id=R.id.listView_size)
	private ListViewWithMostHeight listViewSize;
	
	/**
	 * Index of the row waiting for a type result; it is set in chooseProductType and read in
	 * onActivityResult.
	 */
	private int typeposition;
	/**
	 * Row data shared with the adapter; positions passed in from outside are indexes into this
	 * list.
	 */
	private List<GrainInOrderDetail> list = new ArrayList<GrainInOrderDetail>();
	private String typename;
	private Long typeId;
	
	/**
	 * Names kept in the same order as productLibraryInfos, so one dialog index selects from both
	 * lists.
	 */
	private List<String> productLibraListStr = new ArrayList<String>();
	private List<ProductLibraryInfo> productLibraryInfos;//产品列表
	/**
	 * Index of the row waiting for a product-name pick; it is read later in the dialog callback.
	 */
	private int nameposition;//选中的名称的位置
	
	/**
	 * One value object is reused for every save; upLoadInfo overwrites its order fields and points
	 * it at `list`.
	 */
	private GrainInOrderVo mGrainInOrderVo = new GrainInOrderVo();

	private GrainLnAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grain_in);
		// The form starts with one blank product row.
		GrainInOrderDetail info = new GrainInOrderDetail();
		list.add(info);
		
		// The order must exist before upLoadInfo, which calls vo.getOrder() without a null check.
		GrainInOrder order = new GrainInOrder();
		mGrainInOrderVo.setOrder(order);
		showProductList();
	}

	/**
	 * 显示 商品 列表
	 */
	private void showProductList(){
		// A new adapter is built on each call instead of notifying the old one, so added or
		// removed rows show at once.
		adapter = new GrainLnAdapter
				(this,list,this);
		listViewSize.setAdapter(adapter);
	}

	@Override
	protected void setOnClickListener() {
		saveInput.setOnClickListener(this);
		addProInfo.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()){
			case R.id.save_input:
				checkInfo();
				break;
			case R.id.add_pro_info:
				// Appends a blank row; checkInfo will refuse to save until this row is filled in.
				GrainInOrderDetail info = new GrainInOrderDetail();
				list.add(info);
				showProductList();
				break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("采购信息录入");
	}

	/**
	 * 检查信息是否填写完整
	 */
	private void checkInfo(){
		// Each check shows the first missing field and stops, so only one message appears per save
		// attempt.
		if(supplierName.getText()==null||supplierName.getText().toString().equals("")){
			CommonToast.commonToast(GrainInActivity.this, "请填写供应商名称");
			return;
		}
		if(supplierPhone.getText()==null||supplierPhone.getText().toString().equals("")){
			CommonToast.commonToast(GrainInActivity.this, "请填写供应商电话");
			return;
		}
		if(detailAddress.getText()==null||detailAddress.getText().toString().equals("")){
			CommonToast.commonToast(GrainInActivity.this, "请填写供应商地址");
			return;
		}
		// If every row was deleted the loop would do nothing, so an empty list is refused
		// first.
		if(list.isEmpty()){
			CommonToast.commonToast(GrainInActivity.this, "请添加产品信息");
			return;
		}
		for (GrainInOrderDetail orderDetail : list){
			// Rows are checked in list order, and the first incomplete row stops the save. A
			// weight or money that compares equal to zero (0, 0.00) counts as missing.
			if(orderDetail.getProductType()==null){
				CommonToast.commonToast(GrainInActivity.this, "请补全产品类别");
				return;
			}
			if(orderDetail.getProductName()==null||orderDetail.getProductName().equals("")){
				CommonToast.commonToast(GrainInActivity.this, "请补全产品名称");
				return;
			}

			if(orderDetail.getWeight()==null||orderDetail.getWeight().compareTo(BigDecimal.ZERO)==0){
				CommonToast.commonToast(GrainInActivity.this, "请补全产品重量");
				return;
			}
			if(orderDetail.getMoney()==null||orderDetail.getMoney().compareTo(BigDecimal.ZERO)==0){
				CommonToast.commonToast(GrainInActivity.this, "请补全产品金额");
				return;
			}
		}
		// This is only reached when every field and every row passed the checks above.
		upLoadInfo(mGrainInOrderVo);
	}
	/**
	 * 计算 产品 总金额
	 */
	public void showMoney(){
		// The sum starts at 0.0 (scale 1), and BigDecimal addition keeps the larger scale. For
		// example, 0.0 + 12.50 + 3.5 shows "16.00", and an empty list shows "0.0". Rows without
		// money are skipped.
		BigDecimal money = BigDecimal.valueOf(0.0);
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).getMoney()!=null){
				money = money.add(list.get(i).getMoney());
			}

		}
		totalMoney.setText(money+"");
	}

	/**
	 * 计算 产品 总重量
	 */
	public void showWeight(){
		// This sums the same way as showMoney: null weights are skipped, and the result keeps the
		// largest scale among the added values.
		BigDecimal weight = BigDecimal.valueOf(0.0);
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).getWeight()!=null){
				weight = weight.add(list.get(i).getWeight());
			}
		}
		totalWeight.setText(weight+"");
	}

	/**
	 * 提交数据到后台
	 */
	private void upLoadInfo(GrainInOrderVo vo) {
		// Totals come from the TextViews, not from `list`, so they hold whatever
		// showMoney/showWeight last displayed. Neither method is called in this class.
		vo.getOrder().setDealerId(WorkApplication.getDealerId());
		vo.getOrder().setSupplierPhone(supplierPhone.getText().toString());
		vo.getOrder().setSupplierName(supplierName.getText().toString());
		vo.getOrder().setSupplierAddress(detailAddress.getText().toString());
		String ttm = totalMoney.getText().toString().trim();
		if(StringUtil.isNotNull(ttm)){
			// The text goes through a double, e.g. "16.00" parses to 16.0 and becomes BigDecimal
			// 16.0, so trailing zeros are lost.
			BigDecimal bd = BigDecimal.valueOf(Double.parseDouble(ttm));
			vo.getOrder().setTotalMoney(bd);
		}
		String ttw = totalWeight.getText().toString().trim();
		if(StringUtil.isNotNull(ttw)){
			BigDecimal bd = BigDecimal.valueOf(Double.parseDouble(ttw));
			vo.getOrder().setTotalWeight(bd);
		}
		vo.setList(list);
		Map<String, Object> params = new HashMap<String, Object>();
		// The JSON content type is set before the request, and the whole value object is sent
		// under the "body" key.
		HttpUtil.getInstance().setContentType(
				"application/json;charset=utf-8");
		params.put("body", vo);

		NetTool.getInstance().request(String.class,
				"/grainin/insertInInfo", params,
				new NetToolCallBackWithPreDeal<String>(this.getActivity()) {
					@Override
					public void success(ConnResult<String> result,
							NetTool.NetAsyncTask task) {

						CommonToast.commonToast(GrainInActivity.this, "录入成功");
						finishWithNeedRefresh();
					}

					@Override
					public void fail(ConnResult<String> result,
							NetTool.NetAsyncTask task) {
						// On failure the form stays filled, so the user can correct it and save
						// again.
						CommonToast.commonToast(GrainInActivity.this, result.getMsg());

					}
							
				}, HttpUtil.HsltHttpRequestMethod.POST);

		
	}

	/**
	 * 选择 种类
	 * @param position 列表中的位置
	 */
	public void chooseProductType(int position){
		// The chosen type comes back through onActivityResult under REQUEST_CODE_TYPE.
		Intent intent3 = new Intent(this, ProductTypeActivity.class);
		intent3.putExtra("allNotVisible", true);
		startActivityForResult(intent3, ConstantsFlag.REQUEST_CODE_TYPE);
		// The result arrives only after this method returns, so setting the index after the launch
		// still works.
		typeposition = position;
	}

	/**
	 * 删除产品
	 * @param position 列表中的位置
	 */
	public void deleteProduct(int position){
		// Later rows shift down one index. An index saved earlier in typeposition or nameposition
		// then points at the next row.
		list.remove(position);
		showProductList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The request code matches chooseProductType.
		if (requestCode == ConstantsFlag.REQUEST_CODE_TYPE && resultCode == RESULT_OK) {
			typename = intent.getStringExtra("type");
			// A missing "id" extra yields 0L rather than null, so the row will then pass the type
			// check in checkInfo.
			typeId = intent.getLongExtra("id", 0L);
			list.get(typeposition).setTypeName(typename);
			list.get(typeposition).setProductType(typeId);
			// The product name and id are cleared because they belonged to the previous type; the
			// user must pick a name again.
			list.get(typeposition).setProductId(null);
			list.get(typeposition).setProductName("");
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 选择产品名称
	 * @param typeId 产品类别id
	 * @param position 列表中的位置
	 */
	public void chooseProductName(Long typeId, int position){
		// A row without a type cannot be looked up, so the request is not sent.
		if (typeId == null) {
			CommonToast.commonToast(this, "请先选择产品类别");
			return;
		}
		nameposition = position;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productTypeId", typeId);
		NetTool.getInstance().request(List.class, "/productLibrary/searchProduct", params,
				new NetToolCallBackWithPreDeal<List>(this) {

					@Override
					public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
						productLibraryInfos = (List<ProductLibraryInfo>) result.getObj();
						// An empty or missing product list shows the server message and opens no
						// dialog.
						if (productLibraryInfos == null || productLibraryInfos.size() == 0) {
							CommonToast.commonToast(GrainInActivity.this, result.getMsg());
							return;
						}
						// The names are rebuilt on each fetch so that dialog indexes line up with
						// the new productLibraryInfos.
						productLibraListStr.clear();
						for (int i = 0; i < productLibraryInfos.size(); i++) {
							ProductLibraryInfo productLibraryInfo = productLibraryInfos.get(i);
							productLibraListStr.add(productLibraryInfo.getName());
						}
						chooseProductInfo();
					}

					@Override
					public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

					}
				}, JsonParseDemo.class, "parseProductLibrary", HttpUtil.HsltHttpRequestMethod.GET);
	}
	/**
	 * 填写产品名称
	 */
	private void chooseProductInfo() {
		ListDialogUtil.showMsgDialog("请选择产品名称", productLibraListStr, this,
				new ListDialogListener() {

					@Override
					public void click(int selectIndex) {
						try {
							// Any exception while writing the pick is printed, and the dialog is
							// still dismissed below.
							list.get(nameposition)
									.setProductName(productLibraListStr.get(selectIndex));
							list.get(nameposition)
									.setProductId(productLibraryInfos.get(selectIndex).getId());
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}

						ListDialogUtil.dismissDialog();
					}
				});
	}
	@Override
	protected void reload() {

	}
}
