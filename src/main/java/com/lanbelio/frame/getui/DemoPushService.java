package com.lanbelio.frame.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送SDK运行所在的服务，由PushManager.initialize启动，本身不提供绑定。
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
