/*
 * Binds the default supply-demand item layout to ten typed child views: head container and icon,
 * labels row, right container, location text and tip image, and nav card container, content and
 * button text. inflate creates the view unattached, adds it to the parent when requested and calls
 * bind. bind resolves every child by ID in a fixed order. Any absent child aborts the whole
 * binding with a NullPointerException naming that ID, so a caller never gets a partly filled
 * instance.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;

public final class SupplyDemandDefaultBinding implements ViewBinding {

	/**
	 * The view bind received, returned by getRoot; headContainer is a separate lookup by its own
	 * ID.
	 */
	private final ConstraintLayout rootView;

	public final ConstraintLayout headContainer;

	public final NetImageView ivHeadIcon;

	public final LinearLayout llLabels;

	public final LinearLayout llRightContainer;

	public final KfTextView locationDetail;

	public final NetImageView locationTip;

	public final KfTextView locationTv;

	public final LinearLayout navCardContainer;

	public final LinearLayout navCardContent;

	public final KfTextView tvNaviBtn;

	private SupplyDemandDefaultBinding(ConstraintLayout rootView, ConstraintLayout headContainer,
			NetImageView ivHeadIcon, LinearLayout llLabels, LinearLayout llRightContainer,
			KfTextView locationDetail, NetImageView locationTip, KfTextView locationTv,
			LinearLayout navCardContainer, LinearLayout navCardContent, KfTextView tvNaviBtn) {
		this.rootView = rootView;
		this.headContainer = headContainer;
		this.ivHeadIcon = ivHeadIcon;
		this.llLabels = llLabels;
		this.llRightContainer = llRightContainer;
		this.locationDetail = locationDetail;
		this.locationTip = locationTip;
		this.locationTv = locationTv;
		this.navCardContainer = navCardContainer;
		this.navCardContent = navCardContent;
		this.tvNaviBtn = tvNaviBtn;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static SupplyDemandDefaultBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static SupplyDemandDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot false makes inflate return the layout's own root for bind to cast; the
		// optional addView afterwards needs a non-null parent.
		View view = inflater.inflate(R.layout.hh_state_detection_item_supply_demand_default_layout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static SupplyDemandDefaultBinding bind(View rootView) {
		int id;
		// id is reassigned before each lookup. If ll_labels is missing after head_container and
		// iv_head_icon were found, the break leaves id at ll_labels and the message names it.
		missingId: {
			id = R.id.head_container;
			ConstraintLayout headContainer = rootView.findViewById(id);
			if (headContainer == null) {
				break missingId;
			}

			id = R.id.iv_head_icon;
			// Assignment to NetImageView relies on the view found under this ID being that type or
			// a subclass; otherwise a ClassCastException is thrown here.
			NetImageView ivHeadIcon = rootView.findViewById(id);
			if (ivHeadIcon == null) {
				break missingId;
			}

			id = R.id.ll_labels;
			LinearLayout llLabels = rootView.findViewById(id);
			if (llLabels == null) {
				break missingId;
			}

			id = R.id.ll_right_container;
			LinearLayout llRightContainer = rootView.findViewById(id);
			if (llRightContainer == null) {
				break missingId;
			}

			id = R.id.location_detail;
			KfTextView locationDetail = rootView.findViewById(id);
			if (locationDetail == null) {
				break missingId;
			}

			id = R.id.location_tip;
			NetImageView locationTip = rootView.findViewById(id);
			if (locationTip == null) {
				break missingId;
			}

			id = R.id.location_tv;
			KfTextView locationTv = rootView.findViewById(id);
			if (locationTv == null) {
				break missingId;
			}

			id = R.id.nav_card_container;
			LinearLayout navCardContainer = rootView.findViewById(id);
			if (navCardContainer == null) {
				break missingId;
			}

			id = R.id.nav_card_content;
			LinearLayout navCardContent = rootView.findViewById(id);
			if (navCardContent == null) {
				break missingId;
			}

			id = R.id.tv_navi_btn;
			KfTextView tvNaviBtn = rootView.findViewById(id);
			if (tvNaviBtn == null) {
				break missingId;
			}

			return new SupplyDemandDefaultBinding((ConstraintLayout) rootView, headContainer, ivHeadIcon, llLabels,
					llRightContainer, locationDetail, locationTip, locationTv, navCardContainer, navCardContent,
					tvNaviBtn);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
