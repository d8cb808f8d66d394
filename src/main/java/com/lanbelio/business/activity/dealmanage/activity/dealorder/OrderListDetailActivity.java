/*
 * Shows one deal record and lets the user edit its total amount and state while it is still
 * pending payment. initView reads the deal id from the intent and requests the detail with a GET.
 * On success, getDetailInfo fills the goods list and calls showOtherInfo, which copies the server
 * state into the state field and sets up the controls for that state. The state chooser sets state
 * from the order-state dictionary. saveChange sends the deal id, state and amount in a PUT and
 * finishes with RESULT_OK when the server reports success.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.AddGoodsInfoActivity;
import com.lanbelio.business.activity.dealmanage.adapter.GoodsAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.dealmanage.DealRecordDetail;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.deal.DealRecordVO;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 订单详情
 * @ClassName: OrderListDetailActivity
 *
 */
public class OrderListDetailActivity extends BaseActivity {
    @InjectView(id = R.id.listview_order_detail)
    private ListViewWithMostHeight listView;//商品列表
    
    @InjectView(id = R.id.order_id)
    private TextView orderCode;//交易编号
    
    @InjectView(id = R.id.create_date)
    private TextView createDate;//交易日期
    
    @InjectView(id = R.id.total_money)
    private EditText totalMoney;//交易总价
    
    @InjectView(id = R.id.order_state)
    private TextView orderState;//交易状态
    
    @InjectView(id = R.id.submit)
    private Button submit;//提交
    
    
     /**
      * Order-state dictionary from the app's cached settings; position i here matches position i
      * of stateList, which is how a dialog choice becomes a state value.
      */
     private List<Dict> dictlist;//订单状态的字典列表
    
    
    /**
     * State code sent by saveChange; set from the server in showOtherInfo and replaced by the
     * dictionary value when the user picks a state.
     */
    private int state;
    /**
     * Replaced by the server's detail list once the detail arrives, and the adapter is built on
     * that list.
     */
    List<DealRecordDetail> list = new ArrayList<DealRecordDetail>();
    private long detailId;//订单id
    
    private GoodsAdapter adapter;//货物列表
    
    private List<String> stateList = new ArrayList<String>();//订单状态列表
    
