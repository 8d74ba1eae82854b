/*
 * Binds the destination-level item layout, exposing its root LinearLayout and two KfTextView
 * children read as description and title. Callers either inflate through the two overloads or pass
 * an existing view to bind; both paths end in bind, which fails fast when a child is absent.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class DestLevelItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final KfTextView descText;
    public final KfTextView titleText;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The first text argument becomes descText and the second titleText, matching the lookup order
     * in bind; both are KfTextView, so swapping them would compile and silently cross the two
     * texts.
     */
    private DestLevelItemBinding(LinearLayout linearLayout, KfTextView kfTextView,
        KfTextView kfTextView2) {
        this.rootView = linearLayout;
        this.descText = kfTextView;
        this.titleText = kfTextView2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no parent-derived layout params and addView
     * is never reached.
     */
    public static DestLevelItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DestLevelItemBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        // Attaching is done by hand only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater
            .inflate(R.layout.hh_modesettings_dest_level_item_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DestLevelItemBinding bind(View view) {
        // The description is checked before the title; if both are missing, only dest_level_desc
        // is named, since i is moved on only after a successful lookup.
        int i = R.id.dest_level_desc;
        KfTextView kfTextView =
            view.findViewById(i);
        if (kfTextView != null) {
            i = R.id.dest_level_title;
            KfTextView kfTextView2 =
                view.findViewById(i);
            if (kfTextView2 != null) {
                return new DestLevelItemBinding((LinearLayout) view, kfTextView, kfTextView2);
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
