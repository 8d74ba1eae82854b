/*
 * Holds typed references to an image popup's views: an image, a close button and a source text.
 * The inflate overloads create the popup layout detached, add it to parent only on request, and
 * pass it to bind. bind resolves the three IDs in order and throws naming the first one that is
 * missing.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class PopupImageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as AppCompatImageView, so iv_close must be that class or a subclass in the layout.
   * The other image only needs to be an ImageView.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final KfTextView tvPopupSource;

  private PopupImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatImageView ivClose, @NonNull KfTextView tvPopupSource) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivClose = ivClose;
    this.tvPopupSource = tvPopupSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.hh_home_fragment_popup_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Example: if image_view and iv_close resolve but tv_popup_source does not, id holds
    // R.id.tv_popup_source when the block is left.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_popup_source;
      KfTextView tvPopupSource = rootView.findViewById(id);
      if (tvPopupSource == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a LinearLayout.
      return new PopupImageBinding((LinearLayout) rootView, imageView, ivClose, tvPopupSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
