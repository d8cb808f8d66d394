/*
 * Shows the details of one discount coupon. enterIn puts the DownlineDiscountInfoVO into the
 * intent as a serializable extra under "info" and starts this screen for a result with request
 * code 1025. initView reads that extra back and, when it is present, showInfo fills the text
 * fields injected through @InjectView. The screen is read-only: no click listeners are set and
 * reload does nothing.
 */
package com.lanbelio.business.activity.riceandbean.dealer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineDiscountInfoVO;
import com.lanbelio.suyuan.R;

public class DealerCouponDetailActivity extends BaseActivity {
    @InjectView(id = R.id.discount_name)
    private TextView discount_name;
    @InjectView(id = R.id.discount_value)
    private TextView discount_value;
    @InjectView(id = R.id.new_totalAmount)
    private TextView new_totalAmount;
    @InjectView(id = R.id.issue_time)
    private TextView issue_time;
    @InjectView(id = R.id.start_time)
    private TextView start_time;
    @InjectView(id = R.id.end_time)
    private TextView end_time;
    @InjectView(id = R.id.issue_num)
    private TextView issue_num;
    @InjectView(id = R.id.get_num)
    private TextView get_num;
    @InjectView(id = R.id.descripion)
    private TextView descripion;
    @InjectView(id = R.id.condition)
    private TextView condition;

    private DownlineDiscountInfoVO info;

    /**
     * The caller must be an Activity because the screen is started for a result; the key "info"
     * must match the one read in initView.
     */
    public static void enterIn(Activity activity, DownlineDiscountInfoVO info) {
        Intent in = new Intent(activity, DealerCouponDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        in.putExtras(bundle);
        activity.startActivityForResult(in, 1025);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_coupon_detail);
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
        showTopTitle("优惠券详情");
        // A missing extra gives null, in which case showInfo is skipped and every field keeps its
        // layout text.
        info = (DownlineDiscountInfoVO) getIntent().getSerializableExtra("info");
        if (info != null) {
            showInfo();
        }

    }

    @Override
    protected void reload() {

    }

    /**
     * Each field is written only when its value is not null, so a null value leaves the layout's
     * text in place. The received count is the exception and falls back to "0". Numbers are shown
     * through string concatenation, e.g. a discount value of 10 shows "10".
     */
    private void showInfo() {
        if (info.getDiscountName() != null) {
            StringUtil.setTextForView(discount_name, info.getDiscountName());
        }
        if (info.getDiscountValue() != null) {
            StringUtil.setTextForView(discount_value, info.getDiscountValue() + "");
        }

        if (info.getIssueTime() != null) {
            // The issue, start and end times are all formatted with DateUtils.formatday.
            StringUtil.setTextForView(issue_time, DateUtils.formatday(info.getIssueTime()));
        }
        if (info.getStartTime() != null) {
            StringUtil.setTextForView(start_time, DateUtils.formatday(info.getStartTime()));
        }
        if (info.getEndTime() != null) {
            StringUtil.setTextForView(end_time, DateUtils.formatday(info.getEndTime()));
        }
        if (info.getIssueNum() != null) {
            StringUtil.setTextForView(issue_num, info.getIssueNum() + "");
        }
        if (info.getGetNum() != null) {
            StringUtil.setTextForView(get_num, info.getGetNum() + "");
        } else {
            StringUtil.setTextForView(get_num, "0");
        }
        if (info.getDescription() != null) {
            StringUtil.setTextForView(descripion, info.getDescription());
        }
        if (info.getFullUser() != null) {
            // The condition field shows the value of getFullUser converted to text.
            StringUtil.setTextForView(condition, info.getFullUser()+"");
        }

    }
}
