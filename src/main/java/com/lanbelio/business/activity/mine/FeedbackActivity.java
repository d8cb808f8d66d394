/*
 * Collects a feedback message and a feedback type and posts them to the server. initView loads the
 * feedback type entries from the stored dictionary info into list, and their labels into strList
 * at the same indices. chooseType maps a picked label back to its dictionary value in type. check
 * validates the text and builds a SuggestionFeedback with the logged-in user's id and type, and
 * sendFeedBack posts it as JSON and closes the screen on success. A text watcher keeps the
 * character count current and removes emoji characters as they are typed.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.system.Dict;
import com.lanbelio.model.system.SuggestionFeedback;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈界面
 * 
 */
public class FeedbackActivity extends BaseActivity {

	@InjectView(id = R.id.submit)
	private Button submit;
	@InjectView(id = R.id.feedback_content)
	private EditText feedContent;
	@InjectView(id=R.id.word_count)
	private TextView wordCount;
	private SuggestionFeedback info;
	@InjectView(id=R.id.choose_feedback_type)
	private TextView choose_feedback_type;
	/**
	 * Stays 1 until the user picks a type; showing the first label in initView does not change it.
	 */
	private short type = 1;			//问题类型

	@Override
	protected void setOnClickListener() {
		submit.setOnClickListener(this);
		choose_feedback_type.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_feedback);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			check();
			break;
		case R.id.choose_feedback_type:
			chooseType();
			break;
		default:
			break;
		}
	}
	public void chooseType(){		
			// With no dictionary types there is nothing to pick, so only a toast is shown.
			if(strList == null||strList.size() == 0){
				CommonToast.commonToast(this, "暂未获取到更多反馈类型");
			}else{
		ListDialogUtil.showMsgDialog("请选择反馈类型", strList, this,
				new ListDialogListener() {
					@Override
					public void click(int which) {
						try {
							choose_feedback_type.setText(strList.get(which));
							// Uses the same index in both lists, because strList was built from
							// list in order: picking label 2 takes the value of list.get(2).
							type = list.get(which).getValue().shortValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ListDialogUtil.dismissDialog();
					}
				});
			}
	}
	public void check(){
		String contentStr = feedContent.getText().toString().trim();
		// Input made only of whitespace trims to empty and is rejected.
		if(contentStr == null || "".equals(contentStr)){
			CommonToast.commonToast(this, "请填写反馈内容后再提交");
			return;
		}
		info = new SuggestionFeedback();
		info.setContent(contentStr);
		info.setSuggestionType(type);
		info.setUserId(WorkApplication.getmSpUtil().getModel().getId());
		// The user type from the stored model is narrowed to short for the request.
		info.setUserType(WorkApplication.getmSpUtil().getModel().getType().shortValue());
		sendFeedBack();
	}
	public void sendFeedBack(){
		Map<String,Object> param=new HashMap<String,Object>();
		// The JSON content type is set on the HttpUtil instance before the POST is issued.
		HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
		param.put("body", info);
		NetTool.getInstance().request(String.class, "/suggestFeedback/insertSuggestionFeedback", param, new NetToolCallBackWithPreDeal<String>(this) {

			@Override
			public void success(ConnResult<String> result,
					com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
				CommonToast.commonToast(FeedbackActivity.this, result.getMsg());
				// The server's message is shown, then the screen closes.
				FeedbackActivity.this.finish();
			}

			@Override
			public void fail(ConnResult<String> result,
					com.lanbelio.frame.network.NetTool.NetAsyncTask task) {
				
			}
			
		},HttpUtil.HsltHttpRequestMethod.POST);
	}
	
	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("意见反馈");
		
		feedContent.addTextChangedListener(new myTextWatcher());
		list = WorkApplication.getmSpUtil().getDictInfo().getFeedbackType();
		if(list!=null){
			for(int i=0;i<list.size();i++){
				// Appends rather than rebuilds, so strList matches list index by index.
				strList.add(list.get(i).getLabel());
			}
		}
		if(!strList.isEmpty()){
			// Shows the first label as the initial choice whenever any types were loaded.
			choose_feedback_type.setText(strList.get(0));
		}
	}
	private List<Dict> list;
	private List<String> strList = new ArrayList<String>();
	@Override
	protected void reload() {
		
	}
	
	class myTextWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Counts the whole current text: 15 characters show as "(15/200)". Here the 200 is
			// only displayed.
			String wordCountStr = "(" + feedContent.getText().length()
					+ "/200)";
			wordCount.setText(wordCountStr);
			// 删除刚输入的表情字符
			int selectionStart = feedContent.getSelectionStart() - 1;
			// Checks the character just before the cursor, the one most recently typed: with the
			// cursor at 3 it checks index 2. At the start of the text the index is -1 and nothing
			// is checked.
			if (selectionStart >= 0) {
				if (StringUtil.isEmojiCharacter(s.charAt(selectionStart))) {
					// The delete edits the text again, so this watcher runs once more and
					// refreshes the count.
					feedContent.getText()
							.delete(selectionStart, selectionStart + 1);
				}
			}
		}
	}

}
