/*
 * Shows a list of NewsContentVO items as rows of my_favoritor_item, each with a title, send date,
 * subtitle, collect and read counts, and a logo image. getView reuses recycled rows through a
 * ViewHolder stored as the view tag, so child views are looked up only once per row. Each bind
 * fills every field from the item at that position, then attaches a click listener that opens
 * NewsDetailsActivity with the item's id. The backing list can be swapped with setList, and
 * getCount treats a null list as empty.
 */
package com.lanbelio.business.activity.myfavoritornews.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.myfavoritornews.NewsDetailsActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.modelVO.newsManage.NewsContentVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyFavoritorAdapter extends BaseAdapter {

    /**
     * Only used as the starting activity when a row is tapped; inflation uses context instead.
     */
    private Activity activity;
    Context context;
    List<NewsContentVO> list;
    private int pNo;

    public MyFavoritorAdapter(Context context, List<NewsContentVO> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView shows nothing instead of failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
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
        View item;
        // A new row is inflated and its child views are cached in a ViewHolder set as the tag; a
        // recycled row takes the same holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            item = LayoutInflater.from(context).inflate(R.layout.my_favoritor_item, null);
            holder.allLayout = (LinearLayout) item.findViewById(R.id.allLayout);
            holder.infoPic = (ImageView) item.findViewById(R.id.info_pic);
            holder.infoTitle = (TextView) item.findViewById(R.id.info_title);
            holder.createTime = (TextView) item.findViewById(R.id.info_send_time);
            holder.subTitle = (TextView) item.findViewById(R.id.subtitle);
            holder.collectCount = (TextView) item.findViewById(R.id.collect_number);
            holder.scanNumber = (TextView) item.findViewById(R.id.scan_number);
            item.setTag(holder);
        } else {
            item = convertView;
            holder = (ViewHolder) item.getTag();
        }
        final NewsContentVO model = list.get(position);
        StringUtil.setTextForView(holder.infoTitle, model.getTitle());
        // The date is written when a send time exists and cleared otherwise.
        if (model.getSendTime() != null) {
            StringUtil.setTextForView(holder.createTime, DateUtils.formatday(model.getSendTime()));
        } else {
            holder.createTime.setText("");
        }
        StringUtil.setTextForView(holder.subTitle, "" + model.getSubTitle());
        // The count is turned into a string first; if StringUtil.setTextForView leaves the view
        // empty, the row shows 0 instead.
        StringUtil.setTextForView(holder.collectCount, model.getCollectNum() + "");
        if ("".equals(holder.collectCount.getText())) {
            holder.collectCount.setText("0");
        }
        StringUtil.setTextForView(holder.scanNumber, model.getReadNum() + "");
        if ("".equals(holder.scanNumber.getText())) {
            holder.scanNumber.setText("0");
        }
        // A logo is loaded only when it is non-null and non-empty, from the global image URL
        // prefix plus the logo path, with the 1080x1080 loading drawable configured as the
        // placeholder.
        if (model.getLogo() != null && !"".equals(model.getLogo())) {
            holder.infoPic.setBackground(null);
            DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + model.getLogo(), holder.infoPic, options);
        } else {
            // A recycled ImageView may still have a load pending for a previous item, so it is
            // cancelled and the image cleared, otherwise that old picture could appear on this
            // row.
            ImageLoader.getInstance().cancelDisplayTask(holder.infoPic);
            holder.infoPic.setImageDrawable(null);
        }
        // The listener is replaced on every bind, so a recycled row always opens the item now
        // shown at this position, captured through the final model.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailsActivity.enterIn(activity, model.getId());
            }
        });

        return item;
    }

    public List<NewsContentVO> getList() {
        return list;
    }

    /**
     * Only the reference is swapped; the rows refresh once the caller calls notifyDataSetChanged.
     */
    public void setList(List<NewsContentVO> list) {
        this.list = list;
    }

    public int getpNo() {
        return pNo;
    }

    public void setpNo(int pNo) {
        this.pNo = pNo;
    }

    /**
     * Caches one row's child views so binding avoids repeated findViewById calls.
     */
    class ViewHolder {
        private TextView infoTitle;
        private TextView scanNumber;
        private TextView collectCount;
        private TextView subTitle;
        private ImageView infoPic;
        private TextView createTime;
        private LinearLayout allLayout;
    }
}
