/*
 * Binds the hh_home_fragment_popup_h5 layout: a LinearLayout root holding a close button, a
 * loading image, two FrameLayout containers, a source label and a placeholder view. inflate builds
 * the tree without attaching it, adds it to parent on request, and delegates to bind. bind locates
 * the six children by ID, one after another, and either wraps them in an immutable binding or
 * throws for the first one missing.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * View binding for the {@code hh_home_fragment_popup_h5} layout.
 */
public final class PopupH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout layoutWebView;

  /**
   * Bound from the ID tv_popup_source, so the field name does not match the ID.
   */
  @NonNull
  public final KfTextView popupSource;

  /**
   * Typed as plain View, so any widget with ID view_placeholder satisfies the lookup.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final FrameLayout webContainer;

  private PopupH5Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivLoading, @NonNull FrameLayout layoutWebView,
      @NonNull KfTextView popupSource, @NonNull View placeholderView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.layoutWebView = layoutWebView;
    this.popupSource = popupSource;
    this.placeholderView = placeholderView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // the cast in bind relies on.
    View root = inflater.inflate(R.layout.hh_home_fragment_popup_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupH5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. A break skips the rest, leaving id at the lookup that
    // failed.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_web_view;
      FrameLayout layoutWebView = rootView.findViewById(id);
      if (layoutWebView == null) {
        break missingId;
      }

      id = R.id.tv_popup_source;
      KfTextView popupSource = rootView.findViewById(id);
      if (popupSource == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }
      // Requires the inflated root to be a LinearLayout.
      return new PopupH5Binding((LinearLayout) rootView, ivClose, ivLoading, layoutWebView,
          popupSource, placeholderView, webContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
