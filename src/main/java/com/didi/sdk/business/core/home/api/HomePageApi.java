/*
 * Declares the home page service that HomePageApiProxy looks up and wraps. It supplies a Fragment
 * and a LiveData of HomeState, takes data and task listeners in register/unregister pairs, and
 * offers init, refresh, reset and release calls.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.listener.DataListener;
import com.didi.sdk.business.core.home.api.listener.TaskListener;
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.business.core.home.api.model.HomeState;
import com.didichuxing.foundation.service.annotation.ServiceInterface;

/**
 * Marks the interface for lookup through ServiceLoader.load, as the proxy does.
 */
@ServiceInterface
public interface HomePageApi {

    /**
     * Receives the outcome of registerNotice as a boxed Boolean.
     */
    public interface ResultCallback {
        void onResult(Boolean bool);
    }

    Fragment getFragment();

    LiveData<HomeState> getStateLiveData();

    void init(Context context);

    void refresh();

    void registerListener(DataListener<?> listener);

    void registerNotice(CalendarNoticeInfo calendarNoticeInfo, ResultCallback resultCallback);

    void registerTaskListener(TaskListener taskListener);

    void release();

    void reset();

    void setState(HomeState state);

    void unregisterListener(DataListener<?> listener);

    void unregisterTaskListener(TaskListener taskListener);
}
