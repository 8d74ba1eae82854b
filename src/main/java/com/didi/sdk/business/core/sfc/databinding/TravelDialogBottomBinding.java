/*
 * Binds the dialog bottom layout hh_sfc_layout_travel_dialog_bottom, a ConstraintLayout root
 * holding a single confirm TextView. inflate builds the view, attaches it only when asked, and
 * passes it to bind, which returns a binding only if the confirm view is found.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class TravelDialogBottomBinding implements ViewBinding {
    public final TextView confirmTv;
    private final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private TravelDialogBottomBinding(ConstraintLayout rootView, TextView confirmTv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static TravelDialogBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params only; when attachToParent is true it must be non-null, and
     * addView runs before bind checks the child.
     */
    public static TravelDialogBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_travel_dialog_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TravelDialogBottomBinding bind(View rootView) {
        // id is kept in a variable so the same value serves the lookup and, if the lookup returns
        // null, the error message.
        int id = R.id.tv_confirm;
        TextView confirmTv = rootView.findViewById(id);
        if (confirmTv != null) {
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new TravelDialogBottomBinding((ConstraintLayout) rootView, confirmTv);
        }
        // Reached only when tv_confirm is absent from the given view; its resource name becomes
        // part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
