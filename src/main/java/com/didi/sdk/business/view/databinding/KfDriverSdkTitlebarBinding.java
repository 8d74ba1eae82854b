/*
 * Typed holder for the views of the kf_driver_sdk_titlebar layout, with the same four children as
 * the hh title bar binding. Both inflate overloads create the tree and end in bind. bind resolves
 * the three LinearLayout slots and the debug text by id, throwing as soon as one is missing. The
 * root is cast to RelativeLayout, so the layout's top element must be of that type. Fields are
 * final and assigned only through the private constructor.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class KfDriverSdkTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTopBack;

  @NonNull
  public final LinearLayout layoutTopMiddle;

  @NonNull
  public final LinearLayout layoutTopRight;

  @NonNull
  public final KfTextView debugText;

  private KfDriverSdkTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTopBack, @NonNull LinearLayout layoutTopMiddle,
      @NonNull LinearLayout layoutTopRight, @NonNull KfTextView debugText) {
    this.rootView = rootView;
    this.layoutTopBack = layoutTopBack;
    this.layoutTopMiddle = layoutTopMiddle;
    this.layoutTopRight = layoutTopRight;
    this.debugText = debugText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KfDriverSdkTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfDriverSdkTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters; attaching happens
    // afterwards, and only when a non-null parent is given with attachToParent true.
    View root = inflater.inflate(R.layout.kf_driver_sdk_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfDriverSdkTitlebarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // On the first null lookup control jumps past the block. id then holds the failing resource,
    // and its name is put in the exception. Example: a layout without txt_debug passes the three
    // LinearLayout checks and is reported as txt_debug.
    missingId: {
      id = R.id.layout_top_back;
      LinearLayout layoutTopBack = rootView.findViewById(id);
      if (layoutTopBack == null) {
        break missingId;
      }

      id = R.id.layout_top_middle;
      LinearLayout layoutTopMiddle = rootView.findViewById(id);
      if (layoutTopMiddle == null) {
        break missingId;
      }

      id = R.id.layout_top_right;
      LinearLayout layoutTopRight = rootView.findViewById(id);
      if (layoutTopRight == null) {
        break missingId;
      }

      id = R.id.txt_debug;
      KfTextView debugText = rootView.findViewById(id);
      if (debugText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's top element is of
      // another type.
      return new KfDriverSdkTitlebarBinding((RelativeLayout) rootView, layoutTopBack,
          layoutTopMiddle, layoutTopRight, debugText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