    /**
     * Null until the detail request succeeds; the state click checks it, so the chooser only opens
     * after loading.
     */
    private DealRecordVO detailInfo;//订单详情
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detal);
        AddGoodsInfoActivity.setInfoPoint(totalMoney);
    }

    @Override
    protected void setOnClickListener() {
        submit.setOnClickListener(this);
        orderState.setOnClickListener(this);//选择订单状态

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
        case R.id.submit:
            saveChange();//保存修改
            break;
            
        case R.id.order_state:
            // Uses the state the server returned, not the local state field, so after the user
            // picks another state the chooser still opens as long as the record was pending
            // payment (1).
            if(detailInfo != null && detailInfo.getState() == 1)
            chooseState();//选择订单状态
            break;
        }
    }

    /**
     * 
     *保存修改
     *@Title: saveChange
     */
    public void saveChange(){
        String dealMoney = totalMoney.getText().toString();
        // An empty amount stops here with a prompt, and no request is made.
        if(StringUtil.isNull(dealMoney)){
            CommonToast.commonToast(this, "请输入总价格");
            return;
        }
        double doubleTotalMoney;
        // Text that is not a number, such as "12a", gets the same prompt; "12.5" becomes 12.5.
        try {
            doubleTotalMoney =  Double.parseDouble(dealMoney);
        } catch (NumberFormatException e) {
            CommonToast.commonToast(this, "请输入总价格");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        
        // Keys for the edit endpoint: the deal id from the intent, the current state code and the
        // parsed amount.
        params.put("dealId", detailId);//订单id
        params.put("state", state);//状态
        params.put("dealAmount", doubleTotalMoney);//总价
        NetTool.getInstance().request(
                String.class,
                "/dealController/editDealInfo",
                params,
                new NetToolCallBackWithPreDeal<String>(this) {

            @Override
            public void success(ConnResult<String> result,
                    NetTool.NetAsyncTask netAsyncTask) {
                CommonToast.commonToast(OrderListDetailActivity.this, "编辑成功");
                Intent it = new Intent();
                // RESULT_OK tells the caller the record changed; the intent carries no extras.
                setResult(RESULT_OK, it);
                finish();                
            }

            @Override
            public void fail(ConnResult<String> result,
                    NetTool.NetAsyncTask netAsyncTask) {

            }
        }, HttpUtil.HsltHttpRequestMethod.PUT);
    }
    
    /**
     * 
     *选择状态
     *@Title: chooseState
     */
    public void chooseState() {
        // Shows the state labels. The chosen index is used for both stateList and dictlist, so
        // both lists must be in the same order, as initView builds them.
        ListDialogUtil.showMsgDialog("修改订单状态", stateList,
                OrderListDetailActivity.this, new ListDialogListener() {

                    @Override
                    public void click(int which) {
                        // An index outside either list throws here. The exception is caught and
                        // printed, and the dialog still closes.
                        try {
                            orderState.setText(stateList.get(which));
                            state = dictlist.get(which).getValue();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ListDialogUtil.dismissDialog();

                    }

                });

    }

    @Override
    protected void initView() {
        showTopTitle("订单详情");
        showTopBack();
        // A missing extra gives 0, which is then sent as the id in the detail request.
        detailId = getIntent().getLongExtra("detail", 0);
        getDetailInfo();
        dictlist = WorkApplication.getmSpUtil().getDictInfo().getOrderState();
        // Copies each label in dictionary order, so stateList position i names dictlist entry i.
        for (int i = 0; i < dictlist.size(); i++) {
            stateList.add(dictlist.get(i).getLabel());
        }
    }
    
    

    /**
     * 
     *获取订单详情 
     *@Title: getDetailInfo
     */
    private void getDetailInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", detailId);
        NetTool.getInstance().request(DealRecordVO.class,
                "/dealController/getDealRecordDetail", params,
                new NetToolCallBackWithPreDeal<DealRecordVO>(this) {

                    @Override
                    public void success(ConnResult<DealRecordVO> result,
                            NetTool.NetAsyncTask netAsyncTask) {
                        // Everything below depends on the detail object; showOtherInfo is called
                        // last because it reads detailInfo.
                        detailInfo = result.getObj();
                        list = detailInfo.getDealRecordDetails();
                        adapter = new GoodsAdapter(OrderListDetailActivity.this,
                                list, null, false);
                        listView.setAdapter(adapter);
                        showOtherInfo();
                    }

                    @Override
                    public void fail(ConnResult<DealRecordVO> result,
                            NetTool.NetAsyncTask netAsyncTask) {
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);

    }
    
    /**
     * 
     *显示其他信息 
     *@Title: showOtherInfo
     */
    public void showOtherInfo(){
        // Overwrites any state chosen earlier with the server's value.
        state = detailInfo.getState();
        switch (state) {
        // Only state 1 (pending payment) highlights the state view and shows the submit button.
        // States 2 to 4 make the amount field unfocusable so it cannot be edited, and other codes
        // change neither.
        case 1://待支付
            orderState.setText("待支付");
            orderState.setBackgroundResource(R.drawable.round_corner_logout);
            submit.setVisibility(View.VISIBLE);
            break;
        case 2://已支付
            orderState.setText("已支付");
            totalMoney.setFocusable(false);
            break;
        case 3://取消
            orderState.setText("已取消");
            totalMoney.setFocusable(false);
            break;
        case 4://已赊账
            orderState.setText("已赊账");
            totalMoney.setFocusable(false);
            break;
        default:
            break;
        }
        // The amount is shown through string concatenation, so a value of 12.5 appears as "12.5".
        totalMoney.setText(""+detailInfo.getDealAmount());
        StringUtil.setTextForView(orderCode, detailInfo.getOrderNum());
        StringUtil.setTextForView(createDate, DateUtils.formatMinute(detailInfo.getCreateTime()));
    }

    @Override
    protected void reload() {

    }
}
