/*
 * Holds typed references to the title, subtitle, multi-line title and title container views of the
 * message card title layout. Unlike the other bindings here, its layout is inflated straight into
 * a caller-supplied parent, and that parent becomes the binding's root. So getRoot returns the
 * parent rather than a newly created view.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

import java.util.Objects;

public final class HomeMsgCardTitleBinding implements ViewBinding {
    public final KfTextView msgSubTitleView;
    public final KfTextView msgTitleView;
    public final KfTextView multiLineTitleView;
    public final LinearLayout multiTitleContainerView;
    /**
     * Typed as a plain View because it is whatever parent was handed to inflate or bind, not a
     * view this layout creates.
     */
    private final View rootView;

    private HomeMsgCardTitleBinding(View rootView, KfTextView msgSubTitleView, KfTextView msgTitleView, KfTextView multiLineTitleView, LinearLayout multiTitleContainerView) {
        this.rootView = rootView;
        this.msgSubTitleView = msgSubTitleView;
        this.msgTitleView = msgTitleView;
        this.multiLineTitleView = multiLineTitleView;
        this.multiTitleContainerView = multiTitleContainerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static HomeMsgCardTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the new views to parent, so the children are then
        // looked up under parent. A null parent is rejected first by requireNonNull.
        inflater.inflate(R.layout.hh_home_layout_home_msg_card_title, parent);
        return bind(parent);
    }

    public static HomeMsgCardTitleBinding bind(View rootView) {
        // As each lookup starts, id takes that view's ID, so the exception below names the first
        // of the four views that was not found.
        int id = R.id.msg_sub_title_view;
        KfTextView msgSubTitleView = rootView.findViewById(id);
        if (msgSubTitleView != null) {
            id = R.id.msg_title_view;
            KfTextView msgTitleView = rootView.findViewById(id);
            if (msgTitleView != null) {
                id = R.id.multi_line_title_view;
                KfTextView multiLineTitleView = rootView.findViewById(id);
                if (multiLineTitleView != null) {
                    id = R.id.multi_title_container_view;
                    LinearLayout multiTitleContainerView = rootView.findViewById(id);
                    if (multiTitleContainerView != null) {
                        return new HomeMsgCardTitleBinding(rootView, msgSubTitleView, msgTitleView, multiLineTitleView, multiTitleContainerView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
