/*
 * Collects a dealer situation (violation) report. The user picks a shop, which also fills in the
 * dealer, and can then choose a different dealer. The violation category has three levels, and
 * each level is fetched from the server using the id chosen one level up. The user also picks a
 * first auditor or ticks "handle myself", and attaches pictures. Submitting validates the form,
 * uploads the pictures, and only after a successful upload posts the report as JSON and closes the
 * screen. The logged-in user loaded in initView is shared state: the self-handle checkbox, the
 * creator id and the local key for remembered auditors all read it, while a new shop or a higher
 * category choice clears the fields that depend on it.
 */
package com.lanbelio.business.activity.dealersituation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.humanresource.addressbook.ContactsActivity;
import com.lanbelio.business.activity.market.ShopsActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.network.parse.JsonParseList;
import com.lanbelio.frame.util.SaveValueToLocal;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.annexes.AnnexesView;
import com.lanbelio.model.common.FileUploadResult;
import com.lanbelio.model.dealerManage.DealerSituationNew;
import com.lanbelio.model.dealerManage.DealerSituationType;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.model.system.User;
import com.lanbelio.modelVO.system.UserVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 客情录入
 */
public class AddDealerSituationActivity extends BaseActivity {

    /**
     * Checking this box makes the logged-in user the first auditor. The check is undone while the
     * login info has not loaded yet.
     */
    @InjectView(id = R.id.deal_by_myself)
    private CheckBox mySelf;              //亲自处理

    @InjectView(id = R.id.choose_store)
    private LinearLayout chooseStore;     // 选择违规商铺
    @InjectView(id = R.id.choose_type)
    private LinearLayout chooseType;      // 选择违规类型
    @InjectView(id = R.id.choose_reason)
    private LinearLayout chooseReason;    // 选择违规事由
    @InjectView(id = R.id.choose_reason1)
    private LinearLayout chooseReason1;   // 选择违规具体事由
    @InjectView(id = R.id.choose_audit_person)
    private LinearLayout chooseAudit;     // 选择初审人
    @InjectView(id = R.id.choose_dealer)
    private LinearLayout chooseDealer;    // 选择经销户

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
    @InjectView(id = R.id.audit_person)
    private TextView auditPerson;

    @InjectView(id = R.id.annex_violations)
    private AnnexesView annexesViolations;
    @InjectView(id = R.id.change_state)
    private Button save;
    /**
     * Options from the latest category request. Dialog index i is looked up here, so this list
     * must stay in the same order as the names shown in the dialog.
     */
    private List<DealerSituationType> list = new ArrayList<DealerSituationType>();

    /**
     * Candidates behind the dialog in chooseAuditPerson. Dialog index i maps into this list.
     */
    private List<User> auditUserList = new ArrayList<User>();
    /**
     * Empty placeholder until getLoginInfo succeeds, so its id is null before that.
     */
    private User user = new User();
    /**
     * Which category level (0, 1 or 2) the open dialog fills. It is set before the request because
     * the dialog callback reads it later.
     */
    private int typeLevel;                //选择类别

    /**
     * A null id means that level is not chosen. checkInfo requires levels one and two; level three
     * is optional.
     */
    private Long typeidOne;               //违规类型
    private String typeNameOne;
    private Long typeidTwo;               //违规事由
    private String typeNameTwo;
    private Long typeidThree;             //具体事由
    private String typeNameThree;
    private Long areaId;                  //所选商铺所属地区
    /**
     * Both null and 0 mean no auditor is chosen, and checkInfo treats them the same way.
     */
    private Long auditUserId;             //所选初审人ID
    private String auditUserName;         //所选初审人名称
    private String auditUserPhone;        //所选初审人手机号
    private Long shopId;
    private String shopName;
    private Long dealerId;
    private String dealerName;

