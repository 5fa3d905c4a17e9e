/*
 * Holds the state for the coupon screen: the repository that supplies the logged-in user, the view
 * it drives, and the NewActivity taken from the launching Intent. Construction wires the view to
 * this presenter, and prepareInData and subscribe have empty bodies.
 */
package com.talromex.newmerchant.module.newcoupon;

import android.content.Intent;

import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;

import rx.subscriptions.CompositeSubscription;

public class NewCouponPresenter implements NewCouponContract.Presenter {

    private DataRepository mDataRepository;
    private final NewCouponContract.View mView;
    private CompositeSubscription mSubscriptions;
    private NewActivity newActivity;

    /**
     * Registers itself with the view during construction, so the view can call back as soon as
     * this returns.
     */
    NewCouponPresenter(DataRepository dataRepository, NewCouponContract.View view) {
        mDataRepository = dataRepository;
        mView = view;
        this.mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Clears the composite so any subscriptions added to it stop.
        mSubscriptions.clear();
    }

    @Override
    public void praseIntent(Intent intent) {
        // A null Intent or a missing extra leaves newActivity as it was (null on first use), and
        // getNewActivity then returns null.
        if (intent != null){
            if (intent.getSerializableExtra(IntentStart.NEWACTIVITY) != null){
                newActivity = (NewActivity)intent.getSerializableExtra(IntentStart.NEWACTIVITY);
            }
        }
    }

    @Override
    public void prepareInData() {

    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }

    @Override
    public NewActivity getNewActivity() {
        return newActivity;
    }
}
