// Stand-in for JPush (cn.jpush.android.service), which no registry serves: the service the app
// declares for the push connection; the stand-in's push needs no connection, so it does nothing.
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
