/*
 * Abstract base for the app's activities. It removes the window title bar, registers each instance
 * with AppManager and passes permission results to it, and runs the subclass's initView and then
 * setOnClickListener once, on the first onStart. Every setContentView variant is followed by
 * annotation-based view injection through a shared Injector. Clicks that arrive within 500 ms of
 * the previous one are dropped before they reach onSingleClick. It also offers helpers for the
 * title bar and back button, the soft keyboard and launching activities, and it calls reload when
 * a returning activity finishes with the refresh result code.
 */
package com.lanbelio.frame.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanbelio.frame.annotation.Injector;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.suyuan.R;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends FragmentActivity implements
		OnClickListener {

	protected static final String TAG = "BaseActivity";

	private TextView tvTitle;

	private ImageButton btnReturn;

	/** Activity是否已经初始化 */
	private boolean isInited;
	/**
	 * Minimum gap in milliseconds between accepted clicks, compared against
	 * System.currentTimeMillis in onMoreClick.
	 */
	private long delay = 500;
	/**
	 * Time of the last click seen, whether it was accepted or not; it starts at zero, so the first
	 * click passes.
	 */
	private long lastTime;

	private Injector mInjector;

	protected abstract void initView();

	protected abstract void setOnClickListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so it comes right after
		// super.onCreate and before a subclass calls setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		isInited = false;
		initInjector();
		AppManager.getAppManager().addActivity(this);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission results to AppManager along with this activity.
        AppManager.dealPermissionsResult(permissions,grantResults,getActivity());
    }

    /**
	 * 初始化注解
	 */
	private void initInjector() {
		getInjector();
	}

	@Override
	protected void onStart() {
		super.onStart();
		hideDefaultSoftInput();
		// onStart runs every time the activity becomes visible again. The flag limits initView and
		// setOnClickListener to one run per instance, in that order, so listeners are set on views
		// that initView has already prepared.
		if (!isInited) {
			initView();
			setOnClickListener();
			isInited = true;
		}
	}

	/**
	 * 显示title
	 */
	 protected void showTopTitle(String title) {

		// The title view is looked up again on every call and may be absent from the layout, in
		// which case nothing happens.
		tvTitle = (TextView) findViewById(R.id.title);

		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	 protected void showTopTitle(int titleId) {

		tvTitle = (TextView) findViewById(R.id.title);

		if (tvTitle != null) {
			tvTitle.setText(titleId);
		}
	}

	/**
	 * 隐藏title
	 */
	 protected void hideTopTitle() {

		tvTitle = (TextView) findViewById(R.id.title);

		if (tvTitle != null) {
			tvTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏返回箭头
	 */
	 protected void hideTopBack() {
		btnReturn = (ImageButton) findViewById(R.id.btn_back);
		if (btnReturn != null) {
			btnReturn.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示返回箭头
	 */
	 protected void showTopBack() {

		showTopBack(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 显示返回箭头
	 */
	protected void showTopBackRefresh() {

		showTopBack(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithNeedRefresh();
			}
		});
	}

	/**
	 * 显示返回箭头
	 * @param l
	 */
	protected void showTopBack(OnClickListener l) {
		// If the layout has no btn_back this does nothing; otherwise the given listener replaces
		// any earlier one.
		btnReturn = (ImageButton) findViewById(R.id.btn_back);
		if (btnReturn != null) {
			btnReturn.setVisibility(View.VISIBLE);
			btnReturn.setOnClickListener(l);
		}
	}

	 protected void showSoftInput(boolean isShow, EditText et) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isShow) {
			inputManager.showSoftInput(et, 0);
		} else {
			inputManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	 protected void hideDefaultSoftInput() {
		// Hides the keyboard using the decor view's window token, so it works even when no view
		// has focus; onStart calls this before initialization.
		if (getWindow() != null && getWindow().getDecorView() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	 protected void openActivity(Class<?> clazz) {
		openActivity(clazz, null);
	}

	 protected void openActivity(Class<?> clazz,
			Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * Fetches the Injector singleton lazily. initInjector calls this from onCreate, so the field
	 * is set before any setContentView.
	 */
	public Injector getInjector() {
		if (mInjector == null) {
			mInjector = Injector.getInstance();
		}
		return mInjector;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Injection runs after the content is set so that the views it looks up already exist; the
		// same holds for the two overloads below.
		super.setContentView(layoutResID);
		getInjector().injectView(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		getInjector().injectView(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		getInjector().injectView(this);
	}

	/**
	 * 单击事件监听的方法
	 *
	 */
	public abstract void onSingleClick(View v);

	@Override
	public final void onClick(View v) {
		// Checked first on every click, so a click suppressed as a repeat never reaches
		// onSingleClick. The method is final, so subclasses handle clicks only through
		// onSingleClick.
		if (onMoreClick(v)) {

			return;
		}

		onSingleClick(v);
	}
	
	public boolean onMoreClick(View v){
		
		// Example with a delay of 500: clicks at 1000, 1300 and 1700 ms give gaps of 1000, 300 and
		// 400, because lastTime is updated even on rejected clicks. Only the first click is
		// accepted.
		boolean isMore = (System.currentTimeMillis() - lastTime < delay);
		lastTime = System.currentTimeMillis();
		return isMore;
	
	}

	public void setFragment(BaseFragment fragment) {
		// Replaces the content with base_activity, which triggers injection, then adds the
		// fragment to its fragment_container; each call commits one more add transaction.
		setContentView(R.layout.base_activity);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.fragment_container, fragment);
		ft.commit();
	}

	@Override
	public Resources getResources() {

		// Each call resets a fresh configuration to defaults, for example a font scale of 1, and
		// applies it to the returned Resources, so system font-size settings do not change the
		// layout.
		Resources resources = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		resources.updateConfiguration(config, resources.getDisplayMetrics());

		return resources;
	}

	protected abstract void reload();

	/**
	 * 关闭当前页面，并返回上一页面是，重新加载数据。
	 */
	 protected void finishWithNeedRefresh() {
		// Sets the result code that the caller's onActivityResult checks when deciding whether to
		// reload.
		setResult(ConstantsFlag.RESULT_CODE_NEES_REFRESH);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only launches made with startActivityForResult deliver a result here; openActivity uses
		// plain startActivity.
		if (resultCode == ConstantsFlag.RESULT_CODE_NEES_REFRESH) {
			reload();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// On a touch down that no child view consumed, this hides the keyboard for the focused
		// view if there is one; the event still goes on to the default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return super.onTouchEvent(event);

	}

	public Activity getActivity(){

		return this;

	}

}
