/*
 * Shared constants: a preferences file name, a preference key, an integer version, and three
 * broadcast action strings. Each action string is this class's fully qualified name followed by a
 * fixed suffix.
 */
package com.talromex.gomorelibrary.utils;

public final class TalromexConfig {

    // 设置
    public static final String SETTING_FILE = "kjframe_preference";
    public static final String ONLY_WIFI = "only_wifi";

    // INT
    public static final int VERSION = 1;

    // 接收器
    public static final String RECEIVER_MUSIC_CHANGE = TalromexConfig.class.getName()
            + "org.kymjs.android.frame.music_change";
    public static final String RECEIVER_ERROR = TalromexConfig.class.getName()
            + "org.kymjs.android.frame.error";
    public static final String RECEIVER_NOT_NET_WARN = TalromexConfig.class.getName()
            + "org.kymjs.android.frame.notnet";

}
