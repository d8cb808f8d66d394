/*
 * Runs a form screen that adds or edits a step client record: name, phone, a province, city and
 * county picked from region lists fetched from the server, and a detail address. initView reads
 * the intent extras, fills the form from a serialized VO when one is passed, and at once asks
 * "/region" for the top-level regions (parentId 0) to find the id of the entry named "中国". The
 * province, city and county pickers each fetch the children of the level above and show them in a
 * list dialog. choosewho records which picker is active, so the reply handler and the dialog
 * callback know which list and id to update. Save checks every field, then POSTs JSON to the add
 * or update endpoint; delete POSTs the client id; both finish with a refresh on success.
 */
package com.lanbelio.business.activity.step;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.stepClientInfo.StepClientInfo;
import com.lanbelio.model.system.DistrictInfo;
import com.lanbelio.modelVO.stepClientInfo.StepClientInfoVo;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepClientInfoEditActivity extends BaseActivity{

    @InjectView(id = R.id.name)
    private EditText name;//姓名

    @InjectView(id = R.id.phone)
    private EditText phone;//手机号


    @InjectView(id = R.id.choose_province)
    private LinearLayout chooseProvince;

    @InjectView(id = R.id.province)
    private TextView province;//省份

    @InjectView(id = R.id.choose_city)
    private LinearLayout chooseCity;

    @InjectView(id = R.id.city)
    private TextView city;//城市

    @InjectView(id = R.id.choose_county)
    private LinearLayout chooseCounty;

    @InjectView(id = R.id.county)
    private TextView county;//区县

    @InjectView(id = R.id.detail_address)
    private EditText detailAddress;//详细地址

    @InjectView(id = R.id.save)
    private Button button;//保存

    /**
     * Name of the entry last tapped in the region dialog; written to the label of the level named
     * by choosewho.
     */
    private String chooseLable;//选中的区域名

    private int choosePosition;//选中的区域位置

    /**
     * View id of the picker whose region list was last requested or shown; initView starts it at
     * R.id.choose_country.
     */
    private int choosewho;//判断点击的是哪一个View

    /**
     * Stays null until the parentId 0 reply holds an entry named "中国"; until then the province
     * picker only shows a wait toast.
     */
    private Long countryId;//全国id

    /**
     * provinceId, cityId and countyId are null while not chosen, come from the VO when editing,
     * and must all be non-null before veryData will save.
     */
    private Long provinceId;//省份id

    private Long cityId;//城市id

    private Long countyId;//区县id

    @InjectView(id = R.id.check_ok)
    private CheckBox okCheck;
    @InjectView(id = R.id.check_no)
    private CheckBox noCheck;

    /**
     * Request body: veryData fills it and sendInfo posts it; it gets an id only in edit mode.
     */
    private StepClientInfo stepClientInfo = new StepClientInfo();

    /**
     * Replaced by the "value" entry of the "info" bundle when one is passed; its id drives both
     * the update and the delete.
     */
    private StepClientInfoVo stepClientInfoVo = new StepClientInfoVo();
    /**
     * From the boolean extra "label", default false, so a missing extra opens the screen in edit
     * mode.
     */
    private boolean isAdd = false;

    private final String COUNTRY_STRING = "- 国家 -";

    private final String PROVINCE_STRING = "- 省 -";

    private final String CITY_STRING = "- 市 -";

    private final String COUNTY_STRING = "- 县 -";

     /**
      * The four lists hold the last reply for each level, in the same order as the names shown in
      * the dialog, so a dialog position indexes straight into them; areaList holds the counties.
      */
     private List<DistrictInfo> countryList = new ArrayList<>();//全国信息

    private List<DistrictInfo> provinceList = new ArrayList<>();//省份信息

    private List<DistrictInfo> cityList = new ArrayList<>();//城市信息

    private List<DistrictInfo> areaList = new ArrayList<>();//区县信息

    /**
     * Shared list handed to the dialog; every region reply clears and refills it.
     */
    private List<String> regionNameList = new ArrayList<>();//对应regionName列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_client_info_edit);
    }

    /**
     * setOnClickListener
     */
    @Override
    protected void setOnClickListener() {
        // Save, the three pickers and delete all route through onSingleClick; delete is looked up
        // directly because it has no injected field.
        button.setOnClickListener(this);

        chooseProvince.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        chooseCounty.setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);

    }

    @Override
    public void onSingleClick(View v) {
        // Each picker stores its id in choosewho before sending the request, so the reply is filed
        // under that level.
        switch (v.getId()){
            case R.id.save:
                veryData();//判断是否有空值并保存到数据库
                break;
            case R.id.choose_country:
                choosewho = v.getId();
                // Parent id 0 asks for the top-level regions, the same request initView sends.
                getDistrictInfo(Long.valueOf(0));
                break;
            case R.id.choose_province:
                choosewho = v.getId();
                // 省的列表以国家id为父id，国家id取到之前不能选省。
                if (countryId==null){
                    CommonToast.commonToast(StepClientInfoEditActivity.this, "正在获取地区信息，请稍后再试");
                }else {
                    getDistrictInfo(countryId);
                }
                break;
            case R.id.choose_city:
                choosewho = v.getId();
                // In edit mode provinceId comes from the VO, so the city list opens without
                // picking the province again.
                if (provinceId==null){
                    CommonToast.commonToast(StepClientInfoEditActivity.this, "请先选择省");
                }else {
                    getDistrictInfo(provinceId);
                }
                break;
            case R.id.choose_county:
                choosewho = v.getId();
                if (cityId==null){
                    CommonToast.commonToast(StepClientInfoEditActivity.this, "请先选择市");
                }else {
                    getDistrictInfo(cityId);
                }
                break;
            case R.id.delete:
                delete();
                break;
            default:
                break;
        }
    }

    /**
     * initView
     */
    @Override
    protected void initView() {
        // Reads three extras: "title" for the top bar, "info" for an existing record and "label"
        // for the mode.
        String title = getIntent().getStringExtra("title");

        Bundle param = getIntent().getBundleExtra("info");

        isAdd = getIntent().getBooleanExtra("label", false);

        // isAdd为true表示新增：隐藏删除按钮，保存时调用"/stepClientInfo"且不带id；为false表示编辑。
        if (isAdd){
            findViewById(R.id.delete).setVisibility(View.GONE);
        }else {
            findViewById(R.id.delete).setVisibility(View.VISIBLE);
        }

        if (param != null){

            // Expects the bundle to hold a StepClientInfoVo under "value"; all the prefill below
            // reads from it.
            stepClientInfoVo= (StepClientInfoVo) param.getSerializable("value");

            name.setText(stepClientInfoVo.getName());
            phone.setText(stepClientInfoVo.getPhone());

            province.setText(stepClientInfoVo.getProvinceName());
            city.setText(stepClientInfoVo.getCityName());
            county.setText(stepClientInfoVo.getCountyName());

            detailAddress.setText(stepClientInfoVo.getAddress());

            // Copying the ids lets an edit be saved without touching the pickers, keeping the
            // stored region.
            provinceId = stepClientInfoVo.getProvince();
            cityId = stepClientInfoVo.getCity();
            countyId = stepClientInfoVo.getCounty();


        }

        showTopBack();
        showTopTitle(title);
        // Runs every time the screen opens, so the province picker works only once this country
        // lookup has come back.
        choosewho = R.id.choose_country;
        getDistrictInfo(Long.valueOf(0));
    }


    /**
     * 判断是否有空值并保存到数据库
     */
    protected void veryData() {
        // Checks run in order and stop at the first empty field with its own toast; isEmpty is
        // false for any non-zero length, so a name of only spaces passes.
        if (name.getText().toString()==null||name.getText().toString().isEmpty()){
            CommonToast.commonToast(StepClientInfoEditActivity.this, "姓名不能为空！");
        }else if (phone.getText().toString()==null||phone.getText().toString().isEmpty()){
            CommonToast.commonToast(StepClientInfoEditActivity.this, "电话不能为空！");
        }else if (provinceId==null){
            CommonToast.commonToast(StepClientInfoEditActivity.this, "省份不能为空！");
        }else if (cityId==null){
            CommonToast.commonToast(StepClientInfoEditActivity.this, "城市不能为空！");
        }else if (countyId==null){
            CommonToast.commonToast(StepClientInfoEditActivity.this, "县不能为空！");
        }else if (detailAddress.getText().toString()==null||detailAddress.getText().toString().isEmpty()){
            CommonToast.commonToast(StepClientInfoEditActivity.this, "详细地址不能为空！");
        }else {
            // Copies the checked fields into the shared entity and posts it.
            stepClientInfo.setName(name.getText().toString());
            stepClientInfo.setPhone(phone.getText().toString());
            stepClientInfo.setProvince(provinceId);
            stepClientInfo.setCity(cityId);
            stepClientInfo.setCounty(countyId);
            stepClientInfo.setAddress(detailAddress.getText().toString());
            sendInfo();
        }
    }

    /**
     * 把数据保存到数据库
     */
    protected void sendInfo() {
        String method;

        // With isAdd true the body goes to "/stepClientInfo" with no id; with false it goes to
        // "/stepClientInfo/updateInfo" carrying the VO's id.
        if (isAdd){
            method="/stepClientInfo";
        }else {
            method="/stepClientInfo/updateInfo";
            stepClientInfo.setId(stepClientInfoVo.getId());

        }
        Map<String, Object> params = new HashMap<String, Object>();
        // Sets the JSON content type on the shared HttpUtil instance before this request is sent.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body",stepClientInfo);
        NetTool.getInstance().request(String.class,
                method, params,
                new NetToolCallBackWithPreDeal<String>(getActivity()) {
                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // A reply can reach success and still be marked unsuccessful; the server
                        // message is then shown and the screen stays open.
                        if (connResult.isSuccess()) {
                            CommonToast.commonToast(StepClientInfoEditActivity.this.getActivity(), "操作成功");
                            finishWithNeedRefresh();
                        } else {
                            CommonToast.commonToast(StepClientInfoEditActivity.this.getActivity(), connResult.getMsg());
                        }
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(StepClientInfoEditActivity.this.getActivity(), connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * reload
     */
    @Override
    protected void reload() {

    }

    public void getDistrictInfo(Long parentId) {
        // Takes a copy of choosewho when the request goes out; the reply handler reads this copy.
        final int who = choosewho;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("parentId", parentId);
        NetTool.getInstance().request(List.class,"/region",params,
                new NetToolCallBackWithPreDeal<List>(StepClientInfoEditActivity.this) {
                    @Override
                    public void success(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        List<DistrictInfo> list = new ArrayList<DistrictInfo>();
                        // 按发出请求时choosewho的值分派，不受回复到达前其他点击的影响。
                        switch (who){
                            case R.id.choose_country:
                                // The country reply only stores the list and countryId; list stays
                                // empty and no dialog opens. If several entries are named "中国" the
                                // last one wins, and if none is, countryId stays null.
                                countryList = connResult.getObj();
                                if (countryList.size()>0){
                                    for(DistrictInfo info:countryList){
                                        if (info.getRegionName().equals("中国")){
                                            countryId = info.getId();//获取中国的id值保存
                                        }
                                    }
                                }
                                break;
                            case R.id.choose_province:
                                provinceList = connResult.getObj();
                                // The stored level list and the dialog names come from the same
                                // reply, so index i means the same region in both.
                                list.addAll((List<DistrictInfo>) connResult.getObj());
                                break;
                            case R.id.choose_city:
                                cityList = connResult.getObj();
                                list.addAll((List<DistrictInfo>) connResult.getObj());
                                break;
                            case R.id.choose_county:
                                areaList = connResult.getObj();
                                list.addAll((List<DistrictInfo>) connResult.getObj());
                                break;
                            default:
                                break;
                        }
                        // Cleared on every reply, the country one included, which leaves it empty.
                        regionNameList.clear();
                        if (list.size()>0){
                            for (int i =0;i<list.size();i++){
                                regionNameList.add(list.get(i).getRegionName());
                            }
                        }
                        // Puts choosewho back to the level that was requested, so a picker tapped
                        // while the reply was pending does not redirect the dialog's pick.
                        if (who != R.id.choose_country){
                            choosewho = who;
                            setValue(regionNameList);
                        }
                    }

                    @Override
                    public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask netAsyncTask) {

                    }
                },JsonParseDemo.class,
                "parseDistrictInfo", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * The tapped index is used both to read the name from list and to read the id from the stored
     * list of the active level.
     */
    private void setValue(List<String> list) {
        ListDialogUtil.showMsgDialog("请选择",list, StepClientInfoEditActivity.this, new ListDialogListener() {
            @Override
            public void click(int item) {
                try {
                    chooseLable=list.get(item);
                    choosePosition=item;
                    // Example: picking index 2 in the province dialog sets provinceId to
                    // provinceList.get(2).getId() and resets the city and county labels and ids,
                    // so veryData asks for both again.
                    switch (choosewho) {
                        case R.id.choose_province:
                            provinceId = provinceList.get(choosePosition).getId();
                            province.setText(chooseLable);
                            city.setText("- 市 -");
                            cityId = null;
                            county.setText("- 县 -");
                            countyId = null;

                            break;
                        case R.id.choose_city:
                            cityId = cityList.get(choosePosition).getId();
                            city.setText(chooseLable);
                            county.setText("- 县 -");
                            countyId = null;
                            break;
                        case R.id.choose_county:
                            countyId = areaList.get(choosePosition).getId();
                            county.setText(chooseLable);
                            break;
                        default:
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Sends the VO's id as clientId; in add mode the delete button is hidden, so this runs only
     * for an existing record.
     */
    protected void delete() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("clientId",stepClientInfoVo.getId());
        NetTool.getInstance().request(String.class,
                "/stepClientInfo/deleteInfo", params,
                new NetToolCallBackWithPreDeal<String>(getActivity()) {
                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        // Same result handling as save: success finishes with a refresh, otherwise
                        // the server message is shown.
                        if (connResult.isSuccess()) {
                            CommonToast.commonToast(StepClientInfoEditActivity.this.getActivity(), "操作成功");
                            finishWithNeedRefresh();
                        } else {
                            CommonToast.commonToast(StepClientInfoEditActivity.this.getActivity(), connResult.getMsg());
                        }
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask netAsyncTask) {
                        CommonToast.commonToast(StepClientInfoEditActivity.this.getActivity(), connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
