/*
 * Result of the order promotion calculation, nesting a DiscountsBean that holds a member (cash)
 * discount, a coupon discount and a total. Each nested object is its own Gson-mapped class, so the
 * JSON shape is discounts.cashDiscount.discount, discounts.couponDiscount.discount and
 * discounts.totalDiscount. The outer class and both beans implement Serializable, so adding a
 * field of a non-Serializable type would make Java serialization of the result fail.
 */
package com.talromex.newmerchant.model.swagger;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单促销计算结果
 */
@ApiModel(description = "订单促销计算结果")
public class OrderPromotions implements Serializable {

    /**
     * Null when the payload has no discounts object, so reading any amount needs a null check here
     * first.
     */
    @SerializedName("discounts")
    private DiscountsBean discounts = null;

    /**
     * 订单优惠明细
     * @return discounts
     **/
    @ApiModelProperty(value = "订单优惠明细")
    public DiscountsBean getDiscounts() {
        return discounts;
    }

    public void setDiscounts(DiscountsBean discounts) {
        this.discounts = discounts;
    }

    /**
     * 优惠明细
     */
    public static class DiscountsBean implements Serializable {

        /**
         * The member (cash) discount; null when the order gets none.
         */
        @SerializedName("cashDiscount")
        private CashDiscountBean cashDiscount = null;

        /**
         * The discount of the coupons used; null when no coupon applies.
         */
        @SerializedName("couponDiscount")
        private CouponDiscountBean couponDiscount = null;

        /**
         * Sum of all discounts of the order, as the server computed it.
         */
        @SerializedName("totalDiscount")
        private BigDecimal totalDiscount = null;

        /**
         * 会员优惠
         * @return cashDiscount
         **/
        @ApiModelProperty(value = "会员优惠")
        public CashDiscountBean getCashDiscount() {
            return cashDiscount;
        }

        public void setCashDiscount(CashDiscountBean cashDiscount) {
            this.cashDiscount = cashDiscount;
        }

        /**
         * 优惠券优惠
         * @return couponDiscount
         **/
        @ApiModelProperty(value = "优惠券优惠")
        public CouponDiscountBean getCouponDiscount() {
            // Each part is parsed on its own. For
            // {"discounts":{"couponDiscount":{"discount":10}}}, getCashDiscount() is null,
            // getCouponDiscount().getDiscount() is 10 and getTotalDiscount() is null.
            return couponDiscount;
        }

        public void setCouponDiscount(CouponDiscountBean couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        /**
         * 优惠总金额
         * @return totalDiscount
         **/
        @ApiModelProperty(value = "优惠总金额")
        public BigDecimal getTotalDiscount() {
            // Read as sent; nothing here adds cashDiscount and couponDiscount to derive it.
            return totalDiscount;
        }

        public void setTotalDiscount(BigDecimal totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        /**
         * 会员优惠
         */
        public static class CashDiscountBean implements Serializable {

            /**
             * The cash and coupon beans have the same single field but are separate types, so a
             * change to one JSON shape needs a change in only that class.
             */
            @SerializedName("discount")
            private BigDecimal discount = null;

            /**
             * 优惠金额
             * @return discount
             **/
            @ApiModelProperty(value = "优惠金额")
            public BigDecimal getDiscount() {
                return discount;
            }

            public void setDiscount(BigDecimal discount) {
                this.discount = discount;
            }
        }

        /**
         * 优惠券优惠
         */
        public static class CouponDiscountBean implements Serializable {

            @SerializedName("discount")
            private BigDecimal discount = null;

            /**
             * 优惠金额
             * @return discount
             **/
            @ApiModelProperty(value = "优惠金额")
            public BigDecimal getDiscount() {
                // Null when the coupon object is present without a discount key.
                return discount;
            }

            public void setDiscount(BigDecimal discount) {
                this.discount = discount;
            }
        }
    }
}
