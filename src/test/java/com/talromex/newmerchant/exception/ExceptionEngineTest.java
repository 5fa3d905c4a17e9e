/*
 * Checks how failed requests become an ApiException with a code and message. A server wrapper with
 * a refusing code goes through ServerResponseFunc and then HttpResponseFunc. A real request made
 * without signing in does the same against the started server. Network and other exceptions go
 * straight into ExceptionEngine.handleException. failureOf turns each request into the one failure
 * it is expected to end with.
 */
package com.talromex.newmerchant.exception;

import static org.junit.Assert.assertEquals;

import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.NewMerchantApplication;
import com.talromex.newmerchant.data.remote.bean.WrapperResponseEntity;
import com.talromex.newmerchant.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newmerchant.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newmerchant.model.swagger.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;

import rx.Observable;

/** How request failures reach the screens: the wrapper's code, HTTP errors and network errors. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionEngineTest {

    /**
     * Blocks until the first item arrives. The request's error surfaces here as a
     * RuntimeException, and its cause is read as the ApiException. If the request emits an item
     * instead, the test fails with "no failure".
     */
    private static ApiException failureOf(Observable<?> request) {
        try {
            request.toBlocking().first();
        } catch (RuntimeException e) {
            return (ApiException) e.getCause();
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void aRefusedRequestKeepsTheServersCodeAndMessage() {
        WrapperResponseEntity<String> refused = new WrapperResponseEntity<>();
        // Code 5 makes ServerResponseFunc fail the stream. HttpResponseFunc then keeps both the
        // server's code and its message in the ApiException it emits.
        refused.setCode(5);
        refused.setMessage("库存不足");
        ApiException e = failureOf(Observable.just(refused).map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>()));
        assertEquals(5, e.code);
        assertEquals("库存不足", e.message);
    }

    @Test
    public void aRequestWithoutTheLoginTokenIsUnauthorized() throws Exception {
        // The server must be running before the repository request is made. Nothing in this test
        // signs in, so the server's 401 comes back as code 401 with its fixed message.
        AppTestSupport.startServer();
        ApiException e = failureOf(NewMerchantApplication.getInstance().getRepositoryComponent().getDataRepository()
                .getLoginUser().map(new ServerResponseFunc<LoginUser>()).onErrorResumeNext(new HttpResponseFunc<LoginUser>()));
        assertEquals(401, e.code);
        assertEquals("未授权，请联系管理员", e.message);
    }

    @Test
    public void networkFailuresShareOneCode() {
        // A timeout maps to 1002 with its own message, while an unrelated exception such as a
        // NullPointerException falls through to 1000.
        ApiException e = ExceptionEngine.handleException(new SocketTimeoutException());
        assertEquals(1002, e.code);
        assertEquals("网络请求超时", e.message);
        assertEquals(1000, ExceptionEngine.handleException(new NullPointerException()).code);
    }
}
