/*
 * Serializable image entry holding an image URL plus two flags that mark the entry as an add slot
 * or a blank placeholder instead of a real image.
 */
package com.talromex.newmerchant.data.remote.bean.response;

import java.io.Serializable;

public class ImageIcon implements Serializable {

    private boolean isAdd;//是否是添加图片(临时字段)
    private boolean isBlank;//是否是空白占位(临时字段)
    private String imageUrl;//图片的路径（接口要求）

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
