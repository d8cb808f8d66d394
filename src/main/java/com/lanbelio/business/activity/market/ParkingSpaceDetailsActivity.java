/*
 * Shows the details of one parking space: the space id comes from the starting intent, a GET
 * request fetches that space's record, and the reply fills the space code, state, lot name and
 * description views. initView makes the single request, and the other lifecycle and click hooks
 * are empty. The token header is set on the shared HttpUtil instance right before the call.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.basicData.ParkingPlaceInfoVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class ParkingSpaceDetailsActivity extends BaseActivity
{

    @InjectView(id = R.id.parking_name)
    private TextView parkingName;

    @InjectView(id = R.id.space_code)
    private TextView spaceCode;

    @InjectView(id = R.id.space_state)
    private TextView spaceState;

    @InjectView(id = R.id.area)
    private TextView Area;

    @InjectView(id = R.id.space_introduction)
    private TextView spaceIntroduction;

    /**
     * Replaced by the server's object on success, and read only after that replacement.
     */
    private ParkingPlaceInfoVO parkingSpaceInfo = new ParkingPlaceInfoVO();

    /**
     * Space id from the spaceId extra, or 0 when the extra is absent.
     */
    private Integer spaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parking_space_details);
    }

    @Override
    protected void reload()
    {
    }

    @Override
    protected void initView()
    {
        showTopBack();
        showTopTitle("车位详情");
        spaceId = getIntent().getIntExtra("spaceId", 0);
        getParkingSpaceInfo();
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
     * 获得车位基本信息请求
     */
    public void getParkingSpaceInfo()
    {

        Map<String, Object> params = new HashMap<>();
        params.put("id", spaceId);
        String token = WorkApplication.getmSpUtil().getToken();
        HttpUtil.getInstance().putHeaderProperty("token", token);
        // The reply is parsed as a ParkingPlaceInfoVO; the fail callback is empty, so errors leave
        // the views untouched.
        NetTool.getInstance().request(ParkingPlaceInfoVO.class, "/parkingPlaceInfo/getParkingPlaceInfo", params, new NetToolCallBackWithPreDeal<ParkingPlaceInfoVO>(
                ParkingSpaceDetailsActivity.this)
        {

            @Override
            public void success(ConnResult<ParkingPlaceInfoVO> result, NetTool.NetAsyncTask netAsyncTask)
            {
                try
                {
                    // A null object makes the next line throw; the catch prints it, and the views
                    // that were not yet set keep their layout text.
                    parkingSpaceInfo = result.getObj();
                    StringUtil.setTextForView(spaceCode, parkingSpaceInfo.getCode() + "");
                    // The three checks compare against ConstantsFlag's forbidden, spare and used
                    // codes; a state that matches none of them leaves the state view unchanged.
                    if (parkingSpaceInfo.getState() == ConstantsFlag.PARKING_SPACE_FORBID)
                    {
                        spaceState.setText("禁用");
                    }
                    if (parkingSpaceInfo.getState() == ConstantsFlag.PARKING_SPACE_SPARE)
                    {
                        spaceState.setText("闲置");
                    }
                    if (parkingSpaceInfo.getState() == ConstantsFlag.PARKING_SPACE_USED)
                    {
                        spaceState.setText("占用");
                    }
                    // The lot name comes from the space record itself, so this screen needs no
                    // second request for the lot.
                    StringUtil.setTextForView(parkingName, parkingSpaceInfo.getParkLotName() + "");
                    StringUtil.setTextForView(spaceIntroduction, parkingSpaceInfo.getDescription() + "");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<ParkingPlaceInfoVO> result, NetTool.NetAsyncTask netAsyncTask)
            {
            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
