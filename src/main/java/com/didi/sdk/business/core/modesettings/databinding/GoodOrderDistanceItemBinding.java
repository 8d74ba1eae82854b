/*
 * Binds a list item layout with a title and a description text view. bind checks both children,
 * description first, and wraps them with the LinearLayout root; inflate is the usual entry point
 * and ends in bind.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class GoodOrderDistanceItemBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final KfTextView descTv;

  public final KfTextView titleTv;

  private GoodOrderDistanceItemBinding(LinearLayout rootLayout,
      KfTextView descTv, KfTextView titleTv) {
    this.rootLayout = rootLayout;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static GoodOrderDistanceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoodOrderDistanceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so calling inflate with attachToParent true and
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.hh_modesettings_good_order_distance_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoodOrderDistanceItemBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Lookup order decides which id is reported: if both text views were absent, only the
    // description's id would appear in the message.
    missingId: {
      id = R.id.good_order_distance_item_desc_tv;
      KfTextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.good_order_distance_item_title_tv;
      KfTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new GoodOrderDistanceItemBinding((LinearLayout) rootView, descTv, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
