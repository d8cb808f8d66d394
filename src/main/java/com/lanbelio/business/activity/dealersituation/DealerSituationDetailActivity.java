/*
 * Displays one dealer situation record and lets the user pass, reject or cancel it. enterIn starts
 * the screen with the record id, and initView reads that id back, locks the three attachment views
 * read-only and issues a GET query. On success the record and its state code are stored in fields,
 * then showView fills the info, people and handling sections according to that state. Each action
 * button sends a PUT with the new state code; on success the screen finishes with a refresh flag.
 */
package com.lanbelio.business.activity.dealersituation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.dealerManage.DealerSituationNew;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:客情详情界面
 */
public class DealerSituationDetailActivity extends BaseActivity {

    @InjectView(id = R.id.store)
    private TextView store;

    @InjectView(id = R.id.dealer)
    private TextView dealer;

    @InjectView(id = R.id.situation_type)
    private TextView situationType;

    @InjectView(id = R.id.reason)
    private TextView reason;

    @InjectView(id = R.id.reason1)
    private TextView reason1;

    @InjectView(id = R.id.annex_violations)
    private AnnexesView annexesView;

    @InjectView(id = R.id.annex_deal)
    private AnnexesView annexDealing;

    @InjectView(id = R.id.annex_deal_result)
    private AnnexesView annexDealResult;

    @InjectView(id = R.id.create_person)
    private TextView createPerson;

    @InjectView(id = R.id.make_person)
    private TextView makePerson;

    @InjectView(id = R.id.handle_person)
    private TextView handlePerson;

    @InjectView(id = R.id.audit_person)
    private TextView auditPerson;

    @InjectView(id = R.id.change_state)
    private Button save;

    @InjectView(id = R.id.reject)
    private Button reject;

    @InjectView(id = R.id.cancel)
    private Button cancel;

    @InjectView(id = R.id.audit_layout)
    private LinearLayout auditLayout;

    @InjectView(id = R.id.reason_edit_text)
    private EditText editTextReason;

    @InjectView(id = R.id.reject_reason_layout)
    private LinearLayout rejectReasonLayout;

    @InjectView(id = R.id.state)
    private TextView textState;

    /**
     * 状态
     */
    private Short state;
    @InjectView(id = R.id.hands)
    private TextView hands;
    @InjectView(id = R.id.deal_content)
    private TextView dealContent;
    @InjectView(id = R.id.memo)
    private TextView memo;

    /**
     * The record from the last successful query, null until it arrives; editSituation reads its
     * id, so an action can only be sent after the query has succeeded.
     */
    private DealerSituationNew dealerSituationNew;

    /**
     * Record id taken from the launching intent; 0 when the extra is absent.
     */
    private Long id;


    /**
     * Stores the id as a serializable Long under "situationId", which initView reads back with
     * getLongExtra, and starts for result with request code 1025 so the caller can recognise the
     * return.
     */
    public static void enterIn(Activity activity, Long situationId) {
        Intent intent = new Intent(activity, DealerSituationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("situationId", situationId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1025);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.situation_detail);
    }

