package com.talromex.newmerchant.utils;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * Binds this device's push registration to the logged-in clerk, so pushes can be addressed to
 * the clerk's id.
 */
public class JPushUtils {

    private static final String TAG = "JPushUtils";

    private static JPushUtils instance;
    private final Context context;

    private JPushUtils(Context context) {
        // Keeps the application context, so this singleton, which lives as long as the process,
        // does not hold on to an activity that was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized JPushUtils getInstance(Context context) {
        if (instance == null) {
            instance = new JPushUtils(context);
        }
        return instance;
    }

    /**
     * Sets the push alias (the user id) and tags; null leaves that part as it was.
     */
    public void setJPushAliasAndTags(String alias, Set<String> tags) {
        // The result arrives later through the callback; a non-zero code is only logged and
        // nothing is retried.
        JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                if (responseCode == 0) {
                    Log.i(TAG, "Set alias and tags success, alias = " + alias);
                } else {
                    Log.e(TAG, "Set alias and tags failed, errorCode = " + responseCode);
                }
            }
        });
    }
}
