/*
 * Carries one member's profile between JSON and Java: Gson reads and writes each field under the
 * key given in its SerializedName, and the Swagger annotations describe the model and its
 * properties for API docs. Each field is reached through a plain getter and setter pair with no
 * checks or conversions, so values are held exactly as given. Equality, hashing and the debug text
 * all walk the same fields, from avatar through webank; vip and its two dates are held and exposed
 * but take no part in them.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * The ApiModel and ApiModelProperty annotations only feed generated API documentation; they impose
 * no validation when an instance is built or deserialized.
 */
@ApiModel(description = "会员信息")
public class MemberDTO {
  /**
   * Every reference field starts as null, so a key missing from the JSON leaves that property null
   * rather than empty; callers must null-check before use.
   */
  @SerializedName("avatar")
  private String avatar = null;

  /**
   * These are mutable java.util.Date objects; how they look in JSON depends on the date settings
   * of the Gson instance in use, not on this class.
   */
  @SerializedName("birthday")
  private Date birthday = null;

  @SerializedName("completed")
  private Boolean completed = null;

  /**
   * createTime and updateTime are plain Strings, while birthday, lastLoginTime and the vip times
   * are Dates; keep that split when mapping to other types.
   */
  @SerializedName("createTime")
  private String createTime = null;

  @SerializedName("creatorId")
  private String creatorId = null;

  @SerializedName("creatorName")
  private String creatorName = null;

  @SerializedName("dlyMbrId")
  private String dlyMbrId = null;

  /**
   * 会员性别
   **/
  public enum GenderEnum {

    /**
     * Gson maps these constants to and from JSON by their exact names, so a payload must read
     * "MALE", "FEMALE" or "UNKNOWN"; renaming a constant changes the wire format.
     */
    MALE, FEMALE, UNKNOWN
  }

  @SerializedName("gender")
  private GenderEnum gender = null;

  @SerializedName("gradeColor")
  private String gradeColor = null;

  @SerializedName("gradeId")
  private String gradeId = null;

  @SerializedName("gradeLogo")
  private String gradeLogo = null;

  @SerializedName("gradeName")
  private String gradeName = null;

  /**
   * Held as a boxed Integer so an absent grade order stays null; unboxing it in a numeric
   * comparison throws NullPointerException when it is unset.
   */
  @SerializedName("gradeNo")
  private Integer gradeNo = null;

  @SerializedName("hdMbrCardNum")
  private String hdMbrCardNum = null;

  @SerializedName("hdMbrId")
  private String hdMbrId = null;

  /**
   * Identifiers such as id, creatorId and updatorId are Strings, so they compare as text: "007"
   * and "7" are different values.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("introduceStoreId")
  private String introduceStoreId = null;

  @SerializedName("introducerId")
  private String introducerId = null;

  @SerializedName("introducerMobile")
  private String introducerMobile = null;

  @SerializedName("introducerName")
  private String introducerName = null;

  @SerializedName("lastLoginIp")
  private String lastLoginIp = null;

  @SerializedName("lastLoginTime")
  private Date lastLoginTime = null;

  @SerializedName("mobile")
  private String mobile = null;

  @SerializedName("newMember")
  private Boolean newMember = null;

  @SerializedName("nickName")
  private String nickName = null;

  @SerializedName("orgId")
  private String orgId = null;

  /**
   * 注册端来源类型
   **/
  public enum RegisterSourceTypeEnum {

    /**
     * Matched by exact constant name during JSON mapping, so every value a client sends,
     * CLERK_BIND and ALIAPP included, must appear here verbatim.
     */
    APP, WXAPP, KOUBEI, CLERK_BIND, ALIAPP
  }

  @SerializedName("registerSourceType")
  private RegisterSourceTypeEnum registerSourceType = null;

  @SerializedName("registerStoreId")
  private String registerStoreId = null;

