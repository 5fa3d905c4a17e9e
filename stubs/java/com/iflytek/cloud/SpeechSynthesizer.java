// Stand-in for the iFlytek MSC speech SDK's text-to-speech engine (com.iflytek.cloud.SpeechSynthesizer).
// No registry serves this SDK; synthesis is an outside service, so this produces no sound: it keeps
// the parameters set on it and reports each text as spoken to the listener, on the main thread
// after startSpeaking has returned, in the order the SDK does.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final String TAG = "SpeechSynthesizer";

    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> params = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    /** Creates (once) the synthesizer; the init listener, if given, is told success (0). */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Always 0; the SDK reports a nonzero code when init fails.
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Returns 0 (success); the listener hears begin, full buffer and progress, then completion. */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        Log.d(TAG, "speak [" + params.get(SpeechConstant.VOICE_NAME) + "] " + text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                int length = text == null ? 0 : text.length();
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, length, null);
                listener.onSpeakProgress(100, 0, length);
                // Always null; the SDK passes a SpeechError when synthesis fails.
                listener.onCompleted(null);
            }
        });
        return 0;
    }
}
