/*
 * Binds a layout whose ConstraintLayout root holds a single image view, exposed as ivHeadIcon.
 * inflate builds the view, optionally attaches it, then calls bind, which throws a
 * NullPointerException naming the ID if the image view is absent.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;

public final class HeadIconItemBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	public final AutoFitNetImageView ivHeadIcon;

	private HeadIconItemBinding(ConstraintLayout rootView, AutoFitNetImageView ivHeadIcon) {
		this.rootView = rootView;
		this.ivHeadIcon = ivHeadIcon;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static HeadIconItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static HeadIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false keeps the returned view as the layout root rather than the
		// parent, which bind needs for its cast.
		View view = inflater.inflate(R.layout.hh_state_detection_item_commom_head_icon, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static HeadIconItemBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.iv_head_icon;
			// findViewById searches the root and its descendants, so the image view may sit at any
			// depth under the root.
			AutoFitNetImageView ivHeadIcon = rootView.findViewById(id);
			if (ivHeadIcon == null) {
				break missingId;
			}

			return new HeadIconItemBinding((ConstraintLayout) rootView, ivHeadIcon);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
