/*
 * Collects a supplier purchase order on screen and submits it to the server. Goods come back from
 * NewSupplierGoodsActivity through onActivityResult and are appended to supplierOrderDetails,
 * which the list adapter shares; setGoodsInfo then recomputes the totals. For fruit orders a car
 * section is shown, and the plate, driver and car type are filled from ChooseCarInfoActivity, from
 * a server-loaded car list shown in a dialog, or by hand. Tapping save builds a SupplierOrderVO
 * from the details, the chosen delivery time and the memo, and saveOrder posts it as JSON, adding
 * the car fields for fruit orders.
 */
package com.lanbelio.business.activity.dealmanage.activity.dealorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lanbelio.business.activity.dealmanage.adapter.SupplierOrderFormatAdapter;
import com.lanbelio.business.activity.intoplay.ChooseCarInfoActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.callback.DateTimePickListener;
import com.lanbelio.frame.callback.ListDialogListener;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.core.network.ObjectMapperFactory;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.network.parse.JsonParseDemo;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.DateTimePickDialogUtil;
import com.lanbelio.frame.widget.ListDialogUtil;
import com.lanbelio.frame.widget.ListViewWithMostHeight;
import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierProductFormat;
import com.lanbelio.model.system.Dict;
import com.lanbelio.modelVO.fileManage.CarBasicInfoVo;
import com.lanbelio.modelVO.supplierproduct.SupplierOrderVO;
import com.lanbelio.suyuan.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own DateTimePickListener, so pickOk receives the time chosen in the dialog
 * that setDate opens.
 */
public class CallSupplierOrderActivity extends BaseActivity implements DateTimePickListener {


    @InjectView(id = R.id.time)
    private TextView time;
    @InjectView(id=R.id.listView_format)
    private ListViewWithMostHeight listView;
    @InjectView(id=R.id.add_goods)
    private TextView addGoods;
    @InjectView(id=R.id.save_change)
    private Button saveChange;
    @InjectView(id=R.id.totalNum)
    private TextView allNum;
    @InjectView(id=R.id.totalMoney)
    private TextView allMoney;
    @InjectView(id=R.id.totalWeight)
    private TextView allWeight;
    @InjectView(id=R.id.car_info)
    private LinearLayout carInfo;

    @InjectView(id=R.id.choose_car_num)
    private LinearLayout chooseCarNum;

    @InjectView(id=R.id.time_layout)
    private LinearLayout timeLayout;

    @InjectView(id=R.id.add_driver)
    private Button addDriver;

    @InjectView(id=R.id.driver_name)
    private EditText driverName;
    @InjectView(id=R.id.driver_phone)
    private EditText driverPhone;

    @InjectView(id=R.id.car_num)
    private TextView carNum;
    @InjectView(id=R.id.car_type)
    private TextView carTypeTextView;

    @InjectView(id=R.id.order_introduce)
    private EditText orderIntroduce;

    /**
     * Both flags come from the launching intent and are passed on unchanged when adding goods;
     * fruit also shows the car section, makes a plate mandatory and adds the car fields to the
     * request.
     */
    private boolean fruit;//是否为水果单
    private boolean grainOil;//是否为粮油单

    /**
     * Used by pickOk to parse the picked text; it has the same pattern as formatDate, which
     * setDate uses to format the dialog's starting value.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String formatDate = "yyyy-MM-dd HH:mm";

    private SupplierOrderFormatAdapter adapter;

    /**
     * Rebuilt on every save tap, so it carries the current details, time and memo.
     */
    private SupplierOrderVO info;
    /**
     * Stays null until a picked time parses; it is sent as the expected send time as is.
     */
    private Date reciveTime;

