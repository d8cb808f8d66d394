/*
 * Collects one product's details (name, type, specifications, production date, shelf life,
 * packing, grade, certificate and product photos, linked farmers) and hands them back to the
 * calling screen as a result intent instead of saving them itself. In edit mode (extra "tag" equal
 * to 0) it is seeded from the same extras it later sends back, so the caller can round-trip one
 * entry. Two position-aligned lists drive the specification list: selectedFormatList holds the
 * chosen formats and formatList holds one VO per format, and both go to SpecificationListAdapter.
 * Photos picked through GalleryFinal are shown locally at once and uploaded, and the server path,
 * not the local file, goes into the result. History products and farmers come back through
 * onActivityResult.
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

import com.lanbelio.business.activity.purchaseinput.adapter.SpecificationListAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.productmanage.FarmerInfo;
import com.lanbelio.model.productmanage.ProductBatch;
import com.lanbelio.model.productmanage.ProductFormat;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.inoutmanage.AddProductFormatVO;
import com.lanbelio.modelVO.inoutmanage.AddProductVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 产品信息录入
 */

public class ProductInfoInputActivity extends BaseActivity implements DateTimePickListener {

    private SpecificationListAdapter adapter;   //产品规格
    /**
     * Chosen formats, starting with the id-0 placeholder from onCreate; kept in step with
     * formatList and sent back whole under "formatList".
     */
    private List<ProductFormat> selectedFormatList = new ArrayList<>();
    /**
     * Parses the picked date text; only its leading year-month-day part is read.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Pattern for the picker's initial value, which is the current date and time.
     */
    private String formatDate="yyyy-MM-dd HH:mm";
    List<String> packageWay = new ArrayList<>();    //包装方式
    /**
     * Dictionary value of the chosen packing; stays 1 until the user picks one or edit mode loads
     * one.
     */
    private short packageWayShort = 1;
    /**
     * Only assigned in edit mode; the result carries typeId instead.
     */
    private Long productTypeId = 112L;      //默认为鲜果
    private Date procudeTime;   //生产日期
    private String productImageUrl, productProveUrl;//产品图片,证明图片
    /**
     * Id of the ImageView that opened the picker, so the shared gallery callback knows whether the
     * photo is the product image or the certificate.
     */
    int whichone;
    private boolean chooseHistory;//是否基于历史产品信息上改
    /**
     * 0 means edit; any other value, including the -1 default, means a new entry.
     */
    private int tag;//用于区分是编辑还是添加产品信息
    private int position;//编辑的产品信息位置
    private String addressName;//用于查询历史产品信息
    private boolean issupplier;//区分是否为供应商

    /**
     * Last local file picked for the product image; saveFile2Cloud compares an uploaded file
     * against it to decide which URL field to fill.
     */
    File imageFile;

    /**
     * Last local file picked for the certificate, used the same way as imageFile.
     */
    File proveFile;
    /**
     * Multi-select cap handed to the picker, which is opened in single mode here.
     */
    private final int maxSize = 0;
    private final int cropWidth = 400; // 裁剪宽度
    private final int cropHeight = 400; // 裁剪高度
    /**
     * Latest picker result; also passed back to the picker as its preselected set, and
     * saveFile2Cloud returns early while it is empty.
     */
    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
    private final int REQUEST_CODE_GALLERY = 1001;
    private FunctionConfig functionConfig;
    private String typename = "鲜果";//产品类型对应名称
    /**
     * Type id written into the result; changed by edit mode and by a chosen history product.
     */
    private Long typeId = 112L; //产品类型
    /**
     * Object returned as the result; edit mode replaces it with the passed one, so fields the form
     * never writes keep the passed values.
     */
    private AddProductVO productInfo = new AddProductVO();

    private BigDecimal totalAmount = BigDecimal.valueOf(0.0);//总额
    /**
     * One VO per selected format, in the same order, carrying that format's specification id.
     */
    private List<AddProductFormatVO> formatList = new ArrayList<>();
    private List<ProductFormat> formats = new ArrayList<>();
    /**
     * Filled from the passed product's format VOs in edit mode.
     */
    private List<AddProductFormatVO> formatVOs = new ArrayList<>();
    /**
     * All three farmer lists go to AddFarmersActivity and are replaced wholesale by its result.
     */
    private List<FarmerInfo> farmerList = new ArrayList<>();//关联农户
    private List<FarmerInfo> newfarmerList = new ArrayList<>();//新建关联农户
    private List<FarmerInfo> oldfarmerList = new ArrayList<>();//旧关联农户

