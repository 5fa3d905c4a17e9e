/*
 * Lets a logged-in user bind a mobile number: they enter an 11-character number, ask for an SMS
 * code, then submit the number and the code. initalizeViewData fetches the DataRepository and
 * creates the subscription container, and initalizeViews then builds the 60-second countdown on
 * the code button, so both must run before any click. Each request clears earlier subscriptions,
 * shows a loading dialog, runs on the io scheduler and reports back on the main thread. A
 * successful bind stops the countdown, stores the number on the saved user and opens the main
 * screen.
 */
package com.talromex.newmerchant.module.rewardpoint;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.BindStoreClerkMobileDTO;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.model.swagger.SendSmsRequest;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TimeCount;
import com.talromex.newmerchant.utils.ToastShowUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:绑定会员
 */
public class BindMemberActivity extends BaseSwipeBackActivity {

    @Bind(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    EditText edtLoginPassword;
    @Bind(R.id.btn_verification_code)
    TextView btn_verification_code; //验证码

    /**
     * Set in initalizeViewData; serves the SMS request, the bind request and reads and saves the
     * logged-in user.
     */
    private DataRepository dataRepository;
    /**
     * Holds at most the latest request, because unsubscribe clears it before each new one.
     */
    private CompositeSubscription mSubscriptions; // 用于管理订阅者Subscription的容器
    /**
     * Null until initalizeViews runs, which is why completeBind checks it.
     */
    TimeCount timeCount;
    /**
     * Set only when the countdown is started, so completeBind cancels the timer only if it was
     * running.
     */
    private boolean isTimeCount; // 判断是否在计时

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bind_member;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initalizeViews() {
        // 60000 ms total in 1000 ms ticks, which gives 60 ticks tied to the code button.
        timeCount = new TimeCount(60000, 1000, btn_verification_code);//构造CountDownTimer对象
    }

    /**
     * Sending a code needs only a valid phone number; binding also needs a non-empty code.
     */
    @OnClick({R.id.btn_verification_code, R.id.btn_confirm_bind})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification_code: // 验证码
                if (checkOnClick(false)) {
                    // The countdown starts before the request is sent, so it keeps running even if
                    // sending the SMS fails.
                    timeCount.start();  // 开始计时
                    isTimeCount = true; // 表示计时开始
                    getMessagePassword();
                }
                break;
            case R.id.btn_confirm_bind:
                if (checkOnClick(true)) {
                    bindMobile();
                }
                break;
        }
    }

    /**
     * @Description 校验数据填写
     */
    private boolean checkOnClick(boolean isCheckPassword) {
        boolean bResult = false;
        String sMobile = edtLoginPhone.getText().toString().trim();

        if (StringUtils.isEmpty(sMobile)) {
            showMessage(getString(R.string.input_phone));
        } else if (sMobile.length() != 11) {
            showMessage(getString(R.string.input_phone_format));
        } else if (isCheckPassword && StringUtils.isEmpty(edtLoginPassword.getText().toString())) {
            showMessage(getString(R.string.input_verification_code));
        } else {
            bResult = true;
        }
        return bResult;
    }

    /**
     * Posts to the main looper so it can be called from any thread; the dialog appears on a later
     * main-loop pass, not at once.
     */
    public void showProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.showLoadingDialog(BindMemberActivity.this, getResources().getString(R.string.loading));
            }
        });
    }

    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * A null message is ignored; the toast is shown through runOnUiThread, so background callers
     * are supported.
     */
    public void showMessage(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastMsg(BindMemberActivity.this, msg);
                }
            }
        });
    }

    public void showErrorMessage(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null) {
                    ToastShowUtils.showToastErrorMsg(BindMemberActivity.this, msg);
                }
            }
        });
    }

    /**
     * @Description 发送短信
     */
    public void getMessagePassword() {
        // Clearing first also drops a pending bind request, whose callbacks then no longer fire.
        unsubscribe();  // 取消请求, 防止重复请求
        showProgressDialog();
        // The trimmed phone number is sent; ServerResponseFunc and HttpResponseFunc shape the
        // reply so failures reach onError as an ApiException.
        Subscription subscription = dataRepository.sendSms(new SendSmsRequest(edtLoginPhone.getText().toString().trim()))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        hideProgressDialog();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Errors with code 20 are not shown; any other code shows the server
                        // message as an error toast.
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        // Registered so the next unsubscribe call can cancel it.
        mSubscriptions.add(subscription);
    }

    /**
     * @Description 输入验证码，用于绑定手机号码
     */
    private void bindMobile() {
        // Clears a pending SMS request as well, before checking the user.
        unsubscribe();
        // With no logged-in user or no user id, it returns without a dialog or a message.
        if (getLoginUser() == null || getLoginUser().getId() == null) {
            return;
        }

        showProgressDialog();
        // The request carries the user id, the trimmed phone number and the trimmed code.
        BindStoreClerkMobileDTO bindStoreClerkMobileDTO = new BindStoreClerkMobileDTO();
        bindStoreClerkMobileDTO.setUserId(getLoginUser().getId());
        bindStoreClerkMobileDTO.setMobile(edtLoginPhone.getText().toString().trim());
        bindStoreClerkMobileDTO.setCaptcha(edtLoginPassword.getText().toString().trim());
        Subscription subscription = dataRepository.bindMobile(bindStoreClerkMobileDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        hideProgressDialog();
                        // Reached only after a successful reply, on the main thread.
                        completeBind();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }

                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * @Description 取消请求, 防止重复请求
     */
    public void unsubscribe() {
        // clear unsubscribes everything held but leaves the container usable for later requests.
        mSubscriptions.clear();
    }

    /**
     * Reads from the repository on each call, so bindMobile and completeBind each get the stored
     * user anew.
     */
    public LoginUser getLoginUser() {
        return dataRepository.getUser();
    }

    public void completeBind() {
        // Cancelling a countdown does not run its finish step, so onFinish is called directly
        // after cancel.
        if (timeCount != null && isTimeCount) {
            timeCount.cancel();
            timeCount.onFinish();
        }
        LoginUser loginUser = getLoginUser();
        // The stored user is saved with the new number before this screen is replaced by the main
        // activity.
        loginUser.setMobile(edtLoginPhone.getText().toString().trim());
        dataRepository.saveUser(loginUser);
        IntentStart.getInstance().startMainActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
