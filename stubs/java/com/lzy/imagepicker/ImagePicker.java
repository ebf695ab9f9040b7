/*
 * Stand-in for ImagePicker's ImagePicker (com.lzy.imagepicker), which no registry serves: only the
 * members the app calls, written from its callers. The shared settings that ui.ImageGridActivity
 * reads: the image loader for its thumbnails, single or multi mode, and the selection limit. Crop
 * is kept as set but never applied (the app always turns it off).
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {

    /** Result code of ImageGridActivity when images were picked or taken. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result extra: ArrayList<ImageItem>. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Start extra (boolean): open the camera at once. */
    public static final String EXTRA_TAKE = "TAKE";
    /** Start extra (ArrayList<ImageItem>): images shown as already selected. */
    public static final String EXTRA_SELECTED_IMAGES = "IMAGES";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean crop = false;
    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
