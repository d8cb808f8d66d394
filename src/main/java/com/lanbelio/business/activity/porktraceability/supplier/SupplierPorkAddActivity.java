/*
 * Collects a supplier product entry (name, weight, shelf life, production date, memo and one
 * photo) and sends it as a JSON body with PUT to /porkTrade/saveInfo. Picking a photo through
 * GalleryFinal shows it and at once starts a multipart upload to /file/uploadMultipleFile, whose
 * callback stores the returned URL in imgUrl. Saving validates the fields into the reused
 * SupplierBatch and refuses while a picked photo has no URL yet. It then sends the record, and on
 * success finishes with finishWithNeedRefresh(). The production date picker rejects a value that
 * sorts after today's date text.
 */
package com.lanbelio.business.activity.porktraceability.supplier;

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
import com.lanbelio.model.supplierproduct.SupplierBatch;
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

/**
 * 供应商产品录入
 */
public class SupplierPorkAddActivity extends BaseActivity implements DateTimePickListener {

    @InjectView(id = R.id.product_name)
    private EditText productName;

    @InjectView(id = R.id.pork_weight)
    private EditText pork_weight;

    @InjectView(id = R.id.expiration_day)
    private EditText expiration_day;

    @InjectView(id = R.id.product_image)
    private ImageView product_image;

    @InjectView(id = R.id.memo)
    private EditText memo;

    @InjectView(id = R.id.production_date)
    private TextView production_date;

    @InjectView(id = R.id.save)
    private Button save;


    /**
     * 最大照片个数
     */
    private final int maxSize = 0;

    /**
     * 期望图片宽高
     */
    private final int cropWidth = 400;
    private final int cropHeight = 400;


    /**
     * Current gallery selection. It is replaced on each non-null pick result and passed back to
     * the picker as the preselected photos.
     */
    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<>();
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Photo picked last. Null means no photo was picked, which lets saving go ahead with no image
     * URL.
     */
    File imageFile;
    /**
     * One instance is reused for every save. A field left unset on a later save, such as a
     * production date that fails to parse, keeps its earlier value.
     */
    private SupplierBatch info = new SupplierBatch();


    /**
     * Filled asynchronously by the upload callback; a new pick clears it until its upload succeeds.
     */
    private String imgUrl;
    private FunctionConfig functionConfig;

    /**
     * Starts the form with request code 9001 so the caller can match the result in
     * onActivityResult.
     */
    public static void enterIn(Activity activity) {
        Intent _intent = new Intent(activity, SupplierPorkAddActivity.class);
        activity.startActivityForResult(_intent, 9001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_pork_add);


    }

    @Override
    protected void setOnClickListener() {
        product_image.setOnClickListener(this);
        save.setOnClickListener(this);
        production_date.setOnClickListener(this);//生产日期
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {

            case R.id.production_date://生产日期选择
                //日期选择器
                setTheme(android.R.style.Theme_DeviceDefault_Light);
                // The picker opens at the current time, formatted by DateUtils.formatMinute.
                String date = DateUtils.formatMinute(new Date());
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, date);
                dateTimePicKDialog.setListener(this);
                dateTimePicKDialog.dateTimePicKDialog(true, false);


                break;

            case R.id.product_image://打开相册
                openGallerySingle();
                break;

            case R.id.save://保存产品
                saveProductInfo();
                break;


        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("产品录入");
        // Defaults the production date to today as yyyy-MM-dd, the same pattern sDateFormat parses
        // on save.
        production_date.setText(DateUtils.format(new Date(), "yyyy-MM-dd"));
    }

    @Override
    protected void reload() {

    }


    /**
     * 打开图型库
     */

    private void openGallerySingle() {
        //没有相机和存储权限则不打开
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If either permission is not held when checked below, the method returns without opening
        // the gallery, and the image has to be tapped again.
        AppManager.askPermissions(getActivity(), permissions);
        if (!AppManager.havePermission(getActivity(), Manifest.permission.CAMERA)
                || !AppManager.havePermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        //配置主题
        ThemeConfig theme = ThemeConfig.TEAL;
        //配置功能
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        // Square crop of cropWidth by cropHeight (400 by 400), saved apart from the source.
        // Cropping is optional, so a photo can be used uncropped.
        functionConfigBuilder.setEnableCamera(true)
                .setEnablePreview(true)
                .setMutiSelectMaxSize(maxSize)

                .setEnableEdit(true)
                .setEnableCrop(true)
                .setCropReplaceSource(false)
                .setCropSquare(true)
                .setForceCrop(false)//如果为false 就是可以拍摄 却不用剪切
                .setForceCropEdit(false)

                .setEnableRotate(true)
                .setRotateReplaceSource(false)
                .setCropWidth(cropWidth)
                .setCropHeight(cropHeight)
                .setSelected(mPhotoList);

        functionConfig = functionConfigBuilder.build();

        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        // GalleryFinal is set up again with this configuration on every tap, before the
        // single-pick gallery opens. Results come back through mOnHanlderResultCallback.
        GalleryFinal.init(coreConfig);

        /**
         * 打开相册
         */

        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);


    }


