/*
 * Shows one supplier order in detail and lets the current role move it to its next state, cancel
 * it, delete it, report a problem with it or download it. Loading is a chain: initView reads the
 * passed order, getOrderInfo fetches it again by id, getDetailInfo then fetches its lines, and
 * showBaseInfo fills the header only after both succeed. Which labels and buttons appear depends
 * on three things: the server's order state, the AppRoleSet role and the fruit flag. Each
 * state-changing request ends with finishWithNeedRefresh, so the screen closes and the caller
 * reloads its data rather than this screen refreshing itself.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import com.lanbelio.frame.network.UrlUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.dealerproductlibrary.ProductChangeActivity;
import com.lanbelio.business.activity.dealmanage.adapter.SupplierOrderDetailAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.DownloadUtil;
import com.lanbelio.frame.util.ProgressDialogUtil;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonDialog;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;
import com.lanbelio.suyuan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CallSupplierOrderDetailActivity extends BaseActivity {

    /**
     * Starts as the order passed in by enterIn and is replaced by the server copy in getOrderInfo,
     * so every later id, state or amount read comes from the server copy.
     */
    private SupplierOrderInfo orderInfo;

    /**
     * Guard against repeated clicks. Once set, it stays true for the life of this screen because
     * every action path finishes the activity.
     */
    private boolean touchPay;

    /**
     * Selects the alternate state labels in showBaseInfo and adds type=1 to each update and delete
     * request.
     */
    private boolean fruit;

    @InjectView(id = R.id.listView_format)
    private ListViewWithMostHeight listView;
    private SupplierOrderDetailAdapter adapter;
    /**
     * Replaced wholesale by the server list in getDetailInfo. The same list object is handed to
     * the adapter and to ProductChangeActivity.
     */
    List<SupplierOrderDetail> list = new ArrayList<>();

    @InjectView(id = R.id.service_layout)
    private LinearLayout serviceLayout;


    @InjectView(id = R.id.name_type)
    private TextView nameType;
    @InjectView(id = R.id.name)
    private TextView name;
    @InjectView(id = R.id.state)
    private TextView state;
    @InjectView(id = R.id.change_state)
    private Button changeState;
    @InjectView(id = R.id.reject_send)
    private Button rejectSend;
    @InjectView(id = R.id.service_money)
    private TextView serviceMoney;
    @InjectView(id = R.id.download_order)
    private TextView downloadOrder;

    @InjectView(id = R.id.expend_time)
    private TextView expendTime;
    @InjectView(id = R.id.order_num)
    private TextView orderNum;

    @InjectView(id = R.id.total_weight)
    private TextView totalWeight;
    @InjectView(id = R.id.total_amount)
    private TextView totalAmount;
    @InjectView(id = R.id.order_introduce)
    private TextView orderIntroduce;

    @InjectView(id = R.id.reject)
    private LinearLayout reject;

    @InjectView(id = R.id.reject_type)
    private TextView rejectType;
    @InjectView(id = R.id.reject_detail)
    private TextView rejectDetail;

    @InjectView(id = R.id.shaohuo)
    private Button bshaohuo;

    @InjectView(id = R.id.huanhuo)
    private Button bhuanhuo;

    @InjectView(id = R.id.tuihuo)
    private Button btuihuo;

    @InjectView(id = R.id.reject_layout)
    private LinearLayout rejectLayout;

    @InjectView(id = R.id.reject_deal)
    private LinearLayout rejectDeal;

    private CommonDialog outDialog;


    /**
     * Holds in-progress downloads keyed by download URL. It is created lazily on the first
     * startDown call.
     */
    private Map<String, DownloadUtil> downloadUtilMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_supplier_detail);
    }

    /**
     * The extra keys "orderInfo" and "fruit" must match the ones initView reads. The request code
     * is what lets the caller recognise this screen's result.
     */
    public static void enterIn(Activity activity, SupplierOrderInfo info, boolean fruit) {
        Intent intent = new Intent(activity, CallSupplierOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", info);
        bundle.putBoolean("fruit", fruit);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, ConstantsFlag.SUPPLIER_ORDER_DETAIL);
    }

    @Override
    protected void setOnClickListener() {
        changeState.setOnClickListener(this);
        rejectSend.setOnClickListener(this);
        downloadOrder.setOnClickListener(this);
            bshaohuo.setOnClickListener(this);
            bhuanhuo.setOnClickListener(this);
            btuihuo.setOnClickListener(this);
    }

    /**
     * Routes each registered button. The change_state action is chosen by the current order state,
     * and the reject_send action is chosen by role.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.download_order:
                startDown();
                break;
            case R.id.change_state:
                // State 1 moves to 2 and state 2 moves to 3, each allowed once per screen. State 3
                // moves to 5 with no click guard, and state 5 opens product conversion instead of
                // sending a request.
                switch (orderInfo.getOrderState()) {
                    case 1:
                        // touchPay is set after the check either way, so a second tap only shows
                        // the duplicate-click toast.
                        if (!touchPay) {
                            setChangeStateNew(2);
                        } else {
                            CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "您已进行操作，请不要重复点击");
                        }
                        touchPay = true;
                        break;
                    case 2:
                        if (!touchPay) {
                            setChangeState(3);
                        } else {
                            CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "您已进行操作，请不要重复点击");
                        }
                        touchPay = true;
                        break;
                    case 3:
                        setChangeState(5);
                        break;
                    case 5:
                        Intent intent = new Intent(this, ProductChangeActivity.class);
                        intent.putExtra("orderInfo", orderInfo);
                        // The cast succeeds only when the list object the server parse produced is
                        // Serializable at runtime.
                        intent.putExtra("detailList", (Serializable) list);
                        startActivityForResult(intent, ConstantsFlag.SUPPLIER_PRODUCT_CHANGE);
                        break;
                    default:
                        break;
                }
                break;
            // For a dealer this button deletes after a confirmation dialog. For other roles it
            // moves the order straight to state 4, which showBaseInfo shows as refused shipment.
            case R.id.reject_send:
                if (AppRoleSet.isDeal()) {
                    if (!touchPay) {
                        comfigDelete();
                    } else {
                        CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "您已进行操作，请不要重复点击");
                    }
                } else {
                    if (!touchPay) {
                        setChangeStateNew(4);
                    } else {
                        CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "您已进行操作，请不要重复点击");
                    }
                    touchPay = true;
                }
                break;
                // Each of the three issue buttons opens the reason screen with the order id, a
                // label and a target state. The states 6, 7 and 8 are the same ones showBaseInfo
                // renders with the refuse reason.
                case R.id.shaohuo:
                RejectDealReasonActivity.enterIn(this,orderInfo.getId(),"少货",6);
                break;
            case R.id.tuihuo:
                RejectDealReasonActivity.enterIn(this,orderInfo.getId(),"退货",7);
                break;
            case R.id.huanhuo:
                RejectDealReasonActivity.enterIn(this,orderInfo.getId(),"换货",8);
                break;
        }
    }

    /**
     * Asks for confirmation before deleteOrder. Both buttons dismiss the dialog and clear
     * outDialog, so a later call builds a fresh dialog.
     */
    public void comfigDelete() {

        outDialog = CommonDialog.createInstance(this);
        outDialog.show();
        outDialog.setTitle("删除订单", null, null);
        outDialog.setMessage("确定要删除吗？");
        outDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
                outDialog = null;
                try {
                    deleteOrder();
                    // touchPay is set only if deleteOrder returns without throwing. An exception
                    // is printed and the button stays usable.
                    touchPay = true;
                }catch (Exception e){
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


    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("订单详情");
        Intent intent = getIntent();
        // Only the id of this passed copy is used before getOrderInfo replaces it with the
        // server's version.
        orderInfo = (SupplierOrderInfo) intent.getSerializableExtra("orderInfo");
        fruit = intent.getBooleanExtra("fruit", false);
        getOrderInfo();
    }

    /**
     * A reload closes the screen with the refresh flag instead of re-running the request chain.
     */
    @Override
    protected void reload() {
        finishWithNeedRefresh();
    }

    /**
     * GET by id. On success it replaces orderInfo and chains into getDetailInfo. On failure it
     * toasts the server message, and no request for lines is made.
     */
    private void getOrderInfo(){
        Map<String,Object> param = new HashMap<>();
        param.put("id",orderInfo.getId());
        NetTool.getInstance().request(SupplierOrderInfo.class, "/supplierOrderConnect/selectSupplierOrderById", param, new NetToolCallBackWithPreDeal<SupplierOrderInfo>(getActivity()){
            @Override
            public void success(ConnResult<SupplierOrderInfo> result, NetTool.NetAsyncTask task) {
                orderInfo = result.getObj();
                getDetailInfo();
            }

            @Override
            public void fail(ConnResult<SupplierOrderInfo> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(CallSupplierOrderDetailActivity.this, result.getMsg());
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Fetches the order lines with a GET. It passes JsonParseDemo and the method name
     * parseSupplierOrderDetail along with the request, and the typed list reaches success as
     * ConnResult<List>.
     */
    private void getDetailInfo() {

        Map<String, Object> param = new HashMap<>();
        param.put("id", orderInfo.getId());
        NetTool.getInstance().request(List.class, "/supplierOrderConnect/selectSupplierOrderDetails", param, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> result, NetTool.NetAsyncTask task) {
                // The adapter is rebuilt around the new list object, so the old list reference is
                // no longer shown.
                list = result.getObj();
                adapter = new SupplierOrderDetailAdapter(CallSupplierOrderDetailActivity.this, list);
                listView.setAdapter(adapter);
                // showBaseInfo runs only from here, so the header fields are filled only after
                // both requests succeed. The empty fail handler leaves them at their layout
                // defaults.
                showBaseInfo();
            }

            @Override
            public void fail(ConnResult<List> result, NetTool.NetAsyncTask task) {

            }
        }, JsonParseDemo.class, "parseSupplierOrderDetail", HttpUtil.HsltHttpRequestMethod.GET);
    }

    /**
     * Fills the header from orderInfo. First the counterpart label and name are chosen by role,
     * then each order state sets the status text and button visibility, then the common fields are
     * set.
     */
    private void showBaseInfo() {

        // A supplier sees the dealer's name and the service amount row. Every other role sees the
        // supplier's name, and the service row keeps its layout visibility.
        if (AppRoleSet.isSupplier()) {
            StringUtil.setTextForView(nameType, "商户姓名");
            StringUtil.setTextForView(name, orderInfo.getDealerName());
            serviceLayout.setVisibility(View.VISIBLE);
            StringUtil.setTextForView(serviceMoney, orderInfo.getServiceAmount() + "");
        } else {
            StringUtil.setTextForView(nameType, "厂家名称");
            StringUtil.setTextForView(name, orderInfo.getSupplierName());
        }
        // States outside 1 to 11 match no case: the status text keeps its default and the action
        // button stays as laid out.
        switch (orderInfo.getOrderState()) {
            // In state 1 only a dealer gets the action button, labelled as order confirmation when
            // fruit is set and payment confirmation otherwise, plus the cancel row. Either way
            // onSingleClick sends state 2.
            case 1:
                if (fruit) {
                    StringUtil.setTextForView(state, "待确认");
                    if (AppRoleSet.isDeal()) {
                        changeState.setText("确认下单");
                        rejectLayout.setVisibility(View.VISIBLE);
                        rejectSend.setText("取消订单");
                    } else {
                        changeState.setVisibility(View.GONE);
                    }
                } else {
                    StringUtil.setTextForView(state, "待支付");
                    if (AppRoleSet.isDeal()) {
                        changeState.setText("确认付款");
                        rejectLayout.setVisibility(View.VISIBLE);
                        rejectSend.setText("取消订单");
                    } else {
                        changeState.setVisibility(View.GONE);
                    }
                }

                break;
            // In state 2 the non-dealer side gets the ship button, which onSingleClick maps to
            // state 3. A dealer sees the cancel row only when fruit is set.
            case 2:
                if (fruit) {
                    StringUtil.setTextForView(state, "已确认");
                    if (AppRoleSet.isDeal()) {
                        changeState.setVisibility(View.GONE);
                        rejectLayout.setVisibility(View.VISIBLE);
                        rejectSend.setText("取消订单");
                    } else {
                        rejectLayout.setVisibility(View.VISIBLE);
                        changeState.setText("发货");
                    }
                } else {
                    StringUtil.setTextForView(state, "已支付");
                    if (AppRoleSet.isDeal()) {
                        changeState.setVisibility(View.GONE);
                    } else {
                        rejectLayout.setVisibility(View.VISIBLE);
                        changeState.setText("发货");
                    }
                }

                break;
            // In state 3 a dealer gets the receive-confirmation button, which sends state 5, and
            // the shortage/return/exchange row.
            case 3:
                StringUtil.setTextForView(state, "已发货");
                if (AppRoleSet.isDeal()) {
                    changeState.setText("确认收货");
                    rejectDeal.setVisibility(View.VISIBLE);

                } else {
                    changeState.setVisibility(View.GONE);
                }
                break;
            case 4:
                StringUtil.setTextForView(state, "拒接发货");
                changeState.setVisibility(View.GONE);
                break;
            // In state 5 a dealer can open product conversion only while getChangeState() is not
            // 1. For example, a value of 0 shows the button and 1 hides it.
            case 5:
                StringUtil.setTextForView(state, "已收货");
                if (AppRoleSet.isDeal()) {
                    if (orderInfo.getChangeState() != 1) {
                        changeState.setText("产品转换");
                    } else {
                        changeState.setVisibility(View.GONE);
                    }
                } else {
                    changeState.setVisibility(View.GONE);
                }
                break;
            // States 6 to 8 share one layout: the action is hidden and the refuse reason from the
            // server is shown under a state-specific title.
            case 6:
                StringUtil.setTextForView(state, "少货");
                changeState.setVisibility(View.GONE);
                reject.setVisibility(View.VISIBLE);
                rejectType.setText("少货理由");
                rejectDetail.setText(orderInfo.getRefuseReceiveReason());
                break;
            case 7:
                StringUtil.setTextForView(state, "退货");
                changeState.setVisibility(View.GONE);
                reject.setVisibility(View.VISIBLE);
                rejectType.setText("退货理由");
                rejectDetail.setText(orderInfo.getRefuseReceiveReason());
                break;
            case 8:
                StringUtil.setTextForView(state, "换货");
                changeState.setVisibility(View.GONE);
                reject.setVisibility(View.VISIBLE);
                rejectType.setText("换货理由");
                rejectDetail.setText(orderInfo.getRefuseReceiveReason());
                break;
            case 9:
                StringUtil.setTextForView(state, "异常");
                changeState.setVisibility(View.GONE);
                break;
            // State 10 uses a different completed label depending on fruit. No action is offered.
            case 10:
                if (fruit) {
                    StringUtil.setTextForView(state, "已完成");
                } else {
                    StringUtil.setTextForView(state, "已结算");
                }

                changeState.setVisibility(View.GONE);
                break;
            case 11:
                StringUtil.setTextForView(state, "已记账");
                changeState.setVisibility(View.GONE);
                break;
        }
        StringUtil.setTextForView(expendTime, DateUtils.formatMinute(orderInfo.getExpectSendTime()));
        StringUtil.setTextForView(orderNum, orderInfo.getOrderCode());
        // The weight shown is twice the initial weight. For example, 12.5 gives "25.0", since
        // BigDecimal multiply keeps the scale of 12.5. A null weight passes null to
        // setTextForView.
        StringUtil.setTextForView(totalWeight, orderInfo.getInitialWeight() != null ? orderInfo.getInitialWeight().multiply(new BigDecimal(2)).toString() : null);
        StringUtil.setTextForView(totalAmount, orderInfo.getInitialAmount() + "");
        // When StringUtil.isNull reports the memo empty, a fixed placeholder is shown instead.
        if (StringUtil.isNull(orderInfo.getMemo())) {
            StringUtil.setTextForView(orderIntroduce, "无");
        } else {
            StringUtil.setTextForView(orderIntroduce, orderInfo.getMemo());
        }

    }

    /**
     * Sends the new state through NetTool as a PUT with Object values. Success and failure both
     * toast and close with refresh, so the caller reloads whatever state the server now holds.
     */
    private void setChangeState(int status) {
        Map<String, Object> param = new HashMap<>();
        param.put("orderId", orderInfo.getId());
        param.put("newState", status);
        // The type key is added only for fruit orders and is absent otherwise.
        if (fruit) {
            param.put("type", 1);
        }
        NetTool.getInstance().request(String.class, "/supplierOrderConnect/updateSupplierOrder", param, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(CallSupplierOrderDetailActivity.this, result.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "操作失败，请刷新后重试");
                finishWithNeedRefresh();
            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }

    /**
     * Posts the same update path directly with OkHttp as form parameters and adds the stored token
     * header itself. It is used for the transitions to states 2 and 4.
     */
    public void setChangeStateNew(int newState){
        // Values are converted to strings because they are sent as form params from a
        // String-to-String map.
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderInfo.getId().toString());
        param.put("newState", newState + "");
        if (fruit) {
            param.put("type", "1");
        }
        // The progress dialog opened here is dismissed on each of the three exit paths: network
        // error, parse failure and parsed response.
        ProgressDialogUtil.showMsgDialog("正在请求网络，请耐心等待...", getActivity());
        OkHttpUtils.post().url(UrlUtil.ROOT_URL + "/supplierOrderConnect/updateSupplierOrder")
                .addHeader("token", WorkApplication.getmSpUtil().getToken())
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "操作失败，请刷新后重试");
                        ProgressDialogUtil.dismissDialog();
                        finishWithNeedRefresh();
                    }

                    @Override
                    public void onResponse(String str, int i) {
                        ConnResult<String> baseReturn = new ConnResult<String>();
                        try {
                            // The body is read as a raw ConnResult. A body that cannot be parsed
                            // is treated like a network error and closes the screen with refresh.
                            baseReturn = ObjectMapperFactory.getInstance().readValue(str, ConnResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ProgressDialogUtil.dismissDialog();
                            CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "操作失败，请刷新后重试");
                            finishWithNeedRefresh();
                            return;
                        }
                        ProgressDialogUtil.dismissDialog();

                        // The server's message is shown for any response that parses, and the
                        // screen then closes with refresh.
                        CommonToast.commonToast(CallSupplierOrderDetailActivity.this, baseReturn.getMsg());
                        finishWithNeedRefresh();
                    }
                });
    }

    /**
     * Issues a DELETE for this single order, with type=1 added for fruit orders. Both outcomes
     * close the screen with refresh.
     */
    private void deleteOrder() {
        Map<String, Object> param = new HashMap<>();
        // The id goes into the ids parameter as a string, for example id 42 is sent as "42".
        param.put("ids", orderInfo.getId() + "");
        if (fruit) {
            param.put("type", 1);
        }
        NetTool.getInstance().request(String.class, "/supplierOrderConnect/deleteSupplierOrder", param, new NetToolCallBackWithPreDeal<String>(this) {
            @Override
            public void success(ConnResult<String> result, NetTool.NetAsyncTask task) {
                // Closes any progress dialog that is still showing. This method does not open one
                // itself.
                ProgressDialogUtil.dismissDialog();
                CommonToast.commonToast(CallSupplierOrderDetailActivity.this, result.getMsg());
                finishWithNeedRefresh();
            }

            @Override
            public void fail(ConnResult<String> result, NetTool.NetAsyncTask task) {
                ProgressDialogUtil.dismissDialog();
                CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "操作失败，请刷新后重试");
                finishWithNeedRefresh();
            }
        }, HttpUtil.HsltHttpRequestMethod.DELETE);
    }

    /**
     * 下载订单
     */
    private void startDown() {
        // The order id goes into the idsStr query parameter. The full URL is both the download
        // source and the key of downloadUtilMap.
        final String fromURL = UrlUtil.ROOT_URL + "/supplierOrderConnect/fileDownLoad?idsStr=" + orderInfo.getId();
        if (downloadUtilMap == null) {
            downloadUtilMap = new HashMap<>();
        }
        // The file-exists check runs before the in-progress check, so a finished download is
        // reported as already saved rather than as still running.
        if (DownloadUtil.fileIsExist(fromURL, "xlsx")) {
            CommonToast.commonToast(this, "该文件已存在，请查看手机");
            return;
        }
        // Blocks a second download of the same URL while the first is still registered in the map.
        if (downloadUtilMap.get(fromURL) != null) {
            CommonToast.commonToast(this, "正在下载,请稍候");
            return;
        }

        if (DownloadUtil.fileIsExist(fromURL, "xlsx")) {
            CommonToast.commonToast(this, "该图片已存在，请查看相册");
            return;
        }

        DownloadUtil util = DownloadUtil.createInstance();
        util.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
            @Override
            public void onSuccess(DownloadUtil statusUpdateUtil, String fileName) {
                CommonToast.commonToast(CallSupplierOrderDetailActivity.this, "保存成功！");
            }

            @Override
            public void onRunning(DownloadUtil statusUpdateUtil, int progress) {

            }

            @Override
            public void onPending(DownloadUtil statusUpdateUtil) {

            }

            @Override
            public void onPaused(DownloadUtil statusUpdateUtil) {

            }

            // Removing the entry on failure lets the next tap start a fresh download. A successful
            // download leaves its entry in place.
            @Override
            public void onFailed(DownloadUtil statusUpdateUtil) {
                downloadUtilMap.remove(fromURL);
            }
        });

        try {
            // The map entry is added only if download returns normally. If it throws, nothing is
            // registered and the user can tap again.
            util.download(fromURL, null, true, "xlsx");
            downloadUtilMap.put(fromURL, util);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a return from product conversion closes this screen with refresh. Other request codes
     * go no further than the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == ConstantsFlag.SUPPLIER_PRODUCT_CHANGE){
            finishWithNeedRefresh();
        }
    }
}
