/*
 * Carries one withdrawal-detail record between the server and API clients: Gson reads and writes
 * each field under the JSON key in its @SerializedName, and the Swagger annotations describe the
 * same fields for generated API docs. Every field is a plain nullable holder with a getter and
 * setter. The exceptions are the two money getters, which replace null with zero, and productNum,
 * a primitive that starts at 1. equals, hashCode and toString read the raw fields rather than the
 * getters and cover the same seventeen of the nineteen fields, so the two they skip never affect
 * equality or hashing.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds no logic beyond the null-to-zero money getters; callers fill instances through the
 * implicit no-argument constructor and the setters, which is also how Gson builds them.
 */
@ApiModel(description = "提现明细DTO")
public class BackCashDetailsDTO implements Serializable {

	@ApiModelProperty(value = "提现金额")
	@SerializedName("backCash")
	private BigDecimal backCash = null;
    /**
     * Returns a fresh BigDecimal zero for a missing amount so callers can do arithmetic without a
     * null check; each call on a null field creates a new object.
     */
    public BigDecimal getBackCash()
    	{ return backCash == null ? new BigDecimal(0) : backCash;}
    public void setBackCash(BigDecimal backCash) { this.backCash = backCash;	}

	@ApiModelProperty(value = "提现申请单id")
	@SerializedName("backCashOrderId")
	private String backCashOrderId = null;
    public String getBackCashOrderId()
    	{ return backCashOrderId; }
    public void setBackCashOrderId(String backCashOrderId) { this.backCashOrderId = backCashOrderId;	}

	@ApiModelProperty(value = "创建时间，格式: yyyy-MM-dd HH:mm:ss")
	@SerializedName("createTime")
	private String createTime = null;
    public String getCreateTime()
    	{ return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime;	}

	@ApiModelProperty(value = "创建人ID，为避免JS客户端不支持Long类型，已将其转成String类型")
	@SerializedName("creatorId")
	private String creatorId = null;
    public String getCreatorId()
    	{ return creatorId; }
    public void setCreatorId(String creatorId) { this.creatorId = creatorId;	}

	@ApiModelProperty(value = "创建人名称")
	@SerializedName("creatorName")
	private String creatorName = null;
    public String getCreatorName()
    	{ return creatorName; }
    public void setCreatorName(String creatorName) { this.creatorName = creatorName;	}

	@ApiModelProperty(value = "是否已经提现")
	@SerializedName("hasBack")
	private Boolean hasBack = null;
    public Boolean getHasBack()
    	{ return hasBack; }
    public void setHasBack(Boolean hasBack) { this.hasBack = hasBack;	}

