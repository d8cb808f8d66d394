/*
 * Shows a pull-to-refresh scroll view. Pulling down starts a GetDataTask, which waits two seconds
 * on a background thread and returns an empty array. onPostExecute then runs on the UI thread and
 * calls onRefreshComplete, which ends the refresh state. mScrollView keeps the inner ScrollView
 * returned by getRefreshableView.
 */
package com.lanbelio.business.activity.demo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class DemoScrollViewActivity extends BaseActivity {
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ptr_scrollview);

		mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);

		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A new task is created for each refresh because an AsyncTask instance can
						// be executed only once.
						new GetDataTask()
								.execute();

					}
				});

		mScrollView = mPullRefreshScrollView.getRefreshableView();

	}

	/**
	 * 自定义AsyncTask，延时后结束刷新
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// The wait stands in for loading data.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching the exception cleared. The task still
				// returns normally, so the refresh is still completed.
				Thread.currentThread().interrupt();
			}
			// The array's content is not read; onPostExecute only uses the task's end as its
			// signal.
			return new String[] {};

		}

		@Override
		protected void onPostExecute(String[] result) {
			// We need notify the refresh is finished.
			mPullRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void reload() {

	}

	@Override
	public void onSingleClick(View v) {

	}
}
