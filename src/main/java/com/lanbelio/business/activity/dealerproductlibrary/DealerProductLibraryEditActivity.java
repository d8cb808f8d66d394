/*
 * Edits one product in the dealer's library, reading a DealerProductLibraryDetailVO passed in the
 * "format" extra and showing its name, prices, weight and inventory. The user can change the sell
 * price, the inventory and the on-sale state. Save builds a DealerProductLibrary from the detail's
 * ids and the edited fields and posts it as JSON to /dealerProductLibrary/editProductLibrary,
 * finishing with a refresh request on success. Weight and inventory are shown doubled and the
 * entered inventory is halved before sending, so an unchanged inventory field posts back the
 * original amount.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.dealerSellOrder.DealerProductLibrary;
import com.lanbelio.modelVO.dealerProductLibrary.DealerProductLibraryDetailVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 经销商修改产品库的商品
 *
 */
public class DealerProductLibraryEditActivity extends BaseActivity {
	
	@InjectView(id = R.id.format_pic)
	private RoundAngleImageView pic;
	@InjectView(id = R.id.format_name)
	private TextView name;
	@InjectView(id = R.id.price)
	private TextView price;
	@InjectView(id = R.id.new_price)
	private EditText newPrice;
	@InjectView(id = R.id.weight)
	private TextView unitweight;
	@InjectView(id = R.id.num)
	private EditText productNum;
	@InjectView(id = R.id.radioGroup)
	private RadioGroup group;
	@InjectView(id = R.id.radioPUp)
	private RadioButton up;
	@InjectView(id = R.id.radioPDown)
	private RadioButton down;
	@InjectView(id = R.id.save_change)
	private Button save;
	/**经销商的商品  */
	private DealerProductLibrary library;
	/** 商品规格  */
	private DealerProductLibraryDetailVO libraryDetailVO;
	/** 修改后的商品上下架状态   */
	private boolean isSell;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dealer_product_library_edit);
	}

	@Override
	protected void setOnClickListener() {
		save.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.save_change:
			changeProduct();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("商品修改");
		// The detail must be supplied under "format", as enterIn does, before its state is read
		// below.
		libraryDetailVO = (DealerProductLibraryDetailVO) this.getIntent().getSerializableExtra("format");
		// Any non-null, non-zero state counts as on sale and null is treated like 0; this seeds
		// isSell, so saving without touching the radios keeps the current state.
		if (libraryDetailVO.getState() != null && libraryDetailVO.getState().shortValue() != 0) {
			up.setChecked(true);
			isSell = true;
		} else {
			down.setChecked(true);
			isSell = false;
		}
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// isSell follows the checked button, and its value is what changeProduct sends.
				switch (group.getCheckedRadioButtonId()) {
				case R.id.radioPUp:
					isSell = true;
					break;
				case R.id.radioPDown:
					isSell = false;
					break;
				default:
					break;
				}
			}
		});
		showProductInfo();
	}

	/**显示商品信息   */
	private void showProductInfo() {
		name.setText(libraryDetailVO.getName());
		price.setText("" + libraryDetailVO.getUnitPrice());
		newPrice.setText("" + libraryDetailVO.getSellPrice());
		// For example, a unit weight of 2.5 is shown as 5.0 and an inventory of 7.5 as 15.0.
		unitweight.setText("" + libraryDetailVO.getUnitWeight().multiply(new BigDecimal(2)));
		productNum.setText("" + libraryDetailVO.getInventory().multiply(new BigDecimal(2)));
	}

	/** 商品修改  */
	private void changeProduct() {
		String priceText = newPrice.getText().toString();
		String numText = productNum.getText().toString();
		library = new DealerProductLibrary();
		library.setDealerId(libraryDetailVO.getDealerId());
		library.setId(libraryDetailVO.getId());
		// Sale state is encoded as 1 for on sale and 0 for off sale.
		if (isSell) {
			//上架
			library.setState((short) 1);
		} else {
			//下架
			library.setState((short) 0);
		}
		try {
			library.setSellPrice(new BigDecimal(priceText));
			// Halving undoes the doubling in showProductInfo, so entering 15 sends 7.5; new
			// BigDecimal(0.5) is exact, so no rounding is introduced.
			library.setInventory(new BigDecimal(numText).multiply(new BigDecimal(0.5)));
		} catch (NumberFormatException e) {
			CommonToast.commonToast(DealerProductLibraryEditActivity.this, "请输入正确的数字");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The content type is set on the shared HttpUtil instance before the request, and the
		// library object is placed under the "body" key.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		params.put("body", library);
		NetTool.getInstance().request(String.class, "/dealerProductLibrary/editProductLibrary", params, new NetToolCallBackWithPreDeal<String>(this) {
			@Override
			public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(DealerProductLibraryEditActivity.this, result.getMsg());
				// Success closes the screen through finishWithNeedRefresh; failure keeps it open
				// and shows the server message.
				finishWithNeedRefresh();
			}

			@Override
			public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
				CommonToast.commonToast(DealerProductLibraryEditActivity.this, result.getMsg());
			}
		}, HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void reload() {

	}

	public static void enterIn(Activity mContext, DealerProductLibraryDetailVO libraryDetailVO) {
		Intent intent = new Intent(mContext, DealerProductLibraryEditActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("format", libraryDetailVO);
		intent.putExtras(bundle);
		// The caller receives the result under request code 1023.
		mContext.startActivityForResult(intent, 1023);
	}

}
