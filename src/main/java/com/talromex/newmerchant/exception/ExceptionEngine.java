/*
 * Maps any Throwable from a network call to an ApiException with a code and a Chinese message for
 * the caller. HTTP errors get 1003, or the status itself for 401. Server-reported errors keep the
 * server's code and message. JSON and parse failures get 1001, connection, timeout and
 * unknown-host failures share 1002, and anything else falls to 1000.
 */
package com.talromex.newmerchant.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionEngine {

    /**
     * 未授权错误
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * 禁止访问
     */
    private static final int FORBIDDEN = 403;
    /**
     * 找不到该页面
     */
    private static final int NOT_FOUND = 404;
    /**
     * 请求超时
     */
    private static final int REQUEST_TIMEOUT = 408;
    /**
     * 500 服务器的内部错误
     */
    private static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 502 错误网关
     */
    private static final int BAD_GATEWAY = 502;
    /**
     * 503 服务不可用
     */
    private static final int SERVICE_UNAVAILABLE = 503;
    /**
     * 504 网关超时
     */
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * The branches test the exception's type in order and return on the first match, so the order
     * of the instanceof checks decides the resulting code.
     */
    public static ApiException handleException(Throwable e){
        ApiException ex;
        if (e instanceof HttpException) {

            // 1003: 协议错误
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, 1003);

            // For example, status 500 keeps code 1003 with the generic network message, while
            // status 401 replaces the exception with one coded 401 and the unauthorized message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex = new ApiException(httpException, httpException.code());
                    ex.message = "未授权，请联系管理员";
                    break;
                default:
                    ex.message = "网络错误";
                    break;
            }
            return ex;

        } else if (e instanceof ServerException) {
            //服务器返回的错误,即参数 e 为 ServerException 实例, 而并非 HttpException 实例
            ServerException resultException = (ServerException) e;
            // The server's own code and message pass through unchanged, so codes thrown by
            // ServerResponseFunc reach the caller as sent.
            ex = new ApiException(resultException, resultException.getCode());
            ex.message = resultException.getMessage();
            return ex;

        }

        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, 1001);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        }
        else if (e instanceof ConnectException) {
            // Connection failures, timeouts and unknown hosts all share 1002 and differ only in
            // message, so callers must read the message to tell them apart.
            ex = new ApiException(e, 1002);
            ex.message = "连接失败";
            return ex;
        }

        else if(e instanceof SocketTimeoutException){
            ex = new ApiException(e, 1002);
            ex.message = "网络请求超时";
            return ex;
        }

        else if(e instanceof UnknownHostException){
            ex = new ApiException(e, 1002);
            ex.message = "网络连接失败";
            return ex;
        }

        else {
            // A null argument also lands here, because every instanceof test is false for null.
            ex = new ApiException(e, 1000);
            ex.message = "网络连接失败";            //未知错误
            return ex;
        }
    }
}
