/*
 * Shows StepClientInfoVo entries (name, phone, region and detail address) and serves two screens,
 * chosen by label. With label 1, a tap opens StepClientInfoEditActivity for that entry and waits
 * for its result under ConstantsFlag.STEP_CLIENT_INFO_TO_EDIT. With label 2, a tap returns the
 * entry to the caller and finishes it. In both cases the entry travels inside a Bundle stored
 * under "info", with the object under "value", so receivers must unwrap both keys. Any other label
 * makes taps do nothing.
 */
package com.lanbelio.business.activity.step.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.business.activity.fruitSendProduct.FruitOrderDetailActivity;
import com.lanbelio.business.activity.step.StepClientInfoEditActivity;
import com.lanbelio.frame.constants.ConstantsFlag;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.stepClientInfo.StepClientInfoVo;
import com.lanbelio.suyuan.R;

import java.util.List;

public class StepClientInfoAdapter extends BaseAdapter {
    private Context context;
    private List<StepClientInfoVo> stepClientInfos;
    private Integer label; //接口标记
    private Activity activity;

    /**
     * label is 1 for the edit/detail flow and 2 for the pick-for-order flow. The activity starts
     * the edit screen or gets finished, and the context inflates rows.
     */
    public StepClientInfoAdapter(Context context, List<StepClientInfoVo> stepClientInfos, Integer label, Activity activity) {
        super();
        this.context = context;
        this.stepClientInfos = stepClientInfos;
        this.label = label; //接口标记
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list must not be null here. An empty list gives zero rows.
        if (stepClientInfos.size() > 0) {
            return stepClientInfos.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return stepClientInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.step_client_info_item, null);
            vh.name = (TextView) view.findViewById(R.id.name);
            vh.phone = (TextView) view.findViewById(R.id.phone);
            vh.address = (TextView) view.findViewById(R.id.address);
            vh.detailAddress = (TextView) view.findViewById(R.id.detail_address);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        final StepClientInfoVo info = stepClientInfos.get(i);
        // The region line is shown only when the province, city and county codes are all present.
        // It joins their names with no separator, e.g. "Zhejiang", "Hangzhou" and "Xihu" become
        // "ZhejiangHangzhouXihu".
        if (info.getProvince() != null && info.getCity() != null && info.getCounty() != null) {
            StringUtil.setTextForView(vh.address, info.getProvinceName() + info.getCityName() + info.getCountyName());
        } else {
            // Cleared explicitly so a recycled row does not keep another entry's region.
            vh.address.setText("");
        }
        StringUtil.setTextForView(vh.detailAddress, info.getAddress());
        StringUtil.setTextForView(vh.name, info.getName());
        StringUtil.setTextForView(vh.phone, info.getPhone());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // label is an Integer compared with an int, so it is unboxed here, and a null
                // label would throw a NullPointerException on tap.
                if (label == 1) {//详情
                    Intent it = new Intent(activity, StepClientInfoEditActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", info);
                    it.putExtra("info", bundle);
                    activity.startActivityForResult(it, ConstantsFlag.STEP_CLIENT_INFO_TO_EDIT);
                }
                if (label == 2) {//下单
                    // This intent names FruitOrderDetailActivity but is only passed to setResult,
                    // so nothing is started. It just carries the bundle back to whichever screen
                    // started this activity for a result.
                    Intent it = new Intent(activity, FruitOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", info);
                    it.putExtra("info", bundle);
                    activity.setResult(Activity.RESULT_OK, it);
                    activity.finish();
                }
            }
        });
        return view;
    }

    class ViewHolder {
        /**
         * Caches the four text views of one inflated row.
         */
        TextView name, phone, address, detailAddress;
    }
}
