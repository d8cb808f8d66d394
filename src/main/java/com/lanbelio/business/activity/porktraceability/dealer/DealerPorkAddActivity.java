/*
 * Lets a dealer enter a pork product record with up to four photos and post it to the server. Each
 * photo tap records its target view in whichone and opens a single-image picker. The shared picker
 * callback uploads the chosen file at once, and the returned URL lands in the matching field.
 * Saving validates the form, refuses while any picked photo still lacks its URL, fills the info
 * object and sends it with PUT. On success the screen finishes and asks the caller to refresh.
 */
package com.lanbelio.business.activity.porktraceability.dealer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.model.dealerProduct.SalerProductStore;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerPorkAddActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.product_image)
    private ImageView product_image;
    @InjectView(id = R.id.product_name)
    private EditText productName;
    @InjectView(id = R.id.production_date)
    private TextView production_date;
    @InjectView(id = R.id.expiration_day)
    private EditText expiration_day;
    @InjectView(id = R.id.pork_weight)
    private EditText pork_weight;
    @InjectView(id = R.id.save)
    private Button save;
    @InjectView(id = R.id.supp_name)
    private TextView supp_name;
    @InjectView(id = R.id.supp_phoneNumber)
    private TextView supp_phoneNumber;
    @InjectView(id = R.id.memo)
    private EditText memo;
    @InjectView(id = R.id.shop_image)
    private ImageView shop_image;
    @InjectView(id = R.id.kill_image)
    private ImageView kill_image;
    @InjectView(id = R.id.business_image)
    private ImageView business_image;
    @InjectView(id = R.id.sup_address)
    private TextView sup_address;

    /**
     * Local file of the last photo picked for each slot. A slot counts as still uploading while
     * its File is set and its matching URL field is null.
     */
    File killFile;
    File shopFile;
    File businessFile;
    /**
     * Server URLs returned by the upload. Each one is reset to null whenever a new photo is picked
     * for its slot.
     */
    private String killFileUrl;
    private String shopFileUrl;
    private String businessFileUrl;

    private FunctionConfig functionConfig;

    /**
     * Passed to setMutiSelectMaxSize, although the picker is always opened through
     * openGallerySingle.
     */
    private final int maxSize = 0;
    private final int cropWidth = 400;
    private final int cropHeight = 400;
    /**
     * Holds the latest picker result and is handed back as the preselected list the next time the
     * picker opens.
     */
    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Built up across save attempts and posted as the request body by uploadInfo.
     */
    private SalerProductStore info = new SalerProductStore();
    /**
     * Parses the production date text back into a Date. Its pattern matches the one initView
     * writes into the field.
     */
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * View id of the photo slot last tapped. The picker callback switches on it, so it must be set
     * before openGallerySingle is called.
     */
    int whichone;
    /**
     * Photo for the product image slot, whose URL is saved as the quarantine photo.
     */
    File imageFile;

    private String imgUrl;

    /**
     * Started for a result with request code 9001, so the caller can react when this screen
     * finishes.
     */
    public static void enterIn(Activity activity) {
        activity.startActivityForResult(new Intent(activity, DealerPorkAddActivity.class), 9001);
    }

    @Override
    protected void setOnClickListener() {

        product_image.setOnClickListener(this);
        save.setOnClickListener(this);
        production_date.setOnClickListener(this);
        shop_image.setOnClickListener(this);
        kill_image.setOnClickListener(this);
        business_image.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_pork_add);

    }

    @Override
    public void onSingleClick(View v) {

        switch (v.getId()) {
            case R.id.product_image:
                whichone = R.id.product_image;
                openGallerySingle();

                break;
            case R.id.save:

                saveProductInfo();


                break;
            case R.id.production_date:
                // The theme is changed on this activity before the dialog that takes it as context
                // is built.
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                String nowDate = DateUtils.formatMinute(new Date());
                // The picker starts at the current time, formatted to the minute, and reports the
                // chosen date through pickOk.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, nowDate);
                dateTimePicKDialog.setListener(this);
                dateTimePicKDialog.dateTimePicKDialog(true, false);

                break;
            case R.id.shop_image:
                whichone = R.id.shop_image;
                openGallerySingle();

                break;
            case R.id.kill_image:
                whichone = R.id.kill_image;
                openGallerySingle();

                break;
            case R.id.business_image:
                whichone = R.id.business_image;
                openGallerySingle();

                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

        showTopBack();
        showTopTitle("产品录入");
        // Defaults are the product name, a shelf life of "3" in the expiry field, and today's date
        // in yyyy-MM-dd, the pattern that sDateFormat parses on save.
        productName.setText("猪肉");
        expiration_day.setText("3");
        production_date.setText(DateUtils.format(new Date(), "yyyy-MM-dd"));

    }

    private void openGallerySingle() {

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AppManager.askPermissions(getActivity(), permissions);
        // If either permission is not held when checked here, the method returns without opening
        // the picker, and the tap has to be repeated.
        if (!AppManager.havePermission(getActivity(), Manifest.permission.CAMERA)) {
            return;
        }

        if (!AppManager.havePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        // A fresh config is built and GalleryFinal is initialised again on every tap. Cropping is
        // offered as a 400 by 400 square and does not replace the source image.
        ThemeConfig theme = ThemeConfig.TEAL;
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        functionConfig = functionConfigBuilder.setEnableCamera(true)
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
                .setSelected(mPhotoList)
                .build();


        ImageLoader imageLoader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    /**
     * Only the first returned photo is used. It replaces the File for the slot named by whichone
     * and is shown in that view. Its URL is cleared before the upload starts, so saving treats it
     * as pending until the reply arrives.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list leaves everything unchanged. An empty list clears mPhotoList and touches
            // no slot.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                if (mPhotoList.size() > 0) {
                    String path = null;
                    switch (whichone) {
                        case R.id.product_image:
                            path = mPhotoList.get(0).getPhotoPath();
                            imageFile = new File(path);
                            product_image.setImageURI(Uri.fromFile(imageFile));
                            imgUrl = null;
                            saveFile2Cloud(imageFile);
                            break;
                        case R.id.shop_image:
                            path = mPhotoList.get(0).getPhotoPath();
                            shopFile = new File(path);
                            shop_image.setImageURI(Uri.fromFile(shopFile));
                            shopFileUrl = null;
                            saveFile2Cloud(shopFile);
                            break;
                        case R.id.kill_image:
                            path = mPhotoList.get(0).getPhotoPath();
                            killFile = new File(path);
                            kill_image.setImageURI(Uri.fromFile(killFile));
                            killFileUrl = null;
                            saveFile2Cloud(killFile);
                            break;
                        case R.id.business_image:
                            path = mPhotoList.get(0).getPhotoPath();
                            businessFile = new File(path);
                            business_image.setImageURI(Uri.fromFile(businessFile));
                            businessFileUrl = null;
                            saveFile2Cloud(businessFile);
                            break;

                    }

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(DealerPorkAddActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Uploads one file as a single-entry file list, with empty request parameters.
     */
    private void saveFile2Cloud(File file) {
        if (mPhotoList.size() == 0) {
            return;
        }
        List<String> filesList = new ArrayList<String>(1);
        filesList.add(file.getAbsolutePath());
        Map<String, Object> requestParams = new HashMap<String, Object>();
        NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", requestParams, new NetToolCallBackWithPreDeal<HashMap>(
                this) {

            @Override
            public void success(ConnResult<HashMap> result, NetTool.NetAsyncTask asyncTask) {
                HashMap obj = result.getObj();
                // The server returns a map keyed by uploaded file name
                if (file.equals(imageFile)) {
                    imgUrl = obj.get(file.getName()).toString();
                }
                if (file.equals(shopFile)) {
                    shopFileUrl = obj.get(file.getName()).toString();
                }
                if (file.equals(killFile)) {
                    killFileUrl = obj.get(file.getName()).toString();
                }
                if (file.equals(businessFile)) {
                    businessFileUrl = obj.get(file.getName()).toString();
                }

            }

            @Override
            public void fail(ConnResult<HashMap> result, NetTool.NetAsyncTask asyncTask) {
            }
        }, null, null, filesList, HttpUtil.HsltHttpRequestMethod.POST);

    }

    /**
     * Checks run in order: name, weight, supplier name, supplier phone, photos still uploading,
     * then license photos. The first failure shows a toast and aborts. info is a field, so values
     * set by an earlier failed attempt stay on it.
     */
    private void saveProductInfo() {
        String product_Name = productName.getText().toString();
        String weight = pork_weight.getText().toString().trim();
        if (!StringUtils.isEmpty(product_Name)) {
        } else {
            CommonToast.commonToast(DealerPorkAddActivity.this, "请输入产品名称");
            return;
        }
        if (!StringUtils.isEmpty(weight)) {
        } else {
            CommonToast.commonToast(DealerPorkAddActivity.this, "请输入产品重量");
            return;
        }
        if (!StringUtils.isEmpty(supp_name.getText().toString())) {
            info.setSupplierName(supp_name.getText().toString());
        } else {
            CommonToast.commonToast(DealerPorkAddActivity.this, "请填写供应商名称");
            return;
        }
        if (!StringUtils.isEmpty(supp_phoneNumber.getText().toString())) {
        } else {
            CommonToast.commonToast(DealerPorkAddActivity.this, "请填写供应商联系电话");
            return;
        }
        info.setProductName(product_Name);
        BigDecimal bd;
        try {
            // new BigDecimal throws NumberFormatException for text such as "1..2", and that case
            // is reported the same way as an empty weight.
            bd = new BigDecimal(weight);
        } catch (NumberFormatException e) {
            CommonToast.commonToast(DealerPorkAddActivity.this, "请输入产品重量");
            return;
        }
        // Weight is kept to four decimals, rounding half up: "12.34565" becomes 12.3457, and "3"
        // becomes 3.0000.
        bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
        info.setWeight(bd);
        // An empty expiry field leaves any earlier value on info unchanged.
        if (expiration_day.getText() != null && !StringUtils.isEmpty(expiration_day.getText().toString().trim())) {
            info.setExpirationDay(Long.valueOf(expiration_day.getText().toString().trim()));
        }
        // New records are saved with state 0.
        info.setState((short) 0);
        try {
            // If the date text does not parse, the error is only logged and info keeps whatever
            // production date it already had.
            Date date = sDateFormat.parse(production_date.getText().toString());
            info.setProductionDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A picked photo must have finished uploading; the quarantine photo itself is optional.
        if (imageFile != null && imgUrl == null || shopFile != null && shopFileUrl == null
                || killFile != null && killFileUrl == null || businessFile != null && businessFileUrl == null) {
            CommonToast.commonToast(DealerPorkAddActivity.this, "照片尚未上传完成");
            return;
        }
        // Null when no product photo was picked, which the save allows.
        info.setQuarantinePhoto(imgUrl);
        if (memo.getText() != null) {
            info.setMemo(memo.getText().toString());
        }
        info.setSupplierPhone(supp_phoneNumber.getText().toString());
        // The save stops only when StringUtils.isNull holds for all three license URLs. With at
        // least one present, the others are posted as they are.
        if (StringUtils.isNull(shopFileUrl) && StringUtils.isNull(killFileUrl) && StringUtils.isNull(businessFileUrl)) {
            CommonToast.commonToast(DealerPorkAddActivity.this, "请添加供应商三证照片");
            return;
        }
        // Slots map to fields as follows: business image to food license, kill image to slaughter
        // license, shop image to business license.
        info.setFoodLicense(businessFileUrl);
        info.setSlaughterLicense(killFileUrl);
        info.setBusinessLicense(shopFileUrl);
        if (sup_address.getText() != null) {
            info.setSupplierAddress(sup_address.getText().toString());
        }
        uploadInfo();

    }

    /**
     * Posts info as the JSON body with PUT. The content type is set on the shared HttpUtil
     * instance first.
     */
    private void uploadInfo() {
        Map<String, Object> requestParams = new HashMap<String, Object>();
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        requestParams.put("body", info);
        NetTool.getInstance().request(String.class, "/dealerPorkTrade/saveInfo", requestParams, new NetToolCallBackWithPreDeal<String>(
                this) {

            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask asyncTask) {

                // On success the server message is shown and the screen closes through
                // finishWithNeedRefresh. A failure leaves the form open.
                CommonToast.commonToast(DealerPorkAddActivity.this.getActivity(), result.getMsg());
                DealerPorkAddActivity.this.finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask asyncTask) {

            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    @Override
    public void pickOk(String date) {
        // Compares the picked date with today as strings, which orders dates correctly only while
        // both use the same zero-padded year-month-day layout. A date after today is refused with
        // a toast, and the field keeps its old value.
        String nowDate = DateUtils.formatday(new Date());
        if (nowDate.compareTo(date) < 0) {
            CommonToast.commonToast(this, "生产日期已超过产品录入时间!");
        } else {
            production_date.setText(date);
        }
    }

    @Override
    protected void reload() {

    }
}
