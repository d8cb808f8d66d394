/*
 * Shows a supplier's details, passed in as a SupplierInfoVO under "factory": name, address,
 * working hours, memo and two images. initView fills the screen only when that extra is present,
 * and showPafeInfo builds each image URL by prefixing the global image base. The same URLs go into
 * imageList in the order photo then certificate, so tapping either image opens the viewer at its
 * own index.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FactoryInfoActivity extends BaseActivity {

	@InjectView(id = R.id.factory_name)
	private TextView  name;
	@InjectView(id = R.id.factory_address)
	private TextView  address;
	@InjectView(id = R.id.factory_work_time)
	private TextView  workTime;
	@InjectView(id = R.id.factory_memo)
	private TextView  factoryMemo;
	@InjectView(id = R.id.factory_image1)
	private ImageView imageView1;
	@InjectView(id = R.id.factory_image2)
	private ImageView imageView2;
	private SupplierInfoVO supplierInfo;
	/**
	 * Index 0 is the photo URL and index 1 the certificate URL; the list stays empty if no
	 * supplier was passed.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.factory_info);
	}

	@Override
	protected void setOnClickListener() {
		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {


		case R.id.factory_image1:
			ImageDetailActivity.enterIn(this,imageList,0);
			break;
		case R.id.factory_image2:
			ImageDetailActivity.enterIn(this,imageList,1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void initView() {

		supplierInfo = (SupplierInfoVO) getIntent().getSerializableExtra("factory");
		showTopBack();
		if(supplierInfo!=null){
			showTopTitle(supplierInfo.getName());
			showPafeInfo();
		}

	}

	@Override
	protected void reload() {

	}
   /**
    * Only the start time is checked: when it exists, start and end are shown in HH:mm:ss joined by
    * a separator; otherwise a fixed all-day label is shown.
    */
   private void showPafeInfo(){
	   StringUtil.setTextForView(name,supplierInfo.getName());
	   StringUtil.setTextForView(address,supplierInfo.getAddress());
	   if(supplierInfo.getWorkStarTime()!=null){
		   StringUtil.setTextForView(workTime, DateUtils.format(supplierInfo.getWorkStarTime(),"HH:mm:ss")+"至"+DateUtils.format(supplierInfo.getWorkEndTime(),"HH:mm:ss"));
	   }else {
		   StringUtil.setTextForView(workTime,"全天");
	   }
	   StringUtil.setTextForView(factoryMemo,supplierInfo.getMemo());
	   DisplayImageOptions options= CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
	   ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + supplierInfo.getOriginPic(), imageView1,
			   options);
	   ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + supplierInfo.getOriginCertificate(), imageView2,
			   options);
	   // Added in the same order as the click handler's indexes 0 and 1.
	   imageList.add(WorkApplication.getGlobalImageurl() + supplierInfo.getOriginPic());
	   imageList.add(WorkApplication.getGlobalImageurl() + supplierInfo.getOriginCertificate());





   }

}
