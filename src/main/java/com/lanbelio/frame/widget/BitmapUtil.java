package com.lanbelio.frame.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

public class BitmapUtil {
    /**
     * 计算SampleSize
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // original height and width of the bitmap
        // 原始图片的宽高
        int height = options.outHeight;
        int width = options.outWidth;

        // initial sample size
        int inSampleSize = 1;

        // find out the correct sample size
        if (height > reqHeight || width > reqWidth) {
            // Example: 3000x4000 with a 400x400 request gives round(7.5)=8 and round(10)=10. The
            // smaller value, 8, keeps both sides at or above the request. The decoder applies
            // powers of two.
            int heightRadio = Math.round(height * 1.0f / reqHeight);
            int widthRadio = Math.round(width * 1.0f / reqWidth);

            inSampleSize = heightRadio < widthRadio ? heightRadio : widthRadio;
        }
        return inSampleSize;
    }

    /**
     * 根据sampleSize从SD卡读取压缩后的图片
     *
     * @param path         在SDCard中的路径
     * @param reqWidth     图片宽度
     * @param reqHeight    图片长度
     */
    public static Bitmap decodeSampleFromSD(String path, int reqWidth,
                                            int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        // 使用设定好的属性将图片读入到内存
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds
        // If set to true, the decoder will return null (no bitmap), but the out...
        // fields will still be set, allowing the caller to query the bitmap without having to allocate the memory for its pixels.
        // 如果设定为true的话,解析器就不会返回请求解析的Bitmap,但是可以获取到Bitmap的宽高等信息
        options.inJustDecodeBounds = true;
        // Returns no bitmap and only fills outWidth and outHeight, which the sample size needs. An
        // unreadable file leaves them at -1, which yields a sample size of 1.
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        // 计算SampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // Decode bitmap with inSampleSize set
        // 再次设置并且读入图片
        options.inJustDecodeBounds = false;
        // 设置为false之后,会返回一个Bitmap,此Bitmap被压缩为inSampleSize大小
        options.inDither = false;
        // Four bytes per pixel, so the sample size is what keeps memory down.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // return bmp
        return BitmapFactory.decodeFile(path, options);
    }

    /***
     * 根据视频地址获取缩略图
     *
     * @param videoPath     视频路径
     * @param width         缩略图的宽
     * @param height        缩略图的高
     * @param kind          缩略图类型，如 MediaStore.Images.Thumbnails.MINI_KIND 或
     *                      MediaStore.Images.Thumbnails.MICRO_KIND
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame once it has been scaled.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}
