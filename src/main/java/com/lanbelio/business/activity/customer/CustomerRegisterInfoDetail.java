/*
 * Shows one registration record passed in through the launching intent and lets the user send an
 * audit decision for it. initView reads the UserRegistrationVO from the "info" bundle extra under
 * key "value", fills the four text views, and hides both buttons when the record already has a
 * nonzero state. Tapping pass or back stores 1 or 2 in state and calls sendInfo, which posts the
 * record id and that state to /clientAudit. On a successful result the screen closes through
 * finishWithNeedRefresh; otherwise the server message is toasted.
 */
package com.lanbelio.business.activity.customer;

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
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.system.UserRegistrationVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人注册信息
 */
public class CustomerRegisterInfoDetail extends BaseActivity {

    @InjectView(id = R.id.name)
    private TextView name;

    @InjectView(id = R.id.phone)
    private TextView phone;

    @InjectView(id = R.id.address)
    private TextView address;

    @InjectView(id = R.id.type)
    private TextView type;

    @InjectView(id = R.id.back)
    private Button backBtn;

    @InjectView(id = R.id.pass)
    private Button passBtn;

    /**
     * Decision code sent to the server: 1 from the pass button, 2 from the back button; it is set
     * right before each sendInfo call.
     */
    private Integer state;

    /**
     * Replaced in initView by the record carried in the launching intent.
     */
    private UserRegistrationVO info = new UserRegistrationVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_register_info_detail);
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {
        passBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                state = 2;
                sendInfo();
                break;
            case R.id.pass:
                state = 1;
                sendInfo();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("下线客户注册信息");
        // Needs a bundle extra named "info" holding the record under "value", the layout
        // CustomerRegisterListAdapter builds when it opens this screen.
        info = (UserRegistrationVO) getIntent().getBundleExtra("info").getSerializable("value");

        name.setText(info.getName());
        phone.setText(info.getPhone());
        // The three region names are joined with no separator; a null part appears as the text
        // "null" through string concatenation.
        address.setText(info.getProvinceStr() + info.getCityStr() + info.getAreaStr());
        type.setText(info.getTypeName());

        // Only a null or zero state keeps the buttons visible; any other value hides both, so a
        // record already holding a decision cannot be sent again from here.
        if (info.getState() != null && info.getState().shortValue() != 0) {
            passBtn.setVisibility(View.GONE);
            backBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 向后台发送信息
     */
    protected void sendInfo() {

        // The request carries just the record id and the chosen state.
        Map<String, Object> params = new HashMap<>();
        params.put("id", info.getId());
        params.put("state", state);

        NetTool.getInstance().request(String.class, "/clientAudit", params, new NetToolCallBackWithPreDeal<String>(getActivity()) {
            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask asyncTask) {
                if (connResult.isSuccess()) {
                    CommonToast.commonToast(CustomerRegisterInfoDetail.this.getActivity(), "操作成功");
                    // CustomerRegisterListAdapter starts this screen with startActivityForResult
                    // and request code 1058, so this result goes back to the list's host activity.
                    CustomerRegisterInfoDetail.this.finishWithNeedRefresh();
                } else {
                    CommonToast.commonToast(CustomerRegisterInfoDetail.this.getActivity(), connResult.getMsg());
                }

            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask asyncTask) {
                // On failure the message from the result is shown as it is and the screen stays
                // open.
                CommonToast.commonToast(CustomerRegisterInfoDetail.this.getActivity(), connResult.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
