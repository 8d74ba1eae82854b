package com.didi.drn.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drn.bridge.JsEventHandler;
import com.didi.drn.api.core.DRNContainer;
import com.didi.drn.business.delegate.BizProcessResponse;
import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.didi.drn.business.delegate.LoadResult;
import com.didi.drn.datamodel.DRNInstanceInfo;
import com.facebook.drn.api.ErrorViewDelegate;
import com.facebook.react.ReactHost;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.DisabledDevSupportManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRNExceptionsManagerModuleTest {

    private static final int ROOT_TAG = 11;

    @After
    public void tearDown() {
        ContainerRegistry.unregister(ROOT_TAG);
    }

    @Test
    public void fatalJsErrorGoesToTheContainersDelegateOnceAndSoftErrorsNever() {
        Context app = ApplicationProvider.getApplicationContext();
        DRNExceptionsManagerModule module =
                new DRNExceptionsManagerModule(new ReactApplicationContext(app), new DisabledDevSupportManager());
        PageContainer container = new PageContainer();
        List<LoadResult> seen = new ArrayList<>();
        container.setDelegate(new DRNBusinessDelegate() {
            @Override
            public BizProcessResponse processLoadResult(LoadResult response) {
                seen.add(response);
                return new BizProcessResponse().setFinishCurrentDRNContainer(false);
            }
        });
        ContainerRegistry.register(ROOT_TAG, container);

        module.reportException(report("soft", false));
        assertEquals(0, seen.size());

        module.reportException(report("TypeError", true));
        assertEquals(1, seen.size());
        assertEquals("TypeError", seen.get(0).getErrorCode());
        assertFalse(seen.get(0).isSuccess());
        assertEquals("drn://router/page?bundle=a", seen.get(0).getUrl());
        assertEquals(-1, container.getContainerState());

        module.reportException(report("TypeError", true));
        assertEquals("a failed container is not told again", 1, seen.size());
    }

    private static JavaOnlyMap report(String name, boolean fatal) {
        return JavaOnlyMap.of("message", "boom", "name", name, "isFatal", fatal,
                "stack", new JavaOnlyArray(), "extraData", JavaOnlyMap.of("rootViewTag", ROOT_TAG));
    }

    /** A page host as the business code writes one. */
    private static class PageContainer implements DRNContainer {
        private int state = 1;
        private DRNBusinessDelegate delegate;

        @Override public void setContainerState(int s) { state = s; }
        @Override public int getContainerState() { return state; }
        @Override public void fetchArguments(DRNInstanceInfo info, JSONObject args) { }
        @Override public ReactHost getReactHost() { return null; }
        @Override public DRNBusinessDelegate getDelegate() { return delegate; }
        @Override public void setDelegate(DRNBusinessDelegate d) { delegate = d; }
        @Override public void attachReactNative(ReactHost host) { }
        @Override public void addLocalEvent(String event, JsEventHandler function) { }
        @Override public void callJSFunction(String eventName, JSONObject args) { }
        @Override public JSONObject acquirePageInfo() {
            try {
                return new JSONObject().put("url", "drn://router/page?bundle=a").put("moduleName", "a");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        @Override public void showErrorView(ErrorViewDelegate d) { }
        @Override public boolean reload(Context context, String reason) { return false; }
        @Override public void onResume(Activity activity) { }
        @Override public void onPause(Activity activity) { }
        @Override public void onDestroy(Activity activity) { }
    }
}
