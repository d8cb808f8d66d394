/*
 * Lists Dict entries, showing each label in the row's phone text view and hiding the name view. In
 * edit mode each row has a checkbox, checked when the entry's value equals one of hands. Checking
 * adds the entry to the caller's selectList, and unchecking removes entries with the same id and
 * label. Tapping the row toggles the checkbox, which runs the same listener. Outside edit mode the
 * checkbox is hidden and the row has no click listener.
 */
package com.lanbelio.business.activity.dealersituation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanbelio.model.system.Dict;
import com.lanbelio.suyuan.R;

import java.util.List;

public class SituationDealWayAdapter extends BaseAdapter {
    private Context context;
    private List<Dict> list;
    /**
     * Owned by the caller and changed in place, so the caller reads the current selection from its
     * own list.
     */
    private List<Dict> selectList;
    private boolean edit;
    /**
     * Values to check at start, compared with Dict.getValue() using equals; null means no row is
     * checked when it is bound.
     */
    private Integer[] hands;

    public SituationDealWayAdapter(Context context, List<Dict> list,
                                   List<Dict> selectList, Integer[] hands, boolean edit) {
        super();
        this.context = context;
        this.list = list;
        this.selectList = selectList;
        this.edit = edit;
        this.hands = hands;
    }

    @Override
    public int getCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null)
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choose_farmer_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.dealWay = (TextView) convertView.findViewById(R.id.phone);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Dict dict = list.get(position);
        holder.dealWay.setText(dict.getLabel());
        holder.name.setVisibility(View.GONE);
        if (!edit) {
            convertView.setOnClickListener(null);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            // Cleared before setChecked so that checking a reused row at start does not add to or
            // remove from selectList.
            holder.checkBox.setOnCheckedChangeListener(null);
            if (hands != null) {
                // Stops at the first match; for example with hands {1, 3} and a value of 3, i=0
                // unchecks, then i=1 checks and the loop breaks.
                for (int i = 0; i < hands.length; i++) {
                    Integer hand = hands[i];
                    if (dict.getValue().equals(hand)) {
                        holder.checkBox.setChecked(true);
                        break;
                    } else
                        holder.checkBox.setChecked(false);
                }
            }
            // Final copy so the row's click listener can reach this row's checkbox.
            final ViewHolder tmp = holder;
            holder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (buttonView.isChecked()) {
                                // Each check adds one entry, with no look for an equal entry
                                // already in the list.
                                selectList.add(dict);
                            } else {
                                for (int i = 0; i < selectList.size(); i++) {
                                    Dict s = selectList.get(i);
                                    // Entries match by their id joined to their label, so a
                                    // different Dict object with the same id and label counts as
                                    // the same entry.
                                    if ((s.getId() + s.getLabel()).equals(dict
                                            .getId() + dict.getLabel())) {
                                        selectList.remove(s);
                                    }
                                }
                            }
                        }
                    });
            // Toggling here fires the checkbox listener, so tapping anywhere on the row updates
            // selectList just like tapping the box.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (tmp.checkBox.isChecked()) {
                        tmp.checkBox.setChecked(false);
                    } else {
                        tmp.checkBox.setChecked(true);
                    }
                }
            });

        }
        return convertView;
    }

    class ViewHolder {
        TextView dealWay;
        TextView name;
        CheckBox checkBox;
    }
}
