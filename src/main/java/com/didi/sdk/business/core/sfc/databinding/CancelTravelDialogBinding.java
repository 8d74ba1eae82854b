/*
 * Binds a layout with a LinearLayout root that holds an included title layout and a RecyclerView.
 * The inflate methods build the view tree and optionally attach it, then bind finds the title
 * container and wraps it with LayoutTitleBinding.bind. It then looks up the list, and a missing
 * view throws a NullPointerException naming its resource.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class CancelTravelDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * A nested binding over the included title view rather than a raw view.
     */
    public final LayoutTitleBinding layoutTitle;

    public final RecyclerView rvList;

    @Override
    public View getRoot() {
        return getRootView();
    }

    private CancelTravelDialogBinding(LinearLayout rootView, LayoutTitleBinding layoutTitle, RecyclerView rvList) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.rvList = rvList;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static CancelTravelDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true, since addView is called on it.
     */
    public static CancelTravelDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.hh_sfc_layout_cancel_travel_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static CancelTravelDialogBinding bind(View view) {
        int id = R.id.layout_title;
        View titleView = view.findViewById(id);
        if (titleView != null) {
            // The title is bound before the list is checked, so any failure inside
            // LayoutTitleBinding.bind surfaces first.
            LayoutTitleBinding layoutTitle = LayoutTitleBinding.bind(titleView);
            int listId = R.id.rv_list;
            RecyclerView recyclerView = view.findViewById(listId);
            if (recyclerView != null) {
                // The cast requires the root to be a LinearLayout.
                return new CancelTravelDialogBinding((LinearLayout) view, layoutTitle, recyclerView);
            }
            // Reassigned so that the exception names rv_list, not layout_title.
            id = listId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
