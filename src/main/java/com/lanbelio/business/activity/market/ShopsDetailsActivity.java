/*
 * Shows one store's details. initView reads the store id from the "shopId" intent extra and calls
 * getShopInfo, which sets the saved token header and requests that store. The response is read as
 * a single StoreInfoVO, and the success callback copies its fields into the text views. Click
 * handling and reload are left empty.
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
import com.lanbelio.modelVO.basicData.StoreInfoVO;
import com.lanbelio.suyuan.R;

import java.util.HashMap;
import java.util.Map;

public class ShopsDetailsActivity extends BaseActivity {

    /**商铺id*/
    private Integer shopsId;
    /**
     * Replaced by the response object when the request succeeds.
     */
    private StoreInfoVO shopInfo = new StoreInfoVO();
    /**商铺名称*/
    @InjectView(id = R.id.shops_name)
    private TextView shopName;
    /**商铺状态*/
    @InjectView(id = R.id.shops_state)
    private TextView shopState;
    /**商铺区域*/
    @InjectView(id = R.id.area_id)
    private TextView areaId;
    /**商铺负责人*/
    @InjectView(id = R.id.shops_owner_name)
    private TextView shopOwnerName;
    /**商铺负责人联系方式*/
    @InjectView(id = R.id.shops_owner_phone)
    private TextView shopOwnerPhone;
    /**商铺地址*/
    @InjectView(id = R.id.shops_address)
    private TextView shopAddress;
    /**商铺规模*/
    @InjectView(id = R.id.shops_scale)
    private TextView shopScale;
    /**商铺介绍*/
    @InjectView(id = R.id.shops_introduction)
    private TextView shopIntroduction;
    /**商铺是否被占用*/
    private static final Byte USING = 1;
    private static final Byte NOT_USED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shops_details);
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
        showTopTitle("商铺详情");

        Intent intent = getIntent();
        // A missing extra gives 0, which is still sent as the id.
        shopsId = intent.getIntExtra("shopId",0);

        getShopInfo();
    }

    @Override
    protected void reload() {

    }

    /**
     * 获取商铺详情
     */
    public void getShopInfo(){
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("id",shopsId);

        // Sets the token header on the instance returned by HttpUtil.getInstance() before the
        // request is made.
        HttpUtil.getInstance().putHeaderProperty("token", WorkApplication.getmSpUtil().getToken());
        // Uses the same path as the store list, but sends only the id and reads the response as
        // one StoreInfoVO.
        NetTool.getInstance().request(
                StoreInfoVO.class,
                "/storeInfo/getStoreInfo",
                paramsMap,
                new NetToolCallBackWithPreDeal<StoreInfoVO>(ShopsDetailsActivity.this){

                    @Override
                    public void success(
                            ConnResult<StoreInfoVO> connResult,
                            NetTool.NetAsyncTask asyncTask) {
                        // An exception while the views are being filled is printed, and the views
                        // not yet reached keep their current text.
                        try {
                            // The response replaces shopInfo. shopName receives the store's code
                            // value, and values are joined to "" so that non-string fields become
                            // text.
                            shopInfo = connResult.getObj();
                            //商铺名称
                            StringUtil.setTextForView(shopName,""+shopInfo.getCode());
                            //商铺状态
                            if (shopInfo.getDealerBelong() != null){
                                // A non-null dealerBelong shows 租用中. Otherwise the status shows
                                // 闲置.
                                shopState.setText("租用中");
                            }else {
                                shopState.setText("闲置");
                            }

                            //商铺区域
                            StringUtil.setTextForView(areaId,""+shopInfo.getTransactionName());
                            //商铺负责人
                            StringUtil.setTextForView(shopOwnerName,""+shopInfo.getDuty());
                            //商铺负责人电话
                            StringUtil.setTextForView(shopOwnerPhone,""+shopInfo.getPhone());
                            //商铺地址
                            StringUtil.setTextForView(shopAddress,""+shopInfo.getAddress());
                            //商铺规模
                            if (shopInfo.getScale() != null ){
                                // Scale is shown only when it is present, with 平方米 appended, so
                                // 120 becomes "120平方米". When it is absent the view is left
                                // untouched.
                                StringUtil.setTextForView(shopScale,""+shopInfo.getScale()+"平方米");
                            }

                            //商铺介绍
                            StringUtil.setTextForView(shopIntroduction,""+shopInfo.getDescription());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // This callback leaves the views unchanged.
                    @Override
                    public void fail(ConnResult<StoreInfoVO> connResult,
                                     NetTool.NetAsyncTask asyncTask) {

                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }
}
