/*
 * Shows the current dealer's product library as a paged, pull-to-refresh list fetched with GET
 * from /dealerRiceBeanLibrary/selectDealerProductLibrary. Each request sends the dealer id from
 * the stored model, the state filter, typeId and the trimmed text of the search box, read afresh
 * on every call. reload resets startPage to 1 and runs on start, on pull-down, on a keyboard
 * search action, on a state choice and on a tap of the no-data view. Pull-up fetches the next
 * page. The success callback clears list for page 1, appends the page, advances startPage and
 * switches between the list and the no-data view.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.riceandbean.adapter.NewDealerProductLibrayAdapter;
import com.lanbelio.business.activity.riceandbean.result.GoodsListResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.modelVO.beanProducts.DownlineProductInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewDealerProductLibrayActivity extends BaseActivity{
    /**
     * 1-based page for the next request; reload sets it to 1 and each success increments it.
     */
    private int startPage;                  // 加载起始页
    private NewDealerProductLibrayAdapter adapter;
    /**
     * State code sent as state. Null means all states; the values 0 and 1 come from chooseState.
     */
    private Integer state;
    private Long typeId, supplierId;
    private String typename, supplierName,productName;
    private boolean supplier;
    /**
     * Shared with the adapter; success clears and appends in place before notifying it.
     */
    private List<DownlineProductInfoVO> list = new ArrayList<>();

    @InjectView(id = R.id.order_list)
    private PullToRefreshListView listview;
    @InjectView(id = R.id.product_state_layout)
     private LinearLayout stateLayout;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.add_product)
    private ImageView addProduct;
    @InjectView(id = R.id.product_type)
    private TextView productType;
    @InjectView(id = R.id.product_state)
    private TextView productState;
    @InjectView(id = R.id.search_product_name)
    private EditText searchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dealer_product_libray);
    }

    @Override
    protected void setOnClickListener() {
        stateLayout.setOnClickListener(this);
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.product_state_layout:// 选择产品状态
                chooseState();
                break;
            case R.id.tv_nodata:// 无数据时重新加载数据
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopTitle("我的产品库");
        showTopBack();
        searchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads. Returning true consumes that action,
                // and any other action returns false.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideDefaultSoftInput();
                    reload();
                    return true;
                }else
                    return false;
            }
        });
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getProductInfo();
    }
    private void readyLoad() {
        adapter = new NewDealerProductLibrayAdapter(this, list, this,null);
        listview.setAdapter(adapter);
        // Pull-down reloads page 1. Pull-up requests startPage as the last success left it.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getProductInfo();
            }

        });
        reload();
    }

    /**
     * 获取数据
     */
    public void getProductInfo() {
        // Read on every request, so a pull-up also uses whatever text is in the box now, even if
        // search was not pressed.
        productName=searchName.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("startPage", startPage);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);
        // Dealer id taken from the model returned by WorkApplication.getmSpUtil().
        map.put("dealerId", WorkApplication.getmSpUtil().getModel().getId());
        map.put("state", state);
        map.put("typeId", typeId);
        map.put("name", productName);
        NetTool.getInstance().request(GoodsListResult.class, "/dealerRiceBeanLibrary/selectDealerProductLibrary", map,
                new NetToolCallBackWithPreDeal<GoodsListResult>(this) {

            @Override
            public void success(ConnResult<GoodsListResult> connResult, NetTool.NetAsyncTask task) {
                // The list is cleared when the response for page 1 arrives, so the old rows stay
                // visible until then.
                if (startPage == 1) {
                    list.clear();
                }
                // Example: reload and then a success move startPage from 1 to 2, so the next
                // pull-up asks for page 2.
                startPage++;
                try {
                    // An empty page is appended and notified as well. A null result or list throws
                    // and is caught, leaving list unchanged.
                    list.addAll(connResult.getObj().getList());
                    adapter.notifyDataSetChanged();
                    listview.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyPullToRefreshListView.loadMore(listview,
                        connResult.getObj().isHasNextPage());
                listview.onRefreshComplete();
                if (list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<GoodsListResult> connResult, NetTool.NetAsyncTask task) {
                // Failure keeps list and startPage, so a retry requests the same page. It only
                // re-decides whether the list or the no-data view is shown.
                listview.onRefreshComplete();
                if (list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }

            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 显示产品状态弹出框
     */
    public void chooseState() {
        // Built on each call. Labels and codes are offset by one because 全部 has no code.
        final List<String> stateList = new ArrayList<>();
        stateList.add("全部");
        stateList.add("已下架");
        stateList.add("已上架");
        final List<Integer> stateIntList = new ArrayList<>();
        stateIntList.add(0);
        stateIntList.add(1);
        ListDialogUtil.showMsgDialog("产品状态", stateList, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    productState.setText(stateList.get(position));
                    // Example: position 0 (全部) sets state to null; position 1 (已下架) reads
                    // stateIntList[0] = 0; position 2 (已上架) reads stateIntList[1] = 1.
                    if (position > 0)
                        state = stateIntList.get(position - 1);
                    else
                        state = null;
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closes the dialog even if handling the choice throws.
                ListDialogUtil.dismissDialog();
            }
        });
    }


}
