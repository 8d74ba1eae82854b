/*
 * Forwards each SfcApi call to the single implementation the service loader finds, looked up once
 * when the first getInstance call runs. When the loader yields null, the void methods do nothing
 * and the getters return null, so callers never need a null check on the instance itself.
 */
package com.didi.sdk.business.core.sfc.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.sfc.api.model.PageState;
import com.didichuxing.foundation.spi.ServiceLoader;

public final class SfcApiWrapper implements SfcApi{

    @Override
    public final Fragment getFragment() {
        return delegate != null ? delegate.getFragment() : null;
    }

    @Override
    public final void show(Context ctx, String schema) {
        if (delegate != null) {
            delegate.show(ctx, schema);
        }
    }

    @Override
    public final PageState getPageState() {
        return delegate != null ? delegate.getPageState() : null;
    }

    @Override
    public final void dismiss() {
        if (delegate != null)
            delegate.dismiss();
    }

    @Override
    public final void show(Context ctx, String schema, String params) {
        if (delegate != null)
            delegate.show(ctx, schema, params);
    }

    @Override
    public final void openSafetyPage(Activity activity, String orderId, String oid) {
        if (delegate != null)
            delegate.openSafetyPage(activity, orderId, oid);
    }

    /**
     * Class-initialization holder: the JVM creates INSTANCE, and so runs the loader lookup, once
     * and only on the first getInstance call.
     */
    private static final class Holder {
        static final SfcApiWrapper INSTANCE = new SfcApiWrapper();
    }

    private final SfcApi delegate;

    private SfcApiWrapper() {
        delegate = (SfcApi) ServiceLoader.load(SfcApi.class).get();
    }

    public static final SfcApiWrapper getInstance() {
        return Holder.INSTANCE;
    }
}
