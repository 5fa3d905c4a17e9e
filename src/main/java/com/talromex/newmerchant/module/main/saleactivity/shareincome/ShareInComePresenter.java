/*
 * Loads a store's product categories, fills them with menu products for a share-income screen, and
 * asks the server for a share scene code for one product. queryCategory starts a chain that runs
 * on the main thread: categories first, then retail menu products in getMenuProduct, then catering
 * ones in getMealMenuProduct. After that, setProductToCategory attaches products to categories,
 * prunes empty ones and sorts each product list. The category list and the menu product list are
 * fields shared across these steps, and the view reads the category list live through
 * getCategoryData. Every request is added to one CompositeSubscription, which queryCategory and
 * sceneCreate clear before they start, so a new call cancels a pending one.
 */
package com.talromex.newmerchant.module.main.saleactivity.shareincome;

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
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareInComePresenter implements ShareInComeContract.Presenter{

    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private final ShareInComeContract.View mView;
    /**
     * Filled by queryCategory and pruned in place by setProductToCategory; getCategoryData hands
     * out this same list, not a copy.
     */
    private List<ProductCategoryDTO> productCategoryDTOs = new ArrayList<>();
    /**
     * Holds retail results followed by catering results, gathered across the two menu requests
     * before they are matched to categories.
     */
    private List<MenuProductDTO> menuProductDTOList = new ArrayList<>();
    private ArrayList<StoreProductDTO> storeProductDTOs = new ArrayList<>();
    /**
     * Built by ShareInComePresenter_Factory; it registers itself with the view, so the view holds
     * its presenter as soon as construction ends.
     */
    @Inject
     ShareInComePresenter(DataRepository dataRepository, ShareInComeContract.View view){
        mDataRepository=dataRepository;
        mView=view;
        mSubscriptions=new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void queryCategory() {
        mView.showProgressDialog();
        // Cancels any request still running, including a half-finished load or a scene request,
        // before the chain starts again.
        unsubscribe();
        Subscription subscription = mDataRepository.productCategoryQuery()
                .map(new ServerResponseFunc<List<ProductCategoryDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<ProductCategoryDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<ProductCategoryDTO>>() {
                    @Override
                    public void onNext(List<ProductCategoryDTO> categoryData) {
                        super.onNext(categoryData);
                        // A null or empty category list ends the chain here and closes the
                        // progress dialog; otherwise the dialog stays open until the catering step
                        // finishes.
                        if (categoryData != null) {
                            getCategoryData().clear();
                            getCategoryData().addAll(categoryData);
                            if (getCategoryData().size() > 0) {
                               getMenuProduct();
                            } else {
                                mView.showNoContent();
                                mView.hideProgressDialog();
                            }
                        } else {
                            mView.showNoContent();
                            mView.hideProgressDialog();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // Errors with code 20 skip the message but still close the dialog and show
                        // the failure state; the other handlers treat code 20 the same way.
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        mView.hideProgressDialog();
                        mView.showFail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getMenuProduct() {
        // The store id comes from the user's working organization; with no valid id the chain
        // stops and only the dialog is closed, so the view's content state stays as it was.
        String storeId = null;
        if (getUser() != null) {
            if (getUser().getWorkingOrg() != null) {
                if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                    storeId = getUser().getWorkingOrg().getId();
                }
            }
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
                        super.onNext(menuProduct);
                        if (menuProduct != null) {
                            addPromotionPrice(menuProduct);
                            // The list is reset here so the catering step can append to it; a null
                            // result skips the reset and keeps earlier entries.
                            menuProductDTOList.clear();
                            menuProductDTOList.addAll(menuProduct);
                        }
                        getMealMenuProduct();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        ex.printStackTrace();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        // A failed retail request still goes on to the catering request, so
                        // catering products alone can still be shown.
                        menuProductDTOList.clear();
                        getMealMenuProduct();
                    }
                });
        mSubscriptions.add(subscription);
    }

    //获取套餐及菜品
    private void getMealMenuProduct() {
        String storeId = null;
        if (getUser() != null) {
            if (getUser().getWorkingOrg() != null) {
                if (TextUtil.isValid(getUser().getWorkingOrg().getId())) {
                    storeId = getUser().getWorkingOrg().getId();
                }
            }
        }
        if (TextUtils.isEmpty(storeId)) {
            mView.hideProgressDialog();
            return;
        }
        Subscription subscription = mDataRepository.getMenuProduct(storeId,Business.CATERING.toString())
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
                            // Appended, not replaced, so retail and catering entries for the same
                            // category can both be in the list; setProductToCategory takes the
                            // first one that has products.
                            menuProductDTOList.addAll(menuProduct);
                            setProductToCategory();
                            if(getCategoryData().size()==0){
                                mView.showNoContent();
                            }else {
                                mView.showContent(0);
                            }
                        }
                        // A null catering result closes the dialog without showing either content
                        // or the empty state.
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if (ex.code != 20)
                            mView.showErrorMessage(ex.message, R.string.empty);
                        mView.showFail();
                    }
                });
        mSubscriptions.add(subscription);
    }



    /**
     * Gives each category the products of the first menu entry that has the same category id and a
     * non-empty product list, then sorts them. Child categories left without products are removed,
     * and a top-level category is removed when it has neither products nor remaining children.
     * Example: parent A with children B (two products) and C (none) keeps only B, while a
     * childless category D with no matching entry is dropped. Removal goes through the iterators
     * so the lists can change while they are walked.
     */
    private void setProductToCategory() {
        for (Iterator<ProductCategoryDTO> iterator = getCategoryData().iterator(); iterator.hasNext(); ) {
            ProductCategoryDTO productCategoryDTO = iterator.next();
            if(productCategoryDTO.getChildren() == null || productCategoryDTO.getChildren().size() == 0){//没有二级目录
                for(MenuProductDTO menuProductDTO : menuProductDTOList){
                    if(productCategoryDTO.getId().equals(menuProductDTO.getCategoryId())){
                        if(menuProductDTO.getProducts() != null && menuProductDTO.getProducts().size() > 0){
                            productCategoryDTO.setProducts(menuProductDTO.getProducts());
                            break;
                        }
                    }
                }
                if(productCategoryDTO.getProducts() != null && productCategoryDTO.getProducts().size() > 0){//一级目录的商品不为空，排序
                    sortStoreProductDTO(productCategoryDTO.getProducts());
                }
            }else {//二级目录不为空
                for (Iterator<ProductCategoryDTO> iterator1 = productCategoryDTO.getChildren().iterator(); iterator1.hasNext(); ) {
                    ProductCategoryDTO  productCategoryDTO1 = iterator1.next();
                    for(MenuProductDTO menuProductDTO : menuProductDTOList){
                        if(productCategoryDTO1.getId().equals(menuProductDTO.getCategoryId())){
                            if(menuProductDTO.getProducts() != null && menuProductDTO.getProducts().size() > 0){
                                productCategoryDTO1.setProducts(menuProductDTO.getProducts());
                                break;
                            }
                        }
                    }
                    if(productCategoryDTO1.getProducts() != null && productCategoryDTO1.getProducts().size() !=0){
                        sortStoreProductDTO(productCategoryDTO1.getProducts());
                    }else {
                        iterator1.remove();
                    }
                }
            }
            // Checked after the children pass, so a parent whose children were all removed is
            // dropped too.
            if((productCategoryDTO.getProducts() == null || productCategoryDTO.getProducts().size() == 0) && (productCategoryDTO.getChildren() == null || productCategoryDTO.getChildren().size() == 0)){
                iterator.remove();
            }
        }
    }


    /**
     * Sorts in place. Products whose balance has an int value above zero come first, in their
     * existing order, because Collections.sort is stable and the comparator returns 0 between
     * them. The rest follow in descending balance. Null balances are set to zero on the products
     * themselves. Example: balances 0, 5, -2, 3 become 5, 3, 0, -2. A balance of 0.5 counts as not
     * positive because intValue truncates it to 0, yet it still sorts ahead of 0.
     */
    private void sortStoreProductDTO(List<StoreProductDTO> products) {
        Collections.sort(products, new Comparator<StoreProductDTO>() {
            @Override
            public int compare(StoreProductDTO o1, StoreProductDTO o2) {
                if(o1.getBalance() == null){
                    o1.setBalance(new BigDecimal(0));
                }
                if(o2.getBalance() == null){
                    o2.setBalance(new BigDecimal(0));
                }
                boolean positive1 = o1.getBalance().intValue() > 0;
                boolean positive2 = o2.getBalance().intValue() > 0;
                if(positive1 != positive2){
                    return positive1 ? -1 : 1;
                }
                if(!positive2){
                    return o2.getBalance().compareTo(o1.getBalance());
                }else {
                    return 0;
                }
            }
        });
    }

    @Override
    public List<ProductCategoryDTO> getCategoryData() {
        return productCategoryDTOs;
    }

    @Override
    public ArrayList<StoreProductDTO> getGoodData() {
        return storeProductDTOs;
    }

    /**
     * Builds a scene string from the product id, the fixed type normal and the current user's id,
     * then sends it to the server. On success the view gets the image URL, a fixed page path and
     * the returned value prefixed with gmparam:. The progress dialog is closed here only on error.
     */
    @Override
    public void sceneCreate(String imageUrl, String productId) {
        mView.showProgressDialog();
        String userId=getUser().getId();
        //调起微信分享场景码
        String scene = String.format("productId=%1$s&type=%2$s&shareId=%3$s", productId, "normal", userId);
        unsubscribe();
        Subscription subscription=mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        String serviceScene = String.format("gmparam:%1$s", s);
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
    @Override
    public LoginUser getUser() {
        // Read from the repository on every call rather than kept in this presenter.
        return mDataRepository.getUser();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe on the composite, leaves it usable so that later requests can
        // still be added.
        mSubscriptions.clear();
    }


    //给活动商品加上折后价
    private void addPromotionPrice(List<MenuProductDTO>  menuProduct){
        // Changes products in place: when a promotion price exists, the sell price moves to the
        // original price and the promotion price becomes the sell price, so sell 10 with promotion
        // 8 ends as original 10, sell 8. It runs before the results are copied into
        // menuProductDTOList.
        for(MenuProductDTO menuProductDTO : menuProduct){
            List<StoreProductDTO> products = menuProductDTO.getProducts();
            if(products == null){
                continue;
            }
            for(StoreProductDTO  storeProductDTO : products){
                if(storeProductDTO.getPromotionPrice() != null){
                    storeProductDTO.setOriginalPrice(storeProductDTO.getSellPrice());
                    storeProductDTO.setSellPrice(storeProductDTO.getPromotionPrice());
                }
            }
        }
    }

}
