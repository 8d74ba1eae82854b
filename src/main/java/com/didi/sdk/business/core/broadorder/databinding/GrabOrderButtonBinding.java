package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.DotLoadingView;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the grab order button of the order card.
 */
public final class GrabOrderButtonBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout rootLayout;

    @Override
    public View getRoot() {
        // Returns the same LinearLayout as getRootLayout and as the public rootLayout field.
        return getRootLayout();
    }

    private GrabOrderButtonBinding(LinearLayout rootView, LinearLayout rootLayout,
                                   DotLoadingView loadingView, KfTextView msgText, KfTextView subMsgText,
                                   KfTextView titleBarTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.msgText = msgText;
        this.subMsgText = subMsgText;
        this.titleBarTitle = titleBarTitle;
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates the layout from {@link LayoutInflater}.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The bound view.
     */
    public static GrabOrderButtonBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout from {@link LayoutInflater}.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent view that this view will be attached to.
     * @param attachToParent Whether this inflated view will be added to its parent.
     * @return The bound view.
     */
    public static GrabOrderButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Always inflated with attachToRoot false and added by hand below, so bind receives the
        // inflated root and not the parent.
        View root = inflater.inflate(R.layout.hh_broadorder_order_card_grab_order_btn, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided content to this view.
     *
     * @param rootView The root view of the layout to be bound, this is a convenience reference
     * to the result of {@link #getRoot()}.
     * @return the bound view.
     */
    public static GrabOrderButtonBinding bind(View rootView) {
        // Holds the id last looked up, so the error below names the first of the four views that
        // is missing.
        int id;
        missingId: {
            // The root itself is the rootLayout field, so it is not looked up by id; the cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.grab_order_loading;
            // Views are checked in declaration order; the first null lookup ends the search, and
            // the views after it are never looked up.
            DotLoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.tv_msg;
            KfTextView msgText = rootView.findViewById(id);
            if (msgText == null) {
                break missingId;
            }
            id = R.id.tv_sub_msg;
            KfTextView subMsgText = rootView.findViewById(id);
            if (subMsgText == null) {
                break missingId;
            }
            id = R.id.tv_titlebar_title;
            KfTextView titleBarTitle = rootView.findViewById(id);
            if (titleBarTitle == null) {
                break missingId;
            }

            // rootView and rootLayout are the same object, passed twice so that both getRootLayout
            // and the public field return it.
            return new GrabOrderButtonBinding((LinearLayout) rootView, rootLayout, loadingView,
                    msgText, subMsgText, titleBarTitle);
        }
        // getResourceName throws if the id is unknown to these resources; otherwise the error
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final DotLoadingView loadingView;

    public final KfTextView msgText;

    public final KfTextView subMsgText;

    public final KfTextView titleBarTitle;
}
