/*
 * Feeds announcement rows to a list view. getCount treats a null list as empty. getView inflates
 * notice_adapter_item only when no recycled row is supplied, and caches the child views in a
 * ViewHolder stored as the row's tag. It then fills the title, the day-formatted creation time,
 * the publisher and the logo from the AnnouncementVO at that position. Tapping a row opens the
 * notice detail screen for that announcement's id through the stored activity.
 */
package com.lanbelio.business.activity.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbelio.business.activity.mine.notice.NoticeDetailActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.core.utils.DateUtils;
import com.lanbelio.frame.util.StringUtil;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.modelVO.humanResources.AnnouncementVO;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    Context context;
    private int pNo;
    List<AnnouncementVO> list;
    /**
     * The stored activity starts the detail screen, while the context is used only to inflate
     * rows.
     */
    private Activity activity;


    public NoticeAdapter(Context context, List<AnnouncementVO> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the list directly, so it needs a non-null list and a
        // position within its size.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.notice_adapter_item, null);
            holder.allLayout = (LinearLayout) view.findViewById(R.id.allLayout);
            holder.infoPic = (ImageView) view.findViewById(R.id.info_pic);
            holder.infoTitle = (TextView) view.findViewById(R.id.info_title);
            holder.createTime = (TextView) view.findViewById(R.id.info_send_time);
            holder.subTitle = (TextView) view.findViewById(R.id.subtitle);
            holder.publisher = (TextView) view.findViewById(R.id.publisher);
            view.setTag(holder);
            convertView = view;
        } else {
            // A recycled row brings back the holder created when it was first inflated, so no
            // lookups by id are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        final AnnouncementVO model = list.get(position);
        StringUtil.setTextForView(holder.infoTitle, model.getName());
        // Missing values are set to "" explicitly, because a recycled row still shows the previous
        // item's text.
        if (model.getCreateTime() != null) {
            StringUtil.setTextForView(holder.createTime, DateUtils.formatday(model.getCreateTime()));
        } else {
            holder.createTime.setText("");
        }
        if (model.getPublisher() != null) {
            StringUtil.setTextForView(holder.publisher, model.getPublisher());
        } else {
            holder.publisher.setText("");
        }
        // A logo that is null or empty counts as absent. A present logo is loaded from the global
        // image base URL with a placeholder drawable.
        if (model.getLogo() != null && !"".equals(model.getLogo())) {
            holder.infoPic.setBackground(null);
            DisplayImageOptions options = CommonImageLoader.getImageConfig(R.drawable.default_loading_img_1080x1080);
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl() + model.getLogo(), holder.infoPic, options);
        } else {
            // Cancels any load still pending for this recycled ImageView. Otherwise an earlier
            // row's image could arrive and overwrite this row.
            ImageLoader.getInstance().cancelDisplayTask(holder.infoPic);
            holder.infoPic.setImageDrawable(null);
        }

        // A new listener is set on every bind, so a reused row always opens the announcement it
        // currently shows.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NoticeDetailActivity.enterIn(activity, model.getId());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private LinearLayout allLayout;
        private ImageView infoPic;
        private TextView infoTitle;
        private TextView subTitle;
        private TextView createTime;
        private TextView publisher;
    }

    public List<AnnouncementVO> getList() {
        return list;
    }

    public void setList(List<AnnouncementVO> list) {
        this.list = list;
    }

    public int getpNo() {
        return pNo;
    }

    public void setpNo(int pNo) {
        this.pNo = pNo;
    }

}
