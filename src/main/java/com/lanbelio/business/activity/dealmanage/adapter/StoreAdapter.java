package com.lanbelio.business.activity.dealmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbelio.business.activity.dealmanage.activity.EditStoreActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.model.dealmanage.DosOwnStore;
import com.lanbelio.suyuan.R;

import java.util.List;

/**
 * 我的店铺：点击一行把店铺("store")返回给调用页面，编辑按钮打开EditStoreActivity
 */
public class StoreAdapter extends BaseAdapter {
    private Context context;
    private List<DosOwnStore> list;
    private Activity mActivity;

    public StoreAdapter(Context context, List<DosOwnStore> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.store_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.store_name);
            holder.address = (TextView) convertView.findViewById(R.id.store_address);
            holder.contact = (TextView) convertView.findViewById(R.id.store_contact);
            holder.edit = (ImageView) convertView.findViewById(R.id.edit_store);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DosOwnStore store = list.get(position);
        StringUtil.setTextForView(holder.name, store.getName());
        StringUtil.setTextForView(holder.address, store.getAddress());
        String person = store.getContactPerson() == null ? "" : store.getContactPerson();
        String phone = store.getContactPhone() == null ? "" : store.getContactPhone();
        StringUtil.setTextForView(holder.contact, (person + " " + phone).trim());
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditStoreActivity.class);
                intent.putExtra("edit", true);
                intent.putExtra("store", store);
                mActivity.startActivityForResult(intent, 0);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("store", store);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView address;
        TextView contact;
        ImageView edit;
    }
}
