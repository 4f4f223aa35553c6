package com.zenvafen.application;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties names it). After each test its shared Volley
 * queue is cancelled and stopped, so an answer that comes late isn't delivered into the next test.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        getRequestQueue().cancelAll(request -> true);
        getRequestQueue().stop();
    }
}
