/*
 * Declares the remote operations the merchant app's data layer can call, covering login and token
 * refresh, orders, refunds, products, stores, members, coupons, back-cash and WeChat requests.
 * Most methods return an RxJava Observable of WrapperResponseEntity around the payload, so callers
 * unwrap one shared envelope before reading the DTO. uploadAttachment returns a Retrofit Call
 * instead, and the WeChat token, user-info and image methods return their own types or an
 * InputStream with no envelope. List queries mostly take a page and a page size and return
 * PageResult types. The interface holds no state and fixes no call order, so scheduling,
 * credentials and error mapping are left to the class that implements it.
 */
package com.talromex.newmerchant.data.remote;

import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.model.MiNiProjectRequest;
import com.talromex.newmerchant.model.WXToken;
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
import com.talromex.newmerchant.utils.wechart.WXAccessToken;
import com.talromex.newmerchant.utils.wechart.WXLoginBean;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Observable;

/**
 * 远程获取数据
 */
public interface RemoteDataSource {
    //region 登录相关api
    Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part body);

    /**
     * type, version and osVersion are all Strings, so this signature implies no numeric form of a
     * version and does no comparison of its own.
     */
    Observable<WrapperResponseEntity<AppVersionDTO>> version(String type, String version, String osVersion);

    Observable<WrapperResponseEntity<LoginResponse>> login(LoginRequest request);

    /**
     * Refresh takes its own request type rather than a bare token string, so changing what a
     * refresh sends means changing RefreshTokenRequest, not this signature.
     */
    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest refreshTokenRequest);

    /**
     * logout takes no argument, so nothing that identifies the session is passed through this
     * method; a String payload is its only result.
     */
    Observable<WrapperResponseEntity<String>> logout();
    //endregion

    Observable<WrapperResponseEntity<MemberFolwDTO>> getMemberFlowRpt(String storeId);

    /**
     * Takes no parameters, unlike the neighbouring member calls, which take a store id, member
     * code or mobile.
     */
    Observable<WrapperResponseEntity<MemberVipDTO>> gradeVipGet();

    /**
     * Looks a member up by a String code; queryMember further down searches by mobile and name
     * with paging instead.
     */
    Observable<WrapperResponseEntity<MemberDTO>> getByMbrCode(String memberCode);

    /**
     * The score comes back as a String, not a number. getScoreDeutible takes scores as BigDecimal,
     * so a caller passing this value on must convert it and handle text that does not parse.
     */
    Observable<WrapperResponseEntity<String>> getMemberScore(String memberMobile);

    /**
     * The payload is a list of AssignCouponResponseDTO, so callers must handle a result of any
     * length, including zero.
     */
    Observable<WrapperResponseEntity<List<AssignCouponResponseDTO>>> donateCoupon(DonanteCouponDTO donanteCouponDTO);

    /**
     * The boxed Integer and Boolean parameters accept null. searchCount sits beside the paging
     * values here, as it does in getUnsaleProduct and queryProductList.
     */
    Observable<WrapperResponseEntity<PageResultShareOrderReportDTO>> getShareOrderReport(Integer page, Integer pageSize, Boolean searchCount, String storeId);

    Observable<WrapperResponseEntity<String>> totalEveryShare(InsertShareDTO insertShareDTO);

    Observable<WrapperResponseEntity<String>> bindMobile(BindStoreClerkMobileDTO request);

    Observable<WrapperResponseEntity<String>> inputPackageMessage(InsertMemberParcelDTO request);

    /**
     * page and pageSize are primitive int here, so null cannot be passed for them, while storeId
     * and status are Strings that can be null.
     */
    Observable<WrapperResponseEntity<PageResultMemberParcelDTO>> queryParcel(int page, int pageSize, String storeId, String status);

    Observable<WrapperResponseEntity<String>> modifyPassword(ModifyPasswordDTO request);

    Observable<WrapperResponseEntity<WxaIsBindWinmoreResponse>> isBindWinmore(WxaIsBindWinmoreRequest request);

    Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest request);

    /**
     * Creating and updating a clerk use different DTO types, CreateStoreClerkDTO and
     * UpdateStoreClerkDTO, so a field added to one is not carried by the other.
     */
    Observable<WrapperResponseEntity<String>> addNewClerk(CreateStoreClerkDTO createStoreStoreClerkDTO);

    Observable<WrapperResponseEntity<String>> updateClerk(UpdateStoreClerkDTO updateStoreClerkDTO);

    /**
     * disableUser and enableUser take the same Long sysUserId. getRoles takes its user id as a
     * String, so an id may need converting when moving between these calls.
     */
    Observable<WrapperResponseEntity<String>> disableUser(Long sysUserId);

    Observable<WrapperResponseEntity<String>> enableUser(Long sysUserId);

    /**
     * assignOrder and claimGuide take the same InsertOrderGuideDTO and both return a String.
     * getOrderGuide takes an order id String and returns an OrderGuideDTO.
     */
    Observable<WrapperResponseEntity<String>> assignOrder(InsertOrderGuideDTO insertOrderGuideDTO);

    Observable<WrapperResponseEntity<String>> claimGuide(InsertOrderGuideDTO insertOrderGuideDTO);

    Observable<WrapperResponseEntity<OrderGuideDTO>> getOrderGuide(String orderId);

    /**
     * Takes only the user id, while modifyPassword takes a ModifyPasswordDTO.
     */
    Observable<WrapperResponseEntity<String>> resetPassword(Long sysUserId);

    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderId);

    /**
     * The payload is a list, so callers must handle an order with zero refunds as well as one with
     * several.
     */
    Observable<WrapperResponseEntity<List<RefundDTO>>> getRefundByOrderId(String orderId);

    Observable<WrapperResponseEntity<List<ProductCategoryDTO>>> productCategoryQuery();

    /**
     * The counts come back as a list of StoreProductCountDTO, not as a single number.
     */
    Observable<WrapperResponseEntity<List<StoreProductCountDTO>>> getStatusCount(String storeId);

    /**
     * business is a String filter; queryOrderBillList takes a business String as well.
     */
    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business);

    /**
     * orderStatusList is a list, so several statuses can be requested in one call. The boxed
     * parameters may be null, and the dates are plain strings whose format the interface does not
     * fix.
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page, Integer pageSize, List<String> orderStatusList, String business, Long upperOrgId, Boolean refund, String orderCreateTimeStart, String orderCreateTimeEnd,String orderId,String mobile);

    /**
     * entryList and payMethodList are lists, so several entries and pay methods can be requested in
     * one call.
     */
    Observable<WrapperResponseEntity<UnifiedPaySumHistoryDTO>> querySumHistory(String startDate, String endDate, List<String> entryList, List<String> payMethodList, String storeId);

    /**
     * payMethodList and entryList are lists, so multiple values can be filtered in one call.
     */
    Observable<WrapperResponseEntity<PageResultUnifiedPayHistoryDTO>> queryPaymentHistory(int page, int pageSize, String storeId, List<String> payMethodList, List<String> entryList, String startDate, String endDate);

    /**
     * The sign comes back as a plain String payload, not a DTO.
     */
    Observable<WrapperResponseEntity<String>> getCashPaySign(UnifiedCashPaySignRequest unifiedCashPaySignRequest);

    Observable<WrapperResponseEntity<QueryOrderStatusResponseDTO>> getOrderStatusById(String orderId);

    /**
     * createOrderBill and orderCreateCache take the same InsertOrderDTO, but only this one yields
     * an OrderDetailsDTO; the other yields a String.
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertOrderDTO insertOrderDTO);

    Observable<WrapperResponseEntity<String>> orderCreateCache(InsertOrderDTO insertOrderDTO);

    /**
     * Shares the orderId argument and OrderDetailsDTO result with queryMealOrderBillDetail. The
     * two are separate entry points and must not be assumed interchangeable.
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderId);

    /**
     * The offline cart is queried and cleared by member mobile. Saving takes the whole
     * OffLineShoppingCarDTO with no separate mobile argument.
     */
    Observable<WrapperResponseEntity<OffLineShoppingCarDTO>> offlineShoppingCarQuery(String memberMobile);

    Observable<WrapperResponseEntity<String>> offlineShoppingCarClear(String memberMobile);

    Observable<WrapperResponseEntity<String>> offlineShoppingCarSave(OffLineShoppingCarDTO offLineShoppingCarDTO);

    Observable<WrapperResponseEntity<String>> orderStock(OrderStockDTO orderStockDTO);

    /**
     * orderConfirm and merchantDelivery each take only an order id String, while
     * merchantDistribution takes a MerchantDistributionDTO.
     */
    Observable<WrapperResponseEntity<String>> orderConfirm(String orderId);

    Observable<WrapperResponseEntity<String>> merchantDistribution(MerchantDistributionDTO merchantDistributionDTO);

    Observable<WrapperResponseEntity<String>> merchantDelivery(String orderId);

    /**
     * The payload is a TrackingCompanyEnum constant, so a company the enum does not declare cannot
     * be represented in this result.
     */
    Observable<WrapperResponseEntity<TrackingCompanyEnum>> getExpressCompanyByNum(String number);

    /**
     * Returns a list, so callers handle zero or more tracking entries for one order id.
     */
    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String orderId);

    /**
     * Unlike most write calls here, this one returns an OrderDetailsDTO rather than a String.
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> completeOrderTracking(InsertOrderPushKuaiDiDTO insertOrderPushKuaiDiDTO);

    Observable<WrapperResponseEntity<String>> pushThirdAgain(Sync3rdOrderIdsDTO pushThirdAgain);

    /**
     * storeId and teambuyingId are Long here, so callers must pass long values.
     */
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId);

    Observable<WrapperResponseEntity<String>> updateStore(UpdateStoreDTO updateStoreDTO);

    /**
     * The store id is a String here, while getSpellGroupProduct takes storeId as a Long.
     */
    Observable<WrapperResponseEntity<StoreDTO>> getStoreById(String id);

    Observable<WrapperResponseEntity<String>> updateStoreStatusByIds(UpdateStoreStatusListDTO updateStoreStatusListDTO);

    /**
     * A weight code resolves to a single StoreProductDTO, not to a page of results.
     */
    Observable<WrapperResponseEntity<StoreProductDTO>> getProductByWeightCode(String code);

    /**
     * All filters here are boxed and may be passed as null, except includeChild. It is a
     * primitive boolean, so every caller must supply true or false.
     */
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProduct(Integer page, Integer pageSize, String status, String storeId, Boolean noBalanceable, Integer noBalanceCount, Boolean searchCount, String keyword, Boolean isBackCash, Boolean hot, boolean includeChild);

    /**
     * productIds is a list, so several products can be fetched in one paged call for a given
     * store.
     */
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProductById(Integer page, Integer pageSize, String storeId, List<String> productIds);

    Observable<WrapperResponseEntity<PageResultReportUnsaleProductListDTO>> getUnsaleProduct(Integer page, Integer pageSize, String storeId, Boolean searchCount);

    /**
     * Paging is primitive int and barCode is the only filter, so page and pageSize cannot be left
     * null here.
     */
    Observable<WrapperResponseEntity<PageResultProductDTO>> productQuery(int page, int pageSize, String barCode);

    /**
     * startDate, endDate and orderField are plain Strings, so nothing in the signature limits
     * their format or values.
     */
    Observable<WrapperResponseEntity<PageResultProductListDTO>> queryProductList(Integer page, Integer pageSize, Boolean searchCount, String startDate, String endDate, String orderField, String storeId, String productId);

    /**
     * onlineProduct and offlineProduct take the same store and product arguments. Swapping the
     * call changes the product's state in the opposite direction.
     */
    Observable<WrapperResponseEntity<String>> onlineProduct(String storeId, String productId);

    Observable<WrapperResponseEntity<String>> offlineProduct(String storeId, String productId);

    Observable<WrapperResponseEntity<String>> updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO);

    /**
     * The user id is a Long here, matching disableUser, enableUser and resetPassword.
     */
    Observable<WrapperResponseEntity<UserDTO>> getUserById(Long sysUserId);

    /**
     * upperOrgId is a String here but a Long in queryOrderBillList, so the same id has to be
     * passed in a different type to each call.
     */
    Observable<WrapperResponseEntity<PageResultUserDTO>> queryUser(int page, int pageSize, String upperOrgId, Boolean disabled);

    /**
     * Returns a raw InputStream with no envelope. The caller reads it and closes it, and must
     * supply the access token explicitly.
     */
    Observable<InputStream> getMiNiProjectCode(String accessToken, MiNiProjectRequest miNiProjectRequest);

    Observable<WrapperResponseEntity<String>> sceneCreate(CreateWxaSceneDTO wxaSceneDTO);

    /**
     * Takes storeId as a String and returns one StoreSalesDetailsDTO.
     */
    Observable<WrapperResponseEntity<StoreSalesDetailsDTO>> getStoreSaleRpt(String storeId);

    /**
     * Takes no arguments, so whatever identifies the logged-in user is not passed through this
     * method.
     */
    Observable<WrapperResponseEntity<LoginUser>> getLoginUser();

    Observable<WrapperResponseEntity<List<MerchantCenterDTO>>> queryMerchantCenter();

    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    /**
     * rejectRefund and passRefund take separate DTO types, RejectRefundDTO and PassRefundDTO, and
     * both return a String.
     */
    Observable<WrapperResponseEntity<String>> rejectRefund(RejectRefundDTO rejectRefundDTO);

    /**
     * The roles come back as a Set, so duplicates are collapsed and the Set type promises no
     * order.
     */
    Observable<WrapperResponseEntity<Set<RoleDTO>>> getRoles(String userId);

    /**
     * Paging here is given as page and pageSize, like most list queries. storeId limits the
     * activities to one store.
     */
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page, int pageSize, String storeId);

    /**
     * Coupon activity and coupon ids are Strings, like most ids in the coupon calls.
     */
    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id);

    Observable<WrapperResponseEntity<CouponDTO>> getCouponById(String id);

    /**
     * Uses a coupon by its id alone; the result is a String payload.
     */
    Observable<WrapperResponseEntity<String>> couponUse(String couponId);

    /**
     * The config value comes back as a String for the given key.
     */
    Observable<WrapperResponseEntity<String>> uiConfigGetByKey(String key);

    /**
     * Both gift card queries take no arguments and return lists, so callers must handle an empty
     * list.
     */
    Observable<WrapperResponseEntity<List<GiftCardActivityRDTO>>> queryGiftCardActivity();

    Observable<WrapperResponseEntity<List<GiftCardActivityGroupDTO>>> queryGiftCardActivityGroup();

    /**
     * calcUsableCoupons returns a list of coupons, while calcPromotions returns a single
     * OrderPromotions for its request.
     */
    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCoupons(CalcUsableCouponsDTO calcUsableCouponsDTO);

    Observable<WrapperResponseEntity<OrderPromotions>> calcPromotions(CalcOrderPromotionRequest calcOrderPromotionRequest);

    /**
     * Takes no arguments and returns a single BackCashAccountDetails.
     */
    Observable<WrapperResponseEntity<BackCashAccountDetails>> queryBackCashAccountDetails();

    /**
     * Delivery records come back as a list for one order id.
     */
    Observable<WrapperResponseEntity<List<OrderDeliveryDTO>>> getOrderDelivery(String orderId);

    /**
     * page and pageSize page the results, and mobile and name filter the members.
     */
    Observable<WrapperResponseEntity<PageResultMemberDTO>> queryMember(int page, int pageSize, String mobile, String name);

    Observable<WrapperResponseEntity<String>> passRefund(PassRefundDTO passRefundDTO);

    /**
     * Returns WXToken directly with no WrapperResponseEntity, and the caller passes the app id and
     * secret as arguments.
     */
    Observable<WXToken> getWXToken(String grantType, String appId, String secret);

    /**
     * Returns a raw InputStream. size is a boxed Integer and may be null, and the caller reads and
     * closes the stream.
     */
    Observable<InputStream> getWXQrCode(String appid, String page, String scene, Integer size);

    /**
     * Exchanges a code for a WXAccessToken, returned directly with no envelope.
     */
    Observable<WXAccessToken> getWXLoginToken(String grantType, String code, String appId, String secret);

    /**
     * Returns WXLoginBean directly. The parameter name access_token keeps the underscore style
     * instead of the camelCase used by the rest of this interface.
     */
    Observable<WXLoginBean> getWXPersonInf(String access_token, String appId);

    /**
     * Scores and price are BigDecimal, which avoids binary floating-point rounding on these
     * amounts.
     */
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore, BigDecimal orderScore, BigDecimal orderPrice);

    /**
     * The page size parameter is named limit here instead of pageSize.
     */
    Observable<WrapperResponseEntity<PageResultPendingProductsDTO>> queryPendingProductList(int page, int limit, String storeId, String startDate, String endDate);

    /**
     * Overloaded with the paged grabActivityQuery below: this no-argument form returns a plain
     * List, and Java picks the overload by the arguments given.
     */
    Observable<WrapperResponseEntity<List<GrabActivityDTO>>> grabActivityQuery();

    /**
     * activityId and orgId are both Strings.
     */
    Observable<WrapperResponseEntity<List<GrabActivityProductDTO>>> queryGrabActivityProduct(String activityId, String orgId);

    /**
     * Uses the same page and pageSize pair as getCouponActivitiesByFilter and most list
     * queries.
     */
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityDTO>> getAdvanceSell(int page, int pageSize, String status, Boolean enable);

    /**
     * Takes no paging arguments, yet returns the paged PageResultCouponActivityDTO type.
     */
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getDlyCouponActivities();

    /**
     * The refund result is a list of Strings, not a single value.
     */
    Observable<WrapperResponseEntity<List<String>>> submitRefund(InsertRefundDTO insertRefundDTO);

    /**
     * backCashOrderQuery filters by memberId, while backCashDetailsQuery filters by status and
     * memberMobile.
     */
    Observable<WrapperResponseEntity<PageResultBackCashRequisitionDTO>> backCashOrderQuery(int page, int pageSize, String memberId);

    Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashDetailsQuery(int page, int pageSize, String status, String memberMobile);

    /**
     * Returns a CreateBackCashRequisitionResponse rather than the String result used by most
     * create calls.
     */
    Observable<WrapperResponseEntity<CreateBackCashRequisitionResponse>> backCashRequisitionCreate(InsertBackCashRequisitionDTO insertBackCashRequisitionDTO);

    /**
     * states is a list, so several states can be filtered in one call. orderField and
     * orderDirection are plain Strings, and nothing in the signature limits their values.
     */
    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page, int pageSize, List<String> states, String storeId, String orderField, String orderDirection);
}
