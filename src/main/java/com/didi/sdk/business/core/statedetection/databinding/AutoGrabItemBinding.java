/*
 * Wraps an inflated auto-grab item layout so its six child views can be reached as typed fields.
 * Both inflate overloads end in bind, which looks up each required child by ID under the root. It
 * stops at the first missing child and reports that ID by name in a NullPointerException;
 * otherwise it builds an instance holding the root and every child.
 */
package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.statedetection.R;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.KfTextView;

public final class AutoGrabItemBinding implements ViewBinding {

	/**
	 * Root of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout, so a
	 * root of another type fails with ClassCastException.
	 */
	private final ConstraintLayout rootView;

	public final KfTextView btSetting;

	public final AutoFitNetImageView icTips;

	public final LinearLayout llContent;

	public final KfTextView txContent;

	public final KfTextView txTips;

	public final KfTextView txTitle;

	private AutoGrabItemBinding(ConstraintLayout rootView, KfTextView btSetting, AutoFitNetImageView icTips,
			LinearLayout llContent, KfTextView txContent, KfTextView txTips, KfTextView txTitle) {
		this.rootView = rootView;
		this.btSetting = btSetting;
		this.icTips = icTips;
		this.llContent = llContent;
		this.txContent = txContent;
		this.txTips = txTips;
		this.txTitle = txTitle;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static AutoGrabItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static AutoGrabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Passing false lets the parent supply layout params without attaching; attaching is done
		// explicitly below, so with attachToParent true a null parent throws NullPointerException
		// at addView.
		View view = inflater.inflate(R.layout.hh_state_detection_item_auto_grab_layout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static AutoGrabItemBinding bind(View rootView) {
		int id;
		// id always holds the last ID tried, so after any break it names the missing view for the
		// error message below.
		missingId: {
			id = R.id.bt_setting;
			KfTextView btSetting = rootView.findViewById(id);
			if (btSetting == null) {
				break missingId;
			}

			id = R.id.ic_tips;
			AutoFitNetImageView icTips = rootView.findViewById(id);
			if (icTips == null) {
				break missingId;
			}

			id = R.id.ll_content;
			LinearLayout llContent = rootView.findViewById(id);
			if (llContent == null) {
				break missingId;
			}

			id = R.id.tx_content;
			KfTextView txContent = rootView.findViewById(id);
			if (txContent == null) {
				break missingId;
			}

			id = R.id.tx_tips;
			KfTextView txTips = rootView.findViewById(id);
			if (txTips == null) {
				break missingId;
			}

			id = R.id.tx_title;
			KfTextView txTitle = rootView.findViewById(id);
			if (txTitle == null) {
				break missingId;
			}

			return new AutoGrabItemBinding((ConstraintLayout) rootView, btSetting, icTips, llContent, txContent, txTips,
					txTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
