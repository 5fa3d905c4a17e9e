/*
 * Hands each RemoteDataSource call, with its arguments in the order received, to one of two
 * Retrofit proxies that the constructor obtains from RetrofitManager and WxRetrofitManager. Those
 * two proxies are the only state, fetched once per instance and shared by every call, so
 * constructing the object is the one step that must come first and later calls can run in any
 * order. Most results are Observable<WrapperResponseEntity<T>>; the exceptions are two InputStream
 * streams, three bare WeChat models and one Retrofit Call. Only getStoreProductById and
 * productQuery change what is sent, each by appending a fixed true.
 */
package com.talromex.newmerchant.data.remote;

import com.talromex.newmerchant.data.remote.api.HttpApi;
import com.talromex.newmerchant.data.remote.api.WXApi;
import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.data.remote.retrofit.RetrofitManager;
import com.talromex.newmerchant.data.remote.retrofit.WxRetrofitManager;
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

import javax.inject.Singleton;

import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Observable;

/**
 * The single point that turns calls on RemoteDataSource into requests on two Retrofit service
 * proxies. apiClient carries every call except the four WeChat ones, which go through wxApiClient.
 * No method adds logic of its own, so any retry, token refresh, threading or error mapping has to
 * be applied to the returned Observable or Call, or inside the managers that build the proxies.
 */
@Singleton
public class RemoteDataRepository implements RemoteDataSource {
    /**
     * Proxy for every call here except getWXToken, getMiNiProjectCode, getWXLoginToken and
     * getWXPersonInf. It is set only in the constructor and not reassigned anywhere in this class,
     * so all calls on one instance go through the same proxy object.
     */
    private HttpApi apiClient;
    /**
     * Proxy built by WxRetrofitManager and used only by the four WeChat methods near the end. Like
     * apiClient, it is assigned once in the constructor.
     */
    private WXApi wxApiClient;

    public RemoteDataRepository() {
        super();
        apiClient = RetrofitManager.getInstance().createService();
        wxApiClient = WxRetrofitManager.getInstance().createService();
    }

