package cn.finalteam.galleryfinal;

import android.widget.ImageView;

/**
 * Stand-in for GalleryFinal's ImageLoader: what GalleryFinal shows photos with.
 */
public interface ImageLoader {

    void displayImage(String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
