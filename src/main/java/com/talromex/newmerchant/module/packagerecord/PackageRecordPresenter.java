/*
 * Loads pages of parcel records for the logged-in user's store through DataRepository.queryParcel
 * with RxJava. The request runs on the io scheduler, and the result is handled on the Android main
 * thread. Each query clears mSubscriptions first, so only the newest request can reach the view. A
 * successful response updates page and goes to the view as a full refresh or an appended page.
 * Errors hide the loading dialog and show their message unless the code is 20.
 */
package com.talromex.newmerchant.module.packagerecord;

import android.text.TextUtils;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.EnumParcelStatus;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.MemberParcelDTO;
import com.talromex.newmerchant.model.swagger.PageResultMemberParcelDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PackageRecordPresenter implements PackageRecordContract.Presenter {

    private DataRepository mDataRepository;
    private final PackageRecordContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * Number of the last page that loaded successfully. It starts at 1, so a load-more before any
     * refresh asks for page 2.
     */
    private int  page = 1;
    /**
     * Used both as the request size and as the test for the last page.
     */
    private int pageSize = 15;
    /**
     * Only returned by getListData. Nothing in this class adds to it.
     */
    private List<MemberParcelDTO> list = new ArrayList<>();

    @Inject
    PackageRecordPresenter(DataRepository dataRepository, PackageRecordContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // Registers itself with the view, so constructing the presenter is enough to connect the
        // two.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() cancels the running requests but leaves the CompositeSubscription usable, so
        // later queries can still add to it.
        mSubscriptions.clear();
    }

    @Override
    public void queryRecord(boolean isLoadMore, EnumParcelStatus status) {

        String storeId = null;

        // The store id comes from the user's working organization. Without a valid id, the method
        // returns without showing a dialog or making a request.
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())){
            storeId = getUser().getWorkingOrg().getId();
        }

        if (!TextUtils.isEmpty(storeId)){

            final int requestPage;
            if (isLoadMore){
                // The page counter is only advanced once the request for the next page succeeds.
                requestPage = page + 1;
            }else{
                requestPage = 1;
            }

            if (status == null){
                // The null default is replaced before status.toString() is sent as the query
                // value.
                status = EnumParcelStatus.CREATE;
            }

            mView.showProgressDialog();
            // Cancels any request still running, so a slow earlier response cannot overwrite the
            // rows of a newer filter or refresh.
            unsubscribe();
            Subscription subscription = mDataRepository.queryParcel(requestPage,pageSize,storeId,status.toString()).map(new ServerResponseFunc<PageResultMemberParcelDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultMemberParcelDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultMemberParcelDTO>() {
                        @Override
                        public void onNext(PageResultMemberParcelDTO result) {
                            super.onNext(result);
                            // A refresh resets page to 1 here, and a successful load-more moves it
                            // to the page just fetched.
                            page = requestPage;
                            mView.hideProgressDialog();

                           if (isLoadMore){
                               // Fewer rows than pageSize marks the last page: 7 of 15 sends isEnd
                               // true. Exactly 15 sends false, and a later request that returns 0
                               // rows ends it.
                               if (result.getRecords().size() < pageSize){
                                   mView.loadMoreComplete(true,result.getRecords());
                               }else{
                                   mView.loadMoreComplete(false,result.getRecords());
                               }
                           }else{
                               mView.refreshComplete(result.getRecords());
                           }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.hideProgressDialog();
                            // Errors with code 20 only hide the dialog and show no message.
                            if(ex.code != 20){
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }

    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public List<MemberParcelDTO> getListData() {
        return list;
    }
}
