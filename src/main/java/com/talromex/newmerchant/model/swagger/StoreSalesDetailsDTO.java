/*
 * Holds one store's sales snapshot as a plain data carrier with twenty nullable fields, one getter
 * and setter per field, and value-based equals, hashCode and toString. Gson reads and writes the
 * fields directly under the keys given in @SerializedName, while Swagger builds the API schema
 * from the annotations on the getters. The figures come in three windows: seven days, thirty days
 * and yesterday. Each window has average price, orders and turnover, and each of those is paired
 * with a Contrast value. Nothing is computed or checked here, so whatever a caller or the JSON
 * supplies is stored and returned unchanged; equals, hashCode and toString each list every field,
 * so a new field needs all three updated.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

/**
 * This description is what Swagger shows for the model; it has no effect on how Gson serializes
 * the object.
 */
@ApiModel(description = "门店营业销售额详情")
public class StoreSalesDetailsDTO {
  /**
   * Because the JSON key is fixed by this annotation, renaming the Java field leaves the wire key
   * unchanged, while editing this string changes the key every client sees; each field below
   * follows the same rule.
   */
  @SerializedName("id")
  private String id = null;
  /**
   * Order counts are held as BigDecimal like the money figures, so they keep any fractional part
   * or scale, such as 5.00, exactly as received.
   */
  @SerializedName("sevenDaysAgoAveragePrice")
  private BigDecimal sevenDaysAgoAveragePrice = null;
  @SerializedName("sevenDaysAgoAveragePriceContrast")
  private BigDecimal sevenDaysAgoAveragePriceContrast = null;
  @SerializedName("sevenDaysAgoOrders")
  private BigDecimal sevenDaysAgoOrders = null;
  @SerializedName("sevenDaysAgoOrdersContrast")
  private BigDecimal sevenDaysAgoOrdersContrast = null;
  @SerializedName("sevenDaysAgoTurnover")
  private BigDecimal sevenDaysAgoTurnover = null;
  @SerializedName("sevenDaysAgoTurnoverContrast")
  private BigDecimal sevenDaysAgoTurnoverContrast = null;
  @SerializedName("thirtyDaysAgoAveragePrice")
  private BigDecimal thirtyDaysAgoAveragePrice = null;
  @SerializedName("thirtyDaysAgoAveragePriceContrast")
  private BigDecimal thirtyDaysAgoAveragePriceContrast = null;
  @SerializedName("thirtyDaysAgoOrders")
  private BigDecimal thirtyDaysAgoOrders = null;
  @SerializedName("thirtyDaysAgoOrdersContrast")
  private BigDecimal thirtyDaysAgoOrdersContrast = null;
  @SerializedName("thirtyDaysAgoTurnover")
  private BigDecimal thirtyDaysAgoTurnover = null;
  @SerializedName("thirtyDaysAgoTurnoverContrast")
  private BigDecimal thirtyDaysAgoTurnoverContrast = null;
  /**
   * equals compares this value by its millisecond instant, and toString prints it in the JVM's
   * default time zone.
   */
  @SerializedName("time")
  private Date time = null;
  @SerializedName("yesterdayAveragePrice")
  private BigDecimal yesterdayAveragePrice = null;
  @SerializedName("yesterdayAveragePriceContrast")
  private BigDecimal yesterdayAveragePriceContrast = null;
  @SerializedName("yesterdayOrders")
  private BigDecimal yesterdayOrders = null;
  @SerializedName("yesterdayOrdersContrast")
  private BigDecimal yesterdayOrdersContrast = null;
  @SerializedName("yesterdayTurnover")
  private BigDecimal yesterdayTurnover = null;
  @SerializedName("yesterdayTurnoverContrast")
  private BigDecimal yesterdayTurnoverContrast = null;

