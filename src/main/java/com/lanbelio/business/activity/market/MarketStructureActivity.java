/*
 * Menu screen of the market structure: seven rows each open a different list activity when tapped.
 * It loads no data, and reload does nothing.
 */
package com.lanbelio.business.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.suyuan.R;

public class MarketStructureActivity extends BaseActivity {

	@InjectView(id = R.id.shops)
	private LinearLayout shops;

	@InjectView(id = R.id.deal_area)
	private LinearLayout deal_area;

	@InjectView(id = R.id.packing_lot)
	private LinearLayout packing_lot;

	@InjectView(id = R.id.packing_space)
	private LinearLayout packing_space;

	@InjectView(id = R.id.storehouse)
	private LinearLayout storehouse;

	@InjectView(id = R.id.storehouse_num)
	private LinearLayout storehouse_num;

	@InjectView(id = R.id.office_area)
	private LinearLayout office_area;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_structure_activity);
	}

	@Override
	protected void setOnClickListener() {
		// Every row uses the activity itself as its listener; onSingleClick then routes by view
		// id.
		deal_area.setOnClickListener(this);
		shops.setOnClickListener(this);
		packing_lot.setOnClickListener(this);
		packing_space.setOnClickListener(this);
		storehouse.setOnClickListener(this);
		storehouse_num.setOnClickListener(this);
		office_area.setOnClickListener(this);
	}

	@Override
	public void onSingleClick(View v) {
		// Each case opens one activity with no extras. Ids that match no case are ignored.
		switch (v.getId()) {
		case R.id.deal_area:
			openActivity(DealAreaActivity.class);
			break;
		case R.id.shops:
			openActivity(ShopsActivity.class);
			break;
		case R.id.packing_lot:
			openActivity(ParkingActivity.class);
			break;
		case R.id.packing_space:
			openActivity(ParkingsSpaceActivity.class);
			break;
		case R.id.storehouse:
			openActivity(WarehouseActivity.class);
			break;
		case R.id.storehouse_num:
			openActivity(WarehouseNumActivity.class);
			break;
		case R.id.office_area:
			openActivity(WorkingAreaActivity.class);
			break;
		}
	}

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("市场结构");
	}

	/**
	 * Empty, since this screen fetches nothing.
	 */
	@Override
	protected void reload() {

	}
}
