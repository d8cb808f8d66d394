package cn.finalteam.galleryfinal.loader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * Stand-in for GalleryFinal's GlideImageLoader: shows a photo file with universal-image-loader
 * (with its configured default options).
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(String path, ImageView imageView, int width, int height) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path),
                new ImageViewAware(imageView), null, new ImageSize(width, height), null, null);
    }

    @Override
    public void clearMemoryCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
}
