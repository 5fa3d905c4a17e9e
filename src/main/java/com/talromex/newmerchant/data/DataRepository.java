/*
 * Gives the rest of the app one object, behind the DataSource interface, for both on-device
 * settings and server calls. Each method forwards its arguments unchanged to one of two injected
 * sources. Account, login and display settings go to the local source, and everything else goes to
 * the remote one. No method combines the two sources, caches a result or changes a response;
 * getWXQrCode is the only method that supplies values of its own. Network methods hand back the
 * remote source's Observable or Call as-is, so when and on which thread the work runs is decided
 * by whoever subscribes to it or executes it.
 */
package com.talromex.newmerchant.data;

import com.talromex.newmerchant.data.local.LocalDataSource;
import com.talromex.newmerchant.data.remote.RemoteDataSource;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import retrofit2.Call;

import rx.Observable;

@Singleton
public class DataRepository implements DataSource {

    /**
     * Receives every server-side method below. It is final and assigned only in the constructor,
     * so all requests for the life of the singleton go through this one remote source.
     */
    private final RemoteDataSource mRemoteDataSoucre;

    /**
     * Receives the synchronous, preference-style methods: first-run flag, balance visibility, user
     * name, password, login response, token expiry, user and company code. Like the remote field,
     * it is final and set only in the constructor.
     */
    private final LocalDataSource mLocalDataSource;

    @Inject
    DataRepository(@Local LocalDataSource localDataSource,
                   @Remote RemoteDataSource remoteDataSource) {
        // Both fields are final, so they must be assigned here; every method below dereferences
        // one of them without a check.
        mLocalDataSource = localDataSource;
        mRemoteDataSoucre = remoteDataSource;
    }

    /**
     * Takes no arguments and returns nothing, and only forwards to the local source; isFirst below
     * reads from that same instance.
     */
    @Override
    public void intoGuide() {
        mLocalDataSource.intoGuide();
    }

    /**
     * Returns a plain boolean on the caller's thread, unlike the remote methods, so it can be
     * checked directly while deciding which screen to open.
     */
    @Override
    public boolean isFirst() {
        return mLocalDataSource.isFirst();
    }

    /**
     * Read synchronously from the local source; setBalanceVisible below writes through the same
     * instance.
     */
    @Override
    public boolean isBalanceVisible() {
        return mLocalDataSource.isBalanceVisible();
    }

    /**
     * Passes the flag straight through; this class keeps no copy, so isBalanceVisible always asks
     * the local source again.
     */
    @Override
    public void setBalanceVisible(boolean visible) {
        mLocalDataSource.setBalanceVisible(visible);
    }

    /**
     * Stored by the local source; like every local getter and setter in this class, it runs on the
     * caller's thread and returns a plain value, not an Observable.
     */
    @Override
    public void saveUserName(String userName) {
        mLocalDataSource.saveUserName(userName);
    }

    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    /**
     * The password string is handed to the local source exactly as given; this class does no
     * encoding or checking of its own.
     */
    @Override
    public void savePassWord(String passWord) {
        mLocalDataSource.savePassWord(passWord);
    }

    /**
     * Returns whatever the local source currently holds, which may differ from what the server
     * last accepted, because login does not save anything here.
     */
    @Override
    public String getPassWord() {
        return mLocalDataSource.getPassWord();
    }

    /**
     * The login response is kept only if a caller passes it in here; login below returns the
     * server reply without storing it.
     */
    @Override
    public void saveLoginResponse(LoginResponse loginResponse) {
        mLocalDataSource.saveLoginResponse(loginResponse);
    }

    /**
     * Returns the locally held response and does not contact the server; use login or refreshToken
     * for a fresh one.
     */
    @Override
    public LoginResponse getLoginResponse() {
        return mLocalDataSource.getLoginResponse();
    }

    /**
     * The long is passed through untouched, so its unit and reference point are whatever the
     * callers and the local source agree on.
     */
    @Override
    public void saveTokenExpiresIn(long time) {
        mLocalDataSource.saveTokenExpiresIn(time);
    }

    @Override
    public long getTokenExpiresIn() {
        return mLocalDataSource.getTokenExpiresIn();
    }

    /**
     * Only delegates; which locally stored values are cleared is decided entirely by the local
     * source.
     */
    @Override
    public void clearMessage() {
        mLocalDataSource.clearMessage();
    }

