/*
 * Loads pages of advance-sale activities and creates share scenes for the fragment, running each
 * request on the io scheduler and reporting back on the main thread. The presenter binds itself to
 * the view in its constructor through setPresenter. It tracks the current page number across
 * refresh and load-more calls. Both request methods share one CompositeSubscription and clear it
 * before starting, so starting either one cancels a pending request of either kind.
 */
package com.talromex.newmerchant.module.main.saleactivity.advancesell;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.AdvanceSellActivityDTO;
import com.talromex.newmerchant.model.swagger.CreateWxaSceneDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultAdvanceSellActivityDTO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AdvanceSellPresenter implements AdvanceSellContract.Presenter {

    private DataRepository mDataRepository;
    private final AdvanceSellContract.View mView;
    private CompositeSubscription mSubscriptions;
    private List<AdvanceSellActivityDTO> advanceSellActivityList = new ArrayList<>();
    /**
     * The last requested page number, counted from 1.
     */
    private int page = 1;
    /**
     * Also serves as the last-page test: a page with fewer records than this ends load-more.
     */
    private int pageSize = 15;
    @Inject
    AdvanceSellPresenter(DataRepository dataRepository, AdvanceSellContract.View view){
        this.mDataRepository = dataRepository;
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear unsubscribes the held subscriptions but keeps the composite usable for later
        // additions.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public void queryAdvanceSellList(final boolean loadMore) {
        // Load-more advances the page; any refresh restarts from page 1. A failed load-more steps
        // the page number back so the same page is requested again.
        if(loadMore){
            page++;
        }else{
            page = 1;
        }
        // Cancels any request still in flight, so a stale response cannot arrive after this one.
        unsubscribe();
        mView.showProgressDialog();
        // Requests the page with status STARTED. Because of observeOn, the callbacks below run on
        // the main thread.
        Subscription subscription = mDataRepository
                .getAdvanceSell(page, pageSize, "STARTED", true)
                .map(new ServerResponseFunc<PageResultAdvanceSellActivityDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultAdvanceSellActivityDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultAdvanceSellActivityDTO>() {
                    @Override
                    public void onNext(PageResultAdvanceSellActivityDTO result) {
                        super.onNext(result);
                        mView.hideProgressDialog();
                        // A null result or null records only hides the dialog, leaving the list
                        // and the refresh indicator as they were.
                        if(result !=null ) {
                            if(result.getRecords() !=null){
                                if(loadMore){
                                    // With pageSize 15, a page of 15 records keeps load-more open,
                                    // and a page of 7 marks the end.
                                    if(result.getRecords().size() < pageSize){
                                        mView.loadMoreComplete(true, result.getRecords());
                                    }else{
                                        mView.loadMoreComplete(false, result.getRecords());
                                    }
                                }else {
                                    if(result.getRecords().size() > 0){
                                        mView.refreshComplete(result.getRecords());
                                    }else{
                                        // An empty refresh still clears the list before
                                        // showNoContent switches to the empty image.
                                        mView.refreshComplete(result.getRecords());
                                        mView.showNoContent();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        if(loadMore){
                            // For example, a failed request for page 3 returns page to 2, so the
                            // next load-more asks for page 3 again.
                            page--;
                        }
                        mView.hideProgressDialog();
                        // An error with code 20 hides the dialog without showing a message.
                        if(ex.code != 20){
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public List<AdvanceSellActivityDTO> getData() {
        // Returns the same list object on every call, and this class never adds to it.
        return advanceSellActivityList;
    }

    @Override
    public void sceneCreate(final String imageUrl, AdvanceSellActivityDTO sellActivity) {
        mView.showProgressDialog();

        String page;
        String scene;
        // With an activity, the scene names its product and activity ids, and the page is the
        // product detail. Without one, the scene carries the user's id and the page is the
        // advance-sale listing.
        if(sellActivity!=null){
            page = "pages/mallModule/goods/goodsDetail/goodsDetail";
            scene = String.format("productId=%1$s&advanceId=%2$s&type=advanceSell",sellActivity.getProductId(),sellActivity.getId());
        }else{
            page = "pages/mallModule/activity/advanceSell/advanceSell";
            scene = String.format("shareId=%1$s",getUser().getId());
        }
        // Shares the composite with queryAdvanceSellList, so this call cancels a pending list
        // load.
        unsubscribe();
        final String finalPage = page;
        Subscription subscription = mDataRepository.sceneCreate(new CreateWxaSceneDTO(scene))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The server's result is prefixed with gmparam before it is passed to the
                        // view. The progress dialog stays open until the fragment's download
                        // callbacks close it.
                        String serviceScene = String.format("gmparam:%1$s",result);
                        mView.sceneCreateSuccess(imageUrl, finalPage,serviceScene);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.hideProgressDialog();
                        if(ex.code != 20){
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }
}
