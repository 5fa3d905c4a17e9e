/*
 * Persists local app state in one private SharedPreferences file, reached through a lazily created
 * process-wide instance. Plain values are written under fixed keys, while LoginResponse and
 * LoginUser objects are stored as JSON strings through GsonUtils and parsed back on read. Every
 * write calls commit, so the value is on disk before the method returns. Reads fall back to
 * defaults when a key was never written.
 */
package com.talromex.newmerchant.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talromex.newmerchant.model.swagger.LoginResponse;
import com.talromex.newmerchant.model.swagger.LoginUser;
import com.talromex.newmerchant.utils.GsonUtils;

/**
 * description:本地数据操作类
 */

public class PreferencesManager implements PreferencesApi {

    /**
     * Cached by getInstance; created on the first call and reused after that.
     */
    private static PreferencesManager mPreferencesManager;
    private SharedPreferences mSharedPreferences;
    /**
     * One editor, created once and reused for every write; each put is committed straight away.
     */
    private SharedPreferences.Editor mEditor;
    private static final String PREFERENCE_NAME = "merchant_preferences";
    private static final String IS_FIRST = "isFirst";
    private static final String IS_BALANCE_VISIBLE = "isBalanceVisible";
    private static final String USERNAME = "userName";
    private static final String PASSWORD = "passWord";
    private static final String LOGINRESPONSE = "loginResponse";
    private static final String TOKEN_EXPIRES_IN = "tokenExpiresIn";
    private static final String USER = "user";
    private static final String COMPANY_CODE = "companyCode";

    public PreferencesManager(Context context) {
        initSharedPreferences(context);
    }

    private void initSharedPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so two threads cannot each build a manager on first use; context arguments
     * after the first call are ignored.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        if (mPreferencesManager == null) {
            mPreferencesManager = new PreferencesManager(context);
        }
        return mPreferencesManager;
    }

    @Override
    public void intoGuide() {
        // Writing false makes isFirst report false from then on, until clearMessage removes the
        // key.
        mEditor.putBoolean(IS_FIRST, false).commit();
    }

    @Override
    public boolean isFirst() {
        // Defaults to true when the key is absent, so a fresh install or a cleared store counts as
        // the first run.
        return mSharedPreferences.getBoolean(IS_FIRST, true);
    }

    @Override
    public boolean isBalanceVisible() {
        return mSharedPreferences.getBoolean(IS_BALANCE_VISIBLE, true);
    }

    @Override
    public void setBalanceVisible(boolean visible) {
        mEditor.putBoolean(IS_BALANCE_VISIBLE, visible).commit();
    }

    @Override
    public void saveUserName(String username) {
        mEditor.putString(USERNAME, username).commit();
    }

    @Override
    public String getUserName() {
        String userName = mSharedPreferences.getString(USERNAME, "");
        // Yields an empty string when no name has been saved, because of the default passed to
        // getString.
        return userName == null ? null : userName;
    }

    @Override
    public void savePassWord(String passWord) {
        mEditor.putString(PASSWORD, passWord).commit();
    }

    @Override
    public String getPassWord() {
        String userName = mSharedPreferences.getString(PASSWORD, "");
        return userName == null ? null : userName;
    }

    @Override
    public void saveLoginResponse(LoginResponse loginResponse) {
        if (loginResponse != null) {
            String userStr = GsonUtils.toJson(loginResponse);
            mEditor.putString(LOGINRESPONSE, userStr).commit();
        } else {
            // A null object is stored as an empty string, which getLoginResponse treats as nothing
            // saved and turns into null.
            mEditor.putString(LOGINRESPONSE, "").commit();
        }
    }

    @Override
    public LoginResponse getLoginResponse() {
        // Any exception while reading or parsing is caught and null is returned, so callers must
        // handle null.
        try {
            String userStr = mSharedPreferences.getString(LOGINRESPONSE, "");
            if (!TextUtils.isEmpty(userStr)) {
                return GsonUtils.fromJson(userStr, LoginResponse.class);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void saveTokenExpiresIn(long time) {
        mEditor.putLong(TOKEN_EXPIRES_IN, time).commit();
    }

    @Override
    public long getTokenExpiresIn() {
        // Zero when no expiry has been saved.
        long time = mSharedPreferences.getLong(TOKEN_EXPIRES_IN, 0);
        return time;
    }

    @Override
    public void saveUser(LoginUser user) {
        if (user != null) {
            String userStr = GsonUtils.toJson(user);
            mEditor.putString(USER, userStr).commit();
        } else {
            mEditor.putString(USER, "").commit();
        }
    }

    @Override
    public LoginUser getUser() {
        try {
            String userStr = mSharedPreferences.getString(USER, "");
            if (!TextUtils.isEmpty(userStr)) {
                return GsonUtils.fromJson(userStr, LoginUser.class);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void clearMessage() {
        // clear marks every key in the file for removal and commit applies it, so all stored state
        // is erased.
        mEditor.clear();
        mEditor.commit();
    }

    @Override
    public String getCompanyCode() {
        String companyCode = mSharedPreferences.getString(COMPANY_CODE, "");
        // Returns an empty string when no code has been saved, so callers get a non-null value.
        return companyCode == null ? "" : companyCode;
    }

    @Override
    public void saveCompanyCode(String companyCode) {
        mEditor.putString(COMPANY_CODE, companyCode).commit();
    }
}
