package com.talromex.newmerchant.base.wxconfig;

/**
 * 微信开放平台及小程序的配置
 */
public class WxConfig {

    /**
     * 移动应用 AppID (分享、拉起小程序)
     */
    private final String appId;

    /**
     * 小程序 AppID
     */
    private final String miniProjectAppId;

    /**
     * 小程序原始 id (gh_ 开头)
     */
    private final String miniProjectId;

    /**
     * 小程序 AppSecret (换取小程序码所需的 access_token)
     */
    private final String miniProjectAppSecret;

    public WxConfig(String appId, String miniProjectAppId, String miniProjectId, String miniProjectAppSecret) {
        this.appId = appId;
        this.miniProjectAppId = miniProjectAppId;
        this.miniProjectId = miniProjectId;
        this.miniProjectAppSecret = miniProjectAppSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getMiniProjectAppId() {
        return miniProjectAppId;
    }

    public String getMiniProjectId() {
        return miniProjectId;
    }

    public String getMiniProjectAppSecret() {
        return miniProjectAppSecret;
    }
}