  /**
   * BigDecimal keeps the balance exact; equals below uses BigDecimal.equals, which also compares
   * scale, so 10.0 and 10.00 make two members unequal.
   */
  @SerializedName("score")
  private BigDecimal score = null;

  @SerializedName("updateTime")
  private String updateTime = null;

  @SerializedName("updatorId")
  private String updatorId = null;

  @SerializedName("updatorName")
  private String updatorName = null;

  /**
   * Kept as a String, not a Boolean, so whatever text arrives is stored unchanged and no parsing
   * or truth test happens here.
   */
  @SerializedName("webank")
  private String webank = null;

  /**
   * Primitive, unlike completed and newMember, so it can never be null: a JSON body without the
   * vip key leaves it false.
   */
  @SerializedName("vip")
  private boolean vip;

  /**
   * The vip dates are stored as passed; nothing here checks that vipStartTime precedes vipEndTime
   * or that they agree with vip.
   */
  @SerializedName("vipEndTime")
  private Date vipEndTime = null;

  @SerializedName("vipStartTime")
  private Date vipStartTime = null;

  /**
   * 会员头像
   * 
   * @return avatar
   **/
  @ApiModelProperty(value = "会员头像")
  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  /**
   * 会员生日
   * 
   * @return birthday
   **/
  @ApiModelProperty(value = "会员生日")
  public Date getBirthday() {
    // Returns the held Date itself, so a caller who mutates it with setTime alters this member
    // and, because birthday is compared, its equals and hashCode results.
    return birthday;
  }

  public void setBirthday(Date birthday) {
    // Stores the caller's Date reference directly; later changes to that object show through this
    // member as well.
    this.birthday = birthday;
  }

  /**
   * 是否通过完善积分送过积分：true送过，false或null未送过
   * 
   * @return completed
   **/
  @ApiModelProperty(value = "是否通过完善积分送过积分：true送过，false或null未送过")
  public Boolean getCompleted() {
    // Since FALSE and null both mean no points were granted, test with
    // Boolean.TRUE.equals(getCompleted()); unboxing a null value throws NullPointerException.
    return completed;
  }

  public void setCompleted(Boolean completed) {
    this.completed = completed;
  }

