/*
 * Binds the xmap_around_marker layout, a FrameLayout root with one ImageView child. Both inflate
 * methods pass the new root to bind, which finds xMapAroundMarker by id and throws
 * NullPointerException naming that id if it is absent, so a returned binding always holds both
 * views.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;

public final class XMapAroundMarkerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView xMapAroundMarker;

  @Override
public View getRoot() {
    return getRootView();
    }

  private XMapAroundMarkerBinding(FrameLayout rootView, ImageView xMapAroundMarker) {
    this.rootView = rootView;
    this.xMapAroundMarker = xMapAroundMarker;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static XMapAroundMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static XMapAroundMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // still returning the root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xmap_around_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XMapAroundMarkerBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xMapAroundMarker;
      ImageView xMapAroundMarker = rootView.findViewById(id);
      if (xMapAroundMarker == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a FrameLayout.
      return new XMapAroundMarkerBinding((FrameLayout) rootView, xMapAroundMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
