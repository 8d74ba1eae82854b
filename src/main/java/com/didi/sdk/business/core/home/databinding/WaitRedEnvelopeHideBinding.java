/*
 * Wraps the red envelope view for the home waiting page: a FrameLayout root with a static image, a
 * price text, a countdown text and a Lottie animation view. Callers either inflate the layout,
 * optionally adding it to a parent, or bind an existing tree. Both paths end in bind, which
 * resolves the four views once and throws if any is absent. After that, the public fields give
 * direct access.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * 首页等待页红包隐藏视图 ViewBinding
 *
 * @see hh_home_wait_red_envelope_hide_layout.xml
 */
public final class WaitRedEnvelopeHideBinding implements ViewBinding {
    
    /**
     * Always the FrameLayout passed to bind. getRoot returns it with its concrete type, so callers
     * need no cast.
     */
    @NonNull
    private final FrameLayout rootView;
    
    // 静态图片
    @NonNull
    public final ImageView ivStaticImage;
    
    // 红包价格
    @NonNull
    public final KfTextView ktvRedPrice;
    
    // 倒计时
    @NonNull
    public final KfTextView ktvTimeDown;
    
    // 红包 Lottie 动画
    @NonNull
    public final LottieAnimationView redEnvelopeAnim;
    
    private WaitRedEnvelopeHideBinding(@NonNull FrameLayout rootView,
                                        @NonNull ImageView ivStaticImage,
                                        @NonNull KfTextView ktvRedPrice,
                                        @NonNull KfTextView ktvTimeDown,
                                        @NonNull LottieAnimationView redEnvelopeAnim) {
        this.rootView = rootView;
        this.ivStaticImage = ivStaticImage;
        this.ktvRedPrice = ktvRedPrice;
        this.ktvTimeDown = ktvTimeDown;
        this.redEnvelopeAnim = redEnvelopeAnim;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static WaitRedEnvelopeHideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static WaitRedEnvelopeHideBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflated without attaching even when attachToParent is true, so the parent only shapes
        // layout params. The add happens below and therefore needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.hh_home_wait_red_envelope_hide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static WaitRedEnvelopeHideBinding bind(@NonNull View rootView) {
        // Each ID is stored in id just before its lookup, so the throw below reports the first
        // missing view. For instance, if lav_anim_red_envelope is absent, the first three lookups
        // pass and the message names that animation view.
        int id;
        missingId: {
            id = R.id.iv_static_image;
            ImageView ivStaticImage = rootView.findViewById(id);
            if (ivStaticImage == null) {
                break missingId;
            }
            
            id = R.id.ktv_red_price;
            KfTextView ktvRedPrice = rootView.findViewById(id);
            if (ktvRedPrice == null) {
                break missingId;
            }
            
            id = R.id.ktv_time_down;
            KfTextView ktvTimeDown = rootView.findViewById(id);
            if (ktvTimeDown == null) {
                break missingId;
            }
            
            // The field name differs from the resource ID: lav_anim_red_envelope backs
            // redEnvelopeAnim.
            id = R.id.lav_anim_red_envelope;
            LottieAnimationView redEnvelopeAnim = rootView.findViewById(id);
            if (redEnvelopeAnim == null) {
                break missingId;
            }
            
            // The cast to FrameLayout happens last. A tree whose root is another view type but
            // holds all four children fails here with ClassCastException rather than with the
            // missing-view message.
            return new WaitRedEnvelopeHideBinding((FrameLayout) rootView, ivStaticImage,
                    ktvRedPrice, ktvTimeDown, redEnvelopeAnim);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
