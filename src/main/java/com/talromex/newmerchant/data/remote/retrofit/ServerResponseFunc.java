/*
 * Unwraps a server envelope inside an Rx map step, passing on the payload on success and turning
 * the error code and message into a ServerException otherwise.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.exception.ServerException;

import rx.functions.Func1;

/**
 * RxJava 的 api 获取到 WrapperResponseEntity 对象的时候，判断 code 是否成功，然后获取数据对象，
 * (进行了简单的封装，不用每次都在界面上拿着  WrapperResponseEntity 对象判断一遍)
 *
 * 用法：ObservableBase.map(new ServerResponseFunc<T>())
 */

public class ServerResponseFunc<T>  implements Func1<WrapperResponseEntity<T>, T> {

    @Override
    public T call(WrapperResponseEntity<T> responseEntity) {
        // Only code 0 counts as success; any other code, such as 1, throws inside map, and RxJava
        // then routes the exception to the subscriber's onError instead of onNext.
        if (responseEntity.getCode() != 0) {
            // 过滤异常情况
            throw new ServerException(responseEntity.getCode(), responseEntity.getMessage());
        }
        return responseEntity.getData();

    }
}
