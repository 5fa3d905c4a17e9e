/*
 * Supplies HttpApi proxies for the business server. One lazily created instance owns a single
 * OkHttpClient and Gson shared by every service it creates. createService() builds a fresh
 * Retrofit on each call, so the host property is read at that moment. Every request passes through
 * HeaderInterceptor, which reads the saved login when the request is sent, so a login or logout
 * affects the next request without rebuilding the client.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talromex.newmerchant.BuildConfig;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.data.local.PreferencesManager;
import com.talromex.newmerchant.data.remote.api.HttpApi;
import com.talromex.newmerchant.model.swagger.LoginResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 业务服务器的 Retrofit 管理。
 * 服务器地址为 BuildConfig.HOST，若系统属性 newmerchant.host 有值则用它。
 * 每个请求带上已保存登录的令牌(请求头 access-token)，以及登录时填写的商户编码(请求头 tenantId)。
 */
public class RetrofitManager {

    /**
     * 指定服务器地址的系统属性
     */
    public static final String HOST_PROPERTY = "newmerchant.host";

    /**
     * Header names the server reads; changing either string changes what the server receives.
     */
    private static final String HEADER_ACCESS_TOKEN = "access-token";
    private static final String HEADER_TENANT_ID = "tenantId";

    /**
     * Connect, read and write each get their own limit of this many seconds.
     */
    private static final int TIMEOUT_SECONDS = 30;

    private static RetrofitManager mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Gson mGson;

    private RetrofitManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
        // Dates in JSON are read and written with this pattern, which uses a 24-hour HH field.
        mGson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    /**
     * Synchronized so that two threads calling this at the same moment cannot create two clients.
     */
    public static synchronized RetrofitManager getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitManager();
        }
        return mInstance;
    }

    /**
     * 按当前的服务器地址生成接口代理
     */
    public HttpApi createService() {
        // Retrofit asks converter factories in the order they were added.
        // InputStreamConverterFactory returns null for every type except InputStream, so Gson
        // handles the rest. If Gson were listed first, it would claim InputStream as well.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(HOST_PROPERTY, BuildConfig.HOST))
                .client(mOkHttpClient)
                .addConverterFactory(new WxRetrofitManager.InputStreamConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(HttpApi.class);
    }

    /**
     * 给请求加上令牌和商户编码；未登录(没有保存的令牌)时不加令牌。
     */
    private static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Read fresh on every request, so the token always matches what is currently saved.
            LoginResponse loginResponse = PreferencesManager.getInstance(NewMerchantApplication.getInstance()).getLoginResponse();
            // With no saved login, or a blank token, the request goes out without an access-token
            // header.
            if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getAccessToken())) {
                builder.header(HEADER_ACCESS_TOKEN, loginResponse.getAccessToken());
            }
            // COMPANY_CODE is a static value; while it is null or empty, no tenantId header is
            // added.
            if (!TextUtils.isEmpty(Constant.COMPANY_CODE)) {
                builder.header(HEADER_TENANT_ID, Constant.COMPANY_CODE);
            }
            // header() replaces any header of the same name already on the request instead of
            // adding a second one.
            return chain.proceed(builder.build());
        }
    }
}
