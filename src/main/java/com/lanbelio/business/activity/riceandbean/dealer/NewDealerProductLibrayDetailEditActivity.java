/*
 * Lets a dealer change one product format's selling price and whether it is on sale, then posts
 * the change to the server. enterIn passes the format in, initView fills the form and sets the
 * sale flag from its state, and the radio group keeps isSell current. The save button runs
 * veryData, which checks the price before changeProduct sends only the id, state and price. On
 * success the screen toasts the server's message and finishes through finishWithNeedRefresh; on
 * failure it toasts and stays open.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.beanProducts.DownlineProductFormat;
import com.lanbelio.modelVO.beanProducts.DownlineProductFormatVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class NewDealerProductLibrayDetailEditActivity extends BaseActivity {
    @InjectView(id = R.id.format_pic)
    private RoundAngleImageView pic;

    @InjectView(id = R.id.format_name)
    private TextView name;

    @InjectView(id = R.id.weight)
    private TextView unitweight;

    @InjectView(id = R.id.num)
    private EditText productNum;

    @InjectView(id = R.id.new_price)
    private EditText newPrice;
    @InjectView(id = R.id.radioGroup)
    private RadioGroup group;

    @InjectView(id = R.id.save_change)
    private Button save;

    /**
     * The format passed in through the "format" extra. Its id, the shown values and the initial
     * sale state all come from here.
     */
    private DownlineProductFormatVO libraryDetailVO;

    /**
     * Built fresh by each changeProduct call and sent as the request body.
     */
    private DownlineProductFormat library;

    @InjectView(id = R.id.radioPUp)
    private RadioButton up;

    @InjectView(id = R.id.radioPDown)
    private RadioButton down;
    /**
     * Sale flag, sent as state 1 when true and 0 when false. It is set in initView and afterwards
     * by the radio listener.
     */
    private boolean isSell;


    /**
     * Uses request code 1023, the same code the product detail screen uses.
     */
    public static void enterIn(Activity activity, DownlineProductFormatVO library) {
        Intent intent = new Intent(activity, NewDealerProductLibrayDetailEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("format", library);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1023);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_dealer_product_libray_detail_edit);
    }

    @Override
    protected void setOnClickListener() {
        save.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {

            case R.id.save_change:
                veryData();
                break;
        }


    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("商品修改");

        libraryDetailVO = (DownlineProductFormatVO) getIntent().getSerializableExtra("format");
        // A null state counts as off sale, so only a non-zero state starts on the up button. For
        // example, state 1 checks up and sets isSell true.
        if (libraryDetailVO.getState() == null || libraryDetailVO.getState().shortValue() == 0) {
            down.setChecked(true);
            isSell = false;
        } else {
            up.setChecked(true);
            isSell = true;
        }

        // The listener is attached after the initial check, so isSell is set directly above rather
        // than through this callback.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (group.getCheckedRadioButtonId()) {
                    //单选选项一
                    case R.id.radioPDown:
                        isSell = false;
                        break;
                    //单选选项二
                    case R.id.radioPUp:
                        isSell = true;
                        break;
                }
            }
        });
        showProductInfo();

    }

    private void showProductInfo() {
        name.setText(libraryDetailVO.getProductTypeName());
        // With no price the field stays empty, and veryData then rejects it on save.
        if (libraryDetailVO.getPrice() != null)
            newPrice.setText(libraryDetailVO.getPrice() + "");
        // Weight and inventory are shown doubled: a weight of 2.5 shows as 5.0 and an inventory of
        // 10 shows as 20.
        unitweight.setText(libraryDetailVO.getWeight().multiply(new BigDecimal(2)) + "");
        productNum.setText(libraryDetailVO.getInventory().multiply(new BigDecimal(2)) + "");
        // The image address is the global image prefix with the photo path appended as is.
        ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()
                + libraryDetailVO.getProductPhoto(), pic);
    }

    @Override
    protected void reload() {

    }

    /**
     * Emptiness and number format are checked here; changeProduct parses the text as a BigDecimal.
     */
    protected void veryData() {
        String newPriceStr = newPrice.getText().toString();
        if (!"".equals(newPriceStr) && newPriceStr != null) {
            // The trial parse only screens the text. "12.50" passes on to changeProduct, while
            // "12,5" or "abc" throws, shows the format toast and returns without a request.
            try {
                new BigDecimal(newPriceStr);
            } catch (NumberFormatException e) {
                CommonToast.commonToast(NewDealerProductLibrayDetailEditActivity.this, "售价格式不正确！");
                return;
            }
            changeProduct();
        } else {
            CommonToast.commonToast(NewDealerProductLibrayDetailEditActivity.this, "售价不能为空！");
        }
    }

    private void changeProduct() {

        // The text is parsed again below. It is the same text veryData has just accepted, so this
        // parse does not throw.
        String newPriceStr = newPrice.getText().toString();
        productNum.getText().toString();
        library = new DownlineProductFormat();
        library.setId(libraryDetailVO.getId());
        if (isSell) {
            library.setState((short) 1);
        } else {
            library.setState((short) 0);
        }
        library.setPrice(new BigDecimal(newPriceStr));
        Map<String, Object> params = new HashMap<>();
        // The JSON content type is set on the HttpUtil instance before the request, and the whole
        // format object goes under the single "body" parameter.
        HttpUtil.getInstance().setContentType("application/json;charset=utf-8");
        params.put("body", library);
        NetTool.getInstance()
                .request(String.class,
                        "/dealerRiceBeanLibrary/productFormatUpdate",
                        params,
                        new NetToolCallBackWithPreDeal<String>(this) {

                            @Override
                            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                                CommonToast.commonToast(NewDealerProductLibrayDetailEditActivity.this, result.getMsg());
                                finishWithNeedRefresh();
                            }

                            @Override
                            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                                // The screen stays open after a failure, so the user can correct
                                // the form and save again.
                                CommonToast.commonToast(NewDealerProductLibrayDetailEditActivity.this, result.getMsg());
                            }
                        }, HttpUtil.HsltHttpRequestMethod.POST
                );
    }
}
