/*
 * Fetches supplier order statistics for a date range and shows them as rows of strings. initView
 * sets both ends of the range to today and loads. Picking a begin or end date through the
 * date-time dialog stores it and reloads. The clear button empties both ends and reloads, unless
 * they are already empty. whichOne carries which end opened the dialog over to the pickOk
 * callback, and each response replaces the contents of the one list the adapter was built with.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.adapter.SupplierOrderStaticsAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.modelVO.supplierproduct.SupplierOrderStaticsModel;
import com.lanbelio.suyuan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单统计
 * 
 * @ClassName: OrderStaticsActivity
 * 
 */
public class OrderStaticsActivity extends BaseActivity implements DateTimePickListener{


    
    
    @InjectView(id = R.id.begin_time)
    private TextView beginTime;// 开始时间
    
    @InjectView(id = R.id.end_time)
    private TextView endTime;// 结束时间
    
    @InjectView(id = R.id.listview_order)
    private ListView listView;//listview
    
    @InjectView(id = R.id.clear_time)
    private TextView clearTime;//清除时间
    
    private  SupplierOrderStaticsAdapter adapter;//列表适配器
    /**
     * Shared with the adapter; responses clear and refill this instance rather than replacing it,
     * so notifyDataSetChanged sees the new rows.
     */
    private List<List<String>> list = new ArrayList<List<String>>();
    /**
     * Sent as startDate; an empty string is sent after a clear.
     */
    private String strBeginTime = "";// 开始时间
    private String strEndTime = "";// 结束时间
    /**
     * Pattern used only for the picker's starting value, the current time to the minute; the
     * initial range in initView uses a day-only pattern.
     */
    private String formatDate = "yyyy-MM-dd HH:mm";
    /**
     * View id of the date field whose dialog is open; pickOk uses it to decide which end to set.
     */
    private int whichOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_statics);
       
    }

    @Override
    protected void setOnClickListener() {
        beginTime.setOnClickListener(this);//开始时间
        endTime.setOnClickListener(this);//结束时间
        clearTime.setOnClickListener(this);//清除时间
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
        case R.id.begin_time:
            // Recorded before the dialog opens so pickOk knows the result is the begin date.
            whichOne = R.id.begin_time;
            // Switches the activity theme before the dialog is built from this context.
            setTheme(android.R.style.Theme_DeviceDefault_Light);
            String str = new SimpleDateFormat(formatDate).format(new Date());
            DateTimePickDialogUtil dateTimePicKDialog1 = new DateTimePickDialogUtil(
                    this, str);
            dateTimePicKDialog1.setListener(this);
            // The dialog opens at the current time, and the chosen value comes back through
            // pickOk.
            dateTimePicKDialog1.dateTimePicKDialog(true, false);
            
            break;
        case R.id.end_time:
            whichOne = R.id.end_time;
            setTheme(android.R.style.Theme_DeviceDefault_Light);
            String str1 = new SimpleDateFormat(formatDate)
                    .format(new Date());
            DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
                    this, str1);
            dateTimePicKDialog.setListener(this);// 设置监听
            dateTimePicKDialog.dateTimePicKDialog(true, false);
            break;
            
        case R.id.clear_time:
            
            // When both ends are already empty there is nothing to clear, so no request is sent.
            if(strBeginTime.equals("") && strEndTime.equals("")){
                return;
            }
            beginTime.setText("");
            endTime.setText("");
            strBeginTime = "";//开始时间
            strEndTime = "";//结束时间
            // Reloads with empty start and end dates.
            getSupplierOrderStatics();

            break;

        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("经营户进货统计");
        adapter = new SupplierOrderStaticsAdapter(this, list);
        listView.setAdapter(adapter);
        // Both ends start at today's date without a time, and the first load uses that range.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        beginTime.setText(timeStr);
        endTime.setText(timeStr);
        strBeginTime = timeStr;
        strEndTime = timeStr;
        getSupplierOrderStatics();

    }

    /**
     * 
     *获取列表信息
     *@Title: getSupplierOrderStatics
     */
    private void getSupplierOrderStatics() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("startDate", strBeginTime);
        params.put("endDate", strEndTime);
        NetTool.getInstance().request(SupplierOrderStaticsModel.class,
                "/supplierOrderConnect/supplierOrderStatics", params,
                new NetToolCallBackWithPreDeal<SupplierOrderStaticsModel>(this) {

                    @Override
                    public void success(
                            ConnResult<SupplierOrderStaticsModel> result,
                            NetTool.NetAsyncTask netAsyncTask) {
                        // Rows are cleared first, so a null result object leaves the list empty
                        // and the adapter is still notified.
                        list.clear();
                        List<List<String>> list2 = new ArrayList<List<String>>() ;
                        if(result.getObj() != null ){
                            list2 = result.getObj().getList();
                        }
                        try {
                            // Any exception while copying or notifying is caught and printed.
                            if(list2.size() > 0){
                                list.addAll(list2);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(
                            ConnResult<SupplierOrderStaticsModel> result,
                            NetTool.NetAsyncTask netAsyncTask) {


                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);

    }
    

    @Override
    protected void reload() {

    }

    @Override
    public void pickOk(String time) {
        // Unknown ids fall through, so nothing changes and no request is made.
        switch (whichOne) {
        case R.id.begin_time:
            beginTime.setText(time);//开始时间
            strBeginTime = time;
            getSupplierOrderStatics();
            break;
            
        case R.id.end_time:
            endTime.setText(time);//结束时间
            strEndTime = time;
            getSupplierOrderStatics();
            break;
        }
        
    }

   
}