    /**
     * Packing dictionary; entry i matches label i in packageWay, which setPackageWay relies on to
     * turn a dialog pick into a value.
     */
    List<Dict> pacDict;

    @InjectView(id = R.id.history_product)
    private LinearLayout historyProduct;
    @InjectView(id = R.id.product_name)
    private EditText productName;
    @InjectView(id = R.id.product_type)
    private TextView productType;
    @InjectView(id = R.id.add_specification)
    private TextView addSpecification;
    @InjectView(id = R.id.listView_size)
    private ListViewWithMostHeight listViewSize;
    @InjectView(id = R.id.set_product_date)
    private LinearLayout setProductDate;
    @InjectView(id = R.id.produce_time)
    private TextView produceTime;
    @InjectView(id = R.id.durabilityPeriod)
    private EditText durabilityPeriod;
    @InjectView(id = R.id.choose_package)
    private LinearLayout choosePackage;
    @InjectView(id = R.id.packages)
    private TextView selectedPackages;
    @InjectView(id = R.id.product_level)
    private EditText productLevel;
    @InjectView(id = R.id.product_prove)
    private ImageView productProve;
    @InjectView(id = R.id.product_image)
    private ImageView productImage;
    @InjectView(id = R.id.save_change)
    private Button saveChange;

    @InjectView(id = R.id.add_unit)
    private TextView unit;
    @InjectView(id = R.id.more_type)
    private TextView moreType;
    @InjectView(id = R.id.farmers)
    private TextView textFarmers;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_info_input);

        // A placeholder format with id 0 is always put first in selectedFormatList. In edit mode
        // the passed formats are appended after it, unless they already start with it.
        defaultSpecification.setId(0l);
        // The product id is stored as text, so the Long type id is converted with toString.
        defaultSpecification.setDealerId(WorkApplication.getDealerId());
        defaultSpecification.setProductId(typeId.toString());
        defaultSpecification.setName("无规格");
        defaultSpecification.setState((short) 1);
        defaultSpecification.setMemo("无规格");
        selectedFormatList.add(defaultSpecification);
    }

    @Override
    protected void initView() {

        showTopBack();
        StringUtil.setTextForView(productType, typename);
        // Builds formatList and the adapter from whatever selectedFormatList holds at this point;
        // edit mode below rebuilds the adapter through showInitInfo.
        showPage();
        // Each watcher strips emoji typed into its field.
        productName.addTextChangedListener(new myTextWatcher(productName));
        durabilityPeriod.addTextChangedListener(new myTextWatcher(durabilityPeriod));
        productLevel.addTextChangedListener(new myTextWatcher(productLevel));
        // Passed on to HistoryProductActivity under "address".
        addressName = getIntent().getStringExtra("addressName");
        //用于区分是编辑界面还是添加
        tag = getIntent().getIntExtra("tag", -1);
        // Suppliers get no history-product entry.
        issupplier = getIntent().getBooleanExtra("issupplier", false);
        if (issupplier){
            historyProduct.setVisibility(View.GONE);
        }
        if (tag == 0) {//编辑
            showTopTitle("产品信息编辑");
            // Position of the entry being edited; echoed back on save so the caller knows which
            // entry to replace.
            position = getIntent().getIntExtra("position", -1);
            productInfo = (AddProductVO) getIntent().getSerializableExtra("productInfo");
            productTypeNameString = getIntent().getStringExtra("productTypeName");
            // Used without a null check, so edit mode expects the "formatList" extra to be
            // present.
            formats = (List<ProductFormat>) getIntent().getSerializableExtra("formatList");
            // Clearing formatList as well stops it holding an extra VO ahead of the VOs appended
            // from productInfo below.
            if (!formats.isEmpty() && Long.valueOf(0L).equals(formats.get(0).getId())) {
                selectedFormatList.clear();
                formatList.clear();
            }
            selectedFormatList.addAll(formats);
            if (productInfo != null) {
                typeId = productInfo.getProductTypeId();
                productTypeId = productInfo.getProductTypeId();
                // formatList takes the passed product's VOs so it lines up with the passed
                // formats.
                formatVOs.addAll(productInfo.getProductFormats());
                formatList.addAll(productInfo.getProductFormats());
                procudeTime = productInfo.getProductDate();
                packageWayShort = productInfo.getProductPacking();
                productProveUrl = productInfo.getProductCertificate();
                productImageUrl = productInfo.getProductPic();
                showInitInfo();
            }
        } else {
            showTopTitle("产品信息录入");
        }
        // Packing labels come from the cached dictionary; with no dictionary, packageWay stays
        // empty and setPackageWay only shows a toast.
        pacDict = WorkApplication.getmSpUtil().getDictInfo().getPackageWay();
        if (pacDict !=null) {
            for (int i = 0; i < pacDict.size(); i++) {
                packageWay.add(pacDict.get(i).getLabel());
            }
        }
    }

    /**
     * Shelf-life text, read at save time.
     */
    String durabilityPeriodString;
    /**
     * Id-0 "no specification" placeholder, created with the field so onCreate can fill it.
     */
    private ProductFormat defaultSpecification = new ProductFormat();

    /**
     * Fills the form from productInfo in edit mode and rebuilds the specification adapter over the
     * lists initView has just reloaded. Images are loaded from the global image URL prefix plus
     * the stored relative path.
     */
    public void showInitInfo() {
        StringUtil.setTextForView(productName, productInfo.getName());
        StringUtil.setTextForView(productType, productTypeNameString);
        adapter=new SpecificationListAdapter(this,selectedFormatList,this,formatList,WorkApplication.getInstance().getUnitStrList(),WorkApplication.getInstance().getUnitList());//带有单位的数据调用

        listViewSize.setAdapter(adapter);
        StringUtil.setTextForView(produceTime, DateUtils.formatday(productInfo.getProductDate()));
        if (productInfo.getDurabilityPeriod() != null) {
            StringUtil.setTextForView(durabilityPeriod, productInfo.getDurabilityPeriod().toString());
        }

        // Only packing values 1 to 3 get a fixed label; any other value leaves the packing text as
        // it was.
        switch (productInfo.getProductPacking()) {
            case 1:
                StringUtil.setTextForView(selectedPackages, "纸盒装");
                break;
            case 2:
                StringUtil.setTextForView(selectedPackages, "麻袋装");
                break;
            case 3:
                StringUtil.setTextForView(selectedPackages, "方便装");
                break;
        }
        StringUtil.setTextForView(productLevel, productInfo.getProductLevel());
        if (productInfo.getProductCertificate() != null) {
            DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + productInfo.getProductCertificate(), productProve, options);
        }
        if (productInfo.getProductPic() != null) {
            DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + productInfo.getProductPic(), productImage, options);
        }
    }

    @Override
    protected void setOnClickListener() {
        historyProduct.setOnClickListener(this);
        setProductDate.setOnClickListener(this);
        choosePackage.setOnClickListener(this);
        productProve.setOnClickListener(this);
        productImage.setOnClickListener(this);
        saveChange.setOnClickListener(this);
        unit.setOnClickListener(this);
        textFarmers.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.history_product:
                Intent intent = new Intent(this, HistoryProductActivity.class);
                intent.putExtra("address", addressName);
                // The chosen batch comes back in onActivityResult under CHOOSE_HISTORY_PRO.
                startActivityForResult(intent, ConstantsFlag.CHOOSE_HISTORY_PRO);

                break;
            case R.id.set_product_date:
                setDate();
                break;
            case R.id.choose_package:
                setPackageWay();
                break;
            case R.id.product_prove:
                // Whichever image view is tapped records itself in whichone first, because one
                // gallery callback serves both.
                whichone = R.id.product_prove;
                openGallerySingle();
                break;
            case R.id.product_image:
                whichone = R.id.product_image;
                openGallerySingle();
                break;
            case R.id.save_change:
                saveProductInfo();
                break;
            case R.id.farmers:
                Intent intent3 = new Intent(this, AddFarmersActivity.class);
                // The three farmer lists go out as Serializable extras and come back under the
                // same keys.
                intent3.putExtra("farmer", (Serializable) farmerList);
                intent3.putExtra("newfarmer", (Serializable) newfarmerList);
                intent3.putExtra("oldfarmer", (Serializable) oldfarmerList);
                startActivityForResult(intent3, ConstantsFlag.FARMERS);
                break;
            case R.id.add_unit://点击单位，跳转到单位列表界面
                startActivityForResult(new Intent(this, MyUnitActivity.class), ConstantsFlag.ALL_UNIT);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the activity to the light device-default theme before opening the picker, which
     * starts at the current date and time.
     */
    public void setDate() {
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        SimpleDateFormat formatter = new SimpleDateFormat(formatDate);
        Date date = new Date();
        String initDateTime = formatter.format(date);


        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ProductInfoInputActivity.this, initDateTime);
        dateTimePicKDialog.setListener(this);
        dateTimePicKDialog.dateTimePicKDialog(true, false);
    }

    /**
     * Shows the picked text as-is but stores only its date: sdf reads the leading yyyy-MM-dd and
     * ignores any time after it, so the stored value is midnight of that day. If parsing fails,
     * the label changes while procudeTime keeps its previous value.
     */
    @Override
    public void pickOk(String dateText) {
        produceTime.setText(dateText);
        try {
            procudeTime = sdf.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type label passed in edit mode and shown by showInitInfo.
     */
    private String productTypeNameString;

    /**
     * Handles the two results this screen acts on; other request codes and any result that is not
     * OK change nothing. Once the result is OK, data is read without a check.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantsFlag.CHOOSE_HISTORY_PRO:
                if (resultCode == RESULT_OK) {
                    ProductBatch product = (ProductBatch) data.getSerializableExtra("historyProduct");
                    chooseHistory = true;
                    setHistoryProduct(product);

                }
                break;
            case ConstantsFlag.FARMERS:
                if (resultCode == RESULT_OK) {
                    // All three lists are replaced, and productInfo gets the full list, so the
                    // shown count and the result agree.
                    farmerList = (List<FarmerInfo>) data.getSerializableExtra("farmer");
                    newfarmerList = (List<FarmerInfo>) data.getSerializableExtra("newfarmer");
                    oldfarmerList = (List<FarmerInfo>) data.getSerializableExtra("oldfarmer");
                    StringUtil.setTextForView(textFarmers, "已录"+farmerList.size()+"个");
                    productInfo.setFarmerInfos(farmerList);

                }
                break;
        }
    }

    /**
     * 基于历史产品信息上改
     *
     * @param product
     */
    private void setHistoryProduct(ProductBatch product) {
        // Copies the name, type and image paths from a past batch; typeId changes but
        // productTypeId does not. Each image path is applied only when StringUtil.isNotNull
        // accepts it, otherwise the current image and URL stay.
        productName.setText(product.getName());
        productType.setText(product.getTypeName());
        typeId = product.getProductTypeId();
        if (StringUtil.isNotNull(product.getProductCertificate())) {
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + product.getProductCertificate(), productProve);
            productProveUrl = product.getProductCertificate();

        }
        if (StringUtil.isNotNull(product.getProductPicture())) {
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + product.getProductPicture(), productImage);
            productImageUrl = product.getProductPicture();
        }

    }


    /**
     * 打开相册
     */
    private void openGallerySingle() {
        // Asks for camera and storage access, then checks straight away; if either is still
        // missing, the picker does not open on this tap and the user has to tap again.
        String permissions[] = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AppManager.askPermissions(getActivity(), permissions);
        boolean haveCameraPermissn = AppManager.havePermission(getActivity(), Manifest.permission.CAMERA);
        boolean haveWriteStorage = AppManager.havePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!haveCameraPermissn || !haveWriteStorage) {
            return;
        }
        // GalleryFinal is configured again on every call, using Glide loading and a square 400 by
        // 400 crop option.
        ThemeConfig themeConfig = ThemeConfig.TEAL;
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setEnableCamera(true);//是否开启相机
        builder.setEnablePreview(true);//开启图片预览。
        builder.setMutiSelectMaxSize(maxSize);//多选模式最大选中数
        builder.setEnableEdit(true);//开启图片编辑
        builder.setEnableCrop(true);//开启图片裁剪功能
        builder.setCropReplaceSource(false);//拍照裁剪后是否删除原照片
        builder.setCropSquare(true);//是否裁剪成正方形
        builder.setForceCrop(false);//启用强制裁剪,只有当设置裁剪的时候才有效
        builder.setForceCropEdit(false);//对于裁剪后达不到最小要求宽度的时候，如果无法重新获取更大的图片则允许编辑图片，也就是再次进入裁剪功能进行裁剪编辑
        builder.setEnableRotate(true);//开启图片旋转功能
        builder.setRotateReplaceSource(false);//旋转后是否删除原照片
        builder.setCropWidth(cropWidth);//裁剪宽度
        builder.setCropHeight(cropHeight);//裁剪高度
        // Earlier picks are passed as the preselected set.
        builder.setSelected((Collection) mPhotoList);//添加过滤集合
        functionConfig = builder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
        // The result is delivered to mOnHanlderResultCallback with REQUEST_CODE_GALLERY.
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    /**
     * Shared picker callback; whichone, set before the picker opened, decides which image slot the
     * first photo fills.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // mPhotoList is replaced rather than appended to, so index 0 is always this pick.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);

                if (mPhotoList.size() > 0) {
                    String path;
                    switch (whichone) {
                        case R.id.product_image:
                            path = mPhotoList.get(0).getPhotoPath();
                            // The local file is shown at once; productImageUrl keeps its previous
                            // value until the upload succeeds.
                            imageFile = new File(path);
                            productImage.setImageURI(Uri.fromFile(imageFile));
                            saveFile2Cloud(imageFile);
                            break;
                        case R.id.product_prove:
                            path = mPhotoList.get(0).getPhotoPath();
                            proveFile = new File(path);
                            productProve.setImageURI(Uri.fromFile(proveFile));
                            saveFile2Cloud(proveFile);
                            break;
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Picker errors are shown as a short toast.
            Toast.makeText(ProductInfoInputActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 保存图片
     */
    private void saveFile2Cloud(final File file) {
        // Uploads one file and, on success, stores the server path in whichever of productProveUrl
        // or productImageUrl belongs to that file. Nothing is sent while mPhotoList is empty.
        if (mPhotoList.size() == 0) {
            return;
        }
        List<String> pathList = new ArrayList<String>(1);
        pathList.add(file.getAbsolutePath());
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // The params map is empty; the file travels in the path list.
        NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", params, new NetToolCallBackWithPreDeal<HashMap>(this) {
            @Override
            public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask netAsyncTask) {
                HashMap hashMap = connResult.getObj();
                // File.equals compares paths, so a response for a file that a newer pick has since
                // replaced matches neither field and is dropped. If the same path was picked for
                // both slots, both URLs are set.
                if (file.equals(proveFile)) {
                    // The response map is keyed by file name; for a local /x/a.jpg the path is
                    // read from key a.jpg.
                    productProveUrl = hashMap.get(file.getName()).toString();
                }
                if (file.equals(imageFile)) {
                    productImageUrl = hashMap.get(file.getName()).toString();
                }

            }

            // A failed upload leaves both URL fields unchanged.
            @Override
            public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask netAsyncTask) {
            }
        }, null, null, pathList, HttpUtil.HsltHttpRequestMethod.POST);

    }

    /**
     * 选择包装方式
     */
    public void setPackageWay() {
        // With no labels loaded, a toast is shown instead of the dialog.
        if (packageWay != null && packageWay.size() != 0) {
            ListDialogUtil.showMsgDialog("请选择", packageWay, this, new ListDialogListener() {


                @Override
                public void click(int which) {
                    try {
                        StringUtil.setTextForView(selectedPackages, packageWay.get(which));
                        // The label is set first, so if reading the value throws, the label shows
                        // the new choice while packageWayShort keeps its old value; the dialog is
                        // dismissed either way.
                        packageWayShort = pacDict.get(which).getValue().shortValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ListDialogUtil.dismissDialog();

                }
            });
        } else {
            CommonToast.commonToast(this, "暂未获取到更多包装类型");
        }
    }

    /**
     * 页面设置
     */
    public void showPage() {
        // formatList is rebuilt only when its length differs from selectedFormatList's, with one
        // VO per format in the same order carrying that format's id. Example: a fresh entry has
        // [placeholder] and an empty formatList, 1 differs from 0, so formatList becomes [VO with
        // specification 0]. Equal lengths leave the existing VOs untouched.
        if (selectedFormatList.size() != formatList.size()) {
            formatList.clear();
            for (int i = 0; i < selectedFormatList.size(); i++) {
                AddProductFormatVO vo = new AddProductFormatVO();
                vo.setSpecfication(selectedFormatList.get(i).getId());
                formatList.add(vo);
            }
        }
        // A new adapter is set each time, given both lists plus the app's unit names and unit
        // objects.
        adapter=new SpecificationListAdapter(this,selectedFormatList,this,formatList,WorkApplication.getInstance().getUnitStrList(),WorkApplication.getInstance().getUnitList());//带有单位的数据调用

        listViewSize.setAdapter(adapter);
    }

    /**
     * 保存录入产品信息
     */
    public void saveProductInfo() {
        // Validation stops at the first missing field with a toast and leaves productInfo
        // untouched.
        String proName = productName.getText().toString();
        if (StringUtils.isNull(proName)) {
            CommonToast.commonToast(this, "请输入产品名称");
            return;
        }
        if (selectedFormatList.size() == 0) {
            CommonToast.commonToast(this, "请添加产品规格");
            return;
        }
        durabilityPeriodString = durabilityPeriod.getText().toString();
        String productLevelString = productLevel.getText().toString();

        // Fields are written onto productInfo in place, so in edit mode the passed object's other
        // fields, such as farmer infos, carry through.
        productInfo.setName(proName);
        productInfo.setProductTypeId(typeId);
        productInfo.setProductFormats(formatList);
        // totalAmount is not changed anywhere in this class, so the amount is written as zero.
        productInfo.setAmount(totalAmount);
        // Null until a date is picked or loaded.
        productInfo.setProductDate(procudeTime);
        // A blank shelf life leaves productInfo's previous value; otherwise the text must parse as
        // a Long.
        if (durabilityPeriodString != null && !"".equals(durabilityPeriodString)) {
            productInfo.setDurabilityPeriod(Long.valueOf(durabilityPeriodString));
        }
        productInfo.setProductPacking(packageWayShort);
        productInfo.setProductLevel(productLevelString);
        productInfo.setProductCertificate(productProveUrl);
        productInfo.setProductPic(productImageUrl);
        Intent intent = new Intent();
        // These extras mirror the ones read in edit mode, so the caller can pass them straight
        // back to edit this entry.
        intent.putExtra("productInfo", productInfo);
            intent.putExtra("productTypeName",productType.getText().toString());
            // Includes the id-0 placeholder when present, which is how edit mode recognises it.
            intent.putExtra("formatList", (Serializable) selectedFormatList);

        if (tag == 0) {//编辑
            intent.putExtra("position", position);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void reload() {
    }

    /**
     * Attached to the three free-text fields; after each change it deletes an emoji found right
     * before the cursor.
     */
    class myTextWatcher implements TextWatcher {
        EditText editText;

        public myTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 定位光标位置
            int selEndIndex = editText.getSelectionStart() - 1;
            // 删除最后输入的Emoji表情
            if (selEndIndex >= 0 && StringUtil.isEmojiCharacter(s.charAt(selEndIndex)) ) {
                // Deleting changes the text again, so afterTextChanged runs once more and checks
                // the new preceding character. A run of emoji characters before the cursor is
                // therefore removed one per pass; with the cursor at 3, index 2 is checked first.
                editText.getText().delete(selEndIndex, selEndIndex + 1);
            }
        }
    }
}
