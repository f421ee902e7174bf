// Stand-in of JPush's JCommonService (cn.jpush.android.service), written from the app's JPushService. Push is not rebuilt: the service binds to nothing.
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
