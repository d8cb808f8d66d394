/*
 * Concrete activity that shows a drawer screen. It uses draw_fragment as its content, placing one
 * layout in the content frame and another in a right-side drawer whose choose_cancel view toggles
 * the drawer. Its abstract hooks are left empty, so initView, setOnClickListener, onSingleClick
 * and reload do nothing here. The base's title-bar removal, click throttling and injection still
 * apply.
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

public class LateralActivity extends BaseActivity {

    private DrawerLayout mDrawerLayout;
    private FrameLayout id_framelayout;
    private LinearLayout id_drawer;

    private TextView choose_cancel;


    private View viewMain;
    private View viewVice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden setContentView already looks up the frame, the drawer layout and the
        // panel and wires choose_cancel; the lines below repeat the same steps on the same layout.
        setContentView(R.layout.draw_fragment);

        id_framelayout = (FrameLayout) findViewById(R.id.id_framelayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerlayout);
        id_drawer = (LinearLayout) findViewById(R.id.id_drawer);

        LayoutInflater mInflater = LayoutInflater.from(this);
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
     * Call this after onCreate, once the frame and drawer fields are set. Each call adds another
     * pair of views rather than replacing the earlier ones.
     */
    public void showLateral(int mainResID, int viceResID) {
        LayoutInflater inflaterMain = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflaterVice = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewMain = inflaterMain.inflate(mainResID, null);
        viewVice = inflaterVice.inflate(viceResID, null);
        if (viewMain != null && viewVice != null) {
            id_framelayout.addView(viewMain);
            id_drawer.addView(viewVice);
            TextView cancel = (TextView) viewVice.findViewById(R.id.choose_cancel);
            if (cancel != null) {
                // The drawer layout's own choose_cancel, when present, takes over the toggle
                // listener.
                choose_cancel = cancel;
                choose_cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        openDrawer();
                    }
                });
            }
        }
        // Re-injects against the whole activity so that fields bound to the newly added views
        // resolve.
        getInjector().injectView(this);
        // All touches on the drawer panel are consumed so they do not reach the content
        // underneath.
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after super.setContentView, which also ran injection, so these lookups see the
        // new layout.
        id_framelayout = (FrameLayout) findViewById(R.id.id_framelayout);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerlayout);
        id_drawer = (LinearLayout) findViewById(R.id.id_drawer);

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent and never attached, only so its choose_cancel can be given the
        // toggle listener.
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
