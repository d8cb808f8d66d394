package com.lanbelio.business.activity.information;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.TestSupport;
import com.lanbelio.business.activity.main.MainActivity;
import com.lanbelio.business.activity.myfavoritornews.MyFavoritorActivity;
import com.lanbelio.business.activity.myfavoritornews.NewsDetailsActivity;
import com.lanbelio.suyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** News and information: browse by category, read and collect an article, see my collection. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    private static ListView rows(View list, int records) {
        ListView rows = ((PullToRefreshListView) list).getRefreshableView();
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == records + 2);
        return rows;
    }

    @Test
    public void newsListedByCategory() {
        MainActivity main = TestSupport.mainTab("dealer", 0);
        InformationActivity news = TestSupport.next(main.findViewById(R.id.more_infomation), InformationActivity.class);
        ViewPager pages = news.findViewById(R.id.viewpage);
        TestSupport.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        // The pager drops pages out of reach from its children: a page is found by its place in the adapter.
        java.util.List<View> page = ((com.lanbelio.business.activity.information.adapter.PaymentAdapter) pages.getAdapter()).getList();
        rows(page.get(0).findViewById(R.id.xlistview), 2);
        LinearLayout categories = news.findViewById(R.id.ll);
        TestSupport.waitFor(() -> categories.getChildCount() == 2);
        categories.getChildAt(1).performClick();
        ListView policy = rows(page.get(2).findViewById(R.id.xlistview), 1);
        NewsDetailsActivity article = TestSupport.next(policy.getAdapter().getView(1, null, policy).findViewById(R.id.allLayout), NewsDetailsActivity.class);
        TextView title = article.findViewById(R.id.info_title);
        TestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("食品安全抽检通知", title.getText().toString());
    }

    @Test
    public void collectedArticleIsInMyFavourites() {
        MainActivity home = TestSupport.mainTab("dealer", 0);
        ListView latest = home.findViewById(R.id.listView_submit);
        TestSupport.waitFor(() -> latest.getAdapter() != null);
        NewsDetailsActivity article = TestSupport.next(latest.getAdapter().getView(0, null, latest).findViewById(R.id.all_layout), NewsDetailsActivity.class);
        TextView collect = article.findViewById(R.id.news_collect);
        TestSupport.waitFor(() -> "收藏".contentEquals(collect.getText()));
        assertEquals("0", TestSupport.text(article, R.id.collect_number));
        TestSupport.click(collect);
        TestSupport.waitFor(() -> "取消收藏".contentEquals(collect.getText()));
        assertEquals("1", TestSupport.text(article, R.id.collect_number));
        MyFavoritorActivity mine = TestSupport.next(home.findViewById(R.id.my_favoritor), MyFavoritorActivity.class);
        ListView favourites = rows(mine.findViewById(R.id.listview_area), 1);
        TextView first = favourites.getAdapter().getView(1, null, favourites).findViewById(R.id.info_title);
        assertEquals("市场溯源系统上线", first.getText().toString());
        assertEquals("1", TestSupport.text(favourites.getAdapter().getView(1, null, favourites), R.id.collect_number));
        // Another dealer has not collected it: 收藏 for it; collecting it too counts twice, and the first keeps it.
        MainActivity other = TestSupport.mainTab("dealer2", 0);
        ListView theirs = other.findViewById(R.id.listView_submit);
        TestSupport.waitFor(() -> theirs.getAdapter() != null);
        NewsDetailsActivity same = TestSupport.next(theirs.getAdapter().getView(0, null, theirs).findViewById(R.id.all_layout), NewsDetailsActivity.class);
        TestSupport.waitFor(() -> TestSupport.text(same, R.id.info_title).length() > 0);
        assertEquals("收藏", TestSupport.text(same, R.id.news_collect));
        TestSupport.click(same.findViewById(R.id.news_collect));
        TestSupport.waitFor(() -> "2".equals(TestSupport.text(same, R.id.collect_number)));
        assertEquals("取消收藏", TestSupport.text(same, R.id.news_collect));
        home = TestSupport.mainTab("dealer", 0);
        favourites = rows(TestSupport.next(home.findViewById(R.id.my_favoritor), MyFavoritorActivity.class).findViewById(R.id.listview_area), 1);
        assertEquals("2", TestSupport.text(favourites.getAdapter().getView(1, null, favourites), R.id.collect_number));
    }
}
