package com.talromex.newmerchant.model;

import java.io.Serializable;

/**
 * Body of WeChat's wxa/getwxacodeunlimit: the mini program page to open and the scene string it
 * receives.
 */
public class MiNiProjectRequest implements Serializable {

    /**
     * Both fields are sent as set. A null field is left out of the JSON body under Gson's default
     * settings.
     */
    private String scene;   //场景值，小程序页面从 scene 参数读取
    private String page;    //小程序页面路径

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
