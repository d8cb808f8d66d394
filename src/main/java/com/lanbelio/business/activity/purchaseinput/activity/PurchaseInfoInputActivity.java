/*
 * Collects one purchase record and posts it to the server. The user enters a supplier name and
 * picks a purchase type from the cached dictionary. The user then walks a country, province, city
 * and county chain fetched level by level from "/region", and types or locates a detail address.
 * Two photos are uploaded as soon as they are picked, and products are added through
 * ProductInfoInputActivity. checkInfo validates the screen and copies it into productPlaceInfo,
 * and savePurchaseInfo sends that together with the product list as JSON. Region levels must be
 * picked top-down because each choice clears the levels below it, and the three product lists must
 * stay aligned by index.
 */
package com.lanbelio.business.activity.purchaseinput.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.intoplay.AddNewIntoActivity;
import com.lanbelio.business.activity.intoplay.MapofCarActivity;
import com.lanbelio.business.activity.intoplay.adpter.AddProductAdapter;
import com.lanbelio.business.activity.product.activity.ProductBatchActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.AppPowerInfo;
import com.lanbelio.frame.util.CameraCanUseUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.model.system.Dict;
import com.lanbelio.model.system.DistrictInfo;
import com.lanbelio.modelVO.inoutmanage.AddProductPlaceVO;
import com.lanbelio.modelVO.inoutmanage.AddProductVO;
import com.lanbelio.modelVO.inoutmanage.InfoInput;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseInfoInputActivity extends BaseActivity {
    @InjectView(id = R.id.save_input)
    private Button saveInput;
    @InjectView(id = R.id.field_info)
    private EditText fieldName;
    @InjectView(id = R.id.purchase_type)
    private TextView purchaseType;
    @InjectView(id = R.id.click_purchase_type)
    private LinearLayout clickPurchaseType;
    @InjectView(id = R.id.country)
    private TextView country;
    @InjectView(id = R.id.choose_country)
    private LinearLayout chooseCountry;
    @InjectView(id = R.id.province)
    private TextView province;
    @InjectView(id = R.id.choose_province)
    private LinearLayout chooseProvince;
    @InjectView(id = R.id.city)
    private TextView city;
    @InjectView(id = R.id.choose_city)
    private LinearLayout chooseCity;
    @InjectView(id = R.id.county)
    private TextView county;
    @InjectView(id = R.id.choose_county)
    private LinearLayout chooseCounty;
    @InjectView(id = R.id.detail_address)
    private EditText detailAddress;
    @InjectView(id = R.id.field_image)
    private ImageView fieldImage;
    @InjectView(id = R.id.field_prove)
    private ImageView fieldProve;
    @InjectView(id = R.id.auto_location)
    private LinearLayout autoLocation;
    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listViewSize;
    @InjectView(id = R.id.add_pro_info)
    private Button addProInfo;//添加产品信息
    @InjectView(id = R.id.history_address)
    private TextView historyAddress;//导入供应商信息
    @InjectView(id = R.id.dealer_nam)
    private TextView dealerName;
    @InjectView(id = R.id.dealer_layout)
    private LinearLayout dealerLayout;

    /**
     * Rebuilt on every openGallerySingle call and handed both to GalleryFinal.init and to
     * GalleryFinal.openGallerySingle.
     */
    private FunctionConfig functionConfig;
    /**
     * One instance is reused for the screen's lifetime. checkInfo overwrites every field it sends
     * on each save attempt, so after a failed save and further edits, the next attempt sends the
     * new values.
     */
    private AddProductPlaceVO productPlaceInfo = new AddProductPlaceVO();//产地信息
    /**
     * productList, productTypeName and productFormat are parallel, so entry i of each describes
     * the same product. onActivityResult replaces or appends in all three at the same index, and
     * AddProductAdapter receives all three together.
     */
    private List<AddProductVO> productList = new ArrayList<>();//批次产品列表
    private List<List<ProductFormat>> productFormat = new ArrayList<List<ProductFormat>>();//产品规格列表
    private List<String> productTypeName = new ArrayList<String>();//产品类别列表
    /**
     * 0 means no dealer has been chosen. It is set from the dealer picker result, and it is tested
     * against 0 before opening the history list and in checkInfo for the manager and employee
     * roles.
     */
    private long dealerId;
    /**
     * Holds the dictionary value, not the label, of the chosen purchase type, as set by
     * setPurchaseType or setAddressInfo. Until one of them runs it keeps the default 0.
     */
    private short purchaseTypeShort;
    /**
     * Server paths of the uploaded proof and site images, either returned by saveFile2Cloud or
     * taken from a history batch. They stay null until one of those sets them, and checkInfo sends
     * them as they are.
     */
    private String originCertificate = null;
    private String originPic = null;
    /**
     * Created in askDealer and set back to null by whichever button the user taps.
     */
    private CommonDialog outDialog;
    private AddProductAdapter adapter;
    /**
     * Read from the "fromPici" intent extra. In askDealer's "否" branch it decides between
     * finishing with a refresh and opening ProductBatchActivity.
     */
    private boolean isFromPici;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_info_input);
    }

    @Override
    protected void setOnClickListener() {
        saveInput.setOnClickListener(this);
        clickPurchaseType.setOnClickListener(this);
        chooseCountry.setOnClickListener(this);
        chooseProvince.setOnClickListener(this);
        chooseCity.setOnClickListener(this);
        chooseCounty.setOnClickListener(this);
        autoLocation.setOnClickListener(this);
        fieldProve.setOnClickListener(this);
        fieldImage.setOnClickListener(this);
        addProInfo.setOnClickListener(this);
        historyAddress.setOnClickListener(this);
        dealerLayout.setOnClickListener(this);
    }


    /**
     * Each request code matches a startActivityForResult call in onSingleClick. Any other code, or
     * a result other than RESULT_OK, leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantsFlag.ADD_PRODUCT_INFO:
                if (resultCode == RESULT_OK) {
                    //接收产品新增成功返回的产品信息
                    AddProductVO info = (AddProductVO) data.getSerializableExtra("productInfo");
                    ArrayList<ProductFormat> getFormat = (ArrayList<ProductFormat>) data.getSerializableExtra("formatList");
                    //判断此产品是新增还是编辑，新增则添加到产品列表，编辑则删除之后添加
                    int positionIn = data.getIntExtra("position", productList.size() + 1);
                    if (positionIn < productList.size()) {
                        productList.remove(positionIn);
                        productTypeName.remove(positionIn);
                        productFormat.remove(positionIn);
                        productList.add(positionIn, info);
                        productTypeName.add(positionIn, data.getStringExtra("productTypeName"));
                        productFormat.add(positionIn, getFormat);
                    } else {
                        productList.add(info);
                        productTypeName.add(data.getStringExtra("productTypeName"));
                        productFormat.add(getFormat);
                    }
                    // The adapter is rebuilt over the same lists rather than notified, so the list
                    // view shows their current contents after both an edit and an append.
                    showProductList();
                }
                break;
            case ConstantsFlag.TO_HISTORY_ADDRESS:
                if (resultCode == RESULT_OK) {
                    ProductBatch batch = (ProductBatch) data.getSerializableExtra("historyAddress");
                    setAddressInfo(batch);
                }
                break;
            case 1012:
                if (resultCode == RESULT_OK) {
                    // A missing "dealId" extra yields 0, which the rest of the screen treats as no
                    // dealer chosen, while the name text is still replaced.
                    dealerId = data.getLongExtra("dealId", 0);
                    dealerName.setText(data.getStringExtra("dealName"));
                }
                break;
        }
    }

    /**
     * Fills the supplier section from a past batch. The dictionary loop does not stop at the first
     * match, so if two entries share the value, the last label wins. The region ids are copied
     * even when null. The text of a level is only replaced when its id is present, except that a
     * missing county id resets the county to its placeholder.
     */
    public void setAddressInfo(ProductBatch batch) {
        fieldName.setText(batch.getPlaceName());
        purchaseTypeShort = batch.getPurchaseType();
        for (int i = 0; i < purchaseTypeDict.size(); i++) {
            if (purchaseTypeShort == purchaseTypeDict.get(i).getValue().shortValue()) {
                StringUtil.setTextForView(purchaseType, purchaseTypeDict.get(i).getLabel());
            }
        }
        countryId = batch.getCountryId();
        provinceId = batch.getProvinceId();
        cityId = batch.getCityId();
        countyId = batch.getCountyId();
        if (countryId != null) {
            country.setText(batch.getCountryName());
        }
        if (provinceId != null) {
            province.setText(batch.getProvinceName());
        }

        if (cityId != null) {
            city.setText(batch.getCityName());
        }

        if (countyId != null) {
            county.setText(batch.getCuntyName());
        } else {
            county.setText(COUNTY_STRING);
        }
        StringUtil.setTextForView(detailAddress, batch.getDetailAddress());
        // Each image path is replaced only when the batch has one that StringUtil.isNotNull
        // accepts; otherwise an image the user already uploaded stays attached. The field keeps
        // the server path, while the view loads it with the global image url prefixed.
        if (StringUtil.isNotNull(batch.getOriginCertificate())) {
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + batch.getOriginCertificate(), fieldProve);
            originCertificate = batch.getOriginCertificate();
        }
        if (StringUtil.isNotNull(batch.getOriginPic())) {
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + batch.getOriginPic(), fieldImage);
            originPic = batch.getOriginPic();
        }
    }

    /**
     * Fills the product list view from the three parallel lists.
     */
    private void showProductList() {
        adapter = new AddProductAdapter(PurchaseInfoInputActivity.this, productList, productTypeName, productFormat);
        listViewSize.setAdapter(adapter);
        // The save button background changes once the list is non-empty. Nothing in this class
        // changes it back, which matches the lists here only ever growing or having entries
        // replaced.
        if (productList.size() > 0) {
            saveInput.setBackgroundResource(R.drawable.round_corner_logout);
        }
    }

    /**
     * Id of the view clicked last. onSingleClick records it on every click, so a click on any
     * other view in between overwrites it.
     */
    private int choosewho;

    @Override
    public void onSingleClick(View v) {
        // choosewho is recorded before the switch because the district request's callback and the
        // selection dialog both read it later. Which level a response fills depends on its value
        // when the request was sent, which the callback restores before showing the dialog.
        choosewho = v.getId();
        switch (v.getId()) {
            case R.id.save_input://保存全部信息
                checkInfo();
                break;
            case R.id.click_purchase_type:
                setPurchaseType();
                break;
            case R.id.choose_country://国
                // The country level is fetched with parent id 0, the same top-level query
                // getChineseInfo uses to preselect the default country.
                getDistrictInfo(new Long(0));
                break;
            case R.id.choose_province:
                // Province has no guard here. It uses whatever countryId holds, which
                // getChineseInfo or a country choice sets; if neither has happened, the request
                // carries a null parentId.
                getDistrictInfo(countryId);
                break;
            case R.id.choose_city:
                // City and county each require the level above, which keeps the choice order
                // top-down. The early return skips the rest of the switch, so the toast is the
                // only effect.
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
            case R.id.auto_location:
                // Location is only requested when fine location permission is held. Without it the
                // user gets a toast and the app settings screen, and no fix is attempted.
                if (AppPowerInfo.checkPower(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    getMyLocation();
                } else {
                    CommonToast.commonToast(getActivity(), "没有定位权限，请先开启权限");
                    CameraCanUseUtils.getAppDetailSettingIntent(getActivity());
                }
                break;
            case R.id.field_prove:
                // whichone tells the shared gallery callback which image view and which upload
                // field the picked photo belongs to, so it must be set before the gallery opens.
                whichone = R.id.field_prove;
                openGallerySingle();
                break;
            case R.id.field_image:
                whichone = R.id.field_image;
                openGallerySingle();
                break;
            case R.id.add_pro_info:
                // A supplier name is required first because it is passed on as "addressName". The
                // trimmed text is used both for the check and for the extra.
                if (StringUtil.isNotNull(fieldName.getText().toString().trim())) {
                    Intent intent = new Intent(this, ProductInfoInputActivity.class);
                    //带入供应商名称
                    intent.putExtra("addressName", fieldName.getText().toString().trim());
                    startActivityForResult(intent, ConstantsFlag.ADD_PRODUCT_INFO);
                } else {
                    CommonToast.commonToast(this, "请先填写供应商名称");
                }
                break;
            case R.id.history_address:
                // Dealer and procurement users open their own history directly. Managers and
                // employees must pick a dealer first and pass its id as "dealId". A user in none
                // of these roles gets no response to the tap.
                if (AppRoleSet.isDeal() || AppRoleSet.isProcurement()) {
                    Intent intent = new Intent(this, HistoryAddressActivity.class);
                    startActivityForResult(intent, ConstantsFlag.TO_HISTORY_ADDRESS);
                } else if (AppRoleSet.isManage() || AppRoleSet.isEmploee()) {
                    if (dealerId == 0) {
                        CommonToast.commonToast(this, "请先选择卖家");
                    } else {
                        Intent intent = new Intent(this, HistoryAddressActivity.class);
                        intent.putExtra("dealId", dealerId);
                        startActivityForResult(intent, ConstantsFlag.TO_HISTORY_ADDRESS);
                    }
                }
                break;
            case R.id.dealer_layout:
                // Opens the dealer picker with request code 1012, which onActivityResult reads
                // back as "dealId" and "dealName".
                Intent intentD = new Intent(this, AllDealerActivity.class);
                intentD.putExtra("typeStr", "经销商");
                intentD.putExtra("type", 1);
                startActivityForResult(intentD, 1012);
                break;
            default:
                break;
        }
    }


    /**
     * Last fix received by the listener; only its address string is put on screen.
     */
    private BDLocation nowLocation;
    private LocationClient locationClient = null;

    private void getMyLocation() {
        // A closed GPS only produces a toast, and the client below is still created and started.
        if (!MapofCarActivity.isGPSOpen(this)) {
            CommonToast.commonToast(this, "请开启GPS");
        }
        // Stopping the previous client before creating a new one keeps repeated taps from leaving
        // several clients, each writing to detailAddress.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();//定位参数
        option.setOpenGps(true);//打开GPS
        option.setCoorType("bd09ll");//设置坐标类型
        option.setIsNeedAddress(true);
        // With a 30000 ms span the client keeps reporting while it is started. Each new fix
        // overwrites detailAddress, including text the user typed after the first fix, until
        // onDestroy stops the client.
        option.setScanSpan(30000);//设置定位时间间隔
        option.disableCache(true);//禁用缓存定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//优先精度
        locationClient.setLocOption(option);//给定位客户端set参数
        // 注册位置监听器
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is ignored, and the previous address text stays.
                if (location == null) {
                    return;
                }
                nowLocation = location;
                nowLocation.getLatitude();
                nowLocation.getLongitude();
                detailAddress.setText(nowLocation.getAddrStr());
            }
        });
        locationClient.start();//获取定位
    }


    /**
     * Labels built from purchaseTypeDict in the same order, so a dialog position indexes both
     * lists. The list stays empty when the dictionary is null.
     */
    List<String> purchaseTypeWay = new ArrayList<String>();//采购方式列表
    /**
     * View id of the image slot the gallery was opened for, read by the gallery callback.
     */
    int whichone;
    List<Dict> purchaseTypeDict;

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("采购信息录入");
        isFromPici = getIntent().getBooleanExtra("fromPici", false);
        // Both text fields drop emoji as they are typed, through myTextWatcher.
        fieldName.addTextChangedListener(new myTextWatcher(fieldName));
        detailAddress.addTextChangedListener(new myTextWatcher(detailAddress));
        // Starts the asynchronous lookup that preselects the country. Until it answers, countryId
        // is null.
        getChineseInfo();
        // The purchase types come from the locally stored dictionary. When it is null, the type
        // dialog shows an empty list.
        purchaseTypeDict = WorkApplication.getmSpUtil().getDictInfo().getPurchaseType();//采购方式
        if (purchaseTypeDict != null) {
            for (int i = 0; i < purchaseTypeDict.size(); i++) {
                purchaseTypeWay.add(purchaseTypeDict.get(i).getLabel());
            }
        }
        // The dealer row is shown for exactly the roles from which checkInfo requires a dealer.
        if(AppRoleSet.isEmploee()||AppRoleSet.isManage()){
            dealerLayout.setVisibility(View.VISIBLE);
        }else{
            dealerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 检查信息是否完善
     */
    public void checkInfo() {
        // Checks run in screen order and stop at the first failure with a toast, so only one
        // message shows per tap. County and detail address are not checked, so both may be left
        // unset.
        if ((AppRoleSet.isEmploee() || AppRoleSet.isManage()) && dealerId == 0) {
            CommonToast.commonToast(this, "请选择卖家");
            return;
        }
        String name = fieldName.getText().toString();//供应商名称
        if ("".equals(name) || null == name) {
            CommonToast.commonToast(this, "请输入供应商名称");
            return;
        }
        // The purchase type is judged by the text shown in the view, not by purchaseTypeShort.
        String type = purchaseType.getText().toString();//采购类型
        if ("".equals(type) || null == type) {
            CommonToast.commonToast(this, "请选择采购类型");
            return;
        }

        String provinceStr = province.getText().toString();//省
        // The placeholder literals here must match PROVINCE_STRING and CITY_STRING, which setValue
        // writes when a higher level changes; otherwise a reset level would pass as chosen.
        if ("".equals(provinceStr) || null == provinceStr || "--- 省 ---".equals(provinceStr)) {
            CommonToast.commonToast(this, "请选择省");
            return;
        }

        String cityStr = city.getText().toString();//市
        if ("".equals(cityStr) || null == cityStr || "--- 市 ---".equals(cityStr)) {
            CommonToast.commonToast(this, "请选择市");
            return;
        }

        String detail = detailAddress.getText().toString();//详细地址
        if (null == productList || productList.size() <= 0) {
            CommonToast.commonToast(this, "请添加产品信息");
            return;
        }

        // Dealer and procurement users record under their own dealer id from WorkApplication.
        // Other roles use the dealer picked on screen.
        if (AppRoleSet.isDeal() || AppRoleSet.isProcurement()) {
            productPlaceInfo.setDealerId(WorkApplication.getDealerId());
        } else {
            productPlaceInfo.setDealerId(dealerId);
        }
        productPlaceInfo.setPlaceName(name);
        productPlaceInfo.setPurchaseType(purchaseTypeShort);
        productPlaceInfo.setDetailAddress(detail);
        productPlaceInfo.setOriginCertificate(originCertificate);
        productPlaceInfo.setOriginPic(originPic);
        // All four region ids are copied as they stand, so an unset county is sent as null.
        productPlaceInfo.setCountryId(countryId);
        productPlaceInfo.setProvinceId(provinceId);
        productPlaceInfo.setCityId(cityId);
        productPlaceInfo.setCountyId(countyId);
        savePurchaseInfo();
    }


    private InfoInput info;

    /**
     * 上传采购信息
     */
    public void savePurchaseInfo() {
        Map<String, Object> map = new HashMap<>();
        info = new InfoInput();
        info.setProductOriginPlace(productPlaceInfo);
        info.setProducts(productList);
        // If serialization throws, s stays null and the request is still sent with a null
        // "record".
        String s = null;
        try {
            s = ObjectMapperFactory.getInstance().writeValueAsString(info);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        map.put("record", s);
        NetTool
                .getInstance()
                .request(String.class,
                        "/registerInfos/inputInfos", map, new NetToolCallBackWithPreDeal<String>(this) {

                            @Override
                            public void success(ConnResult<String> result,
                                                NetTool.NetAsyncTask asyncTask) {
                                // Only dealer users are asked about entry registration. Everyone
                                // else sees the server message, and the screen closes with a
                                // refresh request.
                                if (AppRoleSet.isDeal()) {
                                    askDealer();
                                } else {
                                    CommonToast.commonToast(PurchaseInfoInputActivity.this.getActivity(), result.getMsg());
                                    finishWithNeedRefresh();
                                }
                            }

                            @Override
                            public void fail(ConnResult<String> result, NetTool.NetAsyncTask asyncTask) {
                            }
                        }, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * 询问是否进场
     */
    public void askDealer() {
        // Shown only after a dealer's successful save. "是" opens AddNewIntoActivity and closes
        // this screen. For dealer or procurement users, "否" closes with a refresh when the screen
        // was opened with "fromPici", and otherwise first opens ProductBatchActivity with
        // "historypici".
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("提示", "否", "是");

        outDialog.setMessage("录入成功，是否进场登记？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//是
                outDialog.dismiss();
                // Each button drops the dialog reference once it has handled the tap.
                outDialog = null;
                try {
                    openActivity(AddNewIntoActivity.class);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//否
                outDialog.dismiss();
                outDialog = null;
                if (AppRoleSet.isDeal() || AppRoleSet.isProcurement()) {
                    if(isFromPici){
                        finishWithNeedRefresh();
                    }else {
                        Intent intent = new Intent(getActivity(), ProductBatchActivity.class);
                        intent.putExtra("historypici",true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 得到国家信息
     */
    public void getChineseInfo() {
        // Queries top-level regions with parent id 0 and takes the entry named "中国" as the default
        // country. The loop does not stop at a match, so the last such entry wins; with none, the
        // country text and countryId stay unset.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        NetTool
                .getInstance()
                .request(List.class, "/region",
                        map, new NetToolCallBackWithPreDeal<List>(PurchaseInfoInputActivity.this) {
                            @Override
                            public void success(ConnResult<List> result, NetTool.NetAsyncTask asyncTask) {
                                // The parse method passed below, JsonParseDemo's
                                // parseDistrictInfo, is what the result is read through, so getObj
                                // is treated as a list of DistrictInfo.
                                List<DistrictInfo> districtInfos = result.getObj();
                                if (districtInfos != null && districtInfos.size() > 0) {
                                    for (int i = 0; i < districtInfos.size(); i++) {
                                        DistrictInfo districtInfo = districtInfos.get(i);
                                        if ("中国".equals(districtInfo.getRegionName())) {
                                            country.setText(districtInfo.getRegionName());
                                            countryId = districtInfo.getId().longValue();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void fail(ConnResult<List> result, NetTool.NetAsyncTask asyncTask) {
                            }
                        }, JsonParseDemo.class, "parseDistrictInfo", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * null means the level is unset. Choosing a level in setValue clears every lower id, and
     * checkInfo sends all four ids as they stand.
     */
    private Long countryId;
    private Long provinceId;
    private Long cityId;
    private Long countyId;

    /**
     * The last list fetched for each level. setValue maps a dialog position back to an id through
     * these lists, which relies on regionNameList having been built from the same list in the same
     * order.
     */
    private List<DistrictInfo> countryList = new ArrayList<>();
    private List<DistrictInfo> provinceList = new ArrayList<>();
    private List<DistrictInfo> cityList = new ArrayList<>();
    private List<DistrictInfo> areaList = new ArrayList<>();
    /**
     * Reused for every response: it is cleared, refilled, and then shown by setValue.
     */
    private List<String> regionNameList = new ArrayList<>();
    private String chooseLable;
    private int choosePosition;

    /**
     * 根据ID获取省市区
     *
     * @param id 上级区域ID
     */
    public void getDistrictInfo(Long id) {
        // Example: the user taps province, then city before the province list returns. choosewho
        // now holds the city id, but level still holds the province id, so the province response
        // lands in provinceList.
        final int level = choosewho;
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", id);
        NetTool
                .getInstance()
                .request(List.class, "/region", map,
                        new NetToolCallBackWithPreDeal<List>(this) {
                            @Override
                            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                                List<DistrictInfo> list = new ArrayList<>();
                                choosewho = level;
                                switch (choosewho) {
                                    case R.id.choose_country://国
                                        // Only the list for the requested level is replaced, and
                                        // the others keep their previous contents. An unmatched
                                        // level leaves the local list empty, and an empty dialog
                                        // is still shown.
                                        countryList = result.getObj();
                                        list.addAll(result.getObj());
                                        break;
                                    case R.id.choose_province://省
                                        provinceList = result.getObj();
                                        list.addAll(result.getObj());
                                        break;
                                    case R.id.choose_city://市
                                        cityList = result.getObj();
                                        list.addAll(result.getObj());
                                        break;
                                    case R.id.choose_county://区
                                        areaList = result.getObj();
                                        list.addAll(result.getObj());
                                        break;
                                    default:
                                        break;
                                }
                                regionNameList.clear();
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        regionNameList.add(list.get(i).getRegionName());
                                    }
                                }
                                setValue(regionNameList);
                            }

                            @Override
                            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
                            }
                        }, JsonParseDemo.class, "parseDistrictInfo", HttpUtil.HsltHttpRequestMethod.GET);
    }


    /**
     * These placeholder texts are what checkInfo compares against for province and city, so
     * changing one means changing the other.
     */
    private final String PROVINCE_STRING = "--- 省 ---";
    private final String CITY_STRING = "--- 市 ---";
    private final String COUNTY_STRING = "--- 县 ---";

    /**
     * The tapped position is mapped back to an id through the list fetched last for the level in
     * choosewho. Picking a higher level resets every lower one to its placeholder text and a null
     * id. Example: choosing the third province sets provinceId from provinceList index 2 and
     * clears city and county, so both must be chosen again.
     */
    private void setValue(final List<String> list) {
        ListDialogUtil.showMsgDialog("请选择", list, this, new ListDialogListener() {

            @Override
            public void click(int position) {
                try {
                    chooseLable = list.get(position);
                    choosePosition = position;
                    switch (choosewho) {
                        case R.id.choose_city://市
                            cityId = cityList.get(choosePosition).getId().longValue();
                            city.setText(chooseLable);
                            county.setText(COUNTY_STRING);
                            countyId = null;
                            break;
                        case R.id.choose_country://国
                            countryId = countryList.get(choosePosition).getId().longValue();
                            country.setText(chooseLable);
                            province.setText(PROVINCE_STRING);
                            provinceId = null;
                            city.setText(CITY_STRING);
                            cityId = null;
                            county.setText(COUNTY_STRING);
                            countyId = null;
                            break;
                        case R.id.choose_county://区
                            countyId = areaList.get(choosePosition).getId().longValue();
                            county.setText(chooseLable);
                            break;
                        case R.id.choose_province://省
                            provinceId = provinceList.get(choosePosition).getId().longValue();
                            province.setText(chooseLable);
                            city.setText(CITY_STRING);
                            cityId = null;
                            county.setText(COUNTY_STRING);
                            countyId = null;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }

    /**
     * 录入采购方式
     */
    private void setPurchaseType() {
        // The tapped position indexes both purchaseTypeWay and purchaseTypeDict, so the label
        // shown and the value stored come from the same dictionary entry.
        ListDialogUtil.showMsgDialog("请选择采购类型", purchaseTypeWay, this, new ListDialogListener() {

            @Override
            public void click(int position) {
                try {
                    StringUtil.setTextForView(purchaseType, purchaseTypeWay.get(position));
                    purchaseTypeShort = purchaseTypeDict.get(position).getValue().shortValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }


    // 上传图片
    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();//相册照片
    /**
     * Local files last picked for each slot. saveFile2Cloud compares against them to decide which
     * server path a finished upload fills.
     */
    File imageFile, proveFile;
    private final int maxSize = 0;//最多选择照片数量
    /**
     * Crops are square at 400 by 400 pixels.
     */
    private final int cropWidth = 400;//裁剪宽度
    private final int cropHeight = 400;//裁剪高度
    /**
     * Passed to GalleryFinal. The callback below does not branch on it and routes by whichone
     * instead.
     */
    private final int REQUEST_CODE_GALLERY = 1001;

    private void openGallerySingle() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AppManager.askPermissions(getActivity(),
                permissions);

        // The gallery opens only if both camera and storage permission are held when this check
        // runs; otherwise the tap does nothing more.
        if (AppManager.havePermission(getActivity(),
                Manifest.permission.CAMERA) &&
                AppManager.havePermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ThemeConfig theme = ThemeConfig.TEAL;
            FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

            functionConfigBuilder.setEnableCamera(true)//开启相机功能
                    .setEnablePreview(true)//开启预览功能
                    .setMutiSelectMaxSize(maxSize)//最大选择数量
                    .setEnableEdit(true)//开启编辑功能
                    .setEnableCrop(true)//开启裁剪功能
                    .setCropReplaceSource(false)//裁剪是否覆盖原图
                    .setCropSquare(true)//裁剪正方形
                    .setForceCrop(false)//开启强制裁剪
                    .setForceCropEdit(false)//开启强制编辑
                    .setEnableRotate(true)//开启旋转功能
                    .setRotateReplaceSource(false)//旋转后是否覆盖原图
                    .setCropWidth(cropWidth)//裁剪宽度
                    .setCropHeight(cropHeight)//裁剪高度
                    .setSelected(mPhotoList);//添加过滤集合

            functionConfig = functionConfigBuilder.build();

            cn.finalteam.galleryfinal.ImageLoader imageLoader = new GlideImageLoader();

            cn.finalteam.galleryfinal.CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, theme)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .setNoAnimcation(true)
                    .build();
            // GalleryFinal is initialised again on every open, so it always uses the config just
            // built.
            GalleryFinal.init(coreConfig);


            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);//单选修改用这个
        }
    }


    /**
     * On success the picked photos replace mPhotoList, which is also passed to setSelected on the
     * next open. Only the first photo is used: it is shown in the slot named by whichone and
     * uploaded right away.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                if (mPhotoList.size() > 0) {
                    String photoPath;
                    switch (whichone) {
                        case R.id.field_image:
                            photoPath = mPhotoList.get(0).getPhotoPath();
                            imageFile = new File(photoPath);
                            fieldImage.setImageURI(Uri.fromFile(imageFile));
                            saveFile2Cloud(imageFile);
                            break;
                        case R.id.field_prove:
                            photoPath = mPhotoList.get(0).getPhotoPath();
                            proveFile = new File(photoPath);
                            fieldProve.setImageURI(Uri.fromFile(proveFile));
                            saveFile2Cloud(proveFile);
                            //上传的证书
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(PurchaseInfoInputActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Uploads one file and stores the returned server path, looked up in the response map under
     * the file's name. The path is stored only if the file still equals imageFile or proveFile,
     * compared by path through File.equals. A file replaced by a newer pick before its upload
     * returns is therefore ignored. If the same path was picked for both slots, both fields are
     * set.
     */
    private void saveFile2Cloud(final File file) {
        // Returns without uploading when no photo is held. The gallery callback only calls this
        // after a non-empty result.
        if (mPhotoList.size() == 0) {
            return;
        }
        List<String> files = new ArrayList<>(1);
        files.add(file.getAbsolutePath());
        Map<String, Object> params = new HashMap<String, Object>();
        NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile",
                params, new NetToolCallBackWithPreDeal<HashMap>(this) {
                    @Override
                    public void success(ConnResult<HashMap> result, NetTool.NetAsyncTask task) {
                        HashMap objMap = result.getObj();
                        if (file.equals(proveFile)) {
                            originCertificate = objMap.get(file.getName()).toString();
                        }
                        if (file.equals(imageFile)) {
                            originPic = objMap.get(file.getName()).toString();
                        }
                    }

                    @Override
                    public void fail(ConnResult<HashMap> result, NetTool.NetAsyncTask task) {
                    }
                }, null, null, files, HttpUtil.HsltHttpRequestMethod.POST);

    }


    @Override
    protected void reload() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the location client here ends the periodic address updates. It is only stopped
        // when it was started.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }


    /**
     * Removes an emoji as soon as it is typed. After each change, the character just before the
     * cursor is checked and deleted when StringUtil.isEmojiCharacter accepts it.
     */
    class myTextWatcher implements TextWatcher {
        EditText editText;

        public myTextWatcher(EditText editText) {
            super();
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only one character is examined per change. Example: with the cursor after "ab",
            // selection is 1 and 'b' is tested; with the cursor at the start, selection is -1 and
            // nothing is checked. Text pasted with emoji further back is not scanned.
            int selection = editText.getSelectionStart() - 1;
            if (selection >= 0) {
                if (StringUtil.isEmojiCharacter(s.charAt(selection))) {
                    // The deletion changes the text again, so this watcher runs once more on the
                    // shortened text.
                    editText.getText().delete(selection, selection + 1);
                }
            }
        }
    }

}
