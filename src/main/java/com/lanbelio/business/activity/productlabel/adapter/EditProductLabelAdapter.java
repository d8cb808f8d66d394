/*
 * Turns a list of ProductLableDetail entries into editable label rows. Row views are reused
 * through a ViewHolder, and each EditText is tagged with the position of the row it currently
 * shows. A text watcher reads that tag and writes each edit into the matching item, so the list
 * the caller passed in holds the typed text. Items that have an id are read-only. New items can be
 * edited, and every new row except the first can be deleted, which removes the item from the list
 * and calls editProductLabel.fresh().
 */
package com.lanbelio.business.activity.productlabel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanbelio.business.activity.productlabel.EditProductLabel;
import com.lanbelio.frame.core.utils.StringUtils;
import com.lanbelio.model.productLable.ProductLableDetail;
import com.lanbelio.suyuan.R;

import java.util.List;

public class EditProductLabelAdapter extends BaseAdapter {

	private Context context;
	/**
	 * This is the caller's own list object, so text edits and deletions made here change it in
	 * place.
	 */
	private List<ProductLableDetail> list;
	private EditProductLabel editProductLabel;
	public EditProductLabelAdapter(Context context,List<ProductLableDetail> list,EditProductLabel editProductLabel){
		this.context=context;
		this.list=list;
		this.editProductLabel=editProductLabel;
	}
	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
		if (list!=null) {
			return list.size();
		}
		return 0;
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
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.labels_item,null);
			holder.labels=(EditText) convertView.findViewById(R.id.labels);
			holder.delete=(ImageView) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The tag is set again on every bind, including recycled views, because myTextWatcher uses
		// it to decide which item receives the text.
		holder.labels.setTag(position);
		holder.labels.addTextChangedListener(new myTextWatcher(holder));
		final ProductLableDetail productLableDetail = list.get(position);
        // setText fires the watcher added just above, which stores the shown text back into the
        // item, so a label that StringUtils.isNull rejects ends up stored as an empty string.
        if(StringUtils.isNull(productLableDetail.getLabel())){
        	holder.labels.setText("");
        }else{
        	holder.labels.setText(productLableDetail.getLabel());
        }
        if(productLableDetail.getId()!=null){
        	//id不为空的标签只能查看 不能修改和删除
        	holder.labels.setFocusable(false);
        	holder.delete.setVisibility(View.INVISIBLE);
        }else{
        	//新增的 可以修改  第一个不能删除 第一个下面的都可以删除
        	holder.labels.setFocusable(true);
        	if (position==0) {
				holder.delete.setVisibility(View.INVISIBLE);
			}else{
				holder.delete.setVisibility(View.VISIBLE);
			}
        	// The captured position is the index at bind time; after removing that item, fresh()
        	// is called so the screen can redraw the shorter list.
        	holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					list.remove(position);
					editProductLabel.fresh();
				}
			});
        }
		return convertView;
	}
	
	class ViewHolder{
		  EditText labels;
		  ImageView delete;
	  }
	/**
	 * Copies the finished text into the list item whose index is in the EditText's tag; typing in
	 * the row tagged 2, for example, sets the label of list.get(2).
	 */
	class myTextWatcher implements TextWatcher{
		public EditProductLabelAdapter.ViewHolder viewHolder;

	public myTextWatcher(EditProductLabelAdapter.ViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int position = (int) viewHolder.labels.getTag();
		list.get(position).setLabel(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
}
