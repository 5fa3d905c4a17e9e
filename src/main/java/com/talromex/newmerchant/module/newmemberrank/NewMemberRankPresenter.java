/*
 * Supplies the member-ranking screen with a list of MemberRank entries and the logged-in user.
 * prepareInData appends entries to a single list that getMemberRankList returns directly, so the
 * fragment's adapter and header see the same data. queryMemberRank and subscribe have empty
 * bodies, and unsubscribe clears the subscription set.
 */
package com.talromex.newmerchant.module.newmemberrank;

import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.model.MemberRank;
import com.talromex.newmerchant.model.swagger.LoginUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class NewMemberRankPresenter implements NewMemberRankContract.Presenter {

    private DataRepository mDataRepository;
    private final NewMemberRankContract.View mView;
    private CompositeSubscription mSubscriptions;
    /**
     * The list is created once and only appended to, so calling prepareInData twice adds a second
     * batch of 34.
     */
    private List<MemberRank> memberRankList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 15;

    NewMemberRankPresenter(DataRepository dataRepository, NewMemberRankContract.View view) {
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
        mSubscriptions.clear();
    }



    @Override
    public void prepareInData() {
        // Placeholder data, sorted by member count descending
        for (int j = 1;j<35;j++){
            // The loop runs j from 1 to 34, giving 34 entries whose counts are 1240 plus j, from
            // 1241 to 1274.
            MemberRank memberRank = new MemberRank();
            memberRank.setStoreName("示例商户"+"  (测试门店"+j+")");
            memberRank.setPersonNumber(new BigDecimal(1240).add(new BigDecimal(j)));
            memberRankList.add(memberRank);
        }
        Collections.sort(memberRankList,new Comparator<MemberRank>() {
            @Override
            public int compare(MemberRank lhs, MemberRank rhs) {
                // Counts are compared as doubles and the larger count returns -1, so the list ends
                // up largest first: index 0 holds 1274 and index 33 holds 1241.
                double total1 = lhs.getPersonNumber().doubleValue();
                double total2 = rhs.getPersonNumber().doubleValue();
                return total1 > total2 ? -1 : (total1 == total2 ? 0 : 1);
            }
        });
    }

    @Override
    public void queryMemberRank() {
    }

    @Override
    public List<MemberRank> getMemberRankList() {
        return memberRankList;
    }

    @Override
    public LoginUser getUser() {
        return mDataRepository.getUser();
    }
}
