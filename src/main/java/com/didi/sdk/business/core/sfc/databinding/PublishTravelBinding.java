/*
 * Binds the hh_sfc_layout_publish_travel layout: a FrameLayout root with two network image views,
 * a ModifyTravelView component, and a container plus start and destination address rows, each row
 * pairing a LinearLayout with a TextView. The inflate pair inflates detached, attaches by hand
 * when asked, and calls bind. bind fetches eight children in a fixed order and builds the binding
 * only if every one is found; otherwise it throws with the resource name of the first missing id.
 * All fields are final and set once by the private constructor, so a binding never changes which
 * views it holds.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.home.view.component.ModifyTravelView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class PublishTravelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as NetImageView, while nivHeadImg is an AutoFitNetImageView. A view of an incompatible
   * class under head_bubble_img throws ClassCastException at its lookup assignment.
   */
  @NonNull
  public final NetImageView headBubbleImg;

  @NonNull
  public final LinearLayout llFromAddressUnConfirm;

  @NonNull
  public final LinearLayout llToAddressUnConfirm;

  @NonNull
  public final LinearLayout llUnConfirmContainer;

  /**
   * Shares the modify_travel_view id with ModifyTravelActivityBinding. findViewById returns the
   * first match it meets under this root, so a layout carrying the id twice binds only one of
   * them.
   */
  @NonNull
  public final ModifyTravelView modifyTravelView;

  @NonNull
  public final AutoFitNetImageView nivHeadImg;

  @NonNull
  public final TextView tvFromAddressUnConfirm;

  @NonNull
  public final TextView tvToAddressUnConfirm;

  private PublishTravelBinding(@NonNull FrameLayout rootView, @NonNull NetImageView headBubbleImg,
      @NonNull LinearLayout llFromAddressUnConfirm, @NonNull LinearLayout llToAddressUnConfirm,
      @NonNull LinearLayout llUnConfirmContainer, @NonNull ModifyTravelView modifyTravelView,
      @NonNull AutoFitNetImageView nivHeadImg, @NonNull TextView tvFromAddressUnConfirm,
      @NonNull TextView tvToAddressUnConfirm) {
    this.rootView = rootView;
    this.headBubbleImg = headBubbleImg;
    this.llFromAddressUnConfirm = llFromAddressUnConfirm;
    this.llToAddressUnConfirm = llToAddressUnConfirm;
    this.llUnConfirmContainer = llUnConfirmContainer;
    this.modifyTravelView = modifyTravelView;
    this.nivHeadImg = nivHeadImg;
    this.tvFromAddressUnConfirm = tvFromAddressUnConfirm;
    this.tvToAddressUnConfirm = tvToAddressUnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller is responsible for adding
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params of the parent's
    // type for the root. It still returns the root itself, which bind requires.
    View root = inflater.inflate(R.layout.hh_sfc_layout_publish_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishTravelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.head_bubble_img;
      NetImageView headBubbleImg = rootView.findViewById(id);
      if (headBubbleImg == null) {
        break missingId;
      }

      id = R.id.ll_from_address_un_confirm;
      LinearLayout llFromAddressUnConfirm = rootView.findViewById(id);
      if (llFromAddressUnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_to_address_un_confirm;
      LinearLayout llToAddressUnConfirm = rootView.findViewById(id);
      if (llToAddressUnConfirm == null) {
        break missingId;
      }

      // ll_un_confirm_container is looked up from the root like the rest. bind does not check that
      // the two address rows sit inside it.
      id = R.id.ll_un_confirm_container;
      LinearLayout llUnConfirmContainer = rootView.findViewById(id);
      if (llUnConfirmContainer == null) {
        break missingId;
      }

      id = R.id.modify_travel_view;
      ModifyTravelView modifyTravelView = rootView.findViewById(id);
      if (modifyTravelView == null) {
        break missingId;
      }

      id = R.id.niv_head_img;
      AutoFitNetImageView nivHeadImg = rootView.findViewById(id);
      if (nivHeadImg == null) {
        break missingId;
      }

      id = R.id.tv_from_address_un_confirm;
      TextView tvFromAddressUnConfirm = rootView.findViewById(id);
      if (tvFromAddressUnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_to_address_un_confirm;
      TextView tvToAddressUnConfirm = rootView.findViewById(id);
      if (tvToAddressUnConfirm == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; other root types throw ClassCastException here, even after
      // all eight lookups succeeded.
      return new PublishTravelBinding((FrameLayout) rootView, headBubbleImg, llFromAddressUnConfirm,
          llToAddressUnConfirm, llUnConfirmContainer, modifyTravelView, nivHeadImg,
          tvFromAddressUnConfirm, tvToAddressUnConfirm);
    }
    // If only niv_head_img is absent, the first five lookups pass, id is R.id.niv_head_img, and
    // the exception message ends with id/niv_head_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
