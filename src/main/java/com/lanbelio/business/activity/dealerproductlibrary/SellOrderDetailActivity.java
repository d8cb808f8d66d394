/*
 * Shows one order passed in through the "orderInfo" intent extra. Its base fields come from that
 * object, and its line items are fetched from "/dealerOrder/queryOrderDetail" into an adapter.
 * Clients whose order is pending (state 1) see the pay and cancel buttons. Pay posts operate 2 to
 * "/dealerOrder/clientPay" with OkHttpUtils and the stored token. Cancel asks for confirmation,
 * then posts operate 3 to the same path through NetTool. The touchPay flag guards against repeated
 * pay taps, and a successful operation finishes the screen with a refresh flag for the caller.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.adapter.SellOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealerSellOrder.DealerSellOrderDetail;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderVO;
import com.lanbelio.suyuan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SellOrderDetailActivity extends BaseActivity{
	/**
	 * Set to null whenever either dialog button closes the dialog.
	 */
	private CommonDialog outDialog;
	@InjectView(id = R.id.state)
	private TextView state;
	@InjectView(id = R.id.expend_time)
	private TextView expendTime;
	@InjectView(id = R.id.order_num)
	private TextView orderNum;
	@InjectView(id = R.id.name_type)
	private TextView nameType;
	@InjectView(id = R.id.name)
	private TextView name;
	@InjectView(id = R.id.total_weight)
	private TextView totalWeight;
	@InjectView(id = R.id.service_money) //服务费
	private TextView serviceMoney;
	@InjectView(id = R.id.total_amount)
	private TextView totalAmount;
	@InjectView(id = R.id.order_introduce)
	private TextView orderIntroduce;
	@InjectView(id = R.id.reject_layout)
	private Button rejectLayout;
	@InjectView(id = R.id.change_state)
	private Button changeState;
	@InjectView(id = R.id.change_state_layout)
	private LinearLayout changeStateLayout;
	@InjectView(id = R.id.listView_orderDetail)
	private ListViewWithMostHeight listView;
	@InjectView(id = R.id.all_amount)
	private TextView allAmount;

	@InjectView(id = R.id.all_amount_layout)
	private LinearLayout allAmountLayout;

	@InjectView(id = R.id.service_amount) //服务费
	private TextView serviceAmount;
	@InjectView(id = R.id.service_amount_layout) //服务费
	private LinearLayout serviceAmountLayout;
	@InjectView(id = R.id.service_layout) //服务费
	private LinearLayout serviceLayout;

	private SellOrderDetailAdapter adapter;
	/**
	 * Read in initView. Every other method dereferences it, so the activity must be started with
	 * the extra, as enterIn does.
	 */
	private DealerSellOrderVO orderInfo;
	/**
	 * Created lazily in startDown. It maps a download URL to its running DownloadUtil so the same
	 * file is not fetched twice at once.
	 */
	private Map<String,DownloadUtil> downloadUtilMap;
	List<DealerSellOrderDetail> list = new ArrayList<>();

	/**
	 * 进入页面
	 */
	public static void enterIn(Activity activity, DealerSellOrderVO order) {

		// The order travels as a Serializable extra, and the screen starts with request code 1025
		// so the caller can match the result.
		Intent intent = new Intent(activity, SellOrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo", order);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1025);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_order_detail);
	}

	@Override
	protected void setOnClickListener(){
		changeState.setOnClickListener(this);
		rejectLayout.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View paramView)
	{
		switch (paramView.getId())
		{
			case R.id.reject_layout:
				comfigDelete();
				break;
			case R.id.change_state:
				// The first tap sends the pay request. Later taps only show a wait message,
				// because touchPay is set true after either branch.
				if (!touchPay) {
					setChangeStateNew(2);
				} else {
					CommonToast.commonToast(SellOrderDetailActivity.this, "您已点击付款，请耐心等待");
				}
				touchPay = true;
				break;
		}

	}
	public void comfigDelete() {
		//删除确认对话框
		outDialog = CommonDialog.createInstance(this);
		outDialog.show();
		outDialog.setTitle("删除订单", null, null);
		outDialog.setMessage("确定要删除吗？");
		outDialog.setPositiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				outDialog.dismiss();
				outDialog = null;
				try {
					setChangeState(3);//3取消
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		outDialog.setCancelButton(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				outDialog.dismiss();
				outDialog = null;
			}
		});
	}
	@Override
	protected void initView(){
		showTopBack();
		showTopTitle("订单详情");
		// Throws in the lines below if the extra is missing.
		orderInfo = (DealerSellOrderVO) getIntent().getSerializableExtra("orderInfo");
		// The pay and cancel layout appears only for the client role with a pending order (state
		// 1).
		if (AppRoleSet.isKehu() && orderInfo.getState().shortValue() == 1) {
			changeStateLayout.setVisibility(View.VISIBLE);
		}
		if (AppRoleSet.isKehu()) {
			serviceAmountLayout.setVisibility(View.VISIBLE);
			allAmountLayout.setVisibility(View.VISIBLE);
			StringUtil.setTextForView(serviceAmount,orderInfo.getServiceAmount().toString());
			// The shown total is amount plus service amount. Example: 100.00 plus 5.00 displays
			// "105.00".
			StringUtil.setTextForView(allAmount,orderInfo.getAmount().add(orderInfo.getServiceAmount()).toString());
		} else if (AppRoleSet.isDeal()) {
			serviceAmountLayout.setVisibility(View.GONE);
			allAmountLayout.setVisibility(View.GONE);
		}
		// Base fields show at once from the local object. The line items fill in later, when the
		// request returns.
		showBaseInfo();
		getDetailInfo();
	}

	private void getDetailInfo() {
		Map<String,Object> map=new HashMap<>();
		map.put("orderId",orderInfo.getId());
		map.put("dealerId",orderInfo.getDealerId());

		// Passes JsonParseDemo and its method name parseSellOrderDetail as the parser for the
		// response. On failure nothing is shown and the list stays empty.
		NetTool.getInstance().request(List.class, "/dealerOrder/queryOrderDetail", map,
				new NetToolCallBackWithPreDeal<List>(this) {
					@Override
					public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
						list=connResult.getObj();
						// Builds a new adapter on every successful response, bound to the list the
						// server returned.
						adapter=new SellOrderDetailAdapter(SellOrderDetailActivity.this,list);
						listView.setAdapter(adapter);
					}

					@Override
					public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {

					}
				},JsonParseDemo.class, "parseSellOrderDetail", HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void showBaseInfo() {
		if (AppRoleSet.isDeal()) {
			StringUtil.setTextForView(nameType,"客户姓名");
			StringUtil.setTextForView(name,orderInfo.getClientName());

		}else {
			StringUtil.setTextForView(nameType,"经营户名称");
			StringUtil.setTextForView(name,orderInfo.getOrderDealerName());
		}
		// The short is widened to double for the comparison, so a state of 1 matches 1. Any state
		// other than 1 or 2 shows the cancelled text.
		if(orderInfo.getState().shortValue() == 1.)
		{
			StringUtil.setTextForView(state,"待支付");
		} else if (orderInfo.getState().shortValue() == 2.)
		{
			StringUtil.setTextForView(state,"已支付");
		}else {
			StringUtil.setTextForView(state,"已取消");
		}

		StringUtil.setTextForView(expendTime, DateUtils.formatMinute(orderInfo.getExpectTime()));
		StringUtil.setTextForView(orderNum,orderInfo.getCode());
		// The displayed weight is the stored weight times two. Example: a BigDecimal of 12.5 is
		// shown as "25.0".
		StringUtil.setTextForView(totalWeight,orderInfo.getWeight().multiply(new BigDecimal(2))+"");
		StringUtil.setTextForView(totalAmount,orderInfo.getAmount()+"");
		// A null or empty memo, as StringUtil.isNull defines it, shows a placeholder instead.
		if (StringUtil.isNull(orderInfo.getMemo())) {
			StringUtil.setTextForView(orderIntroduce,"无");
		} else {
			StringUtil.setTextForView(orderIntroduce,orderInfo.getMemo());
		}

	}

	/**
	 * True while a pay or cancel request may be pending. Only onError and a response that cannot
	 * be parsed in setChangeStateNew reset it.
	 */
	private boolean touchPay;
	//设置单据状态
	private void setChangeState(final int state) {
		// Set before the request, so later pay taps are refused even while the cancel request
		// runs.
		touchPay = true;
			Map<String,Object> map=new HashMap<>();
			map.put("orderId",orderInfo.getId());
			map.put("operate",state);
			NetTool.getInstance().request(String.class,"/dealerOrder/clientPay",map,
					new NetToolCallBackWithPreDeal<String>(this){

						@Override
						public void success(ConnResult<String> connResult,
											NetTool.NetAsyncTask netAsyncTask) {
							// Cleared on success just before finishing. On failure it stays true,
							// so pay remains blocked on this screen.
							touchPay = false;
							CommonToast.commonToast(SellOrderDetailActivity.this, connResult.getMsg());
							finishWithNeedRefresh();
						}

						@Override
						public void fail(final ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
							CommonToast.commonToast(SellOrderDetailActivity.this, connResult.getMsg());
						}
			},HttpUtil.HsltHttpRequestMethod.POST);
	}

	@Override
	protected void reload() {

	}

	public void setChangeStateNew(int state) {
		// Uses string values because OkHttpUtils takes the form params as String pairs, so the id
		// and the operate code are converted first.
		Map<String,String> map = new HashMap<>();
		map.put("orderId",orderInfo.getId().toString());
		map.put("operate",""+state);
		// Bypasses NetTool. The URL is built from UrlUtil.ROOT_URL, and the token header comes
		// from WorkApplication's stored preferences.
		OkHttpUtils.post().url(UrlUtil.ROOT_URL + "/dealerOrder/clientPay")
				.addHeader("token",WorkApplication.getmSpUtil().getToken())
				.params(map)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						touchPay = false;
						CommonToast.commonToast(SellOrderDetailActivity.this, "支付失败");
					}

					@Override
					public void onResponse(String response, int id) {
						ConnResult obj = new ConnResult<>();
						try {
							// If parsing fails, touchPay is cleared so the user can tap pay again,
							// and the method returns before finishing.
							obj = ObjectMapperFactory.getInstance().readValue(response, ConnResult.class);
						} catch (Exception e) {
							e.printStackTrace();
							touchPay = false;
							CommonToast.commonToast(SellOrderDetailActivity.this, "支付失败");
							return;
						}
						// Any response that parses shows its message and finishes the screen,
						// whatever result it reports.
						CommonToast.commonToast(SellOrderDetailActivity.this, obj.getMsg());
						finishWithNeedRefresh();
					}
				});
	}

	private void startDown() {
		// One file per order, keyed by a URL that carries the order id. That URL is also the key
		// in downloadUtilMap.
		final String downUrl = UrlUtil.ROOT_URL + "/supplierOrderConnect/fileDownLoad?idsStr=" + orderInfo.getId();
		if (downloadUtilMap == null) {
			downloadUtilMap = new HashMap<>();
		}
		if(DownloadUtil.fileIsExist( downUrl, "xlsx")) {
			CommonToast.commonToast(this, "该文件已存在，请查看手机");
			return;
		}
		// A non-null entry means a download for this URL was started and has not failed.
		if(downloadUtilMap.get(downUrl) != null) {
			CommonToast.commonToast(this, "正在下载,请稍候");
			return;
		}
		if(DownloadUtil.fileIsExist( downUrl, "xlsx")) {
			CommonToast.commonToast(this, "该图片已存在，请查看相册");
			return;
		}
		final DownloadUtil downloadUtil = DownloadUtil.createInstance();
		//下载状态回调
		downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
			@Override
			public void onPending(DownloadUtil downloadTask) {
			}

			@Override
			public void onRunning(DownloadUtil mDownloadTask, int progress) {
			}

			@Override
			public void onSuccess(DownloadUtil mDownloadTask, String fileAbsolutePath) {
				CommonToast.commonToast(SellOrderDetailActivity.this, "保存成功！");
			}

			@Override
			public void onFailed(DownloadUtil mDownloadTask) {
				// Removing the entry on failure lets a later call start the download again. After
				// a success the entry stays, and the file-exists check stops repeats.
				downloadUtilMap.remove(downUrl);
			}

			@Override
			public void onPaused(DownloadUtil mDownloadTask) {
			}
		});

		try {
			downloadUtil.download(downUrl, null, true,"xlsx");
			// Recorded only if download returns without throwing, so a download that fails to
			// start is not marked as running.
			downloadUtilMap.put(downUrl, downloadUtil);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only delegates to super and adds no handling of its own.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}


}
