/*
 * Subclasses get every failure as an ApiException: they implement only onError(ApiException) and
 * keep Subscriber's onNext and onCompleted.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import com.talromex.newmerchant.exception.ApiException;
import com.talromex.newmerchant.exception.ExceptionEngine;

import rx.Subscriber;

/**
 * 统一的错误出口：onError 收到的异常若还不是 ApiException，先经 ExceptionEngine 转换，
 * 再交给 onError(ApiException)。
 */
public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        // Errors already converted upstream, for example by HttpResponseFunc, pass through
        // unchanged.
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            onError(ExceptionEngine.handleException(e));
        }
    }

    protected abstract void onError(ApiException ex);
}
