/*
 * Wraps a layout whose root is a CardView with no required children, so binding only checks the
 * root for null and casts it.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.didi.sdk.business.core.home.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class RewardWebContainerBinding implements ViewBinding {
    private final CardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView();
    }

    private RewardWebContainerBinding(CardView rootView) {
        this.rootView = rootView;
    }

    public CardView rootView() {
        return this.rootView;
    }

    public static RewardWebContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added to parent only when attachToParent is true;
     * parent must then be non-null.
     */
    public static RewardWebContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_reward_web_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RewardWebContainerBinding bind(View rootView) {
        // Fails fast with a NullPointerException whose message is rootView when bind gets null,
        // since no child lookup would otherwise catch it; the cast below throws ClassCastException
        // for a non-CardView root.
        Objects.requireNonNull(rootView, "rootView");
        CardView cardView = (CardView) rootView;
        return new RewardWebContainerBinding(cardView);
    }
}
