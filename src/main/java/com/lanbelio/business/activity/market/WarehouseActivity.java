/*
 * Lists warehouse areas in a pull-to-refresh list and searches them by a key typed into the search
 * box. reload() sets page 1 and calls getWarehouseInfo(), which fetches the page held in
 * startPage. Pull-down, the search key and the no-data view reload, while pull-up fetches the next
 * page. Each request takes a number from requestSeq, and a success whose number is no longer the
 * latest is dropped, so a slow earlier response cannot overwrite a newer one. The callbacks then
 * switch between the list and the no-data view depending on whether any rows are held.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.market.adapter.WarehouseAdapter;
import com.lanbelio.business.bean.market.WarehouseAreaResultInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.LateralActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.basicData.WarehouseArea;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarehouseActivity extends LateralActivity{

    /**没数据显示*/
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**listview*/
    @InjectView(id = R.id.listview_area)
    private PullToRefreshListView listView;
    /**适配器*/
    private WarehouseAdapter adapter;
    /**当前页*/
    private int startPage;
    /**最新请求序号*/
    private int requestSeq;
    /**所有数据*/
    private List<WarehouseArea> list = new ArrayList<WarehouseArea>();

    /**
     * Its text is sent as the key parameter on every page request.
     */
    @InjectView(id = R.id.search_content)
    private EditText searchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse);
    }

    @Override
    protected void setOnClickListener() {
        // The no-data view is the only clickable view here, and tapping it reloads.
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {

        switch (v.getId()){
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("仓库区域");

        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It hides the keyboard and reloads
                // with the current key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    hideDefaultSoftInput();
                    startPage = 1;
                    reload();
                    return true;
                }else {
                    return false;
                }

            }
        });

        startPage = 1;
        readyLoad();
    }

    @Override
    protected void reload() {
        // Page 1 makes the next accepted response clear the rows before adding.
        startPage =1;
        getWarehouseInfo();
    }

    private void readyLoad() {
        // The adapter keeps this same list instance, so the clear and addAll in the callbacks,
        // followed by notifyDataSetChanged, update the screen.
        adapter = new WarehouseAdapter(WarehouseActivity.this,list);
        listView.setAdapter(adapter);
        // BOTH enables pull-down, which reloads, and pull-up, which appends the next page.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新：从第一页重新加载
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载：加载下一页
                getWarehouseInfo();
            }
        });
        // Makes the first request as soon as the list is wired up.
        this.reload();
    }

    /**
     * 获取仓库区域信息
     */
    public void getWarehouseInfo(){
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // Each request takes the number one above the previous one. If two quick reloads take 1
        // and 2 and the response to 1 arrives after 2 was sent, success ignores it.
        final int seq = ++requestSeq;
        paramsMap.put("startPage",startPage);
        paramsMap.put("pageSize",ConstantsFlag.PAGE_SIZE);
        // The search key is added only when the view was injected. Otherwise no key parameter is
        // sent.
        if (searchContent != null){
            paramsMap.put("key",searchContent.getText().toString());
        }

        String token = WorkApplication.getmSpUtil().getToken();
        // Sets the saved token as a header on the instance returned by HttpUtil.getInstance()
        // before each page request.
        HttpUtil.getInstance().putHeaderProperty("token", token);
        NetTool.getInstance().request(WarehouseAreaResultInfo.class,
                "/warehouseArea/getWarehouseArea",
                paramsMap,
                new NetToolCallBackWithPreDeal<WarehouseAreaResultInfo>(WarehouseActivity.this){

                    @Override
                    public void success(
                            ConnResult<WarehouseAreaResultInfo> connResult,
                            NetTool.NetAsyncTask asyncTask) {
                        // Only the latest request's response is applied.
                        if (seq != requestSeq)
                            return;
                        // Only page 1 clears, so a reload replaces the rows and pull-up appends.
                        // startPage advances only after the rows are parsed.
                        if(startPage==1)
                            list.clear();
                        try {
                            list.addAll(connResult.getObj().getList());
                            // If reading the list throws, startPage keeps its value, so the next
                            // pull-up asks for the same page again.
                            startPage++;
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                            // The response's hasNextPage is passed to
                            // MyPullToRefreshListView.loadMore together with the list view.
                            MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called again outside the try, so the refresh indicator ends even when
                        // reading the response throws.
                        listView.onRefreshComplete();
                        // An empty result shows the no-data view, and tapping that view reloads.
                        if (list.size() == 0){
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(ConnResult<WarehouseAreaResultInfo> connResult,
                                     NetTool.NetAsyncTask asyncTask) {
                        // Failures are handled without checking the sequence number. Rows already
                        // held stay, and the no-data view appears only when none are held.
                        listView.onRefreshComplete();
                        if (list.size() == 0){
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                },
                HttpUtil.HsltHttpRequestMethod.GET);
    }
}
