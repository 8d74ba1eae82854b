/*
 * Binds the weak-message card layout, whose LinearLayout root is also exposed as contentLayout,
 * alongside three text views found by ID. An inflate overload builds the tree and passes it to
 * bind. bind checks the text views in a fixed order and builds an instance only if all are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class WeakMsgCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final KfTextView weakMsgBtn;
    /**
     * contentLayout is not a child found by ID. bind sets it to the root itself, so it and
     * rootView refer to the same object.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final KfTextView contentTxtView;
    @NonNull
    public final KfTextView titleTxtView;

    private WeakMsgCardBinding(@NonNull LinearLayout rootView,
            @NonNull KfTextView weakMsgBtn,
            @NonNull LinearLayout contentLayout,
            @NonNull KfTextView contentTxtView,
            @NonNull KfTextView titleTxtView) {
        this.rootView = rootView;
        this.weakMsgBtn = weakMsgBtn;
        this.contentLayout = contentLayout;
        this.contentTxtView = contentTxtView;
        this.titleTxtView = titleTxtView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView();
    }

    @NonNull
    public LinearLayout rootView() {
        return rootView;
    }

    @NonNull
    public static WeakMsgCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeakMsgCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to inflate is false so that root is the layout's own root.
        // addView attaches it afterwards, and that requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.hh_home_layout_weak_msg_cardview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeakMsgCardBinding bind(@NonNull View rootView) {

        int id;
        // id is assigned before each lookup, so a break leaves it on the absent view, for example
        // weak_msg_content if only that one is missing.
        missingId: {
            id = R.id.weak_msg_btn;
            KfTextView weakMsgBtn = rootView.findViewById(id);
            if (weakMsgBtn == null) {
                break missingId;
            }

            // There is no lookup or null check here: the root is cast and reused, so contentLayout
            // can never be reported missing. Because this cast comes after the weak_msg_btn check,
            // a missing button is reported before a wrong root type would throw
            // ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.weak_msg_content;
            KfTextView contentTxtView = rootView.findViewById(id);
            if (contentTxtView == null) {
                break missingId;
            }

            id = R.id.weak_msg_title;
            KfTextView titleTxtView = rootView.findViewById(id);
            if (titleTxtView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and again through contentLayout, so both
            // fields hold the same LinearLayout.
            return new WeakMsgCardBinding((LinearLayout) rootView, weakMsgBtn, contentLayout,
                    contentTxtView, titleTxtView);
        }
        // getResourceName turns the last assigned ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
