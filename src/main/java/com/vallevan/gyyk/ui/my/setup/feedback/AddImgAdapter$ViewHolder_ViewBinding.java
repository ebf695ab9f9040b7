/*
 * Binds the single image view of an AddImgAdapter row to its ViewHolder field, searching the row's
 * own view, and clears it on unbind.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.imageview.RoundedImageView;

public class AddImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddImgAdapter.ViewHolder target;

    @UiThread
    public AddImgAdapter$ViewHolder_ViewBinding(AddImgAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivAddImgItemImg = Utils.findRequiredViewAsType(source, R.id.iv_add_img_item_img, "field 'ivAddImgItemImg'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddImgAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's field is null, so the holder no longer reaches the image view
        // through it.
        target.ivAddImgItemImg = null;
    }
}
