/*
 * Binds a layout whose root is itself a TextView and has no child views to look up, so the binding
 * holds only that root.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;

public final class HotmapV2ItemLabelBinding implements ViewBinding {

	private final TextView rootView;

	private HotmapV2ItemLabelBinding(TextView rootView) {
		this.rootView = rootView;
	}

	@Override
	public TextView getRoot() {
		return rootView;
	}

	public static HotmapV2ItemLabelBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static HotmapV2ItemLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.hh_state_detection_hotmapv2_item_label_layout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static HotmapV2ItemLabelBinding bind(View rootView) {
		// With no findViewById call to fail on a null root, the null check is explicit here; a
		// non-TextView root throws ClassCastException at the cast below.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new HotmapV2ItemLabelBinding((TextView) rootView);
	}
}
