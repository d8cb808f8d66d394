/*
 * Runs a three-tab screen for flower in-orders, stock and out-orders. Each tab is a
 * pull-to-refresh list on one ViewPager page: index 0 is in, 1 is stock, 2 is out. Each tab owns a
 * list, an adapter over that list and a page counter that starts at 1. Its loader sends the
 * counter as startPage; on success it clears the list when the counter is 1, appends the page and
 * increments the counter, so pull-down restarts and pull-up continues. Tab taps and page swipes
 * both call restBg and then setColor, and the add button is shown only on the in and out pages.
 */
package com.lanbelio.business.activity.flowers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.flowers.adapter.FlowerInAdapter;
import com.lanbelio.business.activity.flowers.adapter.FlowerOutAdapter;
import com.lanbelio.business.activity.flowers.adapter.FlowerStockAdapter;
import com.lanbelio.business.activity.flowers.adapter.ViewPagerAdapter;
import com.lanbelio.business.bean.flowers.FlowerInOrderModel;
import com.lanbelio.business.bean.flowers.FlowerOutOrderModel;
import com.lanbelio.business.bean.flowers.FlowerStockOrderModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.flower.FlowerInOrder;
import com.lanbelio.model.flower.FlowerLibrary;
import com.lanbelio.model.flower.FlowerOutOrder;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 花卉进出存
 */