    @Override
    public Observable<WrapperResponseEntity<LoginResponse>> login(LoginRequest loginRequest) {
        // The response goes back to the caller untouched and this class stores none of it. Any
        // token inside LoginResponse reaches later requests only if the caller, or the managers
        // that built the proxies, keep it.
        return apiClient.login(loginRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<LoginUser>> getLoginUser() {
        // Takes no arguments and adds nothing to the request, so which user comes back is decided
        // entirely by what the apiClient proxy sends.
        return apiClient.getLoginUser();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> logout() {
        // Only issues the request. This class holds no session state, so any local sign-out work
        // stays with the caller.
        return apiClient.logout();
    }

    @Override
    public Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest request) {
        // The new token is delivered only in the result. apiClient is the same proxy object before
        // and after, so nothing in this method moves later requests onto the refreshed token.
        return apiClient.refreshToken(request);
    }

    @Override
    public Observable<WrapperResponseEntity<AppVersionDTO>> version(String type, String version, String osVersion) {
        // All three parameters are Strings forwarded in the order type, version, osVersion, so a
        // swap at a call site compiles and is sent exactly as given.
        return apiClient.version(type, version, osVersion);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateStoreStatusByIds(UpdateStoreStatusListDTO updateStoreStatusListDTO) {
        // The whole UpdateStoreStatusListDTO goes out as one call; nothing here splits it or loops
        // over its contents.
        return apiClient.updateStoreStatusByIds(updateStoreStatusListDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> getStoreById(String storeId) {
        // Store ids travel as Strings on this path, while getSpellGroupProduct takes a Long store
        // id, so any conversion between the two forms is the caller's job.
        return apiClient.getStoreById(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateStore(UpdateStoreDTO updateStoreDTO) {
        return apiClient.updateStore(updateStoreDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<List<StoreProductCountDTO>>> getStatusCount(String storeId) {
        // storeId is not checked here: null or an unknown id reaches the proxy unchanged, and the
        // outcome is whatever comes back inside the wrapper.
        return apiClient.getStatusCount(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO) {
        return apiClient.updateStoreProduct(updateStoreProductDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> offlineProduct(String storeId, String productId) {
        // offlineProduct and onlineProduct share the signature (storeId, productId), both Strings.
        // Swapping either the arguments or the method at a call site compiles without any warning.
        return apiClient.offlineProduct(storeId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> onlineProduct(String storeId, String productId) {
        return apiClient.onlineProduct(storeId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business) {
        // business is forwarded as a free String; no allowed set of values is enforced in this
        // class.
        return apiClient.getMenuProduct(storeId, business);
    }

    @Override
    public Observable<WrapperResponseEntity<List<ProductCategoryDTO>>> productCategoryQuery() {
        return apiClient.productCategoryQuery();
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProduct(Integer page,
                                                                                        Integer pageSize,
                                                                                        String statusEquals,
                                                                                        String storeIdEqual,
                                                                                        Boolean noBalanceable,
                                                                                        Integer noBalanceCount,
                                                                                        Boolean searchCount,
                                                                                        String keywordLikes,
                                                                                        Boolean isBackCash,
                                                                                        Boolean hot,boolean includeChild) {


        // Eleven values are forwarded by position: three Integers, three Strings, four boxed
        // Booleans and the primitive includeChild. Because several of them share a type, a
        // reordering here or at a call site compiles yet sends the wrong flags. The boxed
        // parameters accept null and pass it on, but includeChild is primitive, so callers must
        // supply it.
        return apiClient.getStoreProduct(page, pageSize, statusEquals, storeIdEqual, noBalanceable, noBalanceCount, searchCount, keywordLikes, isBackCash, hot, includeChild);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProductById(Integer page,
                                                                                        Integer pageSize,
                                                                                        String storeIdEqual,
                                                                                        List<String> productIdIn) {
        // Appends a fifth argument, a literal true, that callers of this method cannot change. For
        // example, getStoreProductById(1, 20, "s1", ids) becomes apiClient.getStoreProductById(1,
        // 20, "s1", ids, true). Code that needs a different value would need another method, since
        // this one offers no switch.
        return apiClient.getStoreProductById(page, pageSize, storeIdEqual, productIdIn,true);
    }

    /**
     * Page and size are boxed Integers here, as in getStoreProduct, getStoreProductById,
     * queryOrderBillList, queryProductList and getShareOrderReport, so null can reach the proxy.
     * Most other paged calls in this class take int, which cannot be null.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultReportUnsaleProductListDTO>> getUnsaleProduct(Integer page,
                                                                                                    Integer pageSize,
                                                                                                    String storeId,
                                                                                                    Boolean searchCount) {
        return apiClient.getUnsaleProduct(page, pageSize, storeId, searchCount);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page,
                                                                                        Integer pageSize,
                                                                                        List<String> status,
                                                                                        String businessEquals,
                                                                                        Long upperOrgId,
                                                                                        Boolean refund,
                                                                                        String orderCreateTimeStart,
                                                                                        String orderCreateTimeEnd,
                                                                                        String orderId,
                                                                                        String mobileEquals) {
        // status is a List, and both time bounds are plain Strings. Nothing here formats them or
        // checks that the start comes before the end, so callers must pass them in the form the
        // server accepts. upperOrgId is a Long here, while queryUser takes its upper org filter as
        // a String.
        return apiClient.queryOrderBillList(page, pageSize, status, businessEquals, upperOrgId, refund, orderCreateTimeStart, orderCreateTimeEnd, orderId, mobileEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderId) {
        return apiClient.queryOrderBillDetail(orderId);
    }

    /**
     * queryOrderBillDetail and queryMealOrderBillDetail take the same orderId and yield the same
     * OrderDetailsDTO type. Only the caller's choice of method decides which endpoint answers.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderId) {
        return apiClient.queryMealOrderBillDetail(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<String>>> submitRefund(InsertRefundDTO insertRefundDTO) {
        // The List<String> result is handed back whole. No element is read here, and an empty list
        // inside the wrapper is not treated as a failure by this class.
        return apiClient.submitRefund(insertRefundDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<List<RefundDTO>>> getRefundByOrderId(String orderId) {
        return apiClient.getRefundByOrderId(orderId);
    }

    /**
     * passRefund and rejectRefund each take their own DTO and do not consult getRefundByOrderId
     * first. Any state check before approving or rejecting is left to the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> passRefund(PassRefundDTO passRefundDTO) {
        return apiClient.passRefund(passRefundDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> rejectRefund(RejectRefundDTO rejectRefundDTO) {
        return apiClient.rejectRefund(rejectRefundDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultProductListDTO>> queryProductList(Integer page,
                                                                                         Integer pageSize,
                                                                                         Boolean searchCount,
                                                                                         String startDate,
                                                                                         String endDate,
                                                                                         String orderField,
                                                                                         String storeId,
                                                                                         String productId) {
        // Values are forwarded in the order page, pageSize, searchCount, startDate, endDate,
        // orderField, storeId, productId. The five Strings sit side by side, so mixing up storeId
        // and productId, or the two dates, compiles silently.
        return apiClient.queryProductList(page, pageSize, searchCount, startDate, endDate, orderField, storeId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreSalesDetailsDTO>> getStoreSaleRpt(String storeId) {
        return apiClient.getStoreSaleRpt(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberFolwDTO>> getMemberFlowRpt(String storeId) {
        return apiClient.getMemberFlowRpt(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultShareOrderReportDTO>> getShareOrderReport(Integer page,
                                                                                                Integer pageSize,
                                                                                                Boolean searchCount,
                                                                                                String storeId) {
        // Here searchCount comes before storeId, while getUnsaleProduct takes storeId first.
        // Because the two differ in type, a swap between them fails to compile instead of sending
        // wrong data.
        return apiClient.getShareOrderReport(page, pageSize, searchCount, storeId);
    }

    /**
     * This overload is paged and filtered by a list of states, a store id and a sort field and
     * direction; the sort values are free Strings and are not checked here.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page,
                                                                                          int pageSize,
                                                                                          List<String> stateIn,
                                                                                          String storeIdEquals,
                                                                                          String orderField,
                                                                                          String orderDirection) {
        return apiClient.grabActivityQuery(page, pageSize, stateIn, storeIdEquals, orderField, orderDirection);
    }

    /**
     * The no-argument overload returns List<GrabActivityDTO> rather than a page result, so callers
     * pick an overload by whether they need paging and filters.
     */
    @Override
    public Observable<WrapperResponseEntity<List<GrabActivityDTO>>> grabActivityQuery() {
        return apiClient.grabActivityQuery();
    }

    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId) {
        // Both ids are Long, unlike the String store ids used by most store calls here. Being
        // boxed, either can be null and is passed on as such.
        return apiClient.getSpellGroupProduct(storeId, teambuyingId);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page,
                                                                                                      int pageSize,
                                                                                                      String storeIdEquals) {
        // int paging means page and size can never be null here; storeIdEquals is the only filter
        // this method offers.
        return apiClient.getCouponActivitiesByFilter(page, pageSize, storeIdEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<List<AssignCouponResponseDTO>>> donateCoupon(DonanteCouponDTO donanteCouponDTO) {
        return apiClient.donateCoupon(donanteCouponDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getDlyCouponActivities() {
        // Returns a page result yet takes no page or size, so which page arrives is not chosen by
        // this method or its caller.
        return apiClient.getDlyCouponActivities();
    }

    @Override
    public Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id) {
        return apiClient.getCouponActivityDetail(id);
    }

    @Override
    public Observable<WrapperResponseEntity<BackCashAccountDetails>> queryBackCashAccountDetails() {
        return apiClient.queryBackCashAccountDetails();
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashDetailsQuery(int page,
                                                                                                 int pageSize,
                                                                                                 String backCashDetailsStatus,
                                                                                                 String memberMobile) {
        // backCashDetailsStatus and memberMobile are both Strings, so passing them swapped
        // compiles and is sent as given.
        return apiClient.backCashDetailsQuery(page, pageSize, backCashDetailsStatus, memberMobile);
    }

    @Override
    public Observable<WrapperResponseEntity<CreateBackCashRequisitionResponse>> backCashRequisitionCreate(InsertBackCashRequisitionDTO request) {
        return apiClient.backCashRequisitionCreate(request);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultBackCashRequisitionDTO>> backCashOrderQuery(int page,
                                                                                                   int pageSize,
                                                                                                   String memberIdEquals) {
        return apiClient.backCashOrderQuery(page, pageSize, memberIdEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> modifyPassword(ModifyPasswordDTO request) {
        // The ModifyPasswordDTO is forwarded exactly as the caller built it. Nothing is hashed,
        // compared or validated in this class.
        return apiClient.modifyPassword(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> totalEveryShare(InsertShareDTO insertShareDTO) {
        return apiClient.totalEveryShare(insertShareDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultPendingProductsDTO>> queryPendingProductList(int page,
                                                                                                    int pageSize,
                                                                                                    String storeId,
                                                                                                    String beginDate,
                                                                                                    String endDate) {
        // Date bounds are named beginDate and endDate here but startDate and endDate in other
        // queries. Either way they are unchecked Strings passed in position after storeId.
        return apiClient.queryPendingProductList(page, pageSize, storeId, beginDate, endDate);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> inputPackageMessage(InsertMemberParcelDTO insertMemberParcelDTO) {
        return apiClient.inputPackageMessage(insertMemberParcelDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultMemberDTO>> queryMember(int page,
                                                                               int pageSize,
                                                                               String mobileEquals,
                                                                               String nameLike) {
        // mobileEquals comes before nameLike, and both are Strings. Either may be null, since this
        // class adds no defaults.
        return apiClient.queryMember(page, pageSize, mobileEquals, nameLike);
    }

    @Override
    public Observable<WrapperResponseEntity<List<GrabActivityProductDTO>>> queryGrabActivityProduct(String activityIdEquals,
                                                                                                    String orgIdEquals) {
        // Both filters are Strings, with activityIdEquals first and orgIdEquals second; there is
        // no type check to catch a swap.
        return apiClient.queryGrabActivityProduct(activityIdEquals, orgIdEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> completeOrderTracking(InsertOrderPushKuaiDiDTO insertOrderPushKuaiDiDTO) {
        // Unlike most write calls here, which return a String, this one yields an OrderDetailsDTO
        // inside the wrapper.
        return apiClient.completeOrderTracking(insertOrderPushKuaiDiDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String orderId) {
        return apiClient.getOrderTrackingNumAndCom(orderId);
    }

    /**
     * Save takes a whole OffLineShoppingCarDTO, while query and clear are keyed by memberMobile.
     * This class keeps no copy of the cart, so every query goes out to the proxy.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> offlineShoppingCarSave(OffLineShoppingCarDTO request) {
        return apiClient.offlineShoppingCarSave(request);
    }

    @Override
    public Observable<WrapperResponseEntity<OffLineShoppingCarDTO>> offlineShoppingCarQuery(String memberMobile) {
        return apiClient.offlineShoppingCarQuery(memberMobile);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> offlineShoppingCarClear(String memberMobile) {
        return apiClient.offlineShoppingCarClear(memberMobile);
    }

    @Override
    public Observable<WrapperResponseEntity<CouponDTO>> getCouponById(String couponId) {
        return apiClient.getCouponById(couponId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> couponUse(String couponId) {
        // No order is enforced between getCouponById and couponUse; the coupon id goes out as
        // given even if it was never looked up.
        return apiClient.couponUse(couponId);
    }

    @Override
    public Observable<WrapperResponseEntity<TrackingCompanyEnum>> getExpressCompanyByNum(String trackingNumber) {
        return apiClient.getExpressCompanyByNum(trackingNumber);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultMemberParcelDTO>> queryParcel(int page, int pageSize, String storeIdEquals, String statusEquals) {
        // Status is a free String filter, forwarded after storeIdEquals; both can be null.
        return apiClient.queryParcel(page, pageSize, storeIdEquals, statusEquals);
    }

    @Override
    public Observable<WrapperResponseEntity<List<GiftCardActivityRDTO>>> queryGiftCardActivity() {
        return apiClient.queryGiftCardActivity();
    }

    @Override
    public Observable<WrapperResponseEntity<List<GiftCardActivityGroupDTO>>> queryGiftCardActivityGroup() {
        return apiClient.queryGiftCardActivityGroup();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> sceneCreate(CreateWxaSceneDTO request) {
        return apiClient.sceneCreate(request);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions() {
        return apiClient.queryOptions();
    }

    @Override
    public Observable<WrapperResponseEntity<OrderPromotions>> calcPromotions(CalcOrderPromotionRequest request) {
        // calcPromotions and createOrderBill are independent calls. Nothing here feeds the
        // OrderPromotions result into an InsertOrderDTO, so any link between the two is the
        // caller's.
        return apiClient.calcPromotions(request);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertOrderDTO insertOrderDTO) {
        return apiClient.createOrderBill(insertOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getCashPaySign(UnifiedCashPaySignRequest request) {
        return apiClient.getCashPaySign(request);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultProductDTO>> productQuery(int page, int pageSize, String barCode) {
        // Appends a fixed true as the fourth argument. For example, productQuery(1, 10, code)
        // becomes apiClient.productQuery(1, 10, code, true), and callers cannot change that flag
        // through this method.
        return apiClient.productQuery(page, pageSize, barCode, true);
    }

    @Override
    public Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCoupons(CalcUsableCouponsDTO request) {
        return apiClient.calcUsableCoupons(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getMemberScore(String memberMobile) {
        // The score arrives as a String, while getScoreDeutible takes BigDecimal values.
        // Converting between them happens in the caller, so malformed text would fail there, not
        // in this class.
        return apiClient.getMemberScore(memberMobile);
    }

    @Override
    public Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore,
                                                                              BigDecimal orderScore,
                                                                              BigDecimal orderPrice) {
        // The three BigDecimal values pass through with no rounding or scale change in this class.
        return apiClient.getScoreDeutible(memberScore, orderScore, orderPrice);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultAdvanceSellActivityDTO>> getAdvanceSell(int page,
                                                                                               int pageSize,
                                                                                               String status,
                                                                                               Boolean enable) {
        // status is a String and enable is a boxed Boolean, so either may be null when it reaches
        // the proxy.
        return apiClient.getAdvanceSell(page, pageSize, status, enable);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultUnifiedPayHistoryDTO>> queryPaymentHistory(int page,
                                                                                                   int pageSize,
                                                                                                   String storeId,
                                                                                                   List<String> payMethodList,
                                                                                                   List<String> entryList,
                                                                                                   String beginDate,
                                                                                                   String endDate) {
        // The order here is storeId, payMethodList, entryList and then the dates, whereas
        // querySumHistory takes the dates first, then entryList, payMethodList and storeId. Both
        // lists are List<String>, so swapping them compiles silently.
        return apiClient.queryPaymentHistory(page, pageSize, storeId, payMethodList, entryList, beginDate, endDate);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberDTO>> getByMbrCode(String memberCode) {
        return apiClient.getByMbrCode(memberCode);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> orderCreateCache(InsertOrderDTO cacheOrder) {
        // Takes the same InsertOrderDTO type as createOrderBill but returns only a String, not
        // OrderDetailsDTO.
        return apiClient.orderCreateCache(cacheOrder);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryOrderStatusResponseDTO>> getOrderStatusById(String orderId) {
        return apiClient.getOrderStatusById(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<UnifiedPaySumHistoryDTO>> querySumHistory(String startDate,
                                                                                        String endDate,
                                                                                        List<String> entryList,
                                                                                        List<String> payMethodList,
                                                                                        String storeId) {
        // Arguments follow this method's own order, which is the reverse of queryPaymentHistory's
        // list and storeId placement. Copying a call from one method to the other needs the order
        // rechecked.
        return apiClient.querySumHistory(startDate, endDate, entryList, payMethodList, storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> orderConfirm(String orderId) {
        return apiClient.orderConfirm(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> orderStock(OrderStockDTO body) {
        return apiClient.orderStock(body);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> merchantDistribution(MerchantDistributionDTO body) {
        return apiClient.merchantDistribution(body);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberVipDTO>> gradeVipGet() {
        return apiClient.gradeVipGet();
    }

    @Override
    public Observable<WrapperResponseEntity<StoreProductDTO>> getProductByWeightCode(String weightCode) {
        return apiClient.getProductByWeightCode(weightCode);
    }

    /**
     * Goes through apiClient, not wxApiClient. It is the only apiClient call here whose result is
     * not a WrapperResponseEntity, so code that unwraps results cannot handle it. size is boxed
     * and may be null.
     */
    @Override
    public Observable<InputStream> getWXQrCode(String appid, String page, String scene, Integer size) {
        return apiClient.getWXQrCode(appid, page, scene, size);
    }

    @Override
    public Observable<WrapperResponseEntity<WxaIsBindWinmoreResponse>> isBindWinmore(WxaIsBindWinmoreRequest body) {
        return apiClient.isBindWinmore(body);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> merchantDelivery(String orderId) {
        return apiClient.merchantDelivery(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> pushThirdAgain(Sync3rdOrderIdsDTO sync3rdOrderIdsDTO) {
        return apiClient.pushThirdAgain(sync3rdOrderIdsDTO);
    }

    /**
     * assignOrder and claimGuide take the same InsertOrderGuideDTO and both return String, so only
     * the method chosen decides the action.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> assignOrder(InsertOrderGuideDTO request) {
        return apiClient.assignOrder(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> claimGuide(InsertOrderGuideDTO request) {
        return apiClient.claimGuide(request);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderGuideDTO>> getOrderGuide(String orderId) {
        return apiClient.getOrderGuide(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OrderDeliveryDTO>>> getOrderDelivery(String orderId) {
        return apiClient.getOrderDelivery(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<Set<RoleDTO>>> getRoles(String id) {
        // Roles arrive as a Set, which cannot hold duplicates; the declared type promises no
        // order.
        return apiClient.getRoles(id);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultUserDTO>> queryUser(int page,int pageSize, String upperOrgIdEquals, Boolean disabled) {
        // upperOrgIdEquals is a String here but a Long (upperOrgId) in queryOrderBillList, and
        // disabled is boxed and may be null.
        return apiClient.queryUser(page, pageSize, upperOrgIdEquals, disabled);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> addNewClerk(CreateStoreClerkDTO createStoreClerkDTO) {
        return apiClient.addNewClerk(createStoreClerkDTO);
    }

    /**
     * Returns a Retrofit Call, not an Observable. Nothing is sent until the caller runs execute()
     * or enqueue(), and a Call can run only once, so a retry needs clone(). The MultipartBody.Part
     * is built by the caller.
     */
    @Override
    public Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part file) {
        return apiClient.uploadAttachment(file);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest sendSmsRequest) {
        return apiClient.sendSms(sendSmsRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<UserDTO>> getUserById(Long id) {
        return apiClient.getUserById(id);
    }

    /**
     * resetPassword, disableUser and enableUser share the shape (Long id) to String, so the method
     * name alone decides which change is applied.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> resetPassword(Long id) {
        return apiClient.resetPassword(id);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> disableUser(Long id) {
        return apiClient.disableUser(id);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> enableUser(Long id) {
        return apiClient.enableUser(id);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> bindMobile(BindStoreClerkMobileDTO bindRequest) {
        return apiClient.bindMobile(bindRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateClerk(UpdateStoreClerkDTO updateStoreClerkDTO) {
        return apiClient.updateClerk(updateStoreClerkDTO);
    }

    /**
     * The four WeChat calls from here down use wxApiClient. They return bare models, not
     * WrapperResponseEntity, so success and failure cannot be checked the same way as for
     * apiClient results. The parameter names keep the underscored spelling given by the
     * RemoteDataSource interface.
     */
    @Override
    public Observable<WXToken> getWXToken(String grant_type, String appId, String secret) {
        // grant_type, appId and secret are forwarded in that order, and no default is filled in
        // here.
        return wxApiClient.getWXToken(grant_type, appId, secret);
    }

    /**
     * Goes through wxApiClient, not apiClient. Like getWXQrCode, it yields a raw InputStream that
     * the caller must read and close.
     */
    @Override
    public Observable<InputStream> getMiNiProjectCode(String access_token, MiNiProjectRequest miNiProjectRequest) {
        return wxApiClient.getMiNiProjectCode(access_token, miNiProjectRequest);
    }

    /**
     * Exchanges a login code for a WXAccessToken through wxApiClient. The result is a bare model,
     * so errors are not wrapped.
     */
    @Override
    public Observable<WXAccessToken> getWXLoginToken(String grant_type, String code, String appId, String secret) {
        return wxApiClient.getWXLoginToken(grant_type, code, appId, secret);
    }

    /**
     * Uses wxApiClient with an access token the caller already holds, for example one taken from
     * getWXLoginToken. This method does not fetch the token itself.
     */
    @Override
    public Observable<WXLoginBean> getWXPersonInf(String access_token, String appId) {
        return wxApiClient.getWXPersonInf(access_token, appId);
    }

    /**
     * Back on apiClient: this method and queryMerchantCenter return wrapped results, like the
     * calls before the WeChat block.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> uiConfigGetByKey(String key) {
        return apiClient.uiConfigGetByKey(key);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MerchantCenterDTO>>> queryMerchantCenter() {
        return apiClient.queryMerchantCenter();
    }
}
