/*
 * Loads the current store's retail and catering menu products in two chained requests into one
 * shared list that the view reads back, and builds a mini-program scene string for sharing a
 * product. queryMenuProduct starts the chain. Both its success and its error callback start the
 * catering request, which appends to the list, sorts each menu's products by balance, and then
 * shows content or failure and hides the progress dialog. Before either list is kept,
 * addPromotionPrice moves any promotion price into the sell price. Every request is added to one
 * CompositeSubscription, so the unsubscribe call inside sceneCreate cancels a menu load still in
 * flight.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome2;

import android.text.TextUtils;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.Business;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareInComePresenter2 implements ShareInComeContract2.Presenter {
    private DataRepository mDataRepository;

    private final ShareInComeContract2.View mView;

    private CompositeSubscription mSubscriptions;

    /**
     * Shared result list: a retail success or error clears it, and a catering success appends to
     * it. getMenuProductData hands out this same instance, so the view sees later changes to it.
     */
    private List<MenuProductDTO> menuProductDTOList = new ArrayList<>();

    @Inject
    ShareInComePresenter2(DataRepository dataRepository, ShareInComeContract2.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // The view receives its presenter reference during construction, before any query can run.
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void queryMenuProduct() {
        mView.showProgressDialog();
        // The store id comes from the logged-in user's working org. Without one, the dialog is
        // hidden and no request is made, so neither showContent nor showFail is called.
        String storeId = null;
        if(getUser()!=null&&getUser().getWorkingOrg() != null&& TextUtil.isValid(getUser().getWorkingOrg().getId())){
            storeId =getUser().getWorkingOrg().getId();
        }
        if (TextUtils.isEmpty(storeId)) {
            mView.hideProgressDialog();
            return;
        }
        Subscription subscription = mDataRepository.getMenuProduct(storeId, Business.RETAIL.toString())
                .map(new ServerResponseFunc<List<MenuProductDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MenuProductDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MenuProductDTO>>() {
                    @Override
                    public void onNext(List<MenuProductDTO> menuProduct) {
                        // The retail list replaces earlier contents, because clear runs before
                        // addAll, so repeated queries do not pile up entries. A null list leaves
                        // the previous contents untouched.
                        super.onNext(menuProduct);
                        if (menuProduct != null) {
                            addPromotionPrice(menuProduct);
                            menuProductDTOList.clear();
                            menuProductDTOList.addAll(menuProduct);
                        }
                        // The catering request follows in every case, so the progress dialog stays
                        // open until it finishes.
                        getMealMenuProduct();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        // Error code 20 is silent; any other code shows the server message.
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        // On a retail failure the list is emptied, so only catering products will
                        // be shown.
                        menuProductDTOList.clear();
                        getMealMenuProduct();
                    }
                });
        mSubscriptions.add(subscription);

    }

    /**
     * 已加载的菜单数据
     */
    @Override
    public List<MenuProductDTO> getMenuProductData() {
        return menuProductDTOList;
    }

    @Override
    public void sceneCreate(String imageUrl, String productId) {
        mView.showProgressDialog();
        // 小程序二维码生成规则
        //jumpPage+scene
        //Page路径 参数  场景值
        final String userId = getUser().getId();
        // With productId "p1" and user id "u9", the scene is
        // "productId=p1&type=normal&shareId=u9".
        String scene = String.format("productId=%1$s&type=%2$s&shareId=%3$s", productId,"normal",userId);
        // Clearing all subscriptions here also cancels a menu request that is still pending,
        // before the new request is added.
        unsubscribe();
        Subscription subscription = mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene)
        ).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // A server result "abc" becomes "gmparam:abc". It is handed to the view
                        // together with the fixed page path and the given image URL.
                        final String serviceScene = String.format("gmparam:%1$s", result);
                        mView.sceneCreateSuccess(imageUrl,"pages/mallModule/goods/goodsDetail/goodsDetail",serviceScene);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message, R.string.empty);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void getMealMenuProduct() {
        String storeId = null;
        if(getUser() != null &&getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())){
            storeId = getUser().getWorkingOrg().getId();
        }
        if (TextUtils.isEmpty(storeId)) {
            mView.hideProgressDialog();
            return;
        }
        Subscription subscription = mDataRepository.getMenuProduct(storeId, Business.CATERING.toString())
                .map(new ServerResponseFunc<List<MenuProductDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<MenuProductDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<MenuProductDTO>>() {
                    @Override
                    public void onNext(List<MenuProductDTO> menuProduct) {
                        super.onNext(menuProduct);
                        if (menuProduct != null) {
                            addPromotionPrice(menuProduct);
                            // Catering menus are appended after the retail ones. The loop then
                            // sorts the products of every menu, including the retail menus again.
                            menuProductDTOList.addAll(menuProduct);
                            for (MenuProductDTO menuProductDTO : menuProductDTOList) {

                                sortStoreProductDTO(menuProductDTO.getProducts());
                            }
                            mView.showContent();
                        }
                        // The dialog is hidden even when the list is null, but showContent runs
                        // only for a non-null list.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);

                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        // After a catering failure, the list still holds any retail menus loaded
                        // before.
                        mView.showFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Sorts in place with Collections.sort, which is stable, so products the comparator treats as
     * equal keep their order. Balances 3, null, -1, 5, 0 end up as 3, 5, then 0 (the former null),
     * 0, -1. Null balances are written back as zero into the DTOs themselves.
     */
    private void sortStoreProductDTO(List<StoreProductDTO> list) {
        Collections.sort(list, new Comparator<StoreProductDTO>() {
            @Override
            public int compare(StoreProductDTO arg1, StoreProductDTO arg2) {
                if (arg1.getBalance() == null) {
                    arg1.setBalance(new BigDecimal(0));
                }
                if (arg2.getBalance() == null) {
                    arg2.setBalance(new BigDecimal(0));
                }

                // Products with a balance above zero come first and keep their order; those at
                // zero or below follow, highest balance first.
                boolean inStock1 = arg1.getBalance().intValue() > 0;
                // intValue truncates the fraction, so a balance of 0.5 counts as not in stock and
                // sorts among the zero-or-below group.
                boolean inStock2 = arg2.getBalance().intValue() > 0;
                if (inStock1 != inStock2)
                    return inStock1 ? -1 : 1;
                if (!inStock1)
                    return arg2.getBalance().compareTo(arg1.getBalance());
                else
                    return 0;
            }
        });
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every held request but leaves the composite usable, so later requests
        // can still be added to it.
        mSubscriptions.clear();
    }

    /**
     * 加上特价的属性
     */
    private void addPromotionPrice(List<MenuProductDTO> menuProduct) {
        // Mutates the DTOs in place. With sell price 20 and promotion price 15, the original price
        // becomes 20 and the sell price 15. Running this again on the same objects would copy 15
        // into the original price, so it is applied once per fetched list.
        for (MenuProductDTO menuProductDTO : menuProduct) {
            // Each menu's products list must be non-null, or the inner loop throws.
            List<StoreProductDTO> products = menuProductDTO.getProducts();
            for (StoreProductDTO storeProductDTO : products) {
                if (storeProductDTO.getPromotionPrice() != null) {
                    storeProductDTO.setOriginalPrice(storeProductDTO.getSellPrice()); //原价
                    storeProductDTO.setSellPrice(storeProductDTO.getPromotionPrice());//售价
                }
            }
        }
    }

}
