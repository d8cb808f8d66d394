/*
 * Lets the user search the product library for one product type, paging the results into a
 * pull-to-refresh list. initView reads the type id from the launching intent, sets up the adapter
 * and refresh listener, then fetches the login user. Once that answers, products this user picked
 * before are loaded from local storage into the list. Every text change and every pull sends a
 * paged search through getProductInfo, and a request counter lets only the newest request's
 * response touch the list. The adapter holds the same list instance, so the list is changed in
 * place and followed by notifyDataSetChanged rather than replaced.
 */
package com.lanbelio.business.activity.flowers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.flowers.adapter.ChooseProductAdapter;
import com.lanbelio.business.bean.product.ProductLibraryModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseList;
import com.lanbelio.frame.util.SaveValueToLocal;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productLibrary.ProductLibraryInfo;
import com.lanbelio.model.system.User;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 鲜花录入移动端新增-选择产品信息
 */

public class ChooseProductActivity extends BaseActivity {

    @InjectView(id = R.id.flower_choose_product_listView)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.flower_choose_product_layout_content)
    private EditText content;

    private ChooseProductAdapter adapter;            // 适配器
    private List<ProductLibraryInfo> list = new ArrayList<>();    // 数据集合
    /**
     * Starts at 0 and is set to 1 by pull-down and by a new search; each successful page adds one, so any request
     * sends whatever value earlier responses left.
     */
    private int startPage;
    private Long productTypeId;                // 产品类别ID
    private int requestSeq;                    // 最新请求序号

    private User user = new User();
    private String contentString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flower_choose_product_layout);
        content.addTextChangedListener(new myTextWatcher());
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("请选择产品信息");

        // A missing extra yields 0, and that 0 is still sent as productTypeId in every search.
        productTypeId = getIntent().getLongExtra("productTypeId", 0L);

        initAdapter();
        // The login request is asynchronous, and the cached list only loads inside its success
        // callback, because the storage key includes the user's id.
        getLoginInfo();
    }

    protected void initAdapter() {
        adapter = new ChooseProductAdapter(this, list, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so that the success callback clears the list;
                // pull-up keeps startPage as the last success left it, which fetches the next
                // page.
                startPage = 1;
                getProductInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getProductInfo();
            }
        });
    }

    protected void getLocalInfo() {
        // Reads the per-user cache that ChooseProductAndLabelActivity writes after a product is
        // picked. Entries are appended to whatever the list already holds, so they sit alongside
        // any search results that arrived first.
        String keyValue = (String) SaveValueToLocal.getKeyValue(this, "flowerProductLibraryIn", "flowerProductLibraryIn" + user.getId());
        try{
            JSONArray array = new JSONArray(keyValue);
            List<ProductLibraryInfo> caches = JsonParseList.parseCommenListInfo(array, ProductLibraryInfo.class);
            list.addAll(caches);
            adapter.notifyDataSetChanged();
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    protected void getProductInfo(){
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("productTypeId",productTypeId);
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        params.put("key", contentString);
        // Each call takes a new number. For example, typing two characters quickly fires requests
        // 1 and 2; if response 1 arrives after request 2 was sent, 1 != 2 and it is dropped.
        final int seq = ++requestSeq;

        NetTool.getInstance().request(ProductLibraryModel.class, "/productLibrary/searchProductPaging", params, new NetToolCallBackWithPreDeal<ProductLibraryModel>(this) {

            @Override
            public void success(ConnResult<ProductLibraryModel> connResult, NetTool.NetAsyncTask task) {
                if(seq != requestSeq){
                    return;
                }
                // Page 1 replaces the list, and later pages append to it.
                if(startPage == 1){
                    list.clear();
                }
                // The page counter advances before parsing, so a page whose items fail to parse
                // still counts, and the next pull asks for the page after it.
                startPage++;
                try{
                    list.addAll(connResult.getObj().getList());
                    adapter.notifyDataSetChanged();
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Turns pull-up loading on or off from the server's hasNextPage flag.
                MyPullToRefreshListView.loadMore(listView,connResult.getObj().isHasNextPage());
                listView.onRefreshComplete();
            }

            @Override
            public void fail(ConnResult<ProductLibraryModel> connResult, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(ChooseProductActivity.this,connResult.getMsg());
                // The refresh is ended on failure as well as on success.
                listView.onRefreshComplete();
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    public void getLoginInfo(){
        HashMap<String, Object> maps = new HashMap<String, Object>();
        NetTool.getInstance().request(User.class, "/getLoginInfo/getInfo", maps, new NetToolCallBackWithPreDeal<User>(getActivity()) {

            @Override
            public void success(ConnResult<User> connResult, NetTool.NetAsyncTask task) {
                // The user is stored before getLocalInfo runs, because the cache key is built from
                // this user's id.
                user = connResult.getObj();
                getLocalInfo();
            }

            @Override
            public void fail(ConnResult<User> connResult, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(ChooseProductActivity.this, connResult.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    //点击监听事件
    @Override
    public void onSingleClick(View v) {

    }

    //重新请求
    @Override
    protected void reload() {

    }

    //设置按钮监听事件
    @Override
    protected void setOnClickListener() {

    }

    class myTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs on every edit, deletions included, so each keystroke starts a fresh search
            // for the full current text. Clearing the list here empties the screen before the
            // response arrives.
            contentString = content.getText().toString();
            list.clear();
            adapter.notifyDataSetChanged();
            startPage = 1;
            getProductInfo();
        }
    }
}
