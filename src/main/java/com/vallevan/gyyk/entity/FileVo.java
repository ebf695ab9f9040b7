package com.vallevan.gyyk.entity;

import java.io.File;

/**
 * A downloaded file and the download progress, passed along an Rx stream (not JSON).
 */
public class FileVo {
    private File file;
    /**
     * 0 until set. The same object carries the file and the progress through the stream.
     */
    private int progress;

    public FileVo() {
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
