/*
 * Binds the map bubble of the pre-trip detail screen: a FrameLayout root holding three text views
 * for address, date and distance. inflate creates the tree and passes it to bind. bind checks the
 * ids in that order and returns a binding only when all three are found.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class MapBubbleBinding implements ViewBinding {
  private final FrameLayout rootLayout;

  public final KfTextView addressTv;

  public final KfTextView dateTv;

  public final KfTextView distTv;

  private MapBubbleBinding(FrameLayout rootLayout, KfTextView addressTv,
      KfTextView dateTv, KfTextView distTv) {
    this.rootLayout = rootLayout;
    this.addressTv = addressTv;
    this.dateTv = dateTv;
    this.distTv = distTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootLayout;
  }

  public static MapBubbleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MapBubbleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the new root detached inside the inflater. The flag is applied afterwards by an
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_sfc_travel_before_detail_map_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapBubbleBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The address view is checked first, so a layout missing all three views reports
      // map_bubble_address_tv.
      id = R.id.map_bubble_address_tv;
      KfTextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.map_bubble_date_tv;
      KfTextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.map_bubble_dist_tv;
      KfTextView distTv = rootView.findViewById(id);
      if (distTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a FrameLayout or this cast
      // throws.
      return new MapBubbleBinding((FrameLayout) rootView, addressTv, dateTv, distTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
