/*
 * Fetches one complaint or suggestion by id and fills a read-only detail view from it. initView
 * reads the id from the launching intent and calls getDetailInfo. Its success stores the response
 * in info and then calls showDetail to write each field. A failed request leaves the view
 * unfilled.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.modelVO.system.SuggestionAndComplainsVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class SuggestionAndComplainsDetailActivity extends BaseActivity {

	@InjectView(id = R.id.type_name)
	private TextView type;

	@InjectView(id = R.id.suggestiion_time)
	private TextView time;

	@InjectView(id = R.id.suggestion_content)
	private TextView content;

	@InjectView(id = R.id.annex)
	private AnnexesView annexesView;

	@InjectView(id = R.id.now_state)
	private TextView nowState;

	@InjectView(id = R.id.deal_layout)
	private LinearLayout dealLayout;

	@InjectView(id = R.id.deal_name)
	private TextView dealName;

	@InjectView(id = R.id.deal_date)
	private TextView dealDate;

	@InjectView(id = R.id.deal_suggestions)
	private TextView dealSuggestion;

	private Long id;

	private SuggestionAndComplainsVO info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion_detail);

	}

	@Override
	protected void initView() {
		// Record id taken from the "detailid" extra; it is 0 when the launching intent did not
		// supply it.
		id = getIntent().getLongExtra("detailid", 0L);
		showTopBack();
		// Attachments are display-only on this screen.
		annexesView.setEdit(false);
		showTopTitle("投诉建议详情");
		getDetailInfo();
	}
	
	@Override
	protected void reload() {
	
	}
	
	@Override
	protected void setOnClickListener() {
	
	}
	
	@Override
	public void onSingleClick(View v) {
		
	}

	public void getDetailInfo() {
		Map<String, Object> requestMap = new HashMap<>();
		requestMap.put("userid", WorkApplication.getmSpUtil().getModel().getId());
		requestMap.put("id", id);
		// Uses the same path as the list screen but adds an id parameter, and the response is read
		// as a single SuggestionAndComplainsVO instead of a paged model.
		NetTool.getInstance().request(SuggestionAndComplainsVO.class,"/suggestAndComplains/getMySuggestions", requestMap,
				new NetToolCallBackWithPreDeal<SuggestionAndComplainsVO>(this) {

					@Override
					public void success(ConnResult<SuggestionAndComplainsVO> result, NetTool.NetAsyncTask netAsyncTask) {
						// showDetail dereferences info directly, so it must only be called after
						// this assignment.
						info = result.getObj();
						showDetail();
					}

					@Override
					public void fail(ConnResult<SuggestionAndComplainsVO> result, NetTool.NetAsyncTask netAsyncTask) {

					}

				}, HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void showDetail() {
		StringUtil.setTextForView(type, info.getSuggestionAndComplainsTypeName());
		StringUtil.setTextForView(time, DateUtils.formatday(info.getSuggestionTime()));
		StringUtil.setTextForView(content, info.getContent());
		annexesView.setFileList(info.getFileList());
		// Only the value 1 shows the handled label and keeps the handling section visible. A null
		// state counts as unhandled, so 0, 2 or null all hide that section.
		if (info.getDealState() != null && info.getDealState() == 1)
			StringUtil.setTextForView(nowState, "已处理");

		else {
			StringUtil.setTextForView(nowState, "暂未处理");
			dealLayout.setVisibility(View.GONE);

		}
		// The handling fields are filled in both branches, even when their section was hidden
		// above.
		StringUtil.setTextForView(dealName, info.getDealName() + "");
		StringUtil.setTextForView(dealDate, DateUtils.formatday(info.getDealTime()));
		StringUtil.setTextForView(dealSuggestion, info.getDealSuggestion());
	}
}
