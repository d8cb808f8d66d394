/*
 * Shows a paged, searchable list of meat deal orders from
 * /supplierOrder/queryDealerSupplierOrderList. The request is scoped by role: a supplier sends its
 * own id with a dealer keyword, and any other role sends the dealer id with a supplier keyword.
 * The search button, the no-data text and pull-down all call reload, which resets startPage to 1,
 * while pull-up requests the next page. After every response, success or failure, either the list
 * or the no-data view is shown depending on whether the list holds rows. The add button appears
 * only for suppliers and opens the order input screen.
 */
package com.lanbelio.business.activity.qrcodedeal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.qrcodedeal.adapter.QrCodeDealAdapter;
import com.lanbelio.business.bean.dealmanage.MeatDealRecordModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名称：QrCodeDealListActivity 类描述：二维码交易订单列表页面
 */
public class QrCodeDealListActivity extends BaseActivity {
    @InjectView(id = R.id.listview_order)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.add_deal)
    private ImageView addDeal;
    @InjectView(id = R.id.key)
    private EditText searchkey;
    @InjectView(id = R.id.serach_button)
    private TextView searchButton;
    /**
     * One-based page number for the next request. reload sets it to 1 and each successful response
     * adds one.
     */
    private int startPage;
    /**
     * The adapter reads this same instance, so rows are cleared and appended in place.
     */
    private List<MeatDealRecord> list = new ArrayList<MeatDealRecord>();
    private QrCodeDealAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_deal_list);
    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
        addDeal.setOnClickListener(this);
        searchButton.setOnClickListener(this);

    }

    @Override
    public void onSingleClick(View view) {

        switch (view.getId()) {
            // The no-data view doubles as a retry button and restarts from page 1.
            case R.id.tv_nodata:
                reload();
                break;
            case R.id.add_deal:
                Intent intent = new Intent(this, QrCodeDealOrderInputActivity.class);
                // Request code 0 is used here. onActivityResult only forwards to super, so
                // returning from the input screen does not reload the list by itself.
                startActivityForResult(intent, 0);
                break;
            // A search is a reload. The keyword is read from the text box when the request is
            // built, not when it is typed.
            case R.id.serach_button:
                reload();
                break;

        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("肉类订单");
        // For other roles the add button keeps the visibility set in the layout.
        if (AppRoleSet.isSupplier()) {
            addDeal.setVisibility(View.VISIBLE);
        }
        readyLoad();

    }

    @Override
    protected void reload() {
        // Resetting to 1 makes the next success clear the existing rows before adding the new
        // ones.
        startPage = 1;
        getMeatDealOrder();
    }

    /**
     * 列表初始化
     */
    private void readyLoad() {
        adapter = new QrCodeDealAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getMeatDealOrder();
            }
        });
        reload();
    }

    /**
     * 分页获取订单记录，按角色带上搜索关键字
     */
    @SuppressWarnings("unchecked")
    private void getMeatDealOrder() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The role decides both the id sent and which side's name the keyword searches. A supplier
        // searches dealers, and any other role searches suppliers.
        if (AppRoleSet.isSupplier()) {
            map.put("supplierId", WorkApplication.getmSpUtil().getModel().getId());
            // The keyword is trimmed, so a box holding only spaces sends an empty string.
            map.put("dealerKey", searchkey.getText().toString().trim());
        } else {
            map.put("dealerId", WorkApplication.getDealerId());
            map.put("supplierKey", searchkey.getText().toString().trim());
        }
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance()
                .request(MeatDealRecordModel.class, "/supplierOrder/queryDealerSupplierOrderList", map,
                        new NetToolCallBackWithPreDeal<MeatDealRecordModel>(this) {
                            @Override
                            public void success(ConnResult<MeatDealRecordModel> obj, NetTool.NetAsyncTask task) {
                                // Only a page-1 response clears the list. Later pages append to
                                // it.
                                if (startPage == 1) {
                                    list.clear();
                                }
                                // The counter advances even if the returned page is empty.
                                startPage++;
                                try {
                                    // A null response object or null list throws here. The
                                    // exception is caught and printed, and the visibility check
                                    // below still runs.
                                    if (obj.getObj().getList().size() > 0) {
                                        list.addAll(obj.getObj().getList());
                                        adapter.notifyDataSetChanged();
                                        listView.onRefreshComplete();
                                        MyPullToRefreshListView.loadMore(listView, obj.getObj().isHasNextPage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                listView.onRefreshComplete();
                                // Visibility follows the total row count, not the last page. An
                                // empty first page shows the no-data view, while an empty later
                                // page keeps the earlier rows visible.
                                if (list.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void fail(ConnResult<MeatDealRecordModel> obj, NetTool.NetAsyncTask task) {
                                // A failed first load also shows the tappable no-data view, so the
                                // user can retry from there.
                                if (list.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    noData.setVisibility(View.GONE);
                                }
                                listView.onRefreshComplete();
                            }
                        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is only passed to the base class, and no reload happens here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
