/*
 * Shows one of five paged lists, chosen by the integer "mark" intent extra. Marks 1 and 2 list
 * authorizations fetched from "/stepCertification", and marks 3 to 5 list orders fetched from
 * "/fruitManage". initView reads mark, then init sets the title and authorization() dispatches to
 * a setup method. That method binds the matching adapter to the shared list, installs pull-down
 * and pull-up listeners and fetches the first page. Both fetch methods share the startPage
 * counter: a pull-down resets it to 1, each successful response increments it, and a response for
 * page 1 clears the backing list before appending. Marks 2 and 5 also show an add button that
 * opens a creation screen for a result.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.fruitSendProduct.adapter.CustomerAuthorizationAdapter;
import com.lanbelio.business.activity.fruitSendProduct.adapter.CustomerOrderAdapter;
import com.lanbelio.business.activity.fruitSendProduct.adapter.DealerOrderAdapter;
import com.lanbelio.business.activity.fruitSendProduct.adapter.StepAuthorizationAdapter;
import com.lanbelio.business.activity.fruitSendProduct.adapter.StepOrderAdapter;
import com.lanbelio.business.bean.fruitSendProduct.CustomerAuthorizationModel;
import com.lanbelio.business.bean.fruitSendProduct.CustomerSendProductModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 *
 */

public class FruitSendProductListActivity extends BaseActivity {
    /**
     * Read from the "mark" extra in initView and defaults to 0. A value of 0, or any value outside
     * 1 to 5, sets no title, binds no adapter and fetches nothing.
     */
    private int mark = 0;//判断是什么角色，进入什么页面
    /**
     * Next page to request, shared by getAuthorization and getOrder. Setup and pull-down set it to
     * 1 and each success adds 1. For example, after page 1 loads it is 2, so the next pull-up asks
     * for page 2.
     */
    private int startPage = 0;
    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listView;
    /**
     * Filled by getAuthorization and handed to the adapters for marks 1 and 2. It is emptied when
     * a first page arrives.
     */
    private List<CustomerAuthorization> authorizationList = new ArrayList<CustomerAuthorization>();//授权列表
    /**
     * Filled by getOrder and handed to the three order adapters. It is emptied when a first page
     * arrives.
     */
    private List<CustomerSendProduct> orderList = new ArrayList<CustomerSendProduct>();//订单列表

    private StepAuthorizationAdapter stepAuthorizationAdapter;//踩士授权
    private CustomerAuthorizationAdapter customerAuthorizationAdapter;//下线客户授权
    private StepOrderAdapter stepOrderAdapter;//踩士送货订单列表
    private CustomerOrderAdapter customerOrderAdapter;//下线客户订货订单列表
    private DealerOrderAdapter dealerOrderAdapter;//经营户发货订单列表

    /**
     * Made visible in initView only for marks 2 and 5. Its clicks reach getGoal through
     * onSingleClick.
     */
    @InjectView(id = R.id.content_add)
    private LinearLayout add;//添加按钮(下线客户授权，经营户发货订单)
    @InjectView(id = R.id.search_order_number)
    private EditText content;
    @InjectView(id = R.id.search_order_number)
    private EditText serachText;

