/*
 * Binds the bubble_wait_passenger_marker_window layout, whose root is a FrameLayout holding three
 * KfTextView children. Both inflate methods end in bind, which looks the children up in a fixed
 * order: left description, left title, then right title. The first one not found stops the lookup
 * and makes bind throw NullPointerException with that id's resource name. For example, if only the
 * right title is absent, the two left views are found and the error names ktv_right_title.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class BubbleWaitPassengerMarkerWindowBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final KfTextView ktvLeftDesc;

  public final KfTextView ktvLeftTitle;

  public final KfTextView ktvRightTitle;

  @Override
public View getRoot() {
    return getRootView();
    }

  private BubbleWaitPassengerMarkerWindowBinding(FrameLayout rootView, KfTextView ktvLeftDesc,
      KfTextView ktvLeftTitle, KfTextView ktvRightTitle) {
    this.rootView = rootView;
    this.ktvLeftDesc = ktvLeftDesc;
    this.ktvLeftTitle = ktvLeftTitle;
    this.ktvRightTitle = ktvRightTitle;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  public static BubbleWaitPassengerMarkerWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BubbleWaitPassengerMarkerWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives the root layout params from parent while the call
    // still returns the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bubble_wait_passenger_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BubbleWaitPassengerMarkerWindowBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ktv_left_desc;
      KfTextView ktvLeftDesc = rootView.findViewById(id);
      if (ktvLeftDesc == null) {
        break missingId;
      }

      id = R.id.ktv_left_title;
      KfTextView ktvLeftTitle = rootView.findViewById(id);
      if (ktvLeftTitle == null) {
        break missingId;
      }

      id = R.id.ktv_right_title;
      KfTextView ktvRightTitle = rootView.findViewById(id);
      if (ktvRightTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a FrameLayout,
      // even if all three children were found.
      return new BubbleWaitPassengerMarkerWindowBinding((FrameLayout) rootView, ktvLeftDesc,
          ktvLeftTitle, ktvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
