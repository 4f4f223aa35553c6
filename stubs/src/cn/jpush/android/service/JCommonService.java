/*
 * Stand-in for JPush (not served by Maven Central): the service the app declares so JPush can keep
 * its connection alive. There is no push connection here, so it does nothing and can't be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
