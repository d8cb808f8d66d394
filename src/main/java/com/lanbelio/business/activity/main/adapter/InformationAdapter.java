/*
 * Binds a list of NewsContentVO items to list rows that show a picture, title, read and collect
 * counts, subtitle and send date. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag and rebinds every field each time. It also attaches a click listener that opens
 * NewsDetailsActivity for that row's item id. A null list reports zero rows.
 */
package com.lanbelio.business.activity.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.myfavoritornews.NewsDetailsActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.frame.widget.RoundAngleImageView;
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InformationAdapter extends BaseAdapter {
	
	private List<NewsContentVO>  list;
	
	private Context context;
	
	private Activity activity;
	
	private int pNo;
	
	public InformationAdapter( Context context,List<NewsContentVO> list,Activity activity) {
		
		super();
		this.list=list;
		this.context = context;
		this.activity = activity;
		
	}

	@Override
	public int getCount() {
		if(list != null){
			return list.size();
		}else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so an id follows the row slot rather than the item
		// after the list changes.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		/*防止载入重复的布局*/
		if (convertView == null) {
			
			// A new row inflates the layout once and caches its child views in a ViewHolder stored
			// as the row's tag; a reused row only reads that tag back.
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.infomation_list_item, null);
			
			//全布局
			viewHolder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
	
			//咨询图片
			viewHolder.pic = (RoundAngleImageView) convertView.findViewById(R.id.info_pic);
			
			//发表时间
			viewHolder.time = (TextView) convertView.findViewById(R.id.info_send_time);
			
			//标题
			viewHolder.title = (TextView) convertView.findViewById(R.id.info_title);
			
			//收藏数
			viewHolder.colect = (TextView) convertView.findViewById(R.id.collect_number);
			
			//浏览数
			viewHolder.scan = (TextView) convertView.findViewById(R.id.scan_number);
			
			//信息简介
			viewHolder.info_content = (TextView) convertView.findViewById(R.id.info_content);
			
			convertView.setTag(viewHolder);
		}else {// 避免BaseAdapter重复载入控件布局
									
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Declared final so the click listener below can capture this row's item.
		final NewsContentVO model= list.get(position);
		
		//设置图片
		
		if(model.getLogo()!= null){
			// Logo present: load the global image URL plus the logo path with the default picture
			// as placeholder, and clear the view's background.
			DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
			
			ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()
					+model.getLogo(), viewHolder.pic,options);
			viewHolder.pic.setBackground(null);	
		}else{
			// No logo: cancel any load still pending on this recycled view first, otherwise an
			// image requested for an earlier row could replace the default picture.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.pic);
			viewHolder.pic.setImageResource(R.drawable.default_loading_img_1080x1080);
		}
		
		//设置标题
		StringUtil.setTextForView(viewHolder.title,model.getTitle());
		
		//浏览数
		StringUtil.setTextForView(viewHolder.scan,""+model.getReadNum());
		// Falls back to 0 when the read-count text equals the empty string; the collect count
		// below gets the same check.
		if("".equals(viewHolder.scan.getText())){
			viewHolder.scan.setText("0");
		}
		
		//收藏数
		StringUtil.setTextForView(viewHolder.colect,""+model.getCollectNum());
		if("".equals(viewHolder.colect.getText())){
			viewHolder.colect.setText("0");
		}
		//详细信息
		StringUtil.setTextForView(viewHolder.info_content,""+model.getSubTitle());
		
		StringUtil.setTextForView(viewHolder.time, DateUtils.formatday(model.getSendTime()));
		
		// A new listener is set on every bind, so a recycled row opens the item it currently shows
		// rather than the one it first showed.
		viewHolder.allLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NewsDetailsActivity.enterIn(activity, model.getId());
			}
		});
			
		return convertView;

	}

	public int getpNo() {
		return pNo;
	}

	public void setpNo(int pNo) {
		this.pNo = pNo;
	}

	public List<NewsContentVO> getList() {
		return list;
	}

	/**
	 * Replaces the backing list; the list view only redraws after notifyDataSetChanged.
	 */
	public void setList(List<NewsContentVO> list) {
		this.list = list;
	}
	
	
	/**
	 * 
	 * 优化性能 
	 * 
	 */
	class ViewHolder {   
		/**
		 * Child views found once when the row is inflated, so rebinding avoids repeated
		 * findViewById lookups.
		 */
		LinearLayout allLayout;
		RoundAngleImageView pic;
		TextView time;
		TextView title;
		TextView scan;
		TextView colect;
		TextView info_content;
    }  
	
}
