package com.talromex.newmerchant.data.remote.bean.response;

import java.io.Serializable;

/**
 * One picture for the image viewer, by its url. Serializable because a list of them travels to
 * ImageViewerActivity in the intent extras.
 */
public class Attachment implements Serializable {

    /**
     * Kept as plain text; nothing here checks that it is a non-empty or valid address.
     */
    private String url;//图片地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
