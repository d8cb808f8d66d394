/*
 * Collects one goods line (batch, specification, unit, unit price and quantity) and returns it to
 * the caller as a DealRecordDetail under the "goods" extra with RESULT_OK. initView reads the
 * launch extras. In normal mode it fetches the dealer's batches; a batch pick then fetches that
 * batch's specifications, and a specification pick sets info. In scan mode the batch and
 * specification come pre-filled from the "product" extra, and both pickers do nothing. The
 * "productgo" flag hides the price row and lets checkInfo skip the price, which then counts as 0.
 * setInfoPoint keeps both number fields to at most two decimals.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.productmanage.ProductBatchDetail;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGoodsInfoActivity extends BaseActivity {

	@InjectView(id = R.id.choose_specification)
	private LinearLayout chooseSpecification;
	@InjectView(id = R.id.batch_code)
	private TextView batchCode;
	@InjectView(id = R.id.specification)
	private TextView specification;
	@InjectView(id = R.id.price)
	private LinearLayout priceLayout;
	@InjectView(id = R.id.price_line)
	private View priceLine;
	@InjectView(id = R.id.util_price)
	private EditText utilPrice;
	@InjectView(id = R.id.goods_num)
	private EditText goodsNum;
	@InjectView(id = R.id.determine)
	private Button save;
	@InjectView(id = R.id.batch_code_line)
	private LinearLayout chooseBatchCode;
	@InjectView(id = R.id.unit_layout)
	private LinearLayout unitLayout;
	@InjectView(id = R.id.unit_text)
	private TextView unitText;

	/**
	 * Set from the "scan" extra; when true the batch and specification come from scaninfo and the
	 * batch and specification taps are ignored.
	 */
	private boolean scan;
	/**
	 * Set from the "productgo" extra; when true the price row is hidden and no price is required.
	 */
	private boolean productgo;
	private DealRecordDetail scaninfo;
	private String price;
	private String num;
	
	/**
	 * Filled and returned only in normal mode; scan mode returns scaninfo instead.
	 */
	private DealRecordDetail model = new DealRecordDetail();
	/**
	 * Specifications of the chosen batch, replaced by each getSpecificationList response; strList
	 * is built from it in the same order, so one dialog position indexes both.
	 */
	private List<ProductBatchDetail> list = new ArrayList<ProductBatchDetail>();
	/**
	 * Display strings for the batch dialog, built in the same order as batchList so a picked
	 * position indexes batchList directly.
	 */
	private List<String> batchCodeList = new ArrayList<String>();
	private List<ProductBatch> batchList = new ArrayList<ProductBatch>();
	private List<String> strList = new ArrayList<String>();
	/**
	 * The chosen specification; null until one is picked and reset to null on every new batch
	 * pick, which blocks saving in normal mode.
	 */
	private ProductBatchDetail info;
	private String batchstr;
	/**
	 * unit and unitName are set together from one dialog position; checkInfo does not require
	 * them, so both stay null if no unit is picked.
	 */
	private Long unit;
	private String unitName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_goods_info);
		// Both amount fields get the two-decimal watcher before any input arrives.
		setInfoPoint(utilPrice);
		setInfoPoint(goodsNum);
	}

	@Override
	protected void setOnClickListener() {
		chooseSpecification.setOnClickListener(this);
		save.setOnClickListener(this);
		chooseBatchCode.setOnClickListener(this);
		unitLayout.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.choose_specification:
			if (!scan) {
				// Specifications are only requested after a batch pick, so without batchstr there
				// is nothing to list.
				if (batchstr==null||"".equals(batchstr)) {
					CommonToast.commonToast(this, "请先选择产品批次号");
				}else{
					createInfo();
				}
			}
			break;
		case R.id.batch_code_line:
			if (!scan) {
				chooseBatchCode();
			}
			break;

		case R.id.determine:
			checkInfo();
			break;
		case R.id.unit_layout:
			ListDialogUtil.showMsgDialog("请选择单位", WorkApplication.getInstance()
					.getUnitStrList(), this, new ListDialogListener() {
				@Override
				public void click(int position) {
					try {
						// Both WorkApplication unit lists are indexed by the same position, so
						// name and id come from matching entries; an out-of-range position is
						// caught and printed, and the dialog still closes.
						unitName=WorkApplication.getInstance().getUnitStrList().get(position);
						StringUtil.setTextForView(unitText, unitName);
						unit = WorkApplication.getInstance().getUnitList().get(position).getId();
					} catch (Exception e) {
						e.printStackTrace();
					}
					ListDialogUtil.dismissDialog();
				}
			});
			break;
		default:
			break;
		}
	}

	public void chooseBatchCode(){
		ListDialogUtil.showMsgDialog("请选择产品批次号",batchCodeList,this, new ListDialogListener() {
			@Override
			public void click(int position) {
				try {
					StringUtil.setTextForView(batchCode,batchList.get(position).getBatchCode());
					batchstr = batchList.get(position).getBatchCode();
					// Clearing the previous specification and list stops a spec of the old batch
					// from being saved with the new one; until the new response arrives,
					// createInfo reports that no specifications are available.
					info = null;
					specification.setText("");
					list = new ArrayList<ProductBatchDetail>();
					getSpecificationList(batchstr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ListDialogUtil.dismissDialog();
			}
		});
	}

	private void checkInfo() {
		if (!scan) {
			// Re-reads the batch from the TextView that chooseBatchCode filled.
			batchstr = batchCode.getText().toString().trim();
			if(StringUtil.isNull(batchstr)){
				CommonToast.commonToast(this, "请输入批次号");
				return;
			}
			if (info==null) {
				CommonToast.commonToast(this, "请选择规格");
				return;
			}
		}
		price = utilPrice.getText().toString();
		num = goodsNum.getText().toString();
		// With productgo the hidden price is neither required nor parsed, so ut stays 0 and the
		// total money becomes 0.
		if (!productgo) {
			if (StringUtil.isNull(price)) {
				CommonToast.commonToast(this, "请输入单价");
				return;
			}
		}
		if (StringUtil.isNull(num)) {
			CommonToast.commonToast(this, "请输入数量");
			return;
		} else {
			double ut = 0;
			if(!productgo){
				 ut=Double.parseDouble(price);
			}
			double amount=Double.parseDouble(num);
			Intent intent = new Intent();
			if (!scan) {
				// BigDecimal.valueOf(double) goes through the double's shortest string form, so
				// 2.5 is stored as 2.5 rather than a long binary expansion.
				model.setPrice(BigDecimal.valueOf(ut));
				model.setTotalNum(BigDecimal.valueOf(amount));
				// Total is unit price times quantity, for example 2.5 × 4 = 10.00.
				model.setTotalMoney(BigDecimal.valueOf(ut).multiply(BigDecimal.valueOf(amount)));
				model.setBatchesDetailId(info.getId());
				model.setProductName(info.getProductName());
				model.setProductPicture(info.getProductPicture());
				// Concatenating with "" turns the batch code into a String whatever its declared
				// type.
				model.setBatchCode(info.getBatchCode()+"");
				model.setProductUnit(unitName);
				model.setUnit(unit);
				intent.putExtra("goods", model);
			} else {
				// Scan mode updates the object received in the "product" extra and returns it,
				// keeping the product, batch and specification fields the server filled.
				scaninfo.setPrice(BigDecimal.valueOf(ut));
				scaninfo.setTotalNum(BigDecimal.valueOf(amount));
				scaninfo.setTotalMoney(BigDecimal.valueOf(ut).multiply(BigDecimal.valueOf(amount)));
				scaninfo.setProductUnit(unitName);
				scaninfo.setUnit(unit);
				intent.putExtra("goods", scaninfo);
			}
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("添加商品信息");
		Intent intent = getIntent();
		scan = intent.getBooleanExtra("scan", false);
		productgo = intent.getBooleanExtra("productgo", false);
		scaninfo = (DealRecordDetail) intent.getSerializableExtra("product");
		if (productgo) {
			priceLayout.setVisibility(View.GONE);
			priceLine.setVisibility(View.GONE);
			showTopTitle("添加产品信息");
		}
		// Scan mode skips the batch request; setScanInfo reads scaninfo, which only the "product"
		// extra supplies.
		if (!scan) {
			getBatchCodeList();
		}else{
			setScanInfo();
		}
	}

	public void setScanInfo(){
		specification.setText(scaninfo.getSpecficationName());
		StringUtil.setTextForView(batchCode, scaninfo.getBatchCode());
	}

	public void getBatchCodeList(){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("token", WorkApplication.getmSpUtil().getModel().getToken());
		map.put("dealerId", WorkApplication.getDealerId());
		NetTool.getInstance().request(List.class,
				"/dealController/getBatchInfos",
				map, new NetToolCallBackWithPreDeal<List>(this) {
					@Override
					public void success(ConnResult<List> result,
							NetTool.NetAsyncTask task) {
						// Appends to batchList and batchCodeList, which start empty; each display
						// entry is the name and batch code joined by four spaces.
						batchList.addAll(result.getObj());
						if(batchList.size()>0){
							for (int i = 0; i < batchList.size(); i++) {
								String name=batchList.get(i).getName();
								String pici=batchList.get(i).getBatchCode();
								batchCodeList.add(name+"    "+pici);
							}
						}
					}

					@Override
					public void fail(ConnResult<List> result,
							NetTool.NetAsyncTask task) {

					}
				}, JsonParseDemo.class, "parseAlreadyInBatch",
				HttpUtil.HsltHttpRequestMethod.GET);
	}

	protected void getSpecificationList(String batch) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dealerId", WorkApplication.getDealerId());
		map.put("batchCode", batch);
		NetTool.getInstance().request(List.class,
				"/registerInfos/getBatchDetailList", map,
				new NetToolCallBackWithPreDeal<List>(this) {

					@Override
					public void success(ConnResult<List> result,
							NetTool.NetAsyncTask task) {
						// The response replaces list wholesale; strList is cleared because
						// createInfo rebuilds it from list on the next tap.
						list = result.getObj();
						strList.clear();
					}

					@Override
					public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

					}
				}, JsonParseDemo.class, "parsepiciDetail",
				HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void createInfo() {
		strList.clear();
		// With an empty list (no response yet, or a batch without specifications) a toast appears
		// instead of an empty dialog.
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				strList.add(list.get(i).getFormatName());
			}
			showChooseWindow();
		} else {
			CommonToast.commonToast(this, "暂未获取到规格信息");
		}

	}

	private void showChooseWindow() {
		ListDialogUtil.showMsgDialog("请选择产品规格", strList, this,
				new ListDialogListener() {
					@Override
					public void click(int position) {
						try {
							specification.setText(strList.get(position));
							// strList was built from list in order, so the same position selects
							// the matching ProductBatchDetail.
							info = list.get(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
						ListDialogUtil.dismissDialog();
					}
				});
	}

	/**
	 * Characters and offsets the decimal watcher compares against.
	 */
	private static final String POINT = ".";
	private static final Integer POINTZERO = 0;
	private static final Integer POINTONE = 1;
	private static final Integer POINTTWO = 2;
	private static final Integer POINTTHREE = 3;

	// Limits input to two decimal places and normalizes leading "." and "0"
	public static void setInfoPoint(final EditText view) {
		view.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Digits after the point are length − 1 − pointIndex. For "12.345" that is 6 − 1 −
				// 2 = 3 > 2, so the text becomes subSequence(0, 2 + 3) = "12.34" and the cursor
				// moves to the end.
				if (s.toString().contains(POINT)) {
					if (s.length() - POINTONE - s.toString().indexOf(POINT) > POINTTWO) {
						s = s.toString().subSequence(POINTZERO,
								s.toString().indexOf(POINT) + POINTTHREE);
						view.setText(s);
						view.setSelection(s.length());
					}
				}

				// A lone "." becomes "0." with the cursor placed after the point at index 2.
				if (s.toString().trim().substring(POINTZERO).equals(POINT)) {
					s = "0" + s;
					view.setText(s);
					view.setSelection(POINTTWO);
				}

				// A leading zero may only be followed by a point. "05" is cut back to "0" with the
				// cursor after it, while "0.5" is kept.
				if (s.toString().startsWith(POINTZERO.toString())
						&& s.toString().trim().length() > POINTONE) {
					if (!s.toString().substring(POINTONE, POINTTWO)
							.equals(POINT)) {
						view.setText(s.subSequence(POINTZERO, POINTONE));
						view.setSelection(POINTONE);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	protected void reload() {

	}

}
