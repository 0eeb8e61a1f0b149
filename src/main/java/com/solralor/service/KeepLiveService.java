/*
 * Starts OnLineService on each start command unless NotificationUtil reports it already running.
 * Binding is refused.
 */
package com.solralor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solralor.utils.NotificationUtil;

/**
 * 保活：OnLineService 不在运行时重新启动它。
 */
public class KeepLiveService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!NotificationUtil.isServiceWork(this, OnLineService.class.getName())) {
            startService(new Intent(this, OnLineService.class));
        }
        // START_STICKY asks the system to recreate this service after it is killed, so the check
        // runs again.
        return START_STICKY;
    }
}
