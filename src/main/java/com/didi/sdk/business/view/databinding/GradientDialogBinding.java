/*
 * Binds the gradient dialog layout to seven typed child views under a LinearLayout root: the
 * header, the icon, the title, the content text, and a button layout with positive and negative
 * buttons. inflate creates the tree unattached and passes it to bind. bind checks each required ID
 * in turn and either returns a complete binding or throws, naming the first ID it could not find.
 */
package com.didi.sdk.business.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.view.R;
import com.didi.sdk.tools.widgets.BarrageNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class GradientDialogBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout buttonLayout;

  public final KfTextView contentView;

  public final View gradientHeaderView;

  public final BarrageNetImageView iconView;

  public final KfTextView negativeButton;

  public final KfTextView positiveButton;

  public final KfTextView titleView;

  private GradientDialogBinding(LinearLayout rootView, LinearLayout buttonLayout,
      KfTextView contentView, View gradientHeaderView, BarrageNetImageView iconView,
      KfTextView negativeButton, KfTextView positiveButton, KfTextView titleView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.contentView = contentView;
    this.gradientHeaderView = gradientHeaderView;
    this.iconView = iconView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GradientDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GradientDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. addView then
    // attaches the view only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kf_layout_gradient_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GradientDialogBinding bind(View rootView) {
    // Each ID is stored before its lookup so the error can name the missing view.
    int id;
    // The lookups run in the order below. For example, a failure at iconView leaves id set to
    // R.id.iconView and breaks to the throw, so the later buttons and the title are never looked
    // up.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      KfTextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.gradientHeaderView;
      View gradientHeaderView = rootView.findViewById(id);
      if (gradientHeaderView == null) {
        break missingId;
      }

      id = R.id.iconView;
      BarrageNetImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      KfTextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      KfTextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      KfTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Every field is non-null at this point, and the root cast requires a LinearLayout root.
      return new GradientDialogBinding((LinearLayout) rootView, buttonLayout, contentView,
          gradientHeaderView, iconView, negativeButton, positiveButton, titleView);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
