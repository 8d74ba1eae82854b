/*
 * Holds typed references to the button, title and subtitle text views of the normal listen card
 * layout, which has a RelativeLayout root. ListenAssistantBinding builds one by calling bind on
 * its included normal card view, while the inflate overloads create the layout on its own and pass
 * its root to bind.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ListenCardNormalBinding implements ViewBinding {
    public final KfTextView normalCardBtn;
    public final KfTextView normalCardSubTitle;
    public final KfTextView normalCardTitle;
    private final RelativeLayout rootView;

    private ListenCardNormalBinding(RelativeLayout rootView, KfTextView normalCardBtn, KfTextView normalCardSubTitle, KfTextView normalCardTitle) {
        this.rootView = rootView;
        this.normalCardBtn = normalCardBtn;
        this.normalCardSubTitle = normalCardSubTitle;
        this.normalCardTitle = normalCardTitle;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ListenCardNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListenCardNormalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. It must be non-null when attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.hh_home_layout_listen_card_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListenCardNormalBinding bind(View rootView) {
        // id is set before each lookup, so when normal_card_btn is found but normal_card_sub_title
        // is not, the exception names normal_card_sub_title.
        int id = R.id.normal_card_btn;
        KfTextView normalCardBtn = rootView.findViewById(id);
        if (normalCardBtn != null) {
            id = R.id.normal_card_sub_title;
            KfTextView normalCardSubTitle = rootView.findViewById(id);
            if (normalCardSubTitle != null) {
                id = R.id.normal_card_title;
                KfTextView normalCardTitle = rootView.findViewById(id);
                if (normalCardTitle != null) {
                    // Casting the root throws ClassCastException unless it is a RelativeLayout.
                    return new ListenCardNormalBinding((RelativeLayout) rootView, normalCardBtn, normalCardSubTitle, normalCardTitle);
                }
            }
        }
        // getResourceName converts the ID to its resource name, so the message shows a name rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
