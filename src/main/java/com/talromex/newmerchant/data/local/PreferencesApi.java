/*
 * Storage operations that PreferencesManager implements over a SharedPreferences file. The method
 * set matches LocalDataSource, so the repository can delegate without conversion.
 */
package com.talromex.newmerchant.data.local;

import com.talromex.newmerchant.model.swagger.LoginResponse;
import com.talromex.newmerchant.model.swagger.LoginUser;

/**
 * description: SharedPreferences数据操作接口
 * 登录会用到的
 */

public interface PreferencesApi {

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

    /**
     * Stores the value as given; its unit and meaning are left to callers.
     */
    void saveTokenExpiresIn(long time);

    long getTokenExpiresIn();

    void saveUser(LoginUser user);

    LoginUser getUser();

    //清除信息
    void clearMessage();

    String getCompanyCode();

    void saveCompanyCode(String companyCode);
}