  /**
   * 创建时间，格式: yyyy-MM-dd HH:mm:ss
   * 
   * @return createTime
   **/
  @ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
  public String getCreateTime() {
    // Returns the raw string as received; nothing here parses it against the documented pattern,
    // so callers who need a date must parse it themselves.
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  /**
   * 创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型
   * 
   * @return creatorId
   **/
  @ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getCreatorId() {
    return creatorId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }

  /**
   * 创建人名称
   * 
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
   * 鼎力云会员Id
   * 
   * @return dlyMbrId
   **/
  @ApiModelProperty(value = "鼎力云会员Id")
  public String getDlyMbrId() {
    return dlyMbrId;
  }

  public void setDlyMbrId(String dlyMbrId) {
    this.dlyMbrId = dlyMbrId;
  }

  /**
   * 会员性别
   * 
   * @return gender
   **/
  @ApiModelProperty(value = "会员性别")
  public GenderEnum getGender() {
    return gender;
  }

  public void setGender(GenderEnum gender) {
    // Accepts null, which leaves gender unset and, in equals, distinct from UNKNOWN.
    this.gender = gender;
  }

  /**
   * 会员等级颜色
   * 
   * @return gradeColor
   **/
  @ApiModelProperty(value = "会员等级颜色")
  public String getGradeColor() {
    return gradeColor;
  }

  public void setGradeColor(String gradeColor) {
    this.gradeColor = gradeColor;
  }

  /**
   * 会员等级Id
   * 
   * @return gradeId
   **/
  @ApiModelProperty(value = "会员等级Id")
  public String getGradeId() {
    return gradeId;
  }

  public void setGradeId(String gradeId) {
    this.gradeId = gradeId;
  }

  /**
   * 等级logo
   * 
   * @return gradeLogo
   **/
  @ApiModelProperty(value = "等级logo")
  public String getGradeLogo() {
    return gradeLogo;
  }

  public void setGradeLogo(String gradeLogo) {
    this.gradeLogo = gradeLogo;
  }

  /**
   * 等级名称
   * 
   * @return gradeName
   **/
  @ApiModelProperty(value = "等级名称")
  public String getGradeName() {
    return gradeName;
  }

  public void setGradeName(String gradeName) {
    this.gradeName = gradeName;
  }

  /**
   * 会员等级顺序
   * 
   * @return gradeNo
   **/
  @ApiModelProperty(value = "会员等级顺序")
  public Integer getGradeNo() {
    return gradeNo;
  }

  public void setGradeNo(Integer gradeNo) {
    this.gradeNo = gradeNo;
  }

  /**
   * 海鼎会员卡号
   * 
   * @return hdMbrCardNum
   **/
  @ApiModelProperty(value = "海鼎会员卡号")
  public String getHdMbrCardNum() {
    return hdMbrCardNum;
  }

  public void setHdMbrCardNum(String hdMbrCardNum) {
    this.hdMbrCardNum = hdMbrCardNum;
  }

  /**
   * 海鼎会员id
   * 
   * @return hdMbrId
   **/
  @ApiModelProperty(value = "海鼎会员id")
  public String getHdMbrId() {
    return hdMbrId;
  }

  public void setHdMbrId(String hdMbrId) {
    this.hdMbrId = hdMbrId;
  }

  /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
   * 
   * @return id
   **/
  @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getId() {
    // Marked required only for the API docs; setId and Gson both accept null, and two members with
    // null ids compare by their other fields alone.
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * 推荐门店id
   * 
   * @return introduceStoreId
   **/
  @ApiModelProperty(value = "推荐门店id")
  public String getIntroduceStoreId() {
    return introduceStoreId;
  }

  public void setIntroduceStoreId(String introduceStoreId) {
    this.introduceStoreId = introduceStoreId;
  }

  /**
   * 推荐人id
   * 
   * @return introducerId
   **/
  @ApiModelProperty(value = "推荐人id")
  public String getIntroducerId() {
    return introducerId;
  }

  public void setIntroducerId(String introducerId) {
    this.introducerId = introducerId;
  }

  /**
   * 推荐人手机号
   * 
   * @return introducerMobile
   **/
  @ApiModelProperty(value = "推荐人手机号")
  public String getIntroducerMobile() {
    return introducerMobile;
  }

  public void setIntroducerMobile(String introducerMobile) {
    this.introducerMobile = introducerMobile;
  }

  /**
   * 推荐人姓名
   * 
   * @return introducerName
   **/
  @ApiModelProperty(value = "推荐人姓名")
  public String getIntroducerName() {
    return introducerName;
  }

  public void setIntroducerName(String introducerName) {
    this.introducerName = introducerName;
  }

  /**
   * 最后登录ip
   * 
   * @return lastLoginIp
   **/
  @ApiModelProperty(value = "最后登录ip")
  public String getLastLoginIp() {
    return lastLoginIp;
  }

  public void setLastLoginIp(String lastLoginIp) {
    this.lastLoginIp = lastLoginIp;
  }

  /**
   * 最后登录时间
   * 
   * @return lastLoginTime
   **/
  @ApiModelProperty(value = "最后登录时间")
  public Date getLastLoginTime() {
    return lastLoginTime;
  }

  public void setLastLoginTime(Date lastLoginTime) {
    this.lastLoginTime = lastLoginTime;
  }

  /**
   * 会员手机号
   * 
   * @return mobile
   **/
  @ApiModelProperty(value = "会员手机号")
  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  /**
   * 是否是新会员
   * 
   * @return newMember
   **/
  @ApiModelProperty(value = "是否是新会员")
  public Boolean getNewMember() {
    // May be null when the key is absent, which callers must handle apart from FALSE before
    // unboxing.
    return newMember;
  }

  public void setNewMember(Boolean newMember) {
    this.newMember = newMember;
  }

  /**
   * 会员昵称
   * 
   * @return nickName
   **/
  @ApiModelProperty(value = "会员昵称")
  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  /**
   * 所属组织ID
   * 
   * @return orgId
   **/
  @ApiModelProperty(value = "所属组织ID")
  public String getOrgId() {
    return orgId;
  }

  public void setOrgId(String orgId) {
    this.orgId = orgId;
  }

  /**
   * 注册端来源类型:APP/APP,WXAPP/微信小程序,KOUBEI/口碑商城,USERBAND/店员绑定
   * 
   * @return registerSourceType
   **/
  @ApiModelProperty(value = "注册端来源类型:APP/APP,WXAPP/微信小程序,KOUBEI/口碑商城,USERBAND/店员绑定")
  public RegisterSourceTypeEnum getRegisterSourceType() {
    return registerSourceType;
  }

  public void setRegisterSourceType(RegisterSourceTypeEnum registerSourceType) {
    this.registerSourceType = registerSourceType;
  }

  /**
   * 注册门店
   * 
   * @return registerStoreId
   **/
  @ApiModelProperty(value = "注册门店")
  public String getRegisterStoreId() {
    return registerStoreId;
  }

  public void setRegisterStoreId(String registerStoreId) {
    this.registerStoreId = registerStoreId;
  }

  /**
   * 会员积分
   * 
   * @return score
   **/
  @ApiModelProperty(value = "会员积分")
  public BigDecimal getScore() {
    // BigDecimal is immutable, so callers cannot alter this member through the returned value,
    // unlike with the Date getters.
    return score;
  }

  public void setScore(BigDecimal score) {
    this.score = score;
  }

  /**
   * 最后更新时间，格式: yyyy-MM-dd HH:mm:ss
   * 
   * @return updateTime
   **/
  @ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  /**
   * 最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型
   * 
   * @return updatorId
   **/
  @ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getUpdatorId() {
    return updatorId;
  }

  public void setUpdatorId(String updatorId) {
    this.updatorId = updatorId;
  }

  /**
   * 最后更新人名称
   * 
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
   * 是否是微众会员
   * 
   * @return webank
   **/
  @ApiModelProperty(value = "是否是微众会员")
  public String getWebank() {
    return webank;
  }

  public void setWebank(String webank) {
    this.webank = webank;
  }

  /**
   * 是否是收费会员
   * 
   * @return vip
   **/
  @ApiModelProperty(value = "是否是收费会员")
  public boolean isVip() {
    // Gson reads and writes the field directly rather than through this isVip accessor, so the
    // JSON key stays vip.
    return vip;
  }

  public void setVip(boolean vip) {
    this.vip = vip;
  }

  /**
   * 收费会员失效时间
   * 
   * @return vipEndTime
   **/
  @ApiModelProperty(value = "收费会员失效时间")
  public Date getVipEndTime() {
    // The same Date-sharing rule as for birthday applies: mutating the returned object changes
    // this member's stored value.
    return vipEndTime;
  }

  public void setVipEndTime(Date vipEndTime) {
    this.vipEndTime = vipEndTime;
  }

  /**
   * 购买收费会员时间
   * 
   * @return vipStartTime
   **/
  @ApiModelProperty(value = "购买收费会员时间")
  public Date getVipStartTime() {
    return vipStartTime;
  }

  public void setVipStartTime(Date vipStartTime) {
    this.vipStartTime = vipStartTime;
  }

  /**
   * Two members are equal when every compared field matches under Objects.equals, which treats two
   * nulls as equal; hashCode hashes exactly the same fields, so equal members hash alike.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means an instance of any subclass never equals a plain
    // MemberDTO, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MemberDTO memberDTO = (MemberDTO) o;
    // The chain stops at the first mismatching field; Date fields compare by millisecond instant,
    // and score compares by value and scale together.
    return Objects.equals(this.avatar, memberDTO.avatar)
        && Objects.equals(this.birthday, memberDTO.birthday)
        && Objects.equals(this.completed, memberDTO.completed)
        && Objects.equals(this.createTime, memberDTO.createTime)
        && Objects.equals(this.creatorId, memberDTO.creatorId)
        && Objects.equals(this.creatorName, memberDTO.creatorName)
        && Objects.equals(this.dlyMbrId, memberDTO.dlyMbrId)
        && Objects.equals(this.gender, memberDTO.gender)
        && Objects.equals(this.gradeColor, memberDTO.gradeColor)
        && Objects.equals(this.gradeId, memberDTO.gradeId)
        && Objects.equals(this.gradeLogo, memberDTO.gradeLogo)
        && Objects.equals(this.gradeName, memberDTO.gradeName)
        && Objects.equals(this.gradeNo, memberDTO.gradeNo)
        && Objects.equals(this.hdMbrCardNum, memberDTO.hdMbrCardNum)
        && Objects.equals(this.hdMbrId, memberDTO.hdMbrId) && Objects.equals(this.id, memberDTO.id)
        && Objects.equals(this.introduceStoreId, memberDTO.introduceStoreId)
        && Objects.equals(this.introducerId, memberDTO.introducerId)
        && Objects.equals(this.introducerMobile, memberDTO.introducerMobile)
        && Objects.equals(this.introducerName, memberDTO.introducerName)
        && Objects.equals(this.lastLoginIp, memberDTO.lastLoginIp)
        && Objects.equals(this.lastLoginTime, memberDTO.lastLoginTime)
        && Objects.equals(this.mobile, memberDTO.mobile)
        && Objects.equals(this.newMember, memberDTO.newMember)
        && Objects.equals(this.nickName, memberDTO.nickName)
        && Objects.equals(this.orgId, memberDTO.orgId)
        && Objects.equals(this.registerSourceType, memberDTO.registerSourceType)
        && Objects.equals(this.registerStoreId, memberDTO.registerStoreId)
        && Objects.equals(this.score, memberDTO.score)
        && Objects.equals(this.updateTime, memberDTO.updateTime)
        && Objects.equals(this.updatorId, memberDTO.updatorId)
        && Objects.equals(this.updatorName, memberDTO.updatorName)
        && Objects.equals(this.webank, memberDTO.webank);
  }

  @Override
  public int hashCode() {
    // Starts from 17 and folds in each field as result = 31 * result + hash, so with avatar null
    // the first step gives 31 * 17 + 0 = 527; int overflow wraps silently.
    int result = 17;
    // Objects.hashCode returns 0 for null, so unset fields still take part without throwing.
    result = 31 * result + Objects.hashCode(avatar);
    result = 31 * result + Objects.hashCode(birthday);
    result = 31 * result + Objects.hashCode(completed);
    result = 31 * result + Objects.hashCode(createTime);
    result = 31 * result + Objects.hashCode(creatorId);
    result = 31 * result + Objects.hashCode(creatorName);
    result = 31 * result + Objects.hashCode(dlyMbrId);
    result = 31 * result + Objects.hashCode(gender);
    result = 31 * result + Objects.hashCode(gradeColor);
    result = 31 * result + Objects.hashCode(gradeId);
    result = 31 * result + Objects.hashCode(gradeLogo);
    result = 31 * result + Objects.hashCode(gradeName);
    result = 31 * result + Objects.hashCode(gradeNo);
    result = 31 * result + Objects.hashCode(hdMbrCardNum);
    result = 31 * result + Objects.hashCode(hdMbrId);
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(introduceStoreId);
    result = 31 * result + Objects.hashCode(introducerId);
    result = 31 * result + Objects.hashCode(introducerMobile);
    result = 31 * result + Objects.hashCode(introducerName);
    result = 31 * result + Objects.hashCode(lastLoginIp);
    result = 31 * result + Objects.hashCode(lastLoginTime);
    result = 31 * result + Objects.hashCode(mobile);
    result = 31 * result + Objects.hashCode(newMember);
    result = 31 * result + Objects.hashCode(nickName);
    result = 31 * result + Objects.hashCode(orgId);
    result = 31 * result + Objects.hashCode(registerSourceType);
    result = 31 * result + Objects.hashCode(registerStoreId);
    result = 31 * result + Objects.hashCode(score);
    result = 31 * result + Objects.hashCode(updateTime);
    result = 31 * result + Objects.hashCode(updatorId);
    result = 31 * result + Objects.hashCode(updatorName);
    result = 31 * result + Objects.hashCode(webank);
    // A field hashed here must also be compared in equals; otherwise two equal members could hash
    // differently and be lost in hash-based collections.
    return result;
  }

  @Override
  public String toString() {
    // Builds a multi-line dump, one indented "name: value" line per field, wrapped in a class
    // header and a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class MemberDTO {\n");

    // StringBuilder.append writes an unset field as the text null, and Dates print through
    // Date.toString in the JVM's default time zone.
    sb.append("  avatar: ").append(avatar).append("\n");
    sb.append("  birthday: ").append(birthday).append("\n");
    sb.append("  completed: ").append(completed).append("\n");
    sb.append("  createTime: ").append(createTime).append("\n");
    sb.append("  creatorId: ").append(creatorId).append("\n");
    sb.append("  creatorName: ").append(creatorName).append("\n");
    sb.append("  dlyMbrId: ").append(dlyMbrId).append("\n");
    sb.append("  gender: ").append(gender).append("\n");
    sb.append("  gradeColor: ").append(gradeColor).append("\n");
    sb.append("  gradeId: ").append(gradeId).append("\n");
    sb.append("  gradeLogo: ").append(gradeLogo).append("\n");
    sb.append("  gradeName: ").append(gradeName).append("\n");
    sb.append("  gradeNo: ").append(gradeNo).append("\n");
    sb.append("  hdMbrCardNum: ").append(hdMbrCardNum).append("\n");
    sb.append("  hdMbrId: ").append(hdMbrId).append("\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  introduceStoreId: ").append(introduceStoreId).append("\n");
    sb.append("  introducerId: ").append(introducerId).append("\n");
    sb.append("  introducerMobile: ").append(introducerMobile).append("\n");
    sb.append("  introducerName: ").append(introducerName).append("\n");
    sb.append("  lastLoginIp: ").append(lastLoginIp).append("\n");
    sb.append("  lastLoginTime: ").append(lastLoginTime).append("\n");
    sb.append("  mobile: ").append(mobile).append("\n");
    sb.append("  newMember: ").append(newMember).append("\n");
    sb.append("  nickName: ").append(nickName).append("\n");
    sb.append("  orgId: ").append(orgId).append("\n");
    // Enum fields print as their constant names, the same strings Gson uses in JSON.
    sb.append("  registerSourceType: ").append(registerSourceType).append("\n");
    sb.append("  registerStoreId: ").append(registerStoreId).append("\n");
    sb.append("  score: ").append(score).append("\n");
    sb.append("  updateTime: ").append(updateTime).append("\n");
    sb.append("  updatorId: ").append(updatorId).append("\n");
    sb.append("  updatorName: ").append(updatorName).append("\n");
    sb.append("  webank: ").append(webank).append("\n");
    // The closing line ends with a newline too, so dumps joined one after another each start on a
    // fresh line.
    sb.append("}\n");
    // Printed fields follow declaration order, the same set equals and hashCode use, so vip,
    // vipStartTime and vipEndTime do not appear.
    return sb.toString();
  }
}
