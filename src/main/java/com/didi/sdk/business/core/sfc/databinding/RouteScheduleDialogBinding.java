/*
 * Binds the route schedule dialog layout, hh_sfc_travel_route_schedule_dialog: a ConstraintLayout
 * root with a cancel area, a close image, a gradient view, a schedule list view and a title.
 * inflate creates the view, attaches it only on request, and hands it to bind. bind checks the
 * five children in order and creates the binding only if none is null; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.pre.view.SFCRouteDialogScheduleListView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class RouteScheduleDialogBinding implements ViewBinding {
    public final RelativeLayout cancelLayout;
    public final NetImageView closeBtn;
    public final View gradientView;
    private final ConstraintLayout rootView;
    public final SFCRouteDialogScheduleListView scheduleListView;
    public final KfTextView titleTv;

    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * Private constructor; bind is the only caller, after every lookup has returned non-null.
     */
    private RouteScheduleDialogBinding(ConstraintLayout rootView, RelativeLayout cancelLayout, NetImageView closeBtn, View gradientView, SFCRouteDialogScheduleListView scheduleListView, KfTextView titleTv) {
        this.rootView = rootView;
        this.cancelLayout = cancelLayout;
        this.closeBtn = closeBtn;
        this.gradientView = gradientView;
        this.scheduleListView = scheduleListView;
        this.titleTv = titleTv;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RouteScheduleDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Both overloads reach this method. With attachToParent true the parent must be non-null, and
     * the view is added before bind validates its children.
     */
    public static RouteScheduleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_travel_route_schedule_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RouteScheduleDialogBinding bind(View rootView) {
        View gradientView;
        int id = R.id.travel_route_dialog_cancel_layout;
        RelativeLayout cancelLayout = rootView.findViewById(id);
        if (cancelLayout != null) {
            id = R.id.travel_route_dialog_close_btn;
            NetImageView closeBtn = rootView.findViewById(id);
            // gradientView is looked up only after closeBtn is found, because && short-circuits,
            // and id is updated inside the condition. If closeBtn is null, id stays
            // travel_route_dialog_close_btn for the error message.
            if (closeBtn != null && (gradientView = rootView.findViewById((id = R.id.travel_route_dialog_gradient_view))) != null) {
                id = R.id.travel_route_dialog_schedule_list_view;
                SFCRouteDialogScheduleListView scheduleListView = rootView.findViewById(id);
                if (scheduleListView != null) {
                    id = R.id.travel_route_dialog_title_tv;
                    KfTextView titleTv = rootView.findViewById(id);
                    if (titleTv != null) {
                        // Reached only when all five children exist; the root cast fails with
                        // ClassCastException if the layout root is not a ConstraintLayout.
                        return new RouteScheduleDialogBinding((ConstraintLayout) rootView, cancelLayout, closeBtn, gradientView, scheduleListView, titleTv);
                    }
                }
            }
        }
        // Turns the ID of the first failed lookup into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
