/*
 * Binds the x_type_marker_normal_layout layout, a LinearLayout root with a TextView and an
 * ImageView child. Both inflate methods pass the root to bind, which looks up content and then
 * marker_img, throwing NullPointerException with the resource name of the first one missing. The
 * root is also exposed as linearLayout, so the binding holds three distinct views under four
 * fields.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;

public final class XTypeMarkerNormalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView content;

  public final ImageView markerImg;

  public final LinearLayout linearLayout;

  @Override
public View getRoot() {
    return getRootView();
    }

  private XTypeMarkerNormalBinding(LinearLayout rootView, TextView content, ImageView markerImg,
      LinearLayout linearLayout) {
    this.rootView = rootView;
    this.content = content;
    this.markerImg = markerImg;
    this.linearLayout = linearLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static XTypeMarkerNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static XTypeMarkerNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // returning the root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.x_type_marker_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static XTypeMarkerNormalBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.marker_img;
      ImageView markerImg = rootView.findViewById(id);
      if (markerImg == null) {
        break missingId;
      }

      // linearLayout is the root itself, not a child, so it needs no lookup and both fields refer
      // to the same view; the cast fails if the root is not a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      return new XTypeMarkerNormalBinding((LinearLayout) rootView, content, markerImg,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
