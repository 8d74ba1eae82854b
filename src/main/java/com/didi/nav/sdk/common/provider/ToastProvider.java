/*
 * Lets the SDK show toasts, plain or custom, through an implementation registered for the SPI
 * loader.
 */
package com.didi.nav.sdk.common.provider;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * sdk 中直接使用toast
 */
@ServiceProviderInterface
public interface ToastProvider {

    void showToast(Context ctx, String toast, int drawableResId);

    /**
     * 显示自定义toast
     */
    void showCustomToast(Context ctx, String title, int drawableResId);
}
