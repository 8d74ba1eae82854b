/*
 * Binds the grab-order loading layout, a LinearLayout holding an animation view and a text view,
 * to typed fields. Callers inflate the layout here or bind a view they already have; both paths
 * end in bind, which throws if a required child is absent.
 */
package com.didi.sdk.business.core.orderselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.LottieSupportNetImageView;

public final class GrabOrderLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieSupportNetImageView animView;

  @NonNull
  public final KfTextView loadingText;

  private GrabOrderLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieSupportNetImageView animView, @NonNull KfTextView loadingText) {
    this.rootView = rootView;
    this.animView = animView;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabOrderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrabOrderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; the addView below attaches it only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hh_orderselector_dialog_grab_order_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabOrderLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the view that was missing, and
    // the error message reports it by resource name.
    missingId: {
      id = R.id.animView;
      LottieSupportNetImageView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      KfTextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GrabOrderLoadingBinding((LinearLayout) rootView, animView, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
