/*
 * Shows one news item with read and favorite counts, and lets the user add it to or remove it from
 * favorites. initView reads the id from the "FLAG_ID" extra and calls reload, which fetches the
 * item with a GET to /newsInfo/getNewsContentDetail. setInfo then fills the views and records the
 * isCollect state. Tapping the favorite button POSTs that state to /newsInfo/newsCollectOperate
 * and reloads on success, so the button text and counts come from the server again.
 */
package com.lanbelio.business.activity.myfavoritornews;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.WebViewWithImageClick;
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类功能描述：资讯内容
 *
 */
public class NewsDetailsActivity extends BaseActivity {
	
	@InjectView(id=R.id.info_title)
	private TextView infoTitle;
	@InjectView(id=R.id.reader_number)
	private TextView readerNumber;
	@InjectView(id=R.id.create_date)
	private TextView createDate;
	@InjectView(id=R.id.collect_number)
	private TextView collectNumber;
	@InjectView(id=R.id.info_publisher)
	private TextView infoPublisher;
	@InjectView(id=R.id.news_collect)
	private TextView newsCollect;//收藏按钮
	@InjectView(id=R.id.info_detail_content)
	private WebViewWithImageClick infoDetailContent;
	private Integer newsId;
	private NewsContentVO mNewsInfo = new NewsContentVO();
	/**
	 * Holds the favorite state from the last loaded item. A value of 1 makes the button offer
	 * removal, and the value is sent unchanged in the favorite request.
	 */
	private Integer isCollect;//是否收藏
	
	/**
	 * Starts this screen for a result with request code 9001, storing the id as an int under
	 * "FLAG_ID". initView reads it back with a default of 0.
	 */
	public static void enterIn(Activity activity, Integer id) {
		Intent intent = new Intent(activity, NewsDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("FLAG_ID", id);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 9001);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_details);
	}

	@Override
	protected void setOnClickListener() {
		newsCollect.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.news_collect:
			changeCollect();
			break;
		}
	}

	@Override
	protected void initView() {
		showTopTitle("资讯详情");
		showTopBack();
		newsId = getIntent().getIntExtra("FLAG_ID", 0);
		reload();
	}

	@Override
	protected void reload() {
		getInfoContent();
	}

	public void getInfoContent() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("newsId", newsId);
		params.put("type", WorkApplication.getmSpUtil().getModel().getType());
		params.put("userId", WorkApplication.getmSpUtil().getModel().getId());
		// The stored token is set as a "token" header on the shared HttpUtil instance before the
		// request, and the user's type and id are sent as parameters with the news id.
		String token = WorkApplication.getmSpUtil().getToken();
		HttpUtil.getInstance().putHeaderProperty("token", token);
		NetTool.getInstance().request(NewsContentVO.class, "/newsInfo/getNewsContentDetail", params, new NetToolCallBackWithPreDeal<NewsContentVO>(this) {

			@Override
			public void success(ConnResult<NewsContentVO> result, NetTool.NetAsyncTask task) {
				try {
					// Any exception while reading the result or filling the views is caught and
					// printed, and the views stay as they were.
					mNewsInfo = result.getObj();
					setInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(ConnResult<NewsContentVO> result, NetTool.NetAsyncTask task) {
				
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	//收藏操作
		public void sendInfo(){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("newsId", newsId);
			params.put("type", WorkApplication.getmSpUtil().getModel().getType());
			params.put("userId", WorkApplication.getmSpUtil().getModel().getId());
			params.put("isCollect", isCollect);
			String token = WorkApplication.getmSpUtil().getToken();
			HttpUtil.getInstance().putHeaderProperty("token", token);
			NetTool.getInstance().request(NewsContentVO.class, "/newsInfo/newsCollectOperate", params, new NetToolCallBackWithPreDeal<NewsContentVO>(this) {
				@Override
				public void success(ConnResult<NewsContentVO> result, NetTool.NetAsyncTask task) {
					// On success, the server's message is shown as a toast and the item is fetched
					// again, which refreshes the button text and counts.
					CommonToast.commonToast(NewsDetailsActivity.this, result.getMsg());
					NewsDetailsActivity.this.reload();
					}
				
				@Override
				public void fail(ConnResult<NewsContentVO> result, NetTool.NetAsyncTask task) {
					
				}
			}, HttpUtil.HsltHttpRequestMethod.POST);
		}
		
		/**
		 * 收藏、取消收藏
		 */
		public void changeCollect() {//isCollect 1收藏 0未收藏
			// No request is made while mNewsInfo is null. Otherwise newsId is taken from the
			// loaded item rather than from the launch extra.
			if (mNewsInfo == null) {
				return;
			}
			newsId=mNewsInfo.getId();
			sendInfo();
		}

	public void setInfo() {
		infoTitle.setText(mNewsInfo.getTitle());
		isCollect =mNewsInfo.getIsCollect();
		// For example, isCollect 1 shows "取消收藏" (remove favorite) and any other value shows "收藏"
		// (favorite).
		newsCollect.setText((isCollect.intValue()==1?"取消收藏":"收藏"));
		StringUtil.setTextForView(readerNumber, mNewsInfo.getReadNum()+"");
		// If the view's text is empty after the read count is set, "0" is shown instead. The
		// favorite count below is handled the same way.
		if("".equals(readerNumber.getText())){
			readerNumber.setText("0");
		}
		StringUtil.setTextForView(createDate, DateUtils.formatday(mNewsInfo.getSendTime())+"");
		StringUtil.setTextForView(collectNumber, mNewsInfo.getCollectNum()+"");
		if("".equals(collectNumber.getText())){
			collectNumber.setText("0");
		}
		StringUtil.setTextForView(infoPublisher, mNewsInfo.getUserName()+"");
		infoDetailContent.getSettings().setDefaultTextEncodingName("UTF-8");
		// The HTML content is loaded with UrlUtil.BASE_URL as the base URL, so relative links and
		// images resolve against that server.
		infoDetailContent.loadDataWithBaseURL(UrlUtil.BASE_URL, mNewsInfo.getContent(), "text/html; charset=UTF-8", null, null);
	}
}
