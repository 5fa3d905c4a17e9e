/*
 * Handles two JPush actions and ignores every other one. For a custom message, each broadcast
 * initialises the TextToVoiceUtils singleton with the context and sets its volume before queuing
 * the message extras. For an opened notification, MainActivity starts with an empty
 * JPushReceiverBean extra.
 */
package com.talromex.newmerchant.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.JPushReceiverBean;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.utils.TextToVoiceUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的接收者：自定义消息(新订单)交给 TextToVoiceUtils 依次播报；点开通知则打开首页的订单页。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            TextToVoiceUtils textToVoiceUtils = TextToVoiceUtils.getInstance();
            textToVoiceUtils.initSpeechSynthesizer(context);
            textToVoiceUtils.setVolume(context);
            textToVoiceUtils.addMessageToQueue(intent.getExtras());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent main = new Intent(context, MainActivity.class);
            main.putExtra(IntentStart.JPUSH_RECEIVER_BEAN, new JPushReceiverBean());
            // NEW_TASK is needed because a receiver's context is not an activity. SINGLE_TOP
            // reuses a MainActivity already on top instead of stacking another one.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(main);
        }
    }
}
