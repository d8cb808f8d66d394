/*
 * Demo photo picker built on GalleryFinal. It keeps up to maxSize selected photos in mPhotoList
 * and shows them as tiles in photoLayout, followed by an "add" tile while there is room. Tapping
 * the add tile opens an ActionSheet menu (gallery, camera, crop, edit, clear cache, upload),
 * tapping a photo opens a preview, and a tile's delete icon removes that photo. Picker results
 * come back through mOnHanlderResultCallback, which replaces mPhotoList. After every change
 * initPhotoView rebuilds all tiles from mPhotoList, keeping listPhoto index-aligned with it.
 */
package com.lanbelio.business.activity.demo;

import com.lanbelio.frame.network.UrlUtil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.baoyz.actionsheet.ActionSheet;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DebugLog;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.widget.BitmapUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DemoImagePickerActivity extends BaseActivity {

    /**
     * The request codes are passed to GalleryFinal and come back in the callback's requestCode,
     * but the callback shown here handles every code the same way.
     */
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int REQUEST_CODE_CROP = 1002;
    private final int REQUEST_CODE_EDIT = 1003;
    /**
     * 图片数目限制
     * Max image size
     */
    private final int maxSize = 5;
    /**
     * 裁剪宽高
     * Crop width and height
     */
    private final int cropWidth = 400;
    /**
     * Together with cropWidth and setCropSquare, crops come out 400 by 400.
     */
    private final int cropHeight = 400;

    /**
     * 功能设置对象
     * Function config
     */
    private FunctionConfig functionConfig;
    /**
     * 选中的图片集合
     * Selected list
     */
    private ArrayList<PhotoInfo> mPhotoList;

    /**
     * Toast text for when the fixed crop or edit file path does not exist.
     */
    private final String ERRORPHOTO = "图片不存在";

    @InjectView(id = R.id.photo_layout)
    private LinearLayout photoLayout;

    /**
     * Decoded thumbnails at the same indexes as mPhotoList, plus one extra add-tile bitmap at the
     * end whenever there are fewer than maxSize photos.
     */
    private List<Bitmap> listPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Both lists must exist before initPhotoView, which clears listPhoto and reads mPhotoList.
        mPhotoList = new ArrayList<>();
        // Fresco is initialized with ARGB_8888 bitmaps before any tiles are built.
        initFresco();
        listPhoto = new ArrayList<>();
        initPhotoView();
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void reload() {

    }

    //---------------------------------GF--------------------------------------------
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.photo:
                // The tag is the tile's index, set in initPhotoView. With 2 photos, tiles 0 and 1
                // are photos and tile 2 is the add tile.
                int photoIndex = (int) v.getTag();

                //-----------------------------------------------GF----------------------------------------------
                //设置主题
                ThemeConfig theme = ThemeConfig.DARK;

                //配置功能
                FunctionConfig.Builder builder = new FunctionConfig.Builder();
                //此处可以选择开启或关闭一些功能
                builder.setEnableCamera(true) //开启拍照
                        .setEnablePreview(true) //开启预览
                        .setMutiSelectMaxSize(maxSize)
                        .setEnableEdit(true)
                        .setEnableCrop(true)
                        .setCropReplaceSource(false)
                        .setCropSquare(true)
                        .setForceCrop(true)
                        .setForceCropEdit(true)
                        .setEnableRotate(true)
                        .setRotateReplaceSource(false)
                        .setCropWidth(cropWidth)
                        .setCropHeight(cropHeight)
                        .setSelected(mPhotoList);

                // The config is rebuilt on every tap, so setSelected always carries the current
                // mPhotoList into the picker.
                functionConfig = builder.build();

                //配置imageloader
                GlideImageLoader imageloader = new GlideImageLoader();
                CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .setNoAnimcation(true)
                        .build();
                // GalleryFinal is re-initialized with this config before any gallery, camera,
                // crop, edit or preview call below.
                GalleryFinal.init(coreConfig);

                // Only the add tile has an index equal to the photo count, and it exists only
                // below maxSize. For example, with 2 photos a tap on index 2 opens the menu and a
                // tap on index 0 opens the preview. With 5 photos there is no add tile, so every
                // tap previews.
                if (photoIndex == mPhotoList.size() && maxSize != mPhotoList.size()) {
                    ActionSheet.createBuilder(this, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("从相册选择", "拍照", "裁剪(Crop)", "编辑(Edit)", "清除缓存", "上传图片")
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                // These values follow the order of the button titles above:
                                // position 0 is the album, and so on through position 5 for
                                // upload.
                                private static final int PHOTOALBUM = 0;
                                private static final int TAKEPHOTO = 1;
                                private static final int CROP = 2;
                                private static final int EDIT = 3;
                                private static final int CLEARCACHE = 4;
                                private static final int UPLOADERPHOTO = 5;
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    switch (index) {
                                        case PHOTOALBUM:
                                            // Multi-select from the gallery, capped by maxSize
                                            // through functionConfig. The selection arrives in
                                            // mOnHanlderResultCallback.
                                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY,
                                                    functionConfig, mOnHanlderResultCallback);
                                            break;
                                        case TAKEPHOTO:
                                            GalleryFinal.openCamera(REQUEST_CODE_CAMERA,
                                                    functionConfig, mOnHanlderResultCallback);
                                            break;
                                        case CROP:
                                            // The crop works on one fixed file path. If that file
                                            // is absent, ERRORPHOTO is shown and nothing opens.
                                            String cropImagePath = "/storage/emulated/0/Tencent/QQfile_recv/QQ截图20170316151451.png";
                                            File file = new File(cropImagePath);
                                            if (file.exists()) {
                                                GalleryFinal.openCrop(REQUEST_CODE_CROP,
                                                        functionConfig, cropImagePath,
                                                        mOnHanlderResultCallback);
                                            } else {
                                                Toast.makeText(DemoImagePickerActivity.this,
                                                        ERRORPHOTO, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        case EDIT:
                                            String editImagePath =
                                                    "/storage/emulated/0/Tencent/QQfile_recv/QQ截图20170316151451.png";
                                            File editFile = new File(editImagePath);
                                            // Like crop, editing runs only when the fixed file
                                            // exists, and otherwise shows ERRORPHOTO.
                                            if (editFile.exists()) {
                                                GalleryFinal.openEdit(REQUEST_CODE_EDIT,
                                                        functionConfig, editImagePath,
                                                        mOnHanlderResultCallback);

                                            } else {
                                                Toast.makeText(DemoImagePickerActivity.this,
                                                        ERRORPHOTO, Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        case CLEARCACHE:
                                            // Deletes GalleryFinal's cached files and confirms
                                            // with a toast. The selected list and the tiles are
                                            // not changed.
                                            GalleryFinal.cleanCacheFile();
                                            Toast.makeText(DemoImagePickerActivity.this, "清理成功(Clear success)", Toast.LENGTH_SHORT).show();
                                            break;
                                        case UPLOADERPHOTO:
                                            // With no photos selected, upload does nothing and
                                            // shows no message.
                                            if (mPhotoList.size() == 0) {
                                                return;
                                            }
                                            // Collects the selected files' paths in tile order.
                                            List<String> photoList = new ArrayList<>();
                                            for (int i = 0; i < mPhotoList.size(); i++) {
                                                photoList.add(mPhotoList.get(i).getPhotoPath());
                                            }


                                            // The upload path below is relative, so the base URL
                                            // is set to UrlUtil.ROOT_URL on NetTool's instance
                                            // just before the request.
                                            NetTool.getInstance().setBaseUrl(UrlUtil.ROOT_URL);

                                            HashMap<String, Object> paramsMap = new HashMap<>();
                                            // paramsMap stays empty. The file paths go to request
                                            // as its last argument, with results parsed by
                                            // JsonParseDemo under the key "uploadPicture".
                                            NetTool.getInstance().request(PhotoInfo.class,
                                                    "/FileUpload/upLoaderFile",
                                                    paramsMap,
                                                    new NetToolCallBackWithPreDeal<PhotoInfo>
                                                            (DemoImagePickerActivity.this) {
                                                        @Override
                                                        public void success(ConnResult<PhotoInfo>
                                                                                connResult,
                                                                            NetTool.NetAsyncTask
                                                                                    netAsyncTask) {
                                                            // String.valueOf keeps the toast working when getObj
                                                            // returns null, which appears as "null".
                                                            CommonToast.commonToast
                                                                    (DemoImagePickerActivity
                                                                                    .this,
                                                                            "请求成功，内容请查看日志" + String
                                                                                    .valueOf
                                                                                            (connResult
                                                                                                    .getObj()));
                                                            DebugLog.e("success",
                                                                    connResult.getMsg());
                                                        }

                                                        @Override
                                                        public void fail(ConnResult<PhotoInfo>
                                                                             connResult,
                                                                         NetTool.NetAsyncTask
                                                                                 netAsyncTask) {
                                                            CommonToast.commonToast
                                                                    (DemoImagePickerActivity.this,
                                                                            "请求失败，内容请查看日志");
                                                            DebugLog.e("fail", connResult.getMsg());
                                                        }
                                                    }, JsonParseDemo.class, "uploadPicture",
                                                    photoList);
                                            break;
                                    }
                                }
                            }).show();
                } else {
                    // Preview opens at the tapped tile's index. If the list is empty, a toast is
                    // shown instead.
                    if (mPhotoList.size() != 0) {
                        GalleryFinal.openGalleryPreview(functionConfig, mPhotoList,
                                (int) v.getTag());
                    } else {
                        CommonToast.commonToast(this, "请求失败,图片为空");
                    }
                }

                break;
            case R.id.image_delete:
                // Delete icons carry the same index tag as their photo tile.
                int deleteIndex = (int) v.getTag();

                if (listPhoto.size() < deleteIndex || mPhotoList.size() < deleteIndex) {
                    return;
                }
                // The same index is removed from both lists so they stay aligned, and
                // initPhotoView then rebuilds every tile and tag from mPhotoList.
                listPhoto.remove(deleteIndex);
                mPhotoList.remove(deleteIndex);
                initPhotoView();
                break;
            default:
                break;
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback =
            new GalleryFinal.OnHanlderResultCallback() {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // A null result changes nothing. Otherwise the returned list replaces the
                    // whole selection rather than being appended to it.
                    if (resultList != null) {
                        mPhotoList.clear();
                        mPhotoList.addAll(resultList);
                        initPhotoView();
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    // Tiles are rebuilt even on failure, and then the picker's error message is
                    // shown.
                    initPhotoView();
                    Toast.makeText(DemoImagePickerActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            };

    private void initFresco() {
        ImagePipelineConfig config =
                ImagePipelineConfig.newBuilder(this).setBitmapsConfig(Bitmap.Config.ARGB_8888)
                        .build();
        Fresco.initialize(this, config);
    }

    /**
     * Rebuilds the strip from scratch. It clears the thumbnails and views, decodes each photo
     * sampled to 300 by 300, appends the add-tile bitmap while under maxSize, and inflates one
     * tile per bitmap. For example, 3 photos give 4 tiles, and only the last one has its delete
     * icon hidden.
     */
    private void initPhotoView() {
        listPhoto.clear();
        photoLayout.removeAllViews();

        if (mPhotoList != null && mPhotoList.size() != 0) {
            for (int i = 0; i < mPhotoList.size(); i++) {
                Bitmap bitmap =
                        BitmapUtil.decodeSampleFromSD(mPhotoList.get(i).getPhotoPath(), 300, 300);
                listPhoto.add(bitmap);
            }
        }
        if (listPhoto != null && listPhoto.size() < maxSize) {
            // This add-tile bitmap is what makes a tile's index able to equal mPhotoList.size() in
            // onSingleClick.
            listPhoto.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_photo));
        }
        for (int i = 0; i < listPhoto.size(); i++) {

            View view =
                    View.inflate(this, R.layout.photo_layout2, null);
            ImageView photoView = (ImageView) view.findViewById(R.id.photo);
            ImageView deleteView = (ImageView) view.findViewById(R.id.image_delete);

            // Below maxSize the last tile is the add tile, so its delete icon is hidden. At 5
            // photos the last tile is a real photo and keeps its delete icon.
            if (i == (listPhoto.size() - 1)) {
                if (maxSize != mPhotoList.size()) {
                    deleteView.setVisibility(View.GONE);
                }
            }
            photoView.setImageBitmap(listPhoto.get(i));
            // Both views carry the index i, which onSingleClick reads to find the photo to preview
            // or delete.
            photoView.setTag(i);
            deleteView.setTag(i);
            // The activity handles both icons through onSingleClick, which tells them apart by
            // view id.
            deleteView.setOnClickListener(this);
            photoView.setOnClickListener(this);
            photoLayout.addView(view);
        }
    }

}
