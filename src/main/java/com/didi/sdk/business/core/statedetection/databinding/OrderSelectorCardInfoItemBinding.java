/*
 * Binds an order selector card info item: a ConstraintLayout root with title, value and value-unit
 * text views. inflate creates the view unattached, adds it to the parent when asked, and passes it
 * to bind. bind resolves the three children by ID and throws on the first missing one.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class OrderSelectorCardInfoItemBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	public final KfTextView titleView;

	public final KfTextView valueUnitView;

	public final KfTextView valueView;

	private OrderSelectorCardInfoItemBinding(ConstraintLayout rootView, KfTextView titleView,
			KfTextView valueUnitView, KfTextView valueView) {
		this.rootView = rootView;
		this.titleView = titleView;
		this.valueUnitView = valueUnitView;
		this.valueView = valueView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static OrderSelectorCardInfoItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static OrderSelectorCardInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// attachToRoot is false so the call returns the item's own root, not the parent; attaching
		// happens via addView, which needs a non-null parent when attachToParent is true.
		View view = inflater.inflate(R.layout.hh_state_detection_layout_order_selector_card_info_item, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static OrderSelectorCardInfoItemBinding bind(View rootView) {
		int id;
		missingId: {
			// Lookups run titleView, valueUnitView, valueView; if both title and value are absent,
			// the error names titleView because the first failure breaks out.
			id = R.id.titleView;
			KfTextView titleView = rootView.findViewById(id);
			if (titleView == null) {
				break missingId;
			}

			id = R.id.valueUnitView;
			KfTextView valueUnitView = rootView.findViewById(id);
			if (valueUnitView == null) {
				break missingId;
			}

			id = R.id.valueView;
			KfTextView valueView = rootView.findViewById(id);
			if (valueView == null) {
				break missingId;
			}

			return new OrderSelectorCardInfoItemBinding((ConstraintLayout) rootView, titleView, valueUnitView,
					valueView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
