/*
 * Base screen that, when created, puts itself into the app-wide screen stack and passes any intent
 * extras to the subclass. When destroyed, it drops the loading dialog, cancels its tagged requests
 * and leaves the stack. The navigation helpers all build an explicit Intent to a screen class,
 * with an optional Bundle as extras. The loading dialog is made on first use and then reused for
 * the life of the screen.
 */
package com.vallevan.gyyk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lzy.okgo.OkGo;
import com.vallevan.gyyk.R;

import lib.ubiznet.et.base.dialog.RxDialogLoading;

/**
 * Root of every screen: hands the intent's extras to getBundleExtras, keeps the screen in
 * BaseAppManager's stack, and offers the readyGo* navigation helpers and a loading dialog.
 * initViewsAndEvents and loadData are called by the subclasses (BaseNoActivity, MVPBaseActivity).
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected Context mContext;

    private RxDialogLoading loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field holds the screen itself rather than the application, so dialogs and intents
        // built from mContext get an activity context.
        mContext = this;
        // The screen is registered before the extras are handed on, so currentActivity() already
        // returns this screen while getBundleExtras runs.
        BaseAppManager.getAppManager().addActivity(this);
        Bundle extras = getIntent().getExtras();
        // getExtras() is null for an intent with no extras, and then getBundleExtras is never
        // called, so subclasses must give their fields usable defaults.
        if (extras != null) {
            getBundleExtras(extras);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists; a dialog left showing on a
        // destroyed screen leaks its window.
        dismissLoading();
        // Cancels every OkGo request tagged with this activity, so no reply lands on a dead
        // screen; requests tagged with anything else keep running.
        OkGo.getInstance().cancelTag(this);
        BaseAppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    protected abstract void loadData();

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * With a null bundle no extras are added, so the target's getBundleExtras is skipped.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    /**
     * finish() after startActivity takes this screen off the back stack, and its onDestroy later
     * removes it from BaseAppManager.
     */
    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    /**
     * The result comes back to onActivityResult with this requestCode.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Sets the result for the screen that started this one; the caller finishes. */
    protected void readyGoBackResult(int resultCode, Bundle bundle) {
        // An empty Intent is sent even when bundle is null, so the caller always receives a
        // non-null data intent.
        Intent intent = new Intent();
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        setResult(resultCode, intent);
    }

    protected void showLoadingDialog() {
        // No dialog is opened on a screen that is already closing.
        if (isFinishing()) return;
        // The dialog is built once, with the waiting text set then, and kept for later calls.
        if (loadingDialog == null) {
            loadingDialog = new RxDialogLoading(this);
            loadingDialog.setLoadingText(getString(R.string.waiting));
        }
        // The isShowing check makes repeat calls do nothing, so two overlapping requests share one
        // dialog and the first dismissLoading hides it for both.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Safe to call when no dialog is showing. */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
