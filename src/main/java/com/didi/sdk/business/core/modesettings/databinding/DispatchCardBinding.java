/*
 * Binds the dispatch card layout, a LinearLayout root with a title image, a subtitle, a go-detail
 * text, a container for advantage entries, and a tips area made of a container, a tip text and a
 * top line. inflate produces the tree and bind resolves seven children in a fixed order, keeping
 * the ID being tried in i so a failure reports which one is absent. advantageList and
 * tipsContainer are exposed as LinearLayouts, so callers can add or remove child views in them.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class DispatchCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout advantageList;
    public final KfTextView goDetailText;
    public final KfTextView subtitleText;
    public final KfTextView tipText;
    /**
     * Kept as a plain View: bind only requires that v_tip_top_line exists, and no widget-specific
     * API is needed from it.
     */
    public final View tipTopLine;
    public final LinearLayout tipsContainer;
    public final NetImageView titleImage;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Parameters follow the lookup order in bind (go-detail, subtitle, tip, advantage list, tips,
     * title image, top line), not field declaration order; the three KfTextView and two
     * LinearLayout parameters share types, so reordering them would not be caught by the compiler.
     */
    private DispatchCardBinding(LinearLayout linearLayout, KfTextView kfTextView, KfTextView kfTextView2,
        KfTextView kfTextView3, LinearLayout linearLayout2,
        LinearLayout linearLayout3, NetImageView netImageView,
        View view) {
        this.rootView = linearLayout;
        this.goDetailText = kfTextView;
        this.subtitleText = kfTextView2;
        this.tipText = kfTextView3;
        this.advantageList = linearLayout2;
        this.tipsContainer = linearLayout3;
        this.titleImage = netImageView;
        this.tipTopLine = view;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * z is false here, so the null parent is never dereferenced by addView.
     */
    public static DispatchCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DispatchCardBinding inflate(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean z) {
        // Attaching is left to the z check below, which needs a non-null viewGroup when z is true.
        View inflate =
            layoutInflater.inflate(R.layout.hh_modesettings_layout_dispatch_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DispatchCardBinding bind(View view) {
        // Each nested check reassigns i only after the previous child was found; e.g. if
        // ktv_go_detail, ktv_subtitle and ktv_tip exist but ll_advantage_list does not, i is
        // ll_advantage_list when the exception is built.
        int i = R.id.ktv_go_detail;
        KfTextView kfTextView =
            view.findViewById(i);
        if (kfTextView != null) {
            i = R.id.ktv_subtitle;
            KfTextView kfTextView2 =
                view.findViewById(i);
            if (kfTextView2 != null) {
                i = R.id.ktv_tip;
                KfTextView kfTextView3 =
                    view.findViewById(i);
                if (kfTextView3 != null) {
                    i = R.id.ll_advantage_list;
                    LinearLayout linearLayout =
                        view.findViewById(i);
                    if (linearLayout != null) {
                        i = R.id.ll_tips;
                        LinearLayout linearLayout2 =
                            view.findViewById(i);
                        if (linearLayout2 != null) {
                            i = R.id.niv_title;
                            NetImageView netImageView =
                                view.findViewById(i);
                            if (netImageView != null) {
                                i = R.id.v_tip_top_line;
                                // No cast is applied to this lookup, so any view type under
                                // v_tip_top_line is accepted.
                                View findViewById = view.findViewById(i);
                                if (findViewById != null) {
                                    return new DispatchCardBinding((LinearLayout) view, kfTextView,
                                        kfTextView2, kfTextView3, linearLayout, linearLayout2,
                                        netImageView, findViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into its full
        // package:type/entry name and would itself throw Resources.NotFoundException for an
        // unknown ID.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
