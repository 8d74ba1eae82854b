/*
 * Binds the travel confirm dialog layout: a header include, a bottom include, two lists and a seat
 * title. bind checks each id in a fixed order. It wraps the two includes in
 * TravelDialogBottomBinding and TravelDialogHeaderBinding, whose own bind calls check their inner
 * views. The first missing view stops binding with a NullPointerException carrying its resource
 * name.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;

public final class TravelConfirmDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Binding of the bottom include, not a view; its children are reached through this object.
     */
    public final TravelDialogBottomBinding layoutBottom;

    /**
     * Binding of the title include, built the same way as layoutBottom.
     */
    public final TravelDialogHeaderBinding layoutTitle;

    /**
     * This class only finds the list; it sets no adapter or layout manager.
     */
    public final RecyclerView rvCarList;

    public final RecyclerView rvSeatList;

    public final TextView tvSeatTitle;

    private TravelConfirmDialogBinding(@NonNull LinearLayout rootView,
                                       @NonNull TravelDialogBottomBinding layoutBottom,
                                       @NonNull TravelDialogHeaderBinding layoutTitle,
                                       @NonNull RecyclerView rvCarList,
                                       @NonNull RecyclerView rvSeatList,
                                       @NonNull TextView tvSeatTitle) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.layoutTitle = layoutTitle;
        this.rvCarList = rvCarList;
        this.rvSeatList = rvSeatList;
        this.tvSeatTitle = tvSeatTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TravelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TravelConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_sfc_layout_travel_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TravelConfirmDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        missingId: {
            // The bottom include is checked first, so if both includes are missing the error names
            // layout_bottom.
            id = R.id.layout_bottom;
            View viewlayoutBottom = rootView.findViewById(id);
            if (viewlayoutBottom == null) {
                break missingId;
            }
            // This can throw from inside TravelDialogBottomBinding.bind if the include lacks one
            // of its own views, in which case the later lookups never run.
            TravelDialogBottomBinding layoutBottom =
                    TravelDialogBottomBinding.bind(viewlayoutBottom);

            id = R.id.layout_title;
            View viewlayoutTitle = rootView.findViewById(id);
            if (viewlayoutTitle == null) {
                break missingId;
            }
            // The title include is bound the same way; its own required views are checked by
            // TravelDialogHeaderBinding.bind.
            TravelDialogHeaderBinding layoutTitle = TravelDialogHeaderBinding.bind(viewlayoutTitle);

            // The plain views are looked up only after both includes bound, so a missing
            // rv_car_list is reported only when the includes are complete.
            id = R.id.rv_car_list;
            RecyclerView rvCarList = rootView.findViewById(id);
            if (rvCarList == null) {
                break missingId;
            }

            id = R.id.rv_seat_list;
            RecyclerView rvSeatList = rootView.findViewById(id);
            if (rvSeatList == null) {
                break missingId;
            }

            id = R.id.tv_seat_title;
            TextView tvSeatTitle = rootView.findViewById(id);
            if (tvSeatTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; the root must be a LinearLayout for this cast.
            return new TravelConfirmDialogBinding((LinearLayout) rootView, layoutBottom, layoutTitle,
                    rvCarList, rvSeatList, tvSeatTitle);
        }
        // id still holds the last id tried, which is the one that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
