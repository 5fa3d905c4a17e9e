package com.talromex.newmerchant.base.wxconfig;

/**
 * 提供全局唯一的微信配置，首次 getConfig() 时生成
 */
public class ConfigFactory {

    private static ConfigFactory mInstance;

    private WxConfig mConfig;

    private ConfigFactory() {
    }

    public static synchronized ConfigFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigFactory();
        }
        return mInstance;
    }

    public synchronized WxConfig getConfig() {
        if (mConfig == null) {
            mConfig = new WxConfig("YOUR_WX_APPID", "YOUR_WX_MINIPROGRAM_APPID", "YOUR_WX_MINIPROGRAM_ORIGINAL_ID", "YOUR_WX_MINIPROGRAM_APPSECRET");
        }
        return mConfig;
    }
}
