package com.talromex.newmerchant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.talromex.newmerchant";
    public static final String BUILD_TYPE = "saas";
    public static final String FLAVOR = "Local";
    public static final String PROJECTNAME = "saas";
    public static final int VERSION_CODE = 112312;
    public static final String VERSION_NAME = "1.12.312";
    // Field from the project(s)
    public static final String HOST = "http://saas.merchant-host.example/";
    public static final String WX_HOST = "https://api.weixin.qq.com/";
}
