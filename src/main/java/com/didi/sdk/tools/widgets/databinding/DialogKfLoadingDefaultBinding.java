/*
 * View binding for the default loading dialog layout. inflate builds the view tree and hands its
 * root to bind, which looks up the frame and text views by id and wraps them with the root in an
 * immutable holder. If a required view is missing from the tree, bind throws a
 * NullPointerException naming that resource.
 */
package com.didi.sdk.tools.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.R;

public final class DialogKfLoadingDefaultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout loadingFrame;

  public final KfTextView loadingText;

  private DialogKfLoadingDefaultBinding(LinearLayout rootView,
      LinearLayout loadingFrame, KfTextView loadingText) {
    this.rootView = rootView;
    this.loadingFrame = loadingFrame;
    this.loadingText = loadingText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogKfLoadingDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKfLoadingDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view manually lets the parent supply
    // layout params while the returned root stays the inflated view rather than the parent.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_kf_loading_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKfLoadingDefaultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading_frame;
      LinearLayout loadingFrame = rootView.findViewById(id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.loading_text;
      KfTextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new DialogKfLoadingDefaultBinding((LinearLayout) rootView, loadingFrame, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
