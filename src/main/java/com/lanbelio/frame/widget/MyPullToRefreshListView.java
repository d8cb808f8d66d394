package com.lanbelio.frame.widget;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Paging help for a PullToRefreshListView: pulling up loads the next page only while there is one.
 */
public class MyPullToRefreshListView {

	/**
	 * Called after a page has arrived: with a next page both pulls stay on; on the last page only
	 * pull-down (reload) is left.
	 */
	public static void loadMore(PullToRefreshListView listView, boolean hasNextPage) {
		listView.setMode(hasNextPage ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
	}
}
