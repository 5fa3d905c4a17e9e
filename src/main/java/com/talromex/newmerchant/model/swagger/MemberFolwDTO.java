/*
 * Holds one store's visitor and ordering figures for yesterday, the last 7 days and the last 30
 * days, so they can be carried as JSON through Gson and described in the API model. Each window
 * has three values (members, orders, pay rate), and each value has a matching Contrast field. The
 * counts are boxed Integer and the rates are BigDecimal, so every one can be left null. The
 * getters and setters are plain field access. Twenty-one fields take part, in the same order, in
 * equals, hashCode and toString, so any new field must be added to all three.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 门店客流量分析报表
 */
@ApiModel(description = "门店客流量分析报表")
public class MemberFolwDTO   {
  @SerializedName("id")
  private String id = null;

  /**
   * The three time windows follow one layout. Each has a Members count, an Orders count and a
   * Payrate, and each of these has a Contrast companion of the same type.
   */
  @SerializedName("sevenDaysAgoMembers")
  private Integer sevenDaysAgoMembers = null;

  /**
   * Integer, like the count it pairs with, so a missing comparison stays null instead of reading
   * as 0.
   */
  @SerializedName("sevenDaysAgoMembersContrast")
  private Integer sevenDaysAgoMembersContrast = null;

  @SerializedName("sevenDaysAgoOrders")
  private Integer sevenDaysAgoOrders = null;

  @SerializedName("sevenDaysAgoOrdersContrast")
  private Integer sevenDaysAgoOrdersContrast = null;

  /**
   * The pay rates are BigDecimal, so equals below also compares scale. A rate of 0.5 and one of
   * 0.50 make two objects unequal.
   */
  @SerializedName("sevenDaysAgoPayrate")
  private BigDecimal sevenDaysAgoPayrate = null;

  @SerializedName("sevenDaysAgoPayrateContrast")
  private BigDecimal sevenDaysAgoPayrateContrast = null;

  /**
   * The storeId is compared and hashed like the metric fields. Two reports with the same figures
   * for different stores are therefore never equal.
   */
  @SerializedName("storeId")
  private String storeId = null;

  /**
   * The 30-day group mirrors the seven-day fields one for one, with the same types and the same
   * null defaults.
   */
  @SerializedName("thirtyDaysAgoMembers")
  private Integer thirtyDaysAgoMembers = null;

  @SerializedName("thirtyDaysAgoMembersContrast")
  private Integer thirtyDaysAgoMembersContrast = null;

  @SerializedName("thirtyDaysAgoOrders")
  private Integer thirtyDaysAgoOrders = null;

  @SerializedName("thirtyDaysAgoOrdersContrast")
  private Integer thirtyDaysAgoOrdersContrast = null;

  @SerializedName("thirtyDaysAgoPayrate")
  private BigDecimal thirtyDaysAgoPayrate = null;

  @SerializedName("thirtyDaysAgoPayrateContrast")
  private BigDecimal thirtyDaysAgoPayrateContrast = null;

  /**
   * This is a mutable java.util.Date held by reference. See getTime and setTime for how callers
   * share it.
   */
  @SerializedName("time")
  private Date time = null;

  /**
   * The yesterday group completes the three windows and has the same six-field shape as the
   * seven-day and 30-day groups.
   */
  @SerializedName("yesterdayMembers")
  private Integer yesterdayMembers = null;

  @SerializedName("yesterdayMembersContrast")
  private Integer yesterdayMembersContrast = null;

  @SerializedName("yesterdayOrders")
  private Integer yesterdayOrders = null;

  @SerializedName("yesterdayOrdersContrast")
  private Integer yesterdayOrdersContrast = null;

  @SerializedName("yesterdayPayrate")
  private BigDecimal yesterdayPayrate = null;

  @SerializedName("yesterdayPayrateContrast")
  private BigDecimal yesterdayPayrateContrast = null;

