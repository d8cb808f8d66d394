package com.lanbelio.business.activity.information.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 资讯、公告分类页的ViewPager适配器，每个分类一页（已填好的列表布局）
 */
public class PaymentAdapter extends PagerAdapter {
	private List<View> list;

	public PaymentAdapter(List<View> list) {
		this.list = list;
	}

	public List<View> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
