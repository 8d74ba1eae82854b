/*
 * Speaker icon view that switches between a still first frame and a looping, theme-tinted,
 * seven-frame animation to show voice playback. Taps toggle the state through the click listener
 * and notify the registered Listener. play() and stop() change the same state from code without
 * calling the Listener. The playing flag decides which drawable a tap switches to.
 */
package com.peltelin.driver.message.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;

import java.util.ArrayList;

/**
 * 这个类实现了消息盒子语音播放时扬声器的动画效果
 */
public class Speaker extends KfTextView {

    public interface Listener {
        void onStart();
        void onStop();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it. A tap while idle starts the animation and calls onStart. A tap
     * while playing stops it, restores the idle frame and calls onStop.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!playing) {
                playing = true;
                setBackgroundDrawable(animation);
                animation.start();
                if (listener!=null) {
                    listener.onStart();
                }
            } else {

                playing = false;
                animation.stop();
                setBackgroundDrawable(idleDrawable);
                if (listener!=null) {
                    listener.onStop();
                }
            }
        }
    };

    private final Drawable idleDrawable;
    private AnimationDrawable animation;
    private boolean playing;
    private Listener listener;


    public Speaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(clickListener);
        // Each frame is wrapped so DrawableCompat can tint it below.
        ArrayList<Drawable> frames = new ArrayList<>();
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_1)));
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_3)));
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_6)));
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_7)));
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_10)));
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_12)));
        frames.add(DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.hh_main_main_order_info_voice_13)));
        animation = new AnimationDrawable();
        // Looping: with 7 frames at 100 ms each, one cycle lasts 700 ms and repeats until stopped.
        animation.setOneShot(false);

        // 处理皮肤
        for (Drawable drawable : frames) {
            // The theme color is read from AccessKeyProvider for each frame while the view is
            // built.
            DrawableCompat.setTint(drawable, AccessKeyProvider.getInstance().getThemeColor());
            animation.addFrame(drawable, 100);
        }

        // The idle image is the same tinted object as the animation's first frame, so both match
        // in color.
        idleDrawable = frames.get(0);
        setBackgroundDrawable(idleDrawable);
        playing = false;
    }

    /**
     * Only one listener is kept. A new call replaces it, and null stops notifications.
     */
    public void setSpeaker(Listener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a tap, this does not call onStart.
     */
    public void play() {
        if (animation!=null) {
            playing = true;
            setBackgroundDrawable(animation);
            animation.start();
        }
    }

    /**
     * Unlike a tap, this does not call onStop. Calling it while idle just shows the idle frame
     * again.
     */
    public void stop() {
        playing = false;
        animation.stop();
        setBackgroundDrawable(idleDrawable);
    }

    public boolean isPlaying() {
        return playing;
    }
}
