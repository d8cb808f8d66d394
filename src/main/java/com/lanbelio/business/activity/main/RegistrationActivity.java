/*
 * Collects a new user's type, phone, name and a region chain of country, province, city and
 * county, then posts it as JSON to the registration endpoint. Tapping a region row fetches the
 * child regions of the parent currently chosen from /region and lists their names in a dialog.
 * choosewho records which row was tapped, so the async reply and the dialog click know which list
 * and id to update. Picking a level resets every lower level to placeholder text and a null id, so
 * checkInfo blocks submission until the chain is complete again. Any reply that parses shows the
 * server message and closes the screen.
 */
package com.lanbelio.business.activity.main;

import com.lanbelio.frame.network.UrlUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.bean.common.CommonResult;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.model.system.DistrictInfo;
import com.lanbelio.model.system.UserRegistration;
import com.lanbelio.suyuan.R;
import com.igexin.sdk.PushManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RegistrationActivity extends BaseActivity{

    @InjectView(id = R.id.choose_user_type)
    private LinearLayout chooseUserType;
    @InjectView(id = R.id.choose_province)
    private LinearLayout chooseProvince;
    @InjectView(id = R.id.choose_city)
    private LinearLayout chooseCity;
    @InjectView(id = R.id.choose_country)
    private LinearLayout chooseCountry;
    @InjectView(id = R.id.choose_county)
    private LinearLayout chooseCounty;

    @InjectView(id = R.id.user_type)
    private TextView userType;
    @InjectView(id = R.id.country)
    private TextView country;
    @InjectView(id = R.id.province)
    private TextView province;
    @InjectView(id = R.id.city)
    private TextView city;
    @InjectView(id = R.id.county)
    private TextView county;
    @InjectView(id = R.id.name)
    private EditText nameEdit;
    @InjectView(id = R.id.phone)
    private EditText phoneEdit;
    @InjectView(id = R.id.start_registration)
    private Button button;

    /**
     * Preset ids so the form can be submitted without opening any picker; a null id means that
     * level must be chosen again.
     */
    private Long countryId = 45L;
    private Long provinceId = 1914L;
    private Long cityId = 1915L;
    private Long countyId = 1920L;
    /**
     * Placeholder labels shown on lower levels after a higher level changes.
     */
    private final String PROVINCE_STRING = "--- 省 ---";
    private final String CITY_STRING = "--- 市 ---";
    private final String COUNTY_STRING = "--- 县 ---";
    /**
     * Written on every click, then read later by the async success callback and the dialog click
     * to route the result to the right level.
     */
    private int choosewho;               //当前点击控件的ID
    /**
     * Each level list keeps the fetched DistrictInfo objects so a dialog position can be mapped
     * back to an id; it stays index-aligned with regionNameList.
     */
    private List<DistrictInfo> countryList = new ArrayList<DistrictInfo>();             //国家列表
    private List<DistrictInfo> provinceList = new ArrayList<DistrictInfo>();            //省份列表
    private List<DistrictInfo> cityList = new ArrayList<DistrictInfo>();                //城市列表
    private List<DistrictInfo> areaList = new ArrayList<DistrictInfo>();                //地区列表
    private String chooseLable;                          //选择的标签
    private int choosePosition;                          //选择的位置
    /**
     * One name list shared by all levels; it is rebuilt for each request and passed to the dialog.
     */
    private List<String> regionNameList = new ArrayList<String>();
    private String name;
    private String phone;
    /**
     * Stays null until a type is picked; checkInfo treats null as not chosen.
     */
    private Integer typeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_layout);
    }

    @Override
    protected void setOnClickListener() {
        chooseUserType.setOnClickListener(this);
        chooseProvince.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        chooseCounty.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        choosewho = v.getId();
        switch (v.getId()) {
            case R.id.choose_user_type:
                setChooseUserType();
                break;
            case R.id.choose_country:
                getDistrictInfo(new Long(0));
                break;
            case R.id.choose_province:
                // A null parent id means the level above was reset and has not been chosen again,
                // so no request is made.
                if (countryId == null) {
                    CommonToast.commonToast(this, "请先选择国家");
                    return;
                }
                getDistrictInfo(countryId);
                break;
            case R.id.choose_city:
                if (provinceId == null) {
                    CommonToast.commonToast(this, "请先选择省");
                    return;
                }
                getDistrictInfo(provinceId);
                break;
            case R.id.choose_county:
                if (cityId == null) {
                    CommonToast.commonToast(this, "请先选择市");
                    return;
                }
                getDistrictInfo(cityId);
                break;
            case R.id.start_registration:
                checkInfo();
                break;
        }
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("新用户注册");
        // userTypelist and valueList are parallel: picking position 1 ("市场经营户") stores value 1,
        // and position 0 stores 8.
        userTypelist.add("政府官员");
        userTypelist.add("市场经营户");
        userTypelist.add("供应商");
        userTypelist.add("下线客户");
        valueList.add(8);
        valueList.add(1);
        valueList.add(6);
        valueList.add(3);

        // Initial labels shown next to the preset ids; these lines set text only, not ids.
        province.setText("湖南省");
        city.setText("长沙市");
        county.setText("雨花区");

    }


    List<String> userTypelist = new ArrayList<>();
    List<Integer> valueList = new ArrayList<>();
 /**
  * Checks run in a fixed order and stop at the first gap with one toast. For example, an empty
  * phone reports the account prompt even when the name is also empty. Only the exact empty string
  * is rejected, so whitespace-only input passes.
  */
 private void checkInfo() {
        name = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();

     if (typeValue == null) {
         CommonToast.commonToast(this, "请选择注册用户类型");
         return;
     }
     if (phone == null || "".equals(phone)) {
         CommonToast.commonToast(this, "请输入注册人账号");
         return;
     }
     if (name == null || "".equals(name)) {
         CommonToast.commonToast(this, "请输入注册人姓名");
         return;
     }
     if (countryId == null) {
         CommonToast.commonToast(this, "请选择国家");
         return;
     }
     if (provinceId == null) {
         CommonToast.commonToast(this, "请选择省份");
         return;
     }
     if (cityId == null) {
         CommonToast.commonToast(this, "请选择城市");
         return;
     }
     if (countyId == null) {
         CommonToast.commonToast(this, "请选择县或区");
         return;
     }

     saveInfo();
 }

    private void saveInfo() {
        UserRegistration userRegistration = new UserRegistration();
        // Narrowed to short; the listed values 8, 1, 6 and 3 fit without loss.
        userRegistration.setUserType(typeValue.shortValue());
        userRegistration.setName(name);
        userRegistration.setPhone(phone);
        // County, city and province ids are sent, but countryId is not.
        userRegistration.setArea(countyId);
        userRegistration.setCity(cityId);
        userRegistration.setProvince(provinceId);
        // Every registration is sent with state 0.
        userRegistration.setState((short)0);
        // Client id comes from the Getui PushManager for this application and is sent alongside
        // the form.
        userRegistration.setClientId(PushManager.getInstance().getClientid(getApplication()));           //客户端ID
        Map<String, String> params = new HashMap<String, String>();
        // If serialization throws, the error is printed and the request is still sent, without a
        // "body" parameter.
        try {
            params.put("body", ObjectMapperFactory.getInstance().writeValueAsString(userRegistration));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted as a form parameter named "body" that holds the JSON string.
        OkHttpUtils
                .post()
                .url(UrlUtil.ROOT_URL + "/auth/registration")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonToast.commonToast(RegistrationActivity.this, "提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommonResult commonResult = new CommonResult();
                        try {
                            // Any reply that parses counts as finished: the server message is
                            // shown and the screen closes. Only a parse failure keeps the form
                            // open, with a failure toast.
                            commonResult = ObjectMapperFactory.getInstance().readValue(response, CommonResult.class);
                            CommonToast.commonToast(RegistrationActivity.this, commonResult.getMsg());
                            RegistrationActivity.this.finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                            CommonToast.commonToast(RegistrationActivity.this, "提交失败");
                        }
                    }
                });
    }

    public void getDistrictInfo(Long districtId) {
        Map<String, Object> map = new HashMap<>();
        // parentId selects the children of that region; the country row passes 0.
        map.put("parentId", districtId);
        // The raw List result is produced by JsonParseDemo.parseDistrictInfo, and its elements are
        // then used as DistrictInfo.
        NetTool.getInstance().request(List.class, "/region", map, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                List<DistrictInfo> obj = new ArrayList<DistrictInfo>();
                // The result is kept in the list of the tapped level, so a later dialog click can
                // recover the id at the same position.
                switch (choosewho) {
                    case R.id.choose_country:
                        countryList = result.getObj();
                        obj.addAll(result.getObj());
                        break;
                    case R.id.choose_province:
                        provinceList = result.getObj();
                        obj.addAll(result.getObj());
                        break;
                    case R.id.choose_city:
                        cityList = result.getObj();
                        obj.addAll(result.getObj());
                        break;
                    case R.id.choose_county:
                        areaList = result.getObj();
                        obj.addAll(result.getObj());
                        break;
                    default:
                        break;
                }
                // Cleared before refilling; an empty result still opens a dialog, with no entries.
                regionNameList.clear();
                if (obj.size() > 0) {
                    for (int i = 0; i < obj.size(); i++) {
                        regionNameList.add(obj.get(i).getRegionName());
                    }
                }
                setValue(regionNameList);
            }

            // On failure no dialog is shown and all ids and labels stay as they were.
            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

            }

        }, JsonParseDemo.class,
                "parseDistrictInfo", HttpUtil.HsltHttpRequestMethod.GET);
    }

    private void setValue(final List<String> list) {
        ListDialogUtil.showMsgDialog("请选择", list, this, new ListDialogListener() {

            @Override
            public void click(int position) {
                try {
                    // The position indexes both the name list and the level list, since the names
                    // were built in the same order.
                    chooseLable = list.get(position);
                    choosePosition = position;
                    switch (choosewho) {
                        case R.id.choose_country:
                            countryId = countryList.get(choosePosition).getId().longValue();
                            country.setText(chooseLable);
                            // Choosing a country clears province, city and county. Choosing a
                            // province clears city and county only, and choosing a city clears
                            // only county.
                            province.setText(PROVINCE_STRING);
                            provinceId = null;
                            city.setText(CITY_STRING);
                            cityId = null;
                            county.setText(COUNTY_STRING);
                            countyId = null;
                            break;
                        case R.id.choose_province:
                            provinceId = provinceList.get(choosePosition).getId().longValue();
                            province.setText(chooseLable);
                            city.setText(CITY_STRING);
                            cityId = null;
                            county.setText(COUNTY_STRING);
                            countyId = null;
                            break;
                        case R.id.choose_city:
                            cityId = cityList.get(choosePosition).getId().longValue();
                            city.setText(chooseLable);
                            county.setText(COUNTY_STRING);
                            countyId = null;
                            break;
                        case R.id.choose_county:
                            countyId = areaList.get(choosePosition).getId().longValue();
                            county.setText(chooseLable);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // The exception is printed and the dialog is still dismissed below; any
                    // assignment made before the throw is kept.
                    e.printStackTrace();
                }

                ListDialogUtil.dismissDialog();
            }

        });
    }


    private void setChooseUserType() {
        ListDialogUtil.showMsgDialog("请选择", userTypelist, this, new ListDialogListener() {
            @Override
            public void click(int position) {
                // Label and value are read at the same position, keeping the shown type and the
                // sent value in step.
                userType.setText(userTypelist.get(position));
                typeValue = valueList.get(position);
                ListDialogUtil.dismissDialog();
            }
        });
    }
}
