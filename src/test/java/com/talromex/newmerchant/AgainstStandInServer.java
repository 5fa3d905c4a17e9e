package com.talromex.newmerchant;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/**
 * Base of the tests that run the app against the stand-in server: a fresh server before each
 * test (before the subclass's own @Before), and no request of the test left out after it.
 */
public abstract class AgainstStandInServer {

    protected StubServer server;

    @Before
    public void freshServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void noRequestLeftOut() throws Exception {
        // Fails the test if a request is still out after the wait.
        AppTestSupport.noRequestLeftOut();
    }
}
