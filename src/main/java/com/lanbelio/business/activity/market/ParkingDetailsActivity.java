/*
 * Shows the details of one parking lot: it takes the lot id from the starting intent, fetches that
 * lot's record with a GET request, and fills the injected text views from the reply. initView
 * makes the only request, and reload, the click handler and setOnClickListener are empty, so the
 * screen is filled once for each initView call. The fetched record is kept in the parking field.
 * The login token is set as a header on the shared HttpUtil instance just before the request.
 */
package com.lanbelio.business.activity.market;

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
import com.lanbelio.model.basicData.ParkingLot;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class ParkingDetailsActivity extends BaseActivity
{

    @InjectView(id = R.id.parking_name)
    private TextView parkingName;

    @InjectView(id = R.id.parking_state)
    private TextView parkingState;

    @InjectView(id = R.id.parking_code)
    private TextView parkingCode;

    @InjectView(id = R.id.total_parking_space)
    private TextView totalParkingSpace;

    @InjectView(id = R.id.rest_parking_space)
    private TextView restParkingSpace;

    @InjectView(id = R.id.phone_num)
    private TextView phoneNum;

    @InjectView(id = R.id.parking_address)
    private TextView parkingAddress;

    @InjectView(id = R.id.parking_introduction)
    private TextView parkingIntroduction;

    /**
     * Lot id from the intent extra parkingId; getIntExtra returns 0 when the extra is absent, and
     * that 0 is then sent as the id.
     */
    private Integer parkingId;

    /**
     * Starts as an empty record and is replaced by the server's object when a reply succeeds.
     */
    private ParkingLot parking = new ParkingLot();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_details);
    }

    @Override
    protected void reload()
    {
    }

    @Override
    protected void initView()
    {
        showTopBack();
        showTopTitle("停车场详情");
        // 获取上一个界面传过来的参数
        parkingId = getIntent().getIntExtra("parkingId", 0);
        getParkingInfo();
    }

    @Override
    public void onSingleClick(View v)
    {

    }

    @Override
    protected void setOnClickListener()
    {

    }

    /**
     * 获得停车场基本信息请求
     */
    public void getParkingInfo()
    {

        Map<String, Object> params = new HashMap<>();
        params.put("id", parkingId);
        // The token is read when the call is made and set on the HttpUtil singleton, so it stays
        // set for later requests through that instance.
        String token = WorkApplication.getmSpUtil().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        // The fail method is empty, so after an error the views keep the text the layout gave
        // them.
        NetTool.getInstance().request(ParkingLot.class, "/parkingLot/getParkingLotInfoDetail", params, new NetToolCallBackWithPreDeal<ParkingLot>(
                ParkingDetailsActivity.this)
        {

            @Override
            public void success(ConnResult<ParkingLot> result, NetTool.NetAsyncTask netAsyncTask)
            {
                try
                {
                    // If getObj returns null, the next getter throws; the catch below prints the
                    // exception and leaves the remaining views unfilled.
                    parking = result.getObj();

                    // Appending an empty string turns a null value into the text null instead of
                    // throwing.
                    StringUtil.setTextForView(parkingName, parking.getName() + "");
                    // A state of 0 picks the disabled label and 1 picks the in-use label; any
                    // other value leaves the state view as it was.
                    if (parking.getState() == (byte) 0)
                    {
                        parkingState.setText("停用");
                    }
                    if (parking.getState() == (byte) 1)
                    {
                        parkingState.setText("使用中");
                    }
                    StringUtil.setTextForView(parkingCode, parking.getCode());
                    StringUtil.setTextForView(totalParkingSpace, parking.getTotalNumber() + "");
                    if ("".equals(parking.getTotalNumber()))
                    {
                        totalParkingSpace.setText("0");
                    }
                    StringUtil.setTextForView(restParkingSpace, parking.getEmptyNumber() + "");
                    if ("".equals(parking.getEmptyNumber()))
                    {
                        restParkingSpace.setText("0");
                    }
                    StringUtil.setTextForView(phoneNum, parking.getDutyPhone() + "");
                    StringUtil.setTextForView(parkingAddress, parking.getAdderss() + "");
                    StringUtil.setTextForView(parkingIntroduction, parking.getDescription() + "");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<ParkingLot> result, NetTool.NetAsyncTask netAsyncTask)
            {
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
