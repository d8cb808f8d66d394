/*
 * Edits the name and description of an existing product specification and saves them with a PUT
 * request. initView fills both fields from the launching intent and attaches an emoji filter to
 * each. The confirm button runs updateSpecification, which calls checkSetInfo to validate the
 * input and build a ProductFormat into the info field, and stops when that field is left null. On
 * success the server message is shown and the screen closes.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.business.activity.mine.AddChildAccountActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品规格的修改
 */
public class SpecificationEditActivity extends BaseActivity {
    //规格名称
    @InjectView(id = R.id.specification_name)
    private EditText specificationName;
    //规格简介
    @InjectView(id = R.id.specification_introduce)
    private EditText specificationIntroduction;
    //确定
    @InjectView(id = R.id.ensure)
    private Button ensure;

    /**
     * Filled by initInfo; 0 when the intent lacks "specificationId".
     */
    Long specificationId;
    String specificationNameString = null;
    String specificationMemo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specification_edit);
    }

    @Override
    protected void setOnClickListener() {
        ensure.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.ensure:
                updateSpecification();
                break;

            default:
                break;
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("编辑产品规格");
        specificationName.addTextChangedListener(new myTextWatcher(specificationName));
        specificationIntroduction.addTextChangedListener(new myTextWatcher(specificationIntroduction));
        initInfo();
    }

    public void initInfo() {
        Intent intent = getIntent();
        specificationId = intent.getLongExtra("specificationId", 0);
        specificationNameString = intent.getStringExtra("specificationName");
        specificationMemo = intent.getStringExtra("specificationMemo");
        StringUtil.setTextForView(specificationName, specificationNameString);
        StringUtil.setTextForView(specificationIntroduction, specificationMemo);
    }

    private static final int FLAG_ID = 9001;

    public static void enterIn(Activity mContext) {
        Intent intent = new Intent(mContext, AddChildAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FLAG_ID", null);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, FLAG_ID);
    }

    private ProductFormat info;

    /**
     * Resets info to null first so an object from an earlier attempt never passes; e.g. name
     * "500g" with an empty description shows the description toast and leaves info null. Only id,
     * name and memo are set on the new object.
     */
    protected void checkSetInfo() {
        info = null;
        String name = specificationName.getText().toString();
        String memo = specificationIntroduction.getText().toString();

        if ("".equals(name) || name == null) {
            CommonToast.commonToast(this, "请输入规格名称");
            return;
        }
        if ("".equals(memo) || memo == null) {
            CommonToast.commonToast(this, "请输入规格简介");
            return;
        }
        info = new ProductFormat();
        info.setId(specificationId);
        info.setName(name);
        info.setMemo(memo);
    }

    /** 更新产品规格 */
    public void updateSpecification(){
        // checkSetInfo shows its own toast, so a null info just ends the call here.
        checkSetInfo();
        if (info == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        String token = WorkApplication.getmSpUtil().getModel().getToken();
        param.put("token", token);
        // Sets the content type on the shared HttpUtil instance, and the ProductFormat goes as the
        // "body" parameter rather than as separate fields.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        param.put("body", info);

        NetTool.getInstance().request(String.class, "/productFormat", param, new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> data, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(SpecificationEditActivity.this, data.getMsg());
                SpecificationEditActivity.this.finish();
            }

            @Override
            public void fail(ConnResult<String> data, NetTool.NetAsyncTask task) {}
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    class myTextWatcher implements TextWatcher {

        EditText editText;

        public myTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Index of the character just before the cursor, usually the one just typed: typing at
            // the end of "ab" puts the cursor at 3 and checks index 2. At the start of the field
            // the value is -1 and nothing is checked.
            int selectionStart = editText.getSelectionStart() - 1;
            if (selectionStart >= 0) {
                // Only one char is tested per edit; deleting it changes the text again, so this
                // runs once more on the new character before the cursor.
                if (StringUtil.isEmojiCharacter(s.charAt(selectionStart))) {
                    //判断是否为表情符号
                    editText.getText().delete(selectionStart, selectionStart + 1);
                }
            }
        }

    }
}
