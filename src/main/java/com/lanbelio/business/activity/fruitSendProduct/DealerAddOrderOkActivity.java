/*
 * Shows the QR image for an order that was just created. initView reads the qrCode extra and
 * showInfo loads the global image base URL plus that path into the image view. The finish button
 * closes the screen through finishWithNeedRefresh.
 */
package com.lanbelio.business.activity.fruitSendProduct;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DealerAddOrderOkActivity extends BaseActivity{

    @InjectView(id = R.id.fruit_image)
    private ImageView imagePic;
    @InjectView(id = R.id.finish)
    private Button okButton;

    /**
     * Relative picture path that showInfo appends to the global image base URL.
     */
    private String qrCode="";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fruit_order_qr);
    }
    @Override
    protected void setOnClickListener() {
        okButton.setOnClickListener(this);
    }
    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.finish) {
            finishWithNeedRefresh();
        }
    }
    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单二维码");
        getInfo();
    }
    private void getInfo(){
        // Must be read before showInfo runs, because showInfo builds the URL from this field.
        qrCode = getIntent().getStringExtra("qrCode");
    showInfo();
    }

    private void showInfo(){
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + qrCode, imagePic);
    }
    @Override
    protected void reload() {

    }
}
