/*
 * Builds the personal-center tab. On creation it sizes the banner container from the screen width,
 * shows or hides each menu row according to the current user's roles, registers this fragment as
 * the click handler for the rows, and then loads the user profile through reload. onSingleClick
 * maps each row id to the screen it opens, and some rows check the role again before opening.
 * getHeadInfo fetches the user from "/userInfo" with the stored token and keeps the result in
 * userInfo. The account-safety and avatar clicks later read userInfo, so before the request
 * succeeds they use the freshly constructed User.
 */
package com.lanbelio.business.activity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.customer.CustomerReceiveAddressActivity;
import com.lanbelio.business.activity.humanresource.addressbook.ContactsActivity;
import com.lanbelio.business.activity.mine.AccountSafeActivity;
import com.lanbelio.business.activity.mine.AuxiliaryFunction;
import com.lanbelio.business.activity.mine.ChildAccountActivity;
import com.lanbelio.business.activity.mine.ChildAccountTypeActivity;
import com.lanbelio.business.activity.mine.MoneyChangeRecordActivity;
import com.lanbelio.business.activity.mine.MyAccountActivity;
import com.lanbelio.business.activity.mine.MyAccountsActivity;
import com.lanbelio.business.activity.mine.MyInformationActivity;
import com.lanbelio.business.activity.mine.SystemSettingActivity;
import com.lanbelio.business.activity.myfavoritornews.MyFavoritorActivity;
import com.lanbelio.business.activity.riceandbean.dealer.DealerCouponListActivity;
import com.lanbelio.business.activity.riceandbean.downline.MyCouponListActivity;
import com.lanbelio.business.activity.step.StepClientInfoActivity;
import com.lanbelio.frame.activity.CommonQrCodeActivity;
import com.lanbelio.frame.activity.ImageDetailActivity;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.CommonToast;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.model.system.User;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页-我的
 */
public class MineFragment extends BaseFragment {

    @InjectView(id = R.id.my_center)
    private LinearLayout my_center;
    @InjectView(id = R.id.my_communication)
    private LinearLayout contacts;
    @InjectView(id = R.id.my_qrc)
    private LinearLayout myQrc;
    @InjectView(id = R.id.my_collect)
    private LinearLayout my_collect;
    @InjectView(id = R.id.my_coupon)
    private LinearLayout my_coupon;
    @InjectView(id = R.id.dealer_coupon)
    private LinearLayout dealer_coupon;
    @InjectView(id = R.id.my_account)
    private LinearLayout account;
    @InjectView(id = R.id.my_accounts)
    private LinearLayout accounts;
    @InjectView(id = R.id.son_account_type)
    private LinearLayout son_account_type;
    @InjectView(id = R.id.son_account_manage)
    private LinearLayout son_account_manage;
    @InjectView(id = R.id.account_safe)
    private LinearLayout accountSafe;
    @InjectView(id = R.id.system_setting)
    private LinearLayout systemSetting;

    @InjectView(id = R.id.system_auxiliary)
    private LinearLayout system_auxiliary;

    /**
     * 获取收益提现记录
     */
    @InjectView(id = R.id.get_or_lose_record)
    private LinearLayout record;

