/*
 * Binds the view_address_tip layout: inflate builds the views and bind finds the single tv_address
 * KfTextView under the LinearLayout root. If that child is absent, bind throws
 * NullPointerException with its resource name, so a returned binding always has both fields set.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class ViewAddressTipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final KfTextView tvAddress;

  @Override
public View getRoot() {
    return getRootView();
    }

  private ViewAddressTipBinding(LinearLayout rootView, KfTextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ViewAddressTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAddressTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but not attaching gives the root layout params from parent and still
    // returns the root itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_address_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAddressTipBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_address;
      KfTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout.
      return new ViewAddressTipBinding((LinearLayout) rootView, tvAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
