/*
 * Shows a paged, searchable list of dealers fetched from the server, reloading from page 1
 * whenever the search text changes or the list is pulled down, and fetching the next page on
 * pull-up. startPage and contentString are shared state: every request snapshots both, and a reply
 * is dropped if the search text has changed since it was sent. The list is shared with
 * ChooseDealerAdapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.lanbelio.business.activity.dealersituation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.business.activity.dealersituation.adapter.ChooseDealerAdapter;
import com.lanbelio.business.bean.dealmanage.DealerBasicInfoVoModel;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.MyPullToRefreshListView;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.dealermanage.DealerBasicInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDealerActivity extends BaseActivity {

    @InjectView(id = R.id.situation_choose_dealer_listView)
    private PullToRefreshListView listView;

    @InjectView(id = R.id.situation_choose_dealer_layout_content)
    private EditText content;

    private ChooseDealerAdapter adapter;
    /**
     * Rows shown by the adapter. It is changed only in place, so the adapter keeps the same list.
     */
    private List<DealerBasicInfoVO> list = new ArrayList<DealerBasicInfoVO>();
    /**
     * Next page to request, starting at 1. It advances only when a reply is accepted.
     */
    private int startPage = 1;
    private User user = new User();
    /**
     * Search key sent with every request. Replies for an older key are ignored.
     */
    private String contentString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.situation_choose_dealer_layout);
        // The watcher is added only after setContentView, once the layout is in place.
        content.addTextChangedListener(new myTextWatcher());
    }
    @Override
    protected void setOnClickListener() {

    }
    class myTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit clears the rows, restarts at page 1 and sends a new request, so fast
            // typing can leave several requests in flight.
            contentString = content.getText().toString();
            list.clear();
            adapter.notifyDataSetChanged();
            startPage = 1;
            getDealerInfo();
        }

    }
    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("请选择经销户");
        initAdapter();
        getDealerInfo();
    }

    protected void initAdapter() {
        adapter = new ChooseDealerAdapter(this, list,this);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                startPage = 1;
                getDealerInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reuses startPage, which the last accepted reply moved to the following page.
                getDealerInfo();
            }
        });
    }

    protected void getDealerInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        // These snapshots let the reply be checked against the page and key that were actually
        // requested.
        final int requestPage = startPage;
        final String requestKey = contentString;
        params.put("startPage", startPage);
        params.put("pageSize", ConstantsFlag.PAGE_SIZE);
        params.put("key", contentString);
        NetTool.getInstance()
                .request(DealerBasicInfoVoModel.class,
                        "/dealerBasicInfo/getDealerBasicInfoPaging",
                        params,
                        new NetToolCallBackWithPreDeal<DealerBasicInfoVoModel>(
                                this) {

                            @Override
                            public void success(
                                    ConnResult<DealerBasicInfoVoModel> connResult,
                                    NetTool.NetAsyncTask netAsyncTask) {
                                // Drops stale replies: if "ab" was typed after "a", a late reply
                                // for "a" is ignored.
                                if (!requestKey.equals(contentString)) {
                                    return;
                                }
                                // A page-1 reply replaces the rows. This also covers pull-down
                                // refresh, which does not clear the list beforehand.
                                if (requestPage == 1) {
                                    list.clear();
                                }
                                // For example, an accepted reply for page 3 makes the next pull-up
                                // ask for page 4.
                                startPage = requestPage + 1;
                                try {
                                    list.addAll(connResult.getObj().getList());
                                    adapter.notifyDataSetChanged();
                                    // The response's hasNextPage flag is passed on together with
                                    // the list view.
                                    MyPullToRefreshListView.loadMore(listView,
                                            connResult.getObj().isHasNextPage());
                                    listView.onRefreshComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void fail(
                                    ConnResult<DealerBasicInfoVoModel> connResult,
                                    NetTool.NetAsyncTask netAsyncTask) {
                                // Ends the refresh and shows the server message. startPage is left
                                // unchanged, so a retry asks for the same page.
                                listView.onRefreshComplete();
                                CommonToast.commonToast(ChooseDealerActivity.this, connResult.getMsg()
                                        .toString());

                            }
                        },
                        HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void reload() {

    }

}
