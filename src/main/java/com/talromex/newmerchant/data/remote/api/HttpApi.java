/*
 * Declares the HTTP calls the merchant app makes to its backend as a Retrofit interface, one
 * abstract method per endpoint, with annotations that give the verb, a path under "newretail/api",
 * query parameters and JSON bodies. Retrofit generates the implementation at runtime, so nothing
 * here holds state or runs logic. Most methods return an rx Observable of
 * WrapperResponseEntity<T>: the adapter issues the request only when the Observable is subscribed,
 * and the wanted payload T sits inside the wrapper. Two methods differ. getWXQrCode yields a raw
 * stream, and uploadAttachment returns a plain Call that must be run with execute or enqueue.
 */
package com.talromex.newmerchant.data.remote.api;

import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.model.swagger.AppVersionDTO;
import com.talromex.newmerchant.model.swagger.AssignCouponResponseDTO;
import com.talromex.newmerchant.model.swagger.BackCashAccountDetails;
import com.talromex.newmerchant.model.swagger.BindStoreClerkMobileDTO;
import com.talromex.newmerchant.model.swagger.CalcOrderPromotionRequest;
import com.talromex.newmerchant.model.swagger.CalcUsableCouponsDTO;
import com.talromex.newmerchant.model.swagger.CouponActivityDTO;
import com.talromex.newmerchant.model.swagger.CouponDTO;
import com.talromex.newmerchant.model.swagger.CreateBackCashRequisitionResponse;
import com.talromex.newmerchant.model.swagger.CreateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.DonanteCouponDTO;
import com.talromex.newmerchant.model.swagger.GiftCardActivityGroupDTO;
import com.talromex.newmerchant.model.swagger.GiftCardActivityRDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityDTO;
import com.talromex.newmerchant.model.swagger.GrabActivityProductDTO;
import com.talromex.newmerchant.model.swagger.InsertBackCashRequisitionDTO;
import com.talromex.newmerchant.model.swagger.InsertMemberParcelDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderGuideDTO;
import com.talromex.newmerchant.model.swagger.InsertOrderPushKuaiDiDTO;
import com.talromex.newmerchant.model.swagger.InsertRefundDTO;
import com.talromex.newmerchant.model.swagger.InsertShareDTO;
import com.talromex.newmerchant.model.swagger.LoginRequest;
import com.talromex.newmerchant.model.swagger.LoginResponse;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberDTO;
import com.talromex.newmerchant.model.swagger.MemberFolwDTO;
import com.talromex.newmerchant.model.swagger.MemberVipDTO;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.MerchantCenterDTO;
import com.talromex.newmerchant.model.swagger.MerchantDistributionDTO;
import com.talromex.newmerchant.model.swagger.ModifyPasswordDTO;
import com.talromex.newmerchant.model.swagger.OffLineShoppingCarDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.OrderDeliveryDTO;
import com.talromex.newmerchant.model.swagger.OrderDetailsDTO;
import com.talromex.newmerchant.model.swagger.OrderGuideDTO;
import com.talromex.newmerchant.model.swagger.OrderPromotions;
import com.talromex.newmerchant.model.swagger.OrderStockDTO;
import com.talromex.newmerchant.model.swagger.OrderTrackingDTO;
import com.talromex.newmerchant.model.swagger.OssDTO;
import com.talromex.newmerchant.model.swagger.PageResultAdvanceSellActivityDTO;
import com.talromex.newmerchant.model.swagger.PageResultBackCashDetailsDTO;
import com.talromex.newmerchant.model.swagger.PageResultBackCashRequisitionDTO;
import com.talromex.newmerchant.model.swagger.PageResultCouponActivityDTO;
import com.talromex.newmerchant.model.swagger.PageResultGrabActivityDTO;
import com.talromex.newmerchant.model.swagger.PageResultMemberDTO;
import com.talromex.newmerchant.model.swagger.PageResultMemberParcelDTO;
import com.talromex.newmerchant.model.swagger.PageResultOrderListDTO;
import com.talromex.newmerchant.model.swagger.PageResultPendingProductsDTO;
import com.talromex.newmerchant.model.swagger.PageResultProductDTO;
import com.talromex.newmerchant.model.swagger.PageResultProductListDTO;
import com.talromex.newmerchant.model.swagger.PageResultReportUnsaleProductListDTO;
import com.talromex.newmerchant.model.swagger.PageResultShareOrderReportDTO;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.PageResultUnifiedPayHistoryDTO;
import com.talromex.newmerchant.model.swagger.PageResultUserDTO;
import com.talromex.newmerchant.model.swagger.PassRefundDTO;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.model.swagger.QueryOrderStatusResponseDTO;
import com.talromex.newmerchant.model.swagger.RefreshTokenRequest;
import com.talromex.newmerchant.model.swagger.RefreshTokenResponse;
import com.talromex.newmerchant.model.swagger.RefundDTO;
import com.talromex.newmerchant.model.swagger.RejectRefundDTO;
import com.talromex.newmerchant.model.swagger.RoleDTO;
import com.talromex.newmerchant.model.swagger.ScoreRuleDTO;
import com.talromex.newmerchant.model.swagger.SendSmsRequest;
import com.talromex.newmerchant.model.swagger.StoreDTO;
import com.talromex.newmerchant.model.swagger.StoreProductCountDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreSalesDetailsDTO;
import com.talromex.newmerchant.model.swagger.Sync3rdOrderIdsDTO;
import com.talromex.newmerchant.model.swagger.TeamBuyingDTO;
import com.talromex.newmerchant.model.swagger.TrackingCompanyEnum;
import com.talromex.newmerchant.model.swagger.UnifiedCashPaySignRequest;
import com.talromex.newmerchant.model.swagger.UnifiedPaySumHistoryDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreClerkDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreStatusListDTO;
import com.talromex.newmerchant.model.swagger.UsableCouponDTO;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.model.swagger.WxaIsBindWinmoreRequest;
import com.talromex.newmerchant.model.swagger.WxaIsBindWinmoreResponse;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * No path starts with a slash, so Retrofit resolves each one relative to the base URL of the
 * Retrofit instance that creates this interface, and keeps any path segments the base URL already
 * ends with.
 */
