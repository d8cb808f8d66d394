/*
 * Screen for typing a record and sending it. initView fetches the user from /userInfo to fill the
 * name view. Tapping submit runs check, which refuses blank text, wraps the trimmed text in a
 * SuggestionFeedback held in info, and calls sendFeedBack to POST it to
 * /suggestFeedback/insertSuggestionFeedback. On success the screen shows the server's message and
 * closes through finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.mine.myinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.system.SuggestionFeedback;
import com.lanbelio.model.system.User;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 员工记录添加
 */
public class EnployeeToAddActivity extends BaseActivity {

    @InjectView(id = R.id.created_name)
    private TextView name;
    @InjectView(id = R.id.content)
    private TextView content;
    @InjectView(id = R.id.submit)
    private Button submit;
    /**
     * Body of the next POST. check sets it just before sendFeedBack reads it.
     */
    private Object info;
    /**
     * Set from /userInfo and null until that request succeeds.
     */
    private User user;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enployee_to_add);
    }

    @Override
    protected void initView() {
        showTopBackRefresh();
        showTopTitle("添加记录");
        getUserInfo();
    }

    @Override
    protected void setOnClickListener() {
        submit.setOnClickListener(this);
    }

    @Override
    protected void reload() {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                check();
                break;
        }
    }

    /**
     * A GET with no parameters. A failure is ignored, and the name view keeps its text.
     */
    public void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        NetTool.getInstance().request(User.class, "/userInfo", params,
                new NetToolCallBackWithPreDeal<User>(this) {
                    @Override
                    public void success(ConnResult<User> connResult,
                                        NetTool.NetAsyncTask asy) {
                        try {
                            user = connResult.getObj();
                            // setInfo dereferences user, so a null object throws here and is
                            // printed by the catch.
                            setInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<User> connResult,
                                     NetTool.NetAsyncTask asy) {
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * 数据展示
     */
    private void setInfo() {
        if (user.getUsername() != null) {
            StringUtil.setTextForView(name, user.getUsername());
        }
    }

    /**
     * 添加记录
     */
    public void check() {
        // The text is trimmed first, so whitespace-only input such as three spaces also counts as
        // empty and is refused with a toast.
        if (content.getText().toString().trim() == null
                || "".equals(content.getText().toString().trim())) {
            CommonToast.commonToast(this, "请填写内容后再提交");
            return;
        }
        SuggestionFeedback feedback = new SuggestionFeedback();
        // The trimmed text is what gets sent, so leading and trailing spaces are dropped.
        feedback.setContent(content.getText().toString().trim());
        info = feedback;
        sendFeedBack();
    }

    /**
     * 提交反馈建议 /suggestFeedback/insertSuggestionFeedback
     */
    public void sendFeedBack() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The content type is set before the request below is made.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        // The whole feedback object travels under the single key "body" rather than as separate
        // fields.
        params.put("body", info);
        NetTool.getInstance().request(String.class, "/suggestFeedback/insertSuggestionFeedback", params,
                new NetToolCallBackWithPreDeal<String>(this) {
                    @Override
                    public void success(ConnResult<String> connResult,
                                        NetTool.NetAsyncTask asy) {
                        CommonToast.commonToast(EnployeeToAddActivity.this, connResult.getMsg());
                        // finishWithNeedRefresh is called only on success, so after a failure the
                        // screen and the typed text stay.
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult,
                                     NetTool.NetAsyncTask asy) {
                        CommonToast.commonToast(EnployeeToAddActivity.this, connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
