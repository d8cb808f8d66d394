/*
 * Collects a seven-character licence plate entered in seven boxes with a custom plate keyboard.
 * initView creates and shows the keyboard, then registers a receiver for a completion broadcast. A
 * plate of exactly seven characters is returned to the caller as RESULT_OK with the extra
 * "newCarNum", and the screen finishes. Any other input shows a toast and keeps listening.
 */
package com.lanbelio.business.activity.intoplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.util.LicenseKeyboardUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

/**
 * 选择车号
 */
public class ChooseCarInfoActivity extends BaseActivity {
    @InjectView(id = R.id.et_car_license_inputbox1)
    private TextView inputbox1;

    @InjectView(id = R.id.et_car_license_inputbox2)
    private TextView inputbox2;

    @InjectView(id = R.id.et_car_license_inputbox3)
    private TextView inputbox3;

    @InjectView(id = R.id.et_car_license_inputbox4)
    private TextView inputbox4;

    @InjectView(id = R.id.et_car_license_inputbox5)
    private TextView inputbox5;

    @InjectView(id = R.id.et_car_license_inputbox6)
    private TextView inputbox6;

    @InjectView(id = R.id.et_car_license_inputbox7)
    private TextView inputbox7;

    private LicenseKeyboardUtil keyboardUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_car_info);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * Callers read the plate from the "newCarNum" extra. finish closes this screen right after the
     * result is set.
     */
    public void resultCarNum(String carnum) {
        Intent intent = new Intent();
        intent.putExtra("newCarNum", carnum);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("车牌号输入");
        // The box array order fixes the character positions of the plate, boxes 1 through 7.
        keyboardUtil = new LicenseKeyboardUtil(ChooseCarInfoActivity.this, new TextView[]{inputbox1, inputbox2, inputbox3, inputbox4, inputbox5, inputbox6, inputbox7});
        keyboardUtil.showKeyboard();

        // Listening starts only after keyboardUtil is assigned, so the receiver can hide the
        // keyboard.
        checkNum();
    }

    @Override
    protected void reload() {

    }

    /**
     * 监听车牌键盘输入完成的广播
     */
    public void checkNum() {
        // The receiver matches only broadcasts with this exact action string.
        IntentFilter inputCompFilter = new IntentFilter("me.kevingo.licensekeyboard.input.comp");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String license = intent.getStringExtra("LICENSE");

                // Only a plate of exactly seven characters is accepted. For example, a
                // six-character entry triggers the toast and a fresh listener.
                if (license != null && license.length() == 7) {
                    if (keyboardUtil != null) {
                        keyboardUtil.hideKeyboard();
                    }
                    resultCarNum(license);

                } else {
                    CommonToast.commonToast(ChooseCarInfoActivity.this, "请输入完整后再提交");
                    // A new receiver is registered before this one unregisters itself below, so
                    // one listener stays active for the next attempt.
                    checkNum();
                }
                // Each receiver handles one broadcast and then removes itself, whether or not the
                // plate was accepted.
                unregisterReceiver(this);
            }
        }, inputCompFilter);
    }

}
