/*
 * Shows the dealer information screen. setSex lights one gender icon and greys the other,
 * according to the sex value of the held user object.
 */
package com.lanbelio.business.activity.scan;

import android.os.Bundle;
import android.view.View;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.modelVO.system.UserVO;
import com.lanbelio.suyuan.R;

/**
 * 溯源详情：经销商信息
 */
public class DealerInfoActivity extends BaseActivity {

    /**
     * The sex code that setSex treats as female; every other value, not just one male code, is
     * treated as male.
     */
    private static final int WOMAN = 0; // 性别：女

    @InjectView(id = R.id.woman_light)
    private View woman_light;
    @InjectView(id = R.id.woman_gray)
    private View woman_gray;
    @InjectView(id = R.id.man_light)
    private View man_light;
    @InjectView(id = R.id.man_gray)
    private View man_gray;

    /**
     * Starts as a new UserVO and is never reassigned in this class, so setSex reads whatever sex
     * value a fresh UserVO carries.
     */
    private UserVO user = new UserVO();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_info);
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
        showTopTitle("经销商信息");
    }

    /**
     * 根据用户的性别切换性别图标的显示
     */
    public void setSex() {
        // Each branch shows one lit icon and one grey icon and hides their counterparts. For
        // example, a sex of 1 shows man_light and woman_gray and hides man_gray and woman_light.
        if (user.getSex() == WOMAN) {
            woman_light.setVisibility(View.VISIBLE);
            woman_gray.setVisibility(View.GONE);
            man_gray.setVisibility(View.VISIBLE);
            man_light.setVisibility(View.GONE);
        } else {
            man_light.setVisibility(View.VISIBLE);
            man_gray.setVisibility(View.GONE);
            woman_gray.setVisibility(View.VISIBLE);
            woman_light.setVisibility(View.GONE);
        }
    }

    @Override
    protected void reload() {
    }
}
