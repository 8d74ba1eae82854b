/*
 * Presenter group for OrderServingFragment. onStart only checks whether the host fragment is
 * attached and returns in either case.
 */
package com.peltelin.driver.order_serving.serving;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.view.base.PresenterGroup;

public class ServingPresenterGroup extends PresenterGroup<OrderServingFragment> implements ViewHost {

    public ServingPresenterGroup(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void onStart(Bundle bundle) {
        if (!isFragmentAttached()) {
            return;
        }
    }

    /**
     * A missing host counts as detached, so isAdded is only called on a non-null host.
     */
    private boolean isFragmentAttached() {
        if (getHost() == null) {
            return false;
        }
        return getHost().isAdded();
    }
}
