/*
 * Shows the list of coupon activity kinds in a RecyclerView. Data setup builds a
 * NewActivityPresenter, which registers itself back through setPresenter, and then asks it to fill
 * its list. View setup wraps that list in a NewActivityAdapter. The progress calls open and close
 * a shared loading dialog; the other view callbacks do nothing.
 */
package com.talromex.newmerchant.module.coupon.newactivity;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.module.coupon.newactivity.adapter.NewActivityAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

public class NewActivityFragment extends BaseFragmentV4 implements NewActivityContract.View {
    @Bind(R.id.coupon_list)
    RecyclerView coupon_list;

    private NewActivityContract.Presenter mPresenter;

    private NewActivityAdapter newActivityAdapter;

    public static NewActivityFragment getInstance() {
        return new NewActivityFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_new_activity;
    }

    @Override
    protected void initalizeData() {
        // The presenter's constructor calls setPresenter, so mPresenter is assigned by this line
        // and the next call can use it; the new instance is not kept anywhere else here.
        new NewActivityPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.prepareInitData();
    }

    @Override
    protected void initalizeViews() {
        // Relies on initalizeData having run first: mPresenter must be set and the list already
        // filled, since getData returns the presenter's own list field.
        newActivityAdapter = new NewActivityAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        coupon_list.setLayoutManager(myLinearLayoutManager);
        coupon_list.setAdapter(newActivityAdapter);
    }

    @Override
    public void setPresenter(NewActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void showLoadMoreCompleted() {

    }

    @Override
    public void showRefreshCompleted() {

    }

    @Override
    public void showProgressDialog(int resId) {
        MyDialogUtils.showLoadingDialog(getActivity(), getString(resId));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
