/*
 * Fills an in-memory list with eight fixed sample entries rather than loading them, and hands that
 * same list to its view. The constructor registers itself on the view via setPresenter, so the
 * view has its presenter as soon as construction returns. Subscriptions are kept in a
 * CompositeSubscription that unsubscribe clears; none are added here.
 */
package com.talromex.newmerchant.module.coupon.hadcreateactivity;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.model.HadActivity;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class HadCreateActivityPresenter implements HadCreateActivityContract.Presenter {
    private final HadCreateActivityContract.View mView;
    private DataRepository mDataRepositroy;
    private CompositeSubscription mSubscriptions;
    /**
     * Created once per presenter. Each prepareInitData call appends eight more entries, so two
     * calls give 16 rows.
     */
    private List<HadActivity> hadActivityList = new ArrayList<>();


    HadCreateActivityPresenter(DataRepository dataRepository, HadCreateActivityContract.View view) {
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
        // clear unsubscribes everything held but leaves the composite usable for later additions.
        mSubscriptions.clear();
    }

    @Override
    public void prepareInitData() {
        // Entries 0 to 3 are ongoing and 4 to 7 finished, each half repeating the same four names
        // in order. Only indices 0 and 4 call setDeliverSee(true).
        for (int i = 0; i < 8; i++) {
            HadActivity coupon = new HadActivity();
            switch (i) {
                case 0:
                    coupon.setName("新会员发券");
                    coupon.setFinish(false);
                    coupon.setDeliverSee(true);
                    break;
                case 1:
                    coupon.setName("下单返券");
                    coupon.setFinish(false);
                    break;
                case 2:
                    coupon.setName("即将流失的会员发券");
                    coupon.setFinish(false);
                    break;
                case 3:
                    coupon.setName("全场满额发券");
                    coupon.setFinish(false);
                    break;
                case 4:
                    coupon.setName("新会员发券");
                    coupon.setFinish(true);
                    coupon.setDeliverSee(true);
                    break;
                case 5:
                    coupon.setName("下单返券");
                    coupon.setFinish(true);
                    break;
                case 6:
                    coupon.setName("即将流失的会员发券");
                    coupon.setFinish(true);
                    break;
                case 7:
                    coupon.setName("全场满额发券");
                    coupon.setFinish(true);
                    break;
            }
            hadActivityList.add(coupon);
        }
    }

    @Override
    public List<HadActivity> getData() {
        // Returns the live list, not a copy, so callers see any later additions.
        return hadActivityList;
    }

    @Override
    public LoginUser getUser() {
        // Delegates straight to the repository.
        return mDataRepositroy.getUser();
    }
}
