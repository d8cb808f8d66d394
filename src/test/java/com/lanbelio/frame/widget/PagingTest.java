package com.lanbelio.frame.widget;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.porktraceability.dealer.DealerPorklistActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The pull-to-refresh lists page by ten: pulling up fetches the next page while the server says there is one. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    @Test
    public void pullingUpLoadsTheNextPage() {
        TestSupport.signIn("dealer", "123456", false);
        for (int i = 0; i < 10; i++) {
            SalerProductStore batch = new SalerProductStore();
            batch.setProductName("猪肉" + i);
            batch.setState((short) 0);
            Map<String, Object> params = new HashMap<>();
            params.put("body", batch);
            HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
            HttpUtil.getInstance().getStringFromHttp(NetTool.getInstance().getBaseUrl() + "/dealerPorkTrade/saveInfo", params,
                    HttpUtil.HsltHttpRequestMethod.POST);
        }
        DealerPorklistActivity batches = Robolectric.buildActivity(DealerPorklistActivity.class).setup().get();
        PullToRefreshListView list = batches.findViewById(R.id.order_list);
        ListView rows = list.getRefreshableView();
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(list, "mOnRefreshListener2");
        pull.onPullUpToRefresh(list);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 11);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }
}