public interface HttpApi {

    /**
     * The LoginRequest is turned into the request body by whatever converter the Retrofit instance
     * registers. The LoginResponse comes back inside the wrapper and still has to be unwrapped.
     */
    @POST("newretail/api/sys/user/login")
    Observable<WrapperResponseEntity<LoginResponse>> login(@Body LoginRequest body);

    /**
     * Sends neither a body nor query parameters. The String payload holds whatever the server
     * returns.
     */
    @POST("newretail/api/sys/user/logout")
    Observable<WrapperResponseEntity<String>> logout();

    /**
     * The id is a boxed Long. If null is passed, Retrofit drops the "id" query parameter entirely
     * instead of sending an empty value.
     */
    @PUT("newretail/api/sys/user/disable")
    Observable<WrapperResponseEntity<String>> disableUser(@Query("id") Long id);

    /**
     * Mirrors disableUser with the same single id parameter, so the two are used as a pair to
     * toggle one account.
     */
    @PUT("newretail/api/sys/user/enable")
    Observable<WrapperResponseEntity<String>> enableUser(@Query("id") Long id);

    /**
     * Identifies the target only by id and sends no new password. The modifyPassword call below is
     * the one that carries password data in a body.
     */
    @PUT("newretail/api/sys/user/resetPassword")
    Observable<WrapperResponseEntity<String>> resetPassword(@Query("id") Long id);

    /**
     * The ModifyPasswordDTO travels as the PUT body rather than as query parameters.
     */
    @PUT("newretail/api/sys/user/modifyPassword")
    Observable<WrapperResponseEntity<String>> modifyPassword(@Body ModifyPasswordDTO body);

