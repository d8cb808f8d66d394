/*
 * Loads one dealer situation record by its id, shows it read-only, and moves it to its next state
 * from this screen. initView starts two async requests: one for the login user, one for the
 * record. The record request fills dealerSituationNew and then the display and button methods.
 * Clicks on change_state choose a path from the record's state code. State 1, or state 5 with no
 * id, assigns a handler and deal measures. State 2, or state 5 with an id, uploads pictures first
 * and then sends the update. Each path ends in editSituation, which sends a PUT request and
 * finishes the activity when it succeeds.
 */
package com.lanbelio.business.activity.dealersituation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealersituation.adapter.SituationDealWayAdapter;
import com.lanbelio.business.activity.humanresource.addressbook.ContactsActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.network.parse.JsonParseList;
import com.lanbelio.frame.util.SaveValueToLocal;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.common.FileUploadResult;
import com.lanbelio.model.dealerManage.DealerSituationNew;
import com.lanbelio.model.system.Dict;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.system.UserVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 经销商客情编辑
 *
 */
public class DealerSituationEditActivity extends BaseActivity {
    @InjectView(id = R.id.situation_type)
    private TextView situationType;
    @InjectView(id = R.id.change_state)
    private Button button;
    @InjectView(id = R.id.situation_edit_back)
    private Button buttonBack;
    @InjectView(id = R.id.cancel)
    private Button buttonCancel;
    @InjectView(id = R.id.deal_content)
    private EditText edealContent;
    @InjectView(id = R.id.memo)
    private EditText ememo;
    @InjectView(id = R.id.hand_person)
    private TextView handPerson;
    @InjectView(id = R.id.store)
    private TextView store;
    @InjectView(id = R.id.dealer)
    private TextView dealer;
    @InjectView(id = R.id.reason1)
    private TextView reason1;
    @InjectView(id = R.id.reject_reason)
    private TextView rejectReason;
    @InjectView(id = R.id.reject_reason_layout)
    private LinearLayout rejectReasonLayout;
    @InjectView(id = R.id.deal_result_layout)
    private LinearLayout dealresultLayout;
    @InjectView(id = R.id.situation_deal_result)
    private LinearLayout dealingLayout;
    @InjectView(id = R.id.audit_edit_layout)
    private LinearLayout auditEditLayout;
    @InjectView(id = R.id.audit_person)
    private TextView auditPerson;
    @InjectView(id = R.id.handle_person)
    private TextView handlePerson;
    @InjectView(id = R.id.end_audit_person)
    private TextView endAuditPerson;
    @InjectView(id = R.id.create_person)
    private TextView createPerson;
    @InjectView(id = R.id.make_person)
    private TextView makePerson;
    @InjectView(id = R.id.listView_deal_way)
    private ListViewWithMostHeight listViewDealWay;
    /**
     * Created only in showdealWay, so it stays null unless the loaded record has state 1.
     */
    private SituationDealWayAdapter adapter;
    @InjectView(id = R.id.annex_violations)
    private AnnexesView annexesView;
    @InjectView(id = R.id.annex_dealing)
    private AnnexesView annexesDealing;
    @InjectView(id = R.id.annex_deal_result)
    private AnnexesView annexesDealResult;
    @InjectView(id = R.id.state)
    private TextView textState;
    @InjectView(id = R.id.choose_hand_person)
    private LinearLayout chooseHandPerson;
    @InjectView(id = R.id.choose_end_audit_person)
    private LinearLayout chooseEndAuditPerson;
    @InjectView(id = R.id.text_hands)
    private TextView textHands;
    @InjectView(id = R.id.handle_by_myself)
    private CheckBox handleCheckBox;


