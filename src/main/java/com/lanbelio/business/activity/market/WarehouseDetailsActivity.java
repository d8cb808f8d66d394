/*
 * Shows one warehouse area. initView reads the id from the "warehouseId" intent extra and calls
 * getWarehouseInfo, which sets the saved token header and requests that area. The response is read
 * as a single WarehouseArea. The success callback copies its name, code, state, person in charge,
 * phone, location and description into the text views. Click handling and reload are left empty.
 */
package com.lanbelio.business.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.basicData.WarehouseArea;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class WarehouseDetailsActivity extends BaseActivity {

    /**
     * Read from the intent in initView and sent as the id parameter.
     */
    private Integer warehouseId;
    /**仓库区域名称*/
    @InjectView(id = R.id.warehouse_name)
    private TextView warehouseName;
    /**仓库区域代码*/
    @InjectView(id = R.id.warehouse_code)
    private TextView warehouseCode;
    /**仓库区域使用状态*/
    @InjectView(id = R.id.use_state)
    private TextView useState;
    /**仓库区域负责人*/
    @InjectView(id = R.id.charge_man)
    private TextView chargeMan;
    /**仓库区域负责人电话*/
    @InjectView(id = R.id.charge_man_phone)
    private TextView chargeManPhone;
    /**仓库区域位置*/
    @InjectView(id = R.id.location)
    private TextView location;
    /**仓库区域描述*/
    @InjectView(id = R.id.introduction)
    private TextView introduction;

    /**
     * Replaced by the response object when the request succeeds.
     */
    private WarehouseArea warehouseAreaInfo = new WarehouseArea();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warehouse_details);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("仓库详情");

        Intent intent = getIntent();
        // A missing extra gives 0, which is still sent as the id.
        warehouseId = intent.getIntExtra("warehouseId",0);

        getWarehouseInfo();
    }

    @Override
    protected void reload() {

    }

    /**
     * 获取仓库详情
     */
    public void getWarehouseInfo(){
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("id",warehouseId);

        // Sets the token header on the instance returned by HttpUtil.getInstance() before the
        // request is made.
        HttpUtil.getInstance().putHeaderProperty("token", WorkApplication.getmSpUtil().getToken());
        // Uses the same path as the warehouse list, but sends only the id and reads the response
        // as a single WarehouseArea.
        NetTool.getInstance().request(
                WarehouseArea.class,
                "/warehouseArea/getWarehouseArea",
                paramsMap,
                new NetToolCallBackWithPreDeal<WarehouseArea>(WarehouseDetailsActivity.this){

                    @Override
                    public void success(
                            ConnResult<WarehouseArea> connResult,
                            NetTool.NetAsyncTask asyncTask) {
                        // An exception while the views are being filled is printed, and the views
                        // not yet reached keep their current text.
                        try {
                            warehouseAreaInfo = connResult.getObj();
                            //仓库区域名称
                            StringUtil.setTextForView(warehouseName,warehouseAreaInfo.getName());
                            //仓库区域代码
                            StringUtil.setTextForView(warehouseCode,warehouseAreaInfo.getCode());
                            //仓库区域使用状态
                            if (warehouseAreaInfo.getState().byteValue() == 0){//使用状态为0时，停用
                                useState.setText("停用");
                            }else {
                                // Any state other than 0, such as 1 or 2, shows 使用中.
                                useState.setText("使用中");
                            }
                            //仓库区域负责人
                            StringUtil.setTextForView(chargeMan,warehouseAreaInfo.getDuty());
                            //仓库区域负责人电话
                            StringUtil.setTextForView(chargeManPhone,warehouseAreaInfo.getDutyPhone());
                            //仓库区域位置
                            StringUtil.setTextForView(location,warehouseAreaInfo.getLocation());
                            //仓库区域描述
                            StringUtil.setTextForView(introduction,warehouseAreaInfo.getDescription());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // This callback leaves the views unchanged.
                    @Override
                    public void fail(ConnResult<WarehouseArea> connResult,
                                     NetTool.NetAsyncTask asyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
