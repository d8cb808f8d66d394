/*
 * Steps through a list of risk types received from the calling screen, one type at a time. For the
 * current type, showInfo gives its items and the shared map to a new adapter, and showType puts
 * the type's name in the header. The previous and next controls move an index between types.
 * Moving next from the last type sends the map back as the result and closes the screen.
 */
package com.lanbelio.business.activity.safety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.safety.adapter.DynamicSafetyRiskAdapter;
import com.lanbelio.frame.annotation.InjectView;
import com.lanbelio.frame.base.BaseActivity;
import com.lanbelio.model.safety.SafetyRiskDetail;
import com.lanbelio.modelVO.safety.SafetyRiskTypeVo;
import com.lanbelio.suyuan.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 安全风险动态管理
 *
 */
public class SafetyDynamicRiskActivity extends BaseActivity {
    @InjectView(id = R.id.dynamic_list)
    private ListView dynamicListView;
    @InjectView(id = R.id.safety_type)
    private TextView safetyType;
    @InjectView(id = R.id.last_project)
    private TextView lastProject;
    @InjectView(id = R.id.next_project)
    private TextView nextProject;

    private List<SafetyRiskTypeVo> dynamicList;
    private DynamicSafetyRiskAdapter adapter;
    /**
     * Position in dynamicList of the type on screen; it starts at 0 and stays between 0 and size
     * minus 1.
     */
    private int index;
    private Map<Long, SafetyRiskDetail> map;
    private SafetyRiskTypeVo safetyRiskTypeVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_dynamic_risk);
    }
    
    @Override
    protected void reload() {

    }

    @Override
    protected void setOnClickListener() {
        lastProject.setOnClickListener(this);
        nextProject.setOnClickListener(this);
    }

    @Override
    public void onSingleClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.last_project:
                // On the first type the previous control does nothing, so index never goes
                // negative.
                if(index > 0) {
                    index--;
                    showInfo();
                    showType();
                }
                break;
            case R.id.next_project:

                nextPage();
                break;
        }
    }

    public void nextPage(){
        // With three types, next moves index from 0 to 1 and from 1 to 2; at 2 it takes the else
        // branch instead.
        if(index < dynamicList.size()-1) {
            index++;
            showInfo();
            showType();
        } else {
            Intent it = new Intent(this, SafetyRiskAddActivity.class);
            // The cast picks the Serializable overload of putExtra, since Map itself is not a
            // Serializable type.
            it.putExtra("map", (Serializable)map);
            setResult(Activity.RESULT_OK, it);
            finish();
        }
    }

    @Override
    protected void initView() {
        showTopBack();
        showTopTitle("动态风险评估");
        Intent it = getIntent();
        dynamicList = (List<SafetyRiskTypeVo>) it.getSerializableExtra("dynamicList");
        map = (Map<Long, SafetyRiskDetail>) it.getSerializableExtra("map");
        // showInfo reads index 0 right away, so the list received must hold at least one type.
        showInfo();
        showType();
    }

    public void showInfo(){
        safetyRiskTypeVo = dynamicList.get(index);
        adapter = new DynamicSafetyRiskAdapter(this,safetyRiskTypeVo.getList(),map);
        dynamicListView.setAdapter(adapter);
    }

    private void showType(){
        SafetyRiskTypeVo vo = dynamicList.get(index);
        safetyType.setText(vo.getName());
    }

}
