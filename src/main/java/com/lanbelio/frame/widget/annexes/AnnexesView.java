/*
 * Compound view that wraps a GridView backed by an AnnexesAdapter over an attachment list and
 * starts in edit mode. setFileList replaces the list, drops entries without a path, fills in
 * missing names and type codes, and passes the list to the adapter. uploadFiles posts every path
 * through NetTool to the multi-file upload endpoint. The static upLoadFile builds its own OkHttp
 * multipart request carrying the stored token.
 */
package com.lanbelio.frame.widget.annexes;

import com.lanbelio.frame.network.UrlUtil;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.util.FileTypeUtil;
import com.lanbelio.model.common.FileUploadResult;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.suyuan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 功能模块：附件管理控件
 *
 */
public class AnnexesView extends LinearLayout {
    GridView gridView;
    private List<SystemFile> fileList;
    private AnnexesAdapter adapter;

    private boolean isWebChat;
    public AnnexesView(Context context) {
        super(context);
        init();
    }

    public AnnexesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnnexesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and then added as this layout's only child.
        View view = inflater.inflate(R.layout.zone_annexes_main, null);
        addView(view);

        gridView = (GridView)view.findViewById(R.id.grid);

        // The adapter is built over this list, and getFileList returns it until setFileList swaps
        // it out.
        fileList = new ArrayList<>();
        adapter = new AnnexesAdapter(getContext(), fileList);
        gridView.setAdapter(adapter);
        // Edit mode is on by default, so a fresh view shows the add cell.
        adapter.setEdit(true);
    }

    public List<SystemFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<SystemFile> fileList) {
        // A null argument leaves the current list in place.
        if(fileList==null) return;
        this.fileList = fileList;
        // Path-less entries are gathered and removed after the loop, because removing during the
        // for-each would throw ConcurrentModificationException.
        List<SystemFile> invalidList = new ArrayList<>();
        for(SystemFile sf : fileList) {
            if(sf.getFilePath() == null) invalidList.add(sf);
            else {
                if(sf.getFileName() == null) sf.setFileName(FileTypeUtil.getFileName(sf.getFilePath()));
                FileTypeUtil.MediaFileType mediaFileType = FileTypeUtil.getFileType(sf.getFileName());
                // A type code is inferred only when none is set and the name maps to a known media
                // type. Unmatched categories get 4, and the others map as image 1, video 2, audio
                // 3, word 5, excel 6, ppt 7 and pdf 8.
                if(sf.getFileType() == null && mediaFileType != null) {
                    sf.setFileType(4);
                    if(FileTypeUtil.isAudioFileType(mediaFileType.fileType))
                        sf.setFileType(3);
                    else if(FileTypeUtil.isVideoFileType(mediaFileType.fileType))
                        sf.setFileType(2);
                    else if(FileTypeUtil.isImageFileType(mediaFileType.fileType))
                        sf.setFileType(1);
                    else if(FileTypeUtil.isWordFileType(mediaFileType.fileType))
                        sf.setFileType(5);
                    else if(FileTypeUtil.isPdfFileType(mediaFileType.fileType))
                        sf.setFileType(8);
                    else if(FileTypeUtil.isPPTFileType(mediaFileType.fileType))
                        sf.setFileType(7);
                    else if(FileTypeUtil.isExcelFileType(mediaFileType.fileType))
                        sf.setFileType(6);
                }
            }
        }
        fileList.removeAll(invalidList);

        adapter.setList(this.fileList);

        // The column count is adjusted only for web chat in view mode: one file gets 2 columns and
        // any other count gets 3.
        if(isWebChat && !isEdit()) {
            if(fileList.size()==1) {
                gridView.setNumColumns(2);
            } else {
                gridView.setNumColumns(3);
            }
        }
    }

    public boolean isEdit() {
        return adapter.isEdit();
    }

    public void setEdit(boolean isEdit) {
        adapter.setEdit(isEdit);
    }

    public void setListener(View.OnLongClickListener listener) {
        adapter.setListener(listener);
    }

    public void uploadFiles(NetToolCallBackWithPreDeal<FileUploadResult> callback) {
        // An empty list sends nothing, and the callback is not invoked.
        if(fileList.size()==0) return;

        List<String> files = new ArrayList<>();
        for(SystemFile sf : fileList) files.add(sf.getFilePath());
        NetTool.getInstance().request(FileUploadResult.class, "/file/uploadMultipleFiles", null, callback, null, null, files, HttpUtil.HsltHttpRequestMethod.POST);
    }

    public boolean hadFile() {
        return fileList.size()>0;
    }

    public boolean isWebChat() {
        return isWebChat;
    }

    public void setWebChat(boolean webChat) {
        isWebChat = webChat;
    }

    /**
     * 创建请求的RequestBody
     * @param files 图片集合地址
     */
    private static RequestBody getRequestBody(List<String> files) {
        //创建一个请求体，需要创建MultipartBody
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        //遍历图片路径集合创建RequestBody
        for (int i = 0; i < files.size(); i++) {
            // Each path becomes a form part named "image" that carries the file's own name.
            File file = new File(files.get(i));
            String fileExName = FileTypeUtil.getExtraName(file.getName());
            String mimeType = FileTypeUtil.getMimeType(fileExName);
            // An extension with no known MIME type gives a null media type.
            MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);

            //设置表单类型，并将文件放入请求体
            requestBody.setType(MultipartBody.FORM)
                    .addFormDataPart("image", file.getName(), RequestBody.create(mediaType, file));
        }
        return requestBody.build();
    }

    /**
     * 创建请求Request
     * @param files 图片集合地址
     */
    private static Request getRequest(List<String> files) {
        Request.Builder request = new Request.Builder();
        //添加请求数据
        RequestBody requestBody = getRequestBody(files);
        // The token header comes from the app's stored preferences at the moment the request is
        // built.
        request.url(UrlUtil.ROOT_URL + "/file/uploadMultipleFiles").post(requestBody).addHeader("token", WorkApplication.getmSpUtil().getToken());
        return request.build();
    }

    /**
     * 上传文件
     *
     * @param files    图片集合地址
     * @param callback 回调对象，在该对象里面进行成功和失败的回调处理
     */
    public static void upLoadFile(List<String> files, Callback callback) {
        //初始化OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs asynchronously, and OkHttp calls the callback on a background thread, not
        // the UI thread.
        Call call = okHttpClient.newCall(getRequest(files));
        call.enqueue(callback);
    }
}
