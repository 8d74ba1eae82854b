/*
 * Binds the wait-order screen layout to typed fields: a map view, three NetImageViews, a
 * DispatchWaitOrderCard, a text view and a LinearLayout. inflate builds the layout from its
 * resource and passes the root to bind. bind finds each child by id and throws with the resource
 * name of the first id it cannot find. getRoot returns rootLayout, which is the same
 * RelativeLayout that is exposed publicly as rootView.
 */
package com.didi.sdk.business.core.dispatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.map.outer.map.MapView;
import com.didi.sdk.business.core.dispatch.R;
import com.didi.sdk.business.core.dispatch.component.DispatchWaitOrderCard;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HhDispatchWaitOrderActivityLayoutBinding implements ViewBinding {
    public final NetImageView backIcon;
    public final MapView mapView;
    public final DispatchWaitOrderCard orderCard;

    private final RelativeLayout rootLayout;

    public final RelativeLayout rootView;
    public final NetImageView refreshIcon;
    public final KfTextView taskDetail;
    public final LinearLayout taskDetailLayout;
    public final NetImageView zoomIcon;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The first two arguments are both the root; the rest follow the lookup order in bind rather
     * than the field order.
     */
    private HhDispatchWaitOrderActivityLayoutBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, MapView mapView, NetImageView netImageView, DispatchWaitOrderCard dispatchWaitOrderCard, NetImageView netImageView2, KfTextView kfTextView, LinearLayout linearLayout, NetImageView netImageView3) {
        this.rootLayout = relativeLayout;
        this.rootView = relativeLayout2;
        this.mapView = mapView;
        this.backIcon = netImageView;
        this.orderCard = dispatchWaitOrderCard;
        this.refreshIcon = netImageView2;
        this.taskDetail = kfTextView;
        this.taskDetailLayout = linearLayout;
        this.zoomIcon = netImageView3;
    }

    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Uses a null parent with no attach, so the root gets no container layout parameters.
     */
    public static HhDispatchWaitOrderActivityLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches by itself; when z is true the view is added manually, so viewGroup
     * must then be non-null. A non-null parent is still used to build the root's layout
     * parameters.
     */
    public static HhDispatchWaitOrderActivityLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.hh_dispatch_wait_order_activity_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks seven ids in order: map, back icon, card, refresh icon, task detail text, task detail
     * layout, then zoom icon. A missing child stops the chain at that point.
     */
    public static HhDispatchWaitOrderActivityLayoutBinding bind(View view) {
        // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when every child is present.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i holds the id of the view being looked up, so a missing one can be reported by name
        int i = R.id.map_view;
        MapView mapView = view.findViewById(i);
        if (mapView != null) {
            i = R.id.wait_order_back_icon;
            NetImageView netImageView = view.findViewById(i);
            if (netImageView != null) {
                i = R.id.wait_order_card_view;
                DispatchWaitOrderCard dispatchWaitOrderCard = view.findViewById(i);
                if (dispatchWaitOrderCard != null) {
                    i = R.id.wait_order_refresh_icon;
                    NetImageView netImageView2 = view.findViewById(i);
                    if (netImageView2 != null) {
                        i = R.id.wait_order_task_detail;
                        KfTextView kfTextView = view.findViewById(i);
                        if (kfTextView != null) {
                            i = R.id.wait_order_task_detail_layout;
                            LinearLayout linearLayout = view.findViewById(i);
                            if (linearLayout != null) {
                                i = R.id.wait_order_zoom_icon;
                                NetImageView netImageView3 = view.findViewById(i);
                                if (netImageView3 != null) {
                                    // The same root object fills both root fields.
                                    return new HhDispatchWaitOrderActivityLayoutBinding(relativeLayout, relativeLayout, mapView, netImageView, dispatchWaitOrderCard, netImageView2, kfTextView, linearLayout, netImageView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. i still holds that id, and getResourceName
        // turns it into the package:type/name form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
