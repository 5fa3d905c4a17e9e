/*
 * Data transfer object for one app release record, mapped to and from JSON by Gson through the
 * SerializedName key on each field. Every field starts null and is set and read through plain
 * accessors, and no method validates values. equals, hashCode and toString all visit the same
 * fourteen fields in the same order. Two instances are therefore equal exactly when every field
 * pair is either both null or equal.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * APP版本信息
 **/
public class AppVersionDTO  {
  
  /**
   * Gson reads and writes this field under the key named in SerializedName, so the key, not the
   * Java name, must match the server JSON. How the Date text is parsed depends on the date format
   * configured on the Gson instance that reads it.
   */
  @SerializedName("createTime")
  private Date createTime = null;

  @SerializedName("creatorId")
  private Long creatorId = null;

  @SerializedName("creatorName")
  private String creatorName = null;

  /**
   * The key keeps the spelling desciption; changing it to any other spelling would stop Gson
   * filling this field from the same JSON.
   */
  @SerializedName("desciption")
  private String desciption = null;

  @SerializedName("downloadUrl")
  private String downloadUrl = null;

  /**
   * Boxed Boolean, so an absent JSON key stays null, which is distinct from false.
   */
  @SerializedName("forceUpdate")
  private Boolean forceUpdate = null;

  @SerializedName("id")
  private Long id = null;

  @SerializedName("orgId")
  private Long orgId = null;

  /**
   * 安装包类型
   */
  public enum TypeEnum {
    
    ipa, 
    
    apk, 
    
    manageIos, 
    
    manageAndroid, 
    
  };
  /**
   * With no SerializedName on the constants, Gson matches the JSON string exactly against the
   * constant names. A value other than ipa, apk, manageIos or manageAndroid leaves this field
   * null.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("updateTime")
  private Date updateTime = null;

  @SerializedName("updatorId")
  private Long updatorId = null;

  @SerializedName("updatorName")
  private String updatorName = null;

  /**
   * Under the digit layout documented on the getter, version name 2.05.013 maps to code 205013, so
   * newer releases get larger codes and can be compared as numbers.
   */
  @SerializedName("versionCode")
  private Long versionCode = null;

  @SerializedName("versionName")
  private String versionName = null;

 /**
   * 创建时间，格式: yyyy-MM-dd HH:mm:ss
   * @return createTime
  **/
  @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

 /**
   * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
   * @return creatorId
  **/
  @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
  public Long getCreatorId() {
    return creatorId;
  }

  public void setCreatorId(Long creatorId) {
    this.creatorId = creatorId;
  }

