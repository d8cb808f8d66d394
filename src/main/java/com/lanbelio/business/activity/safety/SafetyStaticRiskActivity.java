/*
 * Steps the user through a sequence of risk types, one per page, letting them pick a value for
 * each type. initView reads the type list and a map of details keyed by Long id from the intent.
 * showInfo then builds a StaticSafetyRiskAdapter over the current type's values, and showType puts
 * the type name in the header. The adapter writes choices into the same map and calls nextPage.
 * nextPage moves index forward or, after the last type, returns the map as the RESULT_OK result
 * and finishes.
 */
package com.lanbelio.business.activity.safety;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.safety.adapter.StaticSafetyRiskAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.model.safety.SafetyRiskDetail;
import com.lanbelio.modelVO.safety.SafetyRiskTypeVo;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SafetyStaticRiskActivity extends BaseActivity {
	
	@InjectView(id = R.id.last_project)
	private TextView lastProject;
	
	@InjectView(id = R.id.next_project)
	private TextView nextProject;
	
	@InjectView(id = R.id.safety_type)
	private TextView safetyType;
	
	@InjectView(id = R.id.static_list)
	private ListView staticListView;
	
	/**
	 * Must hold at least one entry, since initView reads index 0 straight away.
	 */
	private List<SafetyRiskTypeVo> staticList;
	
	private StaticSafetyRiskAdapter adapter;
	
	/**
	 * Position in staticList of the type on screen. It starts at 0 and the click handlers keep it
	 * within 0 to size-1.
	 */
	private int index;
	
	private SafetyRiskTypeVo safetyRiskTypeVo;
	
	/**
	 * Shared by reference with every adapter built here, so choices made in the list are already
	 * in it when it is returned.
	 */
	private Map<Long,SafetyRiskDetail> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safety_static_risk);
	}

	@Override
	protected void setOnClickListener() {
		lastProject.setOnClickListener(this);
		nextProject.setOnClickListener(this);
	}
	
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
		case R.id.last_project:
			// At the first type the back button does nothing.
			if(index > 0){
				index--;
				showInfo(null);
				showType();
			}
			break;
		case R.id.next_project:
			nextPage();
			break;
		default:
			break;
		}
    }
    
    /**
     * Public because StaticSafetyRiskAdapter calls it after a choice. With three types, indexes 0
     * and 1 advance the page, while index 2 ends the activity with the result.
     */
    public void nextPage(){
		if(index < staticList.size() - 1){
			index++;
			showInfo(null);
			showType();
		}else{
			Intent intent = new Intent(this,SafetyRiskAddActivity.class);
			// The cast is needed for putExtra, and it throws ClassCastException unless the map
			// object is Serializable at runtime.
			intent.putExtra("map", (Serializable)map);
			setResult(RESULT_OK,intent);
			finish();
		}
    }

	@Override
	protected void initView() {
		showTopBack();
		showTopTitle("静态风险评估");
		Intent intent = getIntent();
		staticList = (List<SafetyRiskTypeVo>) intent.getSerializableExtra("staticList");
		map = (Map<Long, SafetyRiskDetail>) intent.getSerializableExtra("map");
		showInfo(null);
		showType();
	}

	@Override
	protected void reload() {
		
	}
	
	/**
	 * A new adapter is built on every page change, with chooseValue passed through. Every call in
	 * this class passes null.
	 */
	public void showInfo(Long chooseValue){
		safetyRiskTypeVo = staticList.get(index);
		adapter = new StaticSafetyRiskAdapter(this,safetyRiskTypeVo.getList(),map,this,chooseValue);
		staticListView.setAdapter(adapter);
	}
	
	private void showType(){
		SafetyRiskTypeVo typeVo = staticList.get(index);
		safetyType.setText(typeVo.getName());
	}
}
