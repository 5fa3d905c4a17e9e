/*
 * Declares every data operation the merchant app calls through one type, so callers don't depend
 * on whether a value comes from the network or from storage on the device. Most methods return an
 * rx Observable of WrapperResponseEntity, a backend envelope around the payload. The three WX
 * calls return their beans without that envelope, two calls emit raw bytes as an InputStream, and
 * uploadAttachment alone returns a Retrofit Call. The remaining methods have plain return types or
 * void and work synchronously as setter and getter pairs for session values such as the login
 * response, user, password, token expiry, user name and company code.
 */
package com.talromex.newmerchant.data;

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
 * Paging arguments follow several schemes here: page and limit, page and pageSize, offset and
 * limit, pageNo and size, and pageIndex and pageSize. Primitive int paging arguments must always
 * be supplied, while Integer ones can carry null.
 */
public interface DataSource {

    /**
     * The interface keeps this response for later synchronous reads only through the separate
     * saveLoginResponse and getLoginResponse pair.
     */
    Observable<WrapperResponseEntity<LoginResponse>> login(LoginRequest loginRequest);

    /**
     * A Set's type makes no ordering promise, so callers that show roles in a fixed order have to
     * sort them.
     */
    Observable<WrapperResponseEntity<Set<RoleDTO>>> getRoles(String id);

