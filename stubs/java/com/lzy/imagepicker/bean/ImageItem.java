/*
 * Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker.bean), which no registry serves: one
 * picked or taken image. Two items are equal when their paths are.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    /** Absolute path of the image file. */
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /** Seconds since the epoch. */
    public long addTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
