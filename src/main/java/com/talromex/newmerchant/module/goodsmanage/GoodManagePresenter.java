/*
 * Loads the current store's retail menu products and keeps two lists: the full set with
 * distribution products removed, and a keyword-filtered view that getMenuProductData hands to the
 * view. queryMenuProduct fetches on an IO thread, then on the main thread strips distribution
 * items, replaces the full list and re-filters it with the given keyword. updateStoreProduct and
 * downGood send their change and, on success, call queryMenuProduct(false, keyWords), so the shown
 * list is rebuilt from the server with the same search. Every request is added to one
 * CompositeSubscription, and unsubscribe cancels whatever is still running.
 */
package com.talromex.newmerchant.module.goodsmanage;

import android.text.TextUtils;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.Business;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MenuProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GoodManagePresenter implements GoodManageContract.Presenter {
    private final GoodManageContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    /**
     * Full product list after distribution items are removed; it is replaced on each successful
     * load and is the source screenProduct filters from.
     */
    private List<MenuProductDTO> menuAllProductDTOList = new ArrayList<MenuProductDTO>();
    /**
     * The list given to the view; it is only ever cleared and refilled, never reassigned, so a
     * view holding this reference sees each new result.
     */
    private List<MenuProductDTO> menuProductDTOList = new ArrayList<MenuProductDTO>();

    /**
     * Registers itself with the view, so the view must be ready to accept setPresenter when the
     * presenter is built.
     */
    GoodManagePresenter(DataRepository dataRepository, GoodManageContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear cancels all in-flight requests but leaves the composite usable, so later calls can
        // still add new subscriptions.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInData() {

    }

    @Override
    public void queryMenuProduct(boolean isFirst, final String keyWords) {
        // The store id stays null unless there is a user with a working org whose id is valid;
        // without it the method returns and no dialog or callback happens.
        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            storeId = getUser().getWorkingOrg().getId();
        }
        if (!TextUtils.isEmpty(storeId)) {
            // Reloads started after an update or offline pass false because their own dialog is
            // already showing; onNext and onError hide it.
            if (isFirst) {
                mView.showProgressDialog();
            }
            Subscription subscription = mDataRepository.getMenuProduct(storeId, Business.RETAIL.toString())
                    .map(new ServerResponseFunc<List<MenuProductDTO>>())
                    .onErrorResumeNext(new HttpResponseFunc<List<MenuProductDTO>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<List<MenuProductDTO>>() {
                        @Override
                        public void onNext(List<MenuProductDTO> menuProduct) {
                            super.onNext(menuProduct);
                            // A null result leaves both lists and the shown content unchanged, but
                            // the dialog is still hidden.
                            if (menuProduct != null) {
                                // Distribution items are removed from the received lists in place
                                // before they are copied into the full list.
                                clearDistribution(menuProduct);
                                menuAllProductDTOList.clear();
                                menuAllProductDTOList.addAll(menuProduct);
                                // Re-applies the caller's keyword, so a reload after an edit keeps
                                // the current search results.
                                screenProduct(keyWords);
                                mView.showGoodContent();
                            }
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // Code 20 only suppresses the message; showFail is still called for
                            // it.
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                            mView.showFail();
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Filters by substring on name or bar code. With keyword "69", a menu holding bar codes "6901"
     * and "4800" yields a copy of that menu with only the first product, and a menu with no match
     * is left out. An empty keyword adds the same menu objects, not copies.
     */
    private void screenProduct(String keyWords) {
        menuProductDTOList.clear();
        if (menuAllProductDTOList.size() > 0) {
            if (StringUtils.isNotEmpty(keyWords)) {
                for (MenuProductDTO menuProductDTO : menuAllProductDTOList) {
                    // A new menu with the same category id and name but a fresh product list, so
                    // filtering never changes the menus held in the full list.
                    MenuProductDTO screenMenuProduct = new MenuProductDTO(menuProductDTO.getCategoryId(),menuProductDTO.getMenuName(),new ArrayList<StoreProductDTO>());
                    // A menu whose product list is null is skipped, as clearDistribution
                    // tolerates null too.
                    if (menuProductDTO.getProducts() == null)
                        continue;
                    for (StoreProductDTO storeProduct : menuProductDTO.getProducts()) {
                        // The match is case-sensitive, and a null name or bar code never matches.
                        if ((storeProduct.getName() != null && storeProduct.getName().contains(keyWords)) || (storeProduct.getBarCode() != null && storeProduct.getBarCode().contains(keyWords))) {
                            screenMenuProduct.getProducts().add(storeProduct);
                        }
                    }
                    if (screenMenuProduct.getProducts().size() > 0)
                        menuProductDTOList.add(screenMenuProduct);
                }
            } else {
                menuProductDTOList.addAll(menuAllProductDTOList);
            }
        }
    }

    /**
     * 清除掉分销的商品
     * @param menuProduct
     */
    private void clearDistribution(List<MenuProductDTO> menuProduct) {
        // Iterator.remove deletes during iteration; removing through the list inside a for-each
        // would throw ConcurrentModificationException. The product lists must therefore be
        // modifiable.
        for (MenuProductDTO menuProductDTO : menuProduct) {
            List<StoreProductDTO> storeProductDTOs = menuProductDTO.getProducts();
            if (storeProductDTOs != null) {
                for (Iterator<StoreProductDTO> iterator = storeProductDTOs.iterator(); iterator.hasNext(); ) {
                    StoreProductDTO storeProductDTO = iterator.next();
                    // Products with a null business are kept; only those equal to DISTRIBUTION are
                    // removed.
                    if (storeProductDTO.getBusiness() != null && storeProductDTO.getBusiness().equals(Business.DISTRIBUTION))
                        iterator.remove();
                }
            }
        }
    }

    @Override
    public List<MenuProductDTO> getMenuProductData() {
        return menuProductDTOList;
    }

    @Override
    public void updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO, final String keyWords) {
        // The dialog stays open through the reload that follows a success and is hidden by
        // queryMenuProduct's callbacks.
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.updateStoreProduct(updateStoreProductDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        queryMenuProduct(false, keyWords);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure there is no reload and no showFail, so the current list stays
                        // on screen.
                        mView.hideProgressDialog();
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void downGood(String storeId, String productId,final String keyWords) {
        mView.showProgressDialog();
        Subscription subscription = mDataRepository.offlineProduct(storeId, productId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        queryMenuProduct(false, keyWords);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public LoginUser getUser() {
        // Asks the repository on every call; queryMenuProduct calls this several times in a row.
        return mDataRepository.getUser();
    }
}
