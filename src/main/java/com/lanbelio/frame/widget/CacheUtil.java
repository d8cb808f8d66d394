/*
 * Reports and clears the download cache folder named by DownloadUtil. Both entry points act only
 * while external storage is mounted. getTotalCacheSize sums file sizes recursively and formats the
 * total with getFormatSize. clearAllCache deletes the folder depth first.
 */
package com.lanbelio.frame.widget;

import android.content.Context;
import android.os.Environment;

import com.lanbelio.frame.util.DownloadUtil;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    /**
     * Bytes per kilobyte and per each larger step; newScale is the number of decimals shown.
     */
    public static final int spaceUnitNum = 1024;
    public static final int newScale = 2;

    /**
     * 获取缓存大小
     *
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = 0;
        // When storage is not mounted the size stays 0 and the result is "0K".
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize = getFolderSize(getCacheDir(context));
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存
     *
     * @param context
     * @throws Exception
     */
    public static void clearAllCache(Context context) throws Exception {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                && getCacheDir(context).exists()) {
            deleteDir(getCacheDir(context));
        }
    }

    /**
     * 递归的删除目录下的所有文件及子目录下所有文件
     *
     * @param dir - 将要删除的文件目录
     * @return boolean - 文件删除成功返回true，否则false
     */
    private static boolean deleteDir(File dir) throws Exception {
        // Children are deleted before their directory, because File.delete fails on a non-empty
        // directory. The first failure stops the walk and returns false. A plain file skips the
        // loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 递归求取目录文件大小
     *
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing or non-directory path. The exception that
            // follows is caught and printed, and the size gathered so far is returned, so an
            // unreadable folder counts as 0.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFolderSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        // Under 1024 bytes gives "0K". 1536 bytes gives 1.5, shown as "1.50KB", and 5242880 bytes
        // gives "5.00MB". Each unit rounds half up to newScale decimals.
        double kiloByte = size / spaceUnitNum;

        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / spaceUnitNum;
        if (megaByte < 1) {
            // Double.toString keeps the short decimal form, whereas new BigDecimal(double) would
            // carry the exact binary value into rounding.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(newScale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / spaceUnitNum;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(newScale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraByte = gigaByte / spaceUnitNum;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(newScale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = BigDecimal.valueOf(teraByte);
        return result4.setScale(newScale, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
                + "TB";
    }

    /**
     * 获取缓存地址
     *
     * @param context
     * @return
     */
    public static File getCacheDir(Context context) {
        return new File(DownloadUtil.getDownloadFileCacheDir());
    }

}
