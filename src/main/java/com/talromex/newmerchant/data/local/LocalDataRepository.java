/*
 * Forwards each local-storage call unchanged to one shared PreferencesApi, so callers depend on
 * LocalDataSource rather than on the preferences code. Null handling, defaults and JSON conversion
 * all happen in PreferencesManager; no method here adds checks or conversion of its own.
 */
package com.talromex.newmerchant.data.local;

import android.content.Context;

import com.talromex.newmerchant.model.swagger.LoginResponse;
import com.talromex.newmerchant.model.swagger.LoginUser;

import javax.inject.Singleton;

/**
 * 本地数据操作类
 */

@Singleton
public class LocalDataRepository implements LocalDataSource {

    /**
     * The store behind every method, set once in the constructor and shared with every other
     * repository in the process.
     */
    private PreferencesApi mPreferencesApi;

    public LocalDataRepository(Context context) {
        // The context is used only if no PreferencesManager exists yet; otherwise the cached
        // instance, built from an earlier context, is returned.
        mPreferencesApi = PreferencesManager.getInstance(context);
    }

    @Override
    public void intoGuide() {
        mPreferencesApi.intoGuide();
    }

    @Override
    public boolean isFirst() {
        return mPreferencesApi.isFirst();
    }

    @Override
    public boolean isBalanceVisible() {
        return mPreferencesApi.isBalanceVisible();
    }

    @Override
    public void setBalanceVisible(boolean visible) {
        mPreferencesApi.setBalanceVisible(visible);
    }

    @Override
    public void saveUserName(String userName) {
        mPreferencesApi.saveUserName(userName);
    }

    @Override
    public String getUserName() {
        return  mPreferencesApi.getUserName();
    }

    @Override
    public void savePassWord(String passWord) {
        mPreferencesApi.savePassWord(passWord);
    }

    @Override
    public String getPassWord() {
        return mPreferencesApi.getPassWord();
    }

    @Override
    public void saveLoginResponse(LoginResponse loginResponse) {
        mPreferencesApi.saveLoginResponse(loginResponse);
    }

    @Override
    public LoginResponse getLoginResponse() {
        // Null when nothing was saved, an empty value was saved, or the stored JSON fails to
        // parse.
        return mPreferencesApi.getLoginResponse();
    }

    @Override
    public void saveTokenExpiresIn(long time) {
        mPreferencesApi.saveTokenExpiresIn(time);
    }

    @Override
    public long getTokenExpiresIn() {
        return mPreferencesApi.getTokenExpiresIn();
    }

    @Override
    public void saveUser(LoginUser user) {
        mPreferencesApi.saveUser(user);
    }

    @Override
    public LoginUser getUser() {
        return mPreferencesApi.getUser();
    }

    @Override
    public String getCompanyCode() {
        return mPreferencesApi.getCompanyCode();
    }

    @Override
    public void saveCompanyCode(String companyCode) {
        mPreferencesApi.saveCompanyCode(companyCode);
    }

    @Override
    public void clearMessage() {
        // Wipes every key in the preferences file, including the first-run flag and the company
        // code, not only login data.
        mPreferencesApi.clearMessage();
    }
}
