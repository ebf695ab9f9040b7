/*
 * Extends StringCallback so that a loading dialog with the waiting text appears when a request
 * starts and is dismissed when it finishes; subclasses supply the response handling.
 */
package com.vallevan.gyyk.http;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.dialog.RxDialogLoading;

public abstract class StringDialogCallback extends StringCallback {
	private Activity context;
	private RxDialogLoading rxDialogLoading;

	public StringDialogCallback(Activity context) {
		this.context = context;
	}

	public StringDialogCallback(Activity context, String title) {
		this.context = context;
	}

	/**
	 * 请求开始时显示加载框
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onStart(Request<String, ? extends Request> request) {
		super.onStart(request);
		// The dialog is built only for an activity that is still alive; isDestroyed needs API 17,
		// hence the annotation.
		if (context != null && !context.isDestroyed() && !context.isFinishing()) {
			rxDialogLoading = new RxDialogLoading(context);
			rxDialogLoading.setLoadingText(context.getString(R.string.waiting));
			rxDialogLoading.show();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The dialog may never have been made if the activity was closing when the request
		// started.
		if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
			rxDialogLoading.cancel();
		}
	}
}
