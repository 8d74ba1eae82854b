/*
 * Wraps the control panel layout's root FrameLayout and its four required child views in typed
 * fields. Either inflate overload loads the layout and passes the root to bind. bind looks up each
 * child by ID and builds a binding only when all four exist. The constructor is private, so every
 * instance comes from bind and holds non-null views.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.bottom.HomeCyborgBtnView;
import com.didi.sdk.business.core.home.component.widgets.bottom.HomeStartOffBtn;
import com.didi.sdk.business.core.home.component.widgets.listen.HomeListenAssistantCardView;

import androidx.viewbinding.ViewBinding;

public final class ControlNPanelBinding implements ViewBinding {
    public final HomeCyborgBtnView cyborgBtn;
    public final HomeListenAssistantCardView listenAssistantCardView;
    public final RelativeLayout operationView;
    /**
     * Kept private and exposed through rootLayout(), which getRoot also returns, so both give the
     * same FrameLayout.
     */
    private final FrameLayout rootLayout;
    public final HomeStartOffBtn startOffButton;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootLayout();
    }

    private ControlNPanelBinding(FrameLayout rootView, HomeCyborgBtnView cyborgBtn, HomeListenAssistantCardView listenAssistantCardView, RelativeLayout operationView, HomeStartOffBtn startOffButton) {
        this.rootLayout = rootView;
        this.cyborgBtn = cyborgBtn;
        this.listenAssistantCardView = listenAssistantCardView;
        this.operationView = operationView;
        this.startOffButton = startOffButton;
    }

    public FrameLayout rootLayout() {
        return this.rootLayout;
    }

    public static ControlNPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and added afterwards, so bind always gets the panel root
     * rather than the parent; parent may be null only when attachToParent is false.
     */
    public static ControlNPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_control_n_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ControlNPanelBinding bind(View rootView) {
        // id is updated before each lookup so that, on failure, it holds the ID that was just not
        // found; for example a layout lacking operation_view throws naming operation_view, not
        // cyborg_btn.
        int id = R.id.cyborg_btn;
        HomeCyborgBtnView cyborgBtn = rootView.findViewById(R.id.cyborg_btn);
        if (cyborgBtn != null) {
            id = R.id.listen_assistant_card_view;
            HomeListenAssistantCardView listenAssistantCardView = rootView.findViewById(R.id.listen_assistant_card_view);
            if (listenAssistantCardView != null) {
                id = R.id.operation_view;
                RelativeLayout operationView = rootView.findViewById(R.id.operation_view);
                if (operationView != null) {
                    id = R.id.start_off_btn;
                    HomeStartOffBtn startOffButton = rootView.findViewById(R.id.start_off_btn);
                    if (startOffButton != null) {
                        // The cast throws ClassCastException if the root is not a FrameLayout,
                        // even though all four children were found.
                        return new ControlNPanelBinding((FrameLayout) rootView, cyborgBtn, listenAssistantCardView, operationView, startOffButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