    /**
     * The same list instance is handed to the adapter in showdealWay and is read by checkHandInfo
     * and dealSituation. Nothing in this class adds to it, so its contents come from the adapter.
     */
    private List<Dict> selectDealTypeList = new ArrayList<>();
    /**
     * Replaced in initView by the objective-measures list from the cached dictionary, before the
     * record is requested.
     */
    private List<Dict> dealTypelist = new ArrayList<>();//处理方式类型存储
    /**
     * Set from the contacts picker in onActivityResult, or to 0 when the handle-by-myself box is
     * checked. Null or 0 means checkHandInfo finds no handler unless the box is checked.
     */
    private Long handPersonId;
    private String handPersonName;
    private String handPersonPhone;
    /**
     * Audit user candidates, fetched once by setChooseAuditPerson and reused while it is
     * non-empty.
     */
    private List<User> editUserList = new ArrayList<>();
    /**
     * Stays null until an audit user is picked. editSituation adds it to every outgoing update
     * once it is set.
     */
    private Long editUserId;
    /**
     * Null until getSituationDetail succeeds, so the click handlers that read it either check for
     * null first or depend on the detail having loaded.
     */
    private DealerSituationNew dealerSituationNew;
    /**
     * Filled in checkResultInfo just before updateResultPic, and read back in that method's upload
     * callback.
     */
    private String dealContentStr;//处理结果描述
    private String memoStr;
    private Short state;
    /**
     * Rebuilt on each dealSituation call, with one entry per selected deal measure.
     */
    private Integer[] handids;
    /**
     * A placeholder until getLoginInfo succeeds. Its id is part of the local-storage key for the
     * recent-handler list.
     */
    private User userModel = new User();

