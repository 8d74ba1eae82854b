/*
 * Binds the xmap_fence_marker_unselect_view layout, a RelativeLayout root with one TextView child.
 * Both inflate methods hand the new root to bind, which finds xMapFenceContent by id; if it is
 * absent, bind throws NullPointerException naming that id instead of returning a binding with a
 * null field.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;

public final class XMapFenceMarkerUnselectViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView xMapFenceContent;

  @Override
public View getRoot() {
    return getRootView();
    }

  private XMapFenceMarkerUnselectViewBinding(RelativeLayout rootView, TextView xMapFenceContent) {
    this.rootView = rootView;
    this.xMapFenceContent = xMapFenceContent;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static XMapFenceMarkerUnselectViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static XMapFenceMarkerUnselectViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from parent while returning
    // the root itself; attachToParent true needs a non-null parent, and the view is then added at
    // the end of parent's children.
    View root = inflater.inflate(R.layout.xmap_fence_marker_unselect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XMapFenceMarkerUnselectViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xMapFenceContent;
      TextView xMapFenceContent = rootView.findViewById(id);
      if (xMapFenceContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a RelativeLayout,
      // even though the child was found.
      return new XMapFenceMarkerUnselectViewBinding((RelativeLayout) rootView, xMapFenceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
