/*
 * Turns the no-network item layout into typed references to a ConstraintLayout root and three text
 * views: bt_setting, tx_content and tx_title. inflate builds the tree and passes its root to bind.
 * bind resolves the ids in that order and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the hh_state_detection_item_no_net_layout layout.
 */
public final class NoNetItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KfTextView btSetting;

  @NonNull
  public final KfTextView txContent;

  @NonNull
  public final KfTextView txTitle;

  /**
   * Reached only from bind, after all three lookups returned non-null views.
   */
  private NoNetItemBinding(@NonNull ConstraintLayout rootView, @NonNull KfTextView btSetting,
      @NonNull KfTextView txContent, @NonNull KfTextView txTitle) {
    this.rootView = rootView;
    this.btSetting = btSetting;
    this.txContent = txContent;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is dereferenced to add the
   * view.
   */
  @NonNull
  public static NoNetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root rather than
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.hh_state_detection_item_no_net_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still holding that id. For example, if tx_content
    // is missing, id is R.id.tx_content when the message is built. R.id values are shared across
    // layouts, so the same tx_title id here only finds views under this root.
    missingId: {
      id = R.id.bt_setting;
      KfTextView btSetting = rootView.findViewById(id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.tx_content;
      KfTextView txContent = rootView.findViewById(id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_title;
      KfTextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      return new NoNetItemBinding((ConstraintLayout) rootView, btSetting, txContent, txTitle);
    }
    // Resolves the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
