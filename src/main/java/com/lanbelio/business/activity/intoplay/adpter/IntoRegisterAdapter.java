/*
 * Lists entry registrations for vehicles: plate number, the dealer name in the driver-name slot,
 * driver phone, car type, transport start time and a status label picked from the state code. An
 * edit link appears only for state 1 or 2 and only when AppRoleSet.isDeal() is true; it opens
 * AddNewIntoActivity with the record, while a tap elsewhere on the row opens
 * IntoPlayDetailActivity. Both launches cast the stored context to Activity, so the adapter must
 * be built with an Activity context. Child views are cached per row in Holder tags and every field
 * is set again on each bind.
 */
package com.lanbelio.business.activity.intoplay.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.intoplay.AddNewIntoActivity;
import com.lanbelio.business.activity.intoplay.IntoPlayDetailActivity;
import com.lanbelio.frame.app.AppRoleSet;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class IntoRegisterAdapter extends BaseAdapter {
    List<RegisterInfoVO> registerList;
    /**
     * Cast to Activity inside both row listeners, so it must be an Activity when a row is tapped.
     */
    Context contxt;

    public IntoRegisterAdapter(Context contxt, List<RegisterInfoVO> registerList) {
        this.contxt = contxt;
        this.registerList = registerList;
    }

    /**
     * A null list gives zero rows.
     */
    @Override
    public int getCount() {
        if (registerList != null) {
            return registerList.size();
        }
        return 0;
    }

    /**
     * Throws on a null list, although getCount treats null as empty.
     */
    @Override
    public Object getItem(int position) {

        return registerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(contxt).inflate(R.layout.into_register_item, null);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            holder.carNum = (TextView) convertView.findViewById(R.id.car_num);
            holder.state = (TextView) convertView.findViewById(R.id.state);
            holder.carType = (TextView) convertView.findViewById(R.id.car_type);
            holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
            holder.edit = (TextView) convertView.findViewById(R.id.intoplay_edit);
            holder.driverName = (TextView) convertView.findViewById(R.id.driver_name);
            holder.driverPhone = (TextView) convertView.findViewById(R.id.driver_phone);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        final RegisterInfoVO model = registerList.get(position);
        // Set with setText directly rather than StringUtil.setTextForView; a null value leaves the
        // TextView showing no text.
        holder.carNum.setText(model.getCarNumber());
        // The driver-name view is filled from the record's dealer name.
        holder.driverName.setText(model.getDealerName());
        holder.driverPhone.setText(model.getDriverPhone());
        // The empty-text branch clears a time left on a recycled row; present times are formatted
        // by DateUtils.formatMinute.
        if (model.getTransportStartTime() != null)
            holder.updateTime.setText(DateUtils.formatMinute(model.getTransportStartTime()));
        else
            holder.updateTime.setText("");
        StringUtil.setTextForView(holder.carType, model.getCarTypeName());
        // Maps state codes 0 to 9 to fixed Chinese labels, e.g. 1 gives the label for awaiting
        // review and 9 the label for stored. A code outside 0 to 9 leaves the label untouched, and
        // a null state clears it.
        if (model.getState() != null)
            switch (model.getState()) {
                case 0:
                    holder.state.setText("作废");
                    break;
                case 1:
                    holder.state.setText("待审核");
                    break;
                case 2:
                    holder.state.setText("审核驳回");
                    break;
                case 3:
                    holder.state.setText("待核对");
                    break;
                case 4:
                    holder.state.setText("核对不通过");
                    break;
                case 5:
                    holder.state.setText("待称重缴费");
                    break;
                case 6:
                    holder.state.setText("待抽检");
                    break;
                case 7:
                    holder.state.setText("抽检不通过");
                    break;
                case 8:
                    holder.state.setText("进场准入");
                    break;
                case 9:
                    holder.state.setText("已入库");
                    break;
                default:
                    break;

            }
        else
            holder.state.setText("");
        // Edit is offered only for codes 1 and 2, awaiting review and review rejected; the null
        // check comes first because comparing a null boxed state with an int would unbox it and
        // throw NullPointerException.
        if (model.getState() != null && (model.getState() == 2 || model.getState() == 1)) {
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        // The listener is set even when the link is hidden; a GONE view gets no taps.
        holder.edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AddNewIntoActivity.enterIn((Activity) contxt, model);
            }
        });
        // Runs after the state check so the role rule wins: without the deal role the edit link is
        // hidden whatever the state.
        if (!AppRoleSet.isDeal()) {
            holder.edit.setVisibility(View.GONE);
        }
        // Tapping the row opens the detail screen for the current record; rebinding replaces the
        // listener, so a recycled row opens its new record.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               IntoPlayDetailActivity.enterIn((Activity) contxt, model);
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    class Holder {
        private TextView carNum;
        private TextView driverName;
        private TextView driverPhone;
        private TextView state;
        private TextView carType;
        private TextView updateTime;
        private TextView edit;
        private LinearLayout allLayout;

    }
}
