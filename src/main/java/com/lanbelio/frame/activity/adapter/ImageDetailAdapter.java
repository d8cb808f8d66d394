package com.lanbelio.frame.activity.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageDetailAdapter extends PagerAdapter{
	ArrayList<ImageView> view = null;
	
	public ImageDetailAdapter() {
		 view = new ArrayList<ImageView>();
	}
	public void changData(ArrayList<ImageView> view){
		 this.view = view;
		 this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return view.size();
	}

	@Override
	public boolean isViewFromObject(View itemView, Object object) {
		return itemView.equals(object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager)container).addView(view.get(position));
		return view.get(position);
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView(view.get(position));
	}
}
