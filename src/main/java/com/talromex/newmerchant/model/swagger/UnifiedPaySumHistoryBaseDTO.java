/*
 * Pairs one payment method with its collected total for a cash summary. Both values are Strings,
 * so totals arrive already formatted and are not summed or parsed here.
 */
package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 单个支付方式收银明细汇总DTO
 */
@ApiModel(description = "收银明细汇总DTO")

public class UnifiedPaySumHistoryBaseDTO implements Serializable {

    private String payMethod;
    private String total;

    @ApiModelProperty(value = "支付方式")
    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    @ApiModelProperty(value = "每个支付方式总和")
    public String getTotal() {
        return total;
    }

    /**
     * Adding this into a BigDecimal sum needs new BigDecimal(total), which throws
     * NumberFormatException for non-numeric text.
     */
    public void setTotal(String total) {
        this.total = total;
    }
}