    @Override
    protected void setOnClickListener() {
        save.setOnClickListener(this);
        reject.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected void reload() {
    }

    /**
     * The change_state button (field save) passes the record, reject goes through the two-step
     * reason check, and cancel voids it; none of them asks for a reason except reject.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.change_state:
                editSituation(ConstantsFlag.KEQING_PASS,false);
                break;
            case R.id.reject:
                checkRejectReason();
                break;
            case R.id.cancel:
                editSituation(ConstantsFlag.KEQING_CANCEL,false);
                break;
        }
    }

    /**
     * Rejection takes two taps: the first only reveals the reason box and prompts, and the second
     * sends the reject request if the trimmed text is non-empty. For example, input of three
     * spaces trims to "" and only shows the toast.
     */
    private void checkRejectReason() {
        if (rejectReasonLayout.getVisibility() == View.VISIBLE) {
            if (editTextReason.getText().toString().trim() == null
                    || editTextReason.getText().toString().trim().equals("")) {
                CommonToast.commonToast(DealerSituationDetailActivity.this, "您还没有输入驳回理由");
            } else {
                editSituation(ConstantsFlag.KEQING_REJECT, true);
            }
        } else {
            rejectReasonLayout.setVisibility(View.VISIBLE);
            CommonToast.commonToast(DealerSituationDetailActivity.this, "请先输入驳回理由");
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("客情详情");
        annexesView.setEdit(false);
        annexDealing.setEdit(false);
        annexDealResult.setEdit(false);
        // Reads the extra written by enterIn; without it the query is sent with id 0.
        id = getIntent().getLongExtra("situationId", 0);
        getSituationDetail();
    }

    /**
     * 查询客情详情
     */
    private void getSituationDetail() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        // Sends the id as a GET parameter and parses the reply into a DealerSituationNew; the fail
        // callback is empty, so on failure the views keep their layout defaults.
        NetTool.getInstance().request(DealerSituationNew.class, "/dealerSituationNew/queryDealerSitution", map, new NetToolCallBackWithPreDeal<DealerSituationNew>(
                this) {
            @Override
            public void success(ConnResult<DealerSituationNew> result, NetTool.NetAsyncTask net) {
                dealerSituationNew = result.getObj();
                // The state is copied out so showView can switch on it without going back to the
                // record.
                state = dealerSituationNew.getState();
                showView();
            }

            @Override
            public void fail(ConnResult<DealerSituationNew> result, NetTool.NetAsyncTask net) {
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);


    }

    /**
     * Basic info and the people lines are always filled. The handling section is filled only for
     * states 2, 3, 4 and 6, not for 0, 1 or 5. For example, state 3 with canAudit 1 shows "待审核",
     * reveals the audit buttons and fills the handling section, while state 5 shows only "已驳回".
     */
    private void showView() {
        showSituationInfo();
        showOperationer();
        // A null state is taken as an unknown code.
        switch (state == null ? -1 : state) {

            case 0:                //"草稿"
                textState.setText("草稿");
                break;
            case 1:                //"待处理"
                textState.setText("待处理");
                break;
            case 2:                //"处理中"
                textState.setText("处理中");
                showDealSituation();
                break;
            case 3:                //"待审核"
                textState.setText("待审核");
                // The audit buttons appear only when the record is awaiting audit and the server
                // marks it auditable by this user.
                if(dealerSituationNew.getCanAudit() == 1){
                    auditLayout.setVisibility(View.VISIBLE);
                }
                showDealSituation();

                break;
            case 4:                //"已通过"
                textState.setText("已通过");
                // An approved record hides the audit buttons explicitly.
                auditLayout.setVisibility(View.GONE);
                showDealSituation();
                break;
            case 5:                //"已驳回"
                textState.setText("已驳回");
                break;
            case 6:                //"已作废"
                textState.setText("已作废");
                showDealSituation();
                break;
            default:
                textState.setText("");
        }
    }

    private void showSituationInfo() {
        store.setText(dealerSituationNew.getStoreCode());
        dealer.setText(dealerSituationNew.getDealerName());
        situationType.setText(dealerSituationNew.getTypeName());
        // The violation description goes into reason1; the reason view is not set here.
        reason1.setText(dealerSituationNew.getIllegalDescripe());
        List<SystemFile> illegalFileList = dealerSituationNew.getIllegalFileList();

        // These attachments were set read-only in initView, so they are shown for viewing only.
        annexesView.setFileList(illegalFileList);

    }

    /**
     * 显示处理情况
     */
    private void showDealSituation() {
        hands.setText(dealerSituationNew.getHandleStep());
        List<SystemFile> dealFileList = dealerSituationNew.getDealFileList();

        annexDealing.setFileList(dealFileList);
        dealContent.setText(dealerSituationNew.getHandleResult());
        List<SystemFile> handleFileList = dealerSituationNew.getHandleFileList();
        annexDealResult.setFileList(handleFileList);
        memo.setText(dealerSituationNew.getMemo());
    }

    /**
     * Each role line is written only when that person's name is non-null, as department, four
     * spaces, then name; for department "D" and name "N" the text is "D    N". A missing name
     * leaves the view unchanged.
     */
    private void showOperationer() {
        if (dealerSituationNew.getCreatePersonName() != null) {
            createPerson.setText(dealerSituationNew.getCreatePartment() + "    " + dealerSituationNew.getCreatePersonName());
        }
        if (dealerSituationNew.getFirstAuditUserName() != null) {
            makePerson.setText(dealerSituationNew.getFirstPartment() + "    " + dealerSituationNew.getFirstAuditUserName());

        }
        if(dealerSituationNew.getHandlePerson()!=null){

            handlePerson.setText(dealerSituationNew.getHandlePartment() + "    " + dealerSituationNew.getHandlePerson());
        }
        if(dealerSituationNew.getAuditName()!=null){

            auditPerson.setText(dealerSituationNew.getAuditPartment() + "    " + dealerSituationNew.getAuditName());
        }

    }


    /**
     * Builds a new record carrying only the target state, the current id and, when needReason is
     * true, the trimmed reject reason, so every other field is left unset in the update.
     */
    private void editSituation(short operator, boolean needReason){
        Map<String,Object> map = new HashMap<String,Object>();
        DealerSituationNew dsn = new DealerSituationNew();
        dsn.setState(operator);
        dsn.setId(dealerSituationNew.getId());
        if(needReason){
            dsn.setHandoverReason(editTextReason.getText().toString().trim());
        }
        // The JSON content type is set on the shared HttpUtil instance before the request that
        // carries the object under the "body" key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body",dsn);
        // Sent as PUT. Success shows the server message and finishes with a refresh flag for the
        // caller; failure shows the message and keeps the screen open so the user can retry.
        NetTool.getInstance().request(Long.class, "/dealerSituationNew/updateInfo", map, new NetToolCallBackWithPreDeal<Long>(this) {
            @Override
            public void success(ConnResult<Long> result, NetTool.NetAsyncTask net) {
                CommonToast.commonToast(DealerSituationDetailActivity.this, result.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<Long> result, NetTool.NetAsyncTask net) {
                CommonToast.commonToast(DealerSituationDetailActivity.this, result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

}
