/*
 * Subscriber whose completion, item and ApiException error callbacks do nothing, so callers
 * override only the ones they need.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import com.talromex.newmerchant.exception.ApiException;

public class RxSubscriber<T> extends ErrorSubscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T responseEntity) {
    }

    @Override
    protected void onError(ApiException ex) {
    }
}
