/*
 * Binds the strong button state detect item, a ConstraintLayout root with a button text view plus
 * title and content text views. Both inflate overloads funnel into bind, which looks up
 * bt_setting, tx_content and tx_title in that order and throws a NullPointerException naming the
 * first ID not found.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class StrongButtonStateDetectBinding implements ViewBinding {

	/**
	 * Root returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
	 */
	private final ConstraintLayout rootView;

	public final KfTextView btSetting;

	public final KfTextView txContent;

	public final KfTextView txTitle;

	private StrongButtonStateDetectBinding(ConstraintLayout rootView, KfTextView btSetting, KfTextView txContent,
			KfTextView txTitle) {
		this.rootView = rootView;
		this.btSetting = btSetting;
		this.txContent = txContent;
		this.txTitle = txTitle;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static StrongButtonStateDetectBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static StrongButtonStateDetectBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Layout params come from parent while the view stays unattached until the explicit
		// addView, so with attachToParent true the parent must not be null.
		View view = inflater.inflate(R.layout.hh_state_detection_item_strong_button_state_detect_layout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static StrongButtonStateDetectBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.bt_setting;
			KfTextView btSetting = rootView.findViewById(id);
			if (btSetting == null) {
				break missingId;
			}

			id = R.id.tx_content;
			KfTextView txContent = rootView.findViewById(id);
			if (txContent == null) {
				break missingId;
			}

			id = R.id.tx_title;
			KfTextView txTitle = rootView.findViewById(id);
			if (txTitle == null) {
				break missingId;
			}

			return new StrongButtonStateDetectBinding((ConstraintLayout) rootView, btSetting, txContent, txTitle);
		}
		// Reached only via a break, so id is the ID of the view that was missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
