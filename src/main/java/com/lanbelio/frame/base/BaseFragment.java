/*
 * Abstract base for the app's fragments. A subclass builds its view by calling setContentView,
 * which inflates the layout once and injects annotated fields; onCreateView then returns that same
 * root view, so setContentView must run first, for example in onCreate. After the view is created,
 * initFragmentView runs. Like the activity base, it drops clicks within 500 ms of the last one,
 * launches activities for a result with request code 1, and calls reload when the launched
 * activity returns the refresh result code.
 */
package com.lanbelio.frame.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanbelio.frame.annotation.Injector;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.suyuan.R;

public abstract class BaseFragment extends Fragment implements OnClickListener {

	public static final String TAG = "DrawerFragment";

	private TextView textTitle;

	private ImageButton btnBack;

	private long delay = 500;
	private long lastTime;

	protected View rootView;

	private Injector mInjector;

	protected abstract void initFragmentView();

	/**
	 * 单击事件监听的方法
	 * 
	 * @param v
	 */
	public abstract void onSingleClick(View v);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInjector();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The cached root may still be attached to a parent from an earlier view creation.
		// Removing all of that parent's children detaches it so it can be returned again.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeAllViews();

		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initFragmentView();
	}

	protected void setContentView(int rootResID) {
		// Inflated without a parent, so the root starts detached and is kept for reuse each time
		// the view is recreated.
		rootView = LayoutInflater.from(getActivity()).inflate(rootResID, null);
		getInjector().injectView(this, rootView);

	}

	public View getRootView() {

		return rootView;

	}

	private void initInjector() {
		getInjector();
	}

	public Injector getInjector() {
		if (mInjector == null) {
			mInjector = Injector.getInstance();
		}
		return mInjector;
	}

	 protected void hideTopBack() {
		if (rootView == null) {
			return;
		}
		// The back button is found once and cached; later calls reuse it.
		if (btnBack == null) {
			btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
		}
		btnBack.setVisibility(View.GONE);
	}

	/**
	 * 显示返回箭头
	 */
	 protected void showTopBack() {

		showTopBack(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

	}

	/**
	 * 显示返回箭头
	 * @param l
	 */
	protected void showTopBack(OnClickListener l) {

		if (rootView == null) {
			return;
		}
		if (btnBack == null) {
			btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
		}

		if (btnBack != null) {
			btnBack.setVisibility(View.VISIBLE);
			btnBack.setOnClickListener(l);
		}
	}

	 protected void setHeadTitle(String title) {
		if (rootView == null) {
			return;
		}

		// The title view is looked up once and cached for later calls.
		if (textTitle == null) {
			textTitle = (TextView) rootView.findViewById(R.id.title);
		}
		textTitle.setText(title);
	}

	 protected void setHeadTitle(int title) {
		if (rootView == null) {
			return;
		}
		if (textTitle == null) {
			textTitle = (TextView) rootView.findViewById(R.id.title);
		}
		textTitle.setText(title);
	}

	 protected void openActivity(Class<?> clazz) {
		openActivity(clazz, null);
	}

	 protected void openActivity(Class<?> clazz,
			Bundle bundle) {
		Intent intent = new Intent(getActivity(), clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Request code 1 routes the result back to this fragment's onActivityResult, where the
		// refresh code triggers reload.
		startActivityForResult(intent, 1);
	}

	@Override
	public final void onClick(View v) {
		if (onMoreClick(v)) {

			return;
		}

		onSingleClick(v);
	}

	public boolean onMoreClick(View v) {

		// Uses the same 500 ms window as the activity: a click is rejected if it comes less than
		// delay after the previous click, whether that click was accepted or not.
		boolean isMore = (System.currentTimeMillis() - lastTime < delay);
		lastTime = System.currentTimeMillis();
		return isMore;

	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 *            上下文
	 * @param isWidth
	 *            是否获取宽度
	 * @return 获取宽度或高度
	 */
	public static int viewWidth(Context context, boolean isWidth) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Fills the metrics from the default display and returns its width or height in pixels.
		wm.getDefaultDisplay().getMetrics(dm);
		return isWidth ? dm.widthPixels : dm.heightPixels;
	}

	protected abstract void reload();

	/**
	 * 关闭当前页面，并返回上一页面是，重新加载数据。
	 */
	 protected void finishWithNeedRefresh() {
		// Finishes the host activity, not just this fragment, with the refresh result code.
		getActivity().setResult(ConstantsFlag.RESULT_CODE_NEES_REFRESH);
		getActivity().finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == ConstantsFlag.RESULT_CODE_NEES_REFRESH) {
			reload();
		}
	}

}
