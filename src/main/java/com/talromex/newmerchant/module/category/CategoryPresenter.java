/*
 * Loads the menu for the signed-in user's working store in two requests, first the retail menu and
 * then the catering menu, and merges them into one shared list that the view reads through
 * getMenuProductData. The catering request is only started from the retail request's callbacks, so
 * it runs whether the retail fetch succeeds or fails. The progress dialog opened in
 * queryMenuProduct is closed by the catering stage or by an early return when no store id is
 * found. Promotion prices are applied to each result before it is merged, and product lists are
 * sorted by stock once both stages have run. Cart queries go to the application-wide cart instead.
 */
package com.talromex.newmerchant.module.category;

import android.text.TextUtils;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.Business;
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

public class CategoryPresenter implements CategoryContract.Presenter {

    /**
     * Supplies both the current user (and so the store id) and the menu requests.
     */
    private DataRepository mDataRepository;
    private final CategoryContract.View mView;
    /**
     * Holds every in-flight request so unsubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * The same instance is handed out by getMenuProductData, so the view sees later updates in
     * place; retail menus come first and catering menus are appended after them.
     */
    private List<MenuProductDTO> menuProductDTOList = new ArrayList<>();

    @Inject
    CategoryPresenter(DataRepository dataRepository,
                      CategoryContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers this presenter with the view so the view can call back into it.
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {
    }



    @Override
    public void queryMenuProduct() {
        // On success this dialog stays open through the retail stage and is closed in
        // getMealMenuProduct.
        mView.showProgressDialog();
        String storeId = null;
        // A null user, a null working org or an id rejected by TextUtil.isValid all leave storeId
        // null.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        // With no store nothing is requested, and the view gets neither showContent nor showFail.
        if (TextUtils.isEmpty(storeId)) {
            mView.hideProgressDialog();
            return;
        }
        // Fetches on the io scheduler and delivers on the main thread, so the shared list and the
        // view are only touched on the main thread; the response is unwrapped by
        // ServerResponseFunc and failures are routed through HttpResponseFunc.
        Subscription subscription = mDataRepository.getMenuProduct(storeId, Business.RETAIL.toString())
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
                            // Clearing before adding makes a repeated query replace the old menu
                            // rather than double it; a null result leaves the previous contents in
                            // place.
                            menuProductDTOList.clear();
                            menuProductDTOList.addAll(menuProduct);
                        }
                        // The catering stage always follows, and it is what closes the dialog.
                        getMealMenuProduct();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        if (ex.code != 20) {//不是没有商品
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        // A failed retail fetch empties the list but still goes on to catering, so
                        // the screen can show catering menus alone.
                        menuProductDTOList.clear();
                        getMealMenuProduct();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<MenuProductDTO> getMenuProductData() {
        // Returns the live list, not a copy.
        return menuProductDTOList;
    }


    @Override
    public List<StoreProductDTO> getProductList() {
        // The cart is a static list on the application, and ProductAdapter edits that same list.
        return NewMerchantApplication.shoppingCarProductList;
    }

    @Override
    public void subTotal() {
        mView.showSubTotal(NewMerchantApplication.getInstance().getLocalShoppingCarTotal());
    }

    @Override
    public void subProductAllNum() {
        mView.showProductAllNum(NewMerchantApplication.getInstance().getLocalShoppingCarNum());
    }

    /**
     * Second stage, reached only from queryMenuProduct's callbacks; it repeats the same store
     * lookup.
     */
    private void getMealMenuProduct() {
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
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
                            // Appended without clearing, so the retail menus added in the first
                            // stage stay ahead of the catering ones.
                            menuProductDTOList.addAll(menuProduct);
                            // Sorts the products of every menu in the list, retail ones included.
                            for (MenuProductDTO menuProductDTO : menuProductDTOList) {
                                sortStoreProductDTO(menuProductDTO.getProducts());
                            }
                            // showContent is reached only for a non-null result, while the dialog
                            // is closed in either case.
                            mView.showContent();
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20) {//不是没有商品
                            mView.showErrorMessage(ex.message, R.string.empty);
                        }
                        // A catering failure reports failure even if the retail stage already
                        // filled the list.
                        mView.showFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void sortStoreProductDTO(List<StoreProductDTO> list) {
        Collections.sort(list, new Comparator<StoreProductDTO>() {
            @Override
            public int compare(StoreProductDTO arg1, StoreProductDTO arg2) {
                // Null balances are replaced with zero on the product objects themselves, so
                // sorting changes the DTOs.
                if (arg1.getBalance() == null) {
                    arg1.setBalance(new BigDecimal(0));
                }
                if (arg2.getBalance() == null) {
                    arg2.setBalance(new BigDecimal(0));
                }
                // Products with a positive balance keep their order and come first; the rest
                // follow, compared by balance descending.
                boolean positive1 = arg1.getBalance().intValue() > 0;
                boolean positive2 = arg2.getBalance().intValue() > 0;
                if (positive1 && positive2) {
                    return 0;
                }
                if (positive1 != positive2) {
                    return positive1 ? -1 : 1;
                }
                // Arguments are swapped to give descending order.
                return arg2.getBalance().compareTo(arg1.getBalance());
            }
        });

    }


    @Override
    public LoginUser getUser() {
        // Read fresh on every call; each store lookup calls it up to four times.
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes every request but leaves the composite usable for later queries.
        mSubscriptions.clear();
    }

    /**
     * Edits the DTOs in place: for sell price 10 and promotion price 8, originalPrice becomes 10
     * and sellPrice becomes 8, which is the price the product adapter shows.
     */
    private void addPromotionPrice(List<MenuProductDTO> menuProduct) {
        for (MenuProductDTO menuProductDTO : menuProduct) {
            List<StoreProductDTO> products = menuProductDTO.getProducts();
            for (StoreProductDTO storeProductDTO : products) {
                if (storeProductDTO.getPromotionPrice() != null) {
                    storeProductDTO.setOriginalPrice(storeProductDTO.getSellPrice());
                    storeProductDTO.setSellPrice(storeProductDTO.getPromotionPrice());
                }
            }
        }
    }

}
