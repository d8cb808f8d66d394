/*
 * Pages a list of ready-made ImageViews through a ViewPager: instantiateItem attaches the view at
 * a position and returns that same view as the page key, so isViewFromObject needs only equality,
 * and destroyItem detaches it again.
 */
package com.lanbelio.frame.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageDetailAdapter extends PagerAdapter{
	ArrayList<ImageView> views = null;
	
	public ImageDetailAdapter() {
		 views = new ArrayList<ImageView>();
	}
	/**
	 * Stores the caller's list itself rather than a copy, then notifies the pager, so later
	 * changes to that list show through.
	 */
	public void changData(ArrayList<ImageView> views){
		 this.views = views;
		 this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View itemView, Object object) {
		return itemView.equals(object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(views.get(position));
		return views.get(position);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}
}
