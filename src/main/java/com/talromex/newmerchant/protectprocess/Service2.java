/*
 * onStartCommand ignores its intent and returns START_STICKY. onBind returns null, so a client
 * that binds gets no binder.
 */
package com.talromex.newmerchant.protectprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 守护进程 process2 中常驻的服务，被杀后由系统重新拉起
 */
public class Service2 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
