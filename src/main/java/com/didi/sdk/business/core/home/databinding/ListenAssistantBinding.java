/*
 * Binds the listen assistant card by resolving headIcon and the card container directly, then
 * finding three included sub-layouts and wrapping each in its own binding through that binding's
 * bind. The root is exposed twice, as rootView and as rootLayout, and both are the same
 * RelativeLayout. Any missing view stops binding with a NullPointerException naming it, and a
 * nested bind can also throw for a view missing inside its own sub-layout.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.NetImageView;

public final class ListenAssistantBinding implements ViewBinding {
    public final NetImageView headIcon;
    public final LinearLayout listenAssistantCard;
    public final ListenAssistantHeadBinding listenAssistantHeadBinding;
    public final ListenCardHotMapBinding listenCardHotMap;
    public final ListenCardNormalBinding listenCardNormal;
    public final RelativeLayout rootLayout;
    private final RelativeLayout rootView;

    private ListenAssistantBinding(RelativeLayout rootView, NetImageView headIcon, LinearLayout listenAssistantCard, RelativeLayout rootLayout, ListenAssistantHeadBinding listenAssistantHeadBinding, ListenCardHotMapBinding listenCardHotMap, ListenCardNormalBinding listenCardNormal) {
        this.rootView = rootView;
        this.headIcon = headIcon;
        this.listenAssistantCard = listenAssistantCard;
        this.rootLayout = rootLayout;
        this.listenAssistantHeadBinding = listenAssistantHeadBinding;
        this.listenCardHotMap = listenCardHotMap;
        this.listenCardNormal = listenCardNormal;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ListenAssistantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListenAssistantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_listen_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListenAssistantBinding bind(View rootView) {
        LinearLayout listenAssistantCard;
        // Chooses which ID the failure message names: id for the two direct views, and childId for
        // the three included sub-layouts.
        int missingViewId;
        int id = R.id.head_icon;
        NetImageView headIcon = rootView.findViewById(id);
        // The assignment inside the condition sets id before the card lookup. So if headIcon is
        // present but the card is not, id names listen_assistant_card.
        if (headIcon != null && (listenAssistantCard = rootView.findViewById((id = R.id.listen_assistant_card))) != null) {
            // A root that is not a RelativeLayout fails with ClassCastException at this cast,
            // before any sub-layout is looked up.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            int childId = R.id.listen_assistant_top_view;
            View topView = rootView.findViewById(childId);
            if (topView != null) {
                ListenAssistantHeadBinding headBinding = ListenAssistantHeadBinding.bind(topView);
                childId = R.id.listen_card_hot_map;
                View hotMapView = rootView.findViewById(childId);
                if (hotMapView != null) {
                    ListenCardHotMapBinding hotMapBinding = ListenCardHotMapBinding.bind(hotMapView);
                    childId = R.id.listen_card_normal;
                    View normalCardView = rootView.findViewById(childId);
                    if (normalCardView != null) {
                        return new ListenAssistantBinding((RelativeLayout) rootView, headIcon, listenAssistantCard, relativeLayout, headBinding, hotMapBinding, ListenCardNormalBinding.bind(normalCardView));
                    }
                }
            }
            // Reached only when one of the three sub-layout lookups returned null. childId then
            // holds the ID looked up last, which is the missing one.
            missingViewId = childId;
        } else {
            missingViewId = id;
        }
        String missingId = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
