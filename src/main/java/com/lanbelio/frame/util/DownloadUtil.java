/*
 * Queues a file download with the system DownloadManager and reports its state to an optional
 * listener. download() saves the file under defaultCache, named by the MD5 of the URL plus the
 * extension. It enqueues the request, keeps the returned task id and registers a content observer
 * on the downloads provider. Each change notification runs checkDownloadStatus, which queries that
 * id and posts the matching listener callback to the main thread. The DownloadManager reference is
 * static and shared, while the task id and listener belong to each instance made by
 * createInstance().
 */
package com.lanbelio.frame.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.webkit.MimeTypeMap;

import cn.finalteam.toolsfinal.StorageUtils;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.utils.Md5Utils;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class DownloadUtil {
    /**
     * Scale factor that turns the downloaded fraction into a whole percent for onRunning.
     */
    private static final int ONE_HUNDERD = 100;
    /**
     * Public and mutable. download() saves under this directory, but getDownloadFileCachePath and
     * fileIsExist use the fixed /DCIM/Camera, so changing this field makes them look somewhere
     * other than where the file was saved.
     */
    public String defaultCache = "/DCIM/Camera";
    private long taskId;
    private static volatile DownloadManager downloadManager;
    private OnDownloadListener onDownloadListener;
    /**
     * Bound to the main looper, so onChange, the status query and the listener calls all happen on
     * the main thread.
     */
    private ContentObserver downloadObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            checkDownloadStatus();
        }
    };

    private DownloadUtil() {

    }

    public static DownloadUtil createInstance() {
        return new DownloadUtil();
    }

    /**
     * Returns the app cache directory from StorageUtils, which is a different place from the
     * directory download() writes to.
     */
    public static String getDownloadFileCacheDir() {
        return StorageUtils.getCacheDirectory(WorkApplication.getInstance()).getAbsolutePath();
    }

    public static String getDownloadFileCachePath(@NonNull String url, String extension) {
        // Example: for a URL whose MD5 is abc123 and extension "pdf" this gives
        // "<external storage>/DCIM/Camera/abc123.pdf". This is the same file download() writes for
        // that URL and extension.
        return Environment.getExternalStorageDirectory() + "/DCIM/Camera" + "/" + Md5Utils.string2MD5(url) + "." + extension;

    }

    /**
     * Checks only the fixed DCIM/Camera path for this URL and extension; DownloadManager is not
     * consulted.
     */
    public static boolean fileIsExist(String url, String extension) {
        return new File(getDownloadFileCachePath(url, extension)).exists();
    }

    /**
     * 使用应用名作为标题，并只携带token请求头下载
     */
    public long download(@NonNull String url, Map<String, String> headers, boolean notification, String extension) {
        Context context = WorkApplication.getInstance();
        Map<String, String> map = new HashMap<>();
        // The token comes from the model held by the preference helper. The caller's headers map
        // is not used; only this new map is sent.
        map.put("token", WorkApplication.getmSpUtil().getModel().getToken());
        return download(context.getResources().getString(R.string.app_name), url, map, notification, extension);
    }

    /**
     * A null headers map sends the request with no extra headers.
     */
    public long download(@NonNull String title, @NonNull String url, Map<String, String> headers, boolean notification, String extension) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addRequestHeader(entry.getKey(), entry.getValue());
            }
        }
        request.setAllowedOverRoaming(true);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        request.setMimeType(mimeType);
        request.setTitle(title);
        // Example: a URL whose MD5 is f00d with extension apk gives f00d.apk, used both as the
        // notification description and, below, as the file name under defaultCache.
        String name = Md5Utils.string2MD5(url) + "." + extension;
        request.setDescription(name);
        request.setNotificationVisibility(notification ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalPublicDir(defaultCache, Md5Utils.string2MD5(url) + "." + extension);
        // Fetched on every call and written to the static field, which stop() and
        // checkDownloadStatus read in every DownloadUtil instance.
        downloadManager = (DownloadManager) WorkApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // Overwrites taskId, so calling download() twice on one instance leaves only the second
        // task tracked by stop() and the status checks.
        taskId = downloadManager.enqueue(request);
        // A new registration is made on each call. It is unregistered by stop() or when a success
        // or failure status reaches a listener.
        WorkApplication.getInstance().getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, downloadObserver);
        return taskId;
    }


    /**
     * After onSuccess or onFailed the observer is unregistered, so no further change notifications
     * reach that instance.
     */
    public interface OnDownloadListener {
        public void onSuccess(DownloadUtil downloadUtil, String filepath);

        public void onFailed(DownloadUtil downloadUtil);

        public void onPaused(DownloadUtil downloadUtil);

        public void onPending(DownloadUtil downloadUtil);

        public void onRunning(DownloadUtil downloadUtil, int progress);
    }

    /**
     * DownloadManager.remove cancels the task and deletes any downloaded file; unregistering then
     * stops change notifications for this instance.
     */
    public void stop() {
        if (downloadManager != null) {
            downloadManager.remove(taskId);
        }
        WorkApplication.getInstance().getContentResolver().unregisterContentObserver(downloadObserver);
    }

    /**
     * With no listener set, it returns before querying, but the observer stays registered, so a
     * listener set later still receives reports on later changes.
     */
    private void checkDownloadStatus() {
        if (null == onDownloadListener) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        // The observer fires for changes to any download, so the query narrows the result to this
        // instance's task id.
        query.setFilterById(taskId);
        Cursor cursor = downloadManager.query(query);
        // No row, for example after stop() removed the task, means no callback is made.
        if (cursor.moveToFirst()) {
            // The columns are copied into final locals now, because the cursor is closed right
            // after the post and the Runnable runs later.
            final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            final String filepath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            final long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            final long bytesSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            final DownloadUtil instance = this;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            onDownloadListener.onPaused(instance);
                            break;
                        case DownloadManager.STATUS_PENDING:
                            onDownloadListener.onPending(instance);
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            // Total size is -1 until it is known, so no progress is reported while
                            // it is unknown.
                            if (totalSize > 0) {
                                // Example: 2500 of 10000 bytes gives 2500*100/10000 = 25. The
                                // product is computed as a long, so large files do not overflow.
                                int progress = (int) ((bytesSoFar * ONE_HUNDERD) / totalSize);
                                onDownloadListener.onRunning(instance, progress);
                            }
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            onDownloadListener.onSuccess(instance, filepath);
                            WorkApplication.getInstance().getContentResolver().unregisterContentObserver(downloadObserver);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            onDownloadListener.onFailed(instance);
                            WorkApplication.getInstance().getContentResolver().unregisterContentObserver(downloadObserver);
                            break;
                    }
                }
            });

        }
        cursor.close();
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }


}
