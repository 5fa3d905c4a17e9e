/*
 * Shows a list of bank names in a RecyclerView and closes itself when any row is tapped. The list
 * is five fixed entries built in initalizeViews. That method uses the @Bind field directly, so the
 * field must already be bound when initalizeViews runs, or setLayoutManager fails on null.
 */
package com.talromex.newmerchant.module.bankcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.module.bankcard.adapter.SelectBankCardAdapter;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCardActivity extends BaseSwipeBackActivity {

    @Bind(R.id.bank_card_list)
    RecyclerView bank_card_list;

    SelectBankCardAdapter mSelectBankCardAdapter;

    @Override
    protected void initalizeViews() {
        List<String> list = new ArrayList<>();
        // Builds five entries that share the same text prefix, with indexes 0 to 4 appended.
        for (int i = 0; i < 5; i++) {
            list.add("招商银行" + i);
        }
        mSelectBankCardAdapter = new SelectBankCardAdapter(list);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
        bank_card_list.setLayoutManager(myLinearLayoutManager);
        bank_card_list.setAdapter(mSelectBankCardAdapter);
        mSelectBankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any row closes the screen the same way, and the clicked position is not passed
                // back to the caller.
                finish();
            }
        });
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_select_bank_card;
    }
}
