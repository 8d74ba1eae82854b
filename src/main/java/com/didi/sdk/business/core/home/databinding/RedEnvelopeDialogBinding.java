package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.redenvelope.HomeRedEnvelopeView;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * Binds the red envelope dialog layout: a price label, two Lottie views and the envelope view
 * under a FrameLayout root.
 */
public final class RedEnvelopeDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final KfTextView priceTxtView;
    @NonNull
    public final LottieAnimationView fireAnimView;
    @NonNull
    public final LottieAnimationView redAnimView;
    @NonNull
    public final HomeRedEnvelopeView envelopeView;

    private RedEnvelopeDialogBinding(@NonNull FrameLayout rootView,
            @NonNull KfTextView priceTxtView,
            @NonNull LottieAnimationView fireAnimView,
            @NonNull LottieAnimationView redAnimView,
            @NonNull HomeRedEnvelopeView envelopeView) {
        this.rootView = rootView;
        this.priceTxtView = priceTxtView;
        this.fireAnimView = fireAnimView;
        this.redAnimView = redAnimView;
        this.envelopeView = envelopeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView();
    }

    @NonNull
    public FrameLayout rootView() {
        return rootView;
    }

    @NonNull
    public static RedEnvelopeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedEnvelopeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; the explicit
        // addView below does the attach.
        View root = inflater.inflate(R.layout.hh_home_red_envelope_home_dialog_layout, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedEnvelopeDialogBinding bind(@NonNull View rootView) {

        int id;
        // Every lookup sets id first, so breaking out reports exactly the view that was not found.
        missingId: {
            id = R.id.ktv_anim_red_price;
            KfTextView priceTxtView = rootView.findViewById(id);
            if (priceTxtView == null) {
                break missingId;
            }

            // fireAnimView and redAnimView share a type but come from different ids; swapping the
            // ids swaps the fields silently.
            id = R.id.lav_fire_red_view;
            LottieAnimationView fireAnimView = rootView.findViewById(id);
            if (fireAnimView == null) {
                break missingId;
            }

            id = R.id.lav_red_view;
            LottieAnimationView redAnimView = rootView.findViewById(id);
            if (redAnimView == null) {
                break missingId;
            }

            id = R.id.rev_view;
            HomeRedEnvelopeView envelopeView = rootView.findViewById(id);
            if (envelopeView == null) {
                break missingId;
            }

            // All four views exist here; the cast needs the layout root to be a FrameLayout.
            return new RedEnvelopeDialogBinding((FrameLayout) rootView, priceTxtView,
                    fireAnimView, redAnimView, envelopeView);
        }
        // Throws NullPointerException with the resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
