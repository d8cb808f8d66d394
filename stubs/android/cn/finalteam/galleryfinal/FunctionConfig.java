package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Stand-in for GalleryFinal's FunctionConfig: the options of one pick, kept as the Builder sets
 * them. The stand-in uses the selection limit, the camera offer and the crop settings; the picker
 * it hands on to has no preselection, preview, edit or rotate options.
 */
public class FunctionConfig {
    boolean enableCamera;
    boolean enablePreview;
    int mutiSelectMaxSize;
    boolean enableEdit;
    boolean enableCrop;
    boolean cropReplaceSource;
    boolean cropSquare;
    boolean forceCrop;
    boolean forceCropEdit;
    boolean enableRotate;
    boolean rotateReplaceSource;
    int cropWidth;
    int cropHeight;
    final List<PhotoInfo> selected = new ArrayList<PhotoInfo>();

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            config.cropReplaceSource = replace;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            config.cropSquare = square;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            config.forceCrop = force;
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            config.forceCropEdit = force;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            config.rotateReplaceSource = replace;
            return this;
        }

        public Builder setCropWidth(int width) {
            config.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            config.cropHeight = height;
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> selected) {
            config.selected.clear();
            config.selected.addAll(selected);
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
