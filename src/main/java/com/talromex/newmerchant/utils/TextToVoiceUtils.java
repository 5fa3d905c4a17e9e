/*
 * Speaks push-message text aloud one message at a time through a single lazily created instance.
 * initSpeechSynthesizer must run before the first message, since speekText uses mTts without
 * checking it. addMessageToQueue appends each message and, when nothing is playing, polls it and
 * starts speaking at once. The listener's onCompleted then speaks the next queued message or marks
 * playback idle, so queue and isFirst are shared between the caller and the synthesizer callback.
 * setVolume raises the music stream to its maximum on its first call only.
 */
package com.talromex.newmerchant.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.LinkedList;
import java.util.Queue;

import cn.jpush.android.api.JPushInterface;

public class TextToVoiceUtils {
    private static TextToVoiceUtils instance;
    private TextToVoiceUtils(){

    }

    public static TextToVoiceUtils getInstance() {
        if (instance==null){
            instance=new TextToVoiceUtils();
        }
        return instance;
    }
    // 语音合成对象
    SpeechSynthesizer mTts;

    AudioManager audioManager;

    /**
     * Messages waiting to be spoken, in arrival order; the head is polled each time an utterance
     * completes.
     */
    Queue<String > queue=new LinkedList<>();
    /**
     * True when nothing is being spoken, so the next incoming message has to start playback
     * itself; cleared when speaking starts and set again when the queue empties.
     */
    boolean isFirst=true;

    public void setVolume(Context context){
        if(audioManager==null){
            //音量控制,初始化定义
            audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            //获取系统当前音量和最大音量
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The current volume read above is not used; the music stream is set straight to its
            // maximum, and only once because audioManager is non-null afterwards.
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //进行音量控制操作，这里是把音量值调整到最大
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,maxVolume, AudioManager.FLAG_PLAY_SOUND);

        }
    }

    public void initSpeechSynthesizer(Context context){
        if(mTts ==null){
            mTts= SpeechSynthesizer. createSynthesizer(context, null);
        }
    }

    private MySynthesizerListener mySynthesizerListener=new MySynthesizerListener();

    public void addMessageToQueue(Bundle bundle){
        // Bundles without EXTRA_MESSAGE are ignored entirely.
        if (bundle.getString(JPushInterface.EXTRA_MESSAGE) != null) {
            if(queue==null){
                queue=new LinkedList<>();
            }
            queue.offer(bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // When playback is idle the message just offered is polled at once, so it is spoken
            // now instead of waiting in the queue.
            if(isFirst){
                speekText(queue.poll());
                isFirst=!isFirst;
            }
        }
    }

    private void speekText(String string){
        mTts.setParameter(SpeechConstant.VOICE_NAME,"vixy");
        mTts.setParameter(SpeechConstant.SPEED,"50");
        mTts.setParameter(SpeechConstant.VOLUME,"80");
        //设置合成
        mTts.setParameter(SpeechConstant.ENGINE_TYPE,SpeechConstant.TYPE_CLOUD);
        //设置音频保存路径
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");
        mTts.startSpeaking(string, mySynthesizerListener);
    }
    private static final String TAG_XF = "XUNFEI";
    class MySynthesizerListener implements SynthesizerListener{
        @Override
        public void onSpeakBegin() {
            Log.e(TAG_XF,"开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Log.e(TAG_XF,"暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Log.e(TAG_XF,"继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        /**
         * Success and error are handled alike apart from logging: the next queued message is
         * spoken, or isFirst is reset so that addMessageToQueue restarts playback.
         */
        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                if (!queue.isEmpty()) {
                    speekText(queue.poll());
                }else{
                    isFirst=true;
                }
            } else if (error != null) {
                Log.e(TAG_XF, error.getPlainDescription(true));
                if (!queue.isEmpty()) {
                    speekText(queue.poll());
                }else{
                    isFirst=true;
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    }
}
