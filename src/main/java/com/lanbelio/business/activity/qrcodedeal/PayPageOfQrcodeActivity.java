/*
 * Confirms and submits payment for either a supplier order (type 111) or an offline order (type
 * 112). enterIn packs both order objects and the type into extras and starts this screen for
 * result with PAY_PAGE. initView takes orderId and the display strings from whichever object
 * matches the type. Tapping pay opens a confirm dialog whose positive button calls payOrderNew,
 * which posts orderId and a state to the endpoint for that type with the token in a header.
 * touchPay blocks repeat submissions: it is set when a payment is sent and cleared on a network
 * error or an unsuccessful result, and a successful result finishes the screen.
 */
package com.lanbelio.business.activity.qrcodedeal;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;
import com.lanbelio.modelVO.offlineCustomer.OfflineOrderVo;
import com.lanbelio.suyuan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayPageOfQrcodeActivity extends BaseActivity {
    @InjectView(id = R.id.pay)
    private Button pay;
    @InjectView(id = R.id.weight)
    private TextView weight;
    @InjectView(id = R.id.money)
    private TextView money;
    @InjectView(id = R.id.supplier_name)
    private TextView name;
    /**
     * This is true from submission until the request fails or the server reports no success. While
     * true, tapping pay only shows a wait toast.
     */
    private boolean touchPay;
    private String nameStr;
    private String moneyStr;
    private String weightStr;
    private int type;
    private MeatDealRecord model;
    private OfflineOrderVo orderVo;
    private CommonDialog outDialog;
    /**
     * This stays 0 when the expected extra is absent.
     */
    private long orderId;

    /**
     * @param type 订单类型：111 为供应商订单，112 为线下订单
     */
    public static void enterIn(Activity activity, MeatDealRecord supplierOrderModel,
                               OfflineOrderVo orderVo, int type) {
        Intent intent = new Intent(activity, PayPageOfQrcodeActivity.class);
        Bundle bundle = new Bundle();
        // Both objects are stored and either may be null. initView reads only the one matching
        // type.
        bundle.putSerializable("orderInfo", supplierOrderModel);
        bundle.putSerializable("order", orderVo);
        // putSerializable boxes the int as an Integer, which getIntExtra in initView reads back. A
        // missing value yields 0, which falls to the default case.
        bundle.putSerializable("type", type);
        intent.putExtras(bundle);
        // The PAY_PAGE request code lets the calling activity recognise this screen's result.
        activity.startActivityForResult(intent, ConstantsFlag.PAY_PAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_page);
    }

    @Override
    protected void reload() {
    }

    @Override
    protected void setOnClickListener() {
        pay.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // This flag prevents a second dialog or request while a payment is in flight.
                if (touchPay) {
                    CommonToast.commonToast(this, "您已点击付款，请耐心等待");
                } else {
                    comfigPay();
                }
                break;
        }

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("确认付款");
        Intent fartherIntent = getIntent();
        type = fartherIntent.getIntExtra("type", 0);
        switch (type) {
            // 0x6f is 111, the supplier-order type described on enterIn.
            case 0x6f:
                model = (MeatDealRecord) fartherIntent.getSerializableExtra("orderInfo");
                if (model != null) {
                    orderId = model.getId();
                    // The stored weight is doubled before the 斤 suffix is added, so a weight of
                    // 3.5 is shown as "7.0斤".
                    weightStr = model.getWeight().multiply(new BigDecimal(2)).toString() + "斤";
                    nameStr = model.getSupplierName();
                    // The supplier amount is shown with no unit suffix. The offline branch below
                    // appends 元. The same string is reused in the confirm dialog message.
                    moneyStr = model.getInitialAmount().toString();
                }
                break;
            // 0x70 is 112, the offline-order type.
            case 0x70:
                orderVo = (OfflineOrderVo) fartherIntent.getSerializableExtra("order");
                if (orderVo != null) {
                    orderId = orderVo.getId();
                    weightStr = orderVo.getTotalWeight().toString() + "KG";
                    nameStr = orderVo.getDealerName();
                    moneyStr = orderVo.getTotalMoney().toString() + "元";
                }
                break;
            // An unknown type leaves the strings null and orderId at 0. payOrderNew later returns
            // before sending anything for it.
            default:
                break;
        }
        weight.setText(weightStr);
        money.setText(moneyStr);
        name.setText(nameStr);
    }

    /**
     * 确认支付？
     */
    public void comfigPay() {
        // A new dialog is created on each tap. Its reference is dropped again in whichever button
        // closes it.
        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("支付订单", "取消", "确认支付");
        outDialog.setMessage("您将会向" + nameStr + "支付" + moneyStr);
        outDialog.setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
                try {
                    // Any exception thrown while building or sending the request is caught and
                    // printed here, so the dialog click itself never throws.
                    payOrderNew();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        outDialog.setCancelButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;

            }
        });
    }

    /**
     * 支付订单
     */
    public void payOrderNew() {
        // This is set before any request is built, so a second tap during the round trip only
        // shows the wait toast.
        touchPay = true;
        String url;
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", orderId + "");//订单id
        map.put("state", "1");//修改状态
        switch (type) {
            case 0x6f:
                url = UrlUtil.ROOT_URL + "/supplierOrder/editDealerSupplierOrder";
                break;
            case 0x70:
                // Only the offline endpoint receives the extra way=2 parameter. The two types also
                // post to different URLs.
                map.put("way", "2");
                url = UrlUtil.ROOT_URL + "/offlineOrder/editOrderState";
                break;
            default:
                return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // This endpoint expects the token as a request header, unlike the detail query, which
        // sends it as a parameter.
        postFormBuilder = postFormBuilder.addHeader("token", WorkApplication.getmSpUtil().getToken());
        postFormBuilder.url(url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error re-enables the pay button path so the user can retry.
                touchPay = false;

                CommonToast.commonToast(
                        PayPageOfQrcodeActivity.this,
                        "支付失败");

            }

            @Override
            public void onResponse(String response, int id) {
                // If parsing throws, result stays this freshly built ConnResult, and its isSuccess
                // value decides the branch below.
                ConnResult result = new ConnResult();
                try {
                    result = ObjectMapperFactory
                            .getInstance().readValue(response, ConnResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result.isSuccess()) {
                    CommonToast.commonToast(
                            PayPageOfQrcodeActivity.this,
                            "支付成功");
                    // On success the screen ends, and the caller that used startActivityForResult
                    // is told to refresh.
                    finishWithNeedRefresh();
                } else {
                    touchPay = false;
                    CommonToast.commonToast(
                            PayPageOfQrcodeActivity.this,
                            result.getMsg() != null ? result.getMsg() : "支付失败");
                }

            }
        });
    }
}
