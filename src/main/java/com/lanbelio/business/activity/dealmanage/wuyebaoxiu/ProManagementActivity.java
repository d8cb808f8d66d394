/*
 * Shows a paged, pull-to-refresh list of property repair records fetched from
 * /propertyRepair/selectProperty, with an empty-state text when nothing is loaded. Pulling down,
 * or calling reload, resets startPage to 1 and fetches the first page, which clears the list.
 * Pulling up fetches the next page and appends it. Users with the deal role also see an add button
 * that opens ProManagementAddActivity. deletionRecord removes a record on the server and then
 * reloads from page 1.
 */
package com.lanbelio.business.activity.dealmanage.wuyebaoxiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealmanage.adapter.ProManagementAdapter;
import com.lanbelio.business.activity.dealmanage.wuyebaoxiu.common.ProListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 物业管理的主页面
* */
public class ProManagementActivity extends BaseActivity {
    @InjectView(id = R.id.listView_complaint)
    private PullToRefreshListView listView;
    /**
     * Backing list shared with the adapter; each response changes it in place and then notifies
     * the adapter.
     */
    private List<PropertyRepairInfoVO> list = new ArrayList<PropertyRepairInfoVO>();
    private ProManagementAdapter adapter;
    @InjectView(id = R.id.tv_nodata)
    private TextView tv_nodata;
    /**
     * Next page number to request; a value of 1 means the next success replaces the list instead
     * of appending to it.
     */
    private int startPage;
    @InjectView(id = R.id.content_add)
    private LinearLayout add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_management);
    }

    @Override
    protected void setOnClickListener() {
        add.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.content_add: //新增报修
                Intent intent = new Intent(ProManagementActivity.this, ProManagementAddActivity.class);
                startActivityForResult(intent, 1042);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopTitle("物业报修");
        showTopBack();
        startPage = 1;
        // The add button keeps its layout visibility unless AppRoleSet reports the deal role.
        if (AppRoleSet.isDeal()) {
            add.setVisibility(View.VISIBLE);
        }
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getComplainRecord();
    }

    private void readyLoad() {
        adapter = new ProManagementAdapter(ProManagementActivity.this, list);
        listView.setAdapter(adapter);
        // Mode BOTH enables both pull-down refresh and pull-up load more; the two callbacks differ
        // only in whether startPage is reset first.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getComplainRecord();
            }
        });
        // Loads the first page right after the adapter and listeners are in place.
        reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getComplainRecord() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(ProListResult.class, "/propertyRepair/selectProperty", params,
                new NetToolCallBackWithPreDeal<ProListResult>(getActivity()) {
                    @Override
                    public void success(ConnResult<ProListResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // Example: after reload, page 1 arrives, the list is cleared and refilled,
                        // and startPage becomes 2; a pull-up then requests page 2 and its rows are
                        // appended.
                        if (startPage == 1) {
                            list.clear();
                        }
                        // startPage is incremented even when the response carries no list, so the
                        // following pull-up asks for the page after it.
                        startPage++;
                        try {
                            if (connResult.getObj() != null && connResult.getObj().getList() != null) {
                                list.addAll(connResult.getObj().getList());
                                adapter.notifyDataSetChanged();
                                // isHasNextPage decides whether pull-up stays available; a missing
                                // list turns pull-up off.
                                MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());
                            } else {
                                MyPullToRefreshListView.loadMore(listView, false);
                            }
                            listView.onRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 有数据就显示
                        if (list.size() == 0) {
                            // This check runs outside the try block, so the empty-state view is
                            // updated even when adding rows threw.
                            listView.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            tv_nodata.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(ConnResult<ProListResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // A failed request only stops the pull indicator and shows the server
                        // message; the list and startPage stay as they were.
                        listView.onRefreshComplete();
                        CommonToast.commonToast(getActivity(), connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Sends a DELETE for the given record id. On success it shows the server message and reloads
     * from page 1 so the removed row disappears.
     */
    public void deletionRecord(Long id) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        NetTool.getInstance().request(SupplierComplain.class, "/propertyRepair/deleteById", params,
                new NetToolCallBackWithPreDeal<SupplierComplain>(ProManagementActivity.this) {
                    @Override
                    public void success(ConnResult<SupplierComplain> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(getActivity(), connResult.getMsg());
                        reload();
                    }

                    @Override
                    public void fail(ConnResult<SupplierComplain> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.DELETE);
    }

    /**
     * Rebuilds the adapter around the same list and attaches it to the list view.
     */
    private void showInformation() {
        //通知适配器，结果有了
        adapter = new ProManagementAdapter(ProManagementActivity.this, list);
        listView.setAdapter(adapter);
    }
}
