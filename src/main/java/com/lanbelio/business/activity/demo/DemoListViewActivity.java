package com.lanbelio.business.activity.demo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

import java.util.LinkedList;

/**
 * Pull-to-refresh list demo. A refresh waits about two seconds and then adds one row at the top.
 */
public class DemoListViewActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	private LinkedList<String> mListItems = new LinkedList<String>();
	private ArrayAdapter<String> mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ptr_list);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						new GetDataTask().execute();
					}
				});

		for (int i = 1; i <= 10; i++) {
			mListItems.add("列表项 " + i);
		}
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mListItems);
		mPullRefreshListView.setAdapter(mAdapter);
	}

	/**
	 * 自定义AsyncTask，延时后加一行并结束刷新
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return "刷新后新增的列表项";
		}

		@Override
		protected void onPostExecute(String result) {
			mListItems.addFirst(result);
			mAdapter.notifyDataSetChanged();
			mPullRefreshListView.onRefreshComplete();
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
