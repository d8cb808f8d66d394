package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StorageUtils;

/**
 * Stand-in for GalleryFinal: picks photos through Android's own pick, capture and edit intents
 * (started by PhotoPickActivity) and hands back their file paths through the callback. Crops are
 * made here with Android's Bitmap; camera shots, copies of picked content and crops are kept in
 * a cache folder that cleanCacheFile empties.
 */
public class GalleryFinal {
    private static CoreConfig coreConfig;
    private static FunctionConfig functionConfig;
    private static int requestCode;
    private static int maxCount;
    private static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.PICK, requestCode, config, 1, null, callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.PICK, requestCode, config, config.mutiSelectMaxSize, null, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.CAPTURE, requestCode, config, 1, null, callback);
    }

    public static void openEdit(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        open(PhotoPickActivity.EDIT, requestCode, config, 1, photoPath, callback);
    }

    public static void openCrop(int requestCode, FunctionConfig config, String photoPath, OnHanlderResultCallback callback) {
        functionConfig = config;
        GalleryFinal.requestCode = requestCode;
        try {
            callback.onHanlderSuccess(requestCode, photos(Collections.singletonList(crop(photoPath))));
        } catch (IOException e) {
            callback.onHanlderFailure(requestCode, "裁剪失败: " + e.getMessage());
        }
    }

    /** Shows the photo at index full screen, until it is tapped. */
    public static void openGalleryPreview(FunctionConfig config, List<PhotoInfo> photos, int index) {
        Context context = coreConfig.context;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setBackgroundColor(coreConfig.themeConfig.backgroundColor);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        coreConfig.imageLoader.displayImage(photos.get(index).getPhotoPath(), view, metrics.widthPixels, metrics.heightPixels);
        dialog.show();
    }

    public static void cleanCacheFile() {
        File[] files = cacheDir(coreConfig.context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        coreConfig.imageLoader.clearMemoryCache();
    }

    private static void open(int mode, int requestCode, FunctionConfig config, int maxCount, String photoPath,
                             OnHanlderResultCallback callback) {
        functionConfig = config;
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.maxCount = maxCount;
        GalleryFinal.callback = callback;
        Context context = coreConfig.context;
        try {
            if (mode == PhotoPickActivity.CAPTURE || (mode == PhotoPickActivity.PICK && config.enableCamera)) {
                photoPath = newCacheFile(context).getPath();
            }
        } catch (IOException e) {
            failed("无法创建照片文件");
            return;
        }
        Intent intent = new Intent(context, PhotoPickActivity.class)
                .putExtra(PhotoPickActivity.EXTRA_MODE, mode)
                .putExtra(PhotoPickActivity.EXTRA_PATH, photoPath)
                .putExtra(PhotoPickActivity.EXTRA_MULTIPLE, maxCount != 1);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean noAnimation() {
        return coreConfig != null && coreConfig.noAnimcation;
    }

    /** The picker's result: at most maxCount paths, a single one cropped when a crop is forced. */
    static void picked(List<String> paths) {
        if (callback == null) {
            return;
        }
        OnHanlderResultCallback target = callback;
        callback = null;
        if (maxCount > 0 && paths.size() > maxCount) {
            paths = paths.subList(0, maxCount);
        }
        try {
            if (functionConfig.enableCrop && functionConfig.forceCrop && paths.size() == 1) {
                paths = Collections.singletonList(crop(paths.get(0)));
            }
            target.onHanlderSuccess(requestCode, photos(paths));
        } catch (IOException e) {
            target.onHanlderFailure(requestCode, "裁剪失败: " + e.getMessage());
        }
    }

    static void failed(String errorMsg) {
        if (callback != null) {
            OnHanlderResultCallback target = callback;
            callback = null;
            target.onHanlderFailure(requestCode, errorMsg);
        }
    }

    static File newCacheFile(Context context) throws IOException {
        File dir = cacheDir(context);
        dir.mkdirs();
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    private static File cacheDir(Context context) {
        return new File(StorageUtils.getCacheDirectory(context), "galleryfinal");
    }

    private static List<PhotoInfo> photos(List<String> paths) {
        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        for (String path : paths) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(path);
            photos.add(photo);
        }
        return photos;
    }

    /**
     * The largest centered part of the photo with the crop's shape (square when asked), scaled to
     * the crop size, written over the source or to a new cache file.
     */
    private static String crop(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int width = functionConfig.cropWidth > 0 ? functionConfig.cropWidth : bounds.outWidth;
        int height = functionConfig.cropHeight > 0 ? functionConfig.cropHeight : bounds.outHeight;
        if (functionConfig.cropSquare) {
            width = height = Math.min(width, height);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        float scale = Math.min(source.getWidth() / (float) width, source.getHeight() / (float) height);
        int partWidth = Math.max(1, Math.round(width * scale));
        int partHeight = Math.max(1, Math.round(height * scale));
        Bitmap part = Bitmap.createBitmap(source, (source.getWidth() - partWidth) / 2, (source.getHeight() - partHeight) / 2,
                partWidth, partHeight);
        Bitmap cropped = Bitmap.createScaledBitmap(part, width, height, true);
        File file = functionConfig.cropReplaceSource ? new File(path) : newCacheFile(coreConfig.context);
        OutputStream out = new FileOutputStream(file);
        try {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getPath();
    }
}