    /**
     * Only its size is read here, to refuse saving an order with no goods; it grows in step with
     * supplierOrderDetails on each add-goods result.
     */
    List<SupplierProductFormat> allList = new ArrayList<SupplierProductFormat>();
    /**
     * Shared by reference with the adapter, so appending to it and calling notifyDataSetChanged is
     * what refreshes the list.
     */
    List<SupplierOrderDetail> supplierOrderDetails = new ArrayList<SupplierOrderDetail>();
    /**
     * carList and carListStr are filled in the same order by getCarInfo, so one dialog index picks
     * both the plate text and the car record.
     */
    private List<CarBasicInfoVo> carList = new ArrayList<CarBasicInfoVo>();
    private List<String> carListStr = new ArrayList<String>();
    /**
     * Set either from ChooseCarInfoActivity or from the car dialog; for fruit orders saveOrder
     * refuses to send while it is null.
     */
    private String carNumString;
    private CarBasicInfoVo chooseCarInfo;


    //车型列表
    private List<Dict> carTypeList;
    //车型类型
    private Short carType;
    //车型转换为string类型数组
    private List<String> carTypeStrList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_supplier);
    }

    @Override
    protected void setOnClickListener() {
        // Every view registered here is routed to onSingleClick, which branches on the view id.
        addGoods.setOnClickListener(this);
        saveChange.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        addDriver.setOnClickListener(this);
        chooseCarNum.setOnClickListener(this);
        carTypeTextView.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()){
            case R.id.save_change://保存确认下单
                if (allList.size()==0){
                    CommonToast.commonToast(this,"您还没有添加商品");
                    return ;
                }else {
                    // A new SupplierOrderVO is made on each attempt so edits since the last one
                    // are included; the dealer id comes from the application.
                    info = new SupplierOrderVO();
                    info.setSupplierOrderDetails(supplierOrderDetails);
                    info.setDealerId(WorkApplication.getDealerId());
                    info.setExpectSendTime(reciveTime);
                    info.setMemo(orderIntroduce.getText().toString());
                    saveOrder();
                }
                break;
            case R.id.add_goods://添加商品
                Intent intent = new Intent(this, NewSupplierGoodsActivity.class);
                intent.putExtra("fruit",fruit);
                intent.putExtra("grainOil",grainOil);
                // Request code 1024 is matched in onActivityResult, where the selected formats and
                // details are read back.
                startActivityForResult(intent,1024);
                break;
            case R.id.time_layout://设置时间
                setDate();
                break;
            case R.id.add_driver://添加司机信息
                // The car list is fetched only while the plate list is empty; once loaded, later
                // taps reuse it and open the dialog at once. If the server returned no cars, the
                // list stays empty and the next tap asks again.
                if(carListStr == null || carListStr.size() ==0){
                    getCarInfo();
                }else {
                    chooseCarInfo();
                }

                break;
            case R.id.car_type://选择车型
                setCarType();
                break;
            case R.id.choose_car_num://添加车牌
                startActivityForResult(new Intent(this, ChooseCarInfoActivity.class),ConstantsFlag.CHOOSE_CAR_NUMBER);

                break;

        }
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Both default to false when the launcher passes no extras.
        fruit = intent.getBooleanExtra("fruit",false);
        grainOil = intent.getBooleanExtra("grainOil",false);

        showTopBack();
        showTopTitle("下单进货");
        if (fruit){//添加车辆信息
            carInfo.setVisibility(View.VISIBLE);
        }

        // carTypeStrList is filled in the same order as carTypeList, so a dialog index also picks the
        // matching dictionary entry in setCarType.
        carTypeList=WorkApplication.getmSpUtil().getDictInfo().getCarType();

        // With no car types in the dictionary, the car type dialog shows an empty list.
        if(carTypeList!=null && carTypeList.size()>0){
            for (int i = 0; i < carTypeList.size(); i++) {
                carTypeStrList.add(carTypeList.get(i).getLabel());
            }
        }

        adapter = new SupplierOrderFormatAdapter(this, this, supplierOrderDetails);
        listView.setAdapter(adapter);
    }

    @Override
    protected void reload() {

    }

