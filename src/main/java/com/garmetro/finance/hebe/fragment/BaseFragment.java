/*
 * Keeps a typed reference to the host activity while attached and holds a discount provider that
 * subclasses read. isAlive combines both lifecycle signals.
 */
package com.garmetro.finance.hebe.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garmetro.finance.hebe.activity.HebeBaseActivity;

public class BaseFragment extends Fragment {

    protected HebeBaseActivity activity;
    protected PayDiscountProvider discountProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a HebeBaseActivity throws ClassCastException here.
        activity = (HebeBaseActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void setDiscountProvider(PayDiscountProvider discountProvider) {
        this.discountProvider = discountProvider;
    }

    public PayDiscountProvider getDiscountProvider() {
        return discountProvider;
    }

    protected boolean isAlive() {
        // Returns false once the fragment is detached, since onDetach nulls the field.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isDetached();
    }
}