    /**
     * saveUser and getUser work on the locally stored LoginUser, while getLoginUser below fetches
     * one from the server. Nothing here links them, so a fresh server user is kept only if a
     * caller passes it to saveUser.
     */
    @Override
    public void saveUser(LoginUser user) {
        mLocalDataSource.saveUser(user);
    }

    @Override
    public LoginUser getUser() {
        return mLocalDataSource.getUser();
    }

    /**
     * Read synchronously from the local source; saveCompanyCode below writes through the same
     * instance.
     */
    @Override
    public String getCompanyCode() {
        return mLocalDataSource.getCompanyCode();
    }

    @Override
    public void saveCompanyCode(String companyCode) {
        mLocalDataSource.saveCompanyCode(companyCode);
    }

    /**
     * The server reply is returned as an Observable and not saved. To keep it, callers must pass
     * the result to saveLoginResponse and, if needed, saveTokenExpiresIn and saveUser themselves.
     */
    @Override
    public Observable<WrapperResponseEntity<LoginResponse>> login(LoginRequest loginRequest) {
        return mRemoteDataSoucre.login(loginRequest);
    }

    /**
     * Fetches the current user from the server; compare getUser above, which reads the local copy.
     */
    @Override
    public Observable<WrapperResponseEntity<LoginUser>> getLoginUser() {
        return mRemoteDataSoucre.getLoginUser();
    }

    /**
     * Only calls the server. Locally stored credentials and the login response stay as they are,
     * so clearing them is left to the caller.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> logout() {
        return mRemoteDataSoucre.logout();
    }

    /**
     * Like login, the refreshed token is returned but not stored; callers update local state
     * through saveLoginResponse or saveTokenExpiresIn.
     */
    @Override
    public Observable<WrapperResponseEntity<RefreshTokenResponse>> refreshToken(RefreshTokenRequest request) {
        return mRemoteDataSoucre.refreshToken(request);
    }

    /**
     * The three strings go through in the same order as declared; because all three are String, a
     * swapped argument would still compile.
     */
    @Override
    public Observable<WrapperResponseEntity<AppVersionDTO>> version(final String type, final String version, String os) {
        return mRemoteDataSoucre.version(type, version, os);
    }

    /**
     * Status changes for several stores go in one request object instead of one call per store.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> updateStoreStatusByIds(UpdateStoreStatusListDTO updateStoreStatusListDTO) {
        return mRemoteDataSoucre.updateStoreStatusByIds(updateStoreStatusListDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreDTO>> getStoreById(String storeId) {
        return mRemoteDataSoucre.getStoreById(storeId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateStore(UpdateStoreDTO updateStoreDTO) {
        return mRemoteDataSoucre.updateStore(updateStoreDTO);
    }

    /**
     * Returns a list of per-status counts for one store, not a single total.
     */
    @Override
    public Observable<WrapperResponseEntity<List<StoreProductCountDTO>>> getStatusCount(String storeId) {
        return mRemoteDataSoucre.getStatusCount(storeId);
    }

    /**
     * Filters the menu by both store and business; both are plain strings passed unchanged.
     */
    @Override
    public Observable<WrapperResponseEntity<List<MenuProductDTO>>> getMenuProduct(String storeId, String business) {
        return mRemoteDataSoucre.getMenuProduct(storeId, business);
    }

    @Override
    public Observable<WrapperResponseEntity<List<ProductCategoryDTO>>> productCategoryQuery() {
        return mRemoteDataSoucre.productCategoryQuery();
    }

