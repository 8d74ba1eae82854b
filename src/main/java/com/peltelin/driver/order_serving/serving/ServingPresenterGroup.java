package com.peltelin.driver.order_serving.serving;

import android.content.Context;
import android.os.Bundle;

import com.didi.sdk.business.view.base.PresenterGroup;

public class ServingPresenterGroup extends PresenterGroup<OrderServingFragment> {

    public ServingPresenterGroup(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    protected void onStart(Bundle bundle) {
        // Skips the finish when the fragment has no host or is not added, since there is then no
        // activity to close.
        if (!isFragmentAttached()) {
            return;
        }
        // Starting this group finishes the host activity outright, so the screen closes as soon as
        // its presenters start.
        getHost().getActivity().finish();
    }

    private boolean isFragmentAttached() {
        if (getHost() == null) {
            return false;
        }
        return getHost().isAdded();
    }
}