	@ApiModelProperty(value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型", required = true)
	@SerializedName("id")
	private String id = null;
    public String getId()
    	{ return id; }
    public void setId(String id) { this.id = id;	}

	@ApiModelProperty(value = "分享人id")
	@SerializedName("memberId")
	private String memberId = null;
    public String getMemberId()
    	{ return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId;	}

	@ApiModelProperty(value = "订单id")
	@SerializedName("orderId")
	private String orderId = null;
    public String getOrderId()
    	{ return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId;	}

	@ApiModelProperty(value = "所属组织ID")
	@SerializedName("orgId")
	private String orgId = null;
    public String getOrgId()
    	{ return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId;	}

	@ApiModelProperty(value = "商品id")
	@SerializedName("productId")
	private String productId = null;
    public String getProductId()
    	{ return productId; }
    public void setProductId(String productId) { this.productId = productId;	}

	@ApiModelProperty(value = "商品名称")
	@SerializedName("productName")
	private String productName = null;
    public String getProductName()
    	{ return productName; }
    public void setProductName(String productName) { this.productName = productName;	}

	@ApiModelProperty(value = "商品数量")
	@SerializedName("productNum")
	private int productNum = 1;
    public int getProductNum()
    	{ return productNum; }
    public void setProductNum(int productNum) { this.productNum = productNum;	}

	@ApiModelProperty(value = "商品原价")
	@SerializedName("productPrice")
	private BigDecimal productPrice = null;
    /**
     * Same null-to-zero rule as the withdrawal amount getter, with the same gap between the getter
     * and the raw field seen by equals.
     */
    public BigDecimal getProductPrice()
    	{ return productPrice == null ? new BigDecimal(0) : productPrice;}
    public void setProductPrice(BigDecimal productPrice) { this.productPrice = productPrice;	}

	@ApiModelProperty(value = "购买人手机号")
	@SerializedName("payOrderMemberMobile")
	private String payOrderMemberMobile = null;
    public String getPayOrderMemberMobile()
    	{ return payOrderMemberMobile; }
    public void setPayOrderMemberMobile(String payOrderMemberMobile) { this.payOrderMemberMobile = payOrderMemberMobile;	}

	@ApiModelProperty(value = "STAYBACK待提现（指还没有到账期的金额）/HASAPPLY 已申请(指已过账期，有申请单) / HASBACK 已提现 / EXPIRE 已过期")
	@SerializedName("status")
	private StatusEnum status = null;
    public StatusEnum getStatus()
    	{ return status; }
    public void setStatus(StatusEnum status) { this.status = status;	}

	@ApiModelProperty(value = "最后更新时间，格式: yyyy-MM-dd HH:mm:ss")
	@SerializedName("updateTime")
	private String updateTime = null;
    public String getUpdateTime()
    	{ return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime;	}

	@ApiModelProperty(value = "最后更新人，为避免JS客户端不支持Long类型，已将其转成String类型")
	@SerializedName("updatorId")
	private String updatorId = null;
    public String getUpdatorId()
    	{ return updatorId; }
    public void setUpdatorId(String updatorId) { this.updatorId = updatorId;	}

	@ApiModelProperty(value = "最后更新人名称")
	@SerializedName("updatorName")
	private String updatorName = null;
    public String getUpdatorName()
    	{ return updatorName; }
    public void setUpdatorName(String updatorName) { this.updatorName = updatorName;	}


  /**
   * Two instances are equal only when they have the same runtime class and each of the seventeen
   * compared fields is null in both or equal by its own equals. BigDecimal.equals also compares
   * scale, so amounts of 1.0 and 1.00 make two records unequal; the timestamps are compared as
   * plain text.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof keeps a subclass instance from ever
    // equaling a plain one, which keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackCashDetailsDTO backCashDetailsDTO = (BackCashDetailsDTO) o;
    return (this.backCash == null ? backCashDetailsDTO.backCash == null : this.backCash.equals(backCashDetailsDTO.backCash)) &&
    (this.backCashOrderId == null ? backCashDetailsDTO.backCashOrderId == null : this.backCashOrderId.equals(backCashDetailsDTO.backCashOrderId)) &&
    (this.createTime == null ? backCashDetailsDTO.createTime == null : this.createTime.equals(backCashDetailsDTO.createTime)) &&
    (this.creatorId == null ? backCashDetailsDTO.creatorId == null : this.creatorId.equals(backCashDetailsDTO.creatorId)) &&
    (this.creatorName == null ? backCashDetailsDTO.creatorName == null : this.creatorName.equals(backCashDetailsDTO.creatorName)) &&
    (this.hasBack == null ? backCashDetailsDTO.hasBack == null : this.hasBack.equals(backCashDetailsDTO.hasBack)) &&
    (this.id == null ? backCashDetailsDTO.id == null : this.id.equals(backCashDetailsDTO.id)) &&
    (this.memberId == null ? backCashDetailsDTO.memberId == null : this.memberId.equals(backCashDetailsDTO.memberId)) &&
    (this.orderId == null ? backCashDetailsDTO.orderId == null : this.orderId.equals(backCashDetailsDTO.orderId)) &&
    (this.orgId == null ? backCashDetailsDTO.orgId == null : this.orgId.equals(backCashDetailsDTO.orgId)) &&
    (this.productId == null ? backCashDetailsDTO.productId == null : this.productId.equals(backCashDetailsDTO.productId)) &&
    (this.productName == null ? backCashDetailsDTO.productName == null : this.productName.equals(backCashDetailsDTO.productName)) &&
    (this.productPrice == null ? backCashDetailsDTO.productPrice == null : this.productPrice.equals(backCashDetailsDTO.productPrice)) &&
    (this.status == null ? backCashDetailsDTO.status == null : this.status.equals(backCashDetailsDTO.status)) &&
    (this.updateTime == null ? backCashDetailsDTO.updateTime == null : this.updateTime.equals(backCashDetailsDTO.updateTime)) &&
    (this.updatorId == null ? backCashDetailsDTO.updatorId == null : this.updatorId.equals(backCashDetailsDTO.updatorId)) &&
    (this.updatorName == null ? backCashDetailsDTO.updatorName == null : this.updatorName.equals(backCashDetailsDTO.updatorName));
  }

  /**
   * Folds the same seventeen fields, in the same order as equals. It starts from 17 * 31 = 527
   * plus the first field's hash, then multiplies by 31 before adding each next field's hash, with
   * null counting as 0. With backCash and backCashOrderId both null, the first two steps give (0 +
   * 527) * 31 + 0 = 16337, and int overflow simply wraps. Because BigDecimal hashing also depends
   * on scale, the result stays consistent with equals for amounts such as 1.0 and 1.00.
   */
  @Override
  public int hashCode() {
    return 
	  ((((((((((((((((((this.backCash == null) ? 0 : this.backCash.hashCode()) + 527)
      * 31 + ((this.backCashOrderId == null) ? 0 : this.backCashOrderId.hashCode())) * 31 + ((this.createTime == null) ? 0 : this.createTime.hashCode()))
      * 31 + ((this.creatorId == null) ? 0 : this.creatorId.hashCode())) * 31 + ((this.creatorName == null) ? 0 : this.creatorName.hashCode()))
      * 31 + ((this.hasBack == null) ? 0 : this.hasBack.hashCode())) * 31 + ((this.id == null) ? 0 : this.id.hashCode())) * 31
      + ((this.memberId == null) ? 0 : this.memberId.hashCode())) * 31 + ((this.orderId == null) ? 0 : this.orderId.hashCode())) * 31
      + ((this.orgId == null) ? 0 : this.orgId.hashCode())) * 31 + ((this.productId == null) ? 0 : this.productId.hashCode())) * 31
      + ((this.productName == null) ? 0 : this.productName.hashCode())) * 31 + ((this.productPrice == null) ? 0 : this.productPrice.hashCode())) * 31
      + ((this.status == null) ? 0 : this.status.hashCode())) * 31 + ((this.updateTime == null) ? 0 : this.updateTime.hashCode())) * 31
      + ((this.updatorId == null) ? 0 : this.updatorId.hashCode())) * 31 + ((this.updatorName == null) ? 0 : this.updatorName.hashCode())
 ;
  }

  /**
   * Prints one line per compared field from the raw fields, so an unset amount shows as null here
   * even though its getter returns 0; productNum and payOrderMemberMobile are not printed.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BackCashDetailsDTO {\n");
    sb.append("  backCash: ").append(this.backCash).append("\n");
    sb.append("  backCashOrderId: ").append(this.backCashOrderId).append("\n");
    sb.append("  createTime: ").append(this.createTime).append("\n");
    sb.append("  creatorId: ").append(this.creatorId).append("\n");
    sb.append("  creatorName: ").append(this.creatorName).append("\n");
    sb.append("  hasBack: ").append(this.hasBack).append("\n");
    sb.append("  id: ").append(this.id).append("\n");
    sb.append("  memberId: ").append(this.memberId).append("\n");
    sb.append("  orderId: ").append(this.orderId).append("\n");
    sb.append("  orgId: ").append(this.orgId).append("\n");
    sb.append("  productId: ").append(this.productId).append("\n");
    sb.append("  productName: ").append(this.productName).append("\n");
    sb.append("  productPrice: ").append(this.productPrice).append("\n");
    sb.append("  status: ").append(this.status).append("\n");
    sb.append("  updateTime: ").append(this.updateTime).append("\n");
    sb.append("  updatorId: ").append(this.updatorId).append("\n");
    sb.append("  updatorName: ").append(this.updatorName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * STAYBACK待提现（指还没有到账期的金额）/HASAPPLY 已申请(指已过账期，有申请单) / HASBACK 已提现 / EXPIRE 已过期
   */
  public enum StatusEnum implements Serializable {
    /**
     * Gson writes and reads each constant by its exact name, so renaming one changes the JSON
     * contract; inside equals, status compares by identity.
     */
    STAYBACK, CANBACK, HASAPPLY, HASBACK, EXPIRE, CANCELED,
  }
}
