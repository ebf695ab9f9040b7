/*
 * Connects UploadIDCardActivity's two @BindView fields to their views in the layout and clears
 * them again on unbind.
 */
package com.vallevan.gyyk.ui.my.myinformation.uploadidcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.view.ClearEditText;

public class UploadIDCardActivity_ViewBinding implements Unbinder {
    private UploadIDCardActivity target;

    @UiThread
    public UploadIDCardActivity_ViewBinding(UploadIDCardActivity target) {
        // With no source view given, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadIDCardActivity_ViewBinding(UploadIDCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.etUploadIdNumber = Utils.findRequiredViewAsType(source, R.id.et_upload_id_number, "field 'etUploadIdNumber'", ClearEditText.class);
        target.tvUploadIdTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_id_tips, "field 'tvUploadIdTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadIDCardActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUploadIdNumber = null;
        target.tvUploadIdTips = null;
    }
}
