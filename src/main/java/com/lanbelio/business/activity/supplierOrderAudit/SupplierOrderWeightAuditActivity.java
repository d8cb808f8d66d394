/*
 * A paged list of supplier order weight-audit records. initView binds an adapter over the shared
 * list, wires pull-down to reload from page 1 and pull-up to fetch the next page, and then loads
 * the first page. getAuditInfo sends a GET to /supplierOrderWeightAudit/selectRecord with
 * startPage and the shared page size. On success it clears the list when startPage is 1, appends
 * the returned rows, advances the page, and enables or disables loading more based on hasNextPage.
 */
package com.lanbelio.business.activity.supplierOrderAudit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.supplierOrderAudit.adapter.SupplierOrderWeightAuditAdapter;
import com.lanbelio.business.bean.supplierOrderAudit.SupplierProductWeightAuditVoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.supplierOrderManage.SupplierProductWeightAuditVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*========================
 * 核实阶段
 * ========================*/
public class SupplierOrderWeightAuditActivity extends BaseActivity{

	/**
	 * The adapter holds this same list instance, so rows are added and cleared in place and shown
	 * after notifyDataSetChanged.
	 */
	private List<SupplierProductWeightAuditVo> list = new ArrayList<>();

	@InjectView(id = R.id.listview_supplier_order_audit)
	private PullToRefreshListView refreshListView;
	private SupplierOrderWeightAuditAdapter adapter;
	/**
	 * This is the page number the next request will ask for. It starts at 1 and goes up after each
	 * successful response, so after two loads it is 3.
	 */
	private int startPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supplier_order_weight_audit);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void initView() {
		showTopTitle("供应商订单核实");
		showTopBack();
		adapter = new SupplierOrderWeightAuditAdapter(SupplierOrderWeightAuditActivity.this, list);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 before the request makes the success callback clear the old rows
				// instead of appending to them.
				startPage = 1;
				getAuditInfo();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getAuditInfo();
			}
		});
		getAuditInfo();
	}

	protected void getAuditInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("startPage", startPage);
		params.put("pageSize", ConstantsFlag.PAGE_SIZE);
		NetTool.getInstance().request(SupplierProductWeightAuditVoModel.class, "/supplierOrderWeightAudit/selectRecord", params, new NetToolCallBackWithPreDeal<SupplierProductWeightAuditVoModel>(getActivity()) {
			@Override
			public void success(ConnResult<SupplierProductWeightAuditVoModel> res, NetTool.NetAsyncTask task) {
				// The check runs before the increment, so startPage still equals the page this
				// response answered.
				if (startPage == 1) {
					list.clear();
				}
				// The page advances even if adding the rows below throws.
				startPage++;
				try {
					list.addAll(res.getObj().getList());
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// This line sits outside the try, so it reads res.getObj() again to switch pull-up
				// loading on or off.
				MyPullToRefreshListView.loadMore(refreshListView, res.getObj().isHasNextPage());
				// The refresh indicator is stopped on both success and failure.
				refreshListView.onRefreshComplete();
			}

			@Override
			public void fail(ConnResult<SupplierProductWeightAuditVoModel> res, NetTool.NetAsyncTask task) {
				// Failure leaves startPage unchanged, so the next pull re-requests the same page.
				CommonToast.commonToast(SupplierOrderWeightAuditActivity.this, res.getMsg());
				refreshListView.onRefreshComplete();
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	@Override
	protected void reload() {

	}
}
