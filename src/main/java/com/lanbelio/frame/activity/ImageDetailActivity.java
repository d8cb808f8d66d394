/*
 * Shows a swipeable gallery of full-size images whose URLs arrive as an ArrayList extra, opening
 * at a given index. initView creates one GestureImageView per URL, hands the list to the pager
 * adapter, sets the page counter and starts one asynchronous ImageLoader request per URL,
 * prefixing relative paths with the global image URL. When a load completes, the listener rebuilds
 * each full URL the same way and puts the bitmap into every view whose URL matches, so views fill
 * in whatever order loads finish. The page listener keeps the counter in step with swiping.
 */
package com.lanbelio.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.GestureImageView;
import com.lanbelio.frame.activity.adapter.ImageDetailAdapter;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ImageDetailActivity extends BaseActivity {

	public static final String FLAG_IMAGE_URLS = "imageUrls";

	public static final String FLAG_IMAGE_INDEX = "imageIndex";

	private int clickPoint;

	private TextView currentPage;

	/**
	 * Parallel to imageViews: index i of both lists refers to the same picture.
	 */
	private ArrayList<String> imageUrl;

	private ImageDetailAdapter adapter;

	private ViewPager viewPager;

	DisplayImageOptions displayImageOptions;
	
	/**
	 * Filled in initView with exactly one view per URL, in list order.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zone_image_detail_layout);
		displayImageOptions = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080,
				R.drawable.default_loading_img_1080x1080, R.drawable.default_loading_img_1080x1080);
	}

	public static void enterIn(Context context, ArrayList<String> list, int index) {
		Intent intent = new Intent(context, ImageDetailActivity.class);
		intent.putExtra(FLAG_IMAGE_URLS, list);
		intent.putExtra(FLAG_IMAGE_INDEX, index);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		showTopTitle("查看大图");
		showTopBack();
		Intent intent = getIntent();
		// Read back as a Serializable ArrayList; the loops below call size on it, so callers must
		// pass a non-null list.
		imageUrl = (ArrayList<String>) intent.getSerializableExtra(FLAG_IMAGE_URLS);
		clickPoint = intent.getIntExtra(FLAG_IMAGE_INDEX, 0);
		currentPage = (TextView) findViewById(R.id.currentpage);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		adapter = new ImageDetailAdapter();
		viewPager.setAdapter(adapter);
		for (int i = 0; i < imageUrl.size(); i++) {
			GestureImageView gif = new GestureImageView(ImageDetailActivity.this);
			imageViews.add(gif);
		}
		adapter.changData(imageViews);
		// The counter is 1-based: clickPoint + 1 is summed as ints before string concatenation, so
		// index 2 of 5 images shows "3/5".
		currentPage.setText(clickPoint + 1 + "/" + imageViews.size());
		viewPager.setCurrentItem(clickPoint);
		for (int i = 0; i < imageUrl.size(); i++) {
			String url = imageUrl.get(i);
			// Any URL starting with http, including https, is used as is; others are treated as
			// relative to the global image URL.
			if (url.startsWith("http")) {
				ImageLoader.getInstance().loadImage(url, displayImageOptions, lisener);
			} else {
				ImageLoader.getInstance().loadImage(WorkApplication.getGlobalImageurl() + url, displayImageOptions,
						lisener);
			}
		}
		viewpagerListener();
	}

	ImageLoadingListener lisener = new ImageLoadingListener() {
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			
		}
		
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			
		}
		
		@Override
		public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
			for (int i = 0; i < imageUrl.size(); i++) {
				String url = imageUrl.get(i);
				// Must build the URL exactly as initView did, or the match below fails and the
				// view stays empty; duplicate URLs in the list all receive the same bitmap.
				String fullUrl = url.startsWith("http") ? url : WorkApplication.getGlobalImageurl() + url;
				if (imageUri.equals(fullUrl)) {
					imageViews.get(i).setImageBitmap(loadedImage);
				}
			}
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}
	};
	
	/**
	 * viewpager 的监听，滑动页面切换
	 * 
	 */
	private void viewpagerListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Same 1-based format as the initial counter, so position 0 of 3 shows "1/3".
				currentPage.setText(position + 1 + "/" + imageViews.size());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void setOnClickListener() {
	}

	@Override
	public void onSingleClick(View v) {

	}

	@Override
	protected void reload() {

	}

}
