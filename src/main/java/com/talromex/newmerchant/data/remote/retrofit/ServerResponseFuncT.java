/*
 * Checks a server envelope inside an Rx map step like ServerResponseFunc, but passes the whole
 * envelope on so callers still see code and message.
 */
package com.talromex.newmerchant.data.remote.retrofit;

import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.exception.ServerException;

import rx.functions.Func1;

/**
 * 服务器返回的数据, code 为 0 时原样返回整个响应对象
 * 用法：observableBase.map(new ServerResponseFuncT<T>())
 */

public class ServerResponseFuncT<T>  implements Func1<WrapperResponseEntity<T>, WrapperResponseEntity<T>> {

    @Override
    public WrapperResponseEntity<T> call(WrapperResponseEntity<T> responseEntity) {
        // A nonzero code throws ServerException, which ends the stream through onError.
        if (responseEntity.getCode() != 0) {
            // 过滤异常情况
            throw new ServerException(responseEntity.getCode(), responseEntity.getMessage());
        }
        return responseEntity;
    }

}