 /**
   * 创建人名称
   * @return creatorName
  **/
  @ApiModelProperty(value = "创建人名称")
  public String getCreatorName() {
    return creatorName;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

 /**
   * 升级内容
   * @return desciption
  **/
  @ApiModelProperty(value = "升级内容")
  public String getDesciption() {
    return desciption;
  }

  public void setDesciption(String desciption) {
    this.desciption = desciption;
  }

 /**
   * 升级包下载地址
   * @return downloadUrl
  **/
  @ApiModelProperty(value = "升级包下载地址")
  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

 /**
   * 是否强制更新
   * @return forceUpdate
  **/
  @ApiModelProperty(value = "是否强制更新")
  public Boolean getForceUpdate() {
    // May return null; unboxing the result directly in a condition throws a NullPointerException
    // when the server omitted the flag.
    return forceUpdate;
  }

  public void setForceUpdate(Boolean forceUpdate) {
    this.forceUpdate = forceUpdate;
  }

 /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
   * @return id
  **/
  @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
  public Long getId() {
    // The required flag above only documents the API; this getter returns whatever was set,
    // including the initial null.
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

 /**
   * 所属组织ID
   * @return orgId
  **/
  @ApiModelProperty(value = "所属组织ID")
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

 /**
   * 安装包类型
   * @return type
  **/
  @ApiModelProperty(value = "安装包类型")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

 /**
   * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
   * @return updateTime
  **/
  @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
  public Date getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }

 /**
   * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
   * @return updatorId
  **/
  @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
  public Long getUpdatorId() {
    return updatorId;
  }

  public void setUpdatorId(Long updatorId) {
    this.updatorId = updatorId;
  }

 /**
   * 最后更新人名称
   * @return updatorName
  **/
  @ApiModelProperty(value = "最后更新人名称")
  public String getUpdatorName() {
    return updatorName;
  }

  public void setUpdatorName(String updatorName) {
    this.updatorName = updatorName;
  }

 /**
   * 版本号,约定规则为major(1位)+minor(2位)+point(3位) 例如:100000
   * @return versionCode
  **/
  @ApiModelProperty(value = "版本号,约定规则为major(1位)+minor(2位)+point(3位) 例如:100000")
  public Long getVersionCode() {
    return versionCode;
  }

  public void setVersionCode(Long versionCode) {
    this.versionCode = versionCode;
  }

 /**
   * 版本名称,约定规则为major(1位).minor(2位).point(3位) 例如:1.00.000
   * @return versionName
  **/
  @ApiModelProperty(value = "版本名称,约定规则为major(1位).minor(2位).point(3位) 例如:1.00.000")
  public String getVersionName() {
    return versionName;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }


  /**
   * Value equality over all fourteen fields. It must stay in step with hashCode so that equal
   * objects hash alike, which hash-based collections rely on.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing with getClass rather than instanceof means a subclass instance is never equal to a
    // plain AppVersionDTO, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppVersionDTO appVersionDTO = (AppVersionDTO) o;
    // Each term treats two nulls as equal and otherwise defers to the field's own equals. A null
    // on one side therefore gives false without a NullPointerException.
    return (this.createTime == null ? appVersionDTO.createTime == null : this.createTime.equals(appVersionDTO.createTime)) &&
        (this.creatorId == null ? appVersionDTO.creatorId == null : this.creatorId.equals(appVersionDTO.creatorId)) &&
        (this.creatorName == null ? appVersionDTO.creatorName == null : this.creatorName.equals(appVersionDTO.creatorName)) &&
        (this.desciption == null ? appVersionDTO.desciption == null : this.desciption.equals(appVersionDTO.desciption)) &&
        (this.downloadUrl == null ? appVersionDTO.downloadUrl == null : this.downloadUrl.equals(appVersionDTO.downloadUrl)) &&
        (this.forceUpdate == null ? appVersionDTO.forceUpdate == null : this.forceUpdate.equals(appVersionDTO.forceUpdate)) &&
        (this.id == null ? appVersionDTO.id == null : this.id.equals(appVersionDTO.id)) &&
        (this.orgId == null ? appVersionDTO.orgId == null : this.orgId.equals(appVersionDTO.orgId)) &&
        (this.type == null ? appVersionDTO.type == null : this.type.equals(appVersionDTO.type)) &&
        (this.updateTime == null ? appVersionDTO.updateTime == null : this.updateTime.equals(appVersionDTO.updateTime)) &&
        (this.updatorId == null ? appVersionDTO.updatorId == null : this.updatorId.equals(appVersionDTO.updatorId)) &&
        (this.updatorName == null ? appVersionDTO.updatorName == null : this.updatorName.equals(appVersionDTO.updatorName)) &&
        (this.versionCode == null ? appVersionDTO.versionCode == null : this.versionCode.equals(appVersionDTO.versionCode)) &&
        (this.versionName == null ? appVersionDTO.versionName == null : this.versionName.equals(appVersionDTO.versionName));
  }

  @Override
  public int hashCode() {
    // Starts at 17 and folds in each field as result times 31 plus the field's hash, with null
    // counting as 0. Int overflow simply wraps, which does not harm hashing.
    int result = 17;
    result = 31 * result + (createTime == null ? 0: createTime.hashCode());
    result = 31 * result + (creatorId == null ? 0: creatorId.hashCode());
    result = 31 * result + (creatorName == null ? 0: creatorName.hashCode());
    result = 31 * result + (desciption == null ? 0: desciption.hashCode());
    result = 31 * result + (downloadUrl == null ? 0: downloadUrl.hashCode());
    result = 31 * result + (forceUpdate == null ? 0: forceUpdate.hashCode());
    result = 31 * result + (id == null ? 0: id.hashCode());
    result = 31 * result + (orgId == null ? 0: orgId.hashCode());
    result = 31 * result + (type == null ? 0: type.hashCode());
    result = 31 * result + (updateTime == null ? 0: updateTime.hashCode());
    result = 31 * result + (updatorId == null ? 0: updatorId.hashCode());
    result = 31 * result + (updatorName == null ? 0: updatorName.hashCode());
    result = 31 * result + (versionCode == null ? 0: versionCode.hashCode());
    result = 31 * result + (versionName == null ? 0: versionName.hashCode());
    // The field order here matches equals; reordering it would change hash values but not
    // correctness.
    return result;
  }


  /**
   * Builds a multi-line dump with one indented name: value line per field. Null fields print as
   * the text null, because StringBuilder.append writes null that way.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppVersionDTO {\n");
    
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  creatorId: ").append(creatorId).append("\n");
    sb.append("  creatorName: ").append(creatorName).append("\n");
    sb.append("  desciption: ").append(desciption).append("\n");
    sb.append("  downloadUrl: ").append(downloadUrl).append("\n");
    sb.append("  forceUpdate: ").append(forceUpdate).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  orgId: ").append(orgId).append("\n");
    sb.append("  type: ").append(type).append("\n");
    sb.append("  updateTime: ").append(updateTime).append("\n");
    sb.append("  updatorId: ").append(updatorId).append("\n");
    sb.append("  updatorName: ").append(updatorName).append("\n");
    sb.append("  versionCode: ").append(versionCode).append("\n");
    sb.append("  versionName: ").append(versionName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
