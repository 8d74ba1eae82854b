/*
 * Callback interface a business line implements to hook into container lifecycle events, load
 * results, JSON messages and errors. Every method has a default that does nothing or returns null,
 * so an implementer overrides only what it needs. onError is the one default with behaviour: it
 * routes the error through processLoadResult and turns a non-null answer into a BizResponse.
 */
package com.didi.drn.business.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.didi.drn.common.DelegateResult;
import com.facebook.drn.api.ErrorViewDelegate;
import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 不同业务线独立的新接入能力需要，可以通过注册Delegate的方式实现,
 * <p>
 * 注意：
 * 1.需要调用{@link DelegateRegistry#register(DRNBusinessDelegate)}将对应的实现注册进来
 * 2.需要跟注册的key保持一致，也就是对应实现类的class对象的name属性，
 */
public interface DRNBusinessDelegate extends Serializable {

    default void onCreate(Bundle savedInstanceState) {
    }

    default WritableMap getInitialParams() {
        return null;
    }

    default void onLoadResult(LoadResult properties) {
    }

    default void onDelegateResult(DelegateResult result) {
    }

    default void onJsonMessage(JSONObject data) {
    }

    default BizProcessResponse processLoadResult(LoadResult response) {
        return null;
    }

    /**
     * A container error, handed to processLoadResult: a response there means the delegate handled it.
     */
    default BizResponse onError(LoadResult result) {
        // Example: if processLoadResult returns a response whose finish flag is false, onError
        // yields new BizResponse(true, false). If it returns null, onError also returns null.
        BizProcessResponse response = processLoadResult(result);
        return response == null ? null : new BizResponse(true, response.isFinishCurrentDRNContainer());
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    default void onActivityCreated(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    default ErrorViewDelegate getErrorViewDelegate() {
        return null;
    }
}
