/*
 * Binds the hotmap recommend card layout. `inflate` creates the tree from its layout resource, and
 * `bind` resolves five required views by id and passes them to the private constructor. The
 * constructor also publishes two of them under a second field name. Every public field is final
 * and set once, so a binding stays tied to the views of the tree it was built from.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HotmapRecommendCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final RecyclerView hotMapRv;

  @NonNull
  public final NetImageView ivHeadIcon;

  @NonNull
  public final AutoFitNetImageView headMoreIcon;

  @NonNull
  public final KfTextView headMoreText;

  /** The head row (icon and "more" text) and the rows' list, under the names the card binder reads. */
  @NonNull
  public final ConstraintLayout headMoreLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private HotmapRecommendCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headContainer, @NonNull RecyclerView hotMapRv,
      @NonNull NetImageView ivHeadIcon, @NonNull AutoFitNetImageView headMoreIcon,
      @NonNull KfTextView headMoreText) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.hotMapRv = hotMapRv;
    this.ivHeadIcon = ivHeadIcon;
    this.headMoreIcon = headMoreIcon;
    this.headMoreText = headMoreText;
    // `headMoreLayout` and `recyclerView` hold the very same instances as `headContainer` and
    // `hotMapRv`. A listener, adapter or visibility change set through either name lands on one
    // view.
    this.headMoreLayout = headContainer;
    this.recyclerView = hotMapRv;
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
  public static HotmapRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotmapRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here; attaching, when asked for,
    // happens once through `addView`.
    View root = inflater.inflate(R.layout.hh_state_detection_item_common_hotmap_recommend_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotmapRecommendCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ids are checked in the order `head_container`, `hot_map_rv`, `iv_head_icon`, `iv_head_more`,
    // `tx_head_more`. If both `iv_head_more` and `tx_head_more` are absent, only `iv_head_more` is
    // named in the exception, because the block stops at the first null.
    missingId: {
      id = R.id.head_container;
      ConstraintLayout headContainer = rootView.findViewById(id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hot_map_rv;
      RecyclerView hotMapRv = rootView.findViewById(id);
      if (hotMapRv == null) {
        break missingId;
      }

      id = R.id.iv_head_icon;
      NetImageView ivHeadIcon = rootView.findViewById(id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      // Field names do not follow the ids: `iv_head_more` is stored in `headMoreIcon` and
      // `tx_head_more` in `headMoreText`. Renaming a layout id means changing only the `R.id`
      // reference here.
      id = R.id.iv_head_more;
      AutoFitNetImageView headMoreIcon = rootView.findViewById(id);
      if (headMoreIcon == null) {
        break missingId;
      }

      id = R.id.tx_head_more;
      KfTextView headMoreText = rootView.findViewById(id);
      if (headMoreText == null) {
        break missingId;
      }

      return new HotmapRecommendCardBinding((ConstraintLayout) rootView, headContainer, hotMapRv,
          ivHeadIcon, headMoreIcon, headMoreText);
    }
    // `getResourceName` returns the full package:type/entry name, so the message points at the
    // exact view `bind` could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
