/*
 * Binds the default left title bar layout, whose only required child is an AppCompatImageView, to
 * a typed field. inflate builds the tree and hands it to bind, and bind can also be called on a
 * tree built elsewhere.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.business.view.R;

public final class DefaultTitleLeftBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView defaultTitleLeftView;

  private DefaultTitleLeftBinding(RelativeLayout rootView,
      AppCompatImageView defaultTitleLeftView) {
    this.rootView = rootView;
    this.defaultTitleLeftView = defaultTitleLeftView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DefaultTitleLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DefaultTitleLeftBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that inflate(LayoutInflater), which passes a null parent,
    // still works. It is added to parent afterwards only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_driver_sdk_titlebar_default_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultTitleLeftBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.default_title_left_view;
      AppCompatImageView defaultTitleLeftView = rootView.findViewById(id);
      if (defaultTitleLeftView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new DefaultTitleLeftBinding((RelativeLayout) rootView, defaultTitleLeftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