    /**
     * page and pageSize are primitive ints, so they are always sent. A value of 0 goes out as "0"
     * and is not left out. The date strings are passed through as text, and no format is checked
     * here.
     */
    @GET("newretail/api/rpt/product/queryPendingProductList")
    Observable<WrapperResponseEntity<PageResultPendingProductsDTO>> queryPendingProductList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("storeId") String storeId,
            @Query("beginDate") String beginDate,
            @Query("endDate") String endDate);

    /**
     * Every parameter is boxed, so any null filter is left out of the URL. For example, (1, 20,
     * null, null, null, null, "s1", null) sends only page=1&pageSize=20&storeId=s1.
     */
    @GET("newretail/api/rpt/product/queryProductList")
    Observable<WrapperResponseEntity<PageResultProductListDTO>> queryProductList(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("searchCount") Boolean searchCount,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("orderField") String orderField,
            @Query("storeId") String storeId,
            @Query("productId") String productId);

    /**
     * disabled is a boxed Boolean. null omits the filter, while true or false is sent as the text
     * "true" or "false".
     */
    @GET("newretail/api/sys/user/query")
    Observable<WrapperResponseEntity<PageResultUserDTO>> queryUser(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("upperOrgIdEquals") String upperOrgIdEquals,
            @Query("disabled") Boolean disabled);

    /**
     * Unlike getStoreById, this user lookup takes a numeric Long id.
     */
    @GET("newretail/api/sys/user/getById")
    Observable<WrapperResponseEntity<UserDTO>> getUserById(@Query("id") Long id);

    /**
     * Takes no filter and returns a plain list inside the wrapper, not a paged result.
     */
    @GET("newretail/api/sys/options/query")
    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    /**
     * searchCount is sent only when non-null, like the other boxed arguments here.
     */
    @GET("newretail/api/rpt/product/queryUnsaleProductList")
    Observable<WrapperResponseEntity<PageResultReportUnsaleProductListDTO>> getUnsaleProduct(
            @Query("page") Integer page,
            @Query("pageSize") Integer pageSize,
            @Query("storeId") String storeId,
            @Query("searchCount") Boolean searchCount);

    /**
     * The store id is a String, so it is sent exactly as given, with no numeric conversion.
     */
    @GET("newretail/api/mall/store/getById")
    Observable<WrapperResponseEntity<StoreDTO>> getStoreById(@Query("id") String id);

    /**
     * Returns one StoreProductCountDTO per entry in a list, keyed on the store given as storeId.
     */
    @GET("newretail/api/mall/product/store/getStatusCount")
    Observable<WrapperResponseEntity<List<StoreProductCountDTO>>> getStatusCount(@Query("storeId") String storeId);

    /**
     * Arguments are bound by position, so their order must match the annotations. includeChild is
     * a primitive boolean and is therefore always sent, even when false. The boxed filters, such
     * as hot or isBackCash, are omitted when null.
     */
    @GET("newretail/api/mall/product/store/query")
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProduct(@Query("page") Integer page,
                                                                                 @Query("pageSize") Integer pageSize,
                                                                                 @Query("statusEquals") String statusEquals,
                                                                                 @Query("storeIdEquals") String storeIdEquals,
                                                                                 @Query("noBalanceable") Boolean noBalanceable,
                                                                                 @Query("noBalanceCount") Integer noBalanceCount,
                                                                                 @Query("searchCount") Boolean searchCount,
                                                                                 @Query("keywordLikes") String keywordLikes,
                                                                                 @Query("isBackCash") Boolean isBackCash,
                                                                                 @Query("hot") Boolean hot,
                                                                                 @Query("includeChild") boolean includeChild);
    /**
     * Hits the same path as getStoreProduct but filters by product ids. Retrofit repeats the key
     * for each list element, so ["a","b"] becomes productIdIn=a&productIdIn=b. An empty list adds
     * nothing, and null elements are skipped.
     */
    @GET("newretail/api/mall/product/store/query")
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProductById(@Query("page") Integer page,
                                                                                 @Query("pageSize") Integer pageSize,
                                                                                 @Query("storeIdEquals") String storeIdEquals,
                                                                                 @Query("productIdIn") List<String> productIdIn,
                                                                                 @Query("includeChild") boolean includeChild);

    /**
     * Has the same parameters as onlineProduct below. Both identify the product by the pair of
     * store id and product id.
     */
    @PUT("newretail/api/mall/product/store/offline")
    Observable<WrapperResponseEntity<String>> offlineProduct(@Query("storeId") String storeId,
                                                             @Query("productId") String productId);

    /**
     * Is the counterpart of offlineProduct on the same resource. Only the path segment differs.
     */
    @PUT("newretail/api/mall/product/store/online")
    Observable<WrapperResponseEntity<String>> onlineProduct(@Query("storeId") String storeId,
                                                            @Query("productId") String productId);

    /**
     * Returns a single report object for one store, not a page.
     */
    @GET("newretail/api/rpt/memberFlow/getByStoreId")
    Observable<WrapperResponseEntity<MemberFolwDTO>> getMemberFlowRpt(@Query("storeId") String storeId);

    /**
     * Follows the same storeId-only pattern as the member flow report above.
     */
    @GET("newretail/api/rpt/storeSales/getByStoreId")
    Observable<WrapperResponseEntity<StoreSalesDetailsDTO>> getStoreSaleRpt(@Query("storeId") String storeId);


    /**
     * Is paged with boxed page numbers, so passing null leaves paging to the server's defaults.
     */
    @GET("newretail/api/rpt/order/queryShareOrderReport")
    Observable<WrapperResponseEntity<PageResultShareOrderReportDTO>> getShareOrderReport(@Query("page") Integer page,
                                                                                         @Query("pageSize") Integer pageSize,
                                                                                         @Query("searchCount") Boolean searchCount,
                                                                                         @Query("storeId") String storeId);

    /**
     * Each element of orderStatusList becomes its own orderStatusList query pair. The Java
     * parameter upperOrgIdEquals is sent under the key "upperOrgId", because only the annotation
     * value sets the key.
     */
    @GET("newretail/api/mall/order/query")
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(@Query("page") Integer page,
                                                                                 @Query("pageSize") Integer pageSize,
                                                                                 @Query("orderStatusList") List<String> orderStatusList,
                                                                                 @Query("businessEquals") String businessEquals,
                                                                                 @Query("upperOrgId") Long upperOrgIdEquals,
                                                                                 @Query("refund") Boolean refund,
                                                                                 @Query("orderCreateTimeStart") String orderCreateTimeStart,
                                                                                 @Query("orderCreateTimeEnd") String orderCreateTimeEnd,
                                                                                 @Query("orderId") String orderId,
                                                                                 @Query("mobileEquals") String mobileEquals);

    /**
     * Uses the mall order path. queryMealOrderBillDetail below returns the same OrderDetailsDTO
     * type from the catering path, so callers choose between them by the kind of order.
     */
    @GET("newretail/api/mall/order/getDetailsById")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(@Query("orderId") String orderId);

    /**
     * Has the same signature as queryOrderBillDetail but goes to the catering service.
     */
    @GET("newretail/api/catering/order/getDetailsById")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(@Query("orderId") String orderId);

    /**
     * Confirms by orderId in the query string. The PUT carries no body.
     */
    @PUT("newretail/api/mall/order/confirm")
    Observable<WrapperResponseEntity<String>> orderConfirm(@Query("orderId") String orderId);

    /**
     * includeChild is primitive and always sent. barCode is dropped when null, which leaves only
     * the paging and includeChild parameters.
     */
    @GET("newretail/api/mall/product/query")
    Observable<WrapperResponseEntity<PageResultProductDTO>> productQuery(@Query("page") int page,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("barCode") String barCode,
                                                                         @Query("includeChild") boolean includeChild);

    /**
     * Sends the full InsertOrderDTO and gets back the created order's details.
     */
    @POST("newretail/api/mall/order/create")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(@Body InsertOrderDTO createOrderBean);

    /**
     * Takes the same InsertOrderDTO as createOrderBill but posts it to the catering createCache
     * path, and receives only a String.
     */
    @POST("newretail/api/catering/order/createCache")
    Observable<WrapperResponseEntity<String>> orderCreateCache(@Body InsertOrderDTO insertOrderDTO);

    /**
     * Returns all categories in one list, with no paging parameters.
     */
    @GET("newretail/api/mall/product/category/getAllCategory")
    Observable<WrapperResponseEntity<List<ProductCategoryDTO>>> productCategoryQuery();

    /**
     * Takes no arguments, so any filtering happens on the server side.
     */
    @GET("newretail/api/mbr/couponActivity/getExternalCouponActivities")
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getDlyCouponActivities();

    /**
     * The activity id is a String query value.
     */
    @GET("newretail/api/mbr/couponActivity/getById")
    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(@Query("id") String id);

    /**
     * page and pageSize are primitive and always sent. storeIdEquals is omitted when null.
     */
    @GET("newretail/api/mbr/couponActivity/getCouponActivitiesByFilter")
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("storeIdEquals") String storeIdEquals);

    /**
     * The result is a list, with one AssignCouponResponseDTO element per returned entry.
     */
    @POST("newretail/api/mbr/coupon/donate")
    Observable<WrapperResponseEntity<List<AssignCouponResponseDTO>>> donateCoupon(@Body DonanteCouponDTO couponDTO);

    /**
     * Looks up the coupon under the query key "couponId".
     */
    @GET("newretail/api/mbr/coupon/get")
    Observable<WrapperResponseEntity<CouponDTO>> getCouponById(@Query("couponId") String couponId);

    /**
     * Posts the distribution details as a body. Compare merchantDelivery, which takes only an
     * order id.
     */
    @POST("newretail/api/mall/order/merchantDistribution")
    Observable<WrapperResponseEntity<String>> merchantDistribution(@Body MerchantDistributionDTO bean);

    /**
     * Sends the orderId as a query parameter on a PUT with no body.
     */
    @PUT("newretail/api/mall/delivery/merchantDelivery")
    Observable<WrapperResponseEntity<String>> merchantDelivery(@Query("orderId") String orderId);


    /**
     * Creation uses POST with CreateStoreClerkDTO. Updates go through updateClerk below with PUT
     * and a different DTO.
     */
    @POST("newretail/api/mall/store/clerk/create")
    Observable<WrapperResponseEntity<String>> addNewClerk(@Body CreateStoreClerkDTO body);

    /**
     * The whole UpdateStoreClerkDTO is the body.
     */
    @PUT("newretail/api/mall/store/clerk/update")
    Observable<WrapperResponseEntity<String>> updateClerk(@Body UpdateStoreClerkDTO body);

    /**
     * enable is boxed and omitted when null, so the filter applies only when true or false is
     * passed.
     */
    @GET("newretail/api/mall/advanceSell/queryByCashRate")
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityDTO>> getAdvanceSell(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("status") String status,
            @Query("enable") Boolean enable);

    /**
     * The payload type is a Set, so the converter builds a Set. Duplicate roles, if the server
     * sends any, collapse according to RoleDTO's equality. The user id is a String here, while
     * getUserById takes a Long.
     */
    @GET("newretail/api/sys/user/getRoles")
    Observable<WrapperResponseEntity<Set<RoleDTO>>> getRoles(@Query("id") String userId);

    /**
     * The store product update is sent as a POST body, not as a PUT.
     */
    @POST("newretail/api/mall/product/store/update")
    Observable<WrapperResponseEntity<String>> updateStoreProduct(@Body UpdateStoreProductDTO body);

    /**
     * The SendSmsRequest body holds the message parameters. The server's reply is a String.
     */
    @POST("newretail/api/sms/sendSms")
    Observable<WrapperResponseEntity<String>> sendSms(@Body SendSmsRequest body);

    /**
     * Posts a RefreshTokenRequest under the mbr/member path and receives a RefreshTokenResponse.
     */
    @POST("newretail/api/mbr/member/refreshToken")
    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(@Body RefreshTokenRequest body);

    /**
     * The member code is a String query value.
     */
    @GET("newretail/api/mbr/member/getByMbrCode")
    Observable<WrapperResponseEntity<MemberDTO>> getByMbrCode(@Query("memberCode") String memberCode);

    /**
     * Takes the same InsertOrderGuideDTO as assignOrder below. The two differ only in path.
     */
    @PUT("newretail/api/mall/order/claimGuide")
    Observable<WrapperResponseEntity<String>> claimGuide(@Body InsertOrderGuideDTO body);

    //指派导购订单
    @PUT("newretail/api/mall/order/assignOrder")
    Observable<WrapperResponseEntity<String>> assignOrder(@Body InsertOrderGuideDTO body);

    /**
     * Sends the stock details as the PUT body.
     */
    @PUT("newretail/api/mall/order/stock")
    Observable<WrapperResponseEntity<String>> orderStock(@Body OrderStockDTO body);

    /**
     * Returns the full activity list, with no arguments and no paging.
     */
    @GET("newretail/api/mbr/giftCard/activity/query")
    Observable<WrapperResponseEntity<List<GiftCardActivityRDTO>>> queryGiftCardActivity();

    /**
     * Takes no parameters, like queryGiftCardActivity.
     */
    @GET("newretail/api/mbr/giftCard/queryActivityGroup")
    Observable<WrapperResponseEntity<List<GiftCardActivityGroupDTO>>> queryGiftCardActivityGroup();

    /**
     * Returns a list, because one order can have several delivery entries.
     */
    @GET("newretail/api/mall/order/getDelivery")
    Observable<WrapperResponseEntity<List<OrderDeliveryDTO>>> getOrderDelivery(@Query("orderId") String orderId);

    /**
     * Returns the refreshed order details after the tracking data is posted.
     */
    @POST("newretail/api/mall/order/completeOrderTracking")
    Observable<WrapperResponseEntity<OrderDetailsDTO>> completeOrderTracking(@Body InsertOrderPushKuaiDiDTO body);

    /**
     * This overload takes no arguments and returns a plain list. The overload below hits the same
     * path with filters and returns a paged result. Retrofit binds the two separately by method
     * signature.
     */
    @GET("newretail/api/mall/grabActivity/query")
    Observable<WrapperResponseEntity<List<GrabActivityDTO>>> grabActivityQuery();

    /**
     * stateIn is a list, so each state becomes a separate stateIn pair. orderField and
     * orderDirection are omitted when null.
     */
    @GET("newretail/api/mall/grabActivity/query")
    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("stateIn") List<String> state,
            @Query("storeIdEquals") String storeIdEquals,
            @Query("orderField") String orderField,
            @Query("orderDirection") String orderDirection);

    /**
     * Both filters are Strings and are dropped when null.
     */
    @GET("newretail/api/mall/grabActivity/product/query")
    Observable<WrapperResponseEntity<List<GrabActivityProductDTO>>> queryGrabActivityProduct(
            @Query("activityIdEquals") String activityId,
            @Query("orgIdEquals") String orgId);

    /**
     * Fetches only the status object, lighter than the full details from queryOrderBillDetail.
     */
    @GET("newretail/api/mall/order/getOrderStatusById")
    Observable<WrapperResponseEntity<QueryOrderStatusResponseDTO>> getOrderStatusById(@Query("orderId") String orderId);

    /**
     * Returns a list, because one order can have several refunds.
     */
    @GET("newretail/api/mall/refund/getByOrder")
    Observable<WrapperResponseEntity<List<RefundDTO>>> getRefundByOrderId(@Query("orderId") String orderId);

    /**
     * The cart is keyed by the member's mobile number. The clear, query and save calls on these
     * three lines must use the same value to address the same cart.
     */
    @PUT("newretail/api/mbr/offline/shoppingcar/clear")
    Observable<WrapperResponseEntity<String>> offlineShoppingCarClear(@Query("memberMobile") String mobile);

    /**
     * Reads the cart saved by offlineShoppingCarSave for the given memberMobile.
     */
    @GET("newretail/api/mbr/offline/shoppingcar/query")
    Observable<WrapperResponseEntity<OffLineShoppingCarDTO>> offlineShoppingCarQuery(@Query("memberMobile") String memberMobile);

    /**
     * Posts the whole OffLineShoppingCarDTO. Its own fields must identify the member, because no
     * mobile query parameter is sent.
     */
    @POST("newretail/api/mbr/offline/shoppingcar/save")
    Observable<WrapperResponseEntity<String>> offlineShoppingCarSave(@Body OffLineShoppingCarDTO body);

    /**
     * Posts a CalcOrderPromotionRequest to the promotion service and receives the computed
     * promotions.
     */
    @POST("newretail/api/promotion/calcPromotions")
    Observable<WrapperResponseEntity<OrderPromotions>> calcPromotions(
            @Body CalcOrderPromotionRequest body);

    /**
     * mobileEquals and nameLike are optional. A null value leaves that filter off the URL.
     */
    @GET("newretail/api/mbr/member/queryMember")
    Observable<WrapperResponseEntity<PageResultMemberDTO>> queryMember(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("mobileEquals") String mobileEquals,
            @Query("nameLike") String nameLike);

    /**
     * The balance comes back as a String, so callers must parse it themselves.
     */
    @GET("newretail/api/mbr/score/getBalance")
    Observable<WrapperResponseEntity<String>> getMemberScore(@Query("memberMobile") String memberMobile);

    /**
     * Both storeId and business go in the query string and are omitted when null.
     */
    @GET("newretail/api/mall/product/store/getMenuProduct")
    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(@Query("storeId") String storeId, @Query("business") String business);

    /**
     * Is issued as a GET with the coupon id in the query string.
     */
    @GET("newretail/api/mbr/coupon/use")
    Observable<WrapperResponseEntity<String>> couponUse(@Query("couponId") String couponId);

    /**
     * BigDecimal query values are written with toString, so scale is kept. new BigDecimal("12.50")
     * is sent as 12.50, not 12.5.
     */
    @GET("newretail/api/mbr/score/getScoreDeutible")
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(
            @Query("memberScore") BigDecimal memberScore,
            @Query("orderScore") BigDecimal orderScore,
            @Query("orderPrice") BigDecimal orderPrice);

    /**
     * Takes no parameters and returns a plain list.
     */
    @GET("newretail/api/mall/merchantCenter/query")
    Observable<WrapperResponseEntity<List<MerchantCenterDTO>>> queryMerchantCenter();

    /**
     * Both ids are Long. teambuyingId can be null, and the key is then omitted.
     */
    @GET("newretail/api/mall/teamBuyingActivity/getStartedTeamBuyingByStoreId")
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(
            @Query("storeId") Long storeId,
            @Query("teambuyingId") Long teambuyingId);

    /**
     * Takes no parameters and returns a single MemberVipDTO.
     */
    @GET("newretail/api/mbr/member/grade/vip/get")
    Observable<WrapperResponseEntity<MemberVipDTO>> gradeVipGet();

    /**
     * The ids for the re-push travel in the body as a Sync3rdOrderIdsDTO.
     */
    @POST("newretail/api/mall/order/pushThirdAgain")
    Observable<WrapperResponseEntity<String>> pushThirdAgain(@Body Sync3rdOrderIdsDTO body);

    /**
     * Asks the server for the carrier of a given tracking number. The result arrives as the enum
     * TrackingCompanyEnum.
     */
    @GET("newretail/api/mall/order/getExpressCompanyByNum")
    Observable<WrapperResponseEntity<TrackingCompanyEnum>> getExpressCompanyByNum(@Query("trackingNumber") String trackingNumber);

    /**
     * Posts an InsertShareDTO to the mbr/share path.
     */
    @POST("newretail/api/mbr/share/share")
    Observable<WrapperResponseEntity<String>> totalEveryShare(@Body InsertShareDTO body);

    /**
     * The store ids and their target status travel together in one body.
     */
    @POST("newretail/api/mall/store/updateStatusByIds")
    Observable<WrapperResponseEntity<String>> updateStoreStatusByIds(@Body UpdateStoreStatusListDTO body);

    /**
     * Sends one store's changes as the PUT body.
     */
    @PUT("newretail/api/mall/store/update")
    Observable<WrapperResponseEntity<String>> updateStore(@Body UpdateStoreDTO body);

    /**
     * This is the only method whose result is not wrapped. The body comes back as an InputStream,
     * and the Accept header asks for a JPEG image. size is boxed and omitted when null.
     */
    @GET("newretail/api/wxa/qrcode/create")
    @Headers({"Accept: image/jpg"})
    Observable<InputStream> getWXQrCode(
            @Query("appid") String appid,
            @Query("page") String page,
            @Query("scene") String scene,
            @Query("size") Integer size);

    /**
     * Returns the configuration value for the key as a String, which the caller interprets.
     */
    @GET("newretail/api/mall/uiConfig/getByKey")
    Observable<WrapperResponseEntity<String>> uiConfigGetByKey(@Query("key") String key);

    /**
     * Takes no arguments and returns the LoginUser payload.
     */
    @GET("newretail/api/sys/user/getLoginUser")
    Observable<WrapperResponseEntity<LoginUser>> getLoginUser();

    /**
     * Returns a single guide record for the order.
     */
    @GET("newretail/api/mall/order/getOrderGuide")
    Observable<WrapperResponseEntity<OrderGuideDTO>> getOrderGuide(@Query("orderId") String orderId);

    /**
     * Returns a list of Strings from refund creation.
     */
    @POST("newretail/api/mall/refund/create")
    Observable<WrapperResponseEntity<List<String>>> submitRefund(@Body InsertRefundDTO body);

    /**
     * Is the approve path. rejectRefund below has the same shape and uses a different DTO.
     */
    @POST("newretail/api/mall/refund/approve/pass")
    Observable<WrapperResponseEntity<String>> passRefund(@Body PassRefundDTO body);

    /**
     * Posts the RejectRefundDTO to the reject branch of refund approval.
     */
    @POST("newretail/api/mall/refund/approve/reject")
    Observable<WrapperResponseEntity<String>> rejectRefund(@Body RejectRefundDTO body);

    /**
     * Returns a list, because one order may have several tracking number and carrier pairs.
     */
    @GET("newretail/api/mall/order/getOrderTrackingNumAndCom")
    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(@Query("orderId") String orderId);

    /**
     * storeIdEquals and statusEquals are dropped from the URL when null. page and pageSize are
     * always sent.
     */
    @GET("newretail/api/mbr/member/parcel/query")
    Observable<WrapperResponseEntity<PageResultMemberParcelDTO>> queryParcel(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("storeIdEquals") String storeId,
            @Query("statusEquals") String status
    );

    /**
     * Creates a parcel record from the posted InsertMemberParcelDTO.
     */
    @POST("newretail/api/mbr/member/parcel/create")
    Observable<WrapperResponseEntity<String>> inputPackageMessage(@Body InsertMemberParcelDTO dto);

    /**
     * Returns the signature as a plain String payload.
     */
    @POST("newretail/api/payment/unifiedpay/getCashPaySign")
    Observable<WrapperResponseEntity<String>> getCashPaySign(@Body UnifiedCashPaySignRequest unifiedCashPaySignRequest);

    /**
     * Each element of payMethodList and entryList is sent as its own query pair.
     */
    @GET("newretail//api/payment/unifiedpay/queryHistory")
    Observable<WrapperResponseEntity<PageResultUnifiedPayHistoryDTO>> queryPaymentHistory(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("storeId") String storeId,
            @Query("payMethodList") List<String> payMethodList,
            @Query("entryList") List<String> entryList,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate);

    /**
     * Takes the same filters as queryPaymentHistory but in a different positional order, so
     * arguments must follow this signature rather than that one.
     */
    @GET("newretail/api/mall/order/querySumHistory")
    Observable<WrapperResponseEntity<UnifiedPaySumHistoryDTO>> querySumHistory(
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("entryList") List<String> entryList,
            @Query("payMethodList") List<String> payMethodList,
            @Query("storeId") String storeId);

    @Multipart
    @POST("newretail/api/dfs/upload")
    Call<WrapperResponseEntity<OssDTO>> uploadAttachment(@Part MultipartBody.Part file);


    /**
     * Sends type, version and osVersion as query strings. Any of them that is null is omitted.
     */
    @GET("newretail/api/sys/app/version/getLastest")
    Observable<WrapperResponseEntity<AppVersionDTO>> version(@Query("type") String type, @Query("version") String version,
                                                             @Query("osVersion") String osVersion);

    /**
     * Filters by member id, sent under the key memberIdEquals.
     */
    @GET("newretail/api/mbr/backCashRequisition/query")
    Observable<WrapperResponseEntity<PageResultBackCashRequisitionDTO>> backCashOrderQuery(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("memberIdEquals") String id);

    /**
     * Returns a CreateBackCashRequisitionResponse, not just a String.
     */
    @POST("newretail/api/mbr/backCashRequisition/create")
    Observable<WrapperResponseEntity<CreateBackCashRequisitionResponse>> backCashRequisitionCreate(@Body InsertBackCashRequisitionDTO dto);

    /**
     * Has the same shape as backCashQueryDirector below, but filters by member mobile instead of
     * user name.
     */
    @GET("newretail/api/mbr/backCashDetails/query")
    Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashDetailsQuery(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("backCashDetailsStatus") String status,
            @Query("memberMobile") String mobile
    );

    /**
     * Shares the result type with backCashDetailsQuery. userNameLike replaces memberMobile as the
     * second filter.
     */
    @GET("newretail/api/mbr/backCashDetails/queryDirector")
    Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashQueryDirector(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("backCashDetailsStatus") String status,
            @Query("userNameLike") String user
    );

    /**
     * Posts the request bean and gets back a WxaIsBindWinmoreResponse.
     */
    @POST("newretail/api/wxa/isBindWinmore")
    Observable<WrapperResponseEntity<WxaIsBindWinmoreResponse>> isBindWinmore(@Body WxaIsBindWinmoreRequest bean);

    /**
     * Takes no arguments and returns the account details.
     */
    @GET("newretail/api/mbr/backCashDetails/queryBackCashAccountDetails")
    Observable<WrapperResponseEntity<BackCashAccountDetails>> queryBackCashAccountDetails();

    /**
     * Looks up a single product by its weight code.
     */
    @GET("newretail/api/mall/product/getByWeightCode")
    Observable<WrapperResponseEntity<StoreProductDTO>> getProductByWeightCode(@Query("weightCode") String weightCode);

    /**
     * Returns a String payload for the created scene.
     */
    @POST("newretail/api/wxa/scene/create")
    Observable<WrapperResponseEntity<String>> sceneCreate(@Body CreateWxaSceneDTO bean);

    /**
     * Posts the BindStoreClerkMobileDTO to the clerk path.
     */
    @POST("newretail/api/mall/store/clerk/bindMobile")
    Observable<WrapperResponseEntity<String>> bindMobile(@Body BindStoreClerkMobileDTO dto);

    /**
     * Returns a list, with one UsableCouponDTO per returned coupon.
     */
    @POST("newretail/api/promotion/calcUsableCoupons")
    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCoupons(@Body CalcUsableCouponsDTO dto);
}
