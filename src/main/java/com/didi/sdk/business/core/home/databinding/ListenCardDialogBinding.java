/*
 * Binds the listen-card dialog layout, a LinearLayout root with a title, content, icon, close
 * control, header view and two text buttons in a button row. Callers get an instance from inflate,
 * which inflates and optionally attaches the view, or from bind on a view they already have. bind
 * checks eight IDs in a fixed order, stops at the first one missing and throws a
 * NullPointerException carrying that ID's resource name. The root and all child references are
 * final and are set only by the private constructor.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * Instances are created only after every required child was found, so no public field is ever
 * null.
 */
public final class ListenCardDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout buttonLayout;

    public final NetImageView closeBtn;

    public final KfTextView contentView;

    /**
     * Typed as a plain View, so bind accepts any view class under this ID.
     */
    public final View gradientHeaderView;

    public final NetImageView iconView;

    public final KfTextView negativeButton;

    public final KfTextView positiveButton;

    public final KfTextView titleView;

    /**
     * ViewBinding entry point that returns the same object as getRootView, without the
     * LinearLayout type.
     */
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static ListenCardDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false and added afterwards, so passing attachToParent
     * true with a null parent throws at parent.addView.
     */
    public static ListenCardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hh_home_layout_listen_card_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Lookups use findViewById on the root, which also matches the root itself if it carries one
     * of these IDs. For example, if close_btn is absent, id is left as R.id.close_btn and the
     * message ends with its resource name.
     */
    public static ListenCardDialogBinding bind(View view) {
        String resourceName;
        int id = R.id.button_layout;
        LinearLayout buttonLayout = view.findViewById(id);
        if (buttonLayout != null) {
            id = R.id.close_btn;
            NetImageView closeBtn = view.findViewById(id);
            if (closeBtn != null) {
                id = R.id.content_view;
                KfTextView contentView = view.findViewById(id);
                if (contentView != null) {
                    id = R.id.gradient_header_view;
                    View gradientHeaderView = view.findViewById(id);
                    if (gradientHeaderView != null) {
                        id = R.id.icon_view;
                        NetImageView iconView = view.findViewById(id);
                        if (iconView != null) {
                            id = R.id.negative_button;
                            KfTextView negativeButton = view.findViewById(id);
                            if (negativeButton != null) {
                                id = R.id.positive_button;
                                KfTextView positiveButton = view.findViewById(id);
                                if (positiveButton != null) {
                                    id = R.id.title_view;
                                    KfTextView titleView = view.findViewById(id);
                                    if (titleView != null) {
                                        // Casting the root to LinearLayout throws
                                        // ClassCastException if the layout's top element is
                                        // another type.
                                        return new ListenCardDialogBinding((LinearLayout) view, buttonLayout, closeBtn, contentView, gradientHeaderView, iconView, negativeButton, positiveButton, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id holds the ID of the first child that was not found.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private ListenCardDialogBinding(LinearLayout rootView, LinearLayout buttonLayout, NetImageView closeBtn, KfTextView contentView, View gradientHeaderView, NetImageView iconView, KfTextView negativeButton, KfTextView positiveButton, KfTextView titleView) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.closeBtn = closeBtn;
        this.contentView = contentView;
        this.gradientHeaderView = gradientHeaderView;
        this.iconView = iconView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleView = titleView;
    }
}
