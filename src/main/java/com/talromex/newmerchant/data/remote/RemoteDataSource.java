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

    Observable<WrapperResponseEntity<AppVersionDTO>> version(String appId, String channel, String versionNo);

    Observable<WrapperResponseEntity<LoginResponse>> login(LoginRequest request);

    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest refreshTokenRequest);

    Observable<WrapperResponseEntity<String>> logout();
    //endregion

    Observable<WrapperResponseEntity<MemberFolwDTO>> getMemberFlowRpt(String ssoOrMrbSrc);

    Observable<WrapperResponseEntity<MemberVipDTO>> gradeVipGet();

    Observable<WrapperResponseEntity<MemberDTO>> getByMbrCode(String mbrSrc);

    Observable<WrapperResponseEntity<String>> getMemberScore(String ssoOrMrbSrc);

    /**
     * The result is a list because a single donation request may produce several assignment
     * results.
     */
    Observable<WrapperResponseEntity<List<AssignCouponResponseDTO>>> donateCoupon(DonanteCouponDTO donanteCouponDTO);

    Observable<WrapperResponseEntity<PageResultShareOrderReportDTO>> getShareOrderReport(Integer pageSrc, Integer pageNum, Boolean sharedSrc, String orderNumSrc);

    Observable<WrapperResponseEntity<String>> totalEveryShare(InsertShareDTO insertShareDTO);

    Observable<WrapperResponseEntity<String>> bindMobile(BindStoreClerkMobileDTO request);

    Observable<WrapperResponseEntity<String>> inputPackageMessage(InsertMemberParcelDTO request);

    Observable<WrapperResponseEntity<PageResultMemberParcelDTO>> queryParcel(int page, int pageSize, String mobileOrOrderNum, String storeId);

    Observable<WrapperResponseEntity<String>> modifyPassword(ModifyPasswordDTO request);

    Observable<WrapperResponseEntity<WxaIsBindWinmoreResponse>> isBindWinmore(WxaIsBindWinmoreRequest request);

    Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest request);

    Observable<WrapperResponseEntity<String>> addNewClerk(CreateStoreClerkDTO createStoreStoreClerkDTO);

    Observable<WrapperResponseEntity<String>> updateClerk(UpdateStoreClerkDTO updateStoreClerkDTO);

    Observable<WrapperResponseEntity<String>> disableUser(Long sysUserId);

    Observable<WrapperResponseEntity<String>> enableUser(Long sysUserId);

    Observable<WrapperResponseEntity<String>> assignOrder(InsertOrderGuideDTO insertOrderGuideDTO);

    Observable<WrapperResponseEntity<String>> claimGuide(InsertOrderGuideDTO insertOrderGuideDTO);

    Observable<WrapperResponseEntity<OrderGuideDTO>> getOrderGuide(String orderSrc);

    Observable<WrapperResponseEntity<String>> resetPassword(Long sysUserId);

    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderSrc);

    Observable<WrapperResponseEntity<List<RefundDTO>>> getRefundByOrderId(String orderSrc);

    Observable<WrapperResponseEntity<List<ProductCategoryDTO>>> productCategoryQuery();

    Observable<WrapperResponseEntity<List<StoreProductCountDTO>>> getStatusCount(String code);

    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String keyword, String predicate);

    /**
     * orderStatus is a list, so several statuses can be requested in one call. The boxed
     * parameters may be null, and the dates are plain strings whose format the interface does not
     * fix.
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer pageNum, Integer pageSize, List<String> orderStatus, String orderNumOrWX, Long storeId, Boolean promotion, String startDate, String endDate,String mrb,String isNew);

    /**
     * payWayList and payStateList are lists, so several pay ways and states can be requested in
     * one call.
     */
    Observable<WrapperResponseEntity<UnifiedPaySumHistoryDTO>> querySumHistory(String startDate, String endDate, List<String> payWayList, List<String> payStateList, String payKey);

    /**
     * payTypeSrc and statusSrc are lists, so multiple values can be filtered in one call.
     */
    Observable<WrapperResponseEntity<PageResultUnifiedPayHistoryDTO>> queryPaymentHistory(int page, int pageSize, String orderKey, List<String> payTypeSrc, List<String> statusSrc, String mrbSrc, String startTime);

    Observable<WrapperResponseEntity<String>> getCashPaySign(UnifiedCashPaySignRequest unifiedCashPaySignRequest);

    Observable<WrapperResponseEntity<QueryOrderStatusResponseDTO>> getOrderStatusById(String orderId);

    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertOrderDTO insertOrderDTO);

    /**
     * Takes the same InsertOrderDTO as createOrderBill but returns only a String, not an
     * OrderDetailsDTO.
     */
    Observable<WrapperResponseEntity<String>> orderCreateCache(InsertOrderDTO insertOrderDTO);

    /**
     * Shares the orderSrc argument and OrderDetailsDTO result with queryMealOrderBillDetail. The
     * two are separate entry points and must not be assumed interchangeable.
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderSrc);

    Observable<WrapperResponseEntity<OffLineShoppingCarDTO>> offlineShoppingCarQuery(String orderSrc);

    Observable<WrapperResponseEntity<String>> offlineShoppingCarClear(String shoppingCartSrc);

    Observable<WrapperResponseEntity<String>> offlineShoppingCarSave(OffLineShoppingCarDTO offLineShoppingCarDTO);

    Observable<WrapperResponseEntity<String>> orderStock(OrderStockDTO orderStockDTO);

    Observable<WrapperResponseEntity<String>> orderConfirm(String orderId);

    Observable<WrapperResponseEntity<String>> merchantDistribution(MerchantDistributionDTO merchantDistributionDTO);

    Observable<WrapperResponseEntity<String>> merchantDelivery(String orderNum);

    Observable<WrapperResponseEntity<TrackingCompanyEnum>> getExpressCompanyByNum(String number);

    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String orderNum);

    Observable<WrapperResponseEntity<OrderDetailsDTO>> completeOrderTracking(InsertOrderPushKuaiDiDTO insertOrderPushKuaiDiDTO);

    Observable<WrapperResponseEntity<String>> pushThirdAgain(Sync3rdOrderIdsDTO pushThirdAgain);

    /**
     * Paging arguments are Long here, while other list queries use int or Integer. Callers must
     * pass long values.
     */
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long pageNum, Long pageSize);

    Observable<WrapperResponseEntity<String>> updateStore(UpdateStoreDTO updateStoreDTO);

    Observable<WrapperResponseEntity<StoreDTO>> getStoreById(String id);

    Observable<WrapperResponseEntity<String>> updateStoreStatusByIds(UpdateStoreStatusListDTO updateStoreStatusListDTO);

    Observable<WrapperResponseEntity<StoreProductDTO>> getProductByWeightCode(String code);

    /**
     * All filters here are boxed and may be passed as null, except isRelatedProductsSrc. It is a
     * primitive boolean, so every caller must supply true or false.
     */
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProduct(Integer pageSrc, Integer pageNum, String nameSrc, String categoryIdSrc, Boolean statusSrc, Integer saleSrc, Boolean stockSrc, String weightCodeSrc, Boolean salePromoSrc, Boolean salePointsSrc, boolean isRelatedProductsSrc);

    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProductById(Integer pageSrc, Integer pageNum, String nameSrc, List<String> idSrc);

    Observable<WrapperResponseEntity<PageResultReportUnsaleProductListDTO>> getUnsaleProduct(Integer pageSrc, Integer pageNum, String keyword, Boolean unsaleFlag);

    Observable<WrapperResponseEntity<PageResultProductDTO>> productQuery(int page, int pageSize, String nameOrCode);

    Observable<WrapperResponseEntity<PageResultProductListDTO>> queryProductList(Integer pageSrc, Integer pageNum, Boolean status, String detailName, String categoryId, String orderBy, String hotField, String detailCode);

    /**
     * onlineProduct and offlineProduct take the same detail and product arguments. Swapping the
     * call changes the product's state in the opposite direction.
     */
    Observable<WrapperResponseEntity<String>> onlineProduct(String detailSrc, String productSrc);

    Observable<WrapperResponseEntity<String>> offlineProduct(String detailSrc, String productSrc);

    Observable<WrapperResponseEntity<String>> updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO);

    Observable<WrapperResponseEntity<UserDTO>> getUserById(Long sysUserId);

    Observable<WrapperResponseEntity<PageResultUserDTO>> queryUser(int page, int pageSize, String keyWord, Boolean enabled);

    /**
     * Returns a bare InputStream, not a WrapperResponseEntity, so there is no wrapper to check for
     * success. The subscriber receives the raw stream and is responsible for closing it.
     */
    Observable<InputStream> getMiNiProjectCode(String merchantId, MiNiProjectRequest miNiProjectRequest);

    Observable<WrapperResponseEntity<String>> sceneCreate(CreateWxaSceneDTO wxaSceneDTO);

    Observable<WrapperResponseEntity<StoreSalesDetailsDTO>> getStoreSaleRpt(String storeId);

    Observable<WrapperResponseEntity<LoginUser>> getLoginUser();

    Observable<WrapperResponseEntity<List<MerchantCenterDTO>>> queryMerchantCenter();

    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    Observable<WrapperResponseEntity<String>> rejectRefund(RejectRefundDTO rejectRefundDTO);

    /**
     * Returns a Set, so the same role never appears twice in the result.
     */
    Observable<WrapperResponseEntity<Set<RoleDTO>>> getRoles(String userId);

    /**
     * Paging here is given as offset and end rather than page and pageSize. Callers must not pass
     * a page size where end is expected.
     */
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int offset, int end, String status);

    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id);

    Observable<WrapperResponseEntity<CouponDTO>> getCouponById(String id);

    Observable<WrapperResponseEntity<String>> couponUse(String couponId);

    Observable<WrapperResponseEntity<String>> uiConfigGetByKey(String key);

    Observable<WrapperResponseEntity<List<GiftCardActivityRDTO>>> queryGiftCardActivity();

    Observable<WrapperResponseEntity<List<GiftCardActivityGroupDTO>>> queryGiftCardActivityGroup();

    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCoupons(CalcUsableCouponsDTO calcUsableCouponsDTO);

    Observable<WrapperResponseEntity<OrderPromotions>> calcPromotions(CalcOrderPromotionRequest calcOrderPromotionRequest);

    Observable<WrapperResponseEntity<BackCashAccountDetails>> queryBackCashAccountDetails();

    Observable<WrapperResponseEntity<List<OrderDeliveryDTO>>> getOrderDelivery(String orderSrc);

    /**
     * The first argument is named offset, but the second is pageSize. This mixes the two paging
     * styles seen in this interface.
     */
    Observable<WrapperResponseEntity<PageResultMemberDTO>> queryMember(int offset, int pageSize, String merchantSrc, String vipSrc);

    Observable<WrapperResponseEntity<String>> passRefund(PassRefundDTO passRefundDTO);

    /**
     * Returns WXToken directly rather than inside WrapperResponseEntity, so the wrapper-based
     * result handling used elsewhere does not apply to it.
     */
    Observable<WXToken> getWXToken(String appId, String secret, String grantType);

    /**
     * Like getMiNiProjectCode, this yields an unwrapped InputStream. The subscriber owns it and
     * should close it after reading.
     */
    Observable<InputStream> getWXQrCode(String type, String scene, String path, Integer width);

    /**
     * Returns WXAccessToken without the WrapperResponseEntity wrapper. Its result must be checked
     * on its own terms, not through the common wrapper.
     */
    Observable<WXAccessToken> getWXLoginToken(String appId, String secret, String code, String grantType);

    /**
     * Returns WXLoginBean directly. The parameter names access_token and openid keep the
     * underscore and lower-case style instead of the camelCase used by the rest of this interface.
     */
    Observable<WXLoginBean> getWXPersonInf(String access_token, String openid);

    /**
     * The amounts are BigDecimal so monetary values keep exact decimal precision. For example, 0.1
     * + 0.2 is exactly 0.3 as BigDecimal, unlike double arithmetic.
     */
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal amount, BigDecimal totalFee, BigDecimal userPoint);

    Observable<WrapperResponseEntity<PageResultPendingProductsDTO>> queryPendingProductList(int page, int limit, String advanceNumOrWX, String startDate, String endDate);

    Observable<WrapperResponseEntity<List<GrabActivityDTO>>> grabActivityQuery();

    Observable<WrapperResponseEntity<List<GrabActivityProductDTO>>> queryGrabActivityProduct(String id, String activityId);

    /**
     * Uses the same offset and end pair as getCouponActivitiesByFilter, not the page and pageSize
     * pair used by most list queries.
     */
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityDTO>> getAdvanceSell(int offset, int end, String name, Boolean stock);

    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getDlyCouponActivities();

    /**
     * The result is a list of strings rather than the single string most write calls return.
     */
    Observable<WrapperResponseEntity<List<String>>> submitRefund(InsertRefundDTO insertRefundDTO);

    Observable<WrapperResponseEntity<PageResultBackCashRequisitionDTO>> backCashOrderQuery(int page, int pageSize, String key);

    Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashDetailsQuery(int page, int pageSize, String startDate, String endDate);

    Observable<WrapperResponseEntity<CreateBackCashRequisitionResponse>> backCashRequisitionCreate(InsertBackCashRequisitionDTO insertBackCashRequisitionDTO);

    /**
     * Overloads the no-argument grabActivityQuery. This one takes paging and filter arguments and
     * returns a PageResult, while the other returns a plain List, so callers must pick the
     * overload whose result type they expect.
     */
    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int currentPage, int pageSize, List<String> statusSrc, String activitys, String startTime, String endTime);
}
