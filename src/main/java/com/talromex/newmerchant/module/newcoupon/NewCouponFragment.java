/*
 * Shows the coupon screen and acts as the view for NewCouponPresenter. Data initialisation builds
 * the presenter, which registers itself back through setPresenter, then hands it the activity's
 * Intent. View initialisation titles the screen from the NewActivity read from that Intent. The
 * dialog and toast methods let the presenter report progress and messages.
 */
package com.talromex.newmerchant.module.newcoupon;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;

/**
 * 代金券
 */

public class NewCouponFragment extends BaseFragment implements NewCouponContract.View{

    private NewCouponContract.Presenter mPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_new_coupon;
    }

    public static NewCouponFragment getInstance(){
        NewCouponFragment fragment = new NewCouponFragment();
        return fragment;
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The new presenter is not kept here: its constructor calls setPresenter, which fills
        // mPresenter before the next two lines use it.
        new NewCouponPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(),this);
        mPresenter.praseIntent(getActivity().getIntent());
        mPresenter.prepareInData();
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();
        // Needs mPresenter already set by initalizeData. The title stays unchanged when no
        // NewActivity was passed or its name is not valid; otherwise it reads 新建 followed by the
        // name.
        if (mPresenter.getNewActivity() != null){
            if (TextUtil.isValid(mPresenter.getNewActivity().getName())){
                mActionBarTitle.setTitle("新建"+mPresenter.getNewActivity().getName());
            }
        }
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // Null messages are dropped and no toast is shown.
        if (null != msg) {
            ToastShowUtils.showToastMsg(getActivity(), msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        if (null != msg) {
            ToastShowUtils.showToastErrorMsg(getActivity(),msg);
        }
    }

    @Override
    public void setPresenter(NewCouponContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
