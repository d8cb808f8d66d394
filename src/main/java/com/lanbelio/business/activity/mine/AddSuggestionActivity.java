/*
 * Lets the user submit a complaint or suggestion, with optional attachments. initView builds the
 * type labels from the stored dictionary and attaches a watcher that updates the character counter
 * and strips emoji. chooseType maps a pick back to its dictionary value. check validates the text
 * and fills the info object. When attachments exist it uploads them and sends only after the
 * upload succeeds; otherwise it sends at once. A successful send finishes the screen with a
 * refresh signal.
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
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.common.FileUploadResult;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.system.SuggestionAndComplainsVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增投诉建议
 *
 */
public class AddSuggestionActivity extends BaseActivity {


    @InjectView(id = R.id.choose_feedback_type)
    private TextView choose_feedback_type;
    @InjectView(id = R.id.feedback_content)
    private EditText feedContent;
    @InjectView(id = R.id.word_count)
    private TextView wordCount;
    /**
     * Dictionary entries for feedback types. strList holds their labels in the same order, so one
     * dialog index selects from both lists.
     */
    private List<Dict> list;
    @InjectView(id = R.id.submit)
    private Button submit;
    @InjectView(id = R.id.annex)
    private AnnexesView annexesView;


    private SuggestionAndComplainsVO info = new SuggestionAndComplainsVO();
    /**
     * Type code sent when the user never picks from the dialog.
     */
    private short type = 1;
    private List<String> strList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_suggestion);
    }

    @Override
    protected void setOnClickListener() {
        submit.setOnClickListener(this);
        choose_feedback_type.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId())
        {
            case R.id.submit:{
                check();
                break;
            }
            case R.id.choose_feedback_type:{
                chooseType();
                break;
            }
        }
    }
    @Override
    protected void initView() {

        showTopBack();
        showTopTitle("新增投诉建议");
        feedContent.addTextChangedListener(new myTextWatcher());

        // Labels are copied in dictionary order; when the dictionary has none, strList stays empty
        // and the type text is left as laid out.
        list = WorkApplication.getmSpUtil().getDictInfo().getSuggestFeedbackType();
        if(list!=null){
            for (int i=0;i<list.size();i++){
                strList.add(list.get(i).getLabel());
            }
        }
        // Shows the first label as the initial choice.
        if(!strList.isEmpty()){
            choose_feedback_type.setText(strList.get(0));
        }


    }

    public void sendInfo(){

        Map<String,Object> map = new HashMap<>();
        // The JSON content type is set on the shared HttpUtil instance before posting, and info
        // travels under the "body" key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");

        map.put("body", info);
        NetTool.getInstance().request(String.class, "/suggestAndComplains/insertSuggestionFeedback", map, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask what) {
                CommonToast.commonToast(AddSuggestionActivity.this,result.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask what) {

            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    public void chooseType(){
        ListDialogUtil.showMsgDialog("请选择投诉建议类型", strList, this, new ListDialogListener() {
            @Override
            public void click(int positon) {
                try {
                    choose_feedback_type.setText(strList.get(positon));
                    // The dictionary value at the same index as the chosen label becomes the type;
                    // for example, choosing the third label uses list.get(2).getValue().
                    type = list.get(positon).getValue().shortValue();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Only empty content is rejected. The text is trimmed first, so content made only of spaces
     * counts as empty.
     */
    public void check(){

        String content = feedContent.getText().toString().trim();
        if(content==null||"".equals(content)){
            CommonToast.commonToast(this,"请填写投诉建议内容后再提交");
        }else{

            info.setContent(content);
            info.setSuggestionType(type);
            // New feedback is created with deal state 0 and tied to the stored user's id and user
            // type.
            info.setDealState((short)0);
            info.setUserId(WorkApplication.getmSpUtil().getModel().getId().longValue());
            info.setUserType(WorkApplication.getmSpUtil().getModel().getType().shortValue());
            // With attachments, sending waits for the upload callback so the returned file list
            // can be put on info first; a failed upload sends nothing.
            if (annexesView.getFileList().size() > 0) {
                // 说明 还有附件文件，请先处理附件文件，然后发送输入主表
                annexesView.uploadFiles(new NetToolCallBackWithPreDeal<FileUploadResult>(this){
                    @Override
                    public void success(ConnResult<FileUploadResult> result, NetTool.NetAsyncTask what) {
                        DebugLog.w("uploadFiles", "" + result.getObj().getFileList().size());
                        // 附件文件 处理完成后，发送给后台
                        info.setFileList(result.getObj().getFileList());
                        sendInfo();
                    }

                    @Override
                    public void fail(ConnResult<FileUploadResult> result, NetTool.NetAsyncTask what) {

                    }
                });
            } else {
                // 说明 不含有其它文件，发送输入表单
                sendInfo();
            }


        }
    }

    @Override
    protected void reload() {

    }

    /**
     * Keeps the counter, shown as "(n/200)", in step with the text, and removes an emoji typed
     * just before the cursor.
     */
    class myTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String message = "("+feedContent.getText().length()+"/200)";
            wordCount.setText(message);
            // The character just before the cursor is checked. For "ab" with the cursor at 2,
            // index 1 ('b') is tested. selectEnd is -1 when the cursor is at the start, and the
            // guard skips that case. Deleting from the Editable here calls afterTextChanged again,
            // which refreshes the counter.
            int selectEnd = feedContent.getSelectionStart() - 1;
            if (selectEnd >= 0 && StringUtil.isEmojiCharacter(s.charAt(selectEnd))) {
                feedContent.getText().delete(selectEnd,selectEnd+1);
            }
        }
    }

}
