/*
 * Lets the user fill in, or review and save, one food-safety risk record for a chosen store and
 * dealer. initView fetches every risk factor (static, dynamic and other) with a GET, then
 * createRequestData either seeds the shared map with one empty detail per factor value (new
 * record) or loads saved details and the record's fields (edit mode). The static and dynamic
 * sub-screens edit copies of that map; onActivityResult merges their answers back and
 * calculateRank re-sums the matching score, which showLeavel turns into a total and a level A to
 * D. Saving validates the selections, then request packs the record and every map entry into one
 * body sent by POST for a new record or PUT for an edit.
 */
package com.lanbelio.business.activity.safety;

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

import com.lanbelio.business.activity.dealersituation.ChooseDealerActivity;
import com.lanbelio.business.activity.market.ShopsActivity;
import com.lanbelio.business.activity.safety.adapter.DynamicSafetyRiskAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.safety.SafetyRisk;
import com.lanbelio.model.safety.SafetyRiskDetail;
import com.lanbelio.model.safety.SafetyRiskValue;
import com.lanbelio.modelVO.safety.SafetyRiskRecordVO;
import com.lanbelio.modelVO.safety.SafetyRiskTypeVo;
import com.lanbelio.modelVO.safety.SafetyRiskVO;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SafetyRiskAddActivity extends BaseActivity{

    @InjectView(id=R.id.choose_store)
    private LinearLayout chooseStore;//选择门店
    @InjectView(id=R.id.choose_dealer)
    private LinearLayout chooseDealer;//选择经销商
    @InjectView(id=R.id.store)
    private TextView store;//门店名称文本框

    @InjectView(id=R.id.dealer)
    private TextView dealer;//经销商名称文本框

    @InjectView(id=R.id.risk_static)
    private LinearLayout riskStatic;//静态风险

    @InjectView(id=R.id.risk_dynamic)
    private LinearLayout riskDynamic;//动态风险

    @InjectView(id=R.id.total_rank)
    private TextView totalRank;//总分数


    @InjectView(id=R.id.static_rank)
    private TextView staticRank;//静态风险分值

    @InjectView(id=R.id.dynamic_rank)
    private TextView dynamicRank;//动态风险分值

    @InjectView(id=R.id.rank_leavel)
    private TextView rankLeavel;//风险等级

    @InjectView(id=R.id.memo_edit)
    private EditText memoEdit;//备注文本框

    @InjectView(id=R.id.risk_group)
    private RadioGroup riskGroup;//风险建议

    @InjectView(id=R.id.radio_up)
    private RadioButton radioUp;//向上

    @InjectView(id=R.id.radio_null)
    private RadioButton radioNull;//不变

    @InjectView(id=R.id.radio_down)
    private RadioButton radioDown;//向下

    @InjectView(id=R.id.button_save)
    private Button save;//保存

    @InjectView(id=R.id.leavel_group)
    private RadioGroup leavelGroup;//下一年度风险等级

    @InjectView(id=R.id.leavel_a)
    private RadioButton leavelA ;

    @InjectView(id=R.id.leavel_b)
    private RadioButton leavelB;

    @InjectView(id=R.id.leavel_c)
    private RadioButton leavelC;

    @InjectView(id=R.id.leavel_d)
    private RadioButton leavelD;

    @InjectView(id= R.id.default_risk_listView)
    private ListViewWithMostHeight defaultListView;//其它风险因子

    /**
     * Both stay null until the store or dealer chooser returns, or showDetail copies them from an
     * existing record; checkInfo refuses to save while either is null.
     */
    private Long shopId;
    private Long dealerId;

    private String shopName;
    private String dealerName;
    /**
     * All three scores start at zero; the static one is replaced only by calculateRank(1) or
     * showDetail, and checkInfo treats a static score equal to zero as not yet assessed.
     */
    private BigDecimal staticRankBigdecimal = new BigDecimal(0);//静态风险得分
    private BigDecimal dynamicRankBigdecimal= new BigDecimal(0);//动态风险得分
    private BigDecimal totalRankBigdecimal = new BigDecimal(0);//风险总分

    /**
     * Level code 1 to 4 derived from the total score by showLeavelString; it is not checked before
     * saving, so it is null if no score was ever computed.
     */
    private Short safetyLeavel;//风险等级

    /**
     * Rebuilt from the map's values on every save, so it always mirrors the map at that moment.
     */
    private List<SafetyRiskDetail> recordList = new ArrayList<SafetyRiskDetail>();

    /**
     * Read from the launching intent; chooses between the seeding and loading paths in
     * createRequestData and between POST and PUT when saving.
     */
    private boolean edit;

    /**
     * Advice code set by the riskGroup listener or showDetail: 1 for up, 2 for unchanged, 3 for
     * down.
     */
    private Short suggest;

    /**
     * Next-year level code set by the leavelGroup listener or showDetail, 1 to 4 matching radio
     * buttons A to D.
     */
    private Short nextSafetyLevael;

    /**
     * The three factor lists come from the GET response; each type holds a list of values, and
     * each value id is a key in the map.
     */
    private List<SafetyRiskTypeVo> dynamicList;

    private List<SafetyRiskTypeVo> defaultList;

    private List<SafetyRiskTypeVo> staticList;

    private DynamicSafetyRiskAdapter defaultAdapter;

    /**
     * One detail per factor value id, shared by reference with the adapter for the other factors,
     * so answers entered in that list land here without any copy step.
     */
    private Map<Long,SafetyRiskDetail> map = new HashMap<Long, SafetyRiskDetail>();//存放用户输入的选择以及计算得出的分数

    /**
     * Null for a new record until request creates one; in edit mode it is the record passed in, so
     * fields such as its id travel back with the PUT.
     */
    private SafetyRisk safetyRisk;

    private SafetyRiskRecordVO safetyRiskRecordVO;

    private SafetyRiskVO safetyRiskVO;

    /*
    进入该Activity
     */
    public static void enterIn(Activity activity,SafetyRisk safetyRisk,boolean edit){
        // Request code 0 lets the caller learn when this screen finishes; "info" carries the
        // record and "edit" selects the edit path.
        Intent mIntent = new Intent(activity,SafetyRiskAddActivity.class);
        mIntent.putExtra("info",safetyRisk);
        mIntent.putExtra("edit",edit);
        activity.startActivityForResult(mIntent,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_edit);
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {
        // The factor lists and map can be null until the GET answers, so opening a risk screen
        // before then passes null extras.
        chooseStore.setOnClickListener(this);
        chooseDealer.setOnClickListener(this);
        riskStatic.setOnClickListener(this);
        riskDynamic.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        Intent mIntent;
        switch (v.getId()){
            case R.id.choose_store://选择门店
                mIntent = new Intent(this,ShopsActivity.class);
                mIntent.putExtra("choose",true);
                // 1037 is matched literally in onActivityResult, where the store result also fills
                // in the dealer.
                startActivityForResult(mIntent,1037);
                break;
            case R.id.choose_dealer://选择经销商
                startActivityForResult(new Intent(this,ChooseDealerActivity.class),ConstantsFlag.CHOOSE_DEALER);
                break;
            case R.id.risk_static://输入静态风险
                mIntent = new Intent(this,SafetyStaticRiskActivity.class);
                // Both the factor list and the whole map are passed, so the child screen can show
                // current answers for every factor of its kind.
                mIntent.putExtra("staticList", (Serializable) staticList);
                mIntent.putExtra("map", (Serializable) map);
                startActivityForResult(mIntent,ConstantsFlag.SAFETY_STATIC);
                break;
            case R.id.risk_dynamic://输入动态风险分
                mIntent = new Intent(this,SafetyDynamicRiskActivity.class);
                mIntent.putExtra("dynamicList", (Serializable) dynamicList);
                mIntent.putExtra("map", (Serializable) map);
                startActivityForResult(mIntent,ConstantsFlag.SAFETY_DYNAMIC);
                break;
            case R.id.button_save://保存
                checkInfo();
                break;
            default:
                break;
        }
    }

    //保存时，检查输入数据是否正确
    private void checkInfo(){
        // Checks run in a fixed order and stop at the first failure, showing one toast for that
        // field only; the dynamic score and the derived level are not checked.
        if(shopId == null ){
            CommonToast.commonToast(this,"请选择门面");
            return;
        }
        if(dealerId == null){
            CommonToast.commonToast(this,"请选择经营户");
            return;
        }
        // compareTo is used instead of equals, so 0 and 0.0 both count as an unassessed static
        // score.
        if(staticRankBigdecimal.compareTo(new BigDecimal(0)) == 0){
            CommonToast.commonToast(this,"您还没有进行静态风险评估");
            return;
        }
        if(suggest == null){
            CommonToast.commonToast(this,"请选择风险建议");
            return;
        }
        if(nextSafetyLevael == null){
            CommonToast.commonToast(this,"请选择下一年度风险等级");
            return;
        }
        request();
    }

    //准备数据，新增或修改食品安全风险记录
    private void request(){
        // A fresh wrapper is built each time, but an existing record object is reused so an edit
        // keeps its identity and untouched fields.
        safetyRiskRecordVO = new SafetyRiskRecordVO();
        if (safetyRisk == null){
            safetyRisk = new SafetyRisk();
        }
            safetyRisk.setSafetyLevael(safetyLeavel);
            safetyRisk.setDealerId(dealerId);
            safetyRisk.setDynamicRank(dynamicRankBigdecimal);
            safetyRisk.setMemo(memoEdit.getText().toString());
            safetyRisk.setNextLeavel(nextSafetyLevael);
            safetyRisk.setStaticRank(staticRankBigdecimal);
            safetyRisk.setStoreId(shopId);
            safetyRisk.setSuggest(suggest);
            safetyRisk.setTotalRank(totalRankBigdecimal);
        safetyRiskRecordVO.setSafetyRisk(safetyRisk);
        // Clearing first keeps a second press of save from sending every detail twice; HashMap key
        // order means details are not sent in any fixed order.
        recordList.clear();
        for (Iterator it = map.keySet().iterator(); it.hasNext();){
            SafetyRiskDetail infoMap = map.get(it.next());
            recordList.add(infoMap);
        }
        safetyRiskRecordVO.settList(recordList);
        // Both branches send the same wrapper to the same path; only the HTTP method differs.
        if (edit){
            editRisk();
        }else{
            addNewRisk();
        }
    }

    private void addNewRisk(){
        Map<String, Object> mapR = new HashMap<String, Object>();
        // The content type is set on the instance returned by HttpUtil.getInstance before the
        // request, because the wrapper is sent under the "body" key as JSON.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        mapR.put("body", safetyRiskRecordVO);
        NetTool.getInstance().request(String.class, "/safetyRisk", mapR, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(SafetyRiskAddActivity.this, result.getMsg());
                // On success the server's message is shown and the screen closes so the caller can
                // reload its list; the failure handler does nothing here.
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {

            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    private void editRisk(){
        Map<String, Object> mapR = new HashMap<String, Object>();
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        mapR.put("body", safetyRiskRecordVO);
        // Same body and path as addNewRisk but sent with PUT, and on success the screen likewise
        // closes with a refresh.
        NetTool.getInstance().request(String.class, "/safetyRisk", mapR, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(SafetyRiskAddActivity.this, result.getMsg());
               finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {

            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("食安检测");
        // Radio listeners are attached before any data is shown, so the checks showDetail sets
        // later also update suggest and nextSafetyLevael through them.
        checkRedio();
        getAllSafetyType();
        Intent intent = getIntent();
        // Defaults to false when the extra is missing, which selects the new-record path.
        edit = intent.getBooleanExtra("edit", false);
        safetyRisk = (SafetyRisk) intent.getSerializableExtra("info");
        // For a new record the save button is shown here; in edit mode showDetail decides its
        // label and visibility.
        if (!edit ){
            save.setVisibility(View.VISIBLE);
        }

    }

    private void showDetail(){

        // Copies the saved record's ids, levels and scores into the same fields the user would
        // set, so saving again without changes sends the same values.
        dealerId = safetyRisk.getDealerId();
        shopId = safetyRisk.getStoreId();
        safetyLeavel = safetyRisk.getSafetyLevael();
        nextSafetyLevael = safetyRisk.getNextLeavel();
        dealer.setText(safetyRisk.getDealerName());
        store.setText(safetyRisk.getStoreName());

        // Each stored code checks the matching radio button; a code outside 1 to 4 leaves every
        // button unchecked.
        if (safetyRisk.getNextLeavel() == (short)1) {
            leavelA.setChecked(true);
        }else if(safetyRisk.getNextLeavel() == (short)2){
            leavelB.setChecked(true);
        }else if (safetyRisk.getNextLeavel() == (short)3){
            leavelC.setChecked(true);
        }else if (safetyRisk.getNextLeavel() == (short)4) {
            leavelD.setChecked(true);
        }

        // The scores are taken as stored rather than recomputed from the details, because the
        // details may not have arrived yet.
        staticRankBigdecimal = safetyRisk.getStaticRank();
        dynamicRankBigdecimal = safetyRisk.getDynamicRank();
        totalRankBigdecimal = safetyRisk.getTotalRank();
        staticRank.setText(safetyRisk.getStaticRank().toString()+"分");
        dynamicRank.setText(safetyRisk.getDynamicRank().toString()+"分");
        totalRank.setText(safetyRisk.getTotalRank().toString() + "分");

        suggest = safetyRisk.getSuggest();
        if (safetyRisk.getSuggest() == (short)1) {
            radioUp.setChecked(true);
        }else if(safetyRisk.getSuggest() == (short)2){
            radioNull.setChecked(true);
        }else if (safetyRisk.getSuggest() == (short)3){
            radioDown.setChecked(true);
        }

        // The level label is derived from the stored total the same way as for a live score, which
        // also resets safetyLeavel from the total.
        showLeavelString(safetyRisk.getTotalRank());
        if (safetyRisk.getMemo() != null){
            memoEdit.setText(safetyRisk.getMemo());
        }

        // A user with this role gets a relabeled save button and the record's state is set to 2
        // before any save; the button's visibility is left as it was.
        if (AppRoleSet.hasThisRole("role044")){
            save.setText("审核通过");
            safetyRisk.setState((short)2);
        }else if (Long.valueOf(WorkApplication.getmSpUtil().getModel().getId().longValue()).equals(safetyRisk.getCreateUser())){
            save.setText("保存");
            save.setVisibility(View.VISIBLE);
        }else{
            save.setVisibility(View.GONE);
        }

    }

    private void checkRedio(){
        leavelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's current checked id is read rather than the callback argument; when
                // the group is cleared it is -1, no case matches, and the last code stays.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.leavel_a:
                        nextSafetyLevael = 1;
                        break;
                    case R.id.leavel_b:
                        nextSafetyLevael = 2;
                        break;
                    case R.id.leavel_c:
                        nextSafetyLevael = 3;
                        break;
                    case R.id.leavel_d:
                        nextSafetyLevael = 4;
                        break;
                }
            }
        });

        riskGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same pattern for the advice group: each radio id maps to a fixed code, and an
                // unchecked group leaves suggest unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_up:
                        suggest = 1;
                        break;
                    case R.id.radio_null:
                        suggest = 2;
                        break;
                    case R.id.radio_down:
                        suggest = 3;
                        break;
                }
            }
        });
    }

    //获取所有静态、动态、其它风险因子
    private void getAllSafetyType(){
        // A GET on the same path used for saving returns all factor types; its result drives
        // createRequestData, and a failure only shows the server's message.
        NetTool.getInstance().request(SafetyRiskVO.class, "/safetyRisk", null, new NetToolCallBackWithPreDeal<SafetyRiskVO>(this) {
            @Override
            public void success(ConnResult<SafetyRiskVO> result, NetTool.NetAsyncTask task) {
                safetyRiskVO = result.getObj();
                createRequestData();
            }

            @Override
            public void fail(ConnResult<SafetyRiskVO> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(SafetyRiskAddActivity.this,result.getMsg());
            }

        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void createRequestData(){
        // A null response object leaves the lists null and nothing is shown.
        if (safetyRiskVO != null){
            staticList = safetyRiskVO.getStaticList();
            dynamicList = safetyRiskVO.getDynamicList();
            defaultList = safetyRiskVO.getDefaultList();
            if (!edit){
                // Static values get an empty detail with only the value id, so their score counts
                // as nothing until the static screen returns ranks.
                for (Iterator<SafetyRiskTypeVo> i =  staticList.iterator();i.hasNext();){
                    SafetyRiskTypeVo rt = i.next();
                    for (Iterator<SafetyRiskValue> it = rt.getList().iterator();it.hasNext();){
                        SafetyRiskValue srv = it.next();
                        SafetyRiskDetail srd = new SafetyRiskDetail();
                        srd.setValueId(srv.getId());
                        map.put(srv.getId(),srd);
                    }
                }
                // Dynamic values get their default rank copied in, so a dynamic score computed
                // before any change sums those defaults.
                for (Iterator<SafetyRiskTypeVo> i =  dynamicList.iterator();i.hasNext();){
                    SafetyRiskTypeVo rt = i.next();
                    for (Iterator<SafetyRiskValue> it = rt.getList().iterator();it.hasNext();){
                        SafetyRiskValue srv = it.next();
                        SafetyRiskDetail srd = new SafetyRiskDetail();
                        srd.setValueId(srv.getId());
                        srd.setRank(srv.getRank());
                        map.put(srv.getId(),srd);
                    }
                }
                // Other-factor values also start empty; the adapter fills them in directly through
                // the shared map.
                for (Iterator<SafetyRiskTypeVo> i =  defaultList.iterator();i.hasNext();){
                    SafetyRiskTypeVo rt = i.next();
                    for (Iterator<SafetyRiskValue> it = rt.getList().iterator();it.hasNext();){
                        SafetyRiskValue srv = it.next();
                        SafetyRiskDetail srd = new SafetyRiskDetail();
                        srd.setValueId(srv.getId());
                        map.put(srv.getId(),srd);
                    }
                }
                showDefaultInfo();
            }else{
                // The detail request is sent first and showDetail then fills the form from the
                // record already held; the other-factor list is built only when the details
                // arrive.
                getDetailList();
                showDetail();
            }
        }
    }

    private void getDetailList(){
        // This local map holds the request parameters and hides the field, which is why the
        // callback names the field through SafetyRiskAddActivity.this.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("id",safetyRisk.getId());
        NetTool.getInstance().request(List.class, "/safetyRisk/detail", map, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                List<SafetyRiskDetail> safetyRiskDetails = result.getObj();
                // Each saved detail is stored under its value id, replacing nothing because the
                // map is empty in edit mode, so only factors that were saved get entries.
                for (Iterator<SafetyRiskDetail> i =  safetyRiskDetails.iterator();i.hasNext();){
                    SafetyRiskDetail sd = i.next();
                    SafetyRiskAddActivity.this.map.put(sd.getValueId(),sd);
                }
                showDefaultInfo();
            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(SafetyRiskAddActivity.this,result.getMsg());
            }

        }, JsonParseDemo.class, "safetyRecodeList", HttpUtil.HsltHttpRequestMethod.GET);
    }

    //显示其它风险因子
    private void showDefaultInfo(){
        // Only the first type of the other-factor list is shown, and it assumes that list has at
        // least one type.
        defaultAdapter = new DynamicSafetyRiskAdapter(this,defaultList.get(0).getList(),map);
        defaultListView.setAdapter(defaultAdapter);
    }

    //计算风险等级
    private void calculateRank(int rankType){
        // The total is reset here and rebuilt by showLeavel, so a stale total is never added to
        // itself.
        totalRankBigdecimal = new BigDecimal(0);
        switch (rankType){
            case 1://计算静态风险分
                staticRankBigdecimal = new BigDecimal(0);
                for (Iterator<SafetyRiskTypeVo> i =  staticList.iterator();i.hasNext();){
                    SafetyRiskTypeVo rt = i.next();
                    for (Iterator<SafetyRiskValue> it = rt.getList().iterator();it.hasNext();){
                        SafetyRiskValue srv = it.next();
                        // Every value in the list must have a map entry; entries without a rank
                        // add nothing, so for ranks 10, none and 5 the static score is 15.
                        if (map.get(srv.getId()).getRank()!= null) {
                            staticRankBigdecimal = staticRankBigdecimal.add(map.get(srv.getId()).getRank());
                        }
                    }
                }
                staticRank.setText(staticRankBigdecimal.toString()+"分");
                showLeavel();
                break;
            case 2://计算动态风险分
                dynamicRankBigdecimal = new BigDecimal(0);
                for (Iterator<SafetyRiskTypeVo> i =  dynamicList.iterator();i.hasNext();){
                    SafetyRiskTypeVo rt = i.next();
                    for (Iterator<SafetyRiskValue> it = rt.getList().iterator();it.hasNext();){
                        SafetyRiskValue srv = it.next();
                        if (map.get(srv.getId()).getRank() != null) {
                            dynamicRankBigdecimal = dynamicRankBigdecimal.add(map.get(srv.getId()).getRank());
                        }
                    }
                }
                dynamicRank.setText(dynamicRankBigdecimal.toString()+"分");
                showLeavel();
                break;
            default:
                break;
        }
    }

    private void showLeavel(){
        // The total is always static plus dynamic; for example 20 and 27.5 give 47.5, shown with
        // the score suffix and then graded.
        totalRankBigdecimal = staticRankBigdecimal.add(dynamicRankBigdecimal);
        totalRank.setText(totalRankBigdecimal.toString()+"分");
        showLeavelString(totalRankBigdecimal);
    }

    private void showLeavelString(BigDecimal rank){
        if (rank != null){
            // Grading is by the total: up to 30 is A (1), above 30 up to 45 is B (2), above 45 up
            // to 60 is C (3), above 60 is D (4); 47.5 gives C and level 3.
            if (rank.compareTo(new BigDecimal(30)) <= 0){
                rankLeavel.setText("A级");
                safetyLeavel = 1;
            }else if (rank.compareTo(new BigDecimal(30)) == 1 && rank.compareTo(new BigDecimal(45)) <= 0){
                rankLeavel.setText("B级");
                safetyLeavel = 2;
            }else if(rank.compareTo(new BigDecimal(45)) == 1 && rank.compareTo(new BigDecimal(60)) <= 0) {
                rankLeavel.setText("C级");
                safetyLeavel = 3;
            }else if (rank.compareTo(new BigDecimal(60)) == 1){
                rankLeavel.setText("D级");
                safetyLeavel = 4;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case ConstantsFlag.CHOOSE_DEALER://选择经营户返回
                if (resultCode == Activity.RESULT_OK){
                    // A missing id comes back as 0 rather than null, which still passes the null
                    // check in checkInfo.
                    dealerId = data.getLongExtra("id",0);
                   dealerName = data.getStringExtra("name");
                    dealer.setText(dealerName);

                }
                break;
            case 1037://选择门面返回
                if (resultCode == Activity.RESULT_OK){
                    // The store chooser also returns its dealer, so picking a store overwrites any
                    // dealer chosen before.
                    shopId = data.getLongExtra("shopId",0);
                    shopName = data.getStringExtra("shopName");
                    store.setText(shopName);
                    dealerId = data.getLongExtra("dealerId",0);
                    dealerName = data.getStringExtra("dealerName");
                    dealer.setText(dealerName);
                }
                break;
            case ConstantsFlag.SAFETY_STATIC://  静态风险因子返回

                if (resultCode == Activity.RESULT_OK){
                    // The returned entries are copied into this map, which the other-factor adapter
                    // also holds, so the child screen's values become the record of every factor.
                    map.putAll((Map<Long, SafetyRiskDetail>) data.getSerializableExtra("map"));
                    CommonToast.commonToast(this,"静态风险检测录入完毕");
                    // Only the static score is recomputed; the dynamic score and the total keep
                    // their current parts until recalculated.
                    calculateRank(1);
                }
                break;
            case ConstantsFlag.SAFETY_DYNAMIC://  动态风险因子返回
                if (resultCode == Activity.RESULT_OK){
                    // Same as above: the returned entries are copied in, then only the dynamic score
                    // is recomputed.
                    map.putAll((Map<Long, SafetyRiskDetail>) data.getSerializableExtra("map"));
                    CommonToast.commonToast(this,"动态风险检测录入完毕");
                    calculateRank(2);
                }
                break;
            default:
                break;
        }
    }
}
