/*
 * Carries one withdrawal request between the server and API clients, with Gson mapping each field
 * to the JSON key in its @SerializedName and Swagger annotations documenting it. The request's
 * review progress lives in the state field, while refusedReason and admissionFailedReason hold
 * free text for the refused and failed-admission outcomes; nothing here ties those texts to a
 * particular state. equals, hashCode and toString read the raw fields and cover twelve of the
 * thirteen, leaving out backCash, so two requests that differ only in amount are equal.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * Unlike the withdrawal-detail DTO, this class does not implement Serializable, so it can travel
 * through Gson's reflection-based mapping but not through Java object serialization.
 */
@ApiModel(description = "提现单列表DTO")
public class BackCashRequisitionDTO {

	@ApiModelProperty(value = "入账失败原因")
	@SerializedName("admissionFailedReason")
	private String admissionFailedReason = null;
    public String getAdmissionFailedReason()
    	{ return admissionFailedReason; }
    public void setAdmissionFailedReason(String admissionFailedReason) { this.admissionFailedReason = admissionFailedReason;	}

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

	@ApiModelProperty(value = "对象唯一标识，为避免JS客户端不支持Long类型，已将其转成String类型", required = true)
	@SerializedName("id")
	private String id = null;
    public String getId()
    	{ return id; }
    public void setId(String id) { this.id = id;	}

	@ApiModelProperty(value = "申请人手机号")
	@SerializedName("mobile")
	private String mobile = null;
    public String getMobile()
    	{ return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile;	}

	@ApiModelProperty(value = "所属组织ID")
	@SerializedName("orgId")
	private String orgId = null;
    public String getOrgId()
    	{ return orgId; }
    public void setOrgId(String orgId) { this.orgId = orgId;	}

	@ApiModelProperty(value = "拒绝原因")
	@SerializedName("refusedReason")
	private String refusedReason = null;
    public String getRefusedReason()
    	{ return refusedReason; }
    public void setRefusedReason(String refusedReason) { this.refusedReason = refusedReason;	}

	@ApiModelProperty(value = "状态：INITIALIZED待审核、AUDIT已审核、REFUSED已拒绝、ADMISSION已入账、ADMISSIONFAILED入账失败")
	@SerializedName("state")
	private StateEnum state = null;
    public StateEnum getState()
    	{ return state; }
    public void setState(StateEnum state) { this.state = state;	}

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

	@ApiModelProperty(value = "申请金额")
	@SerializedName("backCash")
	private BigDecimal backCash = null;
    /**
     * Returns a new BigDecimal zero whenever the field is null, so sums over a list of requests
     * need no null check.
     */
    public BigDecimal getBackCash()
    	{ return backCash == null ? new BigDecimal(0) : backCash;}
    public void setBackCash(BigDecimal backCash) { this.backCash = backCash;	}


