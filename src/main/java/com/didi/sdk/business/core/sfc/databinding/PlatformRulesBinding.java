/*
 * Wraps the platform-rules layout. inflate builds the tree and may attach it to a parent, then
 * bind finds the rules TextView under a FrameLayout root. Only one child is looked up, so a single
 * if check takes the place of a labelled block.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.sfc.R;

public final class PlatformRulesBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;

    public final TextView rulesText;

    private PlatformRulesBinding(FrameLayout rootView, TextView rulesText) {
        this.rootView = rootView;
        this.rulesText = rulesText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PlatformRulesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlatformRulesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, and parent is passed only to size the root's layout
        // parameters. If attachToParent is true and parent is null, the call to addView throws.
        View root = inflater.inflate(R.layout.hh_sfc_layout_platform_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlatformRulesBinding bind(View rootView) {

        int id = R.id.tv_platform_rules;
        TextView rulesText = rootView.findViewById(id);
        if (rulesText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PlatformRulesBinding((FrameLayout) rootView, rulesText);
    }
}
