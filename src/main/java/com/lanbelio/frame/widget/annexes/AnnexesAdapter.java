/*
 * Grid adapter for attachments with an edit mode and a view mode. In edit mode it shows the files
 * plus a trailing add cell while fewer than MAX_COUNT are present. Tapping add opens a choice
 * dialog that starts the GalleryFinal gallery or camera. Each picked photo is compressed with
 * Luban, or kept as is if that fails, and appended as type 1. In view mode images load from the
 * global image URL plus the stored path. Other files are fetched through DownloadUtil, and
 * downloadUtilMap holds one running download per URL. setEdit does not refresh the grid, so a mode
 * change needs a later notifyDataSetChanged.
 */
package com.lanbelio.frame.widget.annexes;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.util.FileOpenUtil;
import com.lanbelio.frame.util.FileTypeUtil;
import com.lanbelio.frame.widget.CameraSelectDialog;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.adapter.CommonAdapter;
import com.lanbelio.model.system.SystemFile;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AnnexesAdapter extends CommonAdapter<SystemFile> {
    /**
     * Cap on attachments while editing; it also limits how many photos the gallery may pick at
     * once.
     */
    public static final int MAX_COUNT = 3;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    private final int THUMBNAIL_WIDTH = 200;
    private boolean isEdit;
    private View.OnLongClickListener longClickListener;
    /**
     * Shared by the gallery and camera launches; it appends results to the adapter's list and
     * refreshes the grid.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                for (PhotoInfo photoInfo : resultList) {
                    final SystemFile newfile = new SystemFile();
                    final File realFile = new File(photoInfo.getPhotoPath());
                    // Compression is asynchronous and runs per photo, so entries are added as each
                    // one finishes, not necessarily in pick order; files under ignoreBy's 100 KB
                    // threshold are left uncompressed, and output goes to getPath().
                    Luban.with(context).load(realFile).ignoreBy(100).setTargetDir(getPath()).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File newf) {
                            newfile.setFileName(newf.getName());
                            newfile.setFilePath(newf.getPath());
                            // Type 1 is the image code that AnnexesView also assigns to image
                            // files, so these entries get image previews.
                            newfile.setFileType(1);
                            list.add(newfile);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If compression fails the original photo is attached instead, so a
                            // pick is never lost.
                            newfile.setFileName(realFile.getName());
                            newfile.setFilePath(realFile.getPath());
                            newfile.setFileType(1);
                            list.add(newfile);
                            notifyDataSetChanged();
                        }
                    }).launch();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Nothing was added on failure; the refresh only redraws the current cells.
            notifyDataSetChanged();
        }
    };

    View.OnClickListener addClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Captured when add is tapped: with 1 file present, 3 - 1 = 2 more photos may be
            // chosen in either launch.
            final int maxSize = MAX_COUNT - list.size();
            final CameraSelectDialog cameraSelectDialog = CameraSelectDialog.createInstance(context);
            cameraSelectDialog.show();
            cameraSelectDialog.setOnCameraClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPhotoConfig runs as an argument, so GalleryFinal is reinitialised with
                    // this limit before the gallery opens.
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, getPhotoConfig(maxSize), mOnHanlderResultCallback);
                    cameraSelectDialog.dismiss();
                }
            });
            cameraSelectDialog.setOnVideoClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, getPhotoConfig(maxSize), mOnHanlderResultCallback);
                    cameraSelectDialog.dismiss();
                }
            });
        }
    };

    DisplayImageOptions displayImageOptions = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_200x200);

    @Override
    public int getCount() {
        // Edit mode adds one cell for the add button while under the cap: 2 files give 3 cells,
        // but 3 files give 3 cells and no add button.
        if (isEdit) {
            return super.getCount() < MAX_COUNT ? super.getCount() + 1 : super.getCount();
        } else {
            return super.getCount();
        }
    }

    public AnnexesAdapter(Context context, List<SystemFile> list) {
        super(context, list);
        // Created here because downloadFile uses it in view-mode binding; the field itself is
        // declared further down.
        downloadUtilMap = new HashMap<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call and convertView is ignored, so no listener or
        // image from an earlier binding carries over.
        View itemView = LayoutInflater.from(context).inflate(R.layout.zone_annexes_adapter_item, null);
        ImageView background = (ImageView) itemView.findViewById(R.id.background);
        ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
        ImageButton delete = (ImageButton) itemView.findViewById(R.id.delete);
        View cover = itemView.findViewById(R.id.cover);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress);

        // Defaults for each binding; the branches below hide or show parts from this baseline.
        icon.setVisibility(View.VISIBLE);
        cover.setVisibility(View.GONE);
        name.setVisibility(View.GONE);

        if (isEdit) {
            progress.setVisibility(View.GONE);
            // The last cell is the add button only when under the cap. With 2 files, getCount() is
            // 3 and position 2 is the add cell.
            if (position == getCount() - 1 && super.getCount() < MAX_COUNT) {
                icon.setImageResource(R.drawable.annex_icon_add);
                itemView.setOnClickListener(addClick);
                delete.setVisibility(View.GONE);
                itemView.setBackgroundColor(context.getResources().getColor(R.color.common_gray_light));
            } else {
                final SystemFile file = getList().get(position);
                final String extName = FileTypeUtil.getExtraName(file.getFileName());

                delete.setVisibility(View.VISIBLE);
                name.setText(file.getFileName());
                File f = new File(file.getFilePath());
                // The remote address is the global image URL with the stored path appended.
                final String filePath = WorkApplication.getGlobalImageurl() + file.getFilePath();
                // Only images (type 1) get a preview while editing; other types keep the layout's
                // default icon.
                if (file.getFileType() == 1) {
                    icon.setVisibility(View.GONE);
                    // A freshly picked photo still has a device path and is shown from disk. A
                    // path that is not on the device is treated as a server path and loaded
                    // through the URL.
                    if (f.exists()) {
                        // 本地文件存在则加载本地图片
                        Uri uri = Uri.fromFile(new File(file.getFilePath()));
                        ImageLoader.getInstance().displayImage(uri.toString(), background, displayImageOptions);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FileOpenUtil.openFile(context, FileOpenUtil.getImageFileIntent(file.getFilePath()));
                            }
                        });
                    } else { //否则加载网络图片
                        ImageLoader.getInstance().displayImage(filePath, background, displayImageOptions);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArrayList<String> imageUrls=new ArrayList<String>();
                                imageUrls.add(file.getFilePath());
                                ImageDetailActivity.enterIn(getContext(), imageUrls, 0);
                            }
                        });
                    }
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position this view was bound with, then refreshes so
                        // positions and the add cell are recomputed.
                        getList().remove(position);
                        notifyDataSetChanged();
                    }
                });
            }


        } else {
            // A lone attachment is shown whole with FIT_CENTER; in a grid of several, each cell is
            // cropped to fill.
            if (getCount() == 1) {
                background.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            final SystemFile file = getList().get(position);
            final String extStr = FileTypeUtil.getExtraName(file.getFileName());
            final String filePath = WorkApplication.getGlobalImageurl() + file.getFilePath();
            delete.setVisibility(View.GONE);
            name.setText(file.getFileName());

            if (file.getFileType() != 1) {
                icon.setImageResource(R.drawable.annex_icon_file);
            } else {
                icon.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(filePath, background, displayImageOptions);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> imageUrls=new ArrayList<String>();
                        imageUrls.add(file.getFilePath());
                        ImageDetailActivity.enterIn(getContext(), imageUrls, 0);
                    }
                });
            }

            // Non-image files are checked at bind time (isUserClick false): a cached copy is
            // displayed at once, otherwise a background download starts. A tap later opens the
            // file or reports progress.
            if(file.getFileType()!=1) {
                if (downloadFile(false, filePath, extStr, file.getFileName(), progress, background)) {
                    Uri uri = Uri.fromFile(new File(DownloadUtil.getDownloadFileCachePath(filePath, extStr)));
                    ImageLoader.getInstance().displayImage(uri.toString(), background, displayImageOptions);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadFile(true, filePath, extStr, file.getFileName(), progress, background);
                    }
                });
            }

            // Long clicks are handed to the caller's listener only in view mode.
            itemView.setOnLongClickListener(longClickListener);
        }
        return itemView;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Maps the full file URL to its running downloader. An entry is removed on success, on
     * failure, or when starting throws, so a present key means a download is in progress.
     */
    private Map<String, DownloadUtil> downloadUtilMap;

    /**
     * Returns true only when a cached copy already exists and the tap was not a user click. Every
     * other path returns false: download running, cached file opened on click, or new download
     * started.
     */
    private boolean downloadFile(boolean isUserClick, final String filePath, String extStr, String fileName, final ProgressBar progress, final ImageView imageView) {
        // Checked first so a repeated bind or tap never starts a second download of the same URL.
        DownloadUtil downloader = downloadUtilMap.get(filePath);
        if (downloader != null) {
            if (isUserClick) {
                CommonToast.commonToast(getContext(), "正在下载,请稍候");
            }
            return false;
        }

        // A user tap on a cached file opens it with the extension and name instead of displaying
        // it.
        if (isUserClick && DownloadUtil.fileIsExist(filePath, extStr)) {
            FileOpenUtil.openFile(context, DownloadUtil.getDownloadFileCachePath(filePath, extStr), extStr, fileName);
            return false;
        }

        if (DownloadUtil.fileIsExist(filePath, extStr)) {
            // 0xFFFFFF has a zero alpha byte, so this makes the background transparent behind the
            // shown file.
            imageView.setBackgroundColor(0xFFFFFF);
            return true;
        } else {
            downloader = DownloadUtil.createInstance();
            // Registered before the download starts, so a bind that happens meanwhile sees it as
            // in progress.
            downloadUtilMap.put(filePath, downloader);
            downloader.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {

                @Override
                public void onRunning(DownloadUtil downloadUtil, int percent) {
                    // The percent value from the downloader is used directly as the bar's
                    // progress.
                    progress.setProgress(percent);
                }

                @Override
                public void onSuccess(DownloadUtil downloadUtil, String file) {
                    progress.setVisibility(View.GONE);
                    // Cleared on completion so a later tap opens the cached file instead of
                    // reporting that the file is still downloading.
                    downloadUtilMap.remove(filePath);

                    Uri uri = Uri.fromFile(new File(file));
                    // The finished file is shown from its local path in the view this row was
                    // bound with.
                    ImageLoader.getInstance().displayImage(uri.toString(), imageView, displayImageOptions);
                    imageView.setBackgroundColor(0xFFFFFF);
                }

                @Override
                public void onPaused(DownloadUtil downloadUtil) {

                }

                @Override
                public void onPending(DownloadUtil downloadUtil) {

                }

                @Override
                public void onFailed(DownloadUtil downloadUtil) {
                    progress.setVisibility(View.GONE);
                    downloadUtilMap.remove(filePath);
                }

            });

            // If starting the download throws, the map entry is dropped so a later bind or tap can
            // try again.
            try {
                downloader.download(filePath, null, false, FileTypeUtil.getExtraName(fileName));
            } catch (Exception e) {
                e.printStackTrace();
                downloadUtilMap.remove(filePath);
            }

        }
        return false;
    }

    /**
     * Builds the picker options for maxSize photos and reinitialises GalleryFinal's global
     * configuration with them on every launch.
     */
    private FunctionConfig getPhotoConfig(int maxSize) {
        ThemeConfig theme = ThemeConfig.TEAL;

        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setEnableCamera(true)
                .setMutiSelectMaxSize(maxSize);
        FunctionConfig functionConfig = builder.build();

        CoreConfig coreConfig = new CoreConfig.Builder(getContext(), new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                .setNoAnimcation(true)
                .build();
        // Must run before openGalleryMuti or openCamera; both launches call this method while
        // evaluating their arguments, which keeps that order.
        GalleryFinal.init(coreConfig);

        return functionConfig;
    }

    private String getPath() {
        // Compressed photos go under Luban/image on external storage. The mkdirs result only
        // matters on first creation, and the same path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

}
