/*
 * Declares Retrofit HTTP endpoints as an interface, each returning an RxJava Observable that emits
 * the decoded reply once subscribed. Two GET calls obtain tokens from an app id and secret, one of
 * them also from an authorization code. The other two calls pass an access_token query parameter,
 * so they depend on a token fetched beforehand.
 */
package com.talromex.newmerchant.data.remote.api;

import com.talromex.newmerchant.model.MiNiProjectRequest;
import com.talromex.newmerchant.model.WXToken;
import com.talromex.newmerchant.utils.wechart.WXAccessToken;
import com.talromex.newmerchant.utils.wechart.WXLoginBean;

import java.io.InputStream;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WXApi {

    @GET("cgi-bin/token")
    Observable<WXToken> getWXToken(@Query("grant_type") String grant_type,
                                   @Query("appid") String appid,
                                   @Query("secret") String secret);

    @GET("sns/oauth2/access_token")
    Observable<WXAccessToken> getWXLoginToken(@Query("grant_type") String grant_type,
                                              @Query("code") String code,
                                              @Query("appid") String appid,
                                              @Query("secret") String secret);

    @GET("sns/userinfo")
    Observable<WXLoginBean> getWXPersonInf(@Query("access_token") String token,
                                           @Query("appid") String appid);

    /**
     * Posts the request object as the body and types the reply as an InputStream, so callers read
     * raw bytes instead of a parsed bean.
     */
    @POST("wxa/getwxacodeunlimit")
    Observable<InputStream> getMiNiProjectCode(@Query("access_token") String token,
                                               @Body MiNiProjectRequest miNiProjectRequest);

}
