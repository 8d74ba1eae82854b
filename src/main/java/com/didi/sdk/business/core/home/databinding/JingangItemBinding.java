/*
 * Binds the views of the hh_home_layout_jingang_item layout, which is inflated straight into a
 * caller-supplied parent rather than into its own root. inflate adds the layout's children to
 * parent and then calls bind on parent itself, so the binding's root is that parent. bind resolves
 * five views, an icon and title pair plus a horizontal layout with its own icon and title, and
 * throws on the first one that is absent.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

import java.util.Objects;

/**
 * View binding for the {@code hh_home_layout_jingang_item} layout, which is merged into its parent.
 */
public final class JingangItemBinding implements ViewBinding {
  /**
   * The view the lookups ran against. After inflate, this is the parent container, not a view from
   * the item layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoFitNetImageView horizontalIvIcon;

  @NonNull
  public final ConstraintLayout horizontalLayout;

  @NonNull
  public final KfTextView horizontalTvTitle;

  @NonNull
  public final AutoFitNetImageView icon;

  @NonNull
  public final KfTextView title;

  private JingangItemBinding(@NonNull View rootView,
      @NonNull AutoFitNetImageView horizontalIvIcon,
      @NonNull ConstraintLayout horizontalLayout, @NonNull KfTextView horizontalTvTitle,
      @NonNull AutoFitNetImageView icon, @NonNull KfTextView title) {
    this.rootView = rootView;
    this.horizontalIvIcon = horizontalIvIcon;
    this.horizontalLayout = horizontalLayout;
    this.horizontalTvTitle = horizontalTvTitle;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload because the layout's children need a container to land in.
   */
  @NonNull
  public static JingangItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming parent, instead of letting the inflater
    // receive null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so no addView is needed.
    inflater.inflate(R.layout.hh_home_layout_jingang_item, parent);
    // Binds against parent, since after the call it is the view that contains the merged children.
    return bind(parent);
  }

  @NonNull
  public static JingangItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizontal_iv_icon;
      AutoFitNetImageView horizontalIvIcon = rootView.findViewById(id);
      if (horizontalIvIcon == null) {
        break missingId;
      }

      id = R.id.horizontal_layout;
      ConstraintLayout horizontalLayout = rootView.findViewById(id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_tv_title;
      KfTextView horizontalTvTitle = rootView.findViewById(id);
      if (horizontalTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AutoFitNetImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      KfTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // No cast is applied here, so any View type is accepted as root.
      return new JingangItemBinding(rootView, horizontalIvIcon, horizontalLayout, horizontalTvTitle,
          icon, title);
    }
    // Reached only through a break. id names the first of the five views that was not found, in
    // the order checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
