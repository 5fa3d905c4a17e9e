/*
 * Hosts the member-ranking screen: the activity supplies its layout and, when views are
 * initialised, adds one NewMemberRankFragment under the tag "new_member_rank_view".
 */
package com.talromex.newmerchant.module.newmemberrank;

import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;

public class NewMemberRankActivity extends BaseSwipeBackActivity {

    private NewMemberRankFragment newMemberRankFragment;

    @Override
    protected void initalizeViews() {
        // The null check makes repeated calls reuse the existing fragment rather than adding
        // another.
        if (newMemberRankFragment == null){
            newMemberRankFragment = NewMemberRankFragment.getInstance();
            replaceFragment(newMemberRankFragment,false,"new_member_rank_view");
        }

    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_new_member_rank;
    }
}
