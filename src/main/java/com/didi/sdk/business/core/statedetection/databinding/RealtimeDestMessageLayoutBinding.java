/*
 * Turns the realtime destination message layout into typed references, with the same shape as the
 * no-network item binding. There is a ConstraintLayout root and three text views under bt_setting,
 * tx_content and tx_title, but the layout resource inflated here is a different one. inflate hands
 * the new tree to bind. bind resolves the three ids in order and throws a NullPointerException
 * naming the first absent one.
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
 * View binding for the hh_state_detection_item_realtime_dest_message_layout layout.
 */
public final class RealtimeDestMessageLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting its argument, so a root of any other class
   * throws ClassCastException.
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
   * Private; bind supplies only non-null views, which is what the annotations promise to callers
   * reading the public fields.
   */
  private RealtimeDestMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull KfTextView btSetting, @NonNull KfTextView txContent, @NonNull KfTextView txTitle) {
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

  /**
   * Binds a detached tree; the caller attaches getRoot() and chooses its layout params.
   */
  @NonNull
  public static RealtimeDestMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealtimeDestMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attachment, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.hh_state_detection_item_realtime_dest_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealtimeDestMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null; if more than one id is missing, only the earliest in this
    // order (bt_setting, tx_content, tx_title) is reported.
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

      return new RealtimeDestMessageLayoutBinding((ConstraintLayout) rootView, btSetting, txContent,
          txTitle);
    }
    // Reached only by a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
