/*
 * Shows a dealer's name, address and phone, and its food safety and license images, taken from a
 * DealerBasicInfo passed in under the "dealerInfo" extra. initView fills the title and fields only
 * when that extra is present. The two image URLs are built from the global image URL prefix plus
 * the stored keys and collected in a fixed order, so tapping either image opens the image viewer
 * on the whole list at that image's index.
 */
package com.lanbelio.business.activity.dealerproductlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealerManage.DealerBasicInfo;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Description 代采商信息页
 */
public class DealerInfoActivity extends BaseActivity {
    @InjectView(id = R.id.factory_name)
    private TextView name;

    @InjectView(id = R.id.factory_address)
    private TextView address;

    @InjectView(id = R.id.factory_phone)
    private TextView phone;

    @InjectView(id = R.id.dealer_image1)
    private ImageView imageView1;

    @InjectView(id = R.id.dealer_image2)
    private ImageView imageView2;

    /**
     * Filled in showPafeInfo with the food safety image at index 0 and the license image at index
     * 1, matching the indices the click handlers pass.
     */
    private ArrayList<String> imageList=new ArrayList<>();

    private DealerBasicInfo dealerBasicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_basic_info);
    }

    @Override
    protected void setOnClickListener() {
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.dealer_image1:
                // Opens the viewer on both images, starting at the tapped one.
                ImageDetailActivity.enterIn(this,imageList,0);
                break;
            case R.id.dealer_image2:
                ImageDetailActivity.enterIn(this,imageList,1);
                break;
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        Intent intent=getIntent();
        dealerBasicInfo= (DealerBasicInfo) intent.getSerializableExtra("dealerInfo");
        // Without the extra, the title, fields and image list stay empty.
        if (dealerBasicInfo!=null){
            showTopTitle(dealerBasicInfo.getName());
            showPafeInfo();
        }
    }
    private void showPafeInfo(){
        StringUtil.setTextForView(name, dealerBasicInfo.getName());
        StringUtil.setTextForView(address, dealerBasicInfo.getAddress());
        StringUtil.setTextForView(phone, dealerBasicInfo.getPhone());
        // Each image URL is the global image URL prefix followed by the stored key, the same value
        // that is added to imageList below.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + dealerBasicInfo.getFoodSafetyPic(), imageView1);
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + dealerBasicInfo.getLicensePhoto(),imageView2);
        imageList.add(WorkApplication.getGlobalImageurl() + dealerBasicInfo.getFoodSafetyPic());
        imageList.add(WorkApplication.getGlobalImageurl() + dealerBasicInfo.getLicensePhoto());
    }

    @Override
    protected void reload() {

    }
}
