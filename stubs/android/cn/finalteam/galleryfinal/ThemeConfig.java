package cn.finalteam.galleryfinal;

import android.graphics.Color;

/**
 * Stand-in for GalleryFinal's ThemeConfig: the look of GalleryFinal's own screens, here the
 * background of the photo preview.
 */
public class ThemeConfig {
    public static final ThemeConfig TEAL = new ThemeConfig(Color.rgb(0x00, 0x96, 0x88));
    public static final ThemeConfig DARK = new ThemeConfig(Color.rgb(0x21, 0x21, 0x21));

    final int backgroundColor;

    private ThemeConfig(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
