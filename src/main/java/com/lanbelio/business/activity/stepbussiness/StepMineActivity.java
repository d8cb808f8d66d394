/*
 * A personal-center screen. It sizes a header container to the screen width, hides most of the
 * menu rows and loads the current user with a GET to /userInfo, using the stored token. When that
 * request succeeds, it shows the user's name and head image. Taps on the remaining rows open other
 * screens: the head image opens full screen, account safety receives the user's id, and client
 * management opens only for the step role. The userInfo field is shared between the load callback
 * and the click handler, and it stays a blank User until the response arrives.
 */
package com.lanbelio.business.activity.stepbussiness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.AccountSafeActivity;
import com.lanbelio.business.activity.mine.AuxiliaryFunction;
import com.lanbelio.business.activity.mine.MyAccountActivity;
import com.lanbelio.business.activity.mine.SystemSettingActivity;
import com.lanbelio.business.activity.step.StepClientInfoActivity;
import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.model.system.User;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StepMineActivity extends BaseActivity {
    /**
     * The display width in pixels, read once in onCreate. It is used only to size the header
     * container.
     */
    int screenWidth;
    /**
     * 宽高比
     */
    private static final int PROPORTION = 3;

    //昵称
    @InjectView(id = R.id.user_nick_name)
    private TextView userNikeName;
    //联系人
    @InjectView(id = R.id.my_communication)
    private LinearLayout contacts;
    //账户管理
    @InjectView(id = R.id.my_account)
    private LinearLayout account;
    //充值记录
    @InjectView(id = R.id.top_up_record)
    private LinearLayout topUpRecord;
    //得失记录
    @InjectView(id = R.id.get_or_lose_record)
    private LinearLayout record;
    //账户安全
    @InjectView(id = R.id.account_safe)
    private LinearLayout accountSafe;
    //我的收藏
    @InjectView(id = R.id.my_collect)
    private LinearLayout myCollect;
    //我的优惠券
    @InjectView(id = R.id.my_coupon)
    private LinearLayout myCoupon;
    //系统设置
    @InjectView(id = R.id.system_setting)
    private LinearLayout systemSetting;
    //我的账目
    @InjectView(id = R.id.my_accounts)
    private LinearLayout accounts;
    //我的二维码
    @InjectView(id = R.id.my_qrc)
    private LinearLayout myQrc;
    // 商家优惠
    @InjectView(id = R.id.dealer_privilege)
    private LinearLayout dealerPrivilege;
    // 商家优惠券
    @InjectView(id = R.id.dealer_coupon)
    private LinearLayout dealerCoupon;
    //我的中心
    @InjectView(id = R.id.my_center)
    private LinearLayout myCenter;
    //辅助功能
    @InjectView(id = R.id.system_auxiliary)
    private LinearLayout system_auxiliary;

    @InjectView(id = R.id.client_manage)
    private LinearLayout clientManage; // 客户管理


    @InjectView(id = R.id.viewPagerContainer)
    private FrameLayout viewPagerContainer;

    /**
     * This starts as an empty User rather than null, so onSingleClick can call getters on it
     * before getHeadInfo's callback replaces it.
     */
    User userInfo = new User();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_fragment);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The container takes the full width and a height of width / PROPORTION, using integer
        // division. For example, 1080 px gives 1080 / 3 = 360 px, and 1081 px also gives 360.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth / PROPORTION);
        viewPagerContainer.setLayoutParams(params);
    }

    /**
     * Only the rows registered here (and the user picture) deliver taps to onSingleClick. contacts
     * is registered but set to GONE in initView, so it cannot be tapped while hidden.
     */
    @Override
    protected void setOnClickListener() {
        //账户信息
        contacts.setOnClickListener(this);
        account.setOnClickListener(this);

        accountSafe.setOnClickListener(this);
        systemSetting.setOnClickListener(this);
        system_auxiliary.setOnClickListener(this);
        clientManage.setOnClickListener(this);
        // The user picture has no injected field, so it is looked up by id here and again in
        // getHeadInfo when the image is loaded into it.
        findViewById(R.id.my_user_picture).setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        // An id with no branch in this chain does nothing. my_communication has no branch, so even
        // a tap on contacts would be ignored.
        int i = v.getId();
        if (i == R.id.system_auxiliary) {
            //辅助功能
            openActivity(AuxiliaryFunction.class);

        } else if (i == R.id.my_user_picture) {

            // The viewer gets a one-item list and starts at index 0, so it shows only the current
            // head image.
            ArrayList<String> photos = new ArrayList<>();
            // The image URL is the global image prefix followed by the user's head image id. userInfo is
            // a blank User until getHeadInfo succeeds.
            photos.add(WorkApplication.getGlobalImageurl() + userInfo.getHeadimgId());
            ImageDetailActivity.enterIn(getActivity(), photos, 0);

        } else if (i == R.id.my_account) {

            openActivity(MyAccountActivity.class);

        } else if (i == R.id.account_safe) {
            Intent intent = new Intent(getActivity(), AccountSafeActivity.class);
            // The user id comes from userInfo, so a tap made before getHeadInfo succeeds sends the
            // blank User's id.
            intent.putExtra("userId", userInfo.getId());
            startActivity(intent);
        } else if (i == R.id.system_setting) {

            openActivity(SystemSettingActivity.class);
        } else if (i == R.id.client_manage) {
            //客户管理
            if(AppRoleSet.isStep()){
                openActivity(StepClientInfoActivity.class);
            }else {
                CommonToast.commonToast(getActivity(),"您没有权限使用该功能");
            }
        }

    }

    @Override
    protected void initView() {
        showTopTitle("个人中心");
        showTopBack();

        // These ten rows are hidden on every open. The rows registered in setOnClickListener other
        // than contacts keep their layout visibility.
        myCenter.setVisibility(View.GONE);
        dealerPrivilege.setVisibility(View.GONE);
        myQrc.setVisibility(View.GONE);
        contacts.setVisibility(View.GONE);
        accounts.setVisibility(View.GONE);
        topUpRecord.setVisibility(View.GONE);
        record.setVisibility(View.GONE);
        myCollect.setVisibility(View.GONE);
        myCoupon.setVisibility(View.GONE);
        dealerCoupon.setVisibility(View.GONE);
        // The user load starts on every initView, after the rows are hidden. Its result arrives
        // asynchronously in the callback.
        getHeadInfo();
    }

    /**
     * Fetches the current user with the stored token when the screen opens. If the request fails,
     * nothing happens and userInfo keeps its previous value.
     */
    public void getHeadInfo() {
        Map<String, Object> params = new HashMap<>();
        // The token comes from the model saved in the app's shared-preference helper, and it is
        // the only request parameter.
        params.put("token", WorkApplication.getmSpUtil().getModel().getToken());
        NetTool.getInstance().request(User.class, "/userInfo", params, new NetToolCallBackWithPreDeal<User>(getActivity()) {
            @Override
            public void success(ConnResult<User> res, NetTool.NetAsyncTask task) {
                try {
                    // userInfo is replaced first, so the click handler sees the server user even
                    // if filling the views below throws.
                    userInfo = res.getObj();
                    userNikeName.setText(userInfo.getUsername());
                    // The image URL is built the same way as the one passed to the full-screen
                    // viewer. A default loading drawable is configured for the picture while the
                    // image loads.
                    ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + userInfo.getHeadimgId(),
                            (ImageView) findViewById(R.id.my_user_picture), CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(ConnResult<User> res, NetTool.NetAsyncTask task) {

            }
        }, HttpUtil.HsltHttpRequestMethod.GET);
    }




    @Override
    protected void reload() {

    }
}
