/*
 * Resolves the twenty required children of a ConstraintLayout root once and keeps them in final
 * fields: several KfTextViews, two NetImageViews, relative, linear, frame and constraint layouts,
 * a ScrollView, a plain View, two custom detail views and a SecurityGrabButton. Both inflate
 * overloads end in bind, which checks every ID in sequence and builds the binding only when all
 * are found; otherwise it throws, naming the first absent ID. After a successful bind, callers use
 * the fields directly and never repeat a lookup.
 */
package com.didi.sdk.business.core.sfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.business.core.sfc.pre.view.SFCTravelBeforeDetailInviteMoreView;
import com.didi.sdk.business.core.sfc.pre.view.SFCTravelBeforeDetailOrderView;
import com.didi.sdk.business.view.button.SecurityGrabButton;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class TravelBeforeDetailBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as ConstraintLayout, the same class as card below,
   * which is found by its own ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KfTextView advertText;

  @NonNull
  public final NetImageView backImage;

  @NonNull
  public final KfTextView bottomButton;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Declared as plain View, so a widget of any class with this ID satisfies bind.
   */
  @NonNull
  public final View cardGradientView;

  @NonNull
  public final RelativeLayout cardTitleLayout;

  @NonNull
  public final LinearLayout cardTopLayout;

  @NonNull
  public final KfTextView extraDesc;

  @NonNull
  public final SFCTravelBeforeDetailInviteMoreView inviteMoreView;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final KfTextView mapTitle;

  @NonNull
  public final LinearLayout mapTitleLayout;

  @NonNull
  public final KfTextView moreOperateText;

  @NonNull
  public final RelativeLayout naviLayout;

  @NonNull
  public final SFCTravelBeforeDetailOrderView orderView;

  @NonNull
  public final NetImageView pickupSendImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final KfTextView statusTitle;

  /**
   * Looked up by travel_before_invite_bottom_btn, the only ID here without the
   * travel_before_detail prefix.
   */
  @NonNull
  public final SecurityGrabButton inviteBottomButton;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private TravelBeforeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull KfTextView advertText, @NonNull NetImageView backImage,
      @NonNull KfTextView bottomButton, @NonNull RelativeLayout bottomLayout,
      @NonNull ConstraintLayout card, @NonNull View cardGradientView,
      @NonNull RelativeLayout cardTitleLayout, @NonNull LinearLayout cardTopLayout,
      @NonNull KfTextView extraDesc, @NonNull SFCTravelBeforeDetailInviteMoreView inviteMoreView,
      @NonNull FrameLayout mapLayout, @NonNull KfTextView mapTitle,
      @NonNull LinearLayout mapTitleLayout, @NonNull KfTextView moreOperateText,
      @NonNull RelativeLayout naviLayout, @NonNull SFCTravelBeforeDetailOrderView orderView,
      @NonNull NetImageView pickupSendImage, @NonNull ScrollView scrollView,
      @NonNull KfTextView statusTitle, @NonNull SecurityGrabButton inviteBottomButton) {
    this.rootView = rootView;
    this.advertText = advertText;
    this.backImage = backImage;
    this.bottomButton = bottomButton;
    this.bottomLayout = bottomLayout;
    this.card = card;
    this.cardGradientView = cardGradientView;
    this.cardTitleLayout = cardTitleLayout;
    this.cardTopLayout = cardTopLayout;
    this.extraDesc = extraDesc;
    this.inviteMoreView = inviteMoreView;
    this.mapLayout = mapLayout;
    this.mapTitle = mapTitle;
    this.mapTitleLayout = mapTitleLayout;
    this.moreOperateText = moreOperateText;
    this.naviLayout = naviLayout;
    this.orderView = orderView;
    this.pickupSendImage = pickupSendImage;
    this.scrollView = scrollView;
    this.statusTitle = statusTitle;
    this.inviteBottomButton = inviteBottomButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelBeforeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated without a parent's layout
    // parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelBeforeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters suited to parent while leaving
    // the attach step to the branch below.
    View root = inflater.inflate(R.layout.hh_sfc_fragment_travel_before_detail, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so
    // callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds the children from the fresh root; its exceptions reach the caller unchanged.
    return bind(root);
  }

  @NonNull
  public static TravelBeforeDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; the twenty checks run top to bottom and the block is
    // left at the first null, with that ID kept.
    missingId: {
      id = R.id.travel_before_detail_advert_tv;
      KfTextView advertText = rootView.findViewById(id);
      if (advertText == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_back_iv;
      NetImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_bottom_btn;
      KfTextView bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_bottom_layout;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_card;
      // The generic findViewById casts to the variable's type, so an ID found on a view of another
      // class throws ClassCastException here instead of taking the missing-ID path.
      ConstraintLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_card_gradient_view;
      View cardGradientView = rootView.findViewById(id);
      if (cardGradientView == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_card_title_layout;
      RelativeLayout cardTitleLayout = rootView.findViewById(id);
      if (cardTitleLayout == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_card_top_layout;
      LinearLayout cardTopLayout = rootView.findViewById(id);
      if (cardTopLayout == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_extra_desc;
      KfTextView extraDesc = rootView.findViewById(id);
      if (extraDesc == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_invite_more_view;
      SFCTravelBeforeDetailInviteMoreView inviteMoreView = rootView.findViewById(id);
      if (inviteMoreView == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_map;
      FrameLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_map_title;
      KfTextView mapTitle = rootView.findViewById(id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_map_title_layout;
      LinearLayout mapTitleLayout = rootView.findViewById(id);
      if (mapTitleLayout == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_more_operate_tv;
      KfTextView moreOperateText = rootView.findViewById(id);
      if (moreOperateText == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_navi_layout;
      RelativeLayout naviLayout = rootView.findViewById(id);
      if (naviLayout == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_order_view;
      // Custom view classes are matched by exact type like the platform widgets; a different class
      // carrying this ID fails the cast.
      SFCTravelBeforeDetailOrderView orderView = rootView.findViewById(id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_pickup_send_iv;
      NetImageView pickupSendImage = rootView.findViewById(id);
      if (pickupSendImage == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.travel_before_detail_status_title_tv;
      KfTextView statusTitle = rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.travel_before_invite_bottom_btn;
      SecurityGrabButton inviteBottomButton = rootView.findViewById(id);
      if (inviteBottomButton == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; a root of another type passes all
      // twenty lookups and then fails here.
      return new TravelBeforeDetailBinding((ConstraintLayout) rootView, advertText, backImage,
          bottomButton, bottomLayout, card, cardGradientView, cardTitleLayout, cardTopLayout,
          extraDesc, inviteMoreView, mapLayout, mapTitle, mapTitleLayout, moreOperateText,
          naviLayout, orderView, pickupSendImage, scrollView, statusTitle, inviteBottomButton);
    }
    // Example: if travel_before_detail_map is absent but every earlier ID is present, id still
    // holds the map ID, getResourceName yields its full name, and the message ends with it; later
    // IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
