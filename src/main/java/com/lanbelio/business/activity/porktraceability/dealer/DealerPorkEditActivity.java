/*
 * Lets a dealer view, edit, shelve or delete one pork batch record. The record passed in through
 * the intent decides whether the form is editable, then a GET by its id loads the full detail into
 * the fields and sets shelfState. Tapping one of four photo slots opens a single-pick gallery; the
 * chosen file is shown, its URL field is cleared and an upload starts whose callback stores the
 * returned path. Saving validates the form into newModel, refuses while any picked photo still has
 * no URL, and sends newModel as JSON with PUT; deleting asks for confirmation first. A successful
 * save or delete ends with finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.porktraceability.dealer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen works with two copies of the record: model from the intent, used for the state checks
 * and the status label, and detailModel from the server, used to fill the form.
 */
public class DealerPorkEditActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.production_date)
    private TextView production_date;

    @InjectView(id = R.id.save)
    private Button save;

    @InjectView(id = R.id.expiration_day)
    private EditText expiration_day;

    @InjectView(id = R.id.product_name)
    private EditText productName;

    @InjectView(id = R.id.pork_weight)
    private EditText pork_weight;

    @InjectView(id = R.id.memo)
    private EditText memo;

    @InjectView(id = R.id.supp_name)
    private TextView supp_name;

    @InjectView(id = R.id.supp_phoneNumber)
    private TextView supp_phoneNumber;

    @InjectView(id = R.id.sup_address)
    private TextView sup_address;

    @InjectView(id = R.id.product_image)
    private ImageView product_image;

    @InjectView(id = R.id.delete)
    private LinearLayout delete;
    @InjectView(id = R.id.business_image)
    private ImageView business_image;

    @InjectView(id = R.id.kill_image)
    private ImageView kill_image;

    @InjectView(id = R.id.shop_image)
    private ImageView shop_image;

    @InjectView(id = R.id.state)
    private TextView state;

    @InjectView(id = R.id.radioGroup)
    private RadioGroup group;

    @InjectView(id = R.id.radioPDown)
    private RadioButton down;

    @InjectView(id = R.id.radioPUp)
    private RadioButton up;
    @InjectView(id = R.id.batchNumber)
    private TextView batchNumber;
    /**
     * Held only while the delete confirmation is open; both of its buttons dismiss it and set this
     * back to null.
     */
    private CommonDialog outDialog;
    /**
     * Set only by a successful detail request; showBaseInfo reads it without a null check.
     */
    private SalerProductStore detailModel;
    /**
     * View id of the photo slot whose gallery pick is pending; the gallery callback switches on it
     * to route the chosen file to one of the four slots.
     */
    int whichone;
    /**
     * Shelf state sent on save: 0 not yet shelved, 1 on shelf, 2 off shelf, the same numbers the
     * status label uses.
     */
    private short shelfState;

    /**
     * Passed as the gallery's multi-select limit, although the gallery is opened in single-pick
     * mode.
     */
    private final int maxSize = 0;
    /**
     * Crop output is a 400 by 400 square, and the crop itself is also set to square.
     */
    private final int cropWidth = 400;
    private final int cropHeight = 400;
    /**
     * Request code handed to the gallery; the result callback never checks it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private FunctionConfig functionConfig;
    /**
     * Last gallery result. It is passed back as the preselection on the next open, and
     * saveFile2Cloud checks it for emptiness before uploading.
     */
    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();

    /**
     * Each picked file pairs with a URL field below: imageFile with imgUrl, businessFile with
     * businessFileUrl, killFile with killFileUrl, shopFile with shopFileUrl. A file whose URL is
     * null has not finished uploading.
     */
    File imageFile;
    File businessFile;
    File killFile;
    File shopFile;
    private String imgUrl;
    private String businessFileUrl;
    private String killFileUrl;
    private String shopFileUrl;
    /**
     * Record passed in by enterIn; this screen reads only its id and state.
     */
    private SalerProductStore model;

    /**
     * Parses the production date text on save. If the text does not match this pattern, the parse
     * fails and saveProductInfo leaves the production date on newModel unchanged.
     */
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Starts this screen for a result with request code 9001, carrying the record serialized under
     * the key detail, which initView reads back.
     */
    public static void enterIn(Activity context, SalerProductStore model) {
        Intent it = new Intent(context, DealerPorkEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", model);
        it.putExtras(bundle);
        context.startActivityForResult(it, 9001);
    }

    /**
     * Only sets the content view; nothing here reads the intent or loads data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_pork_edit);

    }

    @Override
    protected void reload() {

    }

    /**
     * Registers the seven clickable views, and each of them has a case in onSingleClick. The date
     * and image views stay registered even when the record is on shelf; the state check happens at
     * click time.
     */
    @Override
    protected void setOnClickListener() {
        delete.setOnClickListener(this);
        save.setOnClickListener(this);
        production_date.setOnClickListener(this);
        product_image.setOnClickListener(this);
        shop_image.setOnClickListener(this);
        kill_image.setOnClickListener(this);
        business_image.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        // State 1 (on shelf) blocks the date picker and all four photo slots, while save and
        // delete stay reachable.
        switch (view.getId()) {
            case R.id.production_date:
                if (model.getState().shortValue() != 1) {
                    setTheme(android.R.style.Theme_DeviceDefault_Light);
                    // The picker starts from the current time, and pickOk receives the chosen
                    // value.
                    String dateTime = DateUtils.formatMinute(new Date());
                    DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(this, dateTime);
                    dateTimePickDialog.setListener(this);
                    dateTimePickDialog.dateTimePicKDialog(true, false);
                }

                break;
            case R.id.save:
                saveProductInfo();
                break;
            case R.id.product_image:
                if (model.getState().shortValue() != 1) {
                    // whichone must be set before the gallery opens, because the result callback
                    // routes the file by it.
                    whichone = R.id.product_image;
                    openGallerySingle();
                }
                break;
            case R.id.business_image:
                if (model.getState().shortValue() != 1) {
                    whichone = R.id.business_image;
                    openGallerySingle();
                }
                break;
            case R.id.shop_image:
                if (model.getState().shortValue() != 1) {
                    whichone = R.id.shop_image;
                    openGallerySingle();
                }
                break;
            case R.id.kill_image:
                if (model.getState().shortValue() != 1) {
                    whichone = R.id.kill_image;
                    openGallerySingle();
                }
                break;
            case R.id.delete:
                askDeleteStore();
                break;
        }
    }

    /**
     * When the passed record is on shelf, the text fields become non-focusable, delete is hidden
     * and only the off-shelf radio is shown. Otherwise only the on-shelf radio and delete are
     * shown.
     */
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品详情");
        model = (SalerProductStore) getIntent().getSerializableExtra("detail");
        if (model.getState().shortValue() != 1) {//未上架
            down.setVisibility(View.GONE);
            up.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else {//已上架
            settingsBeEdited(productName, false);
            settingsBeEdited(pork_weight, false);
            settingsBeEdited(expiration_day, false);
            settingsBeEdited(memo, false);
            settingsBeEdited(supp_name, false);
            settingsBeEdited(supp_phoneNumber, false);
            settingsBeEdited(sup_address, false);
            delete.setVisibility(View.GONE);
            down.setVisibility(View.VISIBLE);
            up.setVisibility(View.GONE);
        }

        // Fields are filled only when this request succeeds. Until then they stay as laid out and
        // shelfState stays 0.
        getDetailInfo();
    }

    /**
     * Shows a confirmation dialog. Only the positive button calls deleteInfo, and any exception
     * thrown there is printed and swallowed.
     */
    private void askDeleteStore() {
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("提示", null, null);
        outDialog.setMessage("确定要删除批次？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
                try {
                    deleteInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        outDialog.setCancelButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
            }
        });
    }

    /**
     * Turning off both focus flags keeps a field from taking focus, so an EditText cannot be typed
     * into. This screen only ever calls it with false.
     */
    private void settingsBeEdited(View view, boolean isCanEdited) {
        if (isCanEdited) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        } else {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * Filled over the screen's lifetime: upload callbacks write license paths into it as they
     * finish, and saveProductInfo fills the rest. It is never reset between save attempts, so
     * values from an earlier attempt stay in it.
     */
    private SalerProductStore newModel = new SalerProductStore();

    /**
     * Checks the required fields in the order name, weight, supplier name, supplier phone. The
     * first empty one shows a toast and returns before any request is sent.
     */
    private void saveProductInfo() {
        String name = productName.getText().toString();
        String weight = pork_weight.getText().toString().trim();
        newModel.setId(model.getId());
        if (StringUtils.isNull(name)) {
            CommonToast.commonToast(this, "请输入产品名称");
            return;
        } else {
            newModel.setProductName(name);
        }
        if (StringUtils.isNull(weight)) {
            CommonToast.commonToast(this, "请输入产品重量");
            return;
        } else {
            // Weight is rounded half up to four decimals; for example 12.34567 becomes 12.3457 and
            // 3 becomes 3.0000.
            BigDecimal b = new BigDecimal(weight);
            newModel.setWeight(b.setScale(4, BigDecimal.ROUND_HALF_UP));
        }
        if (StringUtils.isNull(supp_name.getText().toString())) {
            CommonToast.commonToast(this, "请填写供应商名称");
            return;
        } else {
            newModel.setSupplierName(supp_name.getText().toString());
        }
        if (StringUtils.isNull(supp_phoneNumber.getText().toString())) {
            CommonToast.commonToast(this, "请填写供应商联系电话");
            return;
        } else {
            newModel.setSupplierPhone(supp_phoneNumber.getText().toString());
        }
        // A production date that fails to parse is only printed, and the save continues with
        // whatever date newModel already holds.
        try {
            Date pDate = sDateFormat.parse(production_date.getText().toString());
            newModel.setProductionDate(pDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Expiration days are optional and are set only when the field has non-blank text, which
        // is parsed as a whole number.
        if (expiration_day.getText() != null && !StringUtils.isNull(expiration_day.getText().toString().trim())) {
            newModel.setExpirationDay(Long.valueOf(expiration_day.getText().toString().trim()));
        }
        // shelfState is 0, 1 or 2. It comes from the loaded detail or from the radio group.
        newModel.setState(shelfState);
        // A picked photo must have finished uploading. The quarantine photo URL is copied in only
        // here, unlike the license URLs, which the upload callback writes straight into newModel.
        if (imageFile != null && imgUrl == null || shopFile != null && shopFileUrl == null
                || killFile != null && killFileUrl == null || businessFile != null && businessFileUrl == null) {
            // Because && binds tighter than ||, each pair reads as picked but not yet uploaded.
            // For example, a new product photo whose imgUrl is still null blocks the save.
            CommonToast.commonToast(this, "照片尚未上传完成");
            return;
        }
        // When no new quarantine photo has been uploaded, the quarantine photo on newModel is left
        // as it was.
        if (imgUrl != null) {
            newModel.setQuarantinePhoto(imgUrl);
        }
        // Memo and address are optional and are copied even when empty.
        if (memo.getText() != null) {
            newModel.setMemo(memo.getText().toString());
        }
        if (sup_address.getText() != null) {
            newModel.setSupplierAddress(sup_address.getText().toString());
        }

        uploadInfo();
    }

    /**
     * Sends newModel as a JSON body with PUT, after setting the content type on the HttpUtil
     * instance. On success it shows the server message and finishes with the refresh flag. On
     * failure nothing more happens, so the form stays open for another try.
     */
    private void uploadInfo() {
        Map<String, Object> m = new HashMap<String, Object>();
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        m.put("body", newModel);

        NetTool.getInstance().request(String.class,
                "/dealerPorkTrade/saveInfo", m, new NetToolCallBackWithPreDeal<String>(this) {
                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(getActivity(), connResult.getMsg());
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    /**
     * Fetches the full record by the passed id with GET. Only a successful response fills the
     * form, through detailModel and showBaseInfo.
     */
    private void getDetailInfo() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("id", model.getId());
        NetTool.getInstance().request(SalerProductStore.class,
                "/dealerPorkTrade/getDealerPorkDetail", m, new NetToolCallBackWithPreDeal<SalerProductStore>(this) {
                    @Override
                    public void success(ConnResult<SalerProductStore> connResult, NetTool.NetAsyncTask task) {
                        detailModel = connResult.getObj();
                        showBaseInfo();
                    }

                    @Override
                    public void fail(ConnResult<SalerProductStore> connResult, NetTool.NetAsyncTask task) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Fills the form from detailModel, syncs shelfState and the radio buttons, and only then
     * starts listening for user changes to the radio group.
     */
    private void showBaseInfo() {
        // State 0 clears both radio buttons. States 1 and 2 check the matching button, and shelfState
        // takes the same number as the state.
        if (detailModel.getState().shortValue() == 0) {//未上架
            down.setChecked(false);
            up.setChecked(false);
            shelfState = 0;
        } else if (detailModel.getState().shortValue() == 1) {//已上架
            up.setChecked(true);
            shelfState = 1;
        } else {//已下架
            down.setChecked(true);
            shelfState = 2;
        }
        // Registered after the initial setChecked calls, so loading the detail does not pass
        // through this listener. Only user taps change shelfState afterwards.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two radio ids map to states, so after the user picks one, shelfState
                // can no longer return to 0.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radioPDown:
                        shelfState = 2;
                        break;
                    case R.id.radioPUp:
                        shelfState = 1;
                        break;
                }
            }
        });

        // The status label follows the state of the passed record, not the freshly loaded detail.
        // The Short is unboxed here, and a value other than 0, 1 or 2 leaves the label as laid
        // out.
        switch (model.getState()) {
            case 0:
                StringUtil.setTextForView(state, "待上架");
                state.setTextColor(Color.RED);
                break;
            case 1:
                StringUtil.setTextForView(state, "已上架");
                state.setTextColor(Color.GREEN);
                break;
            case 2:
                StringUtil.setTextForView(state, "已下架");
                state.setTextColor(Color.BLACK);
                break;
        }
        StringUtil.setTextForView(productName, detailModel.getProductName());
        StringUtil.setTextForView(batchNumber, detailModel.getBatchNumber());
        // Weight is shown through its toString and must be non-null at this point.
        StringUtil.setTextForView(pork_weight, detailModel.getWeight().toString());
        StringUtil.setTextForView(production_date, DateUtils.formatday(detailModel.getProductionDate()));
        if (detailModel.getExpirationDay() != null) {
            StringUtil.setTextForView(expiration_day, detailModel.getExpirationDay().toString());
        }
        if (detailModel.getQuarantinePhoto() != null) {
            // Stored photo paths are relative, so the global image base URL is put in front before
            // loading.
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + detailModel.getQuarantinePhoto(), product_image);
        }
        if (detailModel.getMemo() != null) {
            StringUtil.setTextForView(memo, detailModel.getMemo());
        }
        StringUtil.setTextForView(supp_name, detailModel.getSupplierName());
        StringUtil.setTextForView(supp_phoneNumber, detailModel.getSupplierPhone());
        // business_image shows the food license, kill_image the slaughter license and shop_image
        // the business license. The upload callback uses the same pairing when it writes paths
        // into newModel.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + detailModel.getFoodLicense(), business_image);
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + detailModel.getSlaughterLicense(), kill_image);
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + detailModel.getBusinessLicense(), shop_image);
        if (detailModel.getSupplierAddress() != null) {
            StringUtil.setTextForView(sup_address, detailModel.getSupplierAddress());
        }
    }

    /**
     * Requests camera and storage permissions, then opens the gallery only if both are held at the
     * check right after. If they are not, this tap does nothing more, and a later tap opens the
     * gallery once they are granted.
     */
    private void openGallerySingle() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        AppManager.askPermissions(getActivity(), permissions);
        String cameraPermission = Manifest.permission.CAMERA;
        String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (AppManager.havePermission(getActivity(), cameraPermission) && AppManager.havePermission(getActivity(), writePermission)) {

            ThemeConfig theme = ThemeConfig.TEAL;
            FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

            // Single pick with an optional square crop to cropWidth by cropHeight. Edits and
            // rotations write new files instead of replacing the source, and the previous result
            // is passed in as the preselection.
            functionConfigBuilder.setEnableCamera(true)
                    .setEnablePreview(true)
                    .setMutiSelectMaxSize(maxSize)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setCropReplaceSource(false)
                    .setCropSquare(true)
                    .setForceCrop(false)
                    .setForceCropEdit(false)
                    .setEnableRotate(true)
                    .setRotateReplaceSource(false)
                    .setCropWidth(cropWidth)
                    .setCropHeight(cropHeight)
                    .setSelected(mPhotoList);
            functionConfig = functionConfigBuilder.build();

            CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .setNoAnimcation(true)
                    .build();
            // The gallery core is initialized again with a fresh config on every open, then opened
            // with the shared result callback.
            GalleryFinal.init(coreConfig);
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
        }
    }

    /**
     * Receives the gallery result and hands the first photo to the slot named by whichone.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // The new result replaces mPhotoList, and only its first photo is used.
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                if (mPhotoList.size() > 0) {

                    switch (whichone) {

                        case R.id.product_image:
                            String path = mPhotoList.get(0).getPhotoPath();
                            imageFile = new File(path);
                            product_image.setImageURI(Uri.fromFile(imageFile));
                            // Clearing the URL before the upload starts makes saveProductInfo
                            // refuse to save until this upload succeeds. If the upload fails, the
                            // URL stays null until the slot is picked again and that upload
                            // succeeds.
                            imgUrl = null;
                            // 把这个文件上传到服务器上
                            saveFile2Cloud(imageFile);
                            break;
                        case R.id.business_image:
                            String path1 = mPhotoList.get(0).getPhotoPath();
                            businessFile = new File(path1);
                            business_image.setImageURI(Uri.fromFile(businessFile));
                            businessFileUrl = null;
                            // 把这个文件上传到服务器上
                            saveFile2Cloud(businessFile);
                            break;
                        case R.id.kill_image:
                            String path2 = mPhotoList.get(0).getPhotoPath();
                            killFile = new File(path2);
                            kill_image.setImageURI(Uri.fromFile(killFile));
                            killFileUrl = null;
                            // 把这个文件上传到服务器上
                            saveFile2Cloud(killFile);
                            break;
                        case R.id.shop_image:
                            String path3 = mPhotoList.get(0).getPhotoPath();
                            shopFile = new File(path3);
                            shop_image.setImageURI(Uri.fromFile(shopFile));
                            shopFileUrl = null;
                            // 把这个文件上传到服务器上
                            saveFile2Cloud(shopFile);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A gallery error only shows the library's message in a toast.
            Toast.makeText(DealerPorkEditActivity.this, errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Uploads one file by its path with POST. The response object maps each uploaded file name to
     * its stored path, looked up here by file.getName().
     */
    @SuppressWarnings("unchecked")
    private void saveFile2Cloud(final File file) {

        // Skips the upload when the last gallery result was empty.
        if (mPhotoList.size() == 0) {
            return;
        }

        final List<String> FilePathList = new ArrayList<String>(1);
        FilePathList.add(file.getAbsolutePath());

        HashMap<String, Object> map = new HashMap<String, Object>();
        NetTool.getInstance().request(HashMap.class,
                "/file/uploadMultipleFile", map, new NetToolCallBackWithPreDeal<HashMap>(this) {
                    @Override
                    public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask task) {
                        HashMap<String, String> fileNames = connResult.getObj();
                        // The finished file is compared by path with each slot's current file. A
                        // result for a file that has since been replaced in its slot is dropped,
                        // and if the same path sits in two slots, both take the path.
                        if (file.equals(imageFile)) {
                            imgUrl = fileNames.get(file.getName()).toString();
                        }
                        if (file.equals(shopFile)) {
                            shopFileUrl = fileNames.get(file.getName()).toString();
                            newModel.setBusinessLicense(shopFileUrl);
                        }
                        if (file.equals(killFile)) {
                            killFileUrl = fileNames.get(file.getName()).toString();
                            newModel.setSlaughterLicense(killFileUrl);
                        }
                        if (file.equals(businessFile)) {
                            businessFileUrl = fileNames.get(file.getName()).toString();
                            newModel.setFoodLicense(businessFileUrl);
                        }
                    }

                    @Override
                    public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask task) {

                    }
                }, null, null,
                FilePathList, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * Deletes the record by id with DELETE. Success shows the server message and finishes with the
     * refresh flag; a failure does nothing more.
     */
    private void deleteInfo() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("id", model.getId());

        NetTool.getInstance().request(String.class,
                "/dealerPorkTrade/deleteById", m, new NetToolCallBackWithPreDeal<String>(this) {
                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(getActivity(), connResult.getMsg());
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.DELETE);
    }

    /**
     * Refuses a production date later than today. compareTo on the two strings is lexicographic,
     * so it orders dates correctly only when both use the same zero-padded year-month-day layout.
     * A date equal to today is accepted.
     */
    @Override
    public void pickOk(String date) {
        String nowDate = DateUtils.formatday(new Date());
        if (nowDate.compareTo(date) < 0) {
            CommonToast.commonToast(this, "生产日期已超过产品录入时间!");
            return;
        }
        // Only an accepted date reaches the field, and saveProductInfo later parses it with
        // sDateFormat.
        production_date.setText(date);
    }

}
