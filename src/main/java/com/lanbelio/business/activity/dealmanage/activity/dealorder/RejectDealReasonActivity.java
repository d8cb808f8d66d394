/*
 * Collects a written reason for refusing a supplier order and sends it with a new order state.
 * enterIn packs the order id, a type label and the state into the intent and starts this screen
 * for a result with SUPPLIER_ORDER_REJECT. initView reads these back, titles the screen with the
 * label and attaches a watcher that keeps a character count and drops emoji as they are typed.
 * Submitting a non-empty reason sends a PUT to updateSupplierOrder; on success the screen shows
 * the server message and finishes with finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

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
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: RejectDealReasonActivity
 */
public class RejectDealReasonActivity extends BaseActivity {
    @InjectView(id = R.id.reject_type)
    private TextView rejectType;//类型

    @InjectView(id = R.id.reject_detail)
    private TextView rejectDetail;//详细描述

    @InjectView(id = R.id.reject_reason)
    private EditText reasonReason;//拒收理由
 
    @InjectView(id = R.id.word_count)
    private TextView wordCount;//字数计数

    @InjectView(id = R.id.submit)
    private Button submit;//提交

    /**
     * Label from the caller, used for the title, the type text and the description heading.
     */
    private String typeStr;
    /**
     * State code sent as newState; 0 if the caller passed none.
     */
    private int state;
    private Long orderId;
    
    public static void enterIn(Activity activity,Long orderId,String typeStr,int state){
        Intent intent = new Intent(activity, RejectDealReasonActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones initView reads; the boxed state and id are read back with
        // getIntExtra and getLongExtra.
        bundle.putSerializable("reason", typeStr);
        bundle.putSerializable("state", state);
        bundle.putSerializable("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, ConstantsFlag.SUPPLIER_ORDER_REJECT);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reject_deal);
    }

    @Override
    protected void setOnClickListener() {
        submit.setOnClickListener(this);//提交拒收理由
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
        case R.id.submit:
            // A blank reason stops with a prompt, and no request is made.
            if(StringUtil.isNull(reasonReason.getText().toString())){
                CommonToast.commonToast(this, "请填写拒收理由");
                return;
            }
            setChangeState();//修改状态
            break;

        }
    }

    
    /**
     * @Title: setChangeState
     */
    private void setChangeState() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("newState", state);
        // The reason is sent as typed, minus any emoji the watcher removed.
        params.put("refuseReceiveReason", reasonReason.getText().toString());//拒收理由
        NetTool.getInstance().request(String.class,
                "/supplierOrderConnect/updateSupplierOrder", params,
                new NetToolCallBackWithPreDeal<String>(this) {

                    @Override
                    public void success(ConnResult<String> result,
                            NetTool.NetAsyncTask netAsyncTask) {
                        // The toast shows the message text the server returned.
                        CommonToast.commonToast(RejectDealReasonActivity.this,result.getMsg());
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> result,
                            NetTool.NetAsyncTask netAsyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        typeStr = intent.getStringExtra("reason");
        state = intent.getIntExtra("state", 0);
        orderId  = intent.getLongExtra("orderId", 0);
        showTopBack();
        
        // Without a label, the title and type fields are left unset.
        if(! StringUtils.isNull(typeStr)){
            showTopTitle(typeStr);
            rejectType.setText(typeStr);
            // For example, a label X gives the heading "X描述：".
            rejectDetail.setText(typeStr + "描述：");
        }
        
        reasonReason.addTextChangedListener(new myTextWatcher());//描述信息
    }

    @Override
    protected void reload() {

    }
    
    /**
     * 
     * @ClassName: myTextWatcher
     *
     */
    class myTextWatcher implements TextWatcher{

        @Override
        public void afterTextChanged(Editable s) {
            // The count is the current length over 200; for example, 15 characters show
            // "(15/200)". Nothing here limits the length.
            String count="("+reasonReason.getText().length()+"/200)";
            wordCount.setText(count);
            
            // Position just before the cursor, which holds the character most recently typed; -1
            // means the cursor is at the start, so there is nothing to check.
            int charIndex = reasonReason.getSelectionStart()-1;// 当前游标所在的位置
            if(charIndex<0)
                return;
            
            // 删除刚输入的表情字符
            if(StringUtil.isEmojiCharacter(s.charAt(charIndex))){
                // This deletion edits the Editable inside afterTextChanged, which calls the
                // watcher again, so the count is refreshed for the shortened text.
                reasonReason.getText().delete(charIndex, charIndex+1);
            }
         
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }
        
    }
    
}
