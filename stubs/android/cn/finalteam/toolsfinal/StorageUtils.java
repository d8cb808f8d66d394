package cn.finalteam.toolsfinal;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for toolsfinal's StorageUtils: the app's cache directory, on external storage when it
 * is mounted, else in internal storage.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }
}
