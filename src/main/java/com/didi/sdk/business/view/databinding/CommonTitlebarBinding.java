/*
 * Binds the title bar layout to typed fields: inflate creates the layout's view tree, bind looks
 * up five required child views by ID, and the resulting instance holds them with the
 * RelativeLayout root. Callers either inflate a fresh tree or call bind on one that already
 * exists, and both paths end in the same lookup and the same failure when a view is absent.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.titlebar.DefaultTitleLeftView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class CommonTitlebarBinding implements androidx.viewbinding.ViewBinding {
  private final RelativeLayout rootView;

  public final DefaultTitleLeftView leftView;

  public final KfTextView rightText;

  public final KfTextView titleText;

  public final KfTextView debugText;

  public final View placeholder;

  private CommonTitlebarBinding(RelativeLayout rootView, DefaultTitleLeftView leftView,
      KfTextView rightText, KfTextView titleText, KfTextView debugText, View placeholder) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.rightText = rightText;
    this.titleText = titleText;
    this.debugText = debugText;
    this.placeholder = placeholder;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonTitlebarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonTitlebarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout parameters without attaching
    // the view. addView then attaches it only when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hh_layout_common_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonTitlebarBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that failed. The lookups run in order, so only the first missing view is reported and the
    // later ones are not checked.
    missingId: {
      id = R.id.iv_titlebar_back;
      DefaultTitleLeftView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_right;
      KfTextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_titlebar_title;
      KfTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_debug;
      KfTextView debugText = rootView.findViewById(id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.v_titlebar_placeholder;
      View placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new CommonTitlebarBinding((RelativeLayout) rootView, leftView, rightText, titleText, debugText, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
