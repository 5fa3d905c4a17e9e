/*
 * Request body for working out the combined discount that promotions and coupons give an order,
 * with Lombok generating accessors for every field. Its two static helpers fill the lists. One
 * copies the application-wide shopping cart into product entries. The other wraps a single chosen
 * coupon together with its service type.
 */
package com.talromex.newmerchant.model.swagger;

import com.talromex.newmerchant.NewMerchantApplication;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 计算订单促销和优惠券的总优惠数据请求体
 */
@Getter
@Setter
public class CalcOrderPromotionRequest {
    private String storeId;
    /**
     * 会员id
     */
    private String memberId;
    /**
     * 订单中的会员选择的商品列表
     */
    private List<ProductsBean> products;
    /**
     * 订单中使用的优惠券列表
     */
    private List<UsedCouponsBean> usedCoupons;


    /**
     * Reads the static cart list on NewMerchantApplication, so the result is whatever the cart
     * holds at call time. An empty cart yields an empty list, and a null list throws from the
     * for-each. Only id and count are set, so gift and usePromotionPrice stay false and the
     * activity ids stay null.
     */
    public static List<ProductsBean> getProductListByShoppingCar() {
        List<ProductsBean> products = new ArrayList<>();
        for (StoreProductDTO storeProduct : NewMerchantApplication.shoppingCarProductList) {
            ProductsBean productsBean = new ProductsBean();
            productsBean.setId(storeProduct.getId());
            // A cart item with no quantity counts as one: productNum 3 gives count 3, null gives
            // 1.
            productsBean.setCount(storeProduct.getProductNum() == null ? 1 : storeProduct.getProductNum().intValue());
            products.add(productsBean);
        }
        return products;
    }

    /**
     * Always returns a list with exactly one entry, built from the given DTO. A null DTO or a null
     * getCoupon() throws here.
     */
    public static List<UsedCouponsBean> getUsedCouponsList(UsableCouponDTO usableCouponDTO) {
        List<UsedCouponsBean> usedCouponsBeans = new ArrayList<>();
        UsedCouponsBean usedCouponsBean = new UsedCouponsBean();
        usedCouponsBean.setCouponId(usableCouponDTO.getCoupon().getId());
        usedCouponsBean.setService(usableCouponDTO.getService());
        usedCouponsBeans.add(usedCouponsBean);

        return usedCouponsBeans;
    }

    @Getter
    @Setter
    public static class ProductsBean {
        /**
         * 购买数量
         */
        private int count;
        /**
         * 是否赠品
         */
        private boolean gift;
        /**
         * 抢购活动ID
         */
        private String grabActivityId;
        /**
         * 商品ID
         */
        private String id;
        /**
         * 新会员购活动ID
         */
        private String newmbrActivityId;
        //团购活动ID
        private String teamBuyingActivityId;
        //拼团团长记录ID
        private String teamLeaderRecordId;
        /**
         * 是否使用优惠价
         */
        private boolean usePromotionPrice;
        //组合商品使用的组合商品ids
        private List<String> groupProductIds;
    }


    @Getter
    @Setter
    public static class UsedCouponsBean {
        /**
         * 优惠券ID
         */
        private String couponId;
        /**
         * 服务类型
         */
        private CouponServiceType service;
    }
}
