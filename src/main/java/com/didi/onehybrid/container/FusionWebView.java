package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.jsbridge.JsInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The web container's view: a WebView whose pages call the modules exported to
 * {@link FusionEngine} through the bridge object {@link JavascriptBridge#NAME}
 * ({@code invoke(module, method, argsJson)}). Each module is made once per view, with its container
 * (the view itself, or the page that holds it). A module's answer goes into the page, to the page's
 * bridge callback {@link #PAGE_CALLBACK}, as {@code {"handlerName": method, "data": [answer...]}}.
 */
public class FusionWebView extends WebView implements HybridableContainer {

    private static final String TAG = "FusionWebView";

    /** The page's function that receives every native answer; handlerName tells it which call. */
    public static final String PAGE_CALLBACK = "window.didi.bridge._callback";

    private final Map<Class<?>, Object> mModules = new HashMap<>();
    private final JavascriptBridge mBridge = new JavascriptBridge();

    public FusionWebView(Context context) {
        this(context, null);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(mBridge, JavascriptBridge.NAME);
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public FusionWebView getWebView() {
        return this;
    }

    @Override
    public Object getExportModuleInstance(Class<?> exportClass) {
        Object module = mModules.get(exportClass);
        if (module == null) {
            try {
                module = exportClass.getConstructor(HybridableContainer.class).newInstance(getModuleContainer());
                mModules.put(exportClass, module);
            } catch (Exception e) {
                Log.e(TAG, "cannot make module " + exportClass.getName(), e);
            }
        }
        return module;
    }

    @Override
    public UpdateUIHandler getUpdateUIHandler() {
        Activity activity = getActivity();
        return activity instanceof UpdateUIHandler ? (UpdateUIHandler) activity : null;
    }

    /** The container that this view's modules are made with: the view itself, unless a page holds it. */
    protected HybridableContainer getModuleContainer() {
        return this;
    }

    public JavascriptBridge getJavascriptBridge() {
        return mBridge;
    }

    /** Drops this view's module instances; the next call from a page makes new ones. */
    public void release() {
        mModules.clear();
    }

    private void dispatch(String moduleName, String methodName, String args) {
        Class<?> moduleClass = FusionEngine.getExportModule(moduleName);
        if (moduleClass == null) {
            Log.w(TAG, "no module exported as " + moduleName);
            return;
        }
        for (Method method : moduleClass.getMethods()) {
            JsInterface name = method.getAnnotation(JsInterface.class);
            if (name != null && name.value().equals(methodName)) {
                Object module = getExportModuleInstance(moduleClass);
                if (module == null) {
                    return;
                }
                try {
                    JSONObject json = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
                    method.invoke(module, json, answerTo(methodName));
                } catch (Exception e) {
                    Log.e(TAG, "call " + moduleName + "." + methodName + " failed", e);
                }
                return;
            }
        }
        Log.w(TAG, moduleName + " has no method " + methodName);
    }

    /** The callback a module's method is handed: it writes the method's answer into the page. */
    private JsCallback answerTo(String methodName) {
        return args -> {
            Map<String, Object> answer = new HashMap<>();
            answer.put("handlerName", methodName);
            answer.put("data", new JSONArray(Arrays.asList(args)));
            mBridge.executeJavascript("javascript:" + PAGE_CALLBACK + "(" + new JSONObject(answer) + ");");
        };
    }

    /** The object pages see under {@link #NAME}; its calls come on the web view's own thread. */
    public class JavascriptBridge {
        public static final String NAME = "FusionBridge";

        @JavascriptInterface
        public void invoke(String module, String method, String args) {
            post(() -> dispatch(module, method, args));
        }

        public void executeJavascript(String script) {
            post(() -> loadUrl(script));
        }
    }
}
