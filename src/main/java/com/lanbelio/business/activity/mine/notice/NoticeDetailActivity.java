/*
 * Shows one notice. It takes the notice id from a push payload or from the extra set by enterIn,
 * fetches the notice with a GET to /newsInfo/getNoticDetail, and fills in the title, date,
 * publisher and HTML body. initView picks the id and calls reload, which runs getInfoContent. The
 * success callback stores the result in mNewsInfo and calls setInfo.
 */
package com.lanbelio.business.activity.mine.notice;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.getui.PushModel;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.WebViewWithImageClick;
import com.lanbelio.modelVO.humanResources.AnnouncementVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类功能描述：通知公告内容
 *
 */
public class NoticeDetailActivity extends BaseActivity {
	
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
	private long newsId;
	private AnnouncementVO mNewsInfo = new AnnouncementVO();
	
	/**
	 * Starts this screen for a result with request code 9001, passing the id as a long under
	 * "FLAG_ID", the key that initView reads back.
	 */
	public static void enterIn(Activity activity, Long id) {
		Intent intent = new Intent(activity, NoticeDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("FLAG_ID", id);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 9001);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detil);
		//去掉网页滚动栏
		infoDetailContent.setHorizontalScrollBarEnabled(false);//可以去掉水平滚动栏横向
		infoDetailContent.setVerticalScrollBarEnabled(false);//可以去掉垂直滚动栏纵向
	}

	@Override
	protected void setOnClickListener() {
		newsCollect.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		
		}
	}

	@Override
	protected void initView() {
		showTopTitle("通知公告详情");
		showTopBack();
		// A "FLAG_PUSH_MODEL" extra takes precedence over "FLAG_ID". With neither extra present,
		// newsId is 0 from the getLongExtra default.
		PushModel pushModel = (PushModel) getIntent().getSerializableExtra("FLAG_PUSH_MODEL");
		if(pushModel != null){//收到推送
			newsId = pushModel.getObjId().intValue();
		}else{//自己点击
			newsId = getIntent().getLongExtra("FLAG_ID", 0);
		}
		reload();
	}

	@Override
	protected void reload() {
		getInfoContent();
	}

	public void getInfoContent() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("newsId", newsId);
		NetTool.getInstance().request(AnnouncementVO.class, "/newsInfo/getNoticDetail", params, new NetToolCallBackWithPreDeal<AnnouncementVO>(this) {

			@Override
			public void success(ConnResult<AnnouncementVO> result, NetTool.NetAsyncTask task) {
				// A null result object leaves the views as the layout set them. Any exception
				// while filling them is only printed.
				try {
					mNewsInfo = result.getObj();
					if (mNewsInfo != null) {
						setInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(ConnResult<AnnouncementVO> result, NetTool.NetAsyncTask task) {
				
			}
		}, HttpUtil.HsltHttpRequestMethod.GET);
	}
	
	public void setInfo() {
		infoTitle.setText(mNewsInfo.getName());
		StringUtil.setTextForView(createDate, DateUtils.formatday(mNewsInfo.getCreateTime())+"");
		StringUtil.setTextForView(infoPublisher, mNewsInfo.getPublisher());
		// The HTML body is loaded with UrlUtil.BASE_URL as its base, so relative links and image
		// paths in the content resolve against that server.
		infoDetailContent.getSettings().setDefaultTextEncodingName("UTF-8");
		infoDetailContent.loadDataWithBaseURL(UrlUtil.BASE_URL, mNewsInfo.getContent(), "text/html; charset=UTF-8", null, null);
	}
}
