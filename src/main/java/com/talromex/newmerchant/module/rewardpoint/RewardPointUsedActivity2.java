/*
 * Shows a back-cash balance and minimum withdrawal amount taken from a serialized intent extra,
 * and lets the user submit a conversion request. On setup it settles the project type and shared
 * company code, then queries server options, whose default withdraw method decides whether the
 * button targets the WeChat wallet and whether a WeChat binding check is needed. That check sets
 * isBindWX, which gates the confirm button. Confirm also requires the balance to reach the minimum
 * and asks for confirmation in a dialog before posting the requisition. Each network call
 * subscribes on the io scheduler, delivers on the main thread, and is wrapped by the loading
 * dialog.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.wxconfig.ConfigFactory;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.BackCashAccountDetails;
import com.talromex.newmerchant.model.swagger.CreateBackCashRequisitionResponse;
import com.talromex.newmerchant.model.swagger.InsertBackCashRequisitionDTO;
import com.talromex.newmerchant.model.swagger.OptionsDTO;
import com.talromex.newmerchant.model.swagger.WxaIsBindWinmoreRequest;
import com.talromex.newmerchant.model.swagger.WxaIsBindWinmoreResponse;
import com.talromex.newmerchant.utils.BigDecimalUtils;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;
import com.talromex.newmerchant.utils.wechart.WXShare;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardPointUsedActivity2 extends BaseSwipeBackActivity {


    @Bind(R.id.txt_canBackCash)
    TextView txt_canBackCash;

    @Bind(R.id.txt_canBackCash2)
    TextView txt_canBackCash2;

    @Bind(R.id.txt_minDraw)
    TextView txt_minDraw;

    @Bind(R.id.txt_bind_msg)
    TextView txt_bind_msg;

    @Bind(R.id.layout_to_mini_project)
    LinearLayout layout_to_mini_project;

    @Bind(R.id.txt_wx_nickname)
    TextView txt_wx_nickname;

    /* Bind Status */
    @Bind(R.id.txt_bind_status)
    TextView txt_bind_status;

    @Bind(R.id.btn_confirm)
    Button btn_confirm;


    /**
     * Read from the "BackCashAccountDetails" extra; updateView and the confirm branch of OnClick
     * dereference it, so they assume it is non-null.
     */
    BackCashAccountDetails mBackCashAccountDetails;
    /**
     * Set in initalizeViewData and used by every network call and for the user's mobile number.
     */
    DataRepository dataRepository;

    // 是否需要绑定微信
    private boolean isNeedBindWX = false;

    // 是否绑定了微信
    private boolean isBindWX = false;

    // 默认兑换方式
    private String defaultBackCashWithdrawMethod;

    @Override
    protected int getLayoutView() {
        // Layout inflated by the base activity; its ids must match the @Bind fields above.
        return R.layout.activity_reward_point_used2;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViewData() {
        // Runs the base setup first; dataRepository is assigned next, before any request can be
        // made.
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        if (getIntent() != null) {
            mBackCashAccountDetails = (BackCashAccountDetails) getIntent().getSerializableExtra("BackCashAccountDetails");
        }

        if (mBackCashAccountDetails != null) {
            updateView();
        } else {
            // finish() does not return from this method, so the project setup and options query
            // below still run when the extra is absent.
            finish();
        }

        // An unset project type falls back to saas. Example: PROJECTNAME null becomes saas, the
        // condition below is true, COMPANY_CODE is left as it was, and queryOptions runs.
        if (Constant.PROJECTNAME == null) {
            Constant.PROJECTNAME = Constant.ProjectType.valueOf("saas");
        }

        // Only these four project types query options; msl, hlxy and ytxx also overwrite the
        // shared COMPANY_CODE, which isBindWinmore later sends. Any other type gets the
        // stored-value label and never requires WeChat binding.
        if (Constant.PROJECTNAME != null && (Constant.PROJECTNAME.equals(Constant.ProjectType.saas) || Constant.PROJECTNAME.equals(Constant.ProjectType.msl) || Constant.PROJECTNAME.equals(Constant.ProjectType.hlxy) || Constant.PROJECTNAME.equals(Constant.ProjectType.ytxx))) {

            if (Constant.PROJECTNAME.equals(Constant.ProjectType.msl)) {
                Constant.COMPANY_CODE = "msl";
            }

            if (Constant.PROJECTNAME.equals(Constant.ProjectType.hlxy)) {
                Constant.COMPANY_CODE = "hlxy";
            }

            if (Constant.PROJECTNAME.equals(Constant.ProjectType.ytxx)) {
                Constant.COMPANY_CODE = "ytxx";
            }

            queryOptions();
        } else {
            btn_confirm.setText("兑换到储值");
            isNeedBindWX = false;
        }


    }

    @Override
    protected void initalizeViews() {

    }


    /**
     * Fills both balance views with the same formatted canBackCash value.
     */
    private void updateView() {
        txt_canBackCash.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getCanBackCash()).toString());
        txt_canBackCash2.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getCanBackCash()).toString());
        txt_minDraw.setText(BigDecimalUtils.forMate(mBackCashAccountDetails.getMinDraw()).toString());


        // Greys the button only visually; it stays clickable, and OnClick repeats the same
        // comparison. Example: balance 5 with minimum 10 turns it grey, while 10 and 10 does not.
        if (mBackCashAccountDetails.getCanBackCash().doubleValue() < mBackCashAccountDetails.getMinDraw().doubleValue()) {
            btn_confirm.setBackgroundResource(R.drawable.gray_round_bg);
        }

    }

    @OnClick({
            R.id.btn_confirm,
            R.id.layout_to_mini_project
    })
    void OnClick(View view) {
        // A single handler for both bound views, switched on view id.
        switch (view.getId()) {
            case R.id.btn_confirm: // 兑换
                // 判断是否需要绑定微信,但是没有绑定
                if (isNeedBindWX && !isBindWX) {
                    showMessage("请先进行认证");
                    return;
                }

                // Compares as doubles; an equal balance and minimum passes. When the balance is
                // too low, the toast appends the formatted minimum to the limit text.
                if (mBackCashAccountDetails.getCanBackCash().doubleValue() < mBackCashAccountDetails.getMinDraw().doubleValue()) {
                    showMessage(getString(R.string.change_limit) + BigDecimalUtils.forMate(mBackCashAccountDetails.getMinDraw()).toString());
                    return;
                }

                // The requisition is sent only from the dialog's confirm callback, so dismissing
                // the dialog sends nothing.
                MyDialogUtils.showTipDialog(this, getString(R.string.tips), getString(R.string.sure_change), new MyDialogUtils.TipConfirmListener() {
                    @Override
                    public void confirm() {
                        backCashRequisitionCreate();
                    }
                });

                break;
            case R.id.layout_to_mini_project: // 认证
                // Launches the mini-program with the user's mobile number only while unbound; once
                // bound, the row does nothing.
                if (!isBindWX) {
                    WXShare wxShare = new WXShare(this);
                    wxShare.startTiXianMiNiProject(dataRepository.getUser().getMobile());
                }
                break;
        }
    }


    /**
     * 判断是否已认证微信钱包
     */
    private void isBindWinmore() {
        // The request carries the configured mini-program app id, the shared COMPANY_CODE and the
        // user's mobile number.
        showProgressDialog();

        dataRepository.isBindWinmore(new WxaIsBindWinmoreRequest(ConfigFactory.getInstance().getConfig().getMiniProjectAppId(), Constant.COMPANY_CODE, dataRepository.getUser().getMobile()))
                .map(new ServerResponseFunc<WxaIsBindWinmoreResponse>())
                .onErrorResumeNext(new HttpResponseFunc<WxaIsBindWinmoreResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<WxaIsBindWinmoreResponse>() {
                    @Override
                    public void onNext(WxaIsBindWinmoreResponse result) {
                        super.onNext(result);
                        hideProgressDialog();

                        // A null result is treated the same as not bound.
                        if (result != null && result.isBind()) {
                            isBindWX = true;
                            // Bound state: theme colour, no arrow drawable, and isBindWX set so
                            // confirm is no longer blocked.
                            txt_bind_status.setTextColor(getResources().getColor(R.color.theme_color));
                            txt_bind_status.setCompoundDrawables(null, null, null, null);
                            txt_bind_status.setText("已认证");

                            // The nickname row is shown only for a non-empty nickname and is
                            // hidden otherwise.
                            if (StringUtils.isNotEmpty(result.getNickname())) {
                                txt_wx_nickname.setVisibility(View.VISIBLE);
                                txt_wx_nickname.setText("微信号：" + result.getNickname());
                            } else {
                                txt_wx_nickname.setVisibility(View.GONE);
                            }
                        } else {
                            isBindWX = false;
                            txt_wx_nickname.setVisibility(View.GONE);
                            txt_bind_status.setTextColor(getResources().getColor(R.color.gray));
                            Drawable dwRightSelect = getResources().getDrawable(R.mipmap.list_arrow_right);
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so they are set to its minimum size first.
                            dwRightSelect.setBounds(0, 0, dwRightSelect.getMinimumWidth(), dwRightSelect.getMinimumHeight());
                            txt_bind_status.setCompoundDrawables(null, null, dwRightSelect, null);
                            txt_bind_status.setText("未认证");

                            // 未绑定,设置按钮为灰色
                            btn_confirm.setBackgroundResource(R.drawable.gray_round_bg);
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        // On failure isBindWX keeps its previous value, so a failed recheck does
                        // not unlock or relock confirm.
                        hideProgressDialog();

                        // code 20 is not shown to the user
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
    }


    /**
     * 反现申请
     */
    private void backCashRequisitionCreate() {
        // Shows the loading dialog, which each callback below hides.
        showProgressDialog();

        dataRepository.backCashRequisitionCreate(new InsertBackCashRequisitionDTO())
                .map(new ServerResponseFunc<CreateBackCashRequisitionResponse>())
                .onErrorResumeNext(new HttpResponseFunc<CreateBackCashRequisitionResponse>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<CreateBackCashRequisitionResponse>() {
                    @Override
                    public void onNext(CreateBackCashRequisitionResponse result) {
                        super.onNext(result);
                        hideProgressDialog();
                        // Only a non-null result shows the success toast and closes the screen;
                        // otherwise the dialog is hidden and the user stays here.
                        if (result != null) {
                            showMessage(getString(R.string.change_success));
                            finish();
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();

                        // Same filter as in isBindWinmore: errors with code 20 are not toasted.
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
    }


    /**
     * 查询支付方式
     */
    private void queryOptions() {
        // The dialog shown here is hidden in this method's callbacks, except when WeChat binding
        // is needed; in that case isBindWinmore shows it again and hides it when its own request
        // finishes.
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

                        // Unknown keys are ignored, and for a repeated key the last value wins.
                        // Three of the values go into static application fields for use beyond
                        // this screen; only the default withdraw method stays in this activity.
                        if (response != null && response.size() > 0) {
                            for (OptionsDTO options : response) {
                                if ("fictitiousMemberId".equals(options.getKey())) {
                                    NewMerchantApplication.fictitiousMemberId = options.getValue();
                                }
                                if ("fictitiousProductId".equals(options.getKey())) {
                                    NewMerchantApplication.fictitiousProductId = options.getValue();
                                }
                                if ("storeSupportPayMethod".equals(options.getKey())) {
                                    NewMerchantApplication.storeSupportPayMethod = options.getValue();
                                }
                                if ("defaultBackCashWithdrawMethod".equals(options.getKey())) {
                                    defaultBackCashWithdrawMethod = options.getValue();
                                }
                            }
                        }

                        if (defaultBackCashWithdrawMethod != null) {
                            // Example: "WX_ENT_MMPAY" or "YM_WX_ENT_MMPAY" sets isNeedBindWX and
                            // the wallet label; any other value, or no such key, gives the
                            // stored-value label and leaves isNeedBindWX false.
                            if ("WX_ENT_MMPAY".equals(defaultBackCashWithdrawMethod) || "YM_WX_ENT_MMPAY".equals(defaultBackCashWithdrawMethod)) {
                                isNeedBindWX = true;
                                btn_confirm.setText("兑换到微信钱包");
                            } else {
                                btn_confirm.setText("兑换到储值");
                            }
                        } else {
                            btn_confirm.setText("兑换到储值");
                        }

                        // The binding hint and the certify row are shown only when binding is
                        // needed, and the binding state is queried at the same time.
                        if (isNeedBindWX) {
                            isBindWinmore();  // 判断是否绑定了微信
                            txt_bind_msg.setVisibility(View.VISIBLE);
                            layout_to_mini_project.setVisibility(View.VISIBLE);
                        } else {
                            txt_bind_msg.setVisibility(View.GONE);
                            layout_to_mini_project.setVisibility(View.GONE);
                            hideProgressDialog();
                        }

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();

                        // On failure the stored-value label is used and isNeedBindWX stays false,
                        // so confirm is not gated on binding.
                        btn_confirm.setText("兑换到储值");

                    }
                });
    }


    public void showProgressDialog() {
        // Uses the shared loading dialog helper.
        MyDialogUtils.showLoadingDialog(this, getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        // Null messages are ignored, so a null error message produces no toast.
        if (msg != null)
            ToastShowUtils.showToastMsg(this, msg);
    }

    public void showErrorMessage(String msg) {
        if (msg != null)
            ToastShowUtils.showToastErrorMsg(this, msg);
    }

    /**
     * Rechecks the binding each time the activity restarts after being stopped, whatever
     * isNeedBindWX holds, so the bound-state views and isBindWX are refreshed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        isBindWinmore();

    }
}
