/*
 * Fragment base that lays out a drawer screen. onCreate inflates draw_fragment through the
 * overridden setContentView, which finds the content frame, the DrawerLayout and the drawer panel.
 * A subclass then calls showLateral with two layouts: one goes into the content frame and the
 * other into the right-side drawer. A choose_cancel view in the drawer layout toggles the drawer
 * through openDrawer.
 */
package com.lanbelio.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.suyuan.R;

public abstract class DrawerFragment extends BaseFragment implements
        OnClickListener {

    public static final String TAG = "DrawerFragment";

    private DrawerLayout mDrawerLayout;
    private FrameLayout id_framelayout;
    private LinearLayout id_drawer;

    private TextView choose_cancel;

    private View viewMain;
    private View viewVice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_fragment);
    }

    @Override
    protected void setContentView(int rootResID) {
        // The base inflates the root and runs injection first, so rootView is set before the
        // lookups below.
        super.setContentView(rootResID);

        id_framelayout = (FrameLayout) rootView
                .findViewById(R.id.id_framelayout);
        mDrawerLayout = (DrawerLayout) rootView
                .findViewById(R.id.id_drawerlayout);
        id_drawer = (LinearLayout)  rootView.findViewById(R.id.id_drawer);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // This layout is inflated without being added to any view, only so its choose_cancel can
        // get a toggle listener. showLateral replaces the field if the drawer layout has its own
        // choose_cancel.
        View view = mInflater.inflate(R.layout.warehouse_list_vice,
                null);

        choose_cancel = (TextView) view
                .findViewById(R.id.choose_cancel);

        choose_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                openDrawer();
            }
        });

    }

    /**
     * 封装侧滑的方法
     * @param mainResID
     * @param viceResID
     */
    public void showLateral(int mainResID,int viceResID){
        LayoutInflater inflaterMain = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflaterVice = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewMain = inflaterMain.inflate(mainResID, null);
        viewVice = inflaterVice.inflate(viceResID, null);
        // Both views are added only when both inflations returned a view; the drawer's
        // choose_cancel is bound only in that case.
        if (viewMain != null && viewVice != null) {
            id_framelayout.addView(viewMain);
            id_drawer.addView(viewVice);
            TextView visibleCancel = (TextView) viewVice
                    .findViewById(R.id.choose_cancel);
            if (visibleCancel != null) {
                choose_cancel = visibleCancel;
                choose_cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDrawer();
                    }
                });
            }
        }
        // Injection runs again after the new views are added, so annotated fields in the main and
        // drawer layouts can be resolved from rootView.
        getInjector().injectView(this, rootView);
        // Consuming every touch on the drawer panel keeps touches from passing through to the
        // content beneath it.
        id_drawer.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    /**
     * 打开和关闭抽屉
     */
    protected void openDrawer() {

        // Toggles the right-hand drawer: closes it if it is open, opens it otherwise.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            // 如果打开了，就关闭
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            // 否则就打开抽屉
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }
}