    /**
     * includeChild is a primitive, so it can never be null and is always sent, unlike the other
     * Boolean filters, which may be null.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProduct(Integer page, Integer pageSize, String status, String storeId, Boolean noBalanceable, Integer noBalanceCount, Boolean searchCount, String keyword, Boolean isBackCash, Boolean hot, boolean includeChild) {
        // Eleven arguments go through in declaration order. Several neighbouring parameters share
        // the type Boolean, so reordering them here or in the remote source would still compile
        // but send the wrong filters.
        return mRemoteDataSoucre.getStoreProduct(page, pageSize, status, storeId, noBalanceable, noBalanceCount, searchCount, keyword, isBackCash, hot, includeChild);
    }

    /**
     * The menu ID list is forwarded as the same reference, so the caller should not change it
     * until the request has been built.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultStoreProductDTO>> getStoreProductById(Integer page, Integer pageSize, String storeId, List<String> menuIds) {
        return mRemoteDataSoucre.getStoreProductById(page, pageSize, storeId, menuIds);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultReportUnsaleProductListDTO>> getUnsaleProduct(Integer page, Integer pageSize, String storeId, Boolean searchCount) {
        return mRemoteDataSoucre.getUnsaleProduct(page, pageSize, storeId, searchCount);
    }

    /**
     * Status is a list, so several order states can be filtered in one query. orgId is a Long
     * here, while the report methods below take their orgId as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultOrderListDTO>> queryOrderBillList(Integer page, Integer pageSize, List<String> status, String business, Long orgId, Boolean refundApply,
                                                                                        String orderCreateTimeStart,
                                                                                        String orderCreateTimeEnd, String orderId, String mobile) {
        // The time bounds are strings passed through as-is; their format is whatever the remote
        // source and the server expect, and this class does not check them.
        return mRemoteDataSoucre.queryOrderBillList(page, pageSize, status, business, orgId, refundApply, orderCreateTimeStart, orderCreateTimeEnd, orderId, mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO) {
        return mRemoteDataSoucre.updateStoreProduct(updateStoreProductDTO);
    }

    /**
     * offlineProduct and onlineProduct below take the same store and product pair, and differ only
     * in which remote method they call.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> offlineProduct(String storeId, String productId) {
        return mRemoteDataSoucre.offlineProduct(storeId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> onlineProduct(String storeId, String productId) {
        return mRemoteDataSoucre.onlineProduct(storeId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryOrderBillDetail(String orderId) {
        return mRemoteDataSoucre.queryOrderBillDetail(orderId);
    }

    /**
     * Meal orders use their own remote call but return the same OrderDetailsDTO type as
     * queryOrderBillDetail above.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> queryMealOrderBillDetail(String orderId) {
        return mRemoteDataSoucre.queryMealOrderBillDetail(orderId);
    }

    /**
     * A refund submission returns a list of strings, not a single value; what each entry holds is
     * set by the remote source.
     */
    @Override
    public Observable<WrapperResponseEntity<List<String>>> submitRefund(InsertRefundDTO insertRefundDTO) {
        return mRemoteDataSoucre.submitRefund(insertRefundDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<List<RefundDTO>>> getRefundByOrderId(String orderId) {
        return mRemoteDataSoucre.getRefundByOrderId(orderId);
    }

    /**
     * passRefund and rejectRefund below each take their own request type, so an approval and a
     * rejection cannot be sent with the same object.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> passRefund(PassRefundDTO passRefundDTO) {
        return mRemoteDataSoucre.passRefund(passRefundDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> rejectRefund(RejectRefundDTO rejectRefundDTO) {
        return mRemoteDataSoucre.rejectRefund(rejectRefundDTO);
    }

    /**
     * Both time bounds and orderField are free strings passed through unchanged; sorting and range
     * handling happen on the server side.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultProductListDTO>> queryProductList(Integer page, Integer pageSize, Boolean searchCount, String orderCreateTimeStart, String orderCreateTimeEnd, String orderField, String storeId, String productId) {
        return mRemoteDataSoucre.queryProductList(page, pageSize, searchCount, orderCreateTimeStart, orderCreateTimeEnd, orderField, storeId, productId);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreSalesDetailsDTO>> getStoreSaleRpt(String orgId) {
        return mRemoteDataSoucre.getStoreSaleRpt(orgId);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberFolwDTO>> getMemberFlowRpt(String orgId) {
        return mRemoteDataSoucre.getMemberFlowRpt(orgId);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultShareOrderReportDTO>> getShareOrderReport(Integer page, Integer pageSize, Boolean searchCount, String orgId) {
        return mRemoteDataSoucre.getShareOrderReport(page, pageSize, searchCount, orgId);
    }

    /**
     * This paged overload takes int page and pageSize, which cannot be null, unlike the Integer
     * paging of getStoreProduct. state is a list, so several activity states can be queried
     * together.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultGrabActivityDTO>> grabActivityQuery(int page, int pageSize, List<String> state, String storeId, String orderField, String orderDirection) {
        return mRemoteDataSoucre.grabActivityQuery(page, pageSize, state, storeId, orderField, orderDirection);
    }

    /**
     * The no-argument overload returns a plain list with no paging wrapper; Java picks between the
     * two overloads by argument count.
     */
    @Override
    public Observable<WrapperResponseEntity<List<GrabActivityDTO>>> grabActivityQuery() {
        return mRemoteDataSoucre.grabActivityQuery();
    }

    /**
     * Both IDs are Long objects and may be null; any null is passed to the remote source as-is.
     */
    @Override
    public Observable<WrapperResponseEntity<List<TeamBuyingDTO>>> getSpellGroupProduct(Long storeId, Long teambuyingId) {
        return mRemoteDataSoucre.getSpellGroupProduct(storeId, teambuyingId);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getCouponActivitiesByFilter(int page, int pageSize, String orgId) {
        return mRemoteDataSoucre.getCouponActivitiesByFilter(page, pageSize, orgId);
    }

    /**
     * Returns one AssignCouponResponseDTO per assignment result in a list, so a single call can
     * yield several outcomes.
     */
    @Override
    public Observable<WrapperResponseEntity<List<AssignCouponResponseDTO>>> donateCoupon(DonanteCouponDTO donanteCouponDTO) {
        return mRemoteDataSoucre.donateCoupon(donanteCouponDTO);
    }

    /**
     * Unlike getCouponActivitiesByFilter above, this takes no paging or organisation arguments,
     * yet returns the same paged result type.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultCouponActivityDTO>> getDlyCouponActivities() {
        return mRemoteDataSoucre.getDlyCouponActivities();
    }

    @Override
    public Observable<WrapperResponseEntity<CouponActivityDTO>> getCouponActivityDetail(String id) {
        return mRemoteDataSoucre.getCouponActivityDetail(id);
    }

    @Override
    public Observable<WrapperResponseEntity<BackCashAccountDetails>> queryBackCashAccountDetails() {
        return mRemoteDataSoucre.queryBackCashAccountDetails();
    }

    /**
     * Filters by type and mobile together with paging; both strings are forwarded unchanged and
     * may be null.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultBackCashDetailsDTO>> backCashDetailsQuery(int page, int pageSize, String type, String mobile) {
        return mRemoteDataSoucre.backCashDetailsQuery(page, pageSize, type, mobile);
    }

    /**
     * Creates a requisition and returns its own response type rather than the plain String most
     * write calls return.
     */
    @Override
    public Observable<WrapperResponseEntity<CreateBackCashRequisitionResponse>> backCashRequisitionCreate(InsertBackCashRequisitionDTO request) {
        return mRemoteDataSoucre.backCashRequisitionCreate(request);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultBackCashRequisitionDTO>> backCashOrderQuery(int page, int pageSize, String memberId) {
        return mRemoteDataSoucre.backCashOrderQuery(page, pageSize, memberId);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultPendingProductsDTO>> queryPendingProductList(int page, int pageSize, String storeId, String orderCreateTimeStart, String orderCreateTimeEnd) {
        return mRemoteDataSoucre.queryPendingProductList(page, pageSize, storeId, orderCreateTimeStart, orderCreateTimeEnd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> inputPackageMessage(InsertMemberParcelDTO insertMemberParcelDTO) {
        return mRemoteDataSoucre.inputPackageMessage(insertMemberParcelDTO);
    }

    /**
     * Mobile and name are both optional-looking string filters; whether null or empty means "no
     * filter" is decided by the remote source.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultMemberDTO>> queryMember(int page, int pageSize, String mobile, String name) {
        return mRemoteDataSoucre.queryMember(page, pageSize, mobile, name);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> modifyPassword(ModifyPasswordDTO request) {
        return mRemoteDataSoucre.modifyPassword(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> totalEveryShare(InsertShareDTO insertShareDTO) {
        return mRemoteDataSoucre.totalEveryShare(insertShareDTO);
    }

    /**
     * Returns a Set, so duplicate roles from the remote source collapse into one entry.
     */
    @Override
    public Observable<WrapperResponseEntity<Set<RoleDTO>>> getRoles(String userId) {
        return mRemoteDataSoucre.getRoles(userId);
    }

    /**
     * disabled is a Boolean object, so it can be null as well as true or false; it is forwarded
     * without a default.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultUserDTO>> queryUser(int page, int pageSize, String org, Boolean disabled) {
        return mRemoteDataSoucre.queryUser(page, pageSize, org, disabled);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> addNewClerk(CreateStoreClerkDTO createStoreClerkDTO) {
        return mRemoteDataSoucre.addNewClerk(createStoreClerkDTO);
    }

    /**
     * Unlike the other remote methods, this returns a Retrofit Call. Nothing runs until the caller
     * executes or enqueues it, and a Call can run only once, so retrying needs clone().
     */
    @Override
    public Call<WrapperResponseEntity<OssDTO>> uploadAttachment(MultipartBody.Part part) {
        return mRemoteDataSoucre.uploadAttachment(part);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> sendSms(SendSmsRequest sendSmsRequest) {
        return mRemoteDataSoucre.sendSms(sendSmsRequest);
    }

    /**
     * resetPassword, disableUser and enableUser below take a Long ID like this one, while getRoles
     * above takes the user ID as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<UserDTO>> getUserById(Long userId) {
        return mRemoteDataSoucre.getUserById(userId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> resetPassword(Long logicId) {
        return mRemoteDataSoucre.resetPassword(logicId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> disableUser(Long logicId) {
        return mRemoteDataSoucre.disableUser(logicId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> enableUser(Long logicId) {
        return mRemoteDataSoucre.enableUser(logicId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> bindMobile(BindStoreClerkMobileDTO bindRequest) {
        return mRemoteDataSoucre.bindMobile(bindRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateClerk(UpdateStoreClerkDTO updateStoreClerkDTO) {
        return mRemoteDataSoucre.updateClerk(updateStoreClerkDTO);
    }

    /**
     * This and the three methods after it return bare types, not WrapperResponseEntity, so callers
     * cannot use the wrapper handling the other responses get.
     */
    @Override
    public Observable<WXToken> getWXToken(String grant_type, final String appId, final String appSecret) {
        return mRemoteDataSoucre.getWXToken(grant_type, appId, appSecret);
    }

    /**
     * The response is an InputStream handed straight through, so reading and closing it is up to
     * the subscriber.
     */
    @Override
    public Observable<InputStream> getMiNiProjectCode(String token, MiNiProjectRequest requestBody) {
        return mRemoteDataSoucre.getMiNiProjectCode(token, requestBody);
    }

    /**
     * The authorization code and both app credentials are forwarded unchanged; getWXPersonInf
     * below takes the resulting access token.
     */
    @Override
    public Observable<WXAccessToken> getWXLoginToken(String grantType, String code, final String appId, final String appSecret) {
        return mRemoteDataSoucre.getWXLoginToken(grantType, code, appId, appSecret);
    }

    @Override
    public Observable<WXLoginBean> getWXPersonInf(String accessToken, final String appId) {
        return mRemoteDataSoucre.getWXPersonInf(accessToken, appId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<GrabActivityProductDTO>>> queryGrabActivityProduct(String id, String orgId) {
        return mRemoteDataSoucre.queryGrabActivityProduct(id, orgId);
    }

    /**
     * Completing tracking returns the updated order details, not a status string.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> completeOrderTracking(InsertOrderPushKuaiDiDTO insertOrderPushKuaiDiDTO) {
        return mRemoteDataSoucre.completeOrderTracking(insertOrderPushKuaiDiDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OrderTrackingDTO>>> getOrderTrackingNumAndCom(String id) {
        return mRemoteDataSoucre.getOrderTrackingNumAndCom(id);
    }

    /**
     * Save, query and clear for the offline cart are keyed by the member's mobile number, so all
     * three must be given the same mobile to act on one cart.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> offlineShoppingCarSave(OffLineShoppingCarDTO request) {
        return mRemoteDataSoucre.offlineShoppingCarSave(request);
    }

    @Override
    public Observable<WrapperResponseEntity<OffLineShoppingCarDTO>> offlineShoppingCarQuery(String mobile) {
        return mRemoteDataSoucre.offlineShoppingCarQuery(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> offlineShoppingCarClear(String mobile) {
        return mRemoteDataSoucre.offlineShoppingCarClear(mobile);
    }

    /**
     * getCouponById and couponUse below both take the coupon ID as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<CouponDTO>> getCouponById(String couponId) {
        return mRemoteDataSoucre.getCouponById(couponId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> couponUse(String couponId) {
        return mRemoteDataSoucre.couponUse(couponId);
    }

    @Override
    public Observable<WrapperResponseEntity<TrackingCompanyEnum>> getExpressCompanyByNum(String number) {
        return mRemoteDataSoucre.getExpressCompanyByNum(number);
    }

    /**
     * Paging uses int, so page and pageSize cannot be null, while orgId and status may be.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultMemberParcelDTO>> queryParcel(int page, int pageSize, String orgId, String status) {
        return mRemoteDataSoucre.queryParcel(page, pageSize, orgId, status);
    }

    @Override
    public Observable<WrapperResponseEntity<List<GiftCardActivityRDTO>>> queryGiftCardActivity() {
        return mRemoteDataSoucre.queryGiftCardActivity();
    }

    @Override
    public Observable<WrapperResponseEntity<List<GiftCardActivityGroupDTO>>> queryGiftCardActivityGroup() {
        return mRemoteDataSoucre.queryGiftCardActivityGroup();
    }

    /**
     * Returns a String from the scene creation; what it holds is set by the remote source.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> sceneCreate(CreateWxaSceneDTO request) {
        return mRemoteDataSoucre.sceneCreate(request);
    }

    @Override
    public Observable<WrapperResponseEntity<List<OptionsDTO>>> queryOptions() {
        return mRemoteDataSoucre.queryOptions();
    }

    @Override
    public Observable<WrapperResponseEntity<OrderPromotions>> calcPromotions(CalcOrderPromotionRequest request) {
        return mRemoteDataSoucre.calcPromotions(request);
    }

    /**
     * Creates the order and returns full order details; compare orderCreateCache below, which
     * takes the same InsertOrderDTO but returns only a String.
     */
    @Override
    public Observable<WrapperResponseEntity<OrderDetailsDTO>> createOrderBill(InsertOrderDTO createOrderBillRequest) {
        return mRemoteDataSoucre.createOrderBill(createOrderBillRequest);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getCashPaySign(UnifiedCashPaySignRequest request) {
        return mRemoteDataSoucre.getCashPaySign(request);
    }
    /**
     * barCode is the only filter besides paging; a null or empty code is passed through unchanged.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultProductDTO>> productQuery(int page, int pageSize, String barCode) {
        return mRemoteDataSoucre.productQuery(page, pageSize, barCode);
    }

    @Override
    public Observable<WrapperResponseEntity<List<UsableCouponDTO>>> calcUsableCoupons(CalcUsableCouponsDTO request) {
        return mRemoteDataSoucre.calcUsableCoupons(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getMemberScore(String mobile) {
        return mRemoteDataSoucre.getMemberScore(mobile);
    }

    /**
     * All three amounts are BigDecimal and go through without rounding or scaling here.
     */
    @Override
    public Observable<WrapperResponseEntity<ScoreRuleDTO>> getScoreDeutible(BigDecimal memberScore, BigDecimal orderScore, BigDecimal orderPrice) {
        return mRemoteDataSoucre.getScoreDeutible(memberScore, orderScore, orderPrice);
    }

    /**
     * status and enable may be null, with enable a Boolean object; both are forwarded as-is.
     */
    @Override
    public Observable<WrapperResponseEntity<PageResultAdvanceSellActivityDTO>> getAdvanceSell(int page, int pageSize, String status, Boolean enable) {
        return mRemoteDataSoucre.getAdvanceSell(page, pageSize, status, enable);
    }

    @Override
    public Observable<WrapperResponseEntity<PageResultUnifiedPayHistoryDTO>> queryPaymentHistory(int page,
                                                                                                 int pageSize,
                                                                                                 String orgId,
                                                                                                 List<String> type,
                                                                                                 List<String> entry,
                                                                                                 String orderCreateTimeStart,
                                                                                                 String orderCreateTimeEnd) {
        // The lists are passed as type then entry, matching this method's signature.
        // querySumHistory below declares them as entry then type, so the two must not be filled in
        // the same order by habit.
        return mRemoteDataSoucre.queryPaymentHistory(page, pageSize, orgId, type, entry, orderCreateTimeStart, orderCreateTimeEnd);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberDTO>> getByMbrCode(String memberCode) {
        return mRemoteDataSoucre.getByMbrCode(memberCode);
    }

    /**
     * Takes the same order object as createOrderBill but returns only a String; getOrderStatusById
     * below reads back status by order ID.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> orderCreateCache(InsertOrderDTO insertOrderDTO) {
        return mRemoteDataSoucre.orderCreateCache(insertOrderDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<QueryOrderStatusResponseDTO>> getOrderStatusById(String orderId) {
        return mRemoteDataSoucre.getOrderStatusById(orderId);
    }

    /**
     * Dates come first, then entry before type, which is the reverse of queryPaymentHistory's
     * type-then-entry order; the arguments go to the remote source in this declared order.
     */
    @Override
    public Observable<WrapperResponseEntity<UnifiedPaySumHistoryDTO>> querySumHistory(String startDate, String endDate, List<String> entry, List<String> type, String orgId) {
        return mRemoteDataSoucre.querySumHistory(startDate, endDate, entry, type, orgId);
    }

    /**
     * orderConfirm, merchantDelivery and getOrderGuide all key on the order ID as a String.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> orderConfirm(String orderId) {
        return mRemoteDataSoucre.orderConfirm(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> orderStock(OrderStockDTO orderStockDTO) {
        return mRemoteDataSoucre.orderStock(orderStockDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> merchantDistribution(MerchantDistributionDTO merchantDistributionDTO) {
        return mRemoteDataSoucre.merchantDistribution(merchantDistributionDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<MemberVipDTO>> gradeVipGet() {
        return mRemoteDataSoucre.gradeVipGet();
    }

    @Override
    public Observable<WrapperResponseEntity<StoreProductDTO>> getProductByWeightCode(String weightCode) {
        return mRemoteDataSoucre.getProductByWeightCode(weightCode);
    }

    /**
     * Unlike every other remote method here, the repository fills in two arguments itself, so
     * callers choose only the page and scene.
     */
    @Override
    public Observable<InputStream> getWXQrCode(String page, String scene) {
        // The token passed on is always null; callers have no way to supply one through this
        // method.
        String access_token = null;
        // Every QR code request goes out with the same width of 430; changing the size means
        // changing this line.
        int width = 430;
        return mRemoteDataSoucre.getWXQrCode(access_token, page, scene, width);
    }

    @Override
    public Observable<WrapperResponseEntity<WxaIsBindWinmoreResponse>> isBindWinmore(WxaIsBindWinmoreRequest request) {
        return mRemoteDataSoucre.isBindWinmore(request);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> merchantDelivery(String orderId) {
        return mRemoteDataSoucre.merchantDelivery(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> pushThirdAgain(Sync3rdOrderIdsDTO sync3rdOrderIdsDTO) {
        return mRemoteDataSoucre.pushThirdAgain(sync3rdOrderIdsDTO);
    }

    /**
     * assignOrder and claimGuide below both take an InsertOrderGuideDTO and differ only in the
     * remote call they reach.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> assignOrder(InsertOrderGuideDTO orderGuideDTO) {
        return mRemoteDataSoucre.assignOrder(orderGuideDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> claimGuide(InsertOrderGuideDTO guideDTO) {
        return mRemoteDataSoucre.claimGuide(guideDTO);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderGuideDTO>> getOrderGuide(String orderId) {
        return mRemoteDataSoucre.getOrderGuide(orderId);
    }

    /**
     * Returns a list, so one order can have several delivery entries.
     */
    @Override
    public Observable<WrapperResponseEntity<List<OrderDeliveryDTO>>> getOrderDelivery(String orderId) {
        return mRemoteDataSoucre.getOrderDelivery(orderId);
    }

    /**
     * Looks up one UI setting by key and returns it as a raw String, so parsing is left to the
     * caller.
     */
    @Override
    public Observable<WrapperResponseEntity<String>> uiConfigGetByKey(String key) {
        return mRemoteDataSoucre.uiConfigGetByKey(key);
    }

    /**
     * Takes no arguments and returns every merchant center entry as a list, without paging.
     */
    @Override
    public Observable<WrapperResponseEntity<List<MerchantCenterDTO>>> queryMerchantCenter() {
        return mRemoteDataSoucre.queryMerchantCenter();
    }

}
