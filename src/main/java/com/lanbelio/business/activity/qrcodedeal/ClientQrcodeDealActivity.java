/*
 * Shows a paged list of offline orders from /offlineOrder/queryOrderList in a pull-to-refresh
 * list. initView picks the title by role and calls readyLoad, which attaches the adapter to the
 * shared list and triggers the first reload. Pulling down resets startPage to 1 and refetches, and
 * pulling up requests the page startPage names. The success callback clears the list only while
 * startPage is 1, then advances startPage and appends rows, so after a successful response
 * startPage names the next page to ask for.
 */
package com.lanbelio.business.activity.qrcodedeal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.qrcodedeal.adapter.ClinetQrcodeDealAdapter;
import com.lanbelio.business.bean.dealmanage.QrDealRecordModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientQrcodeDealActivity extends BaseActivity {
    @InjectView(id = R.id.client_pay_order)
    private PullToRefreshListView listView;
    /**
     * One-based page number sent with the next request. reload sets it to 1 and each successful
     * response adds one, so after pages 1 and 2 have loaded it holds 3.
     */
    private int startPage;
    /**
     * The adapter holds this same instance, so rows are changed in place and followed by
     * notifyDataSetChanged rather than by swapping in a new list.
     */
    private List<OfflineOrderVo> list = new ArrayList<OfflineOrderVo>();
    private ClinetQrcodeDealAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.client_qrcode);
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    protected void initView() {
        showTopBack();
        // The role decides whether the screen is titled as sales orders or as purchase orders. The
        // request is the same in both cases.
        if (AppRoleSet.isDeal()) {
            showTopTitle("肉类销售订单");
        } else {
            showTopTitle("肉类采购订单");
        }
        readyLoad();
    }

    @Override
    protected void reload() {
        // Resetting to 1 before the fetch is what makes the success callback clear the old rows
        // instead of appending to them.
        startPage = 1;
        getMeatDealOrder();
    }

    /**
     * 列表初始化
     */
    private void readyLoad() {
        adapter = new ClinetQrcodeDealAdapter(this, list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down (reload) and pull-up (next page) on the same list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getMeatDealOrder();
            }
        });
        // The first load is started here, only after the adapter and listener exist, so the
        // callback always has an adapter to notify.
        reload();
    }

    /**
     * 分页获取订单记录
     */
    @SuppressWarnings("unchecked")
    private void getMeatDealOrder() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance()
                .request(QrDealRecordModel.class, "/offlineOrder/queryOrderList", map,
                        new NetToolCallBackWithPreDeal<QrDealRecordModel>(this) {
                            @Override
                            public void success(ConnResult<QrDealRecordModel> obj, NetTool.NetAsyncTask task) {
                                // This reads startPage when the response arrives. A page-1 reply
                                // therefore clears rows gathered from earlier pages.
                                if (startPage == 1) {
                                    list.clear();
                                    // The adapter is notified right after clearing, so an empty
                                    // first page still empties the view.
                                    adapter.notifyDataSetChanged();
                                }
                                // The counter advances even when the returned page is empty.
                                startPage++;
                                try {
                                    // If the response object or its list is null, the exception is
                                    // caught and printed. The spinner is still stopped below.
                                    if (obj.getObj().getList().size() > 0) {
                                        list.addAll(obj.getObj().getList());
                                        adapter.notifyDataSetChanged();
                                        listView.onRefreshComplete();
                                        MyPullToRefreshListView.loadMore(listView, obj.getObj().isHasNextPage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This stops the refresh spinner on every success path, including
                                // an empty page where the call inside the if block is skipped.
                                listView.onRefreshComplete();

                            }

                            @Override
                            public void fail(ConnResult<QrDealRecordModel> obj, NetTool.NetAsyncTask task) {
                                // On failure the list and startPage are left unchanged, so the
                                // next pull repeats the same page.
                                listView.onRefreshComplete();
                            }
                        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