    //选图结果的callback

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeusetCode, List<PhotoInfo> resultList) {
            // A null result leaves the previous selection, preview and imgUrl untouched. Only the
            // first photo of a non-empty result is used.
            if (resultList != null) {

                mPhotoList.clear();
                mPhotoList.addAll(resultList);

                if (mPhotoList.size() > 0) {

                    String imgPath = mPhotoList.get(0).getPhotoPath();//图片路径

                    imageFile = new File(imgPath);

                    product_image.setImageURI(Uri.fromFile(imageFile));
                    // The upload starts as soon as a photo is picked; saving waits for its URL.
                    imgUrl = null;
                    saveFile2Cloud(imageFile);
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Failure only shows the library's message; the previous photo and URL stay.
            Toast.makeText(SupplierPorkAddActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * 保存文件到文件服务
     */
    private void saveFile2Cloud(File imageFile) {
        // Returns without uploading when nothing is selected. The pick callback calls this only
        // after adding at least one photo.
        if (mPhotoList.size() == 0) {

            return;
        }

        List<String> fileStr = new ArrayList<>(1);
        fileStr.add(imageFile.getAbsolutePath());
        Map<String, Object> parmas = new HashMap<>();
        NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", parmas, new NetToolCallBackWithPreDeal<HashMap>(this) {
            @Override
            public void success(ConnResult<HashMap> result, NetTool.NetAsyncTask task) {
                HashMap map = result.getObj();
                // The response maps each uploaded file's name to its stored URL, so the URL is
                // looked up by name; a picked file at .../pic.jpg is found under "pic.jpg".
                imgUrl = map.get(imageFile.getName()).toString();

            }

            // A failed upload leaves imgUrl null, so the check in saveProductInfo() blocks saving
            // until another photo is picked and uploads.
            @Override
            public void fail(ConnResult<HashMap> result, NetTool.NetAsyncTask task) {

            }
        }, null, null, fileStr, HttpUtil.HsltHttpRequestMethod.POST);
    }

    /**
     * 保存产品
     */
    private void saveProductInfo() {
        String name = productName.getText().toString();
        String weightStr = pork_weight.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            CommonToast.commonToast(this, "请输入产品名称");
            return;
        }
        if (StringUtils.isEmpty(weightStr)) {
            CommonToast.commonToast(this, "请输入产品重量");
            return;
        }
        // The name is stored before the weight is checked, so an early return below still leaves
        // it in info.
        info.setName(name);//保存名字
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(weightStr);//获取产品重量
        } catch (NumberFormatException e) {
            CommonToast.commonToast(this, "请输入正确的产品重量");
            return;
        }
        // Rounds to four decimals, half up: "2.34567" becomes 2.3457 and "5" becomes 5.0000.
        bigDecimal = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
        info.setWeight(bigDecimal);

        // Shelf life is optional. Blank text clears it to null, while text that is not a whole
        // number stops the save with a toast.
        if (expiration_day.getText() != null && !StringUtils.isEmpty(expiration_day.getText().toString().trim())) {
            try {
                info.setExpirationDay(Long.valueOf(expiration_day.getText().toString().trim()));
            } catch (NumberFormatException e) {
                CommonToast.commonToast(this, "请输入正确的保质期");
                return;
            }
        } else {
            info.setExpirationDay(null);
        }
        // Every saved record is sent with state 0.
        info.setState((short) 0);
        try {
            // DateFormat.parse(String) reads from the start and ignores trailing text, so a
            // "yyyy-MM-dd HH:mm" value from the picker keeps only the day, at midnight. A parse
            // error is only logged and leaves the earlier date in info.
            Date date = sDateFormat.parse(production_date.getText().toString());
            info.setProductionDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A photo was picked but its URL has not arrived, because the upload is still running or
        // has failed. Without this stop the record would be sent with no image.
        if (imageFile != null && imgUrl == null) {
            CommonToast.commonToast(this, "照片尚未上传完成");
            return;
        }
        // Null when no photo was picked.
        info.setQuarantinePhoto(imgUrl);
        if (memo.getText() != null) {
            info.setMemo(memo.getText().toString());
        }
        uploadInfo();

    }

    /**
     * Same pattern as the yyyy-MM-dd text set in initView().
     */
    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");


    private void uploadInfo() {
        Map<String, Object> parmas = new HashMap<>();
        // Set on the shared HttpUtil instance before the request so that info is sent as a JSON
        // body.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        parmas.put("body", info);
        NetTool.getInstance().request(String.class, "/porkTrade/saveInfo", parmas, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                // Shows the server's message, then closes the form.
                CommonToast.commonToast(getActivity(), result.getMsg());
                finishWithNeedRefresh();
            }

            // On failure nothing changes, so the form stays filled for another try.
            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {

            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    @Override
    public void pickOk(String pickedDate) {
        // Compares the strings, not dates. A picked value that sorts after today's
        // DateUtils.formatday text is rejected, and the field keeps its old value.
        if (DateUtils.formatday(new Date()).compareTo(pickedDate) < 0) {
            CommonToast.commonToast(this, "生产日期已超过产品录入时间!");
            return;
        }
        production_date.setText(pickedDate);
    }
}
