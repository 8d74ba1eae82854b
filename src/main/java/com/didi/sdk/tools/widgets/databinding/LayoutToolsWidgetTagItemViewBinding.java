/*
 * View binding for the tag item layout, whose top view is a ConstraintLayout. inflate creates the
 * layout, optionally adds it to a parent, and then binds it. bind looks up the icon and two text
 * views by id, treats the root itself as llTagItem, and throws with the resource name of the first
 * id not found.
 */
package com.didi.sdk.tools.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.R;

public final class LayoutToolsWidgetTagItemViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final NetImageView ivIcon;

    /**
     * Points at the same object as rootView, because bind takes the root itself for this field
     * instead of looking up a child.
     */
    public final ConstraintLayout llTagItem;

    public final KfTextView tvHighlightText;

    public final KfTextView tvText;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private LayoutToolsWidgetTagItemViewBinding(
        ConstraintLayout rootView,
        NetImageView ivIcon,
        ConstraintLayout llTagItem,
        KfTextView tvHighlightText,
        KfTextView tvText
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llTagItem = llTagItem;
        this.tvHighlightText = tvHighlightText;
        this.tvText = tvText;
    }

    /**
     * getRoot returns this value typed only as View; this getter returns it as a ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static LayoutToolsWidgetTagItemViewBinding inflate(LayoutInflater inflater) {
        // Produces a detached view with no parent layout params, so a caller that later adds it
        // somewhere supplies its own.
        return inflate(inflater, null, false);
    }

    public static LayoutToolsWidgetTagItemViewBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false keeps the inflater from attaching the view, so parent only lends layout
        // params here; the view is added by hand below.
        View root = inflater.inflate(R.layout.layout_tools_widget_tag_item_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutToolsWidgetTagItemViewBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            id = R.id.iv_icon;
            NetImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException before the remaining lookups run.
            ConstraintLayout llTagItem = (ConstraintLayout) rootView;

            id = R.id.tv_highlight_text;
            KfTextView tvHighlightText = rootView.findViewById(id);
            if (tvHighlightText == null) {
                break missingId;
            }

            id = R.id.tv_text;
            KfTextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            return new LayoutToolsWidgetTagItemViewBinding((ConstraintLayout) rootView, ivIcon, llTagItem, tvHighlightText,
                    tvText);
        }
        // The readable name reaches the exception message, for example one ending in id/tv_text
        // when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
