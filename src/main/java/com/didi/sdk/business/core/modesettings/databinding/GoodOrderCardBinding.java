/*
 * Binds a card layout with five required child views, two image views and three text views, to
 * public final fields. inflate creates the tree and hands its root to bind, which checks each id
 * in a fixed order and builds the binding only if all five are found; otherwise it throws. The
 * root stays private and callers reach it through getRoot.
 */
package com.didi.sdk.business.core.modesettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.modesettings.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class GoodOrderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetImageView advantageIcon;

  @NonNull
  public final KfTextView advantageTitle;

  @NonNull
  public final KfTextView goDetailBtn;

  @NonNull
  public final KfTextView subTitleTv;

  @NonNull
  public final NetImageView titleIv;

  private GoodOrderCardBinding(@NonNull LinearLayout rootView, @NonNull NetImageView advantageIcon,
      @NonNull KfTextView advantageTitle, @NonNull KfTextView goDetailBtn,
      @NonNull KfTextView subTitleTv, @NonNull NetImageView titleIv) {
    this.rootView = rootView;
    this.advantageIcon = advantageIcon;
    this.advantageTitle = advantageTitle;
    this.goDetailBtn = goDetailBtn;
    this.subTitleTv = subTitleTv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from adding the view itself, so the returned view is the
    // inflated layout's root, not the parent; attaching is therefore a separate addView step
    // guarded by attachToParent.
    View root = inflater.inflate(R.layout.hh_modesettings_layout_good_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodOrderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order the constructor takes them; if, say, both the advantage title
    // and the sub title were missing, the error would name only the advantage title, since the
    // block is left at the first miss.
    missingId: {
      id = R.id.good_order_card_advantage_icon;
      NetImageView advantageIcon = rootView.findViewById(id);
      if (advantageIcon == null) {
        break missingId;
      }

      id = R.id.good_order_card_advantage_title;
      KfTextView advantageTitle = rootView.findViewById(id);
      if (advantageTitle == null) {
        break missingId;
      }

      id = R.id.good_order_card_go_detail_btn;
      KfTextView goDetailBtn = rootView.findViewById(id);
      if (goDetailBtn == null) {
        break missingId;
      }

      id = R.id.good_order_card_sub_title_tv;
      KfTextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.good_order_card_title_iv;
      NetImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      // findViewById searches rootView and all of its descendants, so these five views may sit at
      // any depth in the tree, not only as direct children.
      return new GoodOrderCardBinding((LinearLayout) rootView, advantageIcon, advantageTitle, goDetailBtn, subTitleTv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