    /**
     * Shares the OrderDetailsDTO result type with queryMealOrderBillDetail, createOrderBill and
     * completeOrderTracking, so one detail view can consume any of the four.
     */
    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderId);

    Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions();

    Observable<WrapperResponseEntity<String>> logout();

    Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderId);

    Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business);

    /**
     * Synchronous and not an Observable, so it runs on the caller's thread; getLoginResponse is
     * its read side.
     */
    void saveLoginResponse(LoginResponse loginResponse);

    LoginResponse getLoginResponse();

    /**
     * Synchronous read of the user, unlike getLoginUser, which fetches one as an Observable;
     * saveUser is the matching write.
     */
    LoginUser getUser();

    /**
     * Takes a boxed Long, so null compiles and is passed on. The result is only a String body, so
     * callers learn the new state by querying again, for example through queryUser with its
     * disabled filter.
     */
    Observable<WrapperResponseEntity<String>> disableUser(Long userId);

    Observable<WrapperResponseEntity<String>> enableUser(Long userId);
    Observable<WrapperResponseEntity<String>> couponUse(String couponId);
    Observable<WrapperResponseEntity<AppVersionDTO>> version(String type, String version, String osVersion);
    /**
     * These three WX calls return their beans directly, not inside WrapperResponseEntity, so there
     * is no backend envelope to check and callers read the token and profile fields themselves;
     * appId and secret are passed straight through.
     */
    Observable<WXToken>     getWXToken(String grantType, String appId,
                                   String secret);
    Observable<WXAccessToken>    getWXLoginToken(String grantType, String code, String appId,
                                              String secret);
    Observable<WXLoginBean> getWXPersonInf(String accessToken, String appId);
    /**
     * The argument is a primitive long named validMinute, while the getter is named
     * getTokenExpiresIn. Both sides are primitive, so no null can mark an absent value, and the
     * unit is whatever the caller stores.
     */
    void saveTokenExpiresIn(long validMinute);

    long getTokenExpiresIn();

    /**
     * Synchronous String pair; getPassWord is the read side of savePassWord.
     */
    void savePassWord(String password);

    String getPassWord();

    void intoGuide();
    boolean isFirst();

    /**
     * Clear and query are keyed by memberMobile, while offlineShoppingCarSave takes only the DTO
     * and no separate mobile argument.
     */
    Observable<WrapperResponseEntity<String>> offlineShoppingCarClear(String memberMobile);

    Observable<WrapperResponseEntity<OffLineShoppingCarDTO>> offlineShoppingCarQuery(String memberMobile);

    Observable<WrapperResponseEntity<String>> offlineShoppingCarSave(OffLineShoppingCarDTO offLineShoppingCarDTO);
    /**
     * page and limit page the results. The remaining arguments are optional filters, and null is
     * passed through unchanged to the implementation.
     */
    Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(
            Integer page,
            Integer limit,
            List<String> orderStatusList,
            String business,
            Long upperOrgId,
            Boolean refund,
            String orderCreateTimeStart,
            String orderCreateTimeEnd,
            String orderId, String mobile);

    /**
     * The only method that returns a Retrofit Call instead of an Observable. The caller must
     * execute or enqueue it, and a Call can run only once, so a retry needs clone.
     */
    Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part part);

    /**
     * Emits the response body as a raw InputStream with no envelope; the subscriber reads the
     * bytes and should close the stream.
     */
    Observable<InputStream> getWXQrCode(String page, String scene);



    /**
     * page and limit are primitives and are always sent; mobile and name are nullable filters.
     */
    Observable<WrapperResponseEntity<PageResultMemberDTO>> queryMember(int page, int limit, String mobile, String name);

    /**
     * All three amounts are BigDecimal, so they keep exact decimal values: 0.1 plus 0.2 stays 0.3,
     * where a double gives 0.30000000000000004.
     */
    Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore, BigDecimal orderScore, BigDecimal orderPrice);
    /**
     * Takes a CalcOrderPromotionRequest, while calcUsableCoupons takes a CalcUsableCouponsDTO, so
     * the two pricing checks are built from separate request objects.
     */
    Observable<WrapperResponseEntity<OrderPromotions>>  calcPromotions(CalcOrderPromotionRequest orderPromotionRequest);

    Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCoupons(CalcUsableCouponsDTO calcUsableCouponsRequest);

    /**
     * Takes the same InsertOrderDTO as createOrderBill but returns only a String, whereas
     * createOrderBill returns the full OrderDetailsDTO.
     */
    Observable<WrapperResponseEntity<String>> orderCreateCache(InsertOrderDTO orderDTO);

    Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertOrderDTO orderDTO);

    /**
     * Synchronous and void, so returning is the only sign that it has finished.
     */
    void clearMessage();

    Observable<WrapperResponseEntity<OrderDetailsDTO>> completeOrderTracking(InsertOrderPushKuaiDiDTO request);

    /**
     * Unlike most commands here, this returns a typed response object rather than a String body.
     */
    Observable<WrapperResponseEntity<WxaIsBindWinmoreResponse>> isBindWinmore(WxaIsBindWinmoreRequest request);

    /**
     * Returns a list because one order can hold several refunds. Each one is then passed or
     * rejected by passRefund or rejectRefund, each of which takes its own DTO.
     */
    Observable<WrapperResponseEntity<List<RefundDTO>>> getRefundByOrderId(String orderId);

    Observable<WrapperResponseEntity<String>> passRefund(PassRefundDTO passRefundDTO);

    Observable<WrapperResponseEntity<String>> rejectRefund(RejectRefundDTO rejectRefundDTO);

    String getUserName();

    void saveUserName(String userName);

    Observable<WrapperResponseEntity<String>> bindMobile(BindStoreClerkMobileDTO bindStoreClerkMobileDTO);

    /**
     * A primitive boolean in both directions, so this interface has no unset state for the flag.
     */
    boolean  isBalanceVisible();

    void setBalanceVisible(boolean isVisible);

    /**
     * Write side for getUser; a LoginUser from getLoginUser can be handed here.
     */
    void saveUser(LoginUser loginUser);
    Observable<WrapperResponseEntity<String>> orderStock(OrderStockDTO orderStockDTO);

    Observable<WrapperResponseEntity<List<GiftCardActivityRDTO>>> queryGiftCardActivity();

    Observable<WrapperResponseEntity<List<GiftCardActivityGroupDTO>>> queryGiftCardActivityGroup();

    /**
     * Every filter is a nullable wrapper except includeChild, which is a primitive and must always
     * be given.
     */
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProduct(Integer page,
                                                                         Integer limit,
                                                                         String status,
                                                                         String storeId,
                                                                         Boolean noBalanceable,
                                                                         Integer noBalanceCount,
                                                                                 Boolean searchCount,
                                                                                 String keyword, Boolean isBackCash,
                                                                                 Boolean hot,
                                                                                 boolean includeChild);
    /**
     * Looks up a list of product ids within one store, and the result is still paged, so a long
     * productIds list may need more than one page.
     */
    Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProductById(Integer page,
                                                                              Integer limit,
                                                                              String storeId,
                                                                              List<String> productIds);
    Observable<WrapperResponseEntity<UserDTO>> getUserById(Long userId);

    Observable<WrapperResponseEntity<String>> resetPassword(Long userId);

    Observable<WrapperResponseEntity<StoreDTO>> getStoreById(String storeId);

    Observable<WrapperResponseEntity<List<StoreProductCountDTO>>> getStatusCount(String storeId);

    /**
     * onlineProduct and offlineProduct both take storeId before id, and both are Strings, so
     * swapped arguments still compile.
     */
    Observable<WrapperResponseEntity<String>> onlineProduct(String storeId,String id);

    Observable<WrapperResponseEntity<String>> offlineProduct(String storeId,String id);

    Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashDetailsQuery(
            int page,int limit,String status,String memberMobile);

    /**
     * Takes entryList before payMethodList, while queryPaymentHistory takes payMethodList before
     * entryList. Both are List<String>, so a swap compiles and silently filters on the wrong
     * field.
     */
    Observable<WrapperResponseEntity<UnifiedPaySumHistoryDTO>> querySumHistory(
            String startTime,String endTime,List<String> entryList,List<String> payMethodList,String storeId);

    /**
     * Pages with primitive page and limit. Its dates are named startDate and endDate, not the
     * startTime and endTime of querySumHistory.
     */
    Observable<WrapperResponseEntity<PageResultUnifiedPayHistoryDTO>> queryPaymentHistory(
            int page,int limit,String storeId, List<String> payMethodList,
                                                                                   List<String> entryList,
                                                                                   String startDate,String endDate);

    Observable<WrapperResponseEntity<PageResultProductDTO>> productQuery(int page,int pageSize,String barCode);

    Observable<WrapperResponseEntity<List<ProductCategoryDTO>>> productCategoryQuery();

    Observable<WrapperResponseEntity<String>> getCashPaySign(UnifiedCashPaySignRequest signRequest);

    /**
     * Sends an InsertMemberParcelDTO; queryParcel pages through parcels by store and status.
     */
    Observable<WrapperResponseEntity<String>> inputPackageMessage(InsertMemberParcelDTO insertMemberParcelDTO);
    Observable<WrapperResponseEntity<QueryOrderStatusResponseDTO>> getOrderStatusById(String orderId);

    Observable<WrapperResponseEntity<MemberVipDTO>> gradeVipGet();

    /**
     * assignOrder and claimGuide take the same InsertOrderGuideDTO, so the chosen method, not the
     * DTO, decides the action; getOrderGuide reads the guide back for an order.
     */
    Observable<WrapperResponseEntity<String>> assignOrder(InsertOrderGuideDTO insertOrderGuideDTO);

    Observable<WrapperResponseEntity<String>> claimGuide(InsertOrderGuideDTO insertOrderGuideDTO);

    Observable<WrapperResponseEntity<OrderGuideDTO>> getOrderGuide(String orderId);

    Observable<WrapperResponseEntity<List<OrderDeliveryDTO>>> getOrderDelivery(String orderId);

    /**
     * Returns one TrackingCompanyEnum for a single tracking number, while
     * getOrderTrackingNumAndCom returns a list of numbers and companies for a whole order.
     */
    Observable<WrapperResponseEntity<TrackingCompanyEnum>> getExpressCompanyByNum(String trackingNumber);

    Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String orderId);

    Observable<WrapperResponseEntity<String>> orderConfirm(String orderId);

    Observable<WrapperResponseEntity<MemberDTO>> getByMbrCode(String mbrCode);

    /**
     * Remote counterpart of getUser, returning the user as an Observable.
     */
    Observable<WrapperResponseEntity<LoginUser>> getLoginUser();

    /**
     * Takes storeId before searchCount, while getShareOrderReport takes searchCount before
     * storeId; the types differ, so a swap fails to compile.
     */
    Observable<WrapperResponseEntity<PageResultReportUnsaleProductListDTO>> getUnsaleProduct(Integer page, Integer limit,
                                                                                             String storeId, Boolean searchCount);

    Observable<WrapperResponseEntity<StoreSalesDetailsDTO>> getStoreSaleRpt(String storeId);

    Observable<WrapperResponseEntity<MemberFolwDTO>> getMemberFlowRpt(String storeId);

    Observable<WrapperResponseEntity<PageResultShareOrderReportDTO>> getShareOrderReport(Integer page,
                                                                                 Integer limit,
                                                                                 Boolean searchCount,
                                                                                 String storeId);
    Observable<WrapperResponseEntity<List<MerchantCenterDTO>>> queryMerchantCenter();

    Observable<WrapperResponseEntity<String>> merchantDistribution(MerchantDistributionDTO orderGuideDTO);

    Observable<WrapperResponseEntity<String>> merchantDelivery(String orderId);

    Observable<WrapperResponseEntity<StoreProductDTO>> getProductByWeightCode(String weightCode);

    /**
     * upperOrgId is a String here but a Long in queryOrderBillList, so an id has to be converted
     * between the two; disabled is a nullable filter.
     */
    Observable<WrapperResponseEntity<PageResultUserDTO>> queryUser(int page, int limit, String upperOrgId, Boolean disabled);

    /**
     * status and enable are nullable filters; page and limit are primitives.
     */
    Observable<WrapperResponseEntity<PageResultAdvanceSellActivityDTO>> getAdvanceSell(int page, int limit,String status, Boolean enable);

    Observable<WrapperResponseEntity<List<AssignCouponResponseDTO>>> donateCoupon(DonanteCouponDTO donanteCouponDTO);

    Observable<WrapperResponseEntity<List<GrabActivityProductDTO>>> queryGrabActivityProduct(String activityId ,String orgId);

    /**
     * Overloaded: this form takes no arguments and returns a plain list, while the other returns a
     * page and starts from an offset rather than a page number.
     */
    Observable<WrapperResponseEntity<List<GrabActivityDTO>>> grabActivityQuery();

    Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int offset,
                                                                                  int limit,
                                                                                  List<String> activityStates,
                                                                                  String title,
                                                                                  String startTime,
                                                                                  String endTime);


    /**
     * page and limit are required primitives; storeId and status are nullable String filters.
     */
    Observable<WrapperResponseEntity<PageResultMemberParcelDTO>> queryParcel(int page, int limit, String
            storeId, String status);

    /**
     * Both ids are boxed Longs, unlike the String storeId that most other store calls take.
     */
    Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId);

    Observable<WrapperResponseEntity<String>> pushThirdAgain(Sync3rdOrderIdsDTO sync3rdOrderIdsDTO);

    Observable<WrapperResponseEntity<CreateBackCashRequisitionResponse>> backCashRequisitionCreate(
            InsertBackCashRequisitionDTO insertBackCashRequisitionDTO);

    /**
     * Pages with pageNo and size instead of the page and limit used by most other queries, so
     * check which paging scheme the backend expects.
     */
    Observable<WrapperResponseEntity<PageResultBackCashRequisitionDTO>> backCashOrderQuery(
            int pageNo,int size,String memberId);

    Observable<WrapperResponseEntity<BackCashAccountDetails>> queryBackCashAccountDetails();

    Observable<WrapperResponseEntity<String>> addNewClerk(CreateStoreClerkDTO storeClerkDTO);

    Observable<WrapperResponseEntity<String>> sceneCreate(CreateWxaSceneDTO createWxaSceneDTO);

    /**
     * The score comes back as a String, so callers parse it before doing arithmetic, for example
     * into a BigDecimal for getScoreDeutible.
     */
    Observable<WrapperResponseEntity<String>> getMemberScore(String memberMobile);

    /**
     * Takes an access token string and a request body and emits a raw InputStream with no
     * envelope; the subscriber reads and closes it.
     */
    Observable<InputStream> getMiNiProjectCode(String accessToken, MiNiProjectRequest miNiProjectRequest);

    /**
     * Pages with pageIndex and pageSize instead of page and limit.
     */
    Observable<WrapperResponseEntity<PageResultPendingProductsDTO>> queryPendingProductList(int pageIndex, int pageSize,
                                                                                           String storeId, String beginDate,
                                                                                           String endDate);

    Observable<WrapperResponseEntity<String>> updateClerk(UpdateStoreClerkDTO storeClerkDTO);

    Observable<WrapperResponseEntity<String>> modifyPassword(ModifyPasswordDTO modifyPasswordDTO);


    /**
     * startDate, endDate, orderField, storeId and productId are five Strings in a row, so a
     * misordered argument compiles and sends the wrong filter.
     */
    Observable<WrapperResponseEntity<PageResultProductListDTO>> queryProductList(Integer page,
                                                                                 Integer limit,
                                                                                 Boolean searchCount,
                                                                                 String startDate,
                                                                                 String endDate, String orderField, String storeId,
                                                                                 String productId);

    /**
     * Returns a List of Strings rather than the single String body that other commands return.
     */
    Observable<WrapperResponseEntity<List<String>>> submitRefund(InsertRefundDTO insertRefundDTO);

    Observable<WrapperResponseEntity<String>> totalEveryShare(InsertShareDTO insertShareDTO);

    Observable<WrapperResponseEntity<String>> uiConfigGetByKey(String key);

    /**
     * Takes no paging arguments yet returns a page result, so this method can't request another
     * page; getCouponActivitiesByFilter pages by store.
     */
    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getDlyCouponActivities();

    Observable<WrapperResponseEntity<CouponDTO>> getCouponById(String id);

    Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id);

    Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page, int limit, String storeId);

    Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest sendSmsRequest);

    /**
     * Nothing in this interface ties the refreshed tokens to saveLoginResponse or
     * saveTokenExpiresIn, so storing them is left to the caller or the implementation.
     */
    Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest refreshTokenRequest);


    /**
     * Synchronous String pair, like the user name and password pairs.
     */
    String getCompanyCode();

    void saveCompanyCode(String companyCode);

    /**
     * The three update calls each take a DTO and return a String body, so the updated record has
     * to be read again, for example with getStoreById after updateStore.
     */
    Observable<WrapperResponseEntity<String>> updateStoreProduct(UpdateStoreProductDTO request);

    Observable<WrapperResponseEntity<String>> updateStoreStatusByIds(UpdateStoreStatusListDTO statusListDTO);

    Observable<WrapperResponseEntity<String>> updateStore(UpdateStoreDTO updateStoreDTO);
}
