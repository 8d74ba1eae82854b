/*
 * Wraps a RelativeLayout root with a content text, an icon image and a tips text in typed fields.
 * inflate loads the layout and passes the root to bind, which looks up the three children in order
 * and builds the binding only when all are present.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

import androidx.viewbinding.ViewBinding;

public final class SideBarItemBinding implements ViewBinding {
    public final KfTextView content;
    public final NetImageView icon;
    /**
     * Private; getRoot and rootLayout() both return this RelativeLayout.
     */
    private final RelativeLayout rootLayout;
    public final KfTextView tips;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootLayout();
    }

    private SideBarItemBinding(RelativeLayout rootView, KfTextView content, NetImageView icon, KfTextView tips) {
        this.rootLayout = rootView;
        this.content = content;
        this.icon = icon;
        this.tips = tips;
    }

    public RelativeLayout rootLayout() {
        return this.rootLayout;
    }

    public static SideBarItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated unattached and added afterwards, so bind receives the item root; parent must be
     * non-null when attachToParent is true.
     */
    public static SideBarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_side_bar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SideBarItemBinding bind(View rootView) {
        // id tracks the current lookup so the exception names the first missing view; e.g. if icon
        // is absent, the message names icon even when tv_tips is also missing.
        int id = R.id.content;
        KfTextView content = rootView.findViewById(R.id.content);
        if (content != null) {
            id = R.id.icon;
            NetImageView icon = rootView.findViewById(R.id.icon);
            if (icon != null) {
                id = R.id.tv_tips;
                KfTextView tips = rootView.findViewById(R.id.tv_tips);
                if (tips != null) {
                    return new SideBarItemBinding((RelativeLayout) rootView, content, icon, tips);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
