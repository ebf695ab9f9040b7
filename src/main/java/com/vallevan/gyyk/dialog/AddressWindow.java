package com.vallevan.gyyk.dialog;

import android.app.Activity;

/**
 * Address picker popup of the address screen. Its one caller only creates it and gives it a
 * listener that reports the position of a picked address; nothing shows it yet.
 */
public class AddressWindow {
    private Activity context;
    private onItemClickListener listener;

    /**
     * The activity the popup belongs to.
     */
    public AddressWindow(Activity context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClickItem(int potion);
    }
}
