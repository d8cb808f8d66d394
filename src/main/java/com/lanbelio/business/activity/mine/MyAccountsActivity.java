/*
 * Fetches the user's account summary from /accountConnect/selectAccount with a GET and no
 * parameters. On success it fills name, phone, balance, open time, state and a role label, which
 * are read from AppRoleSet rather than the response. On failure it shows the server message both
 * as a toast and in the no-account text.
 */
package com.lanbelio.business.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.account.AccountInfo;
import com.lanbelio.suyuan.R;

public class MyAccountsActivity extends BaseActivity {

    @InjectView(id = R.id.info_layout)
    private LinearLayout infoLayout;
    @InjectView(id = R.id.no_open_account)
    private TextView noAccount;

    @InjectView(id = R.id.name)
    private TextView name;
    @InjectView(id = R.id.type)
    private TextView type;
    @InjectView(id = R.id.account_state)
    private TextView accountState;
    @InjectView(id = R.id.money)
    private TextView money;
    @InjectView(id = R.id.open_time)
    private TextView openTime;
    @InjectView(id = R.id.phone)
    private TextView phone;

    /**
     * Last account object returned by the server; it is null if the response carried none.
     */
    private AccountInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_accounts);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("我的账户");
        getAccountInfo();
    }

    @Override
    protected void reload() {
        
    }

    private void getAccountInfo(){
        NetTool.getInstance().request(AccountInfo.class, "/accountConnect/selectAccount", null, new NetToolCallBackWithPreDeal<AccountInfo>(this) {
            @Override
            public void success(ConnResult<AccountInfo> connResult, NetTool.NetAsyncTask task) {
                try {
                    info = connResult.getObj();
                    // A null account leaves infoLayout as the layout set it, and no message is
                    // shown.
                    if(info != null){
                        infoLayout.setVisibility(View.VISIBLE);
                        StringUtil.setTextForView(name, info.getName());
                        StringUtil.setTextForView(phone, info.getPhone());
                        // Concatenation turns a null amount into the text "null".
                        StringUtil.setTextForView(money, info.getAmount() + "");
                        StringUtil.setTextForView(openTime, DateUtils.formatMinute(info.getCreateDate()));
                        // State 0 shows "冻结" and any other value shows "正常". A null state throws
                        // in shortValue; that is caught below, leaving the fields after the open
                        // time unset.
                        if(info.getState().shortValue() == 0)
                            StringUtil.setTextForView(accountState, "冻结");
                        else
                            StringUtil.setTextForView(accountState, "正常");
                        // The role checks are independent, so when several hold, the last matching
                        // one (in this order ending with the employee check) sets the label. If
                        // none holds, the type view keeps its layout text.
                        if(AppRoleSet.isDeal())
                            StringUtil.setTextForView(type, "商户");
                        if(AppRoleSet.isSupplier())
                            StringUtil.setTextForView(type, "供应商");
                        if(AppRoleSet.isKehu())
                            StringUtil.setTextForView(type, "下线客户");
                        if(AppRoleSet.isManage())
                            StringUtil.setTextForView(type, "管理员");
                        if(AppRoleSet.isProcurement())
                            StringUtil.setTextForView(type, "采购工");
                        if(AppRoleSet.isEmploee())
                            StringUtil.setTextForView(type, "市场工作人员");
                    }
                } catch (Exception e) {
                    // Views set before the exception keep their values.
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(ConnResult<AccountInfo> connResult, NetTool.NetAsyncTask task) {
                // infoLayout is left as it is; only the message text is made visible.
                CommonToast.commonToast(MyAccountsActivity.this, connResult.getMsg());
                noAccount.setVisibility(View.VISIBLE);
                noAccount.setText(connResult.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {
    }
}
