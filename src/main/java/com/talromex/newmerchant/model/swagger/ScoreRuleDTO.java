/*
 * Carries one order's points-deduction rule as Gson-mapped fields, all null until filled: the
 * points usable on the order, how many points make one yuan, the cash value those points cover and
 * the points actually chosen.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 积分抵扣规则：会员积分在本单最多可用多少积分、积分与金额的比例。
 * scoreAmount 和 selectScore 由下单页从前两项算出后写回。
 */
@ApiModel(description = "积分抵扣规则")
public class ScoreRuleDTO implements Serializable {

    @SerializedName("orderAmount")
    private BigDecimal orderAmount = null;

    @SerializedName("scoreSpace")
    private BigDecimal scoreSpace = null;

    /**
     * Derived as orderAmount / scoreSpace, e.g. 500 points at 100 per yuan gives 5; with
     * BigDecimal.divide a divisor such as 3 needs a scale and rounding mode, and a zero scoreSpace
     * throws ArithmeticException.
     */
    @SerializedName("scoreAmount")
    private BigDecimal scoreAmount = null;

    /**
     * Integer rather than BigDecimal, so a count taken from orderAmount must be converted, and
     * intValue() drops any fraction.
     */
    @SerializedName("selectScore")
    private Integer selectScore = null;

    /**
     * 本单可用于抵扣的积分数
     * @return orderAmount
     **/
    @ApiModelProperty(value = "本单可用于抵扣的积分数")
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * 多少积分抵扣1元
     * @return scoreSpace
     **/
    @ApiModelProperty(value = "多少积分抵扣1元")
    public BigDecimal getScoreSpace() {
        return scoreSpace;
    }

    public void setScoreSpace(BigDecimal scoreSpace) {
        this.scoreSpace = scoreSpace;
    }

    /**
     * 积分可抵扣的金额（orderAmount / scoreSpace）
     * @return scoreAmount
     **/
    @ApiModelProperty(value = "积分可抵扣的金额（orderAmount / scoreSpace）")
    public BigDecimal getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(BigDecimal scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    /**
     * 本单选用的积分数
     * @return selectScore
     **/
    @ApiModelProperty(value = "本单选用的积分数")
    public Integer getSelectScore() {
        return selectScore;
    }

    public void setSelectScore(Integer selectScore) {
        this.selectScore = selectScore;
    }
}
