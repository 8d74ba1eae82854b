/*
 * Binds the order show layout, a RelativeLayout holding the card background, the top tag and
 * category images, a Lottie animation view, a card FrameLayout and the order card info view.
 * inflate creates the tree and calls bind. bind finds all six views by id or throws, naming the
 * first missing one. OrderCardInfoView is held only as a view; this class looks up none of its
 * children.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.RoundImageView;

public final class OrderShowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RoundImageView cardBackground;

  public final NetImageView topBigTag;

  public final FrameLayout cardLayout;

  /**
   * The binding only holds this animation view and starts no animation itself.
   */
  public final LottieAnimationView cardLottieView;

  public final AutoFitNetImageView topCategory;

  public final OrderCardInfoView orderCardInfoView;

  private OrderShowBinding(RelativeLayout rootView, RoundImageView cardBackground,
      NetImageView topBigTag, FrameLayout cardLayout,
      LottieAnimationView cardLottieView, AutoFitNetImageView topCategory,
      OrderCardInfoView orderCardInfoView) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.topBigTag = topBigTag;
    this.cardLayout = cardLayout;
    this.cardLottieView = cardLottieView;
    this.topCategory = topCategory;
    this.orderCardInfoView = orderCardInfoView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OrderShowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderShowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the RelativeLayout root. addView then
    // attaches it when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.hh_broadorder_fragment_ordershow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderShowBinding bind(View rootView) {
    // The id is kept outside the block so the error below can name the missing view.
    int id;
    // There are six lookups, each setting id first so that a null result leaves it naming the
    // failed view. For example, if niv_top_category is absent, the first four succeed, id is
    // R.id.niv_top_category, and control jumps to the throw.
    missingId: {
      id = R.id.broad_order_card_bg;
      RoundImageView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.broad_order_top_big_tag;
      NetImageView topBigTag = rootView.findViewById(id);
      if (topBigTag == null) {
        break missingId;
      }

      id = R.id.broadorder_card_layout;
      FrameLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.broadorder_card_lottie_view;
      LottieAnimationView cardLottieView = rootView.findViewById(id);
      if (cardLottieView == null) {
        break missingId;
      }

      id = R.id.niv_top_category;
      AutoFitNetImageView topCategory = rootView.findViewById(id);
      if (topCategory == null) {
        break missingId;
      }

      id = R.id.view_broad_order_card;
      OrderCardInfoView orderCardInfoView = rootView.findViewById(id);
      if (orderCardInfoView == null) {
        break missingId;
      }

      // Reached only with all six views found; the root cast requires a RelativeLayout root.
      return new OrderShowBinding((RelativeLayout) rootView, cardBackground, topBigTag, cardLayout,
          cardLottieView, topCategory, orderCardInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
