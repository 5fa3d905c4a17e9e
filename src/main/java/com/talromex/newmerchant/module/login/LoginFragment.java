/*
 * Login form that picks a background image by Constant.PROJECTNAME and shows the company field
 * only for the saas project. It prefills saved credentials from its presenter and logs in at once
 * when both are present and the intent did not say otherwise. A tap on the login button validates
 * the fields before calling the presenter. The presenter answers through the view methods here,
 * which show dialogs and toasts or move on to the main or bind-member screen.
 */
package com.talromex.newmerchant.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.BaseFragment;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.base.IntentStart;
import com.talromex.newmerchant.model.swagger.LoginRequest;
import com.talromex.newmerchant.utils.MyDialogUtils;
import com.talromex.newmerchant.utils.TextUtil;
import com.talromex.newmerchant.utils.ToastShowUtils;

public class LoginFragment extends BaseFragment implements LoginContract.View {

    @Bind(R.id.company) EditText company;
    @Bind(R.id.layout_company) LinearLayout layout_company;
    @Bind(R.id.username) EditText username;
    @Bind(R.id.password) EditText password;
    @Bind(R.id.login_bg)ImageView login_bg;

    private LoginContract.Presenter mPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_login;
    }

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    protected void initalizeData() {
        super.initalizeData();
        // The constructor calls setPresenter on this fragment, so mPresenter is null before this
        // line and set after it. praseIntent below and initalizeViews both dereference it.
        new LoginPresenter(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
        mPresenter.praseIntent(getActivity().getIntent());
    }

    @Override
    protected void initalizeViews() {
        super.initalizeViews();

        // Each listed project type maps to its own background, and any other type falls back to
        // login_standard.
        switch (Constant.PROJECTNAME) {
            case bzj:
                login_bg.setBackgroundResource(R.mipmap.login_bzj_bg);
                break;
            case xf:
                login_bg.setBackgroundResource(R.mipmap.login_xf_bg);
                break;
            case msl:
                login_bg.setBackgroundResource(R.mipmap.login_msl_bg);
                break;
            case wxsh:
                login_bg.setBackgroundResource(R.mipmap.login_wxsh_bg);
                break;
            case ykbl:
                login_bg.setBackgroundResource(R.mipmap.login_ykbl_bg);
                break;
            case mart36524:
                login_bg.setBackgroundResource(R.mipmap.login_36524_bg);
                break;
            case mkh:
                login_bg.setBackgroundResource(R.mipmap.mkh);
                break;
            case xnh:
                login_bg.setBackgroundResource(R.mipmap.login_xnh_bg);
                break;
            case demo:
                login_bg.setBackgroundResource(R.mipmap.login_demo_bg);
                break;

            default:
                login_bg.setBackgroundResource(R.mipmap.login_standard);
                break;

        }

        if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)){
            layout_company.setVisibility(View.VISIBLE);

            // The company field is prefilled with the saved company code when one exists. For
            // every other project the field is hidden.
            if (TextUtil.isValid(mPresenter.getCompanyCode())) {
                company.setText(mPresenter.getCompanyCode());
            }
        }else{
            layout_company.setVisibility(View.GONE);
        }

        //有缓存用户信息
        if (TextUtil.isValid(mPresenter.getUserName())) {
            username.setText(mPresenter.getUserName());
            // Both cursors are placed at the end of the restored text.
            username.setSelection(mPresenter.getUserName().length());
            password.setText(mPresenter.getUserPassword());
            password.setSelection(mPresenter.getUserPassword().length());
        }
        //缓存信息完整就直接去登陆
        String strUserName = username.getText().toString().trim();
        String strPassword = password.getText().toString().trim();
        // Auto-login example: with a saved user name and password and no isOutLogin extra, login
        // fires here without a tap. When the intent carries isOutLogin=true, the fields are only
        // filled in. The company text is empty unless the saas prefill ran.
        if (TextUtil.isValid(strUserName) && TextUtil.isValid(strPassword) && !mPresenter.isOutLogin()) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setUsername(strUserName);
            loginRequest.setPassword(strPassword);
            mPresenter.login(loginRequest,company.getText().toString().trim());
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
    public void showMessage(String text) {
        // Null text is ignored, so callers can pass a message that may be missing.
        if (text != null) ToastShowUtils.showToastMsg(getActivity(), text);
    }

    @Override
    public void showErrorMessage(String text) {
        if (text != null) ToastShowUtils.showToastErrorMsg(getActivity(), text);
    }

    @Override
    public void showLoginSuccess() {
        IntentStart.getInstance().startMainActivity(getActivity());
        // The login screen is finished so that going back from the main screen does not return
        // here.
        getActivity().finish();
    }

    @Override
    public void goToBandMember() {
        // Unlike showLoginSuccess, this leaves the login screen open beneath the bind screen.
        IntentStart.getInstance().startBindMemberActivity(getActivity());
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @OnClick(R.id.login)
    public void onClick(View view) {

        // Checks run in order: user name, password, then company (saas only). The first empty
        // value shows its hint and stops. Outside saas the company text is still passed, possibly
        // empty.
        switch(view.getId()) {
            case R.id.login:
                String strUserName = username.getText().toString().trim();

                if (TextUtils.isEmpty(strUserName)) {
                    showMessage(getString(R.string.hint_username));
                    break;
                }
                String strPassword = password.getText().toString().trim();
                if (TextUtils.isEmpty(strPassword)) {
                    showMessage(getString(R.string.hint_password));
                    break;
                }
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setUsername(strUserName);
                loginRequest.setPassword(strPassword);
                String strCompany = company.getText().toString().trim();
                if (Constant.PROJECTNAME != null && Constant.PROJECTNAME.equals(Constant.ProjectType.saas)) {
                    if (TextUtils.isEmpty(strCompany)) {
                        showMessage(getString(R.string.hint_company));
                        break;
                    }
                }

                mPresenter.login(loginRequest,strCompany);

                break;
        }
    }
}
