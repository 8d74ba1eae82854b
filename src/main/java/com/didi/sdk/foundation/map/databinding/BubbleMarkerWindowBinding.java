/*
 * Binds the bubble_marker_window layout. Either inflate method builds the view tree and hands its
 * root to bind, which looks up the icon and then the text child by id and keeps both, with the
 * LinearLayout root, in final fields. If a child is missing, bind throws NullPointerException
 * naming that id, so callers get either a complete binding or none.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class BubbleMarkerWindowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final KfTextView icon;

  public final KfTextView text;

  @Override
public View getRoot() {
    return getRootView();
    }

  private BubbleMarkerWindowBinding(LinearLayout rootView, KfTextView icon, KfTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static BubbleMarkerWindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BubbleMarkerWindowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout params while
    // still returning the root itself rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bubble_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BubbleMarkerWindowBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      KfTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      KfTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new BubbleMarkerWindowBinding((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
