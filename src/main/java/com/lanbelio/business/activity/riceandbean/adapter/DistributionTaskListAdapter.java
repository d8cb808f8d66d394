/*
 * Lists delivery tasks, one row per DownlineOrderDeliveryVO, showing the delivery day and the
 * dealer's name and phone. A row view is inflated once and then reused through a ViewHolder kept
 * in its tag, so each bind rewrites all three texts from the item at that position.
 */
package com.lanbelio.business.activity.riceandbean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.beanProducts.DownlineOrderDeliveryVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class DistributionTaskListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference; changes the caller makes show after notifyDataSetChanged.
	 */
	private List<DownlineOrderDeliveryVO> list;

	public DistributionTaskListAdapter(Context context,
                                       List<DownlineOrderDeliveryVO> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		if (list != null && list.size() > 0) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Gives null for a null or empty list instead of throwing; otherwise the position must be
		// in range.
		if (list != null && list.size() > 0) {
			return list.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.distribution_task_list_adapter_item, null);
			holder.delivery_tate = (TextView) convertView.findViewById(R.id.delivery_tate);
			holder.deliver_name = (TextView) convertView.findViewById(R.id.deliver_name);
			holder.deliver_phone = (TextView) convertView.findViewById(R.id.deliver_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final DownlineOrderDeliveryVO vo = list.get(position);
		// The delivery date is shown to the day through DateUtils.formatday.
		StringUtil.setTextForView(holder.delivery_tate, DateUtils.formatday(vo.getDeliveryDate()));
		StringUtil.setTextForView(holder.deliver_name, vo.getDealerName());
		StringUtil.setTextForView(holder.deliver_phone, vo.getDealerPhone());

		// The listener's body is empty, so tapping a row runs no action here.
		convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

		return convertView;
	}

	/**
	 * One holder per inflated row, stored in that row's tag.
	 */
	class ViewHolder {
		TextView delivery_tate;
		TextView deliver_name;
		TextView deliver_phone;
	}

}
