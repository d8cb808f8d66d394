/*
 * Shows the details of one transaction area. The id comes from the intent extra "dealAreaId".
 * initView fetches the record once with a GET that carries the stored token as a header. On
 * success it writes the name, code, formatted create and update dates and the description into the
 * text views, and on failure the views stay as laid out.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.TransactionArea;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class DealAreaDetailsActivity extends BaseActivity {

	@InjectView(id = R.id.deal_area_name)
	private TextView dealAreaName;
	@InjectView(id = R.id.deal_area_code)
	private TextView dealAreaCode;

	@InjectView(id = R.id.create_date)
	private TextView createDate;

	@InjectView(id = R.id.update_date)
	private TextView updateDate;

	@InjectView(id = R.id.deal_area_introduction)
	private TextView dealAreaIntroduction;

	/**
	 * Replaced by the response object on success.
	 */
	private TransactionArea dealAreaInfo = new TransactionArea();

	private Integer dealAreaId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_area_details);

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("交易区详情");
		// Falls back to 0 when the extra is absent.
		dealAreaId = getIntent().getIntExtra("dealAreaId", 0);
		getDealAreaInfo();
	}

	/**
	 * Empty here; the details are fetched only from initView.
	 */
	@Override
	protected void reload() {

	}

	public void getDealAreaInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", dealAreaId);
		// The token is read from app storage and put on the shared HttpUtil before the request is
		// issued.
		HttpUtil.getInstance().putHeaderProperty("token", WorkApplication.getmSpUtil().getToken());
		NetTool.getInstance().request(TransactionArea.class, "/transactionArea/getTransactionArea", map, new NetToolCallBackWithPreDeal<TransactionArea>(this) {

			@Override
			public void success(ConnResult<TransactionArea> result, NetTool.NetAsyncTask task) {
				try {
					dealAreaInfo = result.getObj();
					// Appending "" turns each value into a String; a null value is shown as the
					// text "null".
					StringUtil.setTextForView(dealAreaName, dealAreaInfo.getName() + "");
					StringUtil.setTextForView(dealAreaCode, dealAreaInfo.getCode() + "");
					// Dates go through DateUtils.formatday before display.
					StringUtil.setTextForView(createDate, DateUtils.formatday(dealAreaInfo.getCreateTime()) + "");
					StringUtil.setTextForView(updateDate, DateUtils.formatday(dealAreaInfo.getUpdateTime()) + "");
					StringUtil.setTextForView(dealAreaIntroduction, dealAreaInfo.getDescription() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void fail(ConnResult<TransactionArea> result, NetTool.NetAsyncTask task) {

			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}

}
