/*
 * Parameters for creating a WeChat mini-program scene: the app id and the scene string.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.newmerchant.base.wxconfig.ConfigFactory;
import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * CreateWxaSceneDTO
 * <br>微信场景值参数对象
 */
@ApiModel(description = "创建微信场景值DTO")
public class CreateWxaSceneDTO implements Serializable{

	/**
	 * Filled from ConfigFactory each time the constructor runs; since there is no no-arg
	 * constructor, Gson deserialization skips this initializer and leaves appid null unless the
	 * JSON has it.
	 */
	@SerializedName("appid")
	private String appid = ConfigFactory.getInstance().getConfig().getMiniProjectAppId();

	@SerializedName("scene")
	private String scene;
	
	public CreateWxaSceneDTO(String scene){
		this.scene = scene;
	}
	
  /**
   * appId
   * @return appid
  **/
  @ApiModelProperty(value = "appId")
  public String getAppid() {
    return appid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  /**
   * 场景参数
   * @return scene
  **/
  @ApiModelProperty(value = "场景参数")
  public String getScene() {
    return scene;
  }

  public void setScene(String scene) {
    this.scene = scene;
  }
  
}
