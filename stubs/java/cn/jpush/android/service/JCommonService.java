/*
 * Stand-in for JPush's JCommonService (cn.jpush.android.service; the JPush client is not
 * served): the service the app declares (as its subclass) for the push service to bind to and
 * keep the push connection in. The stand-in has no connection: binding gives a plain Binder and
 * a start does not ask to be restarted.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class JCommonService extends Service {

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