public class FlowersActivity extends BaseActivity {
    /**
     * The add button; it is hidden on the stock page, and a click opens the entry screen that
     * matches the current page.
     */
    @InjectView(id = R.id.content_add)
    private LinearLayout addButon;
    @InjectView(id = R.id.flower_home_menu_in)
    private TextView menuIn;
    @InjectView(id = R.id.flower_home_menu_stock)
    private TextView menuStock;
    @InjectView(id = R.id.flower_home_menu_out)
    private TextView menuOut;
    @InjectView(id = R.id.flower_home_pager)
    private ViewPager pager;
    /**
     * Page views in ViewPager order, so the indexes 0, 1 and 2 used throughout mean in, stock and
     * out.
     */
    private List<View> viewlist = new ArrayList<View>();
    private List<FlowerInOrder> inOrderList = new ArrayList<FlowerInOrder>();
    private List<FlowerOutOrder> outOrderList = new ArrayList<FlowerOutOrder>();
    private List<FlowerLibrary> stockOrderList = new ArrayList<FlowerLibrary>();
    private PullToRefreshListView inListView;
    private PullToRefreshListView stockListView;
    private PullToRefreshListView outListView;
    private FlowerInAdapter inAdapter;
    private FlowerOutAdapter outAdapter;
    private FlowerStockAdapter stockAdapter;
    /**
     * Next page to request for each tab. A value of 1 means the next successful response replaces
     * the list instead of appending to it.
     */
    private int startPageIn = 1;
    private int startPageOut = 1;
    private int startPageStock = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_home_layout);
    }

    @Override
    protected void setOnClickListener() {
        menuIn.setOnClickListener(this);
        menuOut.setOnClickListener(this);
        menuStock.setOnClickListener(this);
        addButon.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // This must be read before setCurrentItem. Comparing it with the tapped tab's index tells
        // whether the page will actually change.
        int previous = pager.getCurrentItem();
        // Tapping a tab selects its page. A page change fires onPageSelected, which loads the list
        // while it is empty, so the tap loads it here only on the page already shown. Later pages
        // come only from pull-to-refresh or reload.
        switch (v.getId()) {
            case R.id.flower_home_menu_in:
                addButon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(0);
                restBg();
                setColor(menuIn);
                if(previous==0 && inOrderList.size()==0) {
                    getInOrder();
                }
                break;
            case R.id.flower_home_menu_out:
                addButon.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2);
                restBg();
                setColor(menuOut);
                if(previous==2 && outOrderList.size()==0) {
                    getoutOrder();
                }
                break;
            case R.id.flower_home_menu_stock:
                // The stock page has no entry screen, so the add button is hidden here, matching
                // case 1 in onPageSelected.
                addButon.setVisibility(View.GONE);
                pager.setCurrentItem(1);
                restBg();
                setColor(menuStock);
                if(previous==1 && stockOrderList.size()==0) {
                    getStockOrder();
                }
                break;
            case R.id.content_add:
                // Only pages 0 and 2 start an activity, each with its own request code; on the
                // stock page the click does nothing.
                int currentItem = pager.getCurrentItem();
                if(currentItem==0){
                    startActivityForResult(new Intent(getApplicationContext(),FlowerInActivity.class),ConstantsFlag.DEALER_FLOWER_PROCUREMENT_IN);
                }
                if(currentItem==2){
                    startActivityForResult(new Intent(getApplicationContext(),FlowerOutActivity.class),ConstantsFlag.DEALER_FLOWER_SELL_IN);
                }
                break;

        }
    }

    @Override
    protected void initView() {
        showTopTitle("花卉进销存");
        showTopBack();
        initPager();
        initAdapter();
        addButon.setVisibility(View.VISIBLE);
        restBg();
        setColor(menuIn);
        // Page 0 is shown first, so its list is loaded directly; the stock and out lists load the
        // first time their page is selected.
        getInOrder();
    }

    /**
     * On page 0 or 2, the current list and the stock list are both reset to page 1 and fetched
     * again. On the stock page, nothing is reloaded.
     */
    @Override
    protected void reload() {
        int currentItem= pager.getCurrentItem();
        if(currentItem == 0) {
            startPageIn = 1;
            getInOrder();
            startPageStock = 1;
            getStockOrder();
        }
        if(currentItem==2){
            startPageOut = 1;
            getoutOrder();
            startPageStock = 1;
            getStockOrder();
        }
    }

    protected void initPager() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent. ViewPagerAdapter receives the views in the order they are
        // added to viewlist.
        View inPage = inflater.inflate(R.layout.flower_in, null);
        View stockPage = inflater.inflate(R.layout.flower_stock, null);
        View outPage = inflater.inflate(R.layout.flower_out, null);
        viewlist.add(inPage);
        viewlist.add(stockPage);
        viewlist.add(outPage);
        inListView = (PullToRefreshListView) inPage.findViewById(R.id.listview_flower_in);
        stockListView = (PullToRefreshListView) stockPage.findViewById(R.id.listview_flower_stock);
        outListView = (PullToRefreshListView)outPage.findViewById(R.id.listview_flower_out);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this,viewlist);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
               // Each case repeats the styling from onSingleClick so that swipes and taps look the
               // same. It fetches only while the list is empty, so returning to a loaded page
               // keeps its items and paging position.
               switch (pager.getCurrentItem()){
                   case 0:
                       addButon.setVisibility(View.VISIBLE);
                       restBg();
                       setColor(menuIn);
                       if(inOrderList.size()==0) {
                           getInOrder();
                       }
                       break;
                   case 1:
                       addButon.setVisibility(View.GONE);
                       restBg();
                       setColor(menuStock);
                       if(stockOrderList.size()==0) {
                           getStockOrder();
                       }
                       break;
                   case 2:
                       addButon.setVisibility(View.VISIBLE);
                       restBg();
                       setColor(menuOut);
                       if(outOrderList.size()==0) {
                           getoutOrder();
                       }
                       break;
               }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    protected void initAdapter(){
        inAdapter = new FlowerInAdapter(this,inOrderList);
        inListView.setAdapter(inAdapter);
        outAdapter = new FlowerOutAdapter(this,outOrderList);
        outListView.setAdapter(outAdapter);
        stockAdapter = new FlowerStockAdapter(this,stockOrderList);
        stockListView.setAdapter(stockAdapter);
        // Pull-down resets the counter so the success handler clears the list and loads page 1.
        // Pull-up keeps the counter so the next page is appended. The in and stock listeners below
        // follow the same rule.
        outListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPageOut = 1;
                getoutOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getoutOrder();
            }
        });
        inListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPageIn = 1;
                getInOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getInOrder();
            }
        });
        stockListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPageStock = 1;
                getStockOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getStockOrder();
            }
        });
    }
    /**
     * Fetches in-orders from "/flowerIn/getInInfo" with startPage and pageSize as GET parameters.
     * For example, with the counter at 1, the first success clears the list, appends page 1 and
     * sets the counter to 2. A pull-up then requests page 2 and appends it, and a pull-down sets
     * the counter back to 1.
     */
    protected void getInOrder(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPageIn);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);

        NetTool.getInstance().request(FlowerInOrderModel.class,"/flowerIn/getInInfo",map,new NetToolCallBackWithPreDeal<FlowerInOrderModel>(getActivity()) {
            @Override
            public void success(ConnResult<FlowerInOrderModel> result, NetTool.NetAsyncTask task) {
                if (startPageIn == 1) {
                    inOrderList.clear();
                }
                // The counter is incremented before the items are added, so it advances on every
                // success even if adding them throws.
                startPageIn++;
                try {
                    inOrderList.addAll(result.getObj().getList());
                    inAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // hasNextPage tells the list whether pull-up may load more. onRefreshComplete is
                // called in both success and fail, so the refreshing indicator always ends.
                MyPullToRefreshListView.loadMore(inListView, result.getObj().isHasNextPage());
                inListView.onRefreshComplete();
            }

            @Override
            public void fail(ConnResult<FlowerInOrderModel> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(FlowersActivity.this, result.getMsg());
                inListView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    /**
     * Same paging contract as getInOrder, but for out-orders from "/flowerOut/getOutInfo", using
     * startPageOut and outOrderList.
     */
    protected void getoutOrder(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startPage", startPageOut);
        map.put("pageSize", ConstantsFlag.PAGE_SIZE);

        NetTool.getInstance().request(FlowerOutOrderModel.class,"/flowerOut/getOutInfo",map,new NetToolCallBackWithPreDeal<FlowerOutOrderModel>(getActivity()) {
            @Override
            public void success(ConnResult<FlowerOutOrderModel> result, NetTool.NetAsyncTask task) {
                if (startPageOut == 1) {
                    outOrderList.clear();
                }
                startPageOut++;
                try {
                    outOrderList.addAll(result.getObj().getList());
                    outAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyPullToRefreshListView.loadMore(outListView, result.getObj().isHasNextPage());
                outListView.onRefreshComplete();
            }

            @Override
            public void fail(ConnResult<FlowerOutOrderModel> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(FlowersActivity.this, result.getMsg());
                outListView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
    /**
     * Same paging contract for stock from "/flowerLibrary/getLibraryList". Unlike the other two
     * loaders, it uses the request overload that takes no request-method argument.
     */
    protected void getStockOrder(){
          Map<String,Object> map = new HashMap<>();
        map.put("startPage",startPageStock);
        map.put("pageSize",ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(FlowerStockOrderModel.class,"/flowerLibrary/getLibraryList",map,new NetToolCallBackWithPreDeal<FlowerStockOrderModel>(getActivity()) {
            @Override
            public void success(ConnResult<FlowerStockOrderModel> result, NetTool.NetAsyncTask task) {
                if (startPageStock == 1) {
                    stockOrderList.clear();
                }
                startPageStock++;
                try {
                    stockOrderList.addAll(result.getObj().getList());
                    stockAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyPullToRefreshListView.loadMore(stockListView, result.getObj().isHasNextPage());
                stockListView.onRefreshComplete();
            }

            @Override
            public void fail(ConnResult<FlowerStockOrderModel> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(FlowersActivity.this, result.getMsg());
                stockListView.onRefreshComplete();
            }
        });
    }

    /**
     * Resets all three tabs to black text on white. setColor then marks a single tab with white
     * text on archives_level_3, so calling the two in that order leaves exactly one tab
     * highlighted.
     */
    protected void restBg(){
        menuIn.setTextColor(getResources().getColor(R.color.common_text_black));
        menuOut.setTextColor(getResources().getColor(R.color.common_text_black));
        menuStock.setTextColor(getResources().getColor(R.color.common_text_black));
        menuStock.setBackgroundColor(getResources().getColor(R.color.common_text_white));
        menuOut.setBackgroundColor(getResources().getColor(R.color.common_text_white));
        menuIn.setBackgroundColor(getResources().getColor(R.color.common_text_white));
    }
    protected void setColor(TextView view){
       view.setTextColor(getResources().getColor(R.color.common_text_white));
        view.setBackgroundColor(getResources().getColor(R.color.archives_level_3));
    }

    /**
     * Only forwards to super. This class does nothing with the result codes from the entry
     * screens; its lists change only through the three loaders.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