    /**
     * Holds the latest search text, set by MyTextWatcher in afterTextChanged.
     */
    private String contentStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_send_product_order);
    }

    @Override
    protected void setOnClickListener() {
        add.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // setOnClickListener registers only the add button, so this is the one click handled here.
        if (v.getId() == R.id.content_add) {
            getGoal();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        // Must be read before init, which switches on mark for both the title and the data source.
        mark = getIntent().getIntExtra("mark", 0);
        // Only these two marks have a creation screen in getGoal.
        if (mark == 2 || mark == 5) {
            findViewById(R.id.content_add).setVisibility(View.VISIBLE);
        }
        init();

    }

    @Override
    protected void reload() {
        // Re-runs the setup for the current mark, which builds a new adapter and loads again from
        // page 1.
        authorization();
    }

    protected void init() {
        switch (mark) {
            case 1:
                showTopTitle("踩士授权");
                break;
            case 2:
                showTopTitle("下线客户授权");
                break;
            case 3:
                showTopTitle("踩士送货送货订单");
                break;
            case 4:
                showTopTitle("下线客户订货订单");
                break;
            case 5:
                showTopTitle("经营户发货订单");
                break;
            default:
                break;
        }
        authorization();
    }

    /**
     * Picks the setup method for the current mark. Each setup creates a fresh adapter over the
     * shared list, so calling this again replaces the adapter on the list view.
     */
    protected void authorization() {
        switch (mark) {
            case 1:
                stepAuthorizationF();//踩士授权
                break;
            case 2:
                customerAuthorization();//下线客户授权
                break;
            case 3:
                stepOrder();//踩士送货列表
                break;
            case 4:
                customerOrder();//下线客户订货订单
                break;
            case 5:
                dealerOrder();//经营户发货订单
                break;
            default:
                break;
        }
    }

    /**
     * 下线客户授权
     */
    protected void customerAuthorization() {
        // Kept in a field so getAuthorization can notify it when mark is 2.
        customerAuthorizationAdapter = new CustomerAuthorizationAdapter(authorizationList, getActivity());
        listView.setAdapter(customerAuthorizationAdapter);
        // OnRefreshListener2 separates the two gestures. Pull-down restarts at page 1, while
        // pull-up requests whatever page the last success left in startPage.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                startPage = 1;
                getAuthorization();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                getAuthorization();
            }
        });
        // The first load starts at page 1, so its success clears any rows already in the list
        // before appending.
        startPage = 1;
        getAuthorization();
    }

    /**
     * 踩士授权
     */
    protected void stepAuthorizationF() {
        // Follows the same pattern as customerAuthorization. getAuthorization notifies this
        // adapter when mark is 1.
        stepAuthorizationAdapter = new StepAuthorizationAdapter(getActivity(), authorizationList);
        listView.setAdapter(stepAuthorizationAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                startPage = 1;
                getAuthorization();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                getAuthorization();
            }
        });
        startPage = 1;
        getAuthorization();
    }

    /**
     * 踩士送货列表
     */
    protected void stepOrder() {
        // The order setups mirror the authorization ones but fetch through getOrder into
        // orderList. getOrder notifies this adapter when mark is 3.
        stepOrderAdapter = new StepOrderAdapter(getActivity(), orderList);
        listView.setAdapter(stepOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                startPage = 1;
                getOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                getOrder();
            }
        });
        startPage = 1;
        getOrder();
    }

    /**
     * 下线客户订货订单
     */
    protected void customerOrder() {
        // getOrder notifies this adapter when mark is 4.
        customerOrderAdapter = new CustomerOrderAdapter(getActivity(), orderList);
        listView.setAdapter(customerOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                startPage = 1;
                getOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                getOrder();
            }
        });
        startPage = 1;
        getOrder();
    }

    /**
     * 经营户发货订单
     */
    protected void dealerOrder() {
        // This adapter is also given the activity itself. getOrder notifies it when mark is 5.
        dealerOrderAdapter = new DealerOrderAdapter(getActivity(), orderList, this);
        listView.setAdapter(dealerOrderAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                startPage = 1;
                getOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                getOrder();
            }
        });
        startPage = 1;
        getOrder();
    }

    /**
     * Stores the typed text and fetches again for the current mark without resetting startPage, so
     * the request goes for the page after the last one loaded. For marks 1 and 2 it empties a list
     * first.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            contentStr = s.toString();
            switch (mark) {
                case 1:
                    authorizationList.clear();
                    getAuthorization();//踩士授权
                    break;
                case 2:
                    orderList.clear();
                    getAuthorization();//下线客户授权
                    break;
                case 3:
                    getOrder();//踩士送货列表
                    break;
                case 4:
                    getOrder();//下线客户订货订单
                    break;
                case 5:
                    getOrder();//经营户发货订单
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each mark starts its creation screen with its own request code from ConstantsFlag, so the
     * two results can be told apart. Marks other than 2 and 5 do nothing.
     */
    protected void getGoal() {
        if (mark == 2) {//下线客户授权
            Intent intent = new Intent(getApplication(), CustomerAddAuthorizationActivity.class);
            startActivityForResult(intent, ConstantsFlag.ADD_STEP_AUTHORIZATION);
        }
        if (mark == 5) {//经营户发货订单
            Intent intent = new Intent(getApplication(), DealerAddOrderActivity.class);
            startActivityForResult(intent, ConstantsFlag.ADD_DEALER_SEND_ORDER);
        }
    }

    /**
     * 授权列表接口
     */
    protected void getAuthorization() {
        // Only the page number and page size are sent, with a GET request.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(CustomerAuthorizationModel.class, "/stepCertification", params, new NetToolCallBackWithPreDeal<CustomerAuthorizationModel>(this) {

            @Override
            public void success(ConnResult<CustomerAuthorizationModel> result, NetTool.NetAsyncTask task) {
                // A startPage of 1 marks a fresh load, so old rows are dropped before the new page
                // is appended; later pages add to what is there.
                if (startPage == 1) {
                    authorizationList.clear();
                }
                // Incremented before the body is read. The counter moves on even if reading the
                // list fails in the try block below.
                startPage++;
                try {
                    // Any exception from reading the list or notifying the adapter is caught and
                    // only logged, so the screen is not refreshed for that page.
                    authorizationList.addAll(result.getObj().getList());
                    switch (mark) {
                        case 1:
                            stepAuthorizationAdapter.notifyDataSetChanged();//踩士授权
                            break;
                        case 2:
                            customerAuthorizationAdapter.notifyDataSetChanged();//下线客户授权
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    DebugLog.e("FruitSendProductListActivity", "踩士授权");
                }
                // Uses the response's hasNextPage flag to tell the list whether a further pull-up
                // can load more. It then stops the refresh indicator.
                MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                listView.onRefreshComplete();
            }

            @Override
            public void fail(ConnResult<CustomerAuthorizationModel> result, NetTool.NetAsyncTask task) {
                // A failure does not advance startPage, so the next pull-up asks for the same page
                // again.
                CommonToast.commonToast(getApplication(), result.getMsg());
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 送货订单接口
     */
    protected void getOrder() {
        // Uses the same paging contract as getAuthorization, but calls "/fruitManage" and fills
        // orderList.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(CustomerSendProductModel.class, "/fruitManage", params, new NetToolCallBackWithPreDeal<CustomerSendProductModel>(this) {

            @Override
            public void success(ConnResult<CustomerSendProductModel> result, NetTool.NetAsyncTask task) {
                // Page 1 replaces the order rows, and later pages add to them.
                if (startPage == 1) {
                    orderList.clear();
                }
                // As in getAuthorization, this advances before the body is read, so a page that
                // fails to parse is still counted.
                startPage++;
                try {
                    orderList.addAll(result.getObj().getList());
                    switch (mark) {
                        case 3:
                            stepOrderAdapter.notifyDataSetChanged();//踩士送货
                            break;
                        case 4:
                            customerOrderAdapter.notifyDataSetChanged();//下线客户订货
                            break;
                        case 5:
                            dealerOrderAdapter.notifyDataSetChanged();//经营户发货
                            break;
                        case 6:
                            dealerOrderAdapter.notifyDataSetChanged();
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    DebugLog.e("FruitSendProductListActivity", "经营户发货信息");
                }
                // Enables or disables loading more from the response's hasNextPage flag, then ends
                // the refresh.
                MyPullToRefreshListView.loadMore(listView, result.getObj().isHasNextPage());
                listView.onRefreshComplete();
            }

            @Override
            public void fail(ConnResult<CustomerSendProductModel> result, NetTool.NetAsyncTask task) {
                // The server message is shown, and startPage stays where it was.
                CommonToast.commonToast(getApplication(), result.getMsg());
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

}
