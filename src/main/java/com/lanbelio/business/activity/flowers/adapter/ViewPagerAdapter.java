/*
 * Gives a ViewPager a fixed list of pre-built views, where page position maps to the view at the
 * same index. A view is added to the container when its page is created and removed when that page
 * is destroyed. The view itself is the page key, so isViewFromObject compares by identity.
 */
package com.lanbelio.business.activity.flowers.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	private Context context;
	private List<View> viewList;
	
	public ViewPagerAdapter(Context context, List<View> viewList) {
		this.context = context;
		this.viewList = viewList;
	}
	
	@Override
	public int getCount() {
		if (viewList.size() > 0) {
			return viewList.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