    /**
     * 充值记录
     */
    @InjectView(id = R.id.top_up_record)
    private LinearLayout topUpRecord;
    @InjectView(id = R.id.my_user_picture)
    private RoundAngleImageView myUserPicture;
    @InjectView(id = R.id.user_nick_name)
    private TextView userNikeName;
    /**
     * Replaced by the success callback in getHeadInfo. The account-safety click reads its id and
     * the avatar click reads its head image id.
     */
    User userInfo = new User();
    @InjectView(id = R.id.dealer_privilege)
    private LinearLayout dealerPrivilege;
    /**
     * 屏幕宽度
     */
    int screenWidth;
    /**
     * 宽高比例
     */
    private static final int PROPORTION = 3;
    /**
     * Its height is set in onCreate to the screen width divided by PROPORTION, so it is always as
     * wide as the screen.
     */
    @InjectView(id = R.id.viewPagerContainer)
    private FrameLayout viewPagerContainer;
    @InjectView(id = R.id.receive_address)
    private LinearLayout receiveAddress;
    @InjectView(id = R.id.client_manage)
    private LinearLayout clientManage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_fragment);
        screenWidth = viewWidth(getContext(), true);
        // Integer division: a width of 1080 gives a height of 360, and so does a width of 1081.
        // The params are LinearLayout params, so their type has to match the container's parent
        // layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth / PROPORTION);
        viewPagerContainer.setLayoutParams(params);
        // Role visibility, click wiring and the first profile load all start from here after the
        // content view is set.
        initFragmentView();
    }


    @Override
    public void onSingleClick(View v) {
        // Each of the 18 rows registered in setOnClickListener has its own case here. Any other id
        // falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.my_center://个人资料
                openActivity(MyInformationActivity.class);
                break;
            case R.id.my_collect://我的收藏
                openActivity(MyFavoritorActivity.class);
                break;
            case R.id.system_setting://系统设置
                openActivity(SystemSettingActivity.class);
                break;
            case R.id.my_account://个人账户余额
                openActivity(MyAccountActivity.class);
                break;
            case R.id.my_accounts://账户明细
                openActivity(MyAccountsActivity.class);
                break;
            case R.id.son_account_type://组织类型设置
                openActivity(ChildAccountTypeActivity.class);
                break;
            case R.id.son_account_manage://子账户管理
                openActivity(ChildAccountActivity.class);
                break;
            case R.id.account_safe://账号安全
                // Unlike the other rows, this screen gets the loaded user's id as the extra
                // "userId". The id comes from whichever User getHeadInfo last stored.
                Intent intent = new Intent(getActivity(), AccountSafeActivity.class);
                intent.putExtra("userId", userInfo.getId());
                startActivity(intent);
                break;
            case R.id.dealer_coupon://分销商、服务商优惠券
                // The role is checked again at click time, although initFragmentView already shows
                // this row only to dealers. Other users get a toast instead of the screen.
                if (AppRoleSet.isDeal()) {
                    openActivity(DealerCouponListActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }

                break;
            case R.id.my_coupon://优惠券列表
                if (AppRoleSet.isKehu()) {
                    openActivity(MyCouponListActivity.class);
                } else {
                    CommonToast.commonToast(getActivity(), "您没有权限使用该功能");
                }
                break;
            case R.id.my_communication://我的通讯录
                openActivity(ContactsActivity.class);
                break;
            case R.id.my_qrc://我的二维码
                // The same picture path is passed for either role. Only the QR type constant
                // differs, client info versus dealer info.
                String picTag = WorkApplication.getQrPicPath();
                // A user with neither role gets no screen, which matches initFragmentView hiding
                // this row for them.
                if (AppRoleSet.isKehu()) {
                    CommonQrCodeActivity.enterIn(getActivity(), new Long(ConstantsFlag.CLIENT_INFO_QR), picTag, "我的二维码");
                }
                if (AppRoleSet.isDeal()) {
                    CommonQrCodeActivity.enterIn(getActivity(), new Long(ConstantsFlag.DEALER_INFO_QR), picTag, "我的二维码");
                }

                break;
            case R.id.system_auxiliary://辅助功能
                openActivity(AuxiliaryFunction.class);
                break;
            case R.id.my_user_picture://查看用户头像
                ArrayList<String> list = new ArrayList<String>();
                // The full image URL is the global image base followed by the head image id. It is
                // passed as a one-item list opened at index 0.
                list.add(WorkApplication.getGlobalImageurl() + userInfo.getHeadimgId());
                ImageDetailActivity.enterIn(getActivity(), list, 0);
                break;
            case R.id.get_or_lose_record://账户余额变动记录
                openActivity(MoneyChangeRecordActivity.class);
                break;
            case R.id.top_up_record://充值记录
                // Opens the same screen as get_or_lose_record. The only difference is the boolean
                // extra "topUp" set to true.
                Intent topUpIntent = new Intent(getActivity(), MoneyChangeRecordActivity.class);
                topUpIntent.putExtra("topUp", true);
                startActivity(topUpIntent);
                break;
            case R.id.receive_address:
                openActivity(CustomerReceiveAddressActivity.class);
                break;
            case R.id.client_manage://客户管理
                openActivity(StepClientInfoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void reload() {
        // A reload refreshes only the profile header: the name and, for some roles, the picture.
        getHeadInfo();
    }

    public void getHeadInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The saved login token is the only request parameter, and the request is sent with GET,
        // as the final argument states.
        map.put("token", WorkApplication.getmSpUtil().getModel().getToken());
        NetTool.getInstance().request(User.class, "/userInfo", map,
                new NetToolCallBackWithPreDeal<User>(getActivity()) {
                    @Override
                    public void success(ConnResult<User> result, NetTool.NetAsyncTask task) {
                        try {
                            // userInfo is stored before any view is touched, so later clicks use
                            // the new user even if a view update below throws.
                            userInfo = result.getObj();
                            // The picture is not loaded for client and employee roles, the same
                            // roles for which initFragmentView hides it. Every other role gets the
                            // image at the global image base URL followed by the head image id.
                            if (AppRoleSet.isKehu() || AppRoleSet.isEmploee()) {
                            } else {
                                DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
                                ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + userInfo.getHeadimgId(), myUserPicture, options);
                            }
                            userNikeName.setText(userInfo.getUsername());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(ConnResult<User> result, NetTool.NetAsyncTask task) {
                    }
                }, HttpUtil.HsltHttpRequestMethod.GET);
    }

    @Override
    protected void initFragmentView() {
        setHeadTitle("个人中心");
        hideTopBack();
        setOnClickListener();
        // Each row's visibility depends only on the AppRoleSet checks at this moment. Rows without
        // a line here keep the visibility set in the layout.
        myUserPicture.setVisibility(AppRoleSet.isEmploee() || AppRoleSet.isKehu() ? View.GONE : View.VISIBLE);
        dealerPrivilege.setVisibility(AppRoleSet.isDeal() ? View.VISIBLE : View.GONE);
        myQrc.setVisibility(AppRoleSet.isDeal() || AppRoleSet.isKehu() ? View.VISIBLE : View.GONE);
        contacts.setVisibility(AppRoleSet.isEmploee() || AppRoleSet.isManage() ? View.VISIBLE : View.GONE);
        my_center.setVisibility(AppRoleSet.isEmploee() || AppRoleSet.isManage() ? View.VISIBLE : View.GONE);
        receiveAddress.setVisibility(AppRoleSet.isKehu() ? View.VISIBLE : View.GONE);
        my_coupon.setVisibility(AppRoleSet.isKehu() ? View.VISIBLE : View.GONE);
        dealer_coupon.setVisibility(AppRoleSet.isDeal() ? View.VISIBLE : View.GONE);
        clientManage.setVisibility(AppRoleSet.isStep() ? View.VISIBLE : View.GONE);
        // The first profile request is sent only after the rows are configured and listeners are
        // set.
        reload();
    }

    private void setOnClickListener() {
        // Every view registered here has a case in onSingleClick. dealerPrivilege and
        // viewPagerContainer get no listener.
        contacts.setOnClickListener(this);
        account.setOnClickListener(this);
        accounts.setOnClickListener(this);
        accountSafe.setOnClickListener(this);
        systemSetting.setOnClickListener(this);
        my_collect.setOnClickListener(this);
        son_account_type.setOnClickListener(this);
        son_account_manage.setOnClickListener(this);
        system_auxiliary.setOnClickListener(this);
        myUserPicture.setOnClickListener(this);
        myQrc.setOnClickListener(this);
        record.setOnClickListener(this);
        topUpRecord.setOnClickListener(this);
        my_center.setOnClickListener(this);
        receiveAddress.setOnClickListener(this);
        my_coupon.setOnClickListener(this);
        dealer_coupon.setOnClickListener(this);
        clientManage.setOnClickListener(this);
    }

}
