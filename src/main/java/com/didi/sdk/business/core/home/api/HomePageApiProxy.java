/*
 * Gives callers one shared HomePageApi that forwards each call to an implementation found through
 * the service loader. The lookup runs once, when the singleton is built, and is never repeated.
 * When it yields null, the void calls do nothing, and getFragment and getStateLiveData return
 * null. Callers must therefore handle a null result from those two getters.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.listener.DataListener;
import com.didi.sdk.business.core.home.api.listener.TaskListener;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.home.api.model.HomeState;
import com.didichuxing.foundation.service.ServiceLoader;

public final class HomePageApiProxy implements HomePageApi {
    // Implementation looked up through the service loader; may be null.
    private final HomePageApi delegate = ((HomePageApi) ServiceLoader.load(HomePageApi.class).get());

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches Holder. JVM class
     * initialization makes that creation, and the service lookup it triggers, happen once even
     * across threads.
     */
    private static final class Holder {
        static final HomePageApiProxy INSTANCE = new HomePageApiProxy();
    }

    /**
     * Private, so getInstance is the only way to obtain the proxy.
     */
    private HomePageApiProxy() {
    }

    public static final HomePageApiProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final Fragment getFragment() {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            return homePageApi.getFragment();
        }
        return null;
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final LiveData<HomeState> getStateLiveData() {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            return homePageApi.getStateLiveData();
        }
        return null;
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void init(Context context) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.init(context);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void refresh() {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.refresh();
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void registerListener(DataListener<?> listener) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.registerListener(listener);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void registerNotice(CalendarNoticeInfo calendarNoticeInfo, HomePageApi.ResultCallback resultCallback) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.registerNotice(calendarNoticeInfo, resultCallback);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void registerTaskListener(TaskListener taskListener) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.registerTaskListener(taskListener);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void release() {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.release();
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void reset() {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.reset();
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void setState(HomeState state) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.setState(state);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void unregisterListener(DataListener<?> listener) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.unregisterListener(listener);
        }
    }

    @Override // com.didi.sdk.business.core.home.api.HomePageApi
    public final void unregisterTaskListener(TaskListener taskListener) {
        HomePageApi homePageApi = this.delegate;
        if (homePageApi != null) {
            homePageApi.unregisterTaskListener(taskListener);
        }
    }
}
