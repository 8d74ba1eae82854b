/*
 * Binds the notice dialog layout to six typed views under a LinearLayout root: the title and
 * content text, a FrameLayout for extra content, and a button row holding the first and second
 * buttons. Both inflate overloads end in bind, which fetches each view by ID and refuses to build
 * a partial binding.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class NoticeDialogBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final KfTextView contentView;

  /**
   * Container bound from extra_content; the binding only holds it and adds nothing to it.
   */
  public final FrameLayout extraContent;

  public final KfTextView firstButton;

  public final LinearLayout buttonsLayout;

  public final KfTextView secondButton;

  public final KfTextView titleView;

  private NoticeDialogBinding(LinearLayout rootView, KfTextView contentView,
      FrameLayout extraContent, KfTextView firstButton, LinearLayout buttonsLayout,
      KfTextView secondButton, KfTextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.extraContent = extraContent;
    this.firstButton = firstButton;
    this.buttonsLayout = buttonsLayout;
    this.secondButton = secondButton;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NoticeDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoticeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is built detached and only then optionally added to parent, so one bind path serves
    // both cases. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hh_intercept_notice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoticeDialogBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    // Each break exits with id still set to the failed lookup. For example, a layout without
    // second_button leaves id as R.id.second_button, and title is then not checked.
    missingId: {
      id = R.id.content;
      KfTextView contentView = rootView.findViewById(id);
      if (contentView == null) {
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
      LinearLayout buttonsLayout = rootView.findViewById(id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.second_button;
      KfTextView secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; casting the root requires it to be a
      // LinearLayout.
      return new NoticeDialogBinding((LinearLayout) rootView, contentView, extraContent, firstButton, buttonsLayout, secondButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
