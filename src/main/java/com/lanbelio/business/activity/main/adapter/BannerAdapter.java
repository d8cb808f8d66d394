/*
 * Feeds a ViewPager with banner pages built from a list of AdInfo, with one extra page at each end
 * of the real images. getCount and getIFromPosition together map each pager position onto an image
 * index, wrapping at both ends. instantiateItem inflates a page, loads its image through
 * ImageLoader and tags it with that index for the click handler. With no images the adapter still
 * reports four pages that show the default loading picture.
 */
package com.lanbelio.business.activity.main.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanbelio.business.activity.myfavoritornews.NewsDetailsActivity;
import com.lanbelio.frame.app.WorkApplication;
import com.lanbelio.frame.base.BaseFragment;
import com.lanbelio.frame.widget.CommonImageLoader;
import com.lanbelio.model.system.AdInfo;
import com.lanbelio.suyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

//图片适配器  
public class BannerAdapter extends PagerAdapter implements View.OnClickListener {

	/**
	 * Replaced through setInfo; getCount and the index mapping read it on every call, so the pager
	 * needs notifyDataSetChanged to see a change.
	 */
	private List<AdInfo> info;
	private int imageRes ;
	private static final int FIRSTPAGE = 1;
	private static final int SECONDPAGE = 2;
	private static final int THIRDPAGE = 3;
	
	/**
	 * Page count reported when there are no images, so the pager still has placeholder pages.
	 */
	private static final int DEFAULT_NUM = 4;
	
	/**
	 * One extra page before the first image and one after the last.
	 */
	private static final int MOVE = 2;
	
	

    public List<AdInfo> getInfo() {
		return info;
	}

	public void setInfo(List<AdInfo> info) {
		this.info = info;
	}

	private BaseFragment fragment;  
    

    public BannerAdapter(BaseFragment fragment) {  
        super();  
        this.fragment = fragment;  
    }  
   
    
    
    public int getImgCount(){
    	if(info != null){
    		return info.size();
    	}
    	else{
    		return 0;
    	}
    }
    
    
	/**
	 * Maps a pager position to an image index as (position + n - 1) % n. For n = 3, positions 0 to
	 * 4 give 2, 0, 1, 2, 0, so the edge pages repeat the last and first images. A null or empty
	 * list gives 0.
	 */
	public  int getIFromPosition(int position){
		if(info == null || info.size() == 0){
			return 0;
		}else{
			return (position + info.size() - 1) % info.size();
		}
		
		
	}



	@Override
	public int getCount() {
		
		if(info == null || info.size() == 0){ 
			return DEFAULT_NUM;
		}else{
			return  info.size() + MOVE;
		}
		
	}

	@Override  
    public boolean isViewFromObject(View view, Object object) {  
        // instantiateItem returns the page view itself as its key, so a key belongs to a view only
        // when the two are equal.
        if (view.equals(object)) {  
            return true;  
        }  
        return false;  
    }  
      
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView((View) object);  
    }  
      
    @Override  
    public int getItemPosition(Object object) {  
        return super.getItemPosition(object);  
    }  
    @SuppressLint("NewApi")
	@Override  
    public Object instantiateItem(ViewGroup container, int position) {  
        View view = LayoutInflater.from(fragment.getActivity())  
                .inflate(R.layout.main_gallery_item, null);  
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Every page starts with the default loading picture as its background; the real image is
        // requested only when info has entries.
        imageRes = R.drawable.default_loading_img_1080x420;
        img.setBackgroundResource(R.drawable.default_loading_img_1080x420);
        if(info != null && info.size() > 0){
        	DisplayImageOptions options = CommonImageLoader.getImageConfig(imageRes);
        	
            ImageLoader.getInstance().displayImage(WorkApplication.getGlobalImageurl()
            		+ info.get(getIFromPosition(position)).getImg(),img,options);
  
        }
        // The tag holds the image index, not the pager position, so the listener reads the right
        // AdInfo even on the extra edge pages.
        view.setTag(getIFromPosition(position));
        view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle extras=new Bundle();
				// Placeholder pages have no data behind them, so clicks do nothing while info is
				// empty.
				if(getImgCount() == 0){
					return;
				}
				Long id=info.get((Integer)v.getTag()).getObjId();
				// Ads without an object id open nothing.
				if(id!=null){
					NewsDetailsActivity.enterIn(fragment.getActivity(),id.intValue());
				}
			}
		});
        
        // The page has to be in the container before it is returned; destroyItem removes it again.
        container.addView(view);
      
        return view;  
    }  
    
    /**
     * Scales a bitmap to exactly w by h with a separate factor per axis, so the aspect ratio can
     * change. For example, a 200x100 bitmap with w = 400 and h = 50 uses factors 2.0 and 0.5, and
     * filtering is on.
     */
    public static Drawable resizeImage(Bitmap BitmapOrg,int w,int h){ 
    	int width = BitmapOrg.getWidth(); 
    	int height = BitmapOrg.getHeight(); 
    	int newWidth = w; 
    	int newHeight = h; 
      
    	float scaleWidth = ((float) newWidth) / width; 
    	float scaleHeight = ((float) newHeight) / height; 
      
    	Matrix matrix = new Matrix(); 
    	matrix.postScale(scaleWidth, scaleHeight); 
    	Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width, 
    			height,matrix, true); 
    	return new BitmapDrawable(resizedBitmap); 
    }
    

	@Override
	public void onClick(View v) {
		
	}



	@Override  
    public CharSequence getPageTitle(int position) {  
        return "asad";
    }  

}
