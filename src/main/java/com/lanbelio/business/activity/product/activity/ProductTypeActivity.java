/*
 * Lets the user pick a product category from a tree and returns the choice to the screen that
 * launched it. initView reads the launch extras, hides the "全部" row if asked, and requests the
 * category tree. The success callback stores the raw list in orlist, and initDatas converts it
 * into FileBean nodes for SimpleTreeAdapter. Tapping the "全部" row or a leaf in the tree sets
 * RESULT_OK with a "type" extra and finishes. For a leaf, SimpleTreeAdapter also calls
 * findIdByName to add the "id" extra, so that call depends on orlist already being filled.
 */
package com.lanbelio.business.activity.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanbelio.business.activity.product.adapter.SimpleTreeAdapter;
import com.lanbelio.business.bean.product.FileBean;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.model.productmanage.ProductType;
import com.lanbelio.suyuan.R;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTypeActivity extends BaseActivity {

	@InjectView(id = R.id.look_all)
	private RelativeLayout lookAll;

	@InjectView(id = R.id.type_list)
	private ListView mTree;

	private TreeListViewAdapter mAdapter;
	/**
	 * Flat node list handed to the tree adapter; each entry carries its own id and its parent's
	 * id.
	 */
	private List<FileBean> mDatas = new ArrayList<FileBean>();

	/**
	 * Taken from the "mark" extra; only the value "flower" changes the request, by adding a
	 * parentId filter.
	 */
	private String mark = "";

	/**
	 * Server response kept after a successful request; findIdByName searches it, so it stays null
	 * until that request succeeds.
	 */
	private List<ProductType> orlist;

	/**
	 * Starts this screen for a result with request code 1002, so the caller receives the choice in
	 * onActivityResult under that code; passing true hides the "全部" row.
	 */
	public static void enterInProductInto(Activity activity, Boolean allNotVisible) {
		Intent intent = new Intent(activity, ProductTypeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("allNotVisible", allNotVisible);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1002);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_type);
	}

	@Override
	protected void setOnClickListener() {
		lookAll.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
		case R.id.look_all:
			Intent intent = new Intent();
			intent.putExtra("type", "全部");
			// No "id" extra is sent, so the caller's default applies.
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void initView() {

		showTopBack();
		showTopTitle("产品类别");

		Intent intent = getIntent();
		// Null when no such extra is sent; the "flower".equals check in getProductType still works
		// in that case.
		mark = intent.getStringExtra("mark");

		boolean allNotVisible = intent.getBooleanExtra("allNotVisible", false);
		// 是否展示“全部”选择
		if (allNotVisible) {
			lookAll.setVisibility(View.GONE);
		}

		getProductType();
	}

	/**
	 * 获取产品种类
	 */
	private void getProductType() {

		Map<String, Object> params = new HashMap<>();
		if ("flower".equals(mark)) {
			params.put("parentId", ConstantsFlag.PRODUCT_TYPE_FLOWER);
		}
		// On failure the tree stays empty, because fail does nothing and initDatas is never
		// called.
		NetTool.getInstance().request(List.class, "/productType/getProductTypeTree", params,
				new NetToolCallBackWithPreDeal<List>(this) {

					@Override
					public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
						orlist = result.getObj();
						initDatas();
					}

					@Override
					public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {
					}
				}, JsonParseDemo.class, "parseProductInfo", HttpUtil.HsltHttpRequestMethod.GET);
	}

	private void initDatas() {
		// A null or empty list still reaches the adapter setup below, which gives an empty tree.
		if (orlist != null && orlist.size() > 0) {
			for (int i = 0; i < orlist.size(); i++) {
				ProductType productType = orlist.get(i);
				// Ids are narrowed to int for FileBean, and getId and getParentId must not be
				// null.
				int productTypeId = productType.getId().intValue();
				int pId = productType.getParentId().intValue();
				String typeName = productType.getName();
				mDatas.add(new FileBean(productTypeId, pId, typeName));
			}
		}

		try {
			// Uses expand level 0 and passes the activity so that leaf taps can set this screen's
			// result. The IllegalAccessException the constructor declares is only logged, which
			// leaves the list without an adapter.
			mAdapter = new SimpleTreeAdapter<FileBean>(mTree, this, mDatas, 0, this);
			mTree.setAdapter(mAdapter);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 根据产品类别的名称寻找id
	 */
	public long findIdByName(String name) {
		// Linear search for the first category with exactly this name, returning 0 when none
		// matches. Duplicate names resolve to the earliest entry: with names [A, B, A] and ids [5,
		// 6, 7], findIdByName("A") returns 5.
		long productTypeId = 0;

		for (int i = 0; i < orlist.size(); i++) {
			ProductType productType = orlist.get(i);
			String typeName = productType.getName();
			if (name.equals(typeName)) {
				productTypeId = productType.getId();
				break;
			}
		}
		return productTypeId;
	}

	@Override
	protected void reload() {
	}

}
