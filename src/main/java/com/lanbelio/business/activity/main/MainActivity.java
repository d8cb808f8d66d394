/*
 * Hosts the bottom-tab home screen. It picks the tab fragments by role: DealManage and Mine when
 * AppRoleSet.isKehu() is true, five fragments otherwise. It then builds one labelled, iconed
 * indicator per tab index and opens on tab 0. initView may start TimerService for drivers, loads
 * product units into WorkApplication and asks VersionUpdate for update and account info. onDestroy
 * stops that service again.
 */
package com.lanbelio.business.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.fragment.DealManageFragment;
import com.lanbelio.business.activity.intoplay.fragment.IntoPlayFragment;
import com.lanbelio.business.activity.main.fragment.MainFragment;
import com.lanbelio.business.activity.mine.fragment.MineFragment;
import com.lanbelio.business.activity.product.fragment.ProductFragment;
import com.lanbelio.business.bean.product.MyUnitModel;
import com.lanbelio.frame.app.AppManager;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.app.VersionUpdate;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.frame.core.network.HttpUtil;
import com.lanbelio.frame.network.NetTool;
import com.lanbelio.frame.network.NetToolCallBackWithPreDeal;
import com.lanbelio.frame.network.bean.ConnResult;
import com.lanbelio.frame.widget.TimerService;
import com.lanbelio.model.productmanage.ProductUnit;
import com.lanbelio.suyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

	/**
	 * Icon per tab for the five-tab layout; entry i must line up with TAB_NAME[i] and fragment[i].
	 */
	private static final int[] TAB_WIDGET_IMG = {
		R.drawable.home_table_item1,
		R.drawable.home_table_item2,
		R.drawable.home_table_item3,
		R.drawable.home_table_item4,
		R.drawable.home_table_item5
	};
	/**
	 * Two-entry icon set used when isKehu() is true, paired index for index with TAB_NAME_RICE.
	 */
	private static final int[] TAB_WIDGET_IMG_RICE = {
			R.drawable.home_table_item4,
			R.drawable.home_table_item5
	};
	private static final int[] TAB_NAME = {
		R.string.tab_hostname_sy,
		R.string.tab_hostname_wdcp,
		R.string.tab_hostname_jcc,
		R.string.tab_hostname_jy,
		R.string.tab_hostname_wd
	};
	private static final int[] TAB_NAME_RICE = {
			R.string.tab_hostname_jy,
			R.string.tab_hostname_wd
	};

	private FragmentTabHost tabHost;
	private List<TextView> list;
	/**
	 * Filled in onCreate by role; tab i hosts fragment[i], so its order must match the name and
	 * icon arrays in use.
	 */
	private Class<?> fragment[];
	private static final int INDEX_HOME = 0;//首页按键序号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(null);
		setContentView(R.layout.main_activity);
		AppManager.askPermissions(this, AppManager.PERMISSIONS);
		// The role is tested here and again inside the loop; both tests must agree so labels match
		// the fragments they sit over.
		if (AppRoleSet.isKehu()){
			fragment = new Class<?>[]{DealManageFragment.class,MineFragment.class};
		} else {
			fragment = new Class<?>[]{MainFragment.class,ProductFragment.class,IntoPlayFragment.class,DealManageFragment.class,MineFragment.class};
		}

		tabHost = (FragmentTabHost)findViewById(R.id.tabhost);
		// setup must run before any addTab, binding tab content to the realtabcontent container
		// through the support fragment manager.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		try {
			for (int i=0; i<TAB_WIDGET_IMG.length; i++) {
				// Each tab's tag is its index as text, e.g. "0" for the home tab.
				TabHost.TabSpec spce = tabHost.newTabSpec(String.valueOf(i));//每一个TabSpec保存着我们将要添加的标签的信息
				View indicatorView = LayoutInflater.from(this).inflate(R.layout.home_table_item, null);
				ImageView img=(ImageView) indicatorView.findViewById(R.id.img);
				TextView txt=(TextView) indicatorView.findViewById(R.id.tab_name);
				if (AppRoleSet.isKehu()){
					txt.setText(TAB_NAME_RICE[i]);
					img.setImageResource(TAB_WIDGET_IMG_RICE[i]);
				} else {
					txt.setText(TAB_NAME[i]);
					img.setImageResource(TAB_WIDGET_IMG[i]);

				}
				list=new ArrayList<>();
				list.add(txt);
				spce.setIndicator(indicatorView);
				// FragmentTabHost creates the fragment from this class, with null arguments, when
				// the tab is shown.
				tabHost.addTab(spce, fragment[i], null);
			}
		} catch (Exception e) {
			// An exception here is printed, tabs not yet added are left out, and the tab selection
			// below still runs.
			e.printStackTrace();
		}
		//默认选中首页按键
		tabHost.setCurrentTab(INDEX_HOME);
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

	@Override
	protected void initView() {
		// The timer service starts only when the stored registration id is nonzero and the role is
		// driver.
		if (WorkApplication.getmSpUtil().getRegistid() != 0 && AppRoleSet.isDriver()){
			TimerService.getConnet(MainActivity.this);
		}
		//加载前置数据
		refreshUnitInfo(this);

		//启动时检查更新
		VersionUpdate.getInstance().versionUpdateRequest(getActivity(), false);

		VersionUpdate.getInstance().getAccountInfo(getActivity());
	}

	/**
	 * 退出时停止执行任务
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The service is stopped both through TimerService.stop and through stopService on its
		// intent.
		TimerService.stop(this);
		Intent intent = new Intent(this, TimerService.class);
		this.stopService(intent);
	}

	/**
	 * 前置数据
	 */
	public static boolean refreshUnitInfo(final Activity activity) {
		// Requests page 1 with up to 100 units in one GET, so only the first 100 units are loaded.
		Map<String, Object> map = new HashMap<>();
		map.put("startPage", 1);
		map.put("pageSize", 100);
		NetTool.getInstance().request(MyUnitModel.class,
				"/registerInfos/getProdeuctUnit", map, new NetToolCallBackWithPreDeal<MyUnitModel>(activity) {
					@Override
					public void success(ConnResult<MyUnitModel> result, NetTool.NetAsyncTask task) {
						List<ProductUnit> unitList = result.getObj().getList();
						List<String> strList = new ArrayList<>();
						// Stored even when null or empty; the name list then stays empty, so
						// readers never see the previous names.
						WorkApplication.getInstance().setUnitList(unitList);
						if (unitList != null && unitList.size() > 0) {
							for (int i = 0; i < unitList.size(); i++) {
								strList.add(unitList.get(i).getUnitName());
							}
						}
						// Names are added in unit order, so strList[i] belongs to unitList[i].
						WorkApplication.getInstance().setUnitStrList(strList);
					}

					// On failure the previously stored unit lists are left unchanged.
					@Override
					public void fail(ConnResult<MyUnitModel> result, NetTool.NetAsyncTask task) {

					}
				}, HttpUtil.HsltHttpRequestMethod.GET);
		// Returns true as soon as the request is issued; it says nothing about the outcome.
		return true;
	}
}
