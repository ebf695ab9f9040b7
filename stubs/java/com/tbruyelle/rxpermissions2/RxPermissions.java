/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, RxJava 2), which no registry serves:
 * only the members the app calls, written from its callers. request() emits true at once when
 * every permission is already granted; otherwise it asks the user through a headless fragment
 * added to the activity and emits whether all of them were granted, then completes. Its one caller
 * is a FragmentActivity that subscribes on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    static final String TAG = "RxPermissionsFragment";

    /** Receives the answer to one permission request. */
    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                if (allGranted(permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                // Before Android 6 permissions are fixed at install time: not granted means denied.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    emitter.onNext(false);
                    emitter.onComplete();
                    return;
                }
                ask(permissions, new ResultCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        emitter.onNext(granted);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void ask(String[] permissions, ResultCallback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, callback);
    }

    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false; // the request was interrupted
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless support fragment that asks for permissions and hands back the answer. */
    public static class PermissionsFragment extends android.support.v4.app.Fragment {

        private final SparseArray<ResultCallback> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        public PermissionsFragment() {
        }

        void request(String[] permissions, ResultCallback callback) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 250 + 1;
            pending.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ResultCallback callback = pending.get(requestCode);
            if (callback != null) {
                pending.remove(requestCode);
                callback.onResult(allGranted(grantResults));
            }
        }
    }
}
