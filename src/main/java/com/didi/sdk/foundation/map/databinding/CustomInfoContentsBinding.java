/*
 * Binds the custom_info_contents layout: inflate builds the views and bind finds the content and
 * title KfTextView children under the LinearLayout root, keeping them in final fields. Lookups run
 * content first, then title, and the first missing one makes bind throw NullPointerException
 * carrying its resource name instead of returning a partial binding.
 */
package com.didi.sdk.foundation.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class CustomInfoContentsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final KfTextView content;

  public final KfTextView title;

  @Override
public View getRoot() {
    return getRootView();
    }

  private CustomInfoContentsBinding(LinearLayout rootView, KfTextView content, KfTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static CustomInfoContentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomInfoContentsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent so it gets suitable layout params, but attached only by
    // the explicit addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_info_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomInfoContentsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      KfTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      KfTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustomInfoContentsBinding((LinearLayout) rootView, content, title);
    }
    // Reached only through break, with id still holding the failed lookup; a missing title reports
    // the title id, because content was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
