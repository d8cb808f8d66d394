/*
 * Renders users as rows showing name and phone. A click on a row does one of two things, depending
 * on the mode given at construction. It either opens ContactsDatailsActivity keyed by the user's
 * phone, or it returns the chosen user's id, name and phone to the host activity as a RESULT_OK
 * result and closes that activity.
 */
package com.lanbelio.business.activity.humanresource.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.humanresource.addressbook.ContactsDatailsActivity;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.modelVO.system.UserVO;
import com.lanbelio.suyuan.R;

import java.util.List;

public class ContactsAdapter extends BaseAdapter
{
	private Context context;
	private List<UserVO> list;
	private boolean chooseHand;
	/**
	 * Selects what a row click does: false opens details, true returns the picked user to the
	 * caller.
	 */
	private boolean chooseContacts;
	/**
	 * Receives setResult and finish in choose mode; context inflates rows and starts the details
	 * screen.
	 */
	private Activity activity;

	public ContactsAdapter(Context context, List<UserVO> list, boolean chooseContacts, Activity activity)
	{
		this.context = context;
		this.list = list;
		this.chooseContacts = chooseContacts;
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		if (list != null)
		{
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, null);
			holder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
			holder.name = (TextView) convertView.findViewById(R.id.contacts_list_name);
			holder.phone = (TextView) convertView.findViewById(R.id.contacts_list_phone);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// The final local lets the anonymous listener capture this row's user. The listener is set
		// again on every bind, so a recycled row never keeps the click of an earlier user.
		final UserVO model = list.get(position);
		StringUtil.setTextForView(holder.name, model.getName());
		StringUtil.setTextForView(holder.phone, model.getPhone());
		// The listener sits on the row's container layout, so the whole row responds to a click.
		holder.allLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!chooseContacts)
				{
					Intent intent = new Intent(context, ContactsDatailsActivity.class);
					// The phone goes out under the key Id; ContactsDatailsActivity reads that key
					// and sends it as its phone parameter.
					intent.putExtra("Id", model.getPhone());
					context.startActivity(intent);
				}
				else
				{
					Intent intent = new Intent();
					// These lowercase keys are what the calling screen reads back from the result
					// intent.
					intent.putExtra("id", model.getId());
					intent.putExtra("name", model.getName());
					intent.putExtra("phone", model.getPhone());
					activity.setResult(Activity.RESULT_OK, intent);
					// setResult runs before finish, so the result is in place when the caller
					// resumes.
					activity.finish();
				}
			}
		});
		return convertView;
	}

	class ViewHolder
	{
		LinearLayout allLayout;
		TextView name;
		TextView phone;
	}
}
