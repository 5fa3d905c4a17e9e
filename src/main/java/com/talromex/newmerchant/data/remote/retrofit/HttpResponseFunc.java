/*
 * Used with onErrorResumeNext, it swaps a failed stream for one that fails with ExceptionEngine's
 * translation, so downstream never sees the raw error.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import com.talromex.newmerchant.exception.ExceptionEngine;

import rx.Observable;
import rx.functions.Func1;

/**
 * 把请求中的任何异常转换成 ApiException 再交给订阅者
 *
 * 用法：observable.onErrorResumeNext(new HttpResponseFunc<T>())
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }
}
