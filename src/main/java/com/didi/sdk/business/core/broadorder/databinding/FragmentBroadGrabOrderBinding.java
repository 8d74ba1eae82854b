/*
 * Binds the eleven child views of a grab-order card layout to typed final fields so callers can
 * reach them without their own lookups. Callers either inflate the layout here or pass an already
 * inflated root to bind. Both routes end in bind, which finds each child by id in a fixed order,
 * stops at the first one that is absent and throws with that id's resource name. Only bind calls
 * the private constructor, so a returned binding always has every field non-null.
 */
package com.didi.sdk.business.core.broadorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.view.view.BroadOrderButton;
import com.didi.sdk.business.core.broadorder.view.view.OrderCardInfoView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.RoundImageView;

/**
 * View Binding for {@code FragmentBroadGrabOrder} view.
 * <p>
 * Layout: {@code com.didi.sdk.business.core.broadorder.R.layout.hh_broadorder_fragment_broad_grab_order}
 */
public final class FragmentBroadGrabOrderBinding implements ViewBinding {
  /**
   * The layout's root, returned by both getRoot and getRootView; bind casts the passed root to
   * ConstraintLayout, so a root of any other type fails there.
   */
  private final ConstraintLayout rootView;

  /**
   * View ID: {@code broad_order_card_bg}
   */
  public final RoundImageView cardBg;

  /**
   * View ID: {@code broad_order_show_order_map}
   */
  public final FrameLayout showOrderMap;

  /**
   * View ID: {@code broad_order_top_big_tag}
   */
  public final NetImageView topBigTag;

  /**
   * View ID: {@code broadorder_card_animal_bg}
   */
  public final FrameLayout animalBg;

  /**
   * View ID: {@code broadorder_card_layout}
   */
  public final FrameLayout cardLayout;

  /**
   * View ID: {@code broadorder_card_lottie_view}
   */
  public final LottieAnimationView cardLottieView;

  /**
   * View ID: {@code btn_grab}
   */
  public final BroadOrderButton grabButton;

  /**
   * View ID: {@code btn_refuse}
   */
  public final BroadOrderButton refuseButton;

  /**
   * View ID: {@code marginSpacer}
   */
  public final Space marginSpacer;

  /**
   * View ID: {@code niv_top_category}
   */
  public final AutoFitNetImageView topCategory;

  /**
   * View ID: {@code view_broad_order_card}
   */
  public final OrderCardInfoView cardInfoView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentBroadGrabOrderBinding(ConstraintLayout rootView, RoundImageView cardBg,
      FrameLayout showOrderMap, NetImageView topBigTag, FrameLayout animalBg,
      FrameLayout cardLayout, LottieAnimationView cardLottieView, BroadOrderButton grabButton,
      BroadOrderButton refuseButton, Space marginSpacer, AutoFitNetImageView topCategory,
      OrderCardInfoView cardInfoView) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.showOrderMap = showOrderMap;
    this.topBigTag = topBigTag;
    this.animalBg = animalBg;
    this.cardLayout = cardLayout;
    this.cardLottieView = cardLottieView;
    this.grabButton = grabButton;
    this.refuseButton = refuseButton;
    this.marginSpacer = marginSpacer;
    this.topCategory = topCategory;
    this.cardInfoView = cardInfoView;
  }

  /**
   * Fulfils the ViewBinding contract with the same object getRootView returns, typed only as View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a parent and is not attached anywhere.
   */
  public static FragmentBroadGrabOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBroadGrabOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params, and the
    // single explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.hh_broadorder_fragment_broad_grab_order, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return FragmentBroadGrabOrderBinding.bind(root);
  }

  public static FragmentBroadGrabOrderBinding bind(View rootView) {
    // Each lookup records its id so the failure path can report which view is missing.
    int id;
    // Every break jumps past the return to the failure lines below, with id still holding the id
    // whose lookup returned null; later ids are not checked.
    missingId: {
      id = R.id.broad_order_card_bg;
      RoundImageView cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.broad_order_show_order_map;
      FrameLayout showOrderMap = rootView.findViewById(id);
      if (showOrderMap == null) {
        break missingId;
      }

      id = R.id.broad_order_top_big_tag;
      NetImageView topBigTag = rootView.findViewById(id);
      if (topBigTag == null) {
        break missingId;
      }

      id = R.id.broadorder_card_animal_bg;
      FrameLayout animalBg = rootView.findViewById(id);
      if (animalBg == null) {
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

      id = R.id.btn_grab;
      BroadOrderButton grabButton = rootView.findViewById(id);
      if (grabButton == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      BroadOrderButton refuseButton = rootView.findViewById(id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = rootView.findViewById(id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.niv_top_category;
      AutoFitNetImageView topCategory = rootView.findViewById(id);
      if (topCategory == null) {
        break missingId;
      }

      id = R.id.view_broad_order_card;
      OrderCardInfoView cardInfoView = rootView.findViewById(id);
      if (cardInfoView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBroadGrabOrderBinding((ConstraintLayout) rootView, cardBg, showOrderMap,
          topBigTag, animalBg, cardLayout, cardLottieView, grabButton, refuseButton, marginSpacer,
          topCategory, cardInfoView);
    }
    // Example: if btn_grab is absent, id holds R.id.btn_grab, getResourceName gives its full name
    // in package:id/btn_grab form, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
