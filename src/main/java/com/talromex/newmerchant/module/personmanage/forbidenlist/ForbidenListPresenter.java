/*
 * Loads users page by page from the DataRepository for the logged-in user's working organization
 * and reports each page to the view. A single page counter shared by refresh and load more decides
 * which page is requested. Responses pass through the server and HTTP error functions, run on the
 * io scheduler and are delivered on the main thread. Each subscription is held in a
 * CompositeSubscription that unsubscribe clears.
 */
package com.talromex.newmerchant.module.personmanage.forbidenlist;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.PageResultUserDTO;
import com.talromex.newmerchant.model.swagger.UserDTO;
import com.talromex.newmerchant.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ForbidenListPresenter implements ForbidenListContract.Presenter {
    private List<UserDTO> userList = new ArrayList<>();
    private DataRepository mDataRepository;
    private final ForbidenListContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * One-based page number, reset to 1 by a refresh and advanced by each load more before the
     * request is made.
     */
    private int page =1;
    /**
     * Also the last-page threshold: a loaded page with fewer than 15 records ends load more.
     */
    private int pageSize = 15;

    ForbidenListPresenter(DataRepository mDataRepository,ForbidenListContract.View mView) {
        this.mDataRepository = mDataRepository;
        this.mView = mView;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {

    }


    /**
     * 查询店员列表
     *
     * @param isLoadMore
     */
    @Override
    public void queryCouponList(final boolean isLoadMore) {
        // Example: after pages 1 and 2, load more requests page 3; if that call fails, onError
        // steps back to 2 so the next attempt asks for page 3 again.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        String merchantId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())) {
            merchantId = getUser().getWorkingOrg().getId();
        }

        // Without a valid working-organization id, nothing is requested and the view gets no
        // callback, although page has already been changed above.
        if (merchantId != null) {
            mView.showProgressDialog();
            Subscription subscription = mDataRepository.queryUser(page,pageSize,merchantId,true)
                    .map(new ServerResponseFunc<PageResultUserDTO>())
                    .onErrorResumeNext(new HttpResponseFunc<PageResultUserDTO>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<PageResultUserDTO>() {
                        @Override
                        public void onNext(PageResultUserDTO pageResultUserDTO) {
                            super.onNext(pageResultUserDTO);
                            // A null response or record list produces no view update, but the
                            // dialog is still closed below.
                            if (pageResultUserDTO != null && pageResultUserDTO.getRecords() != null) {
                                if (isLoadMore) {
                                    // E.g. 7 records end paging; exactly 15 keep it open, and a
                                    // following page of 0 records then ends it.
                                    if (pageResultUserDTO.getRecords().size() < pageSize) {
                                        mView.loadMoreComplete(true, pageResultUserDTO.getRecords());
                                    } else {
                                        mView.loadMoreComplete(false, pageResultUserDTO.getRecords());

                                    }
                                } else {
                                    mView.reflashComplete(pageResultUserDTO.getRecords());
                                }
                            }
                            mView.hideProgressDialog();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Failures still report an empty list, so a refresh clears the view
                            // and load more finishes its spinner without ending paging.
                            List<UserDTO> noUsers = new ArrayList<>();
                            if (isLoadMore) {
                                page --;
                                mView.loadMoreComplete(false, noUsers);
                            } else {
                                mView.reflashComplete(noUsers);
                            }
                            mView.hideProgressDialog();

                            // Errors with code 20 produce no toast; every other code shows the
                            // exception's message.
                            if (ex.code != 20) {
                                mView.showErrorMessage(ex.message);
                            }
                        }
                    });
            mSubscriptions.add(subscription);
        }

    }

    @Override
    public List<UserDTO> getData() {
        return userList;
    }

    @Override
    public LoginUser getUser() {
        // Read from the repository on each call, so queryCouponList uses the current login.
        return mDataRepository.getUser();
    }
}
