/*
 * Supplies WXApi proxies for WeChat's open API. A single lazily created client is shared by all
 * proxies, and each createService() call reads the host property anew. The client has no
 * interceptor, so none of the business server's login headers are sent here.
 * InputStreamConverterFactory is also registered by RetrofitManager.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import com.talromex.newmerchant.BuildConfig;
import com.talromex.newmerchant.data.remote.api.WXApi;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 微信开放接口的 Retrofit 管理。
 * 服务器地址为 BuildConfig.WX_HOST，若系统属性 newmerchant.wxhost 有值则用它。
 * 返回 InputStream 的接口(小程序码图片)直接交出响应体的字节流，其余按 JSON 解析。
 */
public class WxRetrofitManager {

    /**
     * 指定微信服务器地址的系统属性
     */
    public static final String HOST_PROPERTY = "newmerchant.wxhost";

    private static final int TIMEOUT_SECONDS = 30;

    private static WxRetrofitManager mInstance;

    private final OkHttpClient mOkHttpClient;

    /**
     * No interceptor is added, unlike RetrofitManager; requests carry only what WXApi's method
     * parameters supply.
     */
    private WxRetrofitManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized WxRetrofitManager getInstance() {
        if (mInstance == null) {
            mInstance = new WxRetrofitManager();
        }
        return mInstance;
    }

    /**
     * 按当前的微信服务器地址生成接口代理
     */
    public WXApi createService() {
        // GsonConverterFactory.create() uses a default Gson, without the date pattern
        // RetrofitManager's Gson sets.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(HOST_PROPERTY, BuildConfig.WX_HOST))
                .client(mOkHttpClient)
                .addConverterFactory(new InputStreamConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(WXApi.class);
    }

    /**
     * 把 InputStream 类型的响应交给调用者读取，调用者负责关闭。
     */
    static class InputStreamConverterFactory extends Converter.Factory {

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to ask the next factory, which is how JSON responses
            // reach Gson.
            if (type != InputStream.class) {
                return null;
            }
            return new Converter<ResponseBody, InputStream>() {
                @Override
                public InputStream convert(ResponseBody value) {
                    // The body is not buffered first; bytes come off the connection as the caller
                    // reads the stream.
                    return value.byteStream();
                }
            };
        }
    }
}
