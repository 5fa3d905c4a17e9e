/*
 * Fetches the clerks of the logged-in user's working store one page at a time and reports them to
 * the view. queryCouponList moves a page counter, reads the store id through getUser, runs the
 * repository query on an IO thread and delivers the outcome on the main thread, either as a first
 * page or as an appended page. Each request is added to a CompositeSubscription so that
 * unsubscribe can cancel those still running.
 */
package com.talromex.newmerchant.module.personmanage.personmanagelist;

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

public class PersonManageListPresenter implements PersonManageListContract.Presenter{

    private final PersonManageListContract.View mView;
    private DataRepository mDataRepository;
    private CompositeSubscription mSubscriptions;
    private List<UserDTO> userList = new ArrayList<>();
    /**
     * The last page requested; it starts at 1 and is reset, advanced or rolled back only inside
     * queryCouponList.
     */
    private int page = 1;
    /**
     * A page holding fewer than pageSize records is treated as the last one.
     */
    private int pageSize = 15;





    PersonManageListPresenter(DataRepository dataRepository, PersonManageListContract.View view){
        this.mDataRepository=dataRepository;
        this.mView=view;
        mSubscriptions = new CompositeSubscription() ;
        // Handing itself to the view here is what fills the view's presenter field.
        mView.setPresenter(this);
    }



    @Override
    public void queryCouponList(final boolean loadMore) {
        // Example: after pages 1 and 2 have loaded, a load-more sets page to 3, while a refresh
        // sets it back to 1.
        if (loadMore){
            page++;
        }else {
            page = 1;
        }

        String storeId = null;
        if (getUser() != null && getUser().getWorkingOrg() != null && TextUtil.isValid(getUser().getWorkingOrg().getId())){
            storeId = getUser().getWorkingOrg().getId();
        }

        // Without a valid working-store id, no query runs and no dialog is shown.
        if (storeId == null){
            return;
        }

        mView.showProgressDialog();
        // subscribeOn puts the query on an IO thread and observeOn brings the callbacks below back
        // to the main thread, where the view is touched.
        Subscription rxSubscription = mDataRepository.queryUser(page,pageSize,storeId,new Boolean(false))
                .map(new ServerResponseFunc<PageResultUserDTO>())
                .onErrorResumeNext(new HttpResponseFunc<PageResultUserDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<PageResultUserDTO>() {
                    @Override
                    public void onNext(PageResultUserDTO cardData) {
                        super.onNext(cardData);
                        // A null body or a null record list leaves the view unchanged except for
                        // closing the dialog.
                        if (cardData != null && cardData.getRecords() != null){
                            if (loadMore){
                                // Example with pageSize 15: a page of 15 records keeps load-more
                                // armed, and a page of 9 ends it.
                                if (cardData.getRecords().size() < pageSize){
                                    mView.loadMoreComplete(true,cardData.getRecords());
                                }else {
                                    mView.loadMoreComplete(false,cardData.getRecords());
                                }
                            }else {
                                mView.reflashComplete(cardData.getRecords());
                            }
                        }
                        mView.hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // The view still gets a callback, with an empty list, so that its refresh
                        // or load-more state is finished.
                        List<UserDTO> noUsers = new ArrayList<>();
                        if (loadMore){
                            // Rolling page back makes the next load-more ask for the same page
                            // again; for example, a failed page 3 leaves page at 2.
                            page--;
                            mView.loadMoreComplete(false,noUsers);
                        }else {
                            mView.reflashComplete(noUsers);
                        }

                        mView.hideProgressDialog();
                        // Errors with code 20 still finish the view state but show no message.
                        if (ex.code!=20){
                            mView.showErrorMessage(ex.message);
                        }
                    }
                });

        mSubscriptions.add(rxSubscription);
    }

    @Override
    public void prepareInitData() {

    }

    @Override
    public List<UserDTO> getData() {
        // The presenter never adds to this list; it only serves as the adapter's starting data.
        return userList;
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
        // clear cancels every request still running and leaves the composite usable for later
        // queries.
        mSubscriptions.clear();
    }
}
