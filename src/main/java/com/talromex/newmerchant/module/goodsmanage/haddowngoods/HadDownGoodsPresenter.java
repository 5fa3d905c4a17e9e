/*
 * Loads the store's taken-down products page by page, sends item edits and put-back-on-sale
 * requests to the DataRepository, and reports results to the view. Each request runs on the io
 * scheduler and delivers on the main thread, and its Subscription goes into mSubscriptions, which
 * queryProduct clears before each new query. Edits and put-back requests show the progress dialog
 * and, on success, call queryProduct to reload page 1; that reload's result hides the dialog. page
 * holds the last page requested and is shared by refresh, load-more and the error path.
 */
package com.talromex.newmerchant.module.goodsmanage.haddowngoods;

import android.text.TextUtils;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultStoreProductDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.model.swagger.UpdateStoreProductDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 已下架界面的分页查询
 */

public class HadDownGoodsPresenter implements HadDownGoodsContract.Presenter {
    private final HadDownGoodsContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private List<StoreProductDTO> storeProductDTOList;
    /**
     * The page last requested, starting at 1; refresh resets it, and load-more advances it before
     * the request is sent.
     */
    private int page;
    private int pageSize;

    HadDownGoodsPresenter(DataRepository dataRepository, HadDownGoodsContract.View view) {
        this.storeProductDTOList = new ArrayList<>();
        page = 1;
        pageSize = 15;
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers with the view here, so callers need not keep the new instance.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
        // composite open for new ones.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInData() {

    }

    @Override
    public void queryProduct(boolean isLoadMore, boolean isFirst,  String keywordLikes) {
        // Example: after pages 1 and 2 have loaded, a load-more asks for page 3, while any refresh
        // asks for page 1.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        // Cancels any pending request so that an older page cannot arrive after this one.
        unsubscribe();
        String orgId = null;
        LoginUser loginUser= getUser();
        if (loginUser!=null&&loginUser.getWorkingOrg()!=null&&TextUtil.isValid(loginUser.getWorkingOrg().getId())){
            orgId=loginUser.getWorkingOrg().getId();
        }
        // Without a working org id no request is made and the view gets no callback.
        if (!TextUtils.isEmpty(orgId)) {
            if (isFirst) {
                mView.showProgressDialog();
            }
            String likes = keywordLikes;
            // An empty keyword is sent as null.
            if (StringUtils.isEmpty(keywordLikes)) {
                likes = null;
            }
            String orderBy = "OFF";
            Subscription getProductListSubscription = mDataRepository.getStoreProduct(new Integer(page), new Integer(pageSize), orderBy, orgId, null, null, new Boolean(true),likes,null,null,true)
                    .map(new ServerResponseFunc<PageResultStoreProductDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultStoreProductDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultStoreProductDTO>() {
                        @Override
                        public void onNext(PageResultStoreProductDTO pageResultStoreProductDTO) {
                            super.onNext(pageResultStoreProductDTO);
                            // A response without records gives the view no list, but the dialog
                            // below is still hidden.
                            if (pageResultStoreProductDTO != null && pageResultStoreProductDTO.getRecords() != null) {
                                if (isLoadMore) {
                                    // Example: page 2 of 3 leaves load-more open, while page 3 of
                                    // 3 reports the end.
                                    if (pageResultStoreProductDTO.getPage() < pageResultStoreProductDTO.getPageCount()) {
                                        mView.loadMoreComplete(false, pageResultStoreProductDTO.getRecords());
                                    } else {
                                        mView.loadMoreComplete(true, pageResultStoreProductDTO.getRecords());
                                    }

                                } else {
                                    mView.reflashComplete(pageResultStoreProductDTO.getRecords());
                                }

                            }
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // An empty list still ends the refresh or load-more state in the view.
                            List<StoreProductDTO> list = new ArrayList<StoreProductDTO>();
                            if (isLoadMore) {
                                // Steps page back so the next load-more asks for the same page
                                // again: a failed page 3 leaves page at 2.
                                page--;
                                mView.loadMoreComplete(false, list);
                            } else {
                                mView.reflashComplete(list);
                            }
                            mView.hideProgressDialog();
                            mView.showErrorMessage(ex.message);
                        }
                    });
            mSubscriptions.add(getProductListSubscription);
        }

    }

    @Override
    public List<StoreProductDTO> getStoreProductData() {
        return storeProductDTOList;
    }
    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }
    @Override
    public void updateStoreProduct(UpdateStoreProductDTO updateStoreProductDTO, final String keywordLikes) {
        mView.showProgressDialog();
        Subscription updateStoreProductSubscription = mDataRepository.updateStoreProduct(updateStoreProductDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        // Reloads page 1 with the same keyword and no second progress dialog,
                        // since the one shown above is still up; the reload's result hides it.
                        queryProduct(false, false,keywordLikes);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        // Errors with code 20 close the dialog without showing a message.
                        if (ex.code != 20) {
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(updateStoreProductSubscription);
    }

    @Override
    public void upGood(String id, String productId, final  String keywordLikes) {
        mView.showProgressDialog();
        Subscription upGoodSubscription = mDataRepository.onlineProduct(id, productId)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        // Same follow-up as an edit: reload page 1 with the given keyword, and let
                        // that result hide the dialog.
                        queryProduct(false, false,keywordLikes);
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
        mSubscriptions.add(upGoodSubscription);
    }
}