  /**
   * 对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型
   */
  @ApiModelProperty(value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型", required = true)
  public String getId() {
    // Returns whatever was last set or deserialized, or null when neither happened; no getter in
    // this class substitutes a default.
    return id;
  }

  /**
   * No check is made, so null is accepted even though the getter's Swagger property marks id as
   * required; that flag documents the schema but is not enforced here.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * 7日客单价
   */
  @ApiModelProperty(value = "7日客单价")
  public BigDecimal getSevenDaysAgoAveragePrice() {
    return sevenDaysAgoAveragePrice;
  }

  /**
   * Each setter stores the argument as given, with no rounding or scale change; BigDecimal is
   * immutable, so sharing the reference cannot let outside code alter the stored value.
   */
  public void setSevenDaysAgoAveragePrice(BigDecimal sevenDaysAgoAveragePrice) {
    this.sevenDaysAgoAveragePrice = sevenDaysAgoAveragePrice;
  }

  /**
   * 7日客单价缓比
   */
  @ApiModelProperty(value = "7日客单价缓比")
  public BigDecimal getSevenDaysAgoAveragePriceContrast() {
    return sevenDaysAgoAveragePriceContrast;
  }

  public void setSevenDaysAgoAveragePriceContrast(BigDecimal sevenDaysAgoAveragePriceContrast) {
    this.sevenDaysAgoAveragePriceContrast = sevenDaysAgoAveragePriceContrast;
  }

  /**
   * 7日订单数
   */
  @ApiModelProperty(value = "7日订单数")
  public BigDecimal getSevenDaysAgoOrders() {
    return sevenDaysAgoOrders;
  }

  public void setSevenDaysAgoOrders(BigDecimal sevenDaysAgoOrders) {
    this.sevenDaysAgoOrders = sevenDaysAgoOrders;
  }

  /**
   * 7日订单数缓比
   */
  @ApiModelProperty(value = "7日订单数缓比")
  public BigDecimal getSevenDaysAgoOrdersContrast() {
    return sevenDaysAgoOrdersContrast;
  }

  public void setSevenDaysAgoOrdersContrast(BigDecimal sevenDaysAgoOrdersContrast) {
    this.sevenDaysAgoOrdersContrast = sevenDaysAgoOrdersContrast;
  }

  /**
   * 7日营业额
   */
  @ApiModelProperty(value = "7日营业额")
  public BigDecimal getSevenDaysAgoTurnover() {
    return sevenDaysAgoTurnover;
  }

  public void setSevenDaysAgoTurnover(BigDecimal sevenDaysAgoTurnover) {
    this.sevenDaysAgoTurnover = sevenDaysAgoTurnover;
  }

  /**
   * 7日营业额缓比
   */
  @ApiModelProperty(value = "7日营业额缓比")
  public BigDecimal getSevenDaysAgoTurnoverContrast() {
    return sevenDaysAgoTurnoverContrast;
  }

  public void setSevenDaysAgoTurnoverContrast(BigDecimal sevenDaysAgoTurnoverContrast) {
    this.sevenDaysAgoTurnoverContrast = sevenDaysAgoTurnoverContrast;
  }

  /**
   * 30日客单价
   */
  @ApiModelProperty(value = "30日客单价")
  public BigDecimal getThirtyDaysAgoAveragePrice() {
    return thirtyDaysAgoAveragePrice;
  }

  public void setThirtyDaysAgoAveragePrice(BigDecimal thirtyDaysAgoAveragePrice) {
    this.thirtyDaysAgoAveragePrice = thirtyDaysAgoAveragePrice;
  }

  /**
   * 30日客单价缓比
   */
  @ApiModelProperty(value = "30日客单价缓比")
  public BigDecimal getThirtyDaysAgoAveragePriceContrast() {
    return thirtyDaysAgoAveragePriceContrast;
  }

  public void setThirtyDaysAgoAveragePriceContrast(BigDecimal thirtyDaysAgoAveragePriceContrast) {
    this.thirtyDaysAgoAveragePriceContrast = thirtyDaysAgoAveragePriceContrast;
  }

  /**
   * 30日订单数
   */
  @ApiModelProperty(value = "30日订单数")
  public BigDecimal getThirtyDaysAgoOrders() {
    return thirtyDaysAgoOrders;
  }

  public void setThirtyDaysAgoOrders(BigDecimal thirtyDaysAgoOrders) {
    this.thirtyDaysAgoOrders = thirtyDaysAgoOrders;
  }

  /**
   * 30日订单数缓比
   */
  @ApiModelProperty(value = "30日订单数缓比")
  public BigDecimal getThirtyDaysAgoOrdersContrast() {
    return thirtyDaysAgoOrdersContrast;
  }

  public void setThirtyDaysAgoOrdersContrast(BigDecimal thirtyDaysAgoOrdersContrast) {
    this.thirtyDaysAgoOrdersContrast = thirtyDaysAgoOrdersContrast;
  }

  /**
   * 30日营业额
   */
  @ApiModelProperty(value = "30日营业额")
  public BigDecimal getThirtyDaysAgoTurnover() {
    return thirtyDaysAgoTurnover;
  }

  public void setThirtyDaysAgoTurnover(BigDecimal thirtyDaysAgoTurnover) {
    this.thirtyDaysAgoTurnover = thirtyDaysAgoTurnover;
  }

  /**
   * 30日营业额缓比
   */
  @ApiModelProperty(value = "30日营业额缓比")
  public BigDecimal getThirtyDaysAgoTurnoverContrast() {
    return thirtyDaysAgoTurnoverContrast;
  }

  public void setThirtyDaysAgoTurnoverContrast(BigDecimal thirtyDaysAgoTurnoverContrast) {
    this.thirtyDaysAgoTurnoverContrast = thirtyDaysAgoTurnoverContrast;
  }

  /**
   * 时间
   */
  @ApiModelProperty(value = "时间")
  public Date getTime() {
    return time;
  }

  /**
   * The same Date reference is stored and later returned by getTime, and java.util.Date is
   * mutable, so a caller that changes its Date afterwards also changes this field.
   */
  public void setTime(Date time) {
    this.time = time;
  }

  /**
   * 昨天客单价
   */
  @ApiModelProperty(value = "昨天客单价")
  public BigDecimal getYesterdayAveragePrice() {
    return yesterdayAveragePrice;
  }

  public void setYesterdayAveragePrice(BigDecimal yesterdayAveragePrice) {
    this.yesterdayAveragePrice = yesterdayAveragePrice;
  }

  /**
   * 昨日客单价缓比
   */
  @ApiModelProperty(value = "昨日客单价缓比")
  public BigDecimal getYesterdayAveragePriceContrast() {
    return yesterdayAveragePriceContrast;
  }

  public void setYesterdayAveragePriceContrast(BigDecimal yesterdayAveragePriceContrast) {
    this.yesterdayAveragePriceContrast = yesterdayAveragePriceContrast;
  }

  /**
   * 昨日订单数
   */
  @ApiModelProperty(value = "昨日订单数")
  public BigDecimal getYesterdayOrders() {
    return yesterdayOrders;
  }

  public void setYesterdayOrders(BigDecimal yesterdayOrders) {
    this.yesterdayOrders = yesterdayOrders;
  }

  /**
   * 昨日订单数缓比
   */
  @ApiModelProperty(value = "昨日订单数缓比")
  public BigDecimal getYesterdayOrdersContrast() {
    return yesterdayOrdersContrast;
  }

  public void setYesterdayOrdersContrast(BigDecimal yesterdayOrdersContrast) {
    this.yesterdayOrdersContrast = yesterdayOrdersContrast;
  }

  /**
   * 昨日营业额
   */
  @ApiModelProperty(value = "昨日营业额")
  public BigDecimal getYesterdayTurnover() {
    return yesterdayTurnover;
  }

  public void setYesterdayTurnover(BigDecimal yesterdayTurnover) {
    this.yesterdayTurnover = yesterdayTurnover;
  }

  /**
   * 昨日营业额缓比
   */
  @ApiModelProperty(value = "昨日营业额缓比")
  public BigDecimal getYesterdayTurnoverContrast() {
    return yesterdayTurnoverContrast;
  }

  public void setYesterdayTurnoverContrast(BigDecimal yesterdayTurnoverContrast) {
    this.yesterdayTurnoverContrast = yesterdayTurnoverContrast;
  }


  /**
   * Two objects are equal only when all twenty fields match, with null matching null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Using getClass rather than instanceof means an instance of a subclass never equals an
    // instance of this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) return false;
    StoreSalesDetailsDTO storeSalesDetailsDTO = (StoreSalesDetailsDTO) o;
    // BigDecimal.equals compares scale as well as numeric value, so a turnover of 10.0 and one of
    // 10.00 make two otherwise identical objects unequal; compareTo would treat those as equal,
    // but it is not used here.
    return Objects.equals(this.id, storeSalesDetailsDTO.id) &&
        Objects.equals(this.sevenDaysAgoAveragePrice, storeSalesDetailsDTO.sevenDaysAgoAveragePrice) &&
        Objects.equals(this.sevenDaysAgoAveragePriceContrast, storeSalesDetailsDTO.sevenDaysAgoAveragePriceContrast) &&
        Objects.equals(this.sevenDaysAgoOrders, storeSalesDetailsDTO.sevenDaysAgoOrders) &&
        Objects.equals(this.sevenDaysAgoOrdersContrast, storeSalesDetailsDTO.sevenDaysAgoOrdersContrast) &&
        Objects.equals(this.sevenDaysAgoTurnover, storeSalesDetailsDTO.sevenDaysAgoTurnover) &&
        Objects.equals(this.sevenDaysAgoTurnoverContrast, storeSalesDetailsDTO.sevenDaysAgoTurnoverContrast) &&
        Objects.equals(this.thirtyDaysAgoAveragePrice, storeSalesDetailsDTO.thirtyDaysAgoAveragePrice) &&
        Objects.equals(this.thirtyDaysAgoAveragePriceContrast, storeSalesDetailsDTO.thirtyDaysAgoAveragePriceContrast) &&
        Objects.equals(this.thirtyDaysAgoOrders, storeSalesDetailsDTO.thirtyDaysAgoOrders) &&
        Objects.equals(this.thirtyDaysAgoOrdersContrast, storeSalesDetailsDTO.thirtyDaysAgoOrdersContrast) &&
        Objects.equals(this.thirtyDaysAgoTurnover, storeSalesDetailsDTO.thirtyDaysAgoTurnover) &&
        Objects.equals(this.thirtyDaysAgoTurnoverContrast, storeSalesDetailsDTO.thirtyDaysAgoTurnoverContrast) &&
        Objects.equals(this.time, storeSalesDetailsDTO.time) &&
        Objects.equals(this.yesterdayAveragePrice, storeSalesDetailsDTO.yesterdayAveragePrice) &&
        Objects.equals(this.yesterdayAveragePriceContrast, storeSalesDetailsDTO.yesterdayAveragePriceContrast) &&
        Objects.equals(this.yesterdayOrders, storeSalesDetailsDTO.yesterdayOrders) &&
        Objects.equals(this.yesterdayOrdersContrast, storeSalesDetailsDTO.yesterdayOrdersContrast) &&
        Objects.equals(this.yesterdayTurnover, storeSalesDetailsDTO.yesterdayTurnover) &&
        Objects.equals(this.yesterdayTurnoverContrast, storeSalesDetailsDTO.yesterdayTurnoverContrast);
  }

  /**
   * Combines the same fields that equals compares, so equal objects always get the same hash.
   * Adding a field here but not to equals would break that rule. Adding a field to equals but not
   * here keeps the rule but spreads the hashes less well.
   */
  @Override
  public int hashCode() {
    // Starts at 17 and multiplies by 31 before adding each field; the int arithmetic overflows and
    // wraps silently, which is acceptable for a hash.
    int result = 17;
    // A null field contributes 0. For example, with id "a", whose String hash is 97, the result
    // after this step is 31 × 17 + 97 = 624; with a null id it is 527.
    result = 31 * result + (id == null ? 0 : id.hashCode());
    // BigDecimal.hashCode also depends on scale, which matches equals: 10.0 and 10.00 are unequal
    // and generally hash differently.
    result = 31 * result + (sevenDaysAgoAveragePrice == null ? 0 : sevenDaysAgoAveragePrice.hashCode());
    result = 31 * result + (sevenDaysAgoAveragePriceContrast == null ? 0 : sevenDaysAgoAveragePriceContrast.hashCode());
    result = 31 * result + (sevenDaysAgoOrders == null ? 0 : sevenDaysAgoOrders.hashCode());
    result = 31 * result + (sevenDaysAgoOrdersContrast == null ? 0 : sevenDaysAgoOrdersContrast.hashCode());
    result = 31 * result + (sevenDaysAgoTurnover == null ? 0 : sevenDaysAgoTurnover.hashCode());
    result = 31 * result + (sevenDaysAgoTurnoverContrast == null ? 0 : sevenDaysAgoTurnoverContrast.hashCode());
    result = 31 * result + (thirtyDaysAgoAveragePrice == null ? 0 : thirtyDaysAgoAveragePrice.hashCode());
    result = 31 * result + (thirtyDaysAgoAveragePriceContrast == null ? 0 : thirtyDaysAgoAveragePriceContrast.hashCode());
    result = 31 * result + (thirtyDaysAgoOrders == null ? 0 : thirtyDaysAgoOrders.hashCode());
    result = 31 * result + (thirtyDaysAgoOrdersContrast == null ? 0 : thirtyDaysAgoOrdersContrast.hashCode());
    result = 31 * result + (thirtyDaysAgoTurnover == null ? 0 : thirtyDaysAgoTurnover.hashCode());
    result = 31 * result + (thirtyDaysAgoTurnoverContrast == null ? 0 : thirtyDaysAgoTurnoverContrast.hashCode());
    result = 31 * result + (time == null ? 0 : time.hashCode());
    result = 31 * result + (yesterdayAveragePrice == null ? 0 : yesterdayAveragePrice.hashCode());
    result = 31 * result + (yesterdayAveragePriceContrast == null ? 0 : yesterdayAveragePriceContrast.hashCode());
    result = 31 * result + (yesterdayOrders == null ? 0 : yesterdayOrders.hashCode());
    result = 31 * result + (yesterdayOrdersContrast == null ? 0 : yesterdayOrdersContrast.hashCode());
    result = 31 * result + (yesterdayTurnover == null ? 0 : yesterdayTurnover.hashCode());
    result = 31 * result + (yesterdayTurnoverContrast == null ? 0 : yesterdayTurnoverContrast.hashCode());
    // The order of the steps matters. Swapping two lines changes the resulting values, although
    // equal objects still receive equal hashes.
    return result;
  }

  /**
   * Builds a multi-line text dump with one "name: value" line per field, indented two spaces, for
   * logs and debugging.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StoreSalesDetailsDTO {\n");

    // StringBuilder.append of a null reference writes the text null, so unset fields print as null
    // instead of throwing.
    sb.append("  id: ").append(id).append("\n");
    // BigDecimal prints through its own toString, which can use exponent notation; for example,
    // unscaled value 1 with scale -3 prints as 1E+3.
    sb.append("  sevenDaysAgoAveragePrice: ").append(sevenDaysAgoAveragePrice).append("\n");
    sb.append("  sevenDaysAgoAveragePriceContrast: ").append(sevenDaysAgoAveragePriceContrast).append("\n");
    sb.append("  sevenDaysAgoOrders: ").append(sevenDaysAgoOrders).append("\n");
    sb.append("  sevenDaysAgoOrdersContrast: ").append(sevenDaysAgoOrdersContrast).append("\n");
    sb.append("  sevenDaysAgoTurnover: ").append(sevenDaysAgoTurnover).append("\n");
    sb.append("  sevenDaysAgoTurnoverContrast: ").append(sevenDaysAgoTurnoverContrast).append("\n");
    sb.append("  thirtyDaysAgoAveragePrice: ").append(thirtyDaysAgoAveragePrice).append("\n");
    sb.append("  thirtyDaysAgoAveragePriceContrast: ").append(thirtyDaysAgoAveragePriceContrast).append("\n");
    sb.append("  thirtyDaysAgoOrders: ").append(thirtyDaysAgoOrders).append("\n");
    sb.append("  thirtyDaysAgoOrdersContrast: ").append(thirtyDaysAgoOrdersContrast).append("\n");
    sb.append("  thirtyDaysAgoTurnover: ").append(thirtyDaysAgoTurnover).append("\n");
    sb.append("  thirtyDaysAgoTurnoverContrast: ").append(thirtyDaysAgoTurnoverContrast).append("\n");
    sb.append("  time: ").append(time).append("\n");
    sb.append("  yesterdayAveragePrice: ").append(yesterdayAveragePrice).append("\n");
    sb.append("  yesterdayAveragePriceContrast: ").append(yesterdayAveragePriceContrast).append("\n");
    sb.append("  yesterdayOrders: ").append(yesterdayOrders).append("\n");
    sb.append("  yesterdayOrdersContrast: ").append(yesterdayOrdersContrast).append("\n");
    sb.append("  yesterdayTurnover: ").append(yesterdayTurnover).append("\n");
    sb.append("  yesterdayTurnoverContrast: ").append(yesterdayTurnoverContrast).append("\n");
    // The dump ends with a newline after the closing brace, so several dumps joined together each
    // start on their own line.
    sb.append("}\n");
    return sb.toString();
  }
}
