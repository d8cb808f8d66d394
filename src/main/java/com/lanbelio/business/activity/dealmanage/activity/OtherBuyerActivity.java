/*
 * Collects a buyer's name, phone and address and returns them to the calling screen rather than
 * saving them. initView pre-fills the fields from the buyName, buyPhone and buyAddress extras.
 * Saving validates the input and returns the values under the different keys name, phone and
 * address with RESULT_OK.
 */
package com.lanbelio.business.activity.dealmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.suyuan.R;

/**
 * 其他买家信息的录入界面
 *
 */
public class OtherBuyerActivity extends BaseActivity {
    @InjectView(id = R.id.buyer_name)
    private EditText buyerName;
    @InjectView(id = R.id.buyer_phone)
    private EditText buyerPhone;
    @InjectView(id = R.id.buyer_address)
    private EditText buyerAddress;
    @InjectView(id = R.id.buyer_save)
    private Button buyerSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_buyer_add);
    }

    @Override
    protected void setOnClickListener() {
        buyerSave.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){
            case R.id.buyer_save:
                checkInfo();
                break;
            default:
                break;
        }
    }

    private void checkInfo() {
        String name = buyerName.getText().toString().trim();
        String phone = buyerPhone.getText().toString().trim();
        String address = buyerAddress.getText().toString().trim();
        // Only the name is required.
        if (StringUtils.isNull(name)){
            CommonToast.commonToast(this,"请输入买家姓名");
            return;
        }
        // Phone may be left empty, but when given it must be exactly 11 characters, so a
        // 12-character entry is rejected too; the address is not checked.
        if (!StringUtils.isNull(phone)) {
            if (phone.length() != 11) {
                CommonToast.commonToast(this,"农户电话不足11位");
                return;
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        bundle.putString("phone",phone);
        bundle.putString("address",address);
        intent.putExtras(bundle);
        // An empty phone or address is returned as an empty string, not left out of the bundle.
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("买家信息录入");
        Intent intent = getIntent();
        // A missing extra gives null, which leaves the field empty, so the screen also starts
        // blank for a new buyer.
        buyerName.setText(intent.getStringExtra("buyName"));
        buyerPhone.setText(intent.getStringExtra("buyPhone"));
        buyerAddress.setText(intent.getStringExtra("buyAddress"));
    }

    @Override
    protected void reload() {

    }
}
