/*
 * Shows a swipeable introduction of three inflated pages in a ViewPager, left through a button on
 * the last page. That button stores a preference flag marking the guide as seen, opens the login
 * screen and finishes this activity, so pressing back does not return to the guide. The page views
 * are built once in onCreate. The adapter adds and removes those same objects as the pager asks
 * for positions.
 */
package com.lanbelio.business.activity.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;

/**
 * 引导页
 *
 */
public class GuideActivity extends BaseActivity {

    /**
     * Preference key and file name under which the guide-seen flag is written.
     */
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    private static final String SHAREDPREFERENCES_NAME = "my_pref";
    private ViewGroup viewPics;
    private ViewPager viewPager;


    /**
     * Zero-based index of the third and last page, the one whose layout carries the login button.
     */
    private static final int LASTPAGE=2;
    /**
     * The order of the adds in onCreate fixes the page order, and the adapter's count is this
     * list's size.
     */
    private ArrayList<View> pageViews; // 存放引导页面的View列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        // 引导页种类设定
        pageViews.add(inflater.inflate(R.layout.guide_page_one, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_two, null));
        pageViews.add(inflater.inflate(R.layout.guide_page_three, null));

        // 把layout文件引用给View对象viewPics
        viewPics = (ViewGroup) inflater.inflate(R.layout.activity_guide, null);
        // 从viewpics这个View对象中得到viewPager对象
        viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);
        // 使创建的viewPics显示
        setContentView(viewPics);
        // 设置viewPager显示具体的内容
        viewPager.setAdapter(new GuidePageAdapter());
        // The listener's methods are empty, so page changes trigger nothing beyond the pager's own
        // scrolling.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    // 指引页面更改事件监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    // 定义Button用的View对象
    private View.OnClickListener Button_OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) { // 执行三件事
            setGuided();
            // 从引导页面跳转到登录页面
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, LoginActivity.class);
            startActivity(intent);
            GuideActivity.this.finish();
        }
    };

    /**
     * 退出引导界面后,记录退出信息
     */
    private void setGuided() {
        // MODE_PRIVATE limits the preference file to this app.
        SharedPreferences preferences = getSharedPreferences(
                SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // 存入数据(false:不是第一次请求)
        editor.putString(KEY_GUIDE_ACTIVITY, "false");
        // commit writes synchronously before the activity switches to the login screen.
        editor.commit();
    }


    // 指引页面Adapter
    class GuidePageAdapter extends PagerAdapter {

        public int getCount() {
            return pageViews.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            // Pages are the View objects themselves, as instantiateItem returns them, so comparing
            // the view with the key object is enough.
            return view.equals(object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(pageViews.get(position));

            // The container already holds the just-added third page here, so findViewById reaches
            // its button; the other positions get no click handler.
            if (position == LASTPAGE) {
                View startBtn = container.findViewById(R.id.to_login);
                startBtn.setOnClickListener(Button_OnClickListener);
            }

            // Returning the page view itself is what isViewFromObject relies on.
            return pageViews.get(position);
        }

        @Override
        public Parcelable saveState() {

            // Returning null means the adapter keeps no saved state of its own.
            return null;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    protected void reload() {

    }
}
