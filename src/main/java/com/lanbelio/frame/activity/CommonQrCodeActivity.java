/*
 * Shows an image built from the global image URL plus a relative path and lets the user download
 * it as a jpg. enterIn packs the path, title and a type value into the intent. initView reads them
 * back, sets the title and displays the image, falling back to a placeholder and hiding the
 * download button when the path is empty or display throws. downLoad tracks running downloads in
 * downloadUtilMap keyed by the full URL, so a second tap on the same image only shows a toast, and
 * the download listener removes the key on success or failure.
 */
package com.lanbelio.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CommonQrCodeActivity extends BaseActivity {

	@InjectView(id = R.id.qrc_pic)
	private ImageView qrcPic;

	@InjectView(id = R.id.download_pic)
	private Button download;

	private Long qrctype;
	private String title;
	private String picPath;
	/**
	 * 下载进度条
	 */
	@InjectView(id = R.id.progress)
	private ProgressBar progressBar;
	/**
	 * 保存文件下载实例对象的map集合
	 */
	private Map<String, DownloadUtil> downloadUtilMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_qrcode);
	}

	public static void enterIn(Context createActivity, Long qrctype, String picpath, String title) {
		Intent in = new Intent(createActivity, CommonQrCodeActivity.class);
		in.putExtra("qrctype", qrctype);
		in.putExtra("picpath", picpath);
		in.putExtra("title", title);
		createActivity.startActivity(in);
	}

	@Override
	protected void setOnClickListener() {
		download.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.download_pic:
			downLoad();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		Intent intent = getIntent();
		picPath = intent.getStringExtra("picpath");
		// Becomes 0 when the intent carries no qrctype extra.
		qrctype = intent.getLongExtra("qrctype", 0);
		title = intent.getStringExtra("title");
		showTopTitle(title);
		if (!StringUtils.isNull(picPath)) {
			try {
				ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + picPath, qrcPic);
			} catch (Exception e) {
				e.printStackTrace();
				qrcPic.setImageResource(R.drawable.file_lead);
				download.setVisibility(View.GONE);
			}

		} else {
			qrcPic.setImageResource(R.drawable.file_lead);
			download.setVisibility(View.GONE);
		}
	}

	/**
	 * 文件下载的实现
	 * 
	 */
	protected void downLoad() {
		// 初始化map集合对象
		if (downloadUtilMap == null) {
			// Created lazily on the first download tap and kept for the activity's lifetime, so
			// in-progress entries persist between taps.
			downloadUtilMap = new HashMap<String, DownloadUtil>();
		}
		// The same full URL serves as download source, existence-check name and map key.
		final String filePath = WorkApplication.getGlobalImageurl() + picPath;
		if (DownloadUtil.fileIsExist(filePath, "jpg")) {
			CommonToast.commonToast(this, "该图片已存在，请查看相册");
			return;
		}

		// The bar is shown only when a download for this URL is already tracked; otherwise it
		// stays hidden until onRunning reports progress.
		progressBar.setVisibility(downloadUtilMap.containsKey(filePath) ? View.VISIBLE : View.GONE);

		DownloadUtil downloadUtil = downloadUtilMap.get(filePath);
		if (downloadUtil != null) {
			CommonToast.commonToast(this, "正在下载,请稍候");
			return;
		}

		if (DownloadUtil.fileIsExist(filePath, "jpg")) {
			CommonToast.commonToast(this, "该图片已存在，请查看相册");
			return;
		}

		downloadUtil = DownloadUtil.createInstance();
		// Success and failure both hide the bar and drop the map entry, so a later tap is no
		// longer treated as in progress; pending and paused change nothing.
		downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {

			@Override
			public void onSuccess(DownloadUtil downloadUtil, String path) {
				progressBar.setVisibility(View.GONE);
				downloadUtilMap.remove(filePath);
				CommonToast.commonToast(CommonQrCodeActivity.this, "保存成功！");
			}

			@Override
			public void onRunning(DownloadUtil downloadUtil, int progress) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
			}

			@Override
			public void onPending(DownloadUtil downloadUtil) {
			}

			@Override
			public void onPaused(DownloadUtil downloadUtil) {
			}

			@Override
			public void onFailed(DownloadUtil downloadUtil) {
				progressBar.setVisibility(View.GONE);
				downloadUtilMap.remove(filePath);
			}
		});

		// The entry is added only after download returns normally; if it throws, the stack trace
		// is printed and the URL is not marked as in progress, so the next tap tries again.
		try {
			downloadUtil.download(filePath, null, true, "jpg");
			downloadUtilMap.put(filePath, downloadUtil);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void reload() {

	}
}
