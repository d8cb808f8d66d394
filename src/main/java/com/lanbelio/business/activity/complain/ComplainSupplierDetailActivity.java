/*
 * Shows one complaint handed over in the intent, with its layout chosen by the user's role and the
 * complaint's state, and lets that role take the next step. A supplier enters feedback on a new
 * complaint, and a dealer agrees or disagrees with that feedback, giving a reason when
 * disagreeing. enterIn stores the complaint, initView reads it, and init sets which sections are
 * visible or locked. getFileList then fetches the attachments, and its callbacks call readyLoad to
 * fill the texts. The push button runs getEdit, which builds editInfo with the id and new state,
 * and postInfo sends it as a PUT.
 */
package com.lanbelio.business.activity.complain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.supplierproduct.SupplierComplain;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainSupplierDetailActivity extends BaseActivity {

    /**
     * Holds the agree/disagree radio group; the dealer branch of init makes it visible only in the
     * FEEDED state.
     */
    @InjectView(id = R.id.complain_detail_group_button)
    private LinearLayout groupButton;
    @InjectView(id = R.id.complain_detail_name)
    private TextView name;
    @InjectView(id = R.id.complain_detail_phone)
    private TextView phone;
    @InjectView(id = R.id.complain_detail_type_info)
    private TextView type;
    @InjectView(id = R.id.complain_detail_exception)
    private TextView exception;
    @InjectView(id = R.id.complain_annex)
    private AnnexesView annexesView;
    // *******************************经销商
    @InjectView(id = R.id.complain_detail_dealer_back_layout)
    private LinearLayout feedBackDealerLayout;
    @InjectView(id = R.id.complain_detail_dealer_back_content)
    private TextView feedBackDealer;

    // *******************************厂家
    @InjectView(id = R.id.complain_detail_supplier_back_layout)
    private LinearLayout feedBackSupplierLayout;
    /**
     * Supplier's feedback input, editable while the complaint is still COMPLAINED and made
     * non-focusable once feedback exists.
     */
    @InjectView(id = R.id.complain_detail_supplier_back_content)
    private EditText feedBackSupplier;

    @InjectView(id = R.id.complain_detail_check)
    private RadioGroup radioGroup;
    @InjectView(id = R.id.complain_detail_check_ok)
    private RadioButton okButton;
    @InjectView(id = R.id.complain_detail_check_no)
    private RadioButton noButton;
    @InjectView(id = R.id.complain_detail_dealer_reason_layout)
    private LinearLayout reasonLayout;
    /**
     * Dealer's reason for disagreeing; an input while deciding, and a read-only display in the
     * later states.
     */
    @InjectView(id = R.id.complain_detail_dealer_reason_content)
    private EditText reason;

    @InjectView(id = R.id.complain_detail_market_advice_layout)
    private LinearLayout adviceLayout;
    @InjectView(id = R.id.complain_detail_market_advice_content)
    private TextView advice;

    // *****************************角色公共操作
    @InjectView(id = R.id.complain_detail_push_button)
    private Button button;

    /**
     * Filled by getFileList and handed to the attachment view in readyLoad.
     */
    private List<SystemFile> picList = new ArrayList<>();
    /**
     * Replaced in initView by the complaint from the intent; init, getFileList and getEdit all
     * read from that object.
     */
    private SupplierComplain info = new SupplierComplain();
    /**
     * 提交修改信息
     */
    private SupplierComplain editInfo = new SupplierComplain();
    /**
     * These flags mirror the radio choice for getEdit and start as agree, so a dealer who never
     * taps a radio button submits agreement.
     */
    private boolean nobutton = false;
    private boolean okbutton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.complain_detail_activity);
    }

    @Override
    protected void setOnClickListener() {
        okButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.complain_detail_push_button: {
                getEdit();
                break;
            }
            // Agree hides the reason input and flips both flags, which getEdit reads on submit.
            case R.id.complain_detail_check_ok: {
                reasonLayout.setVisibility(View.GONE);
                okbutton = true;
                nobutton = false;
                break;
            }
            // Disagree shows the reason input so the dealer can type why.
            case R.id.complain_detail_check_no: {
                reasonLayout.setVisibility(View.VISIBLE);
                nobutton = true;
                okbutton = false;
                break;
            }
        }
    }

    @Override
    protected void initView() {
        // Must have been stored under "info" by enterIn; init and getFileList read it right after
        // this line.
        info = (SupplierComplain) getIntent().getSerializableExtra("info");
        showTopBack();
        // Attachments are view-only on this screen.
        annexesView.setEdit(false);
        // 业务逻辑业务，根据不同的身份对不同的状态显示相关内容
        init();
        // 载入图片
        getFileList();
    }

    protected void init() {
        // The two role checks are separate ifs, so each role gets its own titles, sections and
        // state handling.
        if (AppRoleSet.isDeal()) {
            type.setText("厂家:");
            feedBackDealerLayout.setVisibility(View.VISIBLE);
            switch (info.getState()) {
                // A new complaint still awaits the supplier, so the dealer has nothing to submit
                // and the button and feedback sections are hidden.
                case ConstantsFlag.SUPPLIER_COMPLAIN_COMPLAINED:
                    button.setVisibility(View.GONE);
                    feedBackDealerLayout.setVisibility(View.GONE);
                    feedBackSupplierLayout.setVisibility(View.GONE);
                    break;
                // The supplier has replied, so the dealer sees the reply and the radio group, and
                // the button stays visible for the decision.
                case ConstantsFlag.SUPPLIER_COMPLAIN_FEEDED:
                    feedBackDealerLayout.setVisibility(View.VISIBLE);
                    groupButton.setVisibility(View.VISIBLE);
                    break;
                case ConstantsFlag.SUPPLIER_COMPLAIN_AGREEED:
                    feedBackDealerLayout.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                    break;
                // After a disagreement, the dealer's earlier reason is shown locked and the button
                // is hidden.
                case ConstantsFlag.SUPPLIER_COMPLAIN_NO_AGREE:
                    feedBackDealerLayout.setVisibility(View.VISIBLE);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reason.setFocusable(false);
                    reason.setText(info.getDealerFeedbact());
                    button.setVisibility(View.GONE);
                    break;
                // Same as the disagreement view, plus the market suggestion.
                case ConstantsFlag.SUPPLIER_COMPLAIN_ADVICED:
                    feedBackDealerLayout.setVisibility(View.VISIBLE);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reason.setFocusable(false);
                    reason.setText(info.getDealerFeedbact());
                    adviceLayout.setVisibility(View.VISIBLE);
                    advice.setText(info.getMarketSuggest());
                    button.setVisibility(View.GONE);
                    break;
            }
        }

        if (AppRoleSet.isSupplier()) {
            type.setText("经营户:");
            feedBackSupplierLayout.setVisibility(View.VISIBLE);
            switch (info.getState()) {
                // A new complaint needs the supplier's reply, so the feedback box stays editable
                // and the button stays visible.
                case ConstantsFlag.SUPPLIER_COMPLAIN_COMPLAINED:
                    feedBackSupplierLayout.setVisibility(View.VISIBLE);
                    break;
                // From here on feedback exists, so in every later state the box shows it locked
                // and the button is hidden.
                case ConstantsFlag.SUPPLIER_COMPLAIN_FEEDED:
                    feedBackSupplierLayout.setVisibility(View.VISIBLE);
                    feedBackSupplier.setText(info.getFeedback());
                    feedBackSupplier.setFocusable(false);
                    button.setVisibility(View.GONE);
                    break;
                case ConstantsFlag.SUPPLIER_COMPLAIN_AGREEED:
                    feedBackSupplierLayout.setVisibility(View.VISIBLE);
                    feedBackSupplier.setText(info.getFeedback());
                    feedBackSupplier.setFocusable(false);
                    button.setVisibility(View.GONE);
                    break;
                case ConstantsFlag.SUPPLIER_COMPLAIN_NO_AGREE:
                    feedBackSupplierLayout.setVisibility(View.VISIBLE);
                    feedBackSupplier.setText(info.getFeedback());
                    feedBackSupplier.setFocusable(false);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reason.setFocusable(false);
                    reason.setText(info.getDealerFeedbact());
                    button.setVisibility(View.GONE);
                    break;
                case ConstantsFlag.SUPPLIER_COMPLAIN_ADVICED:
                    feedBackSupplierLayout.setVisibility(View.VISIBLE);
                    feedBackSupplier.setText(info.getFeedback());
                    feedBackSupplier.setFocusable(false);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reason.setFocusable(false);
                    reason.setText(info.getDealerFeedbact());
                    adviceLayout.setVisibility(View.VISIBLE);
                    advice.setText(info.getMarketSuggest());
                    button.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void reload() {
    }

    /**
     * This runs from the getFileList callbacks. If that request fails, the fields are still filled
     * from the local complaint, without the attachment list.
     */
    protected void readyLoad() {
        // Each role sees the other party: a dealer sees the supplier's name and phone, a supplier
        // sees the dealer's.
        if (AppRoleSet.isDeal()) {
            StringUtil.setTextForView(name, info.getSupplierName());
            StringUtil.setTextForView(phone, info.getSupplierPhone());
        }
        if (AppRoleSet.isSupplier()) {
            StringUtil.setTextForView(name, info.getDealerName());
            StringUtil.setTextForView(phone, info.getDealerPhone());
        }
        StringUtil.setTextForView(exception, info.getException());
        annexesView.setFileList(picList);
        // The supplier's feedback text also fills the dealer-side section; init controls whether
        // it is visible.
        StringUtil.setTextForView(feedBackDealer, info.getFeedback());
        StringUtil.setTextForView(advice, info.getMarketSuggest());
    }

    /**
     * Started for a result with request code SUPPLIER_COMPLAIN_DETAIL, so the caller can match the
     * return from this screen.
     */
    public static void enterIn(Activity mActivity, SupplierComplain info) {
        Intent intent = new Intent(mActivity, ComplainSupplierDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, ConstantsFlag.SUPPLIER_COMPLAIN_DETAIL);
    }

    // ***************编辑操作
    public void getEdit() {
        // Only the id, state and the role's own fields are set, so the update names the complaint
        // and carries just those values.
        editInfo.setId(info.getId());
        // 厂家反馈
        if (AppRoleSet.isSupplier() && StringUtils.isEmpty(feedBackSupplier.getText().toString())) {
            // A supplier cannot submit empty feedback; return stops before anything is posted.
            CommonToast.commonToast(this, "反馈信息不能为空！");
            return;
        } else if (AppRoleSet.isSupplier()) {
            // Supplier feedback moves the complaint to FEEDED and stamps the feedback time at the
            // moment of submit.
            editInfo.setFeedback(feedBackSupplier.getText().toString());
            editInfo.setState((short) ConstantsFlag.SUPPLIER_COMPLAIN_FEEDED);
            editInfo.setFeedbackTime(new Date());
        }
        // 经销商不同意
        if (AppRoleSet.isDeal() && StringUtils.isEmpty(reason.getText().toString()) && nobutton) {
            // An empty reason is rejected only when disagree is selected.
            CommonToast.commonToast(this, "意见不能为空");
            return;
        } else if (AppRoleSet.isDeal()) {
            // Any dealer that passed the check first gets NO_AGREE with the reason text, then the
            // next check overrides the state when agree is selected. Example: agree selected and
            // reason empty gives AGREEED with an empty reason; disagree selected with reason "x"
            // gives NO_AGREE with "x".
            editInfo.setDealerFeedbact(reason.getText().toString());
            editInfo.setState((short) ConstantsFlag.SUPPLIER_COMPLAIN_NO_AGREE);
        }
        // 经销商同意
        if (AppRoleSet.isDeal() && okbutton) {
            editInfo.setState((short) ConstantsFlag.SUPPLIER_COMPLAIN_AGREEED);
        }
        postInfo();
    }

    protected void getFileList() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Attachments are looked up by the complaint id plus a fixed type value.
        paramsMap.put("objectId", info.getId());
        paramsMap.put("type", 10);
        NetTool.getInstance().request(
                List.class,
                "/file/selectFiles",
                paramsMap,
                new NetToolCallBackWithPreDeal<List>(this) {

                    @Override
                    public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                        // The parsed list replaces picList before readyLoad passes it to the view;
                        // the parser class and the "systemFile" key given to request control how
                        // the response is read.
                        picList = result.getObj();
                        readyLoad();
                    }

                    @Override
                    public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(ComplainSupplierDetailActivity.this, result.getMsg());
                        readyLoad();
                    }
                },
                JsonParseDemo.class,
                "systemFile",
                HttpUtil.HsltHttpRequestMethod.GET);

    }

    protected void postInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        // JSON content type is set on the shared HttpUtil instance before the PUT, as on the
        // create screen.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        paramsMap.put("body", editInfo);
        NetTool.getInstance().request(
                String.class,
                "/supplierComplain/updateComplain",
                paramsMap,
                new NetToolCallBackWithPreDeal<String>(this) {

                    @Override
                    public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(ComplainSupplierDetailActivity.this, result.getMsg());
                        // On success the server's message is shown and the screen closes.
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                        // On failure the screen stays open with the inputs intact, so the user can
                        // submit again.
                        CommonToast.commonToast(ComplainSupplierDetailActivity.this, result.getMsg());
                    }
                },
                HttpUtil.HsltHttpRequestMethod.PUT);
    }
}
