/*
 * Lets the user pick one photo from the gallery or camera, shows it in an ImageView, compresses it
 * with Luban and uploads it. Control runs from the permission check through GalleryFinal's result
 * callback into Luban's compress listener. Its success or error branch posts the compressed or the
 * original file to /file/uploadMultipleFile. The returned file URL goes into WorkApplication's
 * shared url, which is cleared at the start and set only in an upload success callback.
 */
package com.lanbelio.frame.util;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadPic {
    /**
     * Returns null when camera and storage permission are not both held. Otherwise it returns the
     * shared WorkApplication URL as read just after the gallery is opened; this photo's URL is
     * written there by the upload callback.
     */
    public static String openGallerySingle(final Activity atv, final ImageView imageView){
        // Clears the shared URL so a value from an earlier upload is not left in place if this
        // pick fails or is cancelled.
        WorkApplication.getInstance().setUrl(null);
        // Handed to setSelected as the already-chosen list, then refilled with the picked photos
        // in the success callback.
        final ArrayList<PhotoInfo> mPhotoList = new ArrayList<>();
        // Permissions are requested and then checked at once. If both are not granted at this
        // point, no gallery opens.
        AppManager.askPermissions(atv, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if(AppManager.havePermission(atv,Manifest.permission.CAMERA)&&AppManager.havePermission(atv,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ThemeConfig theme = ThemeConfig.TEAL;
            // Single pick with camera, preview, editing, rotation and an optional 400 by 400
            // square crop. Crop and rotate write new files instead of replacing the source.
            FunctionConfig functionConfig = new FunctionConfig.Builder()
                    .setEnableCamera(true)
                    .setEnablePreview(true)
                    .setMutiSelectMaxSize(0)
                    .setEnableEdit(true)
                    .setEnableCrop(true)
                    .setCropReplaceSource(false)
                    .setCropSquare(true)
                    .setForceCrop(false)
                    .setForceCropEdit(false)
                    .setEnableRotate(true)
                    .setRotateReplaceSource(false)
                    .setCropWidth(400)
                    .setCropHeight(400)
                    .setSelected(mPhotoList)//添加过滤集合
                    .build();
            //配置imageloader
            GlideImageLoader imageloader = new GlideImageLoader();
            CoreConfig coreConfig = new CoreConfig.Builder(atv, imageloader, theme)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .setNoAnimcation(true)
                    .build();
            // GalleryFinal is set up again on each call, so this activity and this config are the
            // ones used.
            GalleryFinal.init(coreConfig);
            // 1001 is the request code handed back to both callbacks; neither one checks it.
            GalleryFinal.openGallerySingle(
                    1001,functionConfig,
                    new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Only the first photo is used. A null or empty result does nothing,
                            // so the URL stays null.
                            if(resultList != null){
                                mPhotoList.clear();
                                mPhotoList.addAll(resultList);
                                if (mPhotoList.size() > 0) {
                                    final File sourceFile = new File(mPhotoList.get(0).getPhotoPath());
                                    final File[] targetFile = { null };
                                    // Compressed output goes to Luban/image under external
                                    // storage. 100 is the ignoreBy size threshold passed to Luban.
                                    String path= Environment.getExternalStorageDirectory()+ "/Luban/image/";
                                    targetFile[0] = new File(path);
                                    Luban.with(atv)
                                            .load(sourceFile)
                                            .ignoreBy(100)
                                            .setTargetDir(path)
                                            .setCompressListener(new OnCompressListener() {
                                                // Shows the original photo at once while compression
                                                // runs.
                                                @Override
                                                public void onStart() {
                                                    //开始压缩
                                                    imageView.setImageURI(Uri.fromFile(sourceFile));
                                                }

                                                @Override
                                                public void onSuccess(final File file) {
                                                    // Replaces the preview with the compressed file and
                                                    // uploads that file. params stays empty because the
                                                    // file travels in picPaths.
                                                    imageView.setImageURI(Uri.fromFile(file));
                                                    List<String> picPaths = new ArrayList<>(1);
                                                    picPaths.add(file.getAbsolutePath());
                                                    HashMap<String, Object> params = new HashMap<String, Object>();
                                                    NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", params,
                                                            new NetToolCallBackWithPreDeal<HashMap>(atv) {
                                                                @Override
                                                                public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask netAsyncTask) {
                                                                    HashMap hashMap = connResult.getObj();
                                                                    // Expects the response map to be keyed by the name of
                                                                    // the file that was sent, here the compressed file.
                                                                    WorkApplication.getInstance().setUrl(hashMap.get(file.getName()).toString());
                                                                }

                                                                // Upload failures are ignored, so the URL keeps the
                                                                // null set at the start.
                                                                @Override
                                                                public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask netAsyncTask) {
                                                                }
                                                            }, null, null, picPaths, HttpUtil.HsltHttpRequestMethod.POST);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // If compression fails, the original file is shown
                                                    // and uploaded the same way. Its URL is looked up
                                                    // under the original file's name.
                                                    imageView.setImageURI(Uri.fromFile(sourceFile));
                                                    //当压缩过程出现问题时调用
                                                    List<String> picPaths = new ArrayList<>(1);
                                                    picPaths.add(sourceFile.getAbsolutePath());
                                                    HashMap<String, Object> params = new HashMap<String, Object>();
                                                    NetTool.getInstance().request(HashMap.class, "/file/uploadMultipleFile", params,
                                                            new NetToolCallBackWithPreDeal<HashMap>(atv) {
                                                                @Override
                                                                public void success(ConnResult<HashMap> connResult, NetTool.NetAsyncTask netAsyncTask) {
                                                                    HashMap hashMap = connResult.getObj();
                                                                    WorkApplication.getInstance().setUrl(hashMap.get(sourceFile.getName()).toString());
                                                                }

                                                                @Override
                                                                public void fail(ConnResult<HashMap> connResult, NetTool.NetAsyncTask netAsyncTask) {
                                                                }
                                                            }, null, null, picPaths, HttpUtil.HsltHttpRequestMethod.POST);
                                                }


                                            }).launch();    //启动压缩
                                }
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            // Picker errors are shown as a short toast, and the URL stays null.
                            Toast.makeText(atv, errorMsg, Toast.LENGTH_SHORT).show();

                        }
                    });

            return WorkApplication.getInstance().getUrl();
        }
        return null;


    }


}
