/*
 * Holds typed references to the four child views of the home fragment page layout so callers look
 * each one up only once. Both inflate overloads create the layout and pass its root to bind, which
 * resolves every child and builds the holder. Code that already has an inflated root can call bind
 * directly.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.bottom.HomeControlPanelView;
import com.didi.sdk.business.core.home.component.widgets.redenvelope.HomeRedEnvelopeHideView;

public final class FragmentPageBinding implements ViewBinding {
    public final RecyclerView hhHomeListView;
    public final HomeControlPanelView homeV2ControlView;
    public final HomeRedEnvelopeHideView redFloatView;
    private final RelativeLayout rootView;
    public final View vTitlebarPlaceholder;

    private FragmentPageBinding(RelativeLayout rootView, RecyclerView hhHomeListView, HomeControlPanelView homeV2ControlView, HomeRedEnvelopeHideView redFloatView, View vTitlebarPlaceholder) {
        this.rootView = rootView;
        this.hhHomeListView = hhHomeListView;
        this.homeV2ControlView = homeV2ControlView;
        this.redFloatView = redFloatView;
        this.vTitlebarPlaceholder = vTitlebarPlaceholder;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done by hand below so that
        // bind gets the inflated root, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.hh_home_fragment_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPageBinding bind(View rootView) {
        // id is updated before each lookup, so on failure it names the first missing view; with
        // the list view found but the control panel absent, the message names
        // home_v2_control_view.
        int id = R.id.hh_home_list_view;
        RecyclerView hhHomeListView = rootView.findViewById(id);
        if (hhHomeListView != null) {
            id = R.id.home_v2_control_view;
            HomeControlPanelView homeV2ControlView = rootView.findViewById(id);
            if (homeV2ControlView != null) {
                id = R.id.red_float_view;
                HomeRedEnvelopeHideView redFloatView = rootView.findViewById(id);
                if (redFloatView != null) {
                    id = R.id.v_titlebar_placeholder;
                    View vTitlebarPlaceholder = rootView.findViewById(id);
                    if (vTitlebarPlaceholder != null) {
                        // The cast fails with ClassCastException if the root is not a
                        // RelativeLayout, even when every child was found.
                        return new FragmentPageBinding((RelativeLayout) rootView, hhHomeListView, homeV2ControlView, redFloatView, vTitlebarPlaceholder);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
