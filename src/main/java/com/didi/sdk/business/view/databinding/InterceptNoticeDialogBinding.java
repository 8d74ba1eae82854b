/*
 * Binds the kf_intercept_notice_dialog_layout tree, whose root is a LinearLayout, to typed fields
 * for its title, content, extra content container, button row and two buttons. inflate builds the
 * tree and passes it to bind. bind resolves every child once and either returns a binding holding
 * them or throws an exception naming the first missing id.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class InterceptNoticeDialogBinding implements ViewBinding {
  /**
   * The same object is returned by getRootView and getRoot; the cast in bind means the layout root
   * must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final KfTextView contentText;

  public final FrameLayout extraContent;

  public final KfTextView firstButton;

  public final LinearLayout buttons;

  public final KfTextView secondButton;

  public final KfTextView titleText;

  private InterceptNoticeDialogBinding(LinearLayout rootView,
      KfTextView contentText, FrameLayout extraContent,
      KfTextView firstButton, LinearLayout buttons,
      KfTextView secondButton, KfTextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.extraContent = extraContent;
    this.firstButton = firstButton;
    this.buttons = buttons;
    this.secondButton = secondButton;
    this.titleText = titleText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public static InterceptNoticeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InterceptNoticeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than the parent.
    // When attachToParent is true, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kf_intercept_notice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InterceptNoticeDialogBinding bind(View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in the order below and stop at the first failure. If both first_button and title
    // are missing, the message names only first_button.
    missingId: {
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

      id = R.id.ll_buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.second_button;
      KfTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup yet fails here with
      // ClassCastException rather than with the missing-view error.
      return new InterceptNoticeDialogBinding((LinearLayout) rootView, contentText, extraContent,
          firstButton, buttons, secondButton, titleText);
    }
    // getResourceName expands the failing id to its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
