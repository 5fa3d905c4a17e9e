/*
 * Holds the data for the new-activity list. prepareInitData fills an in-memory list with four
 * fixed entries, getData hands out that same list, and getUser reads the logged-in user from the
 * DataRepository. The constructor wires the presenter to its view by calling setPresenter, and
 * unsubscribe clears the CompositeSubscription.
 */
package com.talromex.newmerchant.module.coupon.newactivity;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.model.NewActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class NewActivityPresenter implements NewActivityContract.Presenter {
    /**
     * getData returns this reference itself rather than a copy.
     */
    private List<NewActivity> newCouponList = new ArrayList<>();

    private CompositeSubscription mSubscriptions;

    private DataRepository mDataRepositroy;

    private final NewActivityContract.View mView;

    NewActivityPresenter(DataRepository dataRepository, NewActivityContract.View view) {
        mDataRepositroy = dataRepository;
        mView = view;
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
        // Each call appends four more entries, one per case below, without clearing the list, so
        // calling it twice yields eight. The default branch is never reached for i from 0 to 3.
        for (int i = 0; i < 4; i++) {
            NewActivity newCoupon = new NewActivity();
            switch (i) {
                case 0:
                    newCoupon.setName("新会员发券");
                    newCoupon.setDescription("趁热打铁,提升转化");
                    break;
                case 1:
                    newCoupon.setName("下单返券");
                    newCoupon.setDescription("再接再厉,提升复够率");
                    break;
                case 2:
                    newCoupon.setName("即将流失的会员发券");
                    newCoupon.setDescription("吸引返店消费,唤醒顾客");
                    break;
                case 3:
                    newCoupon.setName("全场满额发券");
                    newCoupon.setDescription("刺激顾客二次消费");
                    break;
                default:
                    break;
            }
            newCouponList.add(newCoupon);
        }
    }

    @Override
    public List<NewActivity> getData() {
        return newCouponList;
    }

    @Override
    public LoginUser getUser() {
        return mDataRepositroy.getUser();
    }

}