  /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
   */
  @ApiModelProperty(required = true, value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型")
  public String getId() {
    return id;
  }
  /**
   * The required flag on getId only marks the field in the generated API description. Nothing here
   * rejects a null id, and this setter stores whatever it is given.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * 近7日到店客数
   */
  @ApiModelProperty(value = "近7日到店客数")
  public Integer getSevenDaysAgoMembers() {
    return sevenDaysAgoMembers;
  }
  /**
   * Like every setter here, this one assigns without checks, so negative counts or null are kept
   * as they are.
   */
  public void setSevenDaysAgoMembers(Integer sevenDaysAgoMembers) {
    this.sevenDaysAgoMembers = sevenDaysAgoMembers;
  }

  /**
   * 近7日到店客数缓比
   */
  @ApiModelProperty(value = "近7日到店客数缓比")
  public Integer getSevenDaysAgoMembersContrast() {
    return sevenDaysAgoMembersContrast;
  }
  public void setSevenDaysAgoMembersContrast(Integer sevenDaysAgoMembersContrast) {
    this.sevenDaysAgoMembersContrast = sevenDaysAgoMembersContrast;
  }

  /**
   * 近7日下单顾客数
   */
  @ApiModelProperty(value = "近7日下单顾客数")
  public Integer getSevenDaysAgoOrders() {
    return sevenDaysAgoOrders;
  }
  public void setSevenDaysAgoOrders(Integer sevenDaysAgoOrders) {
    this.sevenDaysAgoOrders = sevenDaysAgoOrders;
  }

  /**
   * 近7日下单顾客数缓比
   */
  @ApiModelProperty(value = "近7日下单顾客数缓比")
  public Integer getSevenDaysAgoOrdersContrast() {
    return sevenDaysAgoOrdersContrast;
  }
  public void setSevenDaysAgoOrdersContrast(Integer sevenDaysAgoOrdersContrast) {
    this.sevenDaysAgoOrdersContrast = sevenDaysAgoOrdersContrast;
  }

  /**
   * 近7日下单转化率
   */
  @ApiModelProperty(value = "近7日下单转化率")
  public BigDecimal getSevenDaysAgoPayrate() {
    return sevenDaysAgoPayrate;
  }
  /**
   * The value is stored exactly as passed, with no rounding or scale change. Its scale then
   * affects equals and toString.
   */
  public void setSevenDaysAgoPayrate(BigDecimal sevenDaysAgoPayrate) {
    this.sevenDaysAgoPayrate = sevenDaysAgoPayrate;
  }

  /**
   * 近7日下单转化率缓比
   */
  @ApiModelProperty(value = "近7日下单转化率缓比")
  public BigDecimal getSevenDaysAgoPayrateContrast() {
    return sevenDaysAgoPayrateContrast;
  }
  public void setSevenDaysAgoPayrateContrast(BigDecimal sevenDaysAgoPayrateContrast) {
    this.sevenDaysAgoPayrateContrast = sevenDaysAgoPayrateContrast;
  }

  /**
   * 门店id
   */
  @ApiModelProperty(value = "门店id")
  public String getStoreId() {
    return storeId;
  }
  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  /**
   * 近30日到店客数
   */
  @ApiModelProperty(value = "近30日到店客数")
  public Integer getThirtyDaysAgoMembers() {
    return thirtyDaysAgoMembers;
  }
  public void setThirtyDaysAgoMembers(Integer thirtyDaysAgoMembers) {
    this.thirtyDaysAgoMembers = thirtyDaysAgoMembers;
  }

  /**
   * 近30日到店客数缓比
   */
  @ApiModelProperty(value = "近30日到店客数缓比")
  public Integer getThirtyDaysAgoMembersContrast() {
    return thirtyDaysAgoMembersContrast;
  }
  public void setThirtyDaysAgoMembersContrast(Integer thirtyDaysAgoMembersContrast) {
    this.thirtyDaysAgoMembersContrast = thirtyDaysAgoMembersContrast;
  }

  /**
   * 近30日下单顾客数
   */
  @ApiModelProperty(value = "近30日下单顾客数")
  public Integer getThirtyDaysAgoOrders() {
    return thirtyDaysAgoOrders;
  }
  public void setThirtyDaysAgoOrders(Integer thirtyDaysAgoOrders) {
    this.thirtyDaysAgoOrders = thirtyDaysAgoOrders;
  }

  /**
   * 近30日下单顾客数缓比
   */
  @ApiModelProperty(value = "近30日下单顾客数缓比")
  public Integer getThirtyDaysAgoOrdersContrast() {
    return thirtyDaysAgoOrdersContrast;
  }
  public void setThirtyDaysAgoOrdersContrast(Integer thirtyDaysAgoOrdersContrast) {
    this.thirtyDaysAgoOrdersContrast = thirtyDaysAgoOrdersContrast;
  }

  /**
   * 近30日下单转化率
   */
  @ApiModelProperty(value = "近30日下单转化率")
  public BigDecimal getThirtyDaysAgoPayrate() {
    return thirtyDaysAgoPayrate;
  }
  public void setThirtyDaysAgoPayrate(BigDecimal thirtyDaysAgoPayrate) {
    this.thirtyDaysAgoPayrate = thirtyDaysAgoPayrate;
  }

  /**
   * 近30日下单转化率缓比
   */
  @ApiModelProperty(value = "近30日下单转化率缓比")
  public BigDecimal getThirtyDaysAgoPayrateContrast() {
    return thirtyDaysAgoPayrateContrast;
  }
  public void setThirtyDaysAgoPayrateContrast(BigDecimal thirtyDaysAgoPayrateContrast) {
    this.thirtyDaysAgoPayrateContrast = thirtyDaysAgoPayrateContrast;
  }

  /**
   * 时间
   */
  @ApiModelProperty(value = "时间")
  public Date getTime() {
    // This returns the stored Date instance itself. A caller that mutates it changes this object's
    // time, equals result and hashCode.
    return time;
  }
  /**
   * Only the reference is kept. Later changes to the caller's Date show up here, and this can move
   * the object to the wrong bucket if it sits in a hash-based collection.
   */
  public void setTime(Date time) {
    this.time = time;
  }

  /**
   * 昨日到店客数
   */
  @ApiModelProperty(value = "昨日到店客数")
  public Integer getYesterdayMembers() {
    return yesterdayMembers;
  }
  public void setYesterdayMembers(Integer yesterdayMembers) {
    this.yesterdayMembers = yesterdayMembers;
  }

  /**
   * 昨日到店客数缓比
   */
  @ApiModelProperty(value = "昨日到店客数缓比")
  public Integer getYesterdayMembersContrast() {
    return yesterdayMembersContrast;
  }
  public void setYesterdayMembersContrast(Integer yesterdayMembersContrast) {
    this.yesterdayMembersContrast = yesterdayMembersContrast;
  }

  /**
   * 昨日下单顾客数
   */
  @ApiModelProperty(value = "昨日下单顾客数")
  public Integer getYesterdayOrders() {
    return yesterdayOrders;
  }
  public void setYesterdayOrders(Integer yesterdayOrders) {
    this.yesterdayOrders = yesterdayOrders;
  }

  /**
   * 昨日下单顾客数缓比
   */
  @ApiModelProperty(value = "昨日下单顾客数缓比")
  public Integer getYesterdayOrdersContrast() {
    return yesterdayOrdersContrast;
  }
  public void setYesterdayOrdersContrast(Integer yesterdayOrdersContrast) {
    this.yesterdayOrdersContrast = yesterdayOrdersContrast;
  }

  /**
   * 昨日下单转化率
   */
  @ApiModelProperty(value = "昨日下单转化率")
  public BigDecimal getYesterdayPayrate() {
    return yesterdayPayrate;
  }
  public void setYesterdayPayrate(BigDecimal yesterdayPayrate) {
    this.yesterdayPayrate = yesterdayPayrate;
  }

  /**
   * 昨日下单转化率缓比
   */
  @ApiModelProperty(value = "昨日下单转化率缓比")
  public BigDecimal getYesterdayPayrateContrast() {
    return yesterdayPayrateContrast;
  }
  public void setYesterdayPayrateContrast(BigDecimal yesterdayPayrateContrast) {
    this.yesterdayPayrateContrast = yesterdayPayrateContrast;
  }


  /**
   * Equality is value-based across all 21 fields, so two reports match only if every figure, the
   * id, the store and the time all agree.
   */
  @Override
  public boolean equals(Object o) {
    // A same-reference shortcut that skips the 21 field comparisons.
    if (this == o) return true;
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // plain MemberFolwDTO. This keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) return false;
    MemberFolwDTO memberFolwDTO = (MemberFolwDTO) o;
    // Each clause treats two nulls as equal and a null against a value as unequal. The && chain
    // stops at the first field that differs.
    return (this.id == null ? memberFolwDTO.id == null : this.id.equals(memberFolwDTO.id)) &&
        (this.sevenDaysAgoMembers == null ? memberFolwDTO.sevenDaysAgoMembers == null : this.sevenDaysAgoMembers.equals(memberFolwDTO.sevenDaysAgoMembers)) &&
        (this.sevenDaysAgoMembersContrast == null ? memberFolwDTO.sevenDaysAgoMembersContrast == null : this.sevenDaysAgoMembersContrast.equals(memberFolwDTO.sevenDaysAgoMembersContrast)) &&
        (this.sevenDaysAgoOrders == null ? memberFolwDTO.sevenDaysAgoOrders == null : this.sevenDaysAgoOrders.equals(memberFolwDTO.sevenDaysAgoOrders)) &&
        (this.sevenDaysAgoOrdersContrast == null ? memberFolwDTO.sevenDaysAgoOrdersContrast == null : this.sevenDaysAgoOrdersContrast.equals(memberFolwDTO.sevenDaysAgoOrdersContrast)) &&
        (this.sevenDaysAgoPayrate == null ? memberFolwDTO.sevenDaysAgoPayrate == null : this.sevenDaysAgoPayrate.equals(memberFolwDTO.sevenDaysAgoPayrate)) &&
        (this.sevenDaysAgoPayrateContrast == null ? memberFolwDTO.sevenDaysAgoPayrateContrast == null : this.sevenDaysAgoPayrateContrast.equals(memberFolwDTO.sevenDaysAgoPayrateContrast)) &&
        (this.storeId == null ? memberFolwDTO.storeId == null : this.storeId.equals(memberFolwDTO.storeId)) &&
        (this.thirtyDaysAgoMembers == null ? memberFolwDTO.thirtyDaysAgoMembers == null : this.thirtyDaysAgoMembers.equals(memberFolwDTO.thirtyDaysAgoMembers)) &&
        (this.thirtyDaysAgoMembersContrast == null ? memberFolwDTO.thirtyDaysAgoMembersContrast == null : this.thirtyDaysAgoMembersContrast.equals(memberFolwDTO.thirtyDaysAgoMembersContrast)) &&
        (this.thirtyDaysAgoOrders == null ? memberFolwDTO.thirtyDaysAgoOrders == null : this.thirtyDaysAgoOrders.equals(memberFolwDTO.thirtyDaysAgoOrders)) &&
        (this.thirtyDaysAgoOrdersContrast == null ? memberFolwDTO.thirtyDaysAgoOrdersContrast == null : this.thirtyDaysAgoOrdersContrast.equals(memberFolwDTO.thirtyDaysAgoOrdersContrast)) &&
        (this.thirtyDaysAgoPayrate == null ? memberFolwDTO.thirtyDaysAgoPayrate == null : this.thirtyDaysAgoPayrate.equals(memberFolwDTO.thirtyDaysAgoPayrate)) &&
        (this.thirtyDaysAgoPayrateContrast == null ? memberFolwDTO.thirtyDaysAgoPayrateContrast == null : this.thirtyDaysAgoPayrateContrast.equals(memberFolwDTO.thirtyDaysAgoPayrateContrast)) &&
        (this.time == null ? memberFolwDTO.time == null : this.time.equals(memberFolwDTO.time)) &&
        (this.yesterdayMembers == null ? memberFolwDTO.yesterdayMembers == null : this.yesterdayMembers.equals(memberFolwDTO.yesterdayMembers)) &&
        (this.yesterdayMembersContrast == null ? memberFolwDTO.yesterdayMembersContrast == null : this.yesterdayMembersContrast.equals(memberFolwDTO.yesterdayMembersContrast)) &&
        (this.yesterdayOrders == null ? memberFolwDTO.yesterdayOrders == null : this.yesterdayOrders.equals(memberFolwDTO.yesterdayOrders)) &&
        (this.yesterdayOrdersContrast == null ? memberFolwDTO.yesterdayOrdersContrast == null : this.yesterdayOrdersContrast.equals(memberFolwDTO.yesterdayOrdersContrast)) &&
        (this.yesterdayPayrate == null ? memberFolwDTO.yesterdayPayrate == null : this.yesterdayPayrate.equals(memberFolwDTO.yesterdayPayrate)) &&
        (this.yesterdayPayrateContrast == null ? memberFolwDTO.yesterdayPayrateContrast == null : this.yesterdayPayrateContrast.equals(memberFolwDTO.yesterdayPayrateContrast));
  }

  /**
   * Uses the same fields as equals, so equal objects always produce equal hash codes.
   */
  @Override
  public int hashCode() {
    // This starts from the seed 17. Each field then folds in as 31 * result + fieldHash, with int
    // overflow wrapping silently.
    int result = 17;
    // A null field contributes 0. For example, with a null id the first step gives 31 * 17 + 0 =
    // 527. With a non-null id it gives 527 plus the id string's hash.
    result = 31 * result + (this.id == null ? 0: this.id.hashCode());
    result = 31 * result + (this.sevenDaysAgoMembers == null ? 0: this.sevenDaysAgoMembers.hashCode());
    result = 31 * result + (this.sevenDaysAgoMembersContrast == null ? 0: this.sevenDaysAgoMembersContrast.hashCode());
    result = 31 * result + (this.sevenDaysAgoOrders == null ? 0: this.sevenDaysAgoOrders.hashCode());
    result = 31 * result + (this.sevenDaysAgoOrdersContrast == null ? 0: this.sevenDaysAgoOrdersContrast.hashCode());
    result = 31 * result + (this.sevenDaysAgoPayrate == null ? 0: this.sevenDaysAgoPayrate.hashCode());
    result = 31 * result + (this.sevenDaysAgoPayrateContrast == null ? 0: this.sevenDaysAgoPayrateContrast.hashCode());
    result = 31 * result + (this.storeId == null ? 0: this.storeId.hashCode());
    result = 31 * result + (this.thirtyDaysAgoMembers == null ? 0: this.thirtyDaysAgoMembers.hashCode());
    result = 31 * result + (this.thirtyDaysAgoMembersContrast == null ? 0: this.thirtyDaysAgoMembersContrast.hashCode());
    result = 31 * result + (this.thirtyDaysAgoOrders == null ? 0: this.thirtyDaysAgoOrders.hashCode());
    result = 31 * result + (this.thirtyDaysAgoOrdersContrast == null ? 0: this.thirtyDaysAgoOrdersContrast.hashCode());
    result = 31 * result + (this.thirtyDaysAgoPayrate == null ? 0: this.thirtyDaysAgoPayrate.hashCode());
    result = 31 * result + (this.thirtyDaysAgoPayrateContrast == null ? 0: this.thirtyDaysAgoPayrateContrast.hashCode());
    // Date.hashCode depends on the stored millisecond value, so mutating the shared Date after it
    // is stored changes this result.
    result = 31 * result + (this.time == null ? 0: this.time.hashCode());
    result = 31 * result + (this.yesterdayMembers == null ? 0: this.yesterdayMembers.hashCode());
    result = 31 * result + (this.yesterdayMembersContrast == null ? 0: this.yesterdayMembersContrast.hashCode());
    result = 31 * result + (this.yesterdayOrders == null ? 0: this.yesterdayOrders.hashCode());
    result = 31 * result + (this.yesterdayOrdersContrast == null ? 0: this.yesterdayOrdersContrast.hashCode());
    result = 31 * result + (this.yesterdayPayrate == null ? 0: this.yesterdayPayrate.hashCode());
    result = 31 * result + (this.yesterdayPayrateContrast == null ? 0: this.yesterdayPayrateContrast.hashCode());
    // Swapping the order of these steps would change every hash value, though equality would not
    // change.
    return result;
  }

  /**
   * This gives a multi-line, indented dump for logging, one field per line in declaration order.
   */
  @Override
  public String toString()  {
    // A single builder is used for the whole string to avoid creating intermediate strings across
    // 21 appends.
    StringBuilder sb = new StringBuilder();
    // The header uses the class's simple name as a fixed literal, so it does not follow a rename.
    sb.append("class MemberFolwDTO {\n");

    // StringBuilder.append(Object) writes the text null for unset fields, so nulls never throw
    // here.
    sb.append("  id: ").append(id).append("\n");
    sb.append("  sevenDaysAgoMembers: ").append(sevenDaysAgoMembers).append("\n");
    sb.append("  sevenDaysAgoMembersContrast: ").append(sevenDaysAgoMembersContrast).append("\n");
    sb.append("  sevenDaysAgoOrders: ").append(sevenDaysAgoOrders).append("\n");
    sb.append("  sevenDaysAgoOrdersContrast: ").append(sevenDaysAgoOrdersContrast).append("\n");
    // BigDecimal prints through its toString, so a value with a negative scale can appear in
    // exponent form, such as 1E+3.
    sb.append("  sevenDaysAgoPayrate: ").append(sevenDaysAgoPayrate).append("\n");
    sb.append("  sevenDaysAgoPayrateContrast: ").append(sevenDaysAgoPayrateContrast).append("\n");
    sb.append("  storeId: ").append(storeId).append("\n");
    sb.append("  thirtyDaysAgoMembers: ").append(thirtyDaysAgoMembers).append("\n");
    sb.append("  thirtyDaysAgoMembersContrast: ").append(thirtyDaysAgoMembersContrast).append("\n");
    sb.append("  thirtyDaysAgoOrders: ").append(thirtyDaysAgoOrders).append("\n");
    sb.append("  thirtyDaysAgoOrdersContrast: ").append(thirtyDaysAgoOrdersContrast).append("\n");
    sb.append("  thirtyDaysAgoPayrate: ").append(thirtyDaysAgoPayrate).append("\n");
    sb.append("  thirtyDaysAgoPayrateContrast: ").append(thirtyDaysAgoPayrateContrast).append("\n");
    // The Date prints in its default toString format, which uses the JVM's default time zone.
    sb.append("  time: ").append(time).append("\n");
    sb.append("  yesterdayMembers: ").append(yesterdayMembers).append("\n");
    sb.append("  yesterdayMembersContrast: ").append(yesterdayMembersContrast).append("\n");
    sb.append("  yesterdayOrders: ").append(yesterdayOrders).append("\n");
    sb.append("  yesterdayOrdersContrast: ").append(yesterdayOrdersContrast).append("\n");
    sb.append("  yesterdayPayrate: ").append(yesterdayPayrate).append("\n");
    sb.append("  yesterdayPayrateContrast: ").append(yesterdayPayrateContrast).append("\n");
    // The closing brace ends with a newline, so each dump ends in a line break.
    sb.append("}\n");
    return sb.toString();
  }
}