  /**
   * Requires the same class, and each of the twelve compared fields must be null in both or equal
   * by its own equals. backCash is not compared, so a request for 100 and one for 200 with
   * identical other fields are equal and collide as set or map keys.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass() comparison means a subclass instance is never equal to a plain one, keeping
    // equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BackCashRequisitionDTO backCashRequisitionDTO = (BackCashRequisitionDTO) o;
    return (this.admissionFailedReason == null ? backCashRequisitionDTO.admissionFailedReason == null : this.admissionFailedReason.equals(backCashRequisitionDTO.admissionFailedReason)) &&
    (this.createTime == null ? backCashRequisitionDTO.createTime == null : this.createTime.equals(backCashRequisitionDTO.createTime)) &&
    (this.creatorId == null ? backCashRequisitionDTO.creatorId == null : this.creatorId.equals(backCashRequisitionDTO.creatorId)) &&
    (this.creatorName == null ? backCashRequisitionDTO.creatorName == null : this.creatorName.equals(backCashRequisitionDTO.creatorName)) &&
    (this.id == null ? backCashRequisitionDTO.id == null : this.id.equals(backCashRequisitionDTO.id)) &&
    (this.mobile == null ? backCashRequisitionDTO.mobile == null : this.mobile.equals(backCashRequisitionDTO.mobile)) &&
    (this.orgId == null ? backCashRequisitionDTO.orgId == null : this.orgId.equals(backCashRequisitionDTO.orgId)) &&
    (this.refusedReason == null ? backCashRequisitionDTO.refusedReason == null : this.refusedReason.equals(backCashRequisitionDTO.refusedReason)) &&
    (this.state == null ? backCashRequisitionDTO.state == null : this.state.equals(backCashRequisitionDTO.state)) &&
    (this.updateTime == null ? backCashRequisitionDTO.updateTime == null : this.updateTime.equals(backCashRequisitionDTO.updateTime)) &&
    (this.updatorId == null ? backCashRequisitionDTO.updatorId == null : this.updatorId.equals(backCashRequisitionDTO.updatorId)) &&
    (this.updatorName == null ? backCashRequisitionDTO.updatorName == null : this.updatorName.equals(backCashRequisitionDTO.updatorName));
  }

  /**
   * Starts at 527 plus the admissionFailedReason hash, then for each later field multiplies by 31
   * and adds that field's hash (0 for null), matching the field order and coverage of equals. With
   * the first two fields null this gives (0 + 527) * 31 + 0 = 16337, and overflow wraps silently.
   */
  @Override
  public int hashCode() {
    return 
	  ((((((((((((((this.admissionFailedReason == null) ? 0 : this.admissionFailedReason.hashCode()) + 527)
      * 31 + ((this.createTime == null) ? 0 : this.createTime.hashCode())) * 31 + ((this.creatorId == null) ? 0 : this.creatorId.hashCode()))
      * 31 + ((this.creatorName == null) ? 0 : this.creatorName.hashCode())) * 31 + ((this.id == null) ? 0 : this.id.hashCode())) * 31
      + ((this.mobile == null) ? 0 : this.mobile.hashCode())) * 31 + ((this.orgId == null) ? 0 : this.orgId.hashCode())) * 31
      + ((this.refusedReason == null) ? 0 : this.refusedReason.hashCode())) * 31 + ((this.state == null) ? 0 : this.state.hashCode())) * 31
      + ((this.updateTime == null) ? 0 : this.updateTime.hashCode())) * 31 + ((this.updatorId == null) ? 0 : this.updatorId.hashCode())) * 31
      + ((this.updatorName == null) ? 0 : this.updatorName.hashCode()))
 ;
  }

  /**
   * Lists the same twelve fields from their raw values, with null printed as null; the amount is
   * not printed.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class BackCashRequisitionDTO {\n");
    sb.append("  admissionFailedReason: ").append(this.admissionFailedReason).append("\n");
    sb.append("  createTime: ").append(this.createTime).append("\n");
    sb.append("  creatorId: ").append(this.creatorId).append("\n");
    sb.append("  creatorName: ").append(this.creatorName).append("\n");
    sb.append("  id: ").append(this.id).append("\n");
    sb.append("  mobile: ").append(this.mobile).append("\n");
    sb.append("  orgId: ").append(this.orgId).append("\n");
    sb.append("  refusedReason: ").append(this.refusedReason).append("\n");
    sb.append("  state: ").append(this.state).append("\n");
    sb.append("  updateTime: ").append(this.updateTime).append("\n");
    sb.append("  updatorId: ").append(this.updatorId).append("\n");
    sb.append("  updatorName: ").append(this.updatorName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

  /**
   * 状态：INITIALIZED待审核、AUDIT已审核、REFUSED已拒绝、ADMISSION已入账、ADMISSIONFAILED入账失败
   */
  public enum StateEnum {
    /**
     * Gson maps each constant by its exact name; nothing here enforces an order or allowed
     * transitions between the five states.
     */
    INITIALIZED, AUDIT, REFUSED, ADMISSION, ADMISSIONFAILED,
  }
}