    /**
     * The record id taken from the launching intent. It is the only id used in requests, whatever
     * the loaded record holds.
     */
    private Long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.situation_edit);
    }

    @Override
    protected void setOnClickListener() {
        button.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        chooseHandPerson.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        // Checking the box clears any picked handler and stores 0. Unchecking changes nothing, and
        // picking a contact unchecks the box again in onActivityResult.
        handleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    handPersonId = (long) 0;
                    handPerson.setText("");
                }
            }
        });
        chooseEndAuditPerson.setOnClickListener(this);
    }

    /**
     * Dispatches the screen's button clicks. Each click that changes state builds a new
     * DealerSituationNew holding only the fields for that step. The loaded record is never edited
     * and sent back.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.change_state:
                if(dealerSituationNew != null && dealerSituationNew.getState()!=null) {
                    // State 5 (rejected) takes the assign path when the loaded record has no id
                    // and the result path otherwise. 1 always assigns, 2 always records results,
                    // and any other code does nothing.
                    switch (dealerSituationNew.getState()) {
                        case 5:
                            if (dealerSituationNew.getId()==null){
                                checkHandInfo();
                            }else {
                                checkResultInfo();
                            }
                            break;
                        case 1:
                            checkHandInfo();
                            break;
                        case 2:
                            checkResultInfo();
                            break;

                    }
                }
                break;
            case R.id.choose_hand_person:
                Intent intent = new Intent(this, ContactsActivity.class);
                intent.putExtra("chooseContacts", true);
                intent.putExtra("info", "edit");
                startActivityForResult(intent, ConstantsFlag.CONTACT_HAND);
                break;
            case R.id.choose_end_audit_person:
                setChooseAuditPerson();
                break;
            case R.id.cancel:
                if (dealerSituationNew == null) {
                    break;
                }
                // A cancel sends only the id and the cancel state. editSituation adds the audit
                // user if one was picked.
                DealerSituationNew dealerSituationNew1 = new DealerSituationNew();
                dealerSituationNew1.setId(dealerSituationNew.getId());
                dealerSituationNew1.setState(ConstantsFlag.KEQING_CANCEL);
                editSituation(dealerSituationNew1);
                break;
            case R.id.situation_edit_back:
                if (dealerSituationNew == null) {
                    break;
                }
                // Sends the record back to the waiting-for-handling state. buttonManage shows this
                // control only for the dealing and reject states.
                DealerSituationNew dealerSituationNew2 = new DealerSituationNew();
                dealerSituationNew2.setId(dealerSituationNew.getId());
                dealerSituationNew2.setState(ConstantsFlag.KEQING_WAIT_DEAL);
                editSituation(dealerSituationNew2);
                break;
        }
    }

    /**
     * Handles the contacts picker result. It stores the chosen handler and adds that person to a
     * per-user list of recent handlers kept in local storage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConstantsFlag.CONTACT_HAND && resultCode == RESULT_OK) {
            // The picker returns the id as an int extra, with 0 as the default, and it is widened
            // to long. A result without an id therefore gives 0, which checkHandInfo treats as no
            // handler.
            handPersonId = Integer.valueOf(data.getIntExtra("id", 0)).longValue();
            handPersonName = data.getStringExtra("name");
            handPerson.setText(handPersonName);
            handPersonPhone = data.getStringExtra("phone");

            List<UserVO> userVOList = new ArrayList<>();
            boolean flag = true;
            handleCheckBox.setChecked(false);
            UserVO userVO = new UserVO();
            userVO.setId(handPersonId.intValue());
            userVO.setName(handPersonName);
            userVO.setPhone(handPersonPhone);
            // The key includes the login user's id, so each user keeps a separate recent-handler
            // list. If getLoginInfo has not returned yet, the placeholder user's id is used.
            String userVOListStr = (String) SaveValueToLocal.getKeyValue(getApplication(),
                    "dealerSituation", "dealerSituationHandlePerson"+userModel.getId());
            if (userVOListStr != null && !userVOListStr.equals("[]") && userVOListStr != "") {
                try {
                    userVOList = JsonParseList.parseCommenListInfo(new JSONArray(userVOListStr), UserVO.class);
                    // Entries are matched by id, so picking the same person again leaves the
                    // stored list unchanged. A JSONException leaves userVOList as the empty list
                    // created above, and only the new pick is saved in it.
                    for (int i = 0; i < userVOList.size(); i++) {
                        if (userVOList.get(i).getId().equals(userVO.getId())) {
                            flag = false;
                        }
                    }
                    if (flag) {
                        userVOList.add(userVO);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    userVOList.add(userVO);
                }
            } else {
                userVOList.add(userVO);
            }
            // The list is saved on every pick, including the branches where it was not changed.
            SaveValueToLocal.saveKeyValue(getApplication(),
                    "dealerSituation", "dealerSituationHandlePerson"+userModel.getId(),
                    userVOList);
        }
    }

    /**
     * Starts this screen for a result with request code 1025. It passes the id as a Serializable
     * Long, which initView reads back with getLongExtra.
     */
    public static void enterIn(Activity activity, Long id) {
        Intent intent = new Intent(activity, DealerSituationEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("situationId", id);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1025);
    }

    @Override
    protected void reload() {
    }

    /**
     * Runs the setup. getLoginInfo and getSituationDetail both start async requests and may
     * complete in either order.
     */
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("客情编辑");
        getLoginInfo();
        // A missing extra yields 0, and that 0 is still sent to the detail query.
        id = getIntent().getLongExtra("situationId", 0);
        dealTypelist = WorkApplication.getmSpUtil().getDictInfo().getObjectiveMeasures();
        getSituationDetail();
    }

    /**
     * Fetches the record with a GET and, on success, runs the display methods and then
     * buttonManage. Until this returns, dealerSituationNew stays null and change_state does
     * nothing.
     */
    private void getSituationDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        NetTool.getInstance().request(DealerSituationNew.class,
                "/dealerSituationNew/queryDealerSitution", map,
                new NetToolCallBackWithPreDeal<DealerSituationNew>(this) {
                    @Override
                    public void success(ConnResult<DealerSituationNew> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        dealerSituationNew = connResult.getObj();
                        showSituationInfo();
                        showSituationState();
                        showOperationer();
                        buttonManage();
                    }

                    @Override
                    public void fail(ConnResult<DealerSituationNew> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Maps the state code to a label and shows the parts for that stage. Only state 1 builds the
     * deal-measure list, which is why the assign path works only after a state-1 load.
     */
    private void showSituationState() {
        if(dealerSituationNew.getState()!=null){
            switch (dealerSituationNew.getState()) {
                case 1:
                    textState.setText("待处理");
                    showdealWay();
                    break;
                case 2:
                    textState.setText("处理中");
                    auditEditLayout.setVisibility(View.GONE);
                    textHands.setVisibility(View.VISIBLE);
                    textHands.setText(dealerSituationNew.getHandleStep());
                    dealingLayout.setVisibility(View.VISIBLE);
                    // Deal pictures already on the record mean the processing step is done. They
                    // are shown read-only and the result section is opened, which matches the
                    // branch checkResultInfo takes for the same condition.
                    if (dealerSituationNew.getDealFileList() != null && dealerSituationNew.getDealFileList().size() != 0) {
                        annexesDealing.setEdit(false);
                        annexesDealing.setFileList(dealerSituationNew.getDealFileList());
                        dealresultLayout.setVisibility(View.VISIBLE);
                    } else {
                        dealresultLayout.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    textState.setText("已驳回");
                    auditEditLayout.setVisibility(View.GONE);
                    textHands.setVisibility(View.VISIBLE);
                    textHands.setText(dealerSituationNew.getHandleStep());
                    rejectReasonLayout.setVisibility(View.VISIBLE);
                    rejectReason.setText(dealerSituationNew.getHandoverReason());
                    dealingLayout.setVisibility(View.VISIBLE);
                    break;
                // Any other state only clears the label. No stage layout is changed and no measure
                // list is built.
                default:
                    textState.setText("");
                    break;
            }
        }
    }

    /**
     * Fills the fixed descriptive fields and shows the violation attachments read-only.
     */
    private void showSituationInfo() {
        store.setText(dealerSituationNew.getStoreCode());
        dealer.setText(dealerSituationNew.getDealerName());
        situationType.setText(dealerSituationNew.getTypeName());
        reason1.setText(dealerSituationNew.getIllegalDescripe());
        annexesView.setEdit(false);
        List<SystemFile> fileList = dealerSituationNew.getIllegalFileList();
        annexesView.setFileList(fileList);
    }

    /**
     * Each role line, showing department and name separated by four spaces, is written only when
     * that role's name is non-null. Otherwise the view keeps its layout text.
     */
    private void showOperationer() {
        if(dealerSituationNew.getCreatePersonName()!=null){
            createPerson.setText(dealerSituationNew.getCreatePartment() + "    " + dealerSituationNew.getCreatePersonName());
        }
        if(dealerSituationNew.getFirstAuditUserName()!=null){
            makePerson.setText(dealerSituationNew.getFirstPartment() + "    " + dealerSituationNew.getFirstAuditUserName());
        }
        if(dealerSituationNew.getHandlePerson()!=null){
            handlePerson.setText(dealerSituationNew.getHandlePartment() + "    " + dealerSituationNew.getHandlePerson());
        }
        if(dealerSituationNew.getAuditName()!=null){
            auditPerson.setText(dealerSituationNew.getAuditPartment() + "    " + dealerSituationNew.getAuditName());
        }
    }

    private void showdealWay() {
        // The trailing true and the record's existing handle ids are passed through to the adapter
        // with the shared selection list.
        adapter = new SituationDealWayAdapter(this, dealTypelist, selectDealTypeList, dealerSituationNew.getHandleIds(), true);
        listViewDealWay.setAdapter(adapter);
    }

    /**
     * Validates the assign step. At least one measure must be selected, and either the self-handle
     * box must be checked or a non-zero handler id must be set. Each failure shows a toast and
     * sends nothing.
     */
    private void checkHandInfo() {
        if(selectDealTypeList.size()==0){
            CommonToast.commonToast(this,"请选择处理措施");
            return;
        }
        if(handleCheckBox.isChecked()||(handPersonId != null && handPersonId != 0)){
            dealSituation();
        }else {
            CommonToast.commonToast(this, "请选择处理人");
        }
    }

    /**
     * Works as a two-step flow on one button. If the record has no deal pictures yet, the first
     * press uploads the processing pictures. Once deal pictures exist, a press uploads the result
     * pictures with the description. The result path requires a non-empty description, while the
     * memo may be empty.
     */
    private void checkResultInfo() {
        if (dealerSituationNew.getDealFileList() != null && dealerSituationNew.getDealFileList().size() != 0) {
            if(annexesDealResult.getFileList().size()!=0){
                dealContentStr = edealContent.getText().toString();
                memoStr=ememo.getText().toString();
                if (!StringUtils.isNull(dealContentStr)) {
                    updateResultPic();
                } else {
                    CommonToast.commonToast(this, "请填写处理结果描述");
                }
            } else {
                CommonToast.commonToast(this, "请添加处理结果图片");
            }
        } else {
            if (annexesDealing.getFileList().size() != 0) {
                updatedealPic();
            } else {
                CommonToast.commonToast(this, "请添加处理图片");
            }
        }
    }

    /**
     * Uploads the processing pictures. Only when that succeeds does it send the returned file list
     * with the dealing state, so a failed upload sends no update.
     */
    private void updatedealPic() {
        annexesDealing.uploadFiles(new NetToolCallBackWithPreDeal<FileUploadResult>(this) {
            @Override
            public void success(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                DebugLog.w("uploadFiles", connResult.getObj().getFileList().size() + "");
                List<SystemFile> resultFileList = connResult.getObj().getFileList();
                // This local dealerSituationNew hides the field. The loaded record is not touched,
                // and the id comes from the activity.
                DealerSituationNew dealerSituationNew = new DealerSituationNew();
                dealerSituationNew.setDealFileList(resultFileList);
                dealerSituationNew.setState(ConstantsFlag.KEQING_DEALDING);
                dealerSituationNew.setId(DealerSituationEditActivity.this.id);
                editSituation(dealerSituationNew);
            }

            @Override
            public void fail(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(DealerSituationEditActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * Builds the assign update from the id, handler id, dealing state and measure values. When the
     * box is checked, the handler id sent is the 0 stored by the listener.
     */
    private void dealSituation() {
        DealerSituationNew dealerSituationNew1 = new DealerSituationNew();
        dealerSituationNew1.setId(id);
        dealerSituationNew1.setHandlePersonId(handPersonId);
        dealerSituationNew1.setState(ConstantsFlag.KEQING_DEALDING);
        // Copies each selected Dict's value in list order. For example, measures with values 3 and
        // 7 become handids [3, 7].
        handids = new Integer[selectDealTypeList.size()];
        for (int i = 0; i < selectDealTypeList.size(); i++) {
            handids[i] = selectDealTypeList.get(i).getValue();
        }
        dealerSituationNew1.setHandleIds(handids);
        editSituation(dealerSituationNew1);
    }

    /**
     * Uploads the result pictures and then submits them with the description, memo, the current
     * device time and the waiting-for-audit state. Both text values come from the fields read just
     * before the upload started.
     */
    private void updateResultPic() {
        annexesDealResult.uploadFiles(new NetToolCallBackWithPreDeal<FileUploadResult>(this) {
            @Override
            public void success(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                List<SystemFile> resultFileList = connResult.getObj().getFileList();
                DealerSituationNew dealerSituationNew = new DealerSituationNew();
                dealerSituationNew.setId(DealerSituationEditActivity.this.id);
                dealerSituationNew.setHandleFileList(resultFileList);
                dealerSituationNew.setMemo(memoStr);
                dealerSituationNew.setState(ConstantsFlag.KEQING_WAIT_AUDIT);
                dealerSituationNew.setHandleResult(dealContentStr);
                dealerSituationNew.setHandleTime(new Date());
                editSituation(dealerSituationNew);
            }

            @Override
            public void fail(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(DealerSituationEditActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * Sends every state change through this one call. It adds the picked audit user, posts the
     * object as a JSON body with PUT, and shows the server message in both outcomes. Only success
     * finishes the screen with a refresh flag.
     */
    private void editSituation(DealerSituationNew dealerSituationNew) {
        if(editUserId!=null){
            dealerSituationNew.setAuditId(editUserId);
        }
        Map<String, Object> map = new HashMap<>();
        // The content type is set on the shared HttpUtil instance just before this request, so the
        // body is sent as JSON.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        map.put("body", dealerSituationNew);
        NetTool.getInstance().request(Long.class, "/dealerSituationNew/updateInfo",
                map, new NetToolCallBackWithPreDeal<Long>(this) {
                    @Override
                    public void success(ConnResult<Long> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(DealerSituationEditActivity.this, connResult.getMsg());
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<Long> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(DealerSituationEditActivity.this, connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    /**
     * Needs the record to be loaded, since the query uses its store id. The candidate list is
     * fetched once and reused on later clicks as long as it is non-empty.
     */
    private void setChooseAuditPerson() {
        if (editUserList.size() > 0) {
            chooseAuditPerson();
        } else {
            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("shopId", dealerSituationNew.getStoreId());
            paraMap.put("chooseWho", 1);
            // The response is parsed by the parseUser method of JsonParseDemo into User objects,
            // and the selection dialog opens straight after.
            NetTool.getInstance().request(List.class, "/dealerSituationNew/getAuditUser",
                    paraMap,
                    new NetToolCallBackWithPreDeal<List>(this) {
                        @Override
                        public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                            editUserList = connResult.getObj();
                            chooseAuditPerson();
                        }

                        @Override
                        public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        }
                    }, JsonParseDemo.class, "parseUser", HttpUtil.HsltHttpRequestMethod.GET
            );
        }
    }

    private void chooseAuditPerson() {
        // Names are added in the same order as editUserList, so a dialog index picks the matching
        // user by position.
        final List<String> strList = new ArrayList<String>();
        if (editUserList != null && editUserList.size() > 0) {
            for (User u : editUserList) {
                strList.add(u.getUsername());
            }
        }
        ListDialogUtil.showMsgDialog("选择审核人", strList, this, new ListDialogListener() {
            @Override
            public void click(int index) {
                // Any exception while reading the picked entry is only logged. The dialog is still
                // dismissed, and editUserId keeps its previous value.
                try {
                    editUserId = editUserList.get(index).getId().longValue();
                    endAuditPerson.setText(strList.get(index));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Only replaces userModel on success. A failure shows the server message and leaves the
     * placeholder user in place for the storage key.
     */
    public void getLoginInfo() {
        HashMap<String, Object> params = new HashMap<>();
        NetTool.getInstance().request(User.class, "/getLoginInfo/getInfo",
                params,
                new NetToolCallBackWithPreDeal<User>(getActivity()) {
                    @Override
                    public void success(ConnResult<User> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        userModel = connResult.getObj();
                    }

                    @Override
                    public void fail(ConnResult<User> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(DealerSituationEditActivity.this, connResult.getMsg());
                    }
                });
    }

    /**
     * Hides the send-back controls unless the loaded state equals the dealing or reject constant.
     * A null state hides them too.
     */
    private void buttonManage() {
        if (dealerSituationNew.getState() == null || (!dealerSituationNew.getState().equals(ConstantsFlag.KEQING_DEALDING) && !dealerSituationNew.getState().equals(ConstantsFlag.KEQING_REJECT))) {
            findViewById(R.id.situation_edit_back_layout).setVisibility(View.GONE);
        }
    }
}
