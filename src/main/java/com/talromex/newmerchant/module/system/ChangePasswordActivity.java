/*
 * Checks the three password fields and, when they pass, sends the old and new password in a
 * ModifyPasswordDTO through DataRepository. The request runs on an io thread and its callbacks run
 * on the main thread, so the loading dialog and toasts are only touched from the UI thread. A
 * reply closes the dialog, saves the new password and finishes the screen. An ApiException closes
 * the dialog and may show a toast. dataRepository and mSubscriptions stay null until
 * initalizeViewData runs, and modifyPassword and unsubscribe both rely on them.
 */
package com.talromex.newmerchant.module.system;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseSwipeBackActivity;
import com.talromex.newmerchant.data.DataRepository;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.RxSubscriber;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.model.swagger.ModifyPasswordDTO;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.ToastShowUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:修改密码(从首页侧边栏进入)。修改成功后把新密码存为登录密码并关闭页面。
 */
public class ChangePasswordActivity extends BaseSwipeBackActivity {

    @Bind(R.id.edt_old_password)
    EditText edt_old_password;    //原密码
    @Bind(R.id.edt_new_password)
    EditText edt_new_password;    //新密码
    @Bind(R.id.edt_confirm_password)
    EditText edt_confirm_password; //确认新密码

    private DataRepository dataRepository;
    /**
     * Holds at most the one in-flight request. clear() unsubscribes it and leaves the container
     * usable for the next request.
     */
    private CompositeSubscription mSubscriptions; // 用于管理订阅者Subscription的容器

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initalizeViewData() {
        super.initalizeViewData();
        dataRepository = NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void initalizeViews() {
    }

    @OnClick({R.id.btn_confirm_change})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_change:
                if (checkInput()) {
                    modifyPassword();
                }
                break;
        }
    }

    /**
     * @Description 校验数据填写
     */
    private boolean checkInput() {
        boolean bResult = false;
        // Every field is trimmed, so a field of only spaces counts as empty, and "abc " matches
        // "abc" in the comparison below.
        String oldPassword = edt_old_password.getText().toString().trim();
        String newPassword = edt_new_password.getText().toString().trim();
        String confirmPassword = edt_confirm_password.getText().toString().trim();

        // Checks run in field order and only the first failure is shown. For example, an empty old
        // password with mismatched new ones shows only input_old_password.
        if (StringUtils.isEmpty(oldPassword)) {
            showMessage(getString(R.string.input_old_password));
        } else if (StringUtils.isEmpty(newPassword)) {
            showMessage(getString(R.string.input_new_password));
        } else if (StringUtils.isEmpty(confirmPassword)) {
            showMessage(getString(R.string.hint_sure_password));
        } else if (!newPassword.equals(confirmPassword)) {
            showMessage(getString(R.string.password_not_same));
        } else {
            bResult = true;
        }
        return bResult;
    }

    /**
     * @Description 提交修改密码
     */
    private void modifyPassword() {
        unsubscribe();  // 取消请求, 防止重复请求
        showProgressDialog();
        // Read and trimmed the same way as in checkInput, and captured as final so the success
        // callback saves exactly the value that was sent.
        final String newPassword = edt_new_password.getText().toString().trim();
        ModifyPasswordDTO modifyPasswordDTO = new ModifyPasswordDTO();
        modifyPasswordDTO.setOldPassword(edt_old_password.getText().toString().trim());
        modifyPasswordDTO.setNewPassword(newPassword);
        Subscription subscription = dataRepository.modifyPassword(modifyPasswordDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void onNext(String string) {
                        super.onNext(string);
                        // The dialog is closed before completeModify calls finish.
                        hideProgressDialog();
                        completeModify(newPassword);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // Code 20 only closes the dialog with no toast. Any other code shows
                        // ex.message, and a null message shows nothing.
                        if (ex.code != 20) {
                            showErrorMessage(ex.message);
                        }
                    }
                });
        // Stored so the next modifyPassword call, or onDestroy, can cancel it.
        mSubscriptions.add(subscription);
    }

    /**
     * 新密码存为登录密码, 下次自动登录用新密码
     */
    private void completeModify(String newPassword) {
        dataRepository.savePassWord(newPassword);
        showMessage(getString(R.string.modify_password_success));
        finish();
    }

    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastMsg(this, msg);
        }
    }

    public void showErrorMessage(String msg) {
        if (msg != null) {
            ToastShowUtils.showToastErrorMsg(this, msg);
        }
    }

    /**
     * @Description 取消请求, 防止重复请求
     */
    public void unsubscribe() {
        mSubscriptions.clear();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so that its callbacks no longer run against a screen that is
        // being destroyed.
        unsubscribe();
        super.onDestroy();
    }
}
