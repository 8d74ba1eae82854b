/*
 * Binds the business-area dialog layout: two nested bindings for its included title and bottom
 * sections, two lists and a seat title. inflate creates the tree and defers to bind, which checks
 * five ids in a fixed order. bind either returns an instance with every reference set or throws a
 * NullPointerException naming the first id that is missing.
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

public final class BusinessAreaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed access to the included bottom section, built from whatever view carries the
   * layout_bottom id.
   */
  @NonNull
  public final TravelDialogBottomBinding bottomLayout;

  /**
   * Typed access to the included title section, built the same way from the layout_title view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final RecyclerView rvCarList;

  @NonNull
  public final RecyclerView rvSeatList;

  @NonNull
  public final TextView tvSeatTitle;

  private BusinessAreaDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TravelDialogBottomBinding bottomLayout, @NonNull LayoutTitleBinding titleLayout,
      @NonNull RecyclerView rvCarList, @NonNull RecyclerView rvSeatList,
      @NonNull TextView tvSeatTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.titleLayout = titleLayout;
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
  public static BusinessAreaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessAreaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that parent shapes only the root's layout params; the explicit addView
    // below performs the single attach when requested.
    View root = inflater.inflate(R.layout.hh_sfc_layout_business_area_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessAreaDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The bottom section is checked first, so if it and the title section are both absent, the
      // error names layout_bottom.
      id = R.id.layout_bottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found; resolving that section's inner
      // views is left to the nested class.
      TravelDialogBottomBinding bottomLayout = TravelDialogBottomBinding.bind(layoutBottom);

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding titleLayout = LayoutTitleBinding.bind(layoutTitle);

      // The two lists are looked up separately, so a layout holding only one of them still fails
      // on the other's id.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BusinessAreaDialogBinding((LinearLayout) rootView, bottomLayout, titleLayout,
          rvCarList, rvSeatList, tvSeatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
