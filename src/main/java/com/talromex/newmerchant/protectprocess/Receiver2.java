/*
 * onReceive does nothing and returns at once, so a broadcast has no further effect here.
 */
package com.talromex.newmerchant.protectprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 守护进程 process2 的广播接收者，收到广播时进程即被拉起，不需另做处理
 */
public class Receiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
