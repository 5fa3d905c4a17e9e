/*
 * Contract for app state kept on the device: the first-run guide flag, balance visibility, saved
 * credentials, login response, token expiry, user and company code. Its methods match
 * PreferencesApi one-to-one, so LocalDataRepository forwards each call directly.
 */
package com.talromex.newmerchant.data.local;

import com.talromex.newmerchant.model.swagger.LoginResponse;
import com.talromex.newmerchant.model.swagger.LoginUser;

/**
 * description:本地数据操作类
 */

public interface LocalDataSource {

    void intoGuide();

    boolean isFirst();

    boolean isBalanceVisible();

    void setBalanceVisible(boolean visible);

    void saveUserName(String userName);

    String getUserName();

    void savePassWord(String passWord);

    String getPassWord();

    void saveLoginResponse(LoginResponse loginResponse);

    LoginResponse getLoginResponse();

    void saveTokenExpiresIn(long time);

    long getTokenExpiresIn();

    void saveUser(LoginUser user);

    LoginUser getUser();

    String getCompanyCode();

    void saveCompanyCode(String companyCode);

    /**
     * Removes all stored values at once, not just the login ones.
     */
    void clearMessage();
}
