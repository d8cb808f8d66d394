/*
 * Shows grain records on three swipeable pages, inbound orders, stock and outbound orders, each a
 * pull-to-refresh list with its own backing list, adapter and page counter. A row of three tabs
 * and the pager's page listener keep the highlighted tab in step with the visible page, using
 * restBg to clear all tabs first. The add button opens an entry screen for the in or out page, and
 * a refresh result from that screen reloads that list from page one. Each get*Record method sends
 * a paged GET request, clears its list when asking for page one, appends the rows and advances its
 * counter. Only the in page loads in initView; the stock and out pages load the first time they
 * are selected while their lists are empty.
 */
package com.lanbelio.business.activity.grainOil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.grainOil.adapter.GrainInAdapter;
import com.lanbelio.business.activity.grainOil.adapter.GrainOutAdapter;
import com.lanbelio.business.activity.grainOil.adapter.GrainStockAdapter;
import com.lanbelio.business.bean.grainOil.GrainInOrderModel;
import com.lanbelio.business.bean.grainOil.GrainOutOrderModel;
import com.lanbelio.business.bean.grainOil.GrainStockModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.grain.GrainInOrder;
import com.lanbelio.model.grain.GrainLibrary;
import com.lanbelio.model.grain.GrainOutOrder;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrainOilActivity extends BaseActivity {
    /**
     * Request codes for the entry screens opened by the add button; onActivityResult uses them to
     * decide which list to reload.
     */
    public static final int REQUEST_CODE_IN = 1;
    public static final int REQUEST_CODE_OUT = 2;
    @InjectView(id=R.id.content_add)
    private LinearLayout add;
    @InjectView(id=R.id.grain_oil_main_pager)
    private ViewPager pager;
    @InjectView(id=R.id.grain_oil_menu_in_text)
    private TextView inText;
    @InjectView(id=R.id.grain_oil_menu_in_layout)
    private LinearLayout inLayout;

    @InjectView(id=R.id.grain_oil_menu_stock_layout)
    private LinearLayout stockLayout;
    @InjectView(id=R.id.grain_oil_menu_stock_text)
    private TextView stockText;

    @InjectView(id=R.id.grain_oil_menu_out_text)
    private TextView outText;
    @InjectView(id=R.id.grain_oil_menu_out_layout)
    private LinearLayout outLayout;
    /**
     * Page views in pager order: index 0 is in, 1 is stock, 2 is out. The hard-coded indices in
     * onSingleClick and onPageSelected depend on this order.
     */
    private List<View> viewList = new ArrayList<View>();
    private PagerAdapter pagerAdapter;
    private PullToRefreshListView outListView;
    private PullToRefreshListView inListView;
    private GrainInAdapter inAdapter;

    /**
     * The adapters are built with these same list objects, so the fetch callbacks update the
     * screen by clear/addAll plus notifyDataSetChanged. Reassigning a field to a new list would
     * leave its adapter showing the old one.
     */
    List<GrainInOrder> inOrderList = new ArrayList<GrainInOrder>();
    List<GrainOutOrder> outOrderList = new ArrayList<GrainOutOrder>();
    List<GrainLibrary> stockList = new ArrayList<GrainLibrary>();

    /**
     * Next page number to request for each list. Setting it to 1 makes the next success clear the
     * list; each success then adds one. Example: reset to 1, a success loads page 1 and sets 2,
     * and a pull-up then requests page 2 and appends it.
     */
    private int startPageIn;
    private int startPageStock;
    private int startPageOut;

    private PullToRefreshListView stockListView;
    private GrainStockAdapter stockAdapter;
    private GrainOutAdapter outAdapter;


    @Override
    protected void setOnClickListener() {
        inLayout.setOnClickListener(this);
        outLayout.setOnClickListener(this);
        stockLayout.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.grain_oil_menu_in_layout:
                // If this changes the page, onPageSelected also runs and may start a fetch. The
                // lines below repeat the tab coloring and add the white text color, which
                // onPageSelected does not set.
                pager.setCurrentItem(0);
                restBg();
                inLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));
                inText.setTextColor(getResources().getColor(R.color.common_text_white));
                break;
            case R.id.grain_oil_menu_out_layout:
                pager.setCurrentItem(2);
                restBg();
                outLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));
                outText.setTextColor(getResources().getColor(R.color.common_text_white));
                break;
            case R.id.grain_oil_menu_stock_layout:
                pager.setCurrentItem(1);
                restBg();
                stockLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));
                stockText.setTextColor(getResources().getColor(R.color.common_text_white));
                break;

            case R.id.content_add:
                // The add button acts on the visible page: page 0 opens the inbound entry screen,
                // page 2 the outbound one, and page 1 (stock) does nothing. onPageSelected also
                // hides the button on that page.
                int  i = pager.getCurrentItem();
                if (i==0){
                    Intent newIn = new Intent(this, GrainInActivity.class);
                    startActivityForResult(newIn,REQUEST_CODE_IN);
                }
                if (i==2){
                    Intent newOut = new Intent(this, GrainOutActivity.class);
                    startActivityForResult(newOut,REQUEST_CODE_OUT);
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grain_oil_main_activity);
    }

    /**
     * Left empty; lists refresh through pull gestures, page selection and onActivityResult
     * instead.
     */
    @Override
    protected void reload() {

    }

    @Override
    protected void initView() {
        showTopTitle("粮油进销存");
        showTopBack();
        add.setVisibility(View.VISIBLE);
        // Starts on page 0, so only the in tab gets the highlight background here and the add
        // button is shown.
        restBg();
        inLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));

        // Inflated with no parent because the pager adapter adds and removes these views itself.
        LayoutInflater is = LayoutInflater.from(this);
        View inView= is.inflate(R.layout.grain_oil_main_in, null);
        View stockView= is.inflate(R.layout.grain_oil_main_stock, null);
        View outView= is.inflate(R.layout.grain_oil_main_out, null);

        outListView= (PullToRefreshListView) outView.findViewById(R.id.listview_grain_oil_out);
        inListView= (PullToRefreshListView) inView.findViewById(R.id.listview_grain_oil_in);
        stockListView= (PullToRefreshListView) stockView.findViewById(R.id.listview_grain_oil_stock);

        viewList.add(inView);
        viewList.add(stockView);
        viewList.add(outView);
        // Serves the three fixed views from viewList instead of creating pages. instantiateItem
        // returns the view itself as the page key, so isViewFromObject is a plain identity check.
        // destroyItem detaches the view so it can be added to the container again later.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {

                return viewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewList.get(position);

                container.addView(view);

                return view;

            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                container.removeView(viewList.get(position));

            }
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {

                return arg0 == arg1;

            }
        };

        // Adapters and refresh listeners are set before the first fetch, so the success callback
        // has an adapter to notify.
        setInAdapter();
        setOutAdapter();
        setStockAdapter();

        pager.setAdapter(pagerAdapter);
        initEven();
        // Page 1 makes the first inbound fetch clear the list before appending.
        startPageIn = 1;
        getInRecord();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A list reloads from page 1 only when the entry screen returns RESULT_CODE_NEES_REFRESH;
        // any other result code leaves the lists as they are.
        switch (requestCode){
            case REQUEST_CODE_IN:
                if (resultCode == ConstantsFlag.RESULT_CODE_NEES_REFRESH){
                    startPageIn = 1;
                    getInRecord();
                }
                break;
            case REQUEST_CODE_OUT:
                if (resultCode == ConstantsFlag.RESULT_CODE_NEES_REFRESH){
                    startPageOut = 1;
                    getOutRecord();
                }
                break;
        }
    }

    //滚动监控事件
    protected void initEven(){

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the pager's current item, which equals the selected index passed in, and
                // recolors the tabs for it.
                int index =pager.getCurrentItem();
                restBg();
                switch (index){
                    case 0:
                        inLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));
                        add.setVisibility(View.VISIBLE);
                        // Fetches only while the list is empty, so returning to a loaded page
                        // keeps its rows. Unlike the other two cases, this one does not reset the
                        // counter.
                        if(inOrderList.size()==0){
                            getInRecord();
                        }
                        break;
                    case 2:
                        add.setVisibility(View.VISIBLE);
                        outLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));
                        if(outOrderList.size()==0){
                            startPageOut=1;
                            getOutRecord();
                        }
                        break;
                    case 1:
                        stockLayout.setBackgroundColor(getResources().getColor(R.color.pager_convert_color));
                        // Hidden on the stock page because the add button has no entry screen for
                        // stock.
                        add.setVisibility(View.GONE);
                        if(stockList.size()==0){
                            startPageStock=1;
                            getStockRecord();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * Puts all three tabs back to gray text on a white background so the caller can then highlight
     * just one.
     */
    protected void restBg(){
        inText.setTextColor(getResources().getColor(R.color.common_gray_dark));
        outText.setTextColor(getResources().getColor(R.color.common_gray_dark));
        stockText.setTextColor(getResources().getColor(R.color.common_gray_dark));

        outLayout.setBackgroundColor(getResources().getColor(R.color.common_text_white));
        inLayout.setBackgroundColor(getResources().getColor(R.color.common_text_white));
        stockLayout.setBackgroundColor(getResources().getColor(R.color.common_text_white));

    }

    /**
     * Connects the inbound list to its adapter and enables both pull directions. Pulling down
     * resets the counter to 1 so the next success replaces the list; pulling up requests the page
     * in startPageIn and appends it.
     */
    public void setInAdapter() {

        inAdapter = new GrainInAdapter(
                GrainOilActivity.this, inOrderList);

        inListView.setAdapter(inAdapter);
        inListView.setMode(PullToRefreshBase.Mode.BOTH);
        inListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                startPageIn = 1;
                getInRecord();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getInRecord();
            }

        });

    }

    /**
     * Same wiring as setInAdapter for the stock list, using startPageStock and getStockRecord.
     */
    public void setStockAdapter() {

        stockAdapter = new GrainStockAdapter(
                GrainOilActivity.this, stockList);

        stockListView.setAdapter(stockAdapter);
        stockListView.setMode(PullToRefreshBase.Mode.BOTH);
        stockListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                startPageStock = 1;
                getStockRecord();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getStockRecord();
            }

        });

    }
    /**
     * Same wiring as setInAdapter for the outbound list, using startPageOut and getOutRecord.
     */
    public void setOutAdapter() {

        outAdapter = new GrainOutAdapter(
                GrainOilActivity.this, outOrderList);

        outListView.setAdapter(outAdapter);
        outListView.setMode(PullToRefreshBase.Mode.BOTH);
        outListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                startPageOut = 1;
                getOutRecord();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                getOutRecord();
            }

        });

    }

    /**
     * Requests page startPageIn of inbound orders, with ConstantsFlag.PAGE_SIZE rows per page, as
     * a GET to /grainin/selectInInfo. The callbacks below update the list, the counter and the
     * refresh state.
     */
    protected void getInRecord() {
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("startPage",startPageIn);
        param.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(GrainInOrderModel.class, "/grainin/selectInInfo", param,
                new NetToolCallBackWithPreDeal<GrainInOrderModel>(getActivity()) {
                    @Override
                    public void success(ConnResult<GrainInOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {

                        // Page 1 means a fresh load, so the old rows are dropped before the new
                        // ones are added. Example: after a pull-down with 3 pages shown, only the
                        // new first page remains.
                        if (startPageIn == 1) {
                            inOrderList.clear();

                        }
                        // Advanced before the rows are read, so the counter moves on even if
                        // appending fails in the try block below.
                        startPageIn++;
                        try {
                            // Any exception while reading or appending the rows is printed and
                            // skipped, leaving the list as it was.
                            inOrderList.addAll(connResult.getObj().getList());
                            inAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Passes the server's hasNextPage flag for this list to
                        // MyPullToRefreshListView.loadMore, then ends the refresh indicator. The
                        // fail callback also ends it, so the spinner stops on either outcome.
                        MyPullToRefreshListView.loadMore(inListView, connResult.getObj().isHasNextPage());
                        inListView.onRefreshComplete();

                    }

                    @Override
                    public void fail(ConnResult<GrainInOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // Shows the server message and stops the spinner. The counter is
                        // unchanged, so the next pull-up asks for the same page again.
                        CommonToast.commonToast(GrainOilActivity.this, connResult.getMsg());
                        inListView.onRefreshComplete();
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    /**
     * Same paging flow as getInRecord for outbound orders: GET /grainout/selectOutInfo with
     * startPageOut. It updates outOrderList, outAdapter and outListView.
     */
    protected void getOutRecord() {
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("startPage",startPageOut);
        param.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(GrainOutOrderModel.class, "/grainout/selectOutInfo", param,
                new NetToolCallBackWithPreDeal<GrainOutOrderModel>(getActivity()) {
                    @Override
                    public void success(ConnResult<GrainOutOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {

                        // Page 1 replaces the outbound rows; later pages append to them.
                        if (startPageOut == 1) {
                            outOrderList.clear();

                        }
                        startPageOut++;
                        try {
                            outOrderList.addAll(connResult.getObj().getList());
                            outAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        MyPullToRefreshListView.loadMore(outListView, connResult.getObj().isHasNextPage());
                        outListView.onRefreshComplete();

                    }

                    @Override
                    public void fail(ConnResult<GrainOutOrderModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(GrainOilActivity.this, connResult.getMsg());
                        outListView.onRefreshComplete();
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    /**
     * Same paging flow as getInRecord for stock: GET /grainlibrary/selectInfo with startPageStock.
     * It updates stockList, stockAdapter and stockListView.
     */
    protected void getStockRecord() {
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("startPage",startPageStock);
        param.put("pageSize", ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(GrainStockModel.class, "/grainlibrary/selectInfo", param,
                new NetToolCallBackWithPreDeal<GrainStockModel>(getActivity()) {
                    @Override
                    public void success(ConnResult<GrainStockModel> connResult, NetTool.NetAsyncTask netAsyncTask) {

                        // Page 1 replaces the stock rows; later pages append to them.
                        if (startPageStock == 1) {
                            stockList.clear();

                        }
                        startPageStock++;
                        try {
                            stockList.addAll(connResult.getObj().getList());
                            stockAdapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        MyPullToRefreshListView.loadMore(stockListView, connResult.getObj().isHasNextPage());
                        stockListView.onRefreshComplete();

                    }

                    @Override
                    public void fail(ConnResult<GrainStockModel> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // The counter stays put on failure, so a retry requests the same stock
                        // page.
                        CommonToast.commonToast(GrainOilActivity.this, connResult.getMsg());
                        stockListView.onRefreshComplete();
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

}
