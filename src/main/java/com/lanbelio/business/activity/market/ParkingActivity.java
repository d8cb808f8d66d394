/*
 * Shows parking lots in one unpaged list, filtered by an optional search key. initView fetches
 * once at start and again each time the keyboard search action fires. getParkingInfo sends the
 * stored token header and the key, and names a parser class and method to turn the response into a
 * List. On success it replaces infoList, builds a new adapter over it and shows either the list or
 * the no-data view; on failure it only picks which view to show.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.market.adapter.ParkingAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.basicData.ParkingLot;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParkingActivity extends BaseActivity {

    @InjectView(id = R.id.listview_parking)
    private ListView listView;

    @InjectView(id = R.id.tv_nodata)
    private TextView noData;

    @InjectView(id = R.id.search_content)
    private EditText searchContent;
    /**
     * Null until the first success, then replaced whole by each response.
     */
    private List<ParkingLot> infoList;

    /**
     * A new adapter is built for every successful response.
     */
    private ParkingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking);

    }

    @Override
    protected void setOnClickListener() {
        noData.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata:
                reload();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopTitle("停车场");
        showTopBack();
        // The first fetch runs before the search listener is set, with whatever the box holds.
        getParkingInfo();
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideDefaultSoftInput();
                        getParkingInfo();
                        flag = true;
                        break;
                }
                return flag;
            }
        });
    }

    public void getParkingInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The key is sent untrimmed; when the view is null, no key is sent.
        if (searchContent != null) {
            map.put("key", searchContent.getText().toString());
        }
        String token = WorkApplication.getmSpUtil().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        // A raw List is requested, and JsonParseDemo's "parseParkingList" method is passed to turn
        // the response into that list.
        NetTool.getInstance().request(List.class, "/parkingLot/getParkingLotInfo", map, new NetToolCallBackWithPreDeal<List>(this) {

            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                infoList = result.getObj();
                // The adapter is rebuilt before the views are switched.
                showParkingInfo();
                if (infoList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
                // infoList is still null when the first request fails
                if (infoList == null || infoList.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                }

            }
        }, JsonParseDemo.class, "parseParkingList", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Binds a fresh adapter to the current infoList, replacing the one set before.
     */
    public void showParkingInfo() {
        adapter = new ParkingAdapter(this, infoList);
        listView.setAdapter(adapter);
    }

    /**
     * Empty here; fetching happens from initView and from the search action.
     */
    @Override
    protected void reload() {

    }

}
