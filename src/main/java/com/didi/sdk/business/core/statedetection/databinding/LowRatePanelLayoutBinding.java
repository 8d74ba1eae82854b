/*
 * Turns the low-rate and high-refuse panel layout into typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up twenty-four child
 * views by id under a ConstraintLayout root and passes them to the private constructor. The
 * lookups run in a fixed order and stop at the first absent id, which is reported by resource name
 * in a NullPointerException. Because every reference is final and set once, a binding stays tied
 * to the one view tree it was built from.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

/**
 * View binding for the hh_state_detection_item_low_rate_and_hight_refuse_panel_layout layout.
 */
public final class LowRatePanelLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows ViewBinding's return type to
   * ConstraintLayout; bind fills it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById is generic, so each typed assignment in bind casts implicitly: if fl_content
   * names a view that is not a FrameLayout, bind throws ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * Held as a plain View, so any view class placed under head_bg is accepted.
   */
  @NonNull
  public final View headBg;

  @NonNull
  public final NetImageView headImg;

  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final NetImageView ivMore;

  @NonNull
  public final LinearLayout llContentBottom;

  @NonNull
  public final LinearLayout llDetailContentOne;

  @NonNull
  public final LinearLayout llDetailContentTwo;

  @NonNull
  public final KfTextView txBottomContent;

  @NonNull
  public final KfTextView txBottomSee;

  @NonNull
  public final KfTextView txContent;

  @NonNull
  public final KfTextView txDataContent;

  @NonNull
  public final KfTextView txDataContentTwoLeft;

  @NonNull
  public final KfTextView txDataContentTwoRight;

  @NonNull
  public final KfTextView txDataFirst;

  @NonNull
  public final KfTextView txDataLast;

  @NonNull
  public final KfTextView txDataTitle;

  @NonNull
  public final KfTextView txDataTitleTwoLeft;

  @NonNull
  public final KfTextView txDataTitleTwoRight;

  @NonNull
  public final KfTextView txDataTwoLeft;

  @NonNull
  public final KfTextView txDataTwoLeftLast;

  @NonNull
  public final KfTextView txDataTwoRight;

  @NonNull
  public final KfTextView txDataTwoRightLast;

  @NonNull
  public final KfTextView txTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references.
   */
  private LowRatePanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull View headBg, @NonNull NetImageView headImg,
      @NonNull NetImageView ivIcon, @NonNull NetImageView ivMore,
      @NonNull LinearLayout llContentBottom, @NonNull LinearLayout llDetailContentOne,
      @NonNull LinearLayout llDetailContentTwo, @NonNull KfTextView txBottomContent,
      @NonNull KfTextView txBottomSee, @NonNull KfTextView txContent,
      @NonNull KfTextView txDataContent, @NonNull KfTextView txDataContentTwoLeft,
      @NonNull KfTextView txDataContentTwoRight, @NonNull KfTextView txDataFirst,
      @NonNull KfTextView txDataLast, @NonNull KfTextView txDataTitle,
      @NonNull KfTextView txDataTitleTwoLeft, @NonNull KfTextView txDataTitleTwoRight,
      @NonNull KfTextView txDataTwoLeft, @NonNull KfTextView txDataTwoLeftLast,
      @NonNull KfTextView txDataTwoRight, @NonNull KfTextView txDataTwoRightLast,
      @NonNull KfTextView txTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.headBg = headBg;
    this.headImg = headImg;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.llContentBottom = llContentBottom;
    this.llDetailContentOne = llDetailContentOne;
    this.llDetailContentTwo = llDetailContentTwo;
    this.txBottomContent = txBottomContent;
    this.txBottomSee = txBottomSee;
    this.txContent = txContent;
    this.txDataContent = txDataContent;
    this.txDataContentTwoLeft = txDataContentTwoLeft;
    this.txDataContentTwoRight = txDataContentTwoRight;
    this.txDataFirst = txDataFirst;
    this.txDataLast = txDataLast;
    this.txDataTitle = txDataTitle;
    this.txDataTitleTwoLeft = txDataTitleTwoLeft;
    this.txDataTitleTwoRight = txDataTitleTwoRight;
    this.txDataTwoLeft = txDataTwoLeft;
    this.txDataTwoLeftLast = txDataTwoLeftLast;
    this.txDataTwoRight = txDataTwoRight;
    this.txDataTwoRightLast = txDataTwoRightLast;
    this.txTitle = txTitle;
  }

  /**
   * Returns the same root that bind received, so the public fields are always descendants of this
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against and the view is
   * not attached; the caller must add getRoot() to a container.
   */
  @NonNull
  public static LowRatePanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static LowRatePanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params while bind
    // still gets the layout's own root; with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.hh_state_detection_item_low_rate_and_hight_refuse_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids, freshly inflated or already on screen;
   * findViewById checks the view itself and then its descendants.
   */
  @NonNull
  public static LowRatePanelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failing id, and the
    // return inside runs only when all lookups succeed. For example, if head_img is absent,
    // fl_content and head_bg are found, id becomes R.id.head_img, and control jumps to the throw
    // with that id.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.head_bg;
      View headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.head_img;
      NetImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      NetImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_content_bottom;
      LinearLayout llContentBottom = rootView.findViewById(id);
      if (llContentBottom == null) {
        break missingId;
      }

      id = R.id.ll_detail_content_one;
      LinearLayout llDetailContentOne = rootView.findViewById(id);
      if (llDetailContentOne == null) {
        break missingId;
      }

      id = R.id.ll_detail_content_two;
      LinearLayout llDetailContentTwo = rootView.findViewById(id);
      if (llDetailContentTwo == null) {
        break missingId;
      }

      id = R.id.tx_bottom_content;
      KfTextView txBottomContent = rootView.findViewById(id);
      if (txBottomContent == null) {
        break missingId;
      }

      id = R.id.tx_bottom_see;
      KfTextView txBottomSee = rootView.findViewById(id);
      if (txBottomSee == null) {
        break missingId;
      }

      id = R.id.tx_content;
      KfTextView txContent = rootView.findViewById(id);
      if (txContent == null) {
        break missingId;
      }

      id = R.id.tx_data_content;
      KfTextView txDataContent = rootView.findViewById(id);
      if (txDataContent == null) {
        break missingId;
      }

      id = R.id.tx_data_content_two_left;
      KfTextView txDataContentTwoLeft = rootView.findViewById(id);
      if (txDataContentTwoLeft == null) {
        break missingId;
      }

      id = R.id.tx_data_content_two_right;
      KfTextView txDataContentTwoRight = rootView.findViewById(id);
      if (txDataContentTwoRight == null) {
        break missingId;
      }

      id = R.id.tx_data_first;
      KfTextView txDataFirst = rootView.findViewById(id);
      if (txDataFirst == null) {
        break missingId;
      }

      id = R.id.tx_data_last;
      KfTextView txDataLast = rootView.findViewById(id);
      if (txDataLast == null) {
        break missingId;
      }

      id = R.id.tx_data_title;
      KfTextView txDataTitle = rootView.findViewById(id);
      if (txDataTitle == null) {
        break missingId;
      }

      id = R.id.tx_data_title_two_left;
      KfTextView txDataTitleTwoLeft = rootView.findViewById(id);
      if (txDataTitleTwoLeft == null) {
        break missingId;
      }

      id = R.id.tx_data_title_two_right;
      KfTextView txDataTitleTwoRight = rootView.findViewById(id);
      if (txDataTitleTwoRight == null) {
        break missingId;
      }

      id = R.id.tx_data_two_left;
      KfTextView txDataTwoLeft = rootView.findViewById(id);
      if (txDataTwoLeft == null) {
        break missingId;
      }

      id = R.id.tx_data_two_left_last;
      KfTextView txDataTwoLeftLast = rootView.findViewById(id);
      if (txDataTwoLeftLast == null) {
        break missingId;
      }

      id = R.id.tx_data_two_right;
      KfTextView txDataTwoRight = rootView.findViewById(id);
      if (txDataTwoRight == null) {
        break missingId;
      }

      id = R.id.tx_data_two_right_last;
      KfTextView txDataTwoRightLast = rootView.findViewById(id);
      if (txDataTwoRightLast == null) {
        break missingId;
      }

      id = R.id.tx_title;
      KfTextView txTitle = rootView.findViewById(id);
      if (txTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every child exists.
      return new LowRatePanelLayoutBinding((ConstraintLayout) rootView, flContent, headBg, headImg,
          ivIcon, ivMore, llContentBottom, llDetailContentOne, llDetailContentTwo, txBottomContent,
          txBottomSee, txContent, txDataContent, txDataContentTwoLeft, txDataContentTwoRight,
          txDataFirst, txDataLast, txDataTitle, txDataTitleTwoLeft, txDataTitleTwoRight,
          txDataTwoLeft, txDataTwoLeftLast, txDataTwoRight, txDataTwoRightLast, txTitle);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
