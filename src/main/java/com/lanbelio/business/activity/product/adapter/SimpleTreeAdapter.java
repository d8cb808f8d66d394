/*
 * Renders each node of ProductTypeActivity's category tree as a row with an icon and a label, and
 * turns a tap on a leaf into that activity's result. Branch nodes show an open or closed icon
 * depending on whether they are expanded. Leaves hide the icon. When a leaf is tapped, it looks up
 * the category id by name through the activity, returns RESULT_OK with "type" and "id" extras, and
 * finishes the activity.
 */
package com.lanbelio.business.activity.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbelio.business.activity.product.activity.ProductTypeActivity;
import com.lanbelio.suyuan.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

	private Context context;

	private ProductTypeActivity activity;

	public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel,
			ProductTypeActivity activity) throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so the tag set below
		// is never read back.
		convertView = mInflater.inflate(R.layout.list_item, parent, false);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
		viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
		convertView.setTag(viewHolder);
		viewHolder.icon.setVisibility(View.VISIBLE);
		if (node.isExpand()) {
			viewHolder.icon.setImageResource(R.drawable.open);
		} else {
			viewHolder.icon.setImageResource(R.drawable.close);
		}

		// 叶子节点点击后返回所选类别
		if (node.getChildren().size() == 0) {
			// INVISIBLE keeps the icon's space, so leaf labels stay aligned with branch labels.
			viewHolder.icon.setVisibility(View.INVISIBLE);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The id comes from a lookup by name, so two categories with the same name
					// both return the first one's id.
					long id = activity.findIdByName(node.getName());
					intent.putExtra("type", node.getName());
					intent.putExtra("id", id);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();

				}
			});
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
		}

		viewHolder.label.setText(node.getName());
		
		return convertView;
	}

	private final class ViewHolder {
		ImageView icon;
		TextView label;
	}
}
