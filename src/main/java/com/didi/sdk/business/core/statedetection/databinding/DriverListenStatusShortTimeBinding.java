/*
 * Binds the short-time listen-status item layout to typed fields. `inflate` builds the view tree
 * and hands its root to `bind`, which looks up the content and title text views beneath it. The
 * private constructor only stores what `bind` found. `getRoot` and `getRootView` return the same
 * `ConstraintLayout`, so `ViewBinding` callers and typed callers share one root.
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

public final class DriverListenStatusShortTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KfTextView txContent;

  @NonNull
  public final KfTextView txTitle;

  private DriverListenStatusShortTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull KfTextView txContent, @NonNull KfTextView txTitle) {
    this.rootView = rootView;
    this.txContent = txContent;
    this.txTitle = txTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DriverListenStatusShortTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverListenStatusShortTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the inflater give the root layout params
    // generated from `parent`. The actual add is left to the explicit `addView` below, so the root
    // is attached at most once.
    View root = inflater.inflate(R.layout.hh_state_detection_item_driver_listen_status_short_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverListenStatusShortTimeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out to the throw. For example, with
    // `tx_content` present and `tx_title` absent, `id` still holds `R.id.tx_title` when the
    // message is built.
    missingId: {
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

      // The root of the bound tree must be a `ConstraintLayout`; any other root type throws
      // `ClassCastException` at this cast.
      return new DriverListenStatusShortTimeBinding((ConstraintLayout) rootView, txContent,
          txTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
