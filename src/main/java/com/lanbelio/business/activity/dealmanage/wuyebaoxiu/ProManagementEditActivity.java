/*
 * Shows one property repair record passed in the intent extra "info", loads its attached files,
 * fills the status label and detail text, and lets the user send edited detail text back to the
 * server. Control runs initView → getFileList → (on success) readyLoad, and then a submit click →
 * checkInfo → postInfo. The text watcher and the filling flag share state so that only the user's
 * typing, not the programmatic fill in readyLoad, makes the submit button visible. A successful
 * update ends the screen through finishWithNeedRefresh, which returns to the caller that started
 * it with enterIn.
 */
package com.lanbelio.business.activity.dealmanage.wuyebaoxiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.modelVO.propertyManage.PropertyRepairInfoVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Package: com.lanbelio.business.activity.dealmanage.wuyebaoxiu
 * @ClassName: ProManagementEditActivity
 */

public class ProManagementEditActivity extends BaseActivity {

    @InjectView(id = R.id.submit)
    private Button save;
    @InjectView(id = R.id.state)
    private TextView state;
    @InjectView(id = R.id.content)
    private EditText content;
    @InjectView(id = R.id.exception_pic)
    private AnnexesView annexesView;
    /**
     * Replaced in initView by the record from the intent. Both getFileList (its id) and readyLoad
     * (its state and details) read from it.
     */
    private PropertyRepairInfoVO info = new PropertyRepairInfoVO();
    /**
     * checkInfo points this at the same object as info rather than a copy, so editing editInfo
     * also changes info.
     */
    private PropertyRepairInfoVO editInfo = new PropertyRepairInfoVO();
    /**
     * Replaced wholesale by the server's list in getFileList's success callback, and then handed
     * to the attachment view.
     */
    private List<SystemFile> picList = new ArrayList<>();
    /**
     * True only while readyLoad writes the record's details into content, so afterTextChanged can
     * tell that write apart from user input.
     */
    private boolean filling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_management_edit);
    }

    /**
     * The record goes into the Bundle under "info", the same key initView reads. Request code 1043
     * is what the caller's onActivityResult receives.
     */
    public static void enterIn(Activity activity, PropertyRepairInfoVO info) {
        Intent intent = new Intent(activity, ProManagementEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1043);
    }

    @Override
    protected void setOnClickListener() {
        save.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                checkInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("物业报修");
        annexesView.setEdit(false);
        // The "info" extra must be present. getFileList dereferences info right after this, and
        // readyLoad reads it again.
        info = (PropertyRepairInfoVO) getIntent().getSerializableExtra("info");

        // The watcher is registered before any text is set. Because of that, the later fill in
        // readyLoad also reaches afterTextChanged, which is why readyLoad raises filling around
        // it.
        content.addTextChangedListener(new myTextWatcher());
        getFileList();
    }

    @Override
    protected void reload() {

    }

    /**
     * Asks "/file/selectFiles" with GET for the files attached to this record's id. The result is
     * parsed with JsonParseDemo under the key "systemFile". On failure only a toast appears, and
     * the state label and content stay unfilled.
     */
    protected void getFileList() {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", info.getId());
        params.put("type", 10);

        NetTool.getInstance().request(List.class, "/file/selectFiles", params, new
                NetToolCallBackWithPreDeal<List>(ProManagementEditActivity.this) {

                    @Override
                    public void success(ConnResult<List> connResult, NetTool.NetAsyncTask
                            netAsyncTask) {
                        picList = connResult.getObj();
                        readyLoad();
                    }

                    @Override
                    public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask
                            netAsyncTask) {
                        CommonToast.commonToast(ProManagementEditActivity.this, connResult
                                .getMsg());
                    }
                }, JsonParseDemo.class, "systemFile", HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void readyLoad() {
        annexesView.setFileList(picList);

        // dealState 0 and 1 pick one of the two labels. A null or any other value leaves the label
        // as it was.
        if (info.getDealState() != null) {
            switch (info.getDealState()) {
                case 0:
                    StringUtil.setTextForView(state, "已处理");
                    break;
                case 1:
                    StringUtil.setTextForView(state, "未处理");
                    break;
            }
        }
        // For example, if the record's details are "leak", this write reaches afterTextChanged
        // with filling true, so it returns before touching the submit button.
        filling = true;
        StringUtil.setTextForView(content, info.getRepairDetailes());
        filling = false;
    }

    private void checkInfo() {
        // Rejects the submit with a toast when StringUtil.isNull reports the typed text empty, and
        // nothing is sent.
        if (StringUtil.isNull(content.getText().toString())) {
            CommonToast.commonToast(ProManagementEditActivity.this, "申报信息不能为空");
            return;
        }

        // Both branches post. When the text is unchanged the record is sent as loaded, otherwise
        // its details are overwritten with the typed text first.
        if (content.getText().toString().equals(info.getRepairDetailes())) {
            editInfo = info;
            postInfo();
        } else {
            editInfo = info;
            editInfo.setRepairDetailes(content.getText().toString());
            postInfo();
        }
    }

    /**
     * Sends editInfo under the key "body" as a PUT to "/propertyRepair/updateProperty". The JSON
     * content type is set on HttpUtil's instance before the request is made.
     */
    protected void postInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        paramsMap.put("body", editInfo);

        NetTool.getInstance().request(String.class, "/propertyRepair/updateProperty", paramsMap,
                new NetToolCallBackWithPreDeal<String>(this) {
                    @Override
                    public void success(ConnResult<String> connResult,
                                        NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(ProManagementEditActivity.this, connResult.getMsg
                                ());
                        // Only a successful update closes the screen. On failure the toast shows
                        // and the user stays here, with the edited text still in place, to try
                        // again.
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult,
                                     NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(ProManagementEditActivity.this, connResult.getMsg
                                ());
                    }
                }, HttpUtil.HsltHttpRequestMethod.PUT);
    }


    /**
     * Only afterTextChanged acts. The other two callbacks are required by TextWatcher and do
     * nothing.
     */
    class myTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any change by the user shows the submit button, and nothing here hides it again.
            if (filling) {
                // Skips the fill done by readyLoad.
                return;
            }
            save.setVisibility(View.VISIBLE);
        }
    }
}
