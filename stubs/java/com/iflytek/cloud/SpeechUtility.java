// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechUtility). No registry serves
// this SDK; speech is an outside service, so this only keeps the "key=value,key=value" parameters
// the app initialises it with.
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Map<String, String> params = new HashMap<String, String>();

    private SpeechUtility(String params) {
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                this.params.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    /** Creates (once) the process-wide utility from parameters such as "appid=12345678". */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(params);
            Log.d("SpeechUtility", context.getPackageName() + " appid=" + utility.params.get("appid"));
        }
        return utility;
    }
}
