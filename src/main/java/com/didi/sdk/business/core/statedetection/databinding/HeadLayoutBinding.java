/*
 * Binds the head layout's three text views and its ConstraintLayout root, inflating the layout
 * first when needed. Both inflate overloads pass through bind, which throws on the first missing
 * view, so a returned binding has every field set.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class HeadLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    /**
     * Public alias for the root: bind passes the same ConstraintLayout as both rootLayout and
     * rootView.
     */
    public final ConstraintLayout rootView;
    public final KfTextView txFinish;
    public final KfTextView txRetry;
    public final KfTextView txSummary;

    private HeadLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout rootView,
                              KfTextView txFinish, KfTextView txRetry,
                              KfTextView txSummary) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.txFinish = txFinish;
        this.txRetry = txRetry;
        this.txSummary = txSummary;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static HeadLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null; the inflater only gets the parent for
     * layout params, and adding is done explicitly.
     */
    public static HeadLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_state_detection_item_head_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HeadLayoutBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root of another type fails with a
            // ClassCastException before any missing-id check.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // id is updated before each lookup so the failure branch below names the view not
            // found; for example, breaking at tx_retry reports the tx_retry resource name.
            id = R.id.tx_finish;
            KfTextView txFinish = rootView.findViewById(id);
            if (txFinish == null) {
                break missingId;
            }

            id = R.id.tx_retry;
            KfTextView txRetry = rootView.findViewById(id);
            if (txRetry == null) {
                break missingId;
            }

            id = R.id.tx_summary;
            KfTextView txSummary = rootView.findViewById(id);
            if (txSummary == null) {
                break missingId;
            }

            return new HeadLayoutBinding(rootLayout, rootLayout, txFinish, txRetry, txSummary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
