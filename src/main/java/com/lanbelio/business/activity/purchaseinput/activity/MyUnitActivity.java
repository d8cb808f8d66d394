/*
 * Lists the product units from the server in pages and lets the user add or delete them. readyLoad
 * binds the adapter to the shared list and sets up pull-to-refresh. Pull-down reloads from page 1,
 * and pull-up fetches the page held in startPage. deleteUnit asks for confirmation before delete
 * posts the removal. A successful delete reloads the list and calls MainActivity.refreshUnitInfo.
 * The add button opens AddUnitActivity.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.purchaseinput.adapter.MyUnitAdapter;
import com.lanbelio.business.bean.product.MyUnitModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的单位
 */
public class MyUnitActivity extends BaseActivity {

    @InjectView(id = R.id.unit_list)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    @InjectView(id = R.id.add_unit)
    private TextView addUnit;
    private MyUnitAdapter adapter;
    /**
     * Page number the next request asks for; reload sets it to 1 and it only advances when a
     * response carries a list.
     */
    private int startPage;
    /**
     * Shared with the adapter built in readyLoad; the callbacks change it in place and then notify
     * the adapter.
     */
    private List<ProductUnit> list = new ArrayList<>();
    /**
     * Confirmation dialog created by deleteUnit; set to null as soon as either button dismisses
     * it.
     */
    private CommonDialog outDialog;
    /**
     * Id waiting for confirmation; the confirm handler reads this field, so it deletes the id from
     * the most recent deleteUnit call.
     */
    private long deleteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_unit);
    }

    @Override
    protected void setOnClickListener() {
        addUnit.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.add_unit:
                Intent intent = new Intent(this,AddUnitActivity.class);
                // Starts AddUnitActivity with isedit set to false and request code 0.
                intent.putExtra("isedit",false);
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass, so returning from AddUnitActivity does not reload the
        // list here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品单位管理");
        readyLoad();
    }

    @Override
    protected void reload() {
        startPage = 1;
        getUnitInfo();
    }

    private void readyLoad(){
        adapter = new MyUnitAdapter(this, list, this);
        listView.setAdapter(adapter);
        // BOTH enables pull-down for a full refresh and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here, so the current startPage is requested and its rows are appended.
                getUnitInfo();
            }
        });
        reload();
    }

    public void getUnitInfo() {
        Map<String,Object> params = new HashMap<>();
        params.put("startPage",startPage);
        params.put("pageSize",ConstantsFlag.PAGE_SIZE);
        NetTool.getInstance().request(MyUnitModel.class, "/registerInfos/getProdeuctUnit", params, new NetToolCallBackWithPreDeal<MyUnitModel>(this) {
            @Override
            public void success(ConnResult<MyUnitModel> connResult, NetTool.NetAsyncTask client) {
                try {
                    MyUnitModel obj = connResult.getObj();
                    // Only a non-null body with a non-null list clears, advances and appends.
                    // Otherwise the rows and startPage stay as they were, so the next pull-up
                    // repeats the same page.
                    if (obj != null && obj.getList() != null) {
                        // For example, after reload page 1 arrives, the list is cleared and
                        // refilled, and startPage becomes 2.
                        if (startPage == 1) {
                            list.clear();
                        }
                        startPage++;
                        list.addAll(obj.getList());
                        listView.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                        MyPullToRefreshListView.loadMore(listView,obj.isHasNextPage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called again outside the try, so the pull indicator finishes even when reading
                // the result throws.
                listView.onRefreshComplete();
                // An empty list hides the list and shows the no-data text instead.
                if(list.size()==0){
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<MyUnitModel> connResult, NetTool.NetAsyncTask client) {
                // On failure the rows already shown and startPage are kept, so a retry asks for
                // the same page.
                listView.onRefreshComplete();
                if(list.size()==0){
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Nothing is sent to the server here. The delete request goes out only when the dialog's
     * positive button is pressed.
     */
    public void deleteUnit(long deleteId){
        this.deleteId = deleteId;
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("删除单位");
        outDialog.setMessage("确定要删除吗？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and dropped before the request. Any exception thrown by
                // delete is caught and printed, so it does not escape the click handler.
                outDialog.dismiss();
                outDialog = null;
                try {
                    delete(MyUnitActivity.this.deleteId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
            }
        });
    }

    public void delete(long id){
        Map<String,Object> params = new HashMap<>();
        // The id is posted as the only parameter, and only the response message is read back.
        params.put("id",id);
        NetTool.getInstance().request(MyUnitModel.class, "/registerInfos/deleteProductUnit", params, new NetToolCallBackWithPreDeal<MyUnitModel>(this) {
            @Override
            public void success(ConnResult<MyUnitModel> connResult, NetTool.NetAsyncTask client) {
                // Shows the server's message, reloads from page 1 so the list reflects the
                // removal, and asks MainActivity to refresh its unit info.
                CommonToast.commonToast(MyUnitActivity.this,connResult.getMsg());
                reload();
                MainActivity.refreshUnitInfo(MyUnitActivity.this);
            }

            // Failure leaves the list as it is, and this callback shows no message of its own.
            @Override
            public void fail(ConnResult<MyUnitModel> connResult, NetTool.NetAsyncTask client) {

            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
