/*
 * Binds the discount price header layout, a LinearLayout root with three position text views and a
 * tag text view, to typed fields. inflate creates the view without attaching, optionally adds it
 * to the parent, then hands it to bind. bind resolves the four children in order and either
 * returns the binding or throws naming the first absent ID.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;

public final class DiscountPriceHeaderBinding implements ViewBinding {

	/**
	 * Held as LinearLayout because bind casts the root to that type; a root of any other class
	 * makes bind throw ClassCastException before the instance exists.
	 */
	private final LinearLayout rootView;

	public final KfTextView tvDiscountPricePos1;

	public final KfTextView tvDiscountPricePos2;

	public final KfTextView tvDiscountPricePos3;

	public final KfTextView tvDiscountPriceTag;

	private DiscountPriceHeaderBinding(LinearLayout rootView, KfTextView tvDiscountPricePos1,
			KfTextView tvDiscountPricePos2, KfTextView tvDiscountPricePos3, KfTextView tvDiscountPriceTag) {
		this.rootView = rootView;
		this.tvDiscountPricePos1 = tvDiscountPricePos1;
		this.tvDiscountPricePos2 = tvDiscountPricePos2;
		this.tvDiscountPricePos3 = tvDiscountPricePos3;
		this.tvDiscountPriceTag = tvDiscountPriceTag;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	public static DiscountPriceHeaderBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static DiscountPriceHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The parent is passed only for layout params; addView below attaches it, which needs a
		// non-null parent whenever attachToParent is true.
		View view = inflater.inflate(R.layout.hh_state_detection_layout_view_card_discount_price_header, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static DiscountPriceHeaderBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.tv_discount_price_pos1;
			KfTextView tvDiscountPricePos1 = rootView.findViewById(id);
			if (tvDiscountPricePos1 == null) {
				break missingId;
			}

			id = R.id.tv_discount_price_pos2;
			KfTextView tvDiscountPricePos2 = rootView.findViewById(id);
			if (tvDiscountPricePos2 == null) {
				break missingId;
			}

			id = R.id.tv_discount_price_pos3;
			KfTextView tvDiscountPricePos3 = rootView.findViewById(id);
			if (tvDiscountPricePos3 == null) {
				break missingId;
			}

			id = R.id.tv_discount_price_tag;
			KfTextView tvDiscountPriceTag = rootView.findViewById(id);
			if (tvDiscountPriceTag == null) {
				break missingId;
			}

			return new DiscountPriceHeaderBinding((LinearLayout) rootView, tvDiscountPricePos1, tvDiscountPricePos2,
					tvDiscountPricePos3, tvDiscountPriceTag);
		}
		// Turns the numeric ID left over from the break into its full resource name, e.g. the ID
		// of tv_discount_price_pos2 when pos1 was found but pos2 was not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
