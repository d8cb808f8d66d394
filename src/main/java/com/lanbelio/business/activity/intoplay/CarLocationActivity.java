/*
 * Fetches the current logistics records for the logged-in dealer and shows them in a list, or
 * shows a no-data text when there are none. Loading starts from initView. The no-data text doubles
 * as a retry button, because clicking it runs the same request again. reload does nothing here.
 */
package com.lanbelio.business.activity.intoplay;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.intoplay.adpter.CarLogisticsAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.modelVO.inoutmanage.ProductLogisticsVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆定位物流跟踪
 */
public class CarLocationActivity extends BaseActivity {
    @InjectView(id = R.id.listview)
    private ListView listView;

    /**
     * 车辆适配器
     */
    private CarLogisticsAdapter adapter;
    /**
     * 记录所有车辆信息
     */
    private List<ProductLogisticsVO> list = new ArrayList<>();

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_location);
    }

    @Override
    protected void setOnClickListener() {
        // The empty-state text is the only clickable view, and clicking it repeats the fetch.
        noData.setOnClickListener(this);

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:
                getInfoList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("车辆定位");
        getInfoList();
    }

    @Override
    protected void reload() {

    }

    /**
     * 获取车辆定位物流跟踪
     */
    private void getInfoList() {
        Map<String, Object> param = new HashMap<String, Object>();
        // Records are requested for the dealer id held by WorkApplication.
        param.put("dealerId", WorkApplication.getDealerId());

        // The last arguments name a parsing class and method, along with GET, for turning the
        // response into the list.
        NetTool.getInstance().request(List.class, "/productLogistics/getCurrentLogistics", param, new NetToolCallBackWithPreDeal<List>(this) {

            @Override
            public void success(ConnResult<List> obj, NetTool.NetAsyncTask asyncTask) {
                try {
                    // The list field is replaced by the server's list. An empty result builds no
                    // adapter, so it leaves the previous adapter on the now-hidden list.
                    list = obj.getObj();
                    if (list != null) {
                        if (list.size() > 0) {
                            adapter = new CarLogisticsAdapter(CarLocationActivity.this, list);
                            listView.setAdapter(adapter);
                        }
                    }

                    if (list.size() == 0) {
                        listView.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<List> obj, NetTool.NetAsyncTask asyncTask) {
                // On failure, visibility follows the list from the last success. For example,
                // after an earlier result of three vehicles, a failed retry keeps the list shown.
                // With no earlier data, the no-data text appears.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

        }, JsonParseDemo.class, "parseCarlogistics", HttpUtil.HsltHttpRequestMethod.GET);
    }

}
