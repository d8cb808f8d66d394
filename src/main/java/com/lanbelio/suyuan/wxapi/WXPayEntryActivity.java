/*
 * Receives WeChat SDK payment results as an Android activity: onCreate and onNewIntent hand each
 * incoming intent to the SDK, which then calls onResp on this handler. On a zero error code,
 * onResp reads the stored order type and shows a success toast. For type 1 it also opens
 * DownlineOrderListActivity with CLEAR_TOP and calls finishWithNeedRefresh, while any other error
 * code just finishes. weChartQueryOrder posts a prepay id to the server and takes the same
 * navigation when the reply reports success.
 */
package com.lanbelio.suyuan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lanbelio.business.activity.riceandbean.downline.DownlineOrderListActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String TAG = ".WXPayEntryActivity";

	private IWXAPI api;// 微信提供的服务接口

	/**
	 * Starts at 0 and is replaced only in onResp after a successful payment; stored values other
	 * than 0 and 1 lead to no navigation, so the activity stays open.
	 */
	private int orderType = 0;

	@Override
	protected void initView() {

	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void reload() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object is built once, and the launching intent's payment result is
		// passed to this handler. onNewIntent relies on api having been set here first.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//本地相对应的APPID
		api.handleIntent(getIntent(), this);//获取的数据传递给Api
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 接受到的响应，与之前的请求是异步的，所以需要及时更新
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * 请求响应回调
	 */
	@Override
	public void onResp(BaseResp resp) {

		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// Zero is the SDK's success code; every other code, including a user cancel, takes the
		// else branch and simply closes this screen.
		if (resp.errCode == 0) {
			// The stored order type must be a decimal integer string, or Integer.parseInt throws
			// NumberFormatException before the toast appears.
			orderType = Integer.parseInt(WorkApplication.getmSpUtil().getOrderType());
			CommonToast.commonToast(this,"支付成功！");

			if (orderType == 0) {

			} else if(orderType == 1) {
				Intent intent=new Intent(this,DownlineOrderListActivity.class);
				// CLEAR_TOP reuses an existing DownlineOrderListActivity in the back stack and
				// removes the activities above it, so the user does not return to this payment
				// screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finishWithNeedRefresh();
			}

		} else {
			finish();
		}

	}

	/**
	 *  获取微信支付的详细信息，校验支付是否成功
	 * @param prepayId
	 */
	protected void weChartQueryOrder(String prepayId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("prepayId", prepayId);
		// The request is asynchronous: navigation happens later inside success, and only when
		// result.isSuccess() is true, while a failed call leaves the screen as it is.
		NetTool.getInstance().request(String.class,"/commonOrderInfoQueryConnector/weChartQueryOrder",
									map,new NetToolCallBackWithPreDeal<String>(this) {

					@Override
					public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
						if (result.isSuccess()) {
							Intent intent=new Intent(WXPayEntryActivity.this,DownlineOrderListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							WXPayEntryActivity.this.startActivity(intent);
							WXPayEntryActivity.this.finishWithNeedRefresh();

						}
					}

					@Override
					public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {

					}
				});
	}

	@Override
	public void onReq(BaseReq arg0) {

	}
}
