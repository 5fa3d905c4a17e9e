/*
 * Shows the reward cash a merchant can draw and lets them request an exchange or withdrawal of it.
 * It needs a BackCashAccountDetails in the intent extra "BackCashAccountDetails" and finishes
 * without it. initalizeViewData fills in the amounts and can disable confirming for the msl
 * project type. initalizeViews then loads server options, which set shared values on
 * NewMerchantApplication and the confirm button's label. Confirming checks the balance against the
 * minimum, asks the user to confirm, then sends a requisition request.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.DialogUtils;
import com.talromex.gomorelibrary.view.sweetdialog.SweetAlertDialog;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.BackCashAccountDetails;
import com.talromex.newmerchant.model.swagger.CreateBackCashRequisitionResponse;
import com.talromex.newmerchant.model.swagger.InsertBackCashRequisitionDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:积分兑换/提现
 */
public class RewardPointUsedActivity extends BaseSwipeBackActivity {

    @Bind(R.id.txt_canBackCash)
    TextView txt_canBackCash;
    @Bind(R.id.txt_canBackCash2)
    TextView txt_canBackCash2;
    @Bind(R.id.txt_minDraw)
    TextView txt_minDraw;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Taken from the intent; OnClick reads its amounts without a null check and relies on finish
     * having closed the screen when the extra was absent.
     */
    BackCashAccountDetails mBackCashAccountDetails;
    DataRepository dataRepository;
    /**
     * Filled only from the options reply and used only to pick the button label.
     */
    private String defaultBackCashWithdrawMethod;
    /**
     * When false, confirm taps do nothing at all; it is cleared for the msl project type.
     */
    private boolean isClick = true;

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_reward_point_used;
    }

    /**
     * @Description 初始化数据
     */
    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        if (getIntent() != null) {
            mBackCashAccountDetails = (BackCashAccountDetails) getIntent().getSerializableExtra("BackCashAccountDetails");
        }
        if (mBackCashAccountDetails != null) {
            updateView();
        } else {
            // finish does not return from this method, so the project-type check below still runs.
            finish();
        }

        //适应于客户端
        if (Constant.PROJECTNAME == null)
            Constant.PROJECTNAME = Constant.ProjectType.valueOf("saas");
        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.msl)) {
            // For msl the button is grayed and isClick is turned off, so OnClick ignores it.
            btn_confirm.setBackground(getResources().getDrawable(R.drawable.gray_round_bg));
            isClick = false;
        }
    }

    @Override
    protected void initalizeViews() {
        queryOptions();
    }

    /**
     * Both cash views show the same formatted balance. A balance below the minimum only grays the
     * button; it stays clickable, and OnClick then shows the limit message.
     */
    private void updateView() {
        txt_canBackCash.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getCanBackCash()).toString());
        txt_canBackCash2.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getCanBackCash()).toString());
        txt_minDraw.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getMinDraw()).toString());
        if (mBackCashAccountDetails.getCanBackCash().doubleValue() < mBackCashAccountDetails.getMinDraw().doubleValue())   // 如果余额没有达到最小
        {
            btn_confirm.setBackgroundResource(R.drawable.gray_round_bg);
        }
    }

    @OnClick({R.id.btn_confirm})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (isClick) {
                    // The comparison uses double values, so a balance of 10 with a minimum of 10
                    // passes and opens the confirmation, while 5 against 10 shows the limit text
                    // followed by the formatted minimum.
                    if (mBackCashAccountDetails.getCanBackCash().doubleValue() < mBackCashAccountDetails.getMinDraw().doubleValue()) {// 如果余额没有达到最小
                        showMessage(getString(R.string.change_limit) + BigDecimalUtils.forMate(mBackCashAccountDetails.getMinDraw()).toString());
                    } else {
                        DialogUtils.confirmDialog(this, getString(R.string.tips), getString(R.string.sure_change), new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Runs only when the user accepts the confirmation dialog.
                                DialogUtils.closeLoadingDialog();
                                backCashRequisitionCreate();    //兑换或提现请求
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * @Description 兑换或提现请求
     */
    private void backCashRequisitionCreate() {
        showProgressDialog();
        InsertBackCashRequisitionDTO insertBackCashRequisitionDTO = new InsertBackCashRequisitionDTO();

        // The request runs on the io scheduler and its reply arrives on the main thread; this
        // subscription is not stored or cancelled.
        dataRepository.backCashRequisitionCreate(insertBackCashRequisitionDTO)
                .map(new ServerResponseFunc<CreateBackCashRequisitionResponse>())
                .onErrorResumeNext(new HttpResponseFunc<CreateBackCashRequisitionResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CreateBackCashRequisitionResponse>() {
                    @Override
                    public void onNext(CreateBackCashRequisitionResponse result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Only a non-null result shows the success toast and closes the screen; a
                        // null result just hides the dialog.
                        if (result != null) {
                            showMessage(getString(R.string.change_success));
                            finish();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Errors with code 20 are not shown; any other code shows the server
                        // message.
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
    }

    /**
     * @Description 查询配置参数
     */
    private void queryOptions() {
        showProgressDialog();
        dataRepository.queryOptions()
                .map(new ServerResponseFunc<List<OptionsDTO>>())
                .onErrorResumeNext(new HttpResponseFunc<List<OptionsDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<List<OptionsDTO>>() {
                    @Override
                    public void onNext(List<OptionsDTO> response) {
                        super.onNext(response);
                        hideProgressDialog();
                        if (response != null && response.size() > 0) {
                            // Every option is scanned with exact key matches, so a repeated key
                            // leaves its last value. Three keys set static fields on
                            // NewMerchantApplication that other screens can read; the fourth stays
                            // in this activity.
                            for (OptionsDTO dto : response) {
                                if ("fictitiousMemberId".equals(dto.getKey())) {
                                    NewMerchantApplication.fictitiousMemberId = dto.getValue();
                                }
                                if ("fictitiousProductId".equals(dto.getKey())) {
                                    NewMerchantApplication.fictitiousProductId = dto.getValue();
                                }
                                if ("storeSupportPayMethod".equals(dto.getKey())) {
                                    NewMerchantApplication.storeSupportPayMethod = dto.getValue();
                                }
                                if ("defaultBackCashWithdrawMethod".equals(dto.getKey())) {
                                    defaultBackCashWithdrawMethod = dto.getValue();
                                }
                            }
                        }
                        // CARD gives the stored-value exchange label; WX_ENT_MMPAY or
                        // YM_WX_ENT_MMPAY give the WeChat wallet label. Any other value, or no
                        // value, gives the plain withdraw label, and so does a failed query.
                        if (defaultBackCashWithdrawMethod != null) {
                            if ("CARD".equals(defaultBackCashWithdrawMethod)) {
                                btn_confirm.setText("兑换到储值");
                            } else if ("WX_ENT_MMPAY".equals(defaultBackCashWithdrawMethod) || "YM_WX_ENT_MMPAY".equals(defaultBackCashWithdrawMethod)) {
                                btn_confirm.setText("兑换到微信钱包");
                            } else {
                                btn_confirm.setText("提现");
                            }
                        } else
                            btn_confirm.setText("提现");

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        btn_confirm.setText("提现");
                    }
                });
    }

    /**
     * Unlike BindMemberActivity, these show and hide the dialog directly, so they need the main
     * thread; here they are only reached from main-thread code.
     */
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    /**
     * A null message is ignored.
     */
    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(RewardPointUsedActivity.this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(RewardPointUsedActivity.this, msg);
        }
    }
}
