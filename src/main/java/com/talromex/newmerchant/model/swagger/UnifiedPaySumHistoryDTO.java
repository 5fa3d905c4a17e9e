/*
 * Combines a grand total across payment methods with a per-method summary held as one
 * UnifiedPaySumHistoryBaseDTO. allTotal is a BigDecimal set by the caller and is not summed from
 * sumHistories.
 */
package com.talromex.newmerchant.model.swagger;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付方式收银明细汇总DTO
 */
@ApiModel(description = "收银明细汇总DTO")

public class UnifiedPaySumHistoryDTO implements Serializable {

    private BigDecimal allTotal;
    /**
     * A single object, so it holds one method's figures. Its total is a String, for example
     * "12.50", and must be parsed before it can be compared with allTotal.
     */
    private UnifiedPaySumHistoryBaseDTO sumHistories;

    @ApiModelProperty(value = "所有支付方式总和")
    public BigDecimal getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(BigDecimal allTotal) {
        this.allTotal = allTotal;
    }

    @ApiModelProperty(value = "每个支付方式收银明细汇总")
    public UnifiedPaySumHistoryBaseDTO getSumHistories() {
        return sumHistories;
    }

    public void setSumHistories(UnifiedPaySumHistoryBaseDTO sumHistories) {
        this.sumHistories = sumHistories;
    }
}
