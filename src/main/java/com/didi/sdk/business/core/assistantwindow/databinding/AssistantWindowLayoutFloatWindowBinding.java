/*
 * Binds the float window layout to typed fields for its five required child views. The inflate
 * methods create the layout and hand the root to bind, which looks up each child by id. The
 * binding is built only when every view is found. Otherwise it throws an exception naming the
 * first id that is missing.
 */
package com.didi.sdk.business.core.assistantwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class AssistantWindowLayoutFloatWindowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final NetImageView logoView;

    @NonNull
    public final AppCompatImageView backgroundView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final KfTextView messageView;

    @NonNull
    public final KfTextView titleView;

    private AssistantWindowLayoutFloatWindowBinding(@NonNull RelativeLayout root,
            @NonNull NetImageView logoView, @NonNull AppCompatImageView backgroundView,
            @NonNull AppCompatImageView iconView, @NonNull KfTextView messageView,
            @NonNull KfTextView titleView) {
        this.root = root;
        this.logoView = logoView;
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AssistantWindowLayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's XML layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssistantWindowLayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, because with attachment it would return the
        // parent instead of the layout root; attachment is done separately below.
        View root = inflater.inflate(R.layout.hh_assistant_window_layout_float_window, parent, false);
        if (attachToParent) {
            // Callers asking to attach must pass a non-null parent, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssistantWindowLayoutFloatWindowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run in a fixed order, and the first null breaks out with id still naming that
        // view. For example, if tv_msg is absent, the views before it are found, then id equals
        // R.id.tv_msg when the break happens.
        missingId: {
            id = R.id.assistant_logo_view;
            NetImageView logoView = rootView.findViewById(id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            AppCompatImageView backgroundView = rootView.findViewById(id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            KfTextView messageView = rootView.findViewById(id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            KfTextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type raises
            // a ClassCastException here.
            return new AssistantWindowLayoutFloatWindowBinding((RelativeLayout) rootView, logoView, backgroundView,
                    iconView, messageView, titleView);
        }
        // getResourceName yields a "package:id/name" form, so the message names the missing view,
        // such as ending in "id/tv_msg".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
