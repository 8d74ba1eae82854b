package com.didi.drn.instancepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.drn.api.core.DRNContainer;
import com.didi.drn.core.DRNInstanceConfig;
import com.didi.drn.datamodel.DRNInstanceInfo;
import com.didi.drn.datamodel.DRNInstanceState;
import com.facebook.react.ReactHost;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;

import com.didi.drn.bridge.JsEventHandler;
import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.facebook.drn.api.ErrorViewDelegate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRNInstanceCacheManagerTest {

    @Test
    public void aPreparedHostGoesToTheFirstPageThatAsksAndItsContainerLearnsItWasPreloaded() {
        ReactHost prepared = (ReactHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReactHost.class}, (proxy, method, args) -> null);
        List<Object> states = new ArrayList<>();
        DRNContainer container = new PageContainer(states);
        DRNInstanceConfig config = DRNInstanceConfig.DEFAULT;
        DRNInstanceInfo page = new DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, container, null, null);

        DRNInstanceCacheManager.INSTANCE.releasePrepareReactInstance(prepared);

        assertSame(prepared, DRNInstanceCacheManager.INSTANCE.getCachedReactInstanceIfExist(page));
        assertEquals(List.of(DRNInstanceState.PRELOAD), states);
        assertNull("a prepared host is handed out once", DRNInstanceCacheManager.INSTANCE.getCachedReactInstanceIfExist(page));
        assertEquals(1, states.size());
    }

    /** A page host that notes the engine states it is told. */
    private static class PageContainer implements DRNContainer {
        private final List<Object> states;

        PageContainer(List<Object> states) {
            this.states = states;
        }

        @Override public void onEngineState(DRNInstanceState state) { states.add(state); }
        @Override public void setContainerState(int s) { }
        @Override public int getContainerState() { return 1; }
        @Override public void fetchArguments(DRNInstanceInfo info, JSONObject args) { }
        @Override public ReactHost getReactHost() { return null; }
        @Override public DRNBusinessDelegate getDelegate() { return null; }
        @Override public void setDelegate(DRNBusinessDelegate d) { }
        @Override public void attachReactNative(ReactHost host) { }
        @Override public void addLocalEvent(String event, JsEventHandler function) { }
        @Override public void callJSFunction(String eventName, JSONObject args) { }
        @Override public JSONObject acquirePageInfo() { return new JSONObject(); }
        @Override public void showErrorView(ErrorViewDelegate d) { }
        @Override public boolean reload(Context context, String reason) { return false; }
        @Override public void onResume(Activity activity) { }
        @Override public void onPause(Activity activity) { }
        @Override public void onDestroy(Activity activity) { }
    }
}
