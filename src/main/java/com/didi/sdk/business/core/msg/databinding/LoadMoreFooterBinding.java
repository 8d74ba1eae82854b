/*
 * Wraps the inflated load-more footer layout, a ConstraintLayout holding a RefreshLoadingView and
 * a KfTextView, and exposes those views as final fields. Callers either inflate the layout through
 * one of the two inflate methods or pass an already inflated view to bind. Both routes end in
 * bind, which looks up each child by ID and then either builds the instance or throws if a child
 * is absent.
 */
package com.didi.sdk.business.core.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLoadingView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class LoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view itself rather than
   * looking up a child, so both fields point to the one layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RefreshLoadingView refreshHeaderIcon;

  @NonNull
  public final KfTextView refreshHeaderTv;

  private LoadMoreFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RefreshLoadingView refreshHeaderIcon,
      @NonNull KfTextView refreshHeaderTv) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.refreshHeaderIcon = refreshHeaderIcon;
    this.refreshHeaderTv = refreshHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so that the parent only supplies layout params, and the root is
   * then added explicitly. Passing attachToParent as true therefore requires a non-null parent.
   */
  @NonNull
  public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_msg_default_loadmore_footer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast inside throws ClassCastException before any
   * child lookup.
   */
  @NonNull
  public static LoadMoreFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.refresh_header_icon;
      RefreshLoadingView refreshHeaderIcon = rootView.findViewById(id);
      if (refreshHeaderIcon == null) {
        // Breaking out of the labelled block skips the return and leaves id holding the ID just
        // looked up. The exception below therefore names the first missing child, checked in the
        // order icon, then text.
        break missingId;
      }

      id = R.id.refresh_header_tv;
      KfTextView refreshHeaderTv = rootView.findViewById(id);
      if (refreshHeaderTv == null) {
        break missingId;
      }

      return new LoadMoreFooterBinding((ConstraintLayout) rootView, rootLayout, refreshHeaderIcon,
          refreshHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
