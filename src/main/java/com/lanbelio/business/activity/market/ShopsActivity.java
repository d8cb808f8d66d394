/*
 * Lists stores in a pull-to-refresh list and filters them by a store type, a trading area and a
 * name typed into the search box. Filter choices, the search key and button, pull-down and the
 * no-data view all go through reload(), which sets startPage to 1 and calls getShopsInfo().
 * Pull-up calls getShopsInfo() directly to fetch the next page. The filters live in type, areaId
 * and searchContent and are read again on every request, so a later page uses whatever filters are
 * set at that moment. The success callback clears the rows only for page 1, then switches between
 * the list and the no-data view.
 */
package com.lanbelio.business.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.market.adapter.ShopsAdapter;
import com.lanbelio.business.bean.market.DealAreaListResultInfo;
import com.lanbelio.business.bean.market.ShopsListResultInfo;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.basicData.TransactionArea;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.basicData.StoreInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopsActivity extends BaseActivity{

    /**没数据显示*/
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**listview*/
    @InjectView(id = R.id.listview_shops)
    private PullToRefreshListView listView;
    /**适配器*/
    private ShopsAdapter adapter;
    /**当前页*/
    private int startPage;
    /**所有数据*/
    private List<StoreInfoVO> list = new ArrayList<StoreInfoVO>();
    /**地区*/
    @InjectView(id = R.id.choose_area)
    private LinearLayout chooseArea;
    /**
     * Shows the chosen area's name, set from areaListOneStr in setArea().
     */
    @InjectView(id = R.id.area_name)
    private TextView areaName;
    /**地区列表*/
    private List<TransactionArea> areaListOne = new ArrayList<>();
    /**地区列表字符串*/
    List<String> areaListOneStr = new ArrayList<>();
    /**地区id*/
    private Integer areaId;

    /**
     * Its text is sent as the name parameter on every page request, pull-up pages included.
     */
    @InjectView(id = R.id.store_code)
    private EditText searchContent;
    @InjectView(id = R.id.serach_stor)
    private TextView serachStor;

    /**商铺类型*/
    @InjectView(id = R.id.choose_shop_type)
    private LinearLayout chooseShopType;
    @InjectView(id = R.id.shop_type)
    private TextView shopType;
    /**
     * Store type entries from the cached dictionary. When this is null, both dialog lists stay
     * empty and no 全部 entry is added.
     */
    List<Dict> shopTypeDict;
    /**
     * Index i here holds the label shown in the type dialog for value i in shopTypeValues; the
     * two lists must stay the same length and order.
     */
    List<String> shopTypeList = new ArrayList<>();
    /**
     * The value sent as type for each dialog position. 全部 maps to null, so choosing it puts null
     * into the type parameter.
     */
    List<Integer> shopTypeValues = new ArrayList<>();
    /**商铺类型id*/
    Integer type = null;

    /**
     * Read from the "choose" intent extra, default false, and used here only when it is passed to
     * ShopsAdapter.
     */
    private boolean chooseShop;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shops);
    }

    @Override
    protected void setOnClickListener() {
        // Every view registered here is routed by id in onSingleClick.
        chooseShopType.setOnClickListener(this);
        noData.setOnClickListener(this);
        chooseArea.setOnClickListener(this);
        serachStor.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {

        switch (v.getId()){
            case R.id.tv_nodata:
                reload();
                break;
            case R.id.choose_area:{
                // The area list is fetched only while it is empty, with level 1 and no parent, and
                // the success callback opens the dialog itself. Later taps reuse the cached lists.
                // If the fetch fails, the lists stay empty and the next tap fetches again.
                if (areaListOne.size() == 0){
                    getDealAreaInfo(1l,null);
                }else {
                    setArea();
                }

            }
            break;
            case R.id.serach_stor:{
                // The search button reloads from page 1 with the current text in the search box.
                reload();
            }
            break;
            case R.id.choose_shop_type:{
                setType();
            }
            break;


        }
    }

    /**
     * Shows the type dialog; the chosen position indexes both shopTypeList and shopTypeValues,
     * then the list reloads from page 1.
     */
    public void setType(){
        ListDialogUtil.showMsgDialog("请选择",shopTypeList, ShopsActivity.this, new ListDialogListener() {
            @Override
            public void click(int position) {
                // An exception here, such as a position past the end of a list, is printed, and
                // the dialog is still dismissed below.
                try {
                    StringUtil.setTextForView(shopType,shopTypeList.get(position));
                    type = shopTypeValues.get(position);
                    reload();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Position indexes areaListOneStr and areaListOne together. getDealAreaInfo builds both in the
     * same order with 全部 first, so position 0 sets areaId to null.
     */
    public void setArea(){
        ListDialogUtil.showMsgDialog("请选择",areaListOneStr, ShopsActivity.this, new ListDialogListener() {
            @Override
            public void click(int position) {
                try {
                    StringUtil.setTextForView(areaName,areaListOneStr.get(position));
                    areaId = areaListOne.get(position).getId();
                    reload();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    @Override
    protected void initView() {
        showTopTitle("商铺");
        showTopBack();
        Intent intent = getIntent();
        chooseShop = intent.getBooleanExtra("choose",false);

        // Store types come from the dictionary held by WorkApplication's preferences util. For
        // example, values [1,2] with labels [A,B] give shopTypeList [A,B,全部] and shopTypeValues
        // [1,2,null].
        shopTypeDict = WorkApplication.getmSpUtil().getDictInfo().getStoreInfoType();
        if (shopTypeDict != null){
            for (int i=0;i<shopTypeDict.size();i++){
                shopTypeList.add(shopTypeDict.get(i).getLabel());
                shopTypeValues.add(shopTypeDict.get(i).getValue());
            }
            shopTypeList.add("全部");
            shopTypeValues.add(null);
        }

        // readyLoad() ends in reload(), which sets page 1 again before the first request.
        startPage = 1;
        readyLoad();

        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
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

    }

    private void readyLoad() {
        // The adapter keeps this same list instance, so the clear and addAll in the callbacks,
        // followed by notifyDataSetChanged, change what is shown.
        adapter = new ShopsAdapter(ShopsActivity.this,list,chooseShop,ShopsActivity.this);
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
                getShopsInfo();
            }
        });
        // Makes the first request as soon as the list is wired up.
        this.reload();
    }


    @Override
    protected void reload() {
        startPage =1;
        getShopsInfo();
    }

    public void getShopsInfo(){
        // Builds the query from startPage and the current filters. type and areaId can be null,
        // either before any choice or after choosing 全部. The response is parsed by
        // JsonParseDemo.parseShopsList.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("startPage", startPage);
        paramsMap.put("pageSize",ConstantsFlag.PAGE_SIZE);
        paramsMap.put("type",type);
        paramsMap.put("largeAreaId",areaId);
        paramsMap.put("name",searchContent.getText().toString());

        NetTool.getInstance().request(ShopsListResultInfo.class,
                "/storeInfo/getStoreInfo",
                paramsMap,
                new NetToolCallBackWithPreDeal<ShopsListResultInfo>(ShopsActivity.this){

                    @Override
                    public void success(
                            ConnResult<ShopsListResultInfo> connResult,
                            NetTool.NetAsyncTask asyncTask) {
                        // startPage is incremented on every success, before the rows are read.
                        // After page 1 loads it becomes 2, so the next pull-up asks for page 2.
                        if(startPage==1)
                            list.clear();
                        startPage++;
                        try {
                            list.addAll(connResult.getObj().getList());
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                            // The response's hasNextPage is passed to
                            // MyPullToRefreshListView.loadMore together with the list view.
                            MyPullToRefreshListView.loadMore(listView, connResult.getObj().isHasNextPage());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Called again outside the try, so the refresh indicator also ends when
                        // reading the response throws.
                        listView.onRefreshComplete();
                        // An empty result shows the no-data view, and tapping that view calls
                        // reload().
                        if (list.size() == 0){
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void fail(ConnResult<ShopsListResultInfo> connResult,
                                     NetTool.NetAsyncTask asyncTask) {
                        // Rows already shown are kept after a failure. The no-data view appears
                        // only when nothing has loaded.
                        listView.onRefreshComplete();
                        if (list.size() == 0){
                            listView.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                        }
                    }
                }, JsonParseDemo.class,
                "parseShopsList",
                HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 获取区域信息
     */
    public void getDealAreaInfo(Long level,Long pid){
        // Asks for up to 100 areas of the given level under the given parent in a single page,
        // with no paging beyond that.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageSize", 100);
        paramsMap.put("areaLevel",level);
        paramsMap.put("pid",pid);

        NetTool.getInstance().request(DealAreaListResultInfo.class,
                "/transactionArea/getTransactionArea",
                paramsMap,
                new NetToolCallBackWithPreDeal<DealAreaListResultInfo>(ShopsActivity.this){

                    @Override
                    public void success(
                            ConnResult<DealAreaListResultInfo> connResult,
                            NetTool.NetAsyncTask asyncTask) {
                        try {
                            // 全部 with a null id goes first, so dialog position 0 sets areaId back
                            // to null.
                            TransactionArea transactionArea = new TransactionArea();
                            transactionArea.setName("全部");
                            transactionArea.setId(null);
                            areaListOne.add(transactionArea);
                            areaListOne.addAll(connResult.getObj().getList());

                            // The labels are built from the whole areaListOne, so each label index
                            // matches the area at the same index.
                            for (TransactionArea area : areaListOne){
                                areaListOneStr.add(area.getName());
                            }

                            // Opens the dialog once the data has arrived, completing the tap that
                            // started the fetch.
                            setArea();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Both lists are emptied on error so no half-built list is kept, and
                            // the next tap on the area view fetches again.
                            areaListOne.clear();
                            areaListOneStr.clear();
                        }
                    }

                    // With nothing stored, the next tap on the area view sends the request again.
                    @Override
                    public void fail(ConnResult<DealAreaListResultInfo> connResult,
                                     NetTool.NetAsyncTask asyncTask) {

                    }
                },
                HttpUtil.HsltHttpRequestMethod.GET);
    }
}
