/*
 * Binds the xmap_marker_right_layout layout, a RelativeLayout root holding an ImageView and a
 * StrokeTextView. Both inflate methods end in bind, which looks up mapRecommendIcon and then
 * mapRecommendText; the first one not found stops the lookup and makes bind throw
 * NullPointerException with that id's resource name. For example, with the icon present and the
 * text absent, the error names mapRecommendText.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didi.sdk.view.StrokeTextView;

public final class XMapMarkerRightBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView mapRecommendIcon;

  public final StrokeTextView mapRecommendText;

  @Override
public View getRoot() {
    return getRootView();
    }

  private XMapMarkerRightBinding(RelativeLayout rootView, ImageView mapRecommendIcon,
      StrokeTextView mapRecommendText) {
    this.rootView = rootView;
    this.mapRecommendIcon = mapRecommendIcon;
    this.mapRecommendText = mapRecommendText;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static XMapMarkerRightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static XMapMarkerRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent to get matching layout params but attached only by the
    // addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xmap_marker_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XMapMarkerRightBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mapRecommendIcon;
      ImageView mapRecommendIcon = rootView.findViewById(id);
      if (mapRecommendIcon == null) {
        break missingId;
      }

      id = R.id.mapRecommendText;
      // findViewById is generic, so a view with this id that is not a StrokeTextView fails with
      // ClassCastException at this assignment.
      StrokeTextView mapRecommendText = rootView.findViewById(id);
      if (mapRecommendText == null) {
        break missingId;
      }

      return new XMapMarkerRightBinding((RelativeLayout) rootView, mapRecommendIcon,
          mapRecommendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
