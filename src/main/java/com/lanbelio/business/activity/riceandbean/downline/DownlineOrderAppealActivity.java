/*
 * Lets the user file a complaint against an order received through the "orderInfo" intent extra:
 * the order code is shown, tapping the image opens a single-photo picker, and the chosen photo is
 * displayed and uploaded at once. The upload callback writes the returned URL into the shared info
 * object. The save button writes the typed description into that same object and then posts it as
 * a JSON body. Photo and text meet only in info, so a save pressed before the upload has answered
 * posts the order without the new photo URL.
 */
package com.lanbelio.business.activity.riceandbean.downline;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.beanProducts.DownlineOrderManageVO;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownlineOrderAppealActivity extends BaseActivity {

    @InjectView(id = R.id.code)
    private TextView code;

    @InjectView(id = R.id.complaints_content)
    private TextView complaintsContent;

    @InjectView(id = R.id.product_image)
    private ImageView product_image;

    @InjectView(id = R.id.save)
    private Button saveComplaints;

    private DownlineOrderManageVO info;

    private final int cropWidth = 400;
    private final int cropHeight = 400;
    /**
     * Passed as the picker's multi-select limit; the picker itself is opened in single-select
     * mode.
     */
    private final int maxSize = 0;
    /**
     * Holds the last picker result and is passed to setSelected, so the picker reopens with the
     * previous choice. saveFile2Cloud refuses to upload while it is empty.
     */
    private ArrayList<PhotoInfo> mPhotoList = new ArrayList<PhotoInfo>();
    /**
     * Handed to openGallerySingle and echoed back to the result callback, which ignores it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private FunctionConfig functionConfig;
    private String imgUrl;
    /**
     * File of the first chosen photo. Its getName() is the key used to find the uploaded URL in
     * the server response.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_order_appeal);
    }

    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {
        saveComplaints.setOnClickListener(this);
        product_image.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.product_image:
                openGallerySingle();
                break;
            case R.id.save:
                setInfo();
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单投诉");

        // The extra must be present. The cast result is dereferenced on the next line, and both
        // the upload and the save later write into this same object.
        info = (DownlineOrderManageVO) getIntent().getSerializableExtra("orderInfo");

        code.setText(info.getCode());
    }

    private void openGallerySingle() {
        // If either permission is not yet held when it is checked just after the request, the
        // method returns without opening the picker, and a later tap tries again.
        String[] permissions = new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AppManager.askPermissions(getActivity(), permissions);
        if (!AppManager.havePermission(getActivity(),Manifest.permission.CAMERA)||
                !AppManager.havePermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;

        ThemeConfig theme = ThemeConfig.TEAL;
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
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
        // The same built config is given both to the global CoreConfig and to openGallerySingle.
        functionConfig = functionConfigBuilder.build();

        GlideImageLoader imageLoader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        // GalleryFinal is initialised again on every tap, with this activity as context, before
        // the picker opens.
        GalleryFinal.init(coreConfig);

        GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result leaves the previous selection and preview untouched. Otherwise the
            // list is replaced and only its first photo is shown and uploaded.
            if (resultList != null) {
                mPhotoList.clear();
                mPhotoList.addAll(resultList);
                if (0 < mPhotoList.size()) {
                    String path = mPhotoList.get(0).getPhotoPath();
                    imageFile = new File(path);
                    product_image.setImageURI(Uri.fromFile(imageFile));
                   saveFile2Cloud(imageFile);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(DownlineOrderAppealActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    //保存图片
    private void saveFile2Cloud(File imageFile) {
        // The guard checks mPhotoList rather than the argument, so an upload needs a non-empty
        // picker result.
        if (0 == mPhotoList.size()) {
            return;
        }
        List<String> files = new ArrayList<String>(1);
        files.add(imageFile.getAbsolutePath());
        // The request carries no form parameters; the single absolute path travels in the files
        // list passed near the end of the call.
        String url = "/file/uploadMultipleFile";
        Map<String, Object> params = new HashMap<String, Object>();
        NetTool.getInstance().request(HashMap.class, url,params,new NetToolCallBackWithPreDeal<HashMap>(DownlineOrderAppealActivity.this) {
            @Override
            public void success(ConnResult<HashMap> result, NetTool.NetAsyncTask asyncTask) {
                HashMap obj = result.getObj();
                // The response object is a map keyed by uploaded file name. For example, uploading
                // ".../IMG_1.jpg" reads obj.get("IMG_1.jpg").
                imgUrl = obj.get(imageFile.getName()).toString();
                // Stored on info so that the later saveContent call sends the photo URL with the
                // complaint.
                info.setAppealPhoto(imgUrl);
            }

            @Override
            public void fail(ConnResult<HashMap> result, NetTool.NetAsyncTask asyncTask) {

            }
        }, null,null,files, HttpUtil.HsltHttpRequestMethod.POST);

    }

    private void setInfo() {
        String content = complaintsContent.getText().toString();

        // A blank description stops here with a toast, and nothing is sent.
        if (StringUtils.isNull(content)) {
            CommonToast.commonToast(this, "请输入申诉描述");
            return;
        }
        info.setAppealDetails(content);
        saveContent();
    }

    private void saveContent(){
        Map<String, Object> params = new HashMap<String, Object>();
        // The JSON content type is set on the HttpUtil instance before the request that posts info
        // under the "body" key.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", info);
        NetTool.getInstance().request(String.class,"/kehuOrder",params, new NetToolCallBackWithPreDeal<String>(DownlineOrderAppealActivity.this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask asyncTask) {
                CommonToast.commonToast(DownlineOrderAppealActivity.this, result.getMsg());
                // On success the server's message is shown and the screen closes; the order list
                // reloads whenever it gets an activity result back.
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask asyncTask) {
                CommonToast.commonToast(DownlineOrderAppealActivity.this, result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.POST);
    }
}
