/*
 * Binds the state-detection screen layout to fourteen required views. These are a title bar with
 * its icon and text, a loading block with a Lottie animation, image and text, an error block with
 * icon, tips and retry text, and the detection `RecyclerView`. `inflate` creates the tree and
 * `bind` resolves each view by id before the private constructor stores them in final fields. A
 * layout lacking any one of the fourteen ids produces no binding at all, only the exception from
 * `bind`. `getRoot` and `getRootView` expose the same `ConstraintLayout` root.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class NewStateDetectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain `View`, so whatever view class carries `head_bg` in the layout is accepted.
   */
  @NonNull
  public final View headBg;

  @NonNull
  public final FrameLayout iconFinish;

  @NonNull
  public final AutoFitNetImageView errorIcon;

  @NonNull
  public final LottieAnimationView loadingLightIcon;

  @NonNull
  public final NetImageView loadingPigIcon;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RecyclerView detectRecycler;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final NetImageView titleBarIconFinish;

  @NonNull
  public final KfTextView titleBarText;

  @NonNull
  public final KfTextView errorTips;

  @NonNull
  public final KfTextView txLoading;

  @NonNull
  public final KfTextView retryButton;

  private NewStateDetectBinding(@NonNull ConstraintLayout rootView, @NonNull View headBg,
      @NonNull FrameLayout iconFinish, @NonNull AutoFitNetImageView errorIcon,
      @NonNull LottieAnimationView loadingLightIcon, @NonNull NetImageView loadingPigIcon,
      @NonNull LinearLayout llError, @NonNull RecyclerView detectRecycler,
      @NonNull RelativeLayout rlLoading, @NonNull FrameLayout titleBar,
      @NonNull NetImageView titleBarIconFinish, @NonNull KfTextView titleBarText,
      @NonNull KfTextView errorTips, @NonNull KfTextView txLoading,
      @NonNull KfTextView retryButton) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.iconFinish = iconFinish;
    this.errorIcon = errorIcon;
    this.loadingLightIcon = loadingLightIcon;
    this.loadingPigIcon = loadingPigIcon;
    this.llError = llError;
    this.detectRecycler = detectRecycler;
    this.rlLoading = rlLoading;
    this.titleBar = titleBar;
    this.titleBarIconFinish = titleBarIconFinish;
    this.titleBarText = titleBarText;
    this.errorTips = errorTips;
    this.txLoading = txLoading;
    this.retryButton = retryButton;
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
  public static NewStateDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStateDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately below and only when requested.
    View root = inflater.inflate(R.layout.hh_state_detection_activity_new_state_detect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStateDetectBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // All fourteen ids are checked in the order written, and the first missing one ends the block.
    // With `ll_error` and `tx_loading` both absent, the exception names `ll_error`, since it is
    // looked up earlier.
    missingId: {
      id = R.id.head_bg;
      View headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.icon_finish;
      FrameLayout iconFinish = rootView.findViewById(id);
      if (iconFinish == null) {
        break missingId;
      }

      // Several fields drop the id prefix or reorder words: `iv_error_icon` becomes `errorIcon`,
      // `recycler_detect` becomes `detectRecycler`, `tx_error_tips` becomes `errorTips`, and
      // `tx_retry_btn` becomes `retryButton`. When an id changes, edit the `R.id` reference here
      // and keep the field.
      id = R.id.iv_error_icon;
      AutoFitNetImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading_light_icon;
      // `findViewById` is generic, so the assignment to a `LottieAnimationView` local casts the
      // result. A view of another class under this id throws `ClassCastException` rather than
      // reaching the null check.
      LottieAnimationView loadingLightIcon = rootView.findViewById(id);
      if (loadingLightIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading_pig_icon;
      NetImageView loadingPigIcon = rootView.findViewById(id);
      if (loadingPigIcon == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.recycler_detect;
      RecyclerView detectRecycler = rootView.findViewById(id);
      if (detectRecycler == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_icon_finish;
      NetImageView titleBarIconFinish = rootView.findViewById(id);
      if (titleBarIconFinish == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      KfTextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.tx_error_tips;
      KfTextView errorTips = rootView.findViewById(id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.tx_loading;
      KfTextView txLoading = rootView.findViewById(id);
      if (txLoading == null) {
        break missingId;
      }

      id = R.id.tx_retry_btn;
      KfTextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four `KfTextView`, two
      // `FrameLayout` and two `NetImageView` parameters share types, so a swapped pair would still
      // compile while binding the wrong view to a field.
      return new NewStateDetectBinding((ConstraintLayout) rootView, headBg, iconFinish, errorIcon,
          loadingLightIcon, loadingPigIcon, llError, detectRecycler, rlLoading, titleBar,
          titleBarIconFinish, titleBarText, errorTips, txLoading, retryButton);
    }
    // Reached only by a break, with `id` left at the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
