/*
 * Shows the user's receiving addresses in a paged pull-to-refresh list and offers an add-address
 * screen. The field startPage is the shared paging state. It is reset to 1 for a full reload: the
 * first load, pull-down, a tap on the no-data text and any return from a started activity. It goes
 * up by one after each successful response, so pull-up asks for the next page. A page-1 response
 * replaces the list and later pages are appended. The no-data text replaces the list whenever the
 * list is still empty after a response.
 */
package com.lanbelio.business.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.customer.adapter.CustomerAddressListAdapter;
import com.lanbelio.business.bean.customer.OtoReceivingAddressModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.OtoReceivingAddressVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerReceiveAddressActivity extends BaseActivity{

    /**
     * 下拉刷新listView控件
     **/
    @InjectView(id = R.id.address_list)
    private PullToRefreshListView listView;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    private CustomerAddressListAdapter adapter;

    /**
     * The page to request next; 1 means the next successful response replaces the list.
     */
    private Integer startPage = 1;

    /**
     * The same list instance is given to the adapter, so changes here followed by
     * notifyDataSetChanged update the rows.
     */
    private List<OtoReceivingAddressVo> list = new ArrayList<OtoReceivingAddressVo>();

    private Integer label = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_receive_address_activity);
    }
    @Override
    protected void setOnClickListener() {
        findViewById(R.id.content_add).setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:
                // A tap on the no-data text starts a fresh load from page 1.
                reLoad();
                break;
            case R.id.content_add:
                //跳转新增页面
                Intent intent = new Intent(CustomerReceiveAddressActivity.this,CustomerReceiveAddressEditActivity.class);
                intent.putExtra("title", "添加收货地址");
                intent.putExtra("label", true);
                // The result comes back through onActivityResult, which reloads without checking
                // this request code.
                startActivityForResult(intent,1058);
                break;
            default:
                break;
        }
    }

    @Override
    protected void reload() {

    }
    @Override
    protected void initView() {
        showTopBack();
        //显示新增
        findViewById(R.id.content_add).setVisibility(View.VISIBLE);
        // Defaults to 1 when the caller passes no "label" extra; the value is only handed on to
        // the adapter.
        label = this.getIntent().getIntExtra("label", 1);//判断是否使用
        String tit = this.getIntent().getStringExtra("title");
        // A missing or empty title falls back to the default address-query title.
        if (null != tit && !"".equals(tit)) {
            showTopTitle(tit);
        } else {
            showTopTitle("收货地址查询");
        }
        adapter = new CustomerAddressListAdapter(getActivity(),list, getActivity(),label);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, while pull-up keeps the page left by the last
                // success.
                startPage = 1;
                queryAddressInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryAddressInfo();
            }
        });
        reLoad();
    }
    protected void reLoad() {
        startPage = 1;
        queryAddressInfo();
    }
    /**
     * 查询地址列表信息
     */
    protected void queryAddressInfo() {
        Map<String,Object> params= new HashMap<String, Object>();
        params.put("startPage", this.startPage);
        NetTool.getInstance().request(OtoReceivingAddressModel.class,
                "/otoReceivingAddress/queryList", params,
                new NetToolCallBackWithPreDeal<OtoReceivingAddressModel>(this) {

                    @Override
                    public void success(
                            ConnResult<OtoReceivingAddressModel> t,
                            NetTool.NetAsyncTask task) {
                        // Example: page 1 returns 10 items, so the list is cleared and then holds
                        // 10, and startPage becomes 2. A pull-up then fetches page 2, and 10 more
                        // items make the list 20 with startPage at 3.
                        if (t.isSuccess()) {
                                if (startPage == 1) {
                                    list.clear();
                                }
                                startPage++;
                                list.addAll(t.getObj().getList());
                                adapter.notifyDataSetChanged();
                                // Passes on whether the server reports another page after this
                                // one.
                                MyPullToRefreshListView.loadMore(listView, t
                                        .getObj().isHasNextPage());
                                listView.onRefreshComplete();
                        }
                        // This check also runs when the result is not a success, so an empty list
                        // shows the no-data text either way.
                        if (list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(ConnResult<OtoReceivingAddressModel> t,
                                     NetTool.NetAsyncTask task) {
                        // A failure leaves the list and startPage unchanged, so the next pull-up
                        // asks for the same page again.
                        CommonToast.commonToast(CustomerReceiveAddressActivity.this.getActivity(), "数据获取失败");
                        listView.onRefreshComplete();

                    }

                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回后重新加载列表
        startPage = 1;
        queryAddressInfo();
    }
}
