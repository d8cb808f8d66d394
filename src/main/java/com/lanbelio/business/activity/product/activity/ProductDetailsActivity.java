/*
 * Shows a single product's name, type, parent type, introduction and origin, all taken from intent
 * extras with no network request. initView reads the extras into fields, and getProductDetailsInfo
 * writes them into the injected text views. It maps the numeric origin code to a domestic or
 * imported label.
 */
package com.lanbelio.business.activity.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.suyuan.R;

/**
 * 产品详情
 */
public class ProductDetailsActivity extends BaseActivity {
	@InjectView(id = R.id.product_name)
	private TextView productName;
	@InjectView(id = R.id.product_type)
	private TextView productType;
	@InjectView(id = R.id.product_introduce)
	private TextView productIntroduce;
	@InjectView(id = R.id.product_own)
	private TextView productOwn;
	@InjectView(id = R.id.product_type_parent)
	private TextView productTypeParent;
	@InjectView(id = R.id.head_iamge)
	private LinearLayout headImage;
	private String introduce,productTypeName,name,pTypePName;
	private Short productOwnShort;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_details);
	}

	@Override
	protected void setOnClickListener() {

	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("产品详情");

		Intent intent = getIntent();
		introduce = intent.getStringExtra("introduce");
		productTypeName=intent.getStringExtra("productTypeName");
		name=intent.getStringExtra("name");
		pTypePName=intent.getStringExtra("pTypePName");
		// -1 is used when the "productOwn" extra is missing. It matches neither origin case, so
		// the origin view keeps whatever the layout gave it.
		productOwnShort=intent.getShortExtra("productOwn", (short) -1);
		getProductDetailsInfo();

	}


	@Override
	protected void reload() {

	}

	@Override
	public void onSingleClick(View v) {
	}


	public void getProductDetailsInfo(){
		StringUtil.setTextForView(productName,name);
		StringUtil.setTextForView(productType,productTypeName);
		StringUtil.setTextForView(productIntroduce,introduce);
		StringUtil.setTextForView(productTypeParent,pTypePName);
		// Only the two ConstantsFlag origin codes get a label; any other value leaves productOwn
		// untouched.
		switch (productOwnShort) {
			case ConstantsFlag.MADE_IN_CHINA://国产
				StringUtil.setTextForView(productOwn, "国产");
				break;
			case ConstantsFlag.MADE_IN_FOREIGN://进口
				StringUtil.setTextForView(productOwn, "进口");
				break;

		}

	}
}
