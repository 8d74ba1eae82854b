/*
 * Typed holder for the kf_intercept_dialog_layout views: a title, content text, icon, cancel
 * controls, an extra content frame and several buttons. Both inflate overloads produce the tree
 * and pass it to bind, which resolves eleven children by id in a fixed order. bind throws on the
 * first child that is missing. The root is cast to LinearLayout and stored twice, as rootView and
 * as rootLayout, so both refer to one object. Every field is final and non-null once construction
 * succeeds.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class KfInterceptDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final KfTextView contentText;

  @NonNull
  public final FrameLayout extraContent;

  @NonNull
  public final KfTextView firstButton;

  @NonNull
  public final KfTextView horizontalSecondButton;

  @NonNull
  public final NetImageView iconView;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final KfTextView secondButton;

  @NonNull
  public final KfTextView thirdButton;

  @NonNull
  public final KfTextView titleText;

  private KfInterceptDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancelBtn, @NonNull KfTextView contentText,
      @NonNull FrameLayout extraContent, @NonNull KfTextView firstButton,
      @NonNull KfTextView horizontalSecondButton, @NonNull NetImageView iconView,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout cancelLayout, @NonNull KfTextView secondButton,
      @NonNull KfTextView thirdButton, @NonNull KfTextView titleText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentText = contentText;
    this.extraContent = extraContent;
    this.firstButton = firstButton;
    this.horizontalSecondButton = horizontalSecondButton;
    this.iconView = iconView;
    this.buttonsLayout = buttonsLayout;
    this.rootLayout = rootLayout;
    this.cancelLayout = cancelLayout;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KfInterceptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KfInterceptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attachment under this method's control; the parent is added to only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.kf_intercept_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KfInterceptDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw, with id set to the view just searched. The first
    // missing view in this order is the one reported. Example: a layout lacking iv_icon passes the
    // five earlier checks and fails naming iv_icon.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content;
      KfTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.extra_content;
      FrameLayout extraContent = rootView.findViewById(id);
      if (extraContent == null) {
        break missingId;
      }

      id = R.id.first_button;
      KfTextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.horizontal_second_button;
      KfTextView horizontalSecondButton = rootView.findViewById(id);
      if (horizontalSecondButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check, so this step cannot trigger the
      // missing-view exception. It does throw ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout1 = (LinearLayout) rootView;

      id = R.id.rl_cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.second_button;
      KfTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      KfTextView thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and rootLayout1 are passed as the same object, so the binding's root and
      // rootLayout always match.
      return new KfInterceptDialogBinding((LinearLayout) rootView, cancelBtn, contentText,
          extraContent, firstButton, horizontalSecondButton, iconView, buttonsLayout, rootLayout1,
          cancelLayout, secondButton, thirdButton, titleText);
    }
    // getResourceName returns the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
