/*
 * Toggles between a static background and a frame animation on each tap, telling a SpeakerListener
 * whether playback started or stopped. Both drawables come from XML attributes, falling back to a
 * default animation and, for the background, its first frame. start and stop set the same state as
 * a tap but never call the listener, so code can sync the icon without triggering playback
 * callbacks.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.peltelin.driver.R;

public class Speaker extends RideTextView {
    private AnimationDrawable animDrawable;
    private Drawable backgroundDrawable;

    private boolean playing;
    private SpeakerListener listener;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // The playing flag decides the direction. The visuals change first, then the listener
            // is called, so the listener sees the new state.
            if (!playing) {
                playing = true;
                setBackgroundDrawable(animDrawable);
                animDrawable.start();
                if (listener != null) {
                    listener.onPlay();
                }
            } else {
                playing = false;
                animDrawable.stop();
                setBackgroundDrawable(backgroundDrawable);
                if (listener != null) {
                    listener.onStop();
                }

            }
        }
    };

    public Speaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(clickListener);

        // The animDrawable attribute is cast to AnimationDrawable, so a drawable of any other type
        // throws ClassCastException here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Speaker);
        if (typedArray.hasValue(R.styleable.Speaker_animDrawable)) {
            animDrawable = (AnimationDrawable) typedArray.getDrawable(R.styleable.Speaker_animDrawable);
        } else {
            animDrawable = (AnimationDrawable) getResources()
                    .getDrawable(R.drawable.hh_main_main_announce_list_broadcast_speaker);
        }

        if (typedArray.hasValue(R.styleable.Speaker_speaker_background)) {
            backgroundDrawable = typedArray.getDrawable(R.styleable.Speaker_speaker_background);
        } else {
            // Without a background attribute, the idle look is the animation's first frame, so
            // starting and stopping show no jump.
            backgroundDrawable = animDrawable.getFrame(0);
        }

        typedArray.recycle();

        setBackgroundDrawable(backgroundDrawable);
        playing = false;

    }

    public void setSpeaker(SpeakerListener l) {
        listener = l;
    }

    /**
     * Only switches when an animation drawable exists, and it does not call the listener.
     */
    public void start() {
        if (animDrawable != null) {
            playing = true;
            setBackgroundDrawable(animDrawable);
            animDrawable.start();
        }
    }

    /**
     * Resets to the idle background without notifying the listener.
     */
    public void stop() {
        playing = false;
        animDrawable.stop();
        setBackgroundDrawable(backgroundDrawable);
    }

    public boolean isPlaying() {
        return playing;
    }

    public interface SpeakerListener {
        void onPlay();

        void onStop();
    }
}
