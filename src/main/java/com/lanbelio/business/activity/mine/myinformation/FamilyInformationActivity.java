/*
 * Lists the family members returned by /systemUser/myFamily. initView and each tap on the
 * empty-state text call getInformation. The success callback stores the list and puts a new
 * FamilyInformationAdapter on the pull-to-refresh view when it has entries; otherwise it hides the
 * list and shows the empty-state text. A failed request changes nothing on screen.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.mine.myinformation.adapter.FamilyInformationAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.center.FamilyInfo;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 家庭信息
 */
public class FamilyInformationActivity extends BaseActivity {

    @InjectView(id = R.id.list_view)
    private PullToRefreshListView listView;
    @InjectView(id = R.id.tv_nodata)
    private TextView noData;
    /**
     * Replaced on each success and null until the first one.
     */
    private List<FamilyInfo> list;
    private FamilyInformationAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_family_information);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("家庭信息");
        getInformation();
    }

    @Override
    protected void setOnClickListener() {
        // The empty-state text doubles as a retry button through reload.
        noData.setOnClickListener(this);
    }

    @Override
    protected void reload() {
        // Fetches again without clearing anything first; the views change only when a response
        // succeeds.
        getInformation();
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    /**
     * 获取家庭信息
     */
    private void getInformation() {
        HashMap<String, Object> params = new HashMap<>();
        // Requested as a raw List, with JsonParseDemo and "getFamilyInformationList" passed at the
        // end of the call.
        NetTool.getInstance().request(List.class, "/systemUser/myFamily", params,
                new NetToolCallBackWithPreDeal<List>(this) {
                    @Override
                    public void success(ConnResult<List> connResult,
                                        NetTool.NetAsyncTask asy) {
                        try {
                            list = connResult.getObj();
                            // A null list is handled the same way as an empty one.
                            if (list != null && list.size() > 0) {
                                showInformation();
                                listView.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failure is silent: there is no toast, and the list and the empty-state text
                    // keep their current visibility.
                    @Override
                    public void fail(ConnResult<List> connResult,
                                     NetTool.NetAsyncTask asy) {
                    }
                }, JsonParseDemo.class, "getFamilyInformationList", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 显示家庭信息
     */
    private void showInformation() {
        // A new adapter for each response keeps it tied to the list object just received.
        adapter = new FamilyInformationAdapter(this, list);
        listView.setAdapter(adapter);
    }

}