//    设置配送时间
    public void setDate() {
        // Applies the light device-default theme to the activity before the picker dialog is
        // built.
        setTheme(android.R.style.Theme_DeviceDefault_Light);
        // The dialog starts at the current time, formatted with the same pattern that pickOk
        // parses.
        String date = new SimpleDateFormat(formatDate).format(new Date());
        DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, date);
        dateTimePickDialogUtil.setListener(this);
        dateTimePickDialogUtil.dateTimePicKDialog(true, true);
    }
    @Override
    public void pickOk(String time) {
        this.time.setText(time);
            try {
                // If the text does not match the pattern, the stack trace is printed and
                // reciveTime keeps its previous value, which is null if nothing parsed before.
                reciveTime = sdf.parse(time);//设置配送时间
            } catch (ParseException e) {
                e.printStackTrace();
            }
    }

    /**
     * 添加商品后，设置已添加商品的项目价格个数
     */
    public void setGoodsInfo() {
        if (supplierOrderDetails.size() > 0) {
            BigDecimal allInitialNum = BigDecimal.ZERO;
            BigDecimal allInitialAmount = BigDecimal.ZERO;
            BigDecimal allInitialWeight = BigDecimal.ZERO;
            // Example: details with quantities 3 and 2, unit weights 0.5 and 1.5 and amounts 30
            // and 20 give a count of 5, an amount of 50 and a weight of 3×0.5 + 2×1.5 = 4.5, shown
            // as 9.0.
            for (int i = 0; i < supplierOrderDetails.size(); i++) {
                SupplierOrderDetail orderDetail = supplierOrderDetails.get(i);
                BigDecimal initialNum = orderDetail.getInitialNum();//获得每个商品的数量
                BigDecimal uintWeight = orderDetail.getUnitWeight();//获取每个商品的单位重量
                BigDecimal initialAmount = orderDetail.getInitialAmount();//获得每个商品的总价

                allInitialNum = initialNum.add(allInitialNum);
                allInitialAmount = initialAmount.add(allInitialAmount);
                allInitialWeight = allInitialWeight.add(orderDetail.getInitialNum().multiply(uintWeight));
            }
            //总价
            StringUtil.setTextForView(allMoney, allInitialAmount.toString());
            //总重量（乘以2后显示）
            StringUtil.setTextForView(allWeight, allInitialWeight.multiply(new BigDecimal(2)).toString());
            //总数量
            StringUtil.setTextForView(allNum, allInitialNum.toString());
        } else {
            // With no details, all three totals read 0.
            StringUtil.setTextForView(allMoney, "0");
            StringUtil.setTextForView(allWeight, "0");
            StringUtil.setTextForView(allNum, "0");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1024: // 添加商品
                // A cancelled picker returns without touching either list.
                if(resultCode != RESULT_OK){
                    return;
                }
                List<SupplierProductFormat> list = (List<SupplierProductFormat>) data.getSerializableExtra("selectedList");//所有的商品规格集合
                List<SupplierOrderDetail> orderList = (List<SupplierOrderDetail>) data.getSerializableExtra("selectedOrderList");//所有的商品集合
                // New selections are appended to the earlier ones; nothing here merges a product
                // chosen twice, so it is listed and counted twice.
                allList.addAll(list);
                supplierOrderDetails.addAll(orderList);
                adapter.notifyDataSetChanged();
                setGoodsInfo();
                break;

            case ConstantsFlag.CHOOSE_CAR_NUMBER://添加车牌
                if (resultCode == RESULT_OK){
                    // The plate from this screen replaces any plate taken from the car dialog; the
                    // driver fields are left as they are.
                    carNum.setText(data.getStringExtra("newCarNum"));
                    carNumString = data.getStringExtra("newCarNum");
                }
                break;
            
        }
    }

    /**
     * 保存订单
     */
    private void saveOrder() {

        // The plate is the only car field checked; driver name, phone and car type may be empty.
        if(fruit && carNumString == null){
            CommonToast.commonToast(this,"请填写车牌");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String record = null;
        try {
            // If serialization throws, the trace is printed and record is sent as null.
            record = ObjectMapperFactory.getInstance().writeValueAsString(info);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        map.put("record", record);

        // type 1 and the car fields are sent only for fruit orders; other orders send the record
        // alone.
        if(fruit){
            map.put("type",1);
            map.put("carNum",carNumString);
            // An empty field is still sent, as an empty string.
            if(driverName.getText() !=null){
                map.put("driverName",driverName.getText().toString());
            }
            if(driverPhone.getText() !=null){
                map.put("driverPhone",driverPhone.getText().toString());
            }
            // carType stays null until a type is picked in setCarType, so the key is left out when
            // none was chosen.
            if(carType != null){

                map.put("carType",carType);
            }

        }

        NetTool.getInstance().request(String.class, "/supplierOrderConnect/insertSupplierOrder", map,
                new NetToolCallBackWithPreDeal<String>(this) {
                    @Override
                    public void success(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                        // On success the server's message is shown and the activity closes through
                        // finishWithNeedRefresh; on failure it stays open for another try.
                        CommonToast.commonToast(CallSupplierOrderActivity.this, connResult.getMsg());
                        CallSupplierOrderActivity.this.finishWithNeedRefresh();
                    }

                    @Override
                    public void fail(ConnResult<String> connResult, NetTool.NetAsyncTask task) {
                        CommonToast.commonToast(CallSupplierOrderActivity.this, connResult.getMsg());
                    }
                }, HttpUtil.HsltHttpRequestMethod.POST);
    }
    /**
     * 获取车辆信息
     */
    private void getCarInfo(){
        // The class and method name passed after the callback select the parser for the response;
        // the loop below reads each item as a CarBasicInfoVo.
        NetTool.getInstance().request(List.class, "/car/getCarInfo", null, new NetToolCallBackWithPreDeal<List>(this) {
            @Override
            public void success(ConnResult<List> connResult, NetTool.NetAsyncTask task) {
                carList=connResult.getObj();
                if(carList==null || carList.size() ==0){
                    CommonToast.commonToast(CallSupplierOrderActivity.this,"暂无登记车辆，请手动录入");
                    return;
                }
                for(int i = 0;i<carList.size();i++){
                    CarBasicInfoVo carinfo = carList.get(i);
                    carListStr.add(carinfo.getLicensePlate());
                }
                // The dialog opens only after the plates are loaded, so its indexes line up with
                // carList.
                chooseCarInfo();


            }

            // A failed request leaves both lists empty, so the next tap on add driver fetches
            // again.
            @Override
            public void fail(ConnResult<List> connResult, NetTool.NetAsyncTask task) {

            }
        }, JsonParseDemo.class, "parseCar", HttpUtil.HsltHttpRequestMethod.GET);

    }

    //弹出dialog让用户选择车辆
    private void chooseCarInfo(){

        // Picking a car also fills the driver phone and name from that record, overwriting
        // anything typed. Any exception from the lookup is printed and the dialog is still
        // dismissed.
        ListDialogUtil.showMsgDialog("请选择车辆类型", carListStr, this, new ListDialogListener() {
            @Override
            public void click(int which) {
                try {
                    carNum.setText(carListStr.get(which));
                    carNumString = carListStr.get(which);
                    chooseCarInfo = carList.get(which);
                    driverPhone.setText(chooseCarInfo.getMobile());
                    driverName.setText(chooseCarInfo.getDriver());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ListDialogUtil.dismissDialog();
            }
        });
    }

    //弹出dialog让用户选择车辆类型
    public void setCarType() {

        // The picked index selects both the label shown and the dictionary entry, whose value is
        // narrowed to a short and kept for the request.
        ListDialogUtil.showMsgDialog("请选择车辆类型", carTypeStrList, this, new ListDialogListener() {
            @Override
            public void click(int which) {
                try {
                    carTypeTextView.setText(carTypeStrList.get(which));
                    carType = carTypeList.get(which).getValue().shortValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ListDialogUtil.dismissDialog();
            }
        });
    }
}
