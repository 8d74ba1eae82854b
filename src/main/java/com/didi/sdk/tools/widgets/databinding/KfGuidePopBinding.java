/*
 * View binding for the guide popup layout, which holds an up-arrow section and a down-arrow
 * section around a message text. inflate creates the tree detached, optionally adds it to the
 * parent, and passes its root to bind. bind resolves the five child views in a fixed order and
 * stops at the first missing one, so the thrown exception names only that id even if later ones
 * are also absent.
 */
package com.didi.sdk.tools.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.R;

public final class KfGuidePopBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout arrowDownLayout;

  public final LinearLayout arrowUpLayout;

  public final AppCompatImageView arrowDownIcon;

  public final AppCompatImageView arrowUpIcon;

  public final KfTextView msg;

  private KfGuidePopBinding(LinearLayout rootView, LinearLayout arrowDownLayout,
      LinearLayout arrowUpLayout, AppCompatImageView arrowDownIcon,
      AppCompatImageView arrowUpIcon, KfTextView msg) {
    this.rootView = rootView;
    this.arrowDownLayout = arrowDownLayout;
    this.arrowUpLayout = arrowUpLayout;
    this.arrowDownIcon = arrowDownIcon;
    this.arrowUpIcon = arrowUpIcon;
    this.msg = msg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not applied.
   */
  public static KfGuidePopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KfGuidePopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_kf_guide_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KfGuidePopBinding bind(View rootView) {
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks out with id still holding
    // the id that failed, and the code after the block turns it into a readable resource name.
    missingId: {
      id = R.id.fl_arrow_down;
      LinearLayout arrowDownLayout = rootView.findViewById(id);
      if (arrowDownLayout == null) {
        break missingId;
      }

      id = R.id.fl_arrow_up;
      LinearLayout arrowUpLayout = rootView.findViewById(id);
      if (arrowUpLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      AppCompatImageView arrowDownIcon = rootView.findViewById(id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      AppCompatImageView arrowUpIcon = rootView.findViewById(id);
      if (arrowUpIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      KfTextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new KfGuidePopBinding((LinearLayout) rootView, arrowDownLayout, arrowUpLayout,
          arrowDownIcon, arrowUpIcon, msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
