/*
 * Wraps the dialog layout hh_intercept_dialog_layout so that callers reach its views through typed
 * final fields instead of repeated lookups. Callers either call inflate, which builds the layout
 * and hands it to bind, or call bind on a root that is already inflated. bind looks up each
 * required child once, in a fixed order, and either builds the binding or throws an exception
 * naming the first id it could not find. All references are captured at construction and never
 * change afterwards, so the binding stays tied to that one view tree.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.BarrageNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class HhInterceptDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by both getRootView and getRoot; it is the same object as
   * container.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageView cancelButton;

  public final KfTextView contentText;

  public final FrameLayout extraContent;

  public final KfTextView firstButton;

  public final KfTextView horizontalSecondButton;

  public final KfTextView secondButton;

  public final KfTextView thirdButton;

  public final NetImageView iconView;

  public final BarrageNetImageView mainIconView;

  public final LinearLayout buttonsLayout;

  /**
   * This is not a child lookup: bind fills it with the root view cast to ConstraintLayout, so it
   * is the same object as rootView.
   */
  public final ConstraintLayout container;

  public final RelativeLayout cancelLayout;

  public final KfTextView titleText;

  public final View gradientHeaderView;

  private HhInterceptDialogBinding(ConstraintLayout rootView,
      AppCompatImageView cancelButton, KfTextView contentText,
      FrameLayout extraContent, KfTextView firstButton,
      KfTextView horizontalSecondButton, KfTextView secondButton,
      KfTextView thirdButton, NetImageView iconView,
      BarrageNetImageView mainIconView, LinearLayout buttonsLayout,
      ConstraintLayout container, RelativeLayout cancelLayout,
      KfTextView titleText, View gradientHeaderView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentText = contentText;
    this.extraContent = extraContent;
    this.firstButton = firstButton;
    this.horizontalSecondButton = horizontalSecondButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.iconView = iconView;
    this.mainIconView = mainIconView;
    this.buttonsLayout = buttonsLayout;
    this.container = container;
    this.cancelLayout = cancelLayout;
    this.titleText = titleText;
    this.gradientHeaderView = gradientHeaderView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    // Delegates so that the ViewBinding contract returns the same ConstraintLayout as getRootView,
    // typed only as View.
    return getRootView();
  }

  public static HhInterceptDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  public static HhInterceptDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout root, and bind needs the layout root. An
    // attachToParent value of true therefore requires a non-null parent for the addView call
    // below.
    View root = inflater.inflate(R.layout.hh_intercept_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HhInterceptDialogBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below while id
    // still holds the failing id. That is why every lookup assigns id before calling findViewById.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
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

      id = R.id.hh_first_button;
      KfTextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.hh_horizontal_second_button;
      KfTextView horizontalSecondButton = rootView.findViewById(id);
      if (horizontalSecondButton == null) {
        break missingId;
      }

      id = R.id.hh_second_button;
      KfTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.hh_third_button;
      KfTextView thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_main_icon;
      BarrageNetImageView mainIconView = rootView.findViewById(id);
      if (mainIconView == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The cast runs only after the first ten lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException only when those ten ids are all
      // present; a missing id among them is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rl_cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_gradient_header_view;
      View gradientHeaderView = rootView.findViewById(id);
      if (gradientHeaderView == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the second root cast cannot fail here
      // because the same cast already succeeded above.
      return new HhInterceptDialogBinding((ConstraintLayout) rootView, cancelButton, contentText,
          extraContent, firstButton, horizontalSecondButton, secondButton, thirdButton, iconView,
          mainIconView, buttonsLayout, container, cancelLayout, titleText, gradientHeaderView);
    }
    // Turns the failing id into its full resource name in the package:id/entry form. For example,
    // if the title lookup was the first to fail, the message names id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