    private DealerSituationNew info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_situation);
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("客情录入");
        // Asynchronous call; until it returns, user stays the empty placeholder.
        getLoginInfo();
    }

    @Override
    protected void setOnClickListener() {
        chooseStore.setOnClickListener(this);
        chooseDealer.setOnClickListener(this);
        chooseType.setOnClickListener(this);
        chooseReason.setOnClickListener(this);
        chooseReason1.setOnClickListener(this);
        chooseAudit.setOnClickListener(this);
        save.setOnClickListener(this);
        mySelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking copies the user's id into auditUserId and blanks the shown auditor
                // name. Unchecking resets the id to 0, so checkInfo then demands an explicitly
                // chosen auditor.
                if(isChecked){
                    if(user.getId() == null){
                        // Unchecking here fires this listener again with isChecked false, which
                        // sets auditUserId to 0.
                        buttonView.setChecked(false);
                        return;
                    }
                    auditUserId = user.getId().longValue();
                    auditPerson.setText("");
                }else{
                    auditUserId = 0L;
                }
            }
        });
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.choose_store:
                writeStore();
                break;
            case R.id.choose_dealer:
                Intent intent = new Intent(this, ChooseDealerActivity.class);
                startActivityForResult(intent, ConstantsFlag.CHOOSE_DEALER);
                break;
            case R.id.choose_type:
                typeLevel = 0;
                // Parent id 0 requests the top-level violation types.
                getSituation(0L,"违规类型");
                break;
            case R.id.choose_reason:
                typeLevel = 1;
                if(typeidOne==null){
                    CommonToast.commonToast(this, "请先选择违规类型");
                    break;
                }
                getSituation(typeidOne,"违规事由");
                break;
            case R.id.choose_reason1:
                typeLevel = 2;
                if(typeidTwo == null){
                    CommonToast.commonToast(this, "请先选择违规事由");
                    break;
                }
                getSituation(typeidTwo,"具体事由");
                break;
            case R.id.choose_audit_person:
                checkAreaAndSituation();
                break;
            case R.id.change_state:
                checkInfo();
                break;
            default:
                break;
        }
    }

    /**
     * A shop must be chosen before the contacts picker opens in choose mode. The picked person
     * comes back in onActivityResult under CONTACT_LIST.
     */
    private void checkAreaAndSituation() {
        if(shopId == null){
            CommonToast.commonToast(this, "请选择违规商铺");
            return;
        }
        Intent intent = new Intent(this, ContactsActivity.class);
        intent.putExtra("chooseContacts", true);
        intent.putExtra("info", "add");
        startActivityForResult(intent, ConstantsFlag.CONTACT_LIST);
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. The specific reason
     * (level three) is not required, and an auditor is required only when the self-handle box is
     * unchecked.
     */
    private void checkInfo() {
        if(shopId == null){
            CommonToast.commonToast(this, "请选择违规商铺");
            return;
        }
        if(typeidOne == null){
            CommonToast.commonToast(this, "请选择违类型");
            return;
        }
        if(typeidTwo == null){
            CommonToast.commonToast(this, "请选择违事由");
            return;
        }
        if(annexesViolations.getFileList().size() == 0){
            CommonToast.commonToast(this, "请上传违规图片");
            return;
        }
        if(!mySelf.isChecked() && (auditUserId == null || auditUserId == 0)){
            CommonToast.commonToast(this, "请选择初审人");
            return;
        }
        updateWeiGuiPic();
    }

    /**
     * 上传违规照片
     * */
    private void updateWeiGuiPic() {
        // Pictures are uploaded first, and the file list the server returns is attached to the
        // report. sendInfo runs only when that list holds at least one file.
        annexesViolations.uploadFiles(new NetToolCallBackWithPreDeal<FileUploadResult>(this) {

            @Override
            public void success(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                List<SystemFile> list = connResult.getObj().getFileList();
                DebugLog.w("uploadFiles", (list == null ? 0 : list.size())+"");
                if(list!=null&&list.size()>0)
                    sendInfo(list);
            }

            @Override
            public void fail(ConnResult<FileUploadResult> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(AddDealerSituationActivity.this, "图片上传失败");
            }
        });
    }

    /**
     * 图片上传成功后上传其他内容
     * */
    private void sendInfo(List<SystemFile> list) {
        // Builds a new report object for each submission from the fields gathered on this screen.
        info = new DealerSituationNew();
        info.setDealerId(dealerId);
        info.setDealerName(dealerName);
        info.setStoreCode(shopName);
        // When the self-handle box is checked, this holds the logged-in user's id, set by the
        // checkbox listener.
        info.setFirstAuditUser(auditUserId);
        info.setStoreId(shopId);
        info.setState(ConstantsFlag.KEQING_WAIT_DEAL);
        info.setIllegalFileList(list);
        info.setIllegalType(typeidOne.shortValue());
        info.setCreatePerson(user.getTypeId());
        // Replacing null with "" makes the description read, for example, "X、" instead of "X、null"
        // when no specific reason was chosen.
        if(typeNameThree == null){
            typeNameThree = "";
        }
        info.setIllegalDescripe(typeNameTwo + "、" + typeNameThree);
        if(AppRoleSet.hasThisRole("role035")){
            info.setHandoverReason("role035");
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // The JSON content type is set on the shared HttpUtil instance before the report object is
        // passed as the request body.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", info);
        NetTool.getInstance().request(String.class, "/dealerSituationNew/dealerSitutionNew", params, new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(AddDealerSituationActivity.this, "录入成功");
                finish();
            }

            @Override
            public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(AddDealerSituationActivity.this, connResult.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * 选择商铺
     * */
    private void writeStore() {
        // Opens the shop list in choose mode; the selection returns under STORE_INFO.
        Intent intent = new Intent(this, ShopsActivity.class);
        intent.putExtra("choose", true);
        startActivityForResult(intent, ConstantsFlag.STORE_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ConstantsFlag.STORE_INFO:
                if(resultCode == Activity.RESULT_OK){
                    // A new shop also sets the dealer and area, and clears any auditor chosen
                    // earlier. Missing long extras default to 0.
                    shopId = data.getLongExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    store.setText(shopName);
                    dealerId = data.getLongExtra("dealerId", 0);
                    dealerName = data.getStringExtra("dealerName");
                    dealer.setText(dealerName);
                    areaId = data.getLongExtra("areaId", 0);
                    auditPerson.setText("");
                    auditUserId = 0L;
                    // If the box was checked, this fires the checkbox listener, which sets
                    // auditUserId to 0 again.
                    mySelf.setChecked(false);
                }
                break;
            case ConstantsFlag.CONTACT_LIST:
                if(resultCode == Activity.RESULT_OK){
                    // Unchecking comes before the id assignment because the listener's uncheck
                    // branch writes 0. In this order the picked id survives.
                    mySelf.setChecked(false);
                    // The id arrives as an int extra and is widened to long. A missing extra gives
                    // 0, which checkInfo treats as no auditor.
                    auditUserId = Integer.valueOf(data.getIntExtra("id", 0)).longValue();
                    auditUserName = data.getStringExtra("name");
                    auditUserPhone = data.getStringExtra("phone");
                    auditPerson.setText(auditUserName);

                    // The chosen auditor is added to a locally stored JSON list of recent first
                    // auditors, kept under a key that ends with the logged-in user's id. Entries
                    // are matched by id: with stored ids [5, 7], picking 7 leaves the list
                    // unchanged and picking 9 appends a third entry.
                    List<UserVO> list = new ArrayList<UserVO>();
                    UserVO userVO = new UserVO();
                    userVO.setId(auditUserId.intValue());
                    userVO.setName(auditUserName);
                    userVO.setPhone(auditUserPhone);
                    String userVOListStr = (String) SaveValueToLocal.getKeyValue(getApplication(), "dealerSituation",
                            "dealerSituationFirstPerson" + user.getId());
                    if (userVOListStr != null && !userVOListStr.equals("[]") && userVOListStr != "") {      //判断是否为空
                        try {
                            list = JsonParseList.parseCommenListInfo(
                                    new JSONArray(userVOListStr), UserVO.class);
                            boolean should = true;
                            for (int i = 0; i < list.size(); i++) {     //遍历本地string和新选择的人的id
                                if (list.get(i).getId().equals(userVO.getId())) {
                                    should = false;
                                }
                            }
                            if (should) {
                                list.add(userVO);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            list.add(userVO);
                        }
                    } else {
                        list.add(userVO);
                    }
                    SaveValueToLocal.saveKeyValue(getApplication(), "dealerSituation",
                            "dealerSituationFirstPerson" + user.getId(), list);

                }
                break;
            case ConstantsFlag.CHOOSE_DEALER:
                if(resultCode == Activity.RESULT_OK){
                    // Picking a dealer here replaces the dealer that came with the shop, without
                    // touching the shop itself.
                    dealerId = data.getLongExtra("id", 0);
                    dealerName = data.getStringExtra("name");
                    dealer.setText(dealerName);
                }
                break;
        }
    }

    /**
     * 获取违规类型
     */
    private void getSituation(Long ptypeid,final String title) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ptypeid" ,ptypeid);
        NetTool.getInstance().request(List.class, "/dealerSituationNew/querySitutionType", params, new NetToolCallBackWithPreDeal<List>(this) {

            @SuppressWarnings("unchecked")
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                // The list is replaced on each request, so dialog indexes refer to the level that
                // was just fetched.
                list = connResult.getObj();
                final List<String> strList = typeToStr(list);
                chooseSituationType(strList, title, false);
            }

            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {

            }
        },  JsonParseDemo.class, "parseSituationType", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * On a click, typeLevel decides which level receives the chosen id and name. Choosing level
     * one or two clears the levels below it through clearType.
     */
    public void chooseSituationType( final List<String> strList, final String title, final boolean is) {
        ListDialogUtil.showMsgDialog(title, strList, this, new ListDialogListener() {
            @Override
            public void click(int i) {
                try {
                    if(typeLevel == 0){
                        typeidOne = list.get(i).getId();
                        typeNameOne = strList.get(i);
                        situationType.setText(typeNameOne);
                        clearType(0);
                    }
                    if(typeLevel == 1){
                        typeidTwo = list.get(i).getId();
                        typeNameTwo = strList.get(i);
                        reason.setText(typeNameTwo);
                        clearType(1);
                    }
                    if(typeLevel == 2){
                        typeidThree = list.get(i).getId();
                        typeNameThree = strList.get(i);
                        reason1.setText(typeNameThree);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Returns the category names in list order. A null or empty list gives an empty list.
     */
    private List<String> typeToStr(List<DealerSituationType> list) {
        List<String> strList = new ArrayList<String>();
        if(list != null && list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                strList.add(list.get(i).getName());
            }
        }
        return strList;
    }

    /**
     * 清空违规类型
     * */
    private void clearType (int item){
        switch (item){
            case 0:
                typeidTwo = null;
                typeNameTwo = null;
                reason.setText("");
                typeidThree = null;
                typeNameThree = null;
                reason1.setText("");
                auditPerson.setText("");
                auditUserId = 0L;
                mySelf.setChecked(false);
                break;
            case 1:
                typeidThree = null;
                typeNameThree = null;
                reason1.setText("");
                break;
        }
    }

    /**
     * 选择初审人
     * */
    private void setChooseAudit(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        params.put("chooseWho", 0);
        NetTool.getInstance().request(List.class, "/dealerSituationNew/getAuditUser", params, new NetToolCallBackWithPreDeal<List>(this) {
            @SuppressWarnings("unchecked")
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                auditUserList = connResult.getObj();
                chooseAuditPerson();
            }

            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
            }

        }, JsonParseDemo.class, "parseUser", HttpUtil.HsltHttpRequestMethod.GET);
    }
    private void chooseAuditPerson() {
        final List<String> strList = new ArrayList<String>();
        if(auditUserList != null && auditUserList.size() > 0){
            // Inside this loop, user is the list element and not the logged-in user field.
            for (User user : auditUserList) {
                strList.add(user.getUsername());
            }
        }
        ListDialogUtil.showMsgDialog("选择审核人", strList, this, new ListDialogListener() {
            @Override
            public void click(int i) {
                try {
                    // Sets the auditor id from the same index in auditUserList. The dialog's name
                    // list was built from that list in the same order.
                    auditUserId = auditUserList.get(i).getId().longValue();
                    auditPerson.setText(strList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * On success, replaces the placeholder user with the logged-in user. On failure it shows the
     * server message, the user keeps a null id, and the self-handle box cannot be checked.
     */
    public void getLoginInfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        HttpUtil.HsltHttpRequestMethod method = HttpUtil.HsltHttpRequestMethod.GET;
        NetTool.getInstance().request(User.class, "/getLoginInfo/getInfo",
                params,
                new NetToolCallBackWithPreDeal<User>(getActivity()) {

                    @Override
                    public void success(ConnResult<User> connResult,
                                        NetTool.NetAsyncTask netAsyncTask) {
                        user = connResult.getObj();
                    }

                    @Override
                    public void fail(ConnResult<User> connResult,
                                     NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(AddDealerSituationActivity.this, connResult.getMsg());
                    }
                }, method);
    }

    @Override
    protected void reload() {

    }
}
