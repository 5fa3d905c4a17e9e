/*
 * Shows coupon activities in a RecyclerView backed by a presenter. initalizeData constructs the
 * presenter, and its constructor calls setPresenter on this fragment. That sets mPresenter before
 * initalizeViews asks it to fill its list and gives that list to the adapter. Loading dialogs go
 * to dialog utilities; the message and list-state callbacks do nothing.
 */
package com.talromex.newmerchant.module.coupon.hadcreateactivity;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragmentV4;
import com.talromex.newmerchant.module.coupon.hadcreateactivity.adapter.HadCreateActivityAdapter;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.view.MyLinearLayoutManager;

public class HadCreateActivityFragment extends BaseFragmentV4 implements HadCreateActivityContract.View {
    @Bind(R.id.coupon_list)
    RecyclerView coupon_list;
    private HadCreateActivityAdapter hadCreateActivityAdapter;
    private HadCreateActivityContract.Presenter mPresenter;

    /**
     * Returns a new fragment on every call; no arguments are attached.
     */
    public static HadCreateActivityFragment getInstance() {
        return new HadCreateActivityFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_had_create_activity;
    }

    @Override
    protected void initalizeData() {
        // The presenter is not stored here; it registers itself through setPresenter during
        // construction.
        new HadCreateActivityPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected void initalizeViews() {
        // Data is prepared before the adapter is built, so the first layout already has the rows.
        mPresenter.prepareInitData();
        hadCreateActivityAdapter = new HadCreateActivityAdapter(getActivity(), mPresenter.getData());
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(getActivity());
        coupon_list.setLayoutManager(myLinearLayoutManager);
        coupon_list.setAdapter(hadCreateActivityAdapter);
    }

    @Override
    public void setPresenter(HadCreateActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgressDialog(int id) {
        MyDialogUtils.showLoadingDialog(getActivity(), getString(id));
    }

    @Override
    public void hideProgressDialog() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(int message) {

    }

    @Override
    public void showLoadMoreCompleted() {

    }

    @Override
    public void showRefreshCompleted() {

    }

    @Override
    public void showContent() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
