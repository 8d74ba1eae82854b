/*
 * Displays a splash ad bitmap delivered by SplashManager, stretched with FIT_XY. loadAd registers
 * with SplashManager only when ads are enabled, and callbacks are ignored once the view is
 * detached. On load, the view shows the bitmap, records show and impression tracking, keeps the
 * entity for getLoadedEntity and forwards to the AdListener. On detach, it sends close tracking if
 * an ad was shown, detaches from SplashManager and clears the entity and listener. External click
 * listeners are dropped.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.sdk.tools.utils.AdConfig;
import com.peltelin.driver.splash.api.AdTrackHelper;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.AdTrackUtils;

/**
 * Full-bleed splash ad image. It forwards load results from SplashManager to an AdListener and
 * records impression and close tracking.
 */
public final class SplashImageView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Starts true so callbacks arriving before the first attach are still accepted.
     */
    private boolean isAttached = true;

    private SplashResponse.Entity adEntity;

    private Intent targetIntent;

    private AdListener listener;

    public SplashImageView(Context context) {
        super(context);
        initView(context);
    }

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SplashImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * @param intent after ad image closed
     */
    public void setTargetIntentAfterAdClosed(Intent intent) {
        this.targetIntent = intent;
    }

    public void loadAd(AdListener adListener) {
        // When ads are disabled, no listener is registered and the caller receives neither
        // onAdLoaded nor onAdLoadFailed.
        if (!AdConfig.INSTANCE.isEnabled()) {
            return;
        }
        this.listener = adListener;
        SplashManager.getInstance().attach(
                new SplashManager.SplashListener() {
                    @Override
                    public void onAdLoaded(SplashResponse.Entity ad, Bitmap data) {
                        if (!isAttached) {
                            return;
                        }
                        setImageBitmap(data);
                        setVisibility(View.VISIBLE);
                        AdTrackUtils.trackShow("splash", ad.logData);
                        // The entity is stored before the listener is called, so a listener that
                        // calls getLoadedEntity inside onAdLoaded, as SplashActivity.showAd does,
                        // sees it.
                        adEntity = ad;
                        // Calling super bypasses this class's no-op override so the view registers
                        // itself as the click handler.
                        SplashImageView.super.setOnClickListener(SplashImageView.this);
                        if (listener != null) {
                            listener.onAdLoaded(ad, data);
                        }

                        // report ad impression
                        AdTrackHelper.INSTANCE.doSendReq(ad.impTracks);
                    }

                    @Override
                    public void onAdLoadFailed() {
                        if (!isAttached) {
                            return;
                        }
                        if (listener != null) {
                            listener.onAdLoadFailed();
                        }
                    }
                });
    }

    /**
     * Declared final and empty, so listeners set from outside are discarded and only the internal
     * registration through super takes effect.
     */
    @Override
    public final void setOnClickListener(OnClickListener l) {
        //do nothing
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Close tracking is sent only when an ad was actually loaded and shown.
        if (adEntity != null) {
            // report ad close
            AdTrackHelper.INSTANCE.doSendReq(adEntity.closeTracks);
        }
        // After this, getLoadedEntity returns null and any late SplashManager callback is ignored
        // because isAttached is false.
        SplashManager.getInstance().detach();
        isAttached = false;
        adEntity = null;
        listener = null;
        super.onDetachedFromWindow();
    }

    public SplashResponse.Entity getLoadedEntity() {
        return adEntity;
    }

    /**
     * Extending SplashListener lets a single object receive the load callbacks forwarded from
     * loadAd as well as onAdClosed.
     */
    public interface AdListener extends SplashManager.SplashListener {
        void onAdClosed();
    }
}
