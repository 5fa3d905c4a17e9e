/*
 * Result of a file upload, carrying the address at which the uploaded file can be reached.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 附件上传结果
 */
@ApiModel(description = "附件上传结果")
public class OssDTO implements Serializable {

    /**
     * Stays null if the upload response has no url key.
     */
    @SerializedName("url")
    private String url = null;

    /**
     * 文件访问地址
     * @return url
     **/
    @ApiModelProperty(value = "文件访问地址")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
