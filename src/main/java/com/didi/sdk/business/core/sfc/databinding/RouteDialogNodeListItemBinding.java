/*
 * Binds the route dialog's node list item layout, hh_sfc_route_dialog_node_list_item_layout, whose
 * FrameLayout root holds a dot, a line, a schedule bar, an inner ConstraintLayout and three
 * KfTextViews for title, description and operation. The inflate overloads build the view and pass
 * it to bind. bind resolves all seven children by ID and throws, naming the first missing one,
 * unless each is present.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class RouteDialogNodeListItemBinding implements ViewBinding {
    public final KfTextView descTv;
    public final View dotView;
    public final View lineView;
    public final ConstraintLayout listRootView;
    public final KfTextView operationTv;
    /**
     * Held as FrameLayout; bind casts the root to this type, so the layout's root must be a
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final LinearLayout scheduleBarView;
    public final KfTextView titleTv;

    @Override
    public View getRoot() {
        return getRootView();
    }

    /**
     * Private, so instances come only from bind with every argument already checked for null.
     */
    private RouteDialogNodeListItemBinding(FrameLayout rootView, View dotView, View lineView, KfTextView descTv, KfTextView operationTv, KfTextView titleTv, ConstraintLayout listRootView, LinearLayout scheduleBarView) {
        this.rootView = rootView;
        this.dotView = dotView;
        this.lineView = lineView;
        this.descTv = descTv;
        this.operationTv = operationTv;
        this.titleTv = titleTv;
        this.listRootView = listRootView;
        this.scheduleBarView = scheduleBarView;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static RouteDialogNodeListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params only; attaching is done separately with addView, and
     * parent must be non-null when attachToParent is true.
     */
    public static RouteDialogNodeListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_route_dialog_node_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RouteDialogNodeListItemBinding bind(View rootView) {
        View lineView;
        int id = R.id.node_dot_view;
        View dotView = rootView.findViewById(id);
        // The assignment inside the condition runs only when dotView was found, because &&
        // short-circuits. If node_dot_view is missing, id still names it; if the dot exists but
        // the line does not, id names node_line_view.
        if (dotView != null && (lineView = rootView.findViewById((id = R.id.node_line_view))) != null) {
            id = R.id.node_list_item_desc_tv;
            KfTextView descTv = rootView.findViewById(id);
            if (descTv != null) {
                id = R.id.node_list_item_operation_tv;
                KfTextView operationTv = rootView.findViewById(id);
                if (operationTv != null) {
                    id = R.id.node_list_item_title_tv;
                    KfTextView titleTv = rootView.findViewById(id);
                    if (titleTv != null) {
                        id = R.id.node_list_root_view;
                        ConstraintLayout listRootView = rootView.findViewById(id);
                        if (listRootView != null) {
                            id = R.id.node_schedule_bar_view;
                            LinearLayout scheduleBarView = rootView.findViewById(id);
                            if (scheduleBarView != null) {
                                // Reached only when all seven lookups succeed; a root that is not
                                // a FrameLayout causes ClassCastException here.
                                return new RouteDialogNodeListItemBinding((FrameLayout) rootView, dotView, lineView, descTv, operationTv, titleTv, listRootView, scheduleBarView);
                            }
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null, and its resource name goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
