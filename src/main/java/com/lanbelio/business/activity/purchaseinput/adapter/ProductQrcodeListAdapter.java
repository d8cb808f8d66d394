/*
 * Shows each product format's name and QR code image, and lets the user save that image as a jpg.
 * The image is loaded through Universal Image Loader from the global image base URL plus the
 * item's picture path. The save button stops early in two cases: when DownloadUtil reports the
 * file already exists, and while a DownloadUtil for the same URL is held in downloadUtilMap. An
 * entry is added once download has been called without throwing, and the success or failure
 * callback removes it, so the map tracks unfinished downloads across all rows.
 */
package com.lanbelio.business.activity.purchaseinput.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.modelVO.inoutmanage.ProductFormatVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductQrcodeListAdapter extends BaseAdapter {
	private Context context;
	private List<ProductFormatVO> list;

	public ProductQrcodeListAdapter(Context context, List<ProductFormatVO> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list returns null instead of indexing into it.
		if (list != null && list.size() > 0) {
			return list.get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.product_qrcode_item, null);
			holder.qrcodePic = convertView.findViewById(R.id.qrcode_pic);
			holder.productName = convertView.findViewById(R.id.product_name);
			holder.dowad = convertView.findViewById(R.id.save_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ProductFormatVO info = list.get(position);

		// 设置名称
		holder.productName.setText(info.getFormatName());
		// 设置二维码图片
		ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + info.getQrPic(), holder.qrcodePic);

		holder.dowad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The map is created lazily on the first save tap and then shared by every row's
				// button.
				if (downloadUtilMap == null) {
					downloadUtilMap = new HashMap<>();
				}
				// The same full URL serves as the map key, the existence check and the download
				// source.
				String Url = WorkApplication.getGlobalImageurl() + info.getQrPic();

				// 判断是否存在图片
				if (DownloadUtil.fileIsExist(Url, "jpg")) {
					CommonToast.commonToast(context, "该图片已存在，请查看相册");
					return;
				}

				DownloadUtil downloadUtil = downloadUtilMap.get(Url);
				if (downloadUtil != null) {
					CommonToast.commonToast(context, "正在下载,请稍候");
					return;
				}

				if (DownloadUtil.fileIsExist(Url, "jpg")) {
					CommonToast.commonToast(context, "该图片已存在，请查看相册");
					return;
				}

				// Only the success and failure callbacks act: both clear the map entry so the
				// image can be requested again, and success also shows a toast.
				downloadUtil = DownloadUtil.createInstance();
				downloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
					@Override
					public void onRunning(DownloadUtil pendingUtil, int percent) {

					}

					@Override
					public void onPaused(DownloadUtil pausedUtil) {

					}

					@Override
					public void onSuccess(DownloadUtil finishedUtil, String url) {
						downloadUtilMap.remove(Url);
						CommonToast.commonToast(context, "保存成功！");
					}

					@Override
					public void onPending(DownloadUtil pendingUtil) {

					}

					@Override
					public void onFailed(DownloadUtil pendingUtil) {
						downloadUtilMap.remove(Url);
					}
				});
				try {
					// The entry is stored only after download returns; if it throws, nothing is
					// stored and the exception is only printed, so a later tap tries again.
					downloadUtil.download(Url, null, true, "jpg");
					downloadUtilMap.put(Url, downloadUtil);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

	/**
	 * Keyed by image URL; values are downloads started from this adapter that have not yet
	 * reported success or failure.
	 */
	private Map<String, DownloadUtil> downloadUtilMap;

	class ViewHolder {
		ImageView qrcodePic;
		TextView productName;
		TextView dowad;
	}

}
