/*
 * Drives the recording screen of the audio check. It binds the layout's views, then the presenter
 * switches it between a face-alignment mode (showFaceView) and a recording mode (showAudioView).
 * In recording mode the start button is shown but disabled, and only setStartEnabled(true) enables
 * it and fills the mask. A tap on it raises the shared OneSdkManager.uploading flag and hands off
 * to the presenter, after which updateCountdown replaces the button with a number. The theme
 * colours stored by setViewColor are read without a null check by both mode switches, the
 * countdown and setStartEnabled, so setViewColor must run before any of them.
 */
package com.didi.security.diaudio.view;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.diaudio.R;
import com.didichuxing.dfbasesdk.utils.ActivityUtils;

public class AudioDetectView extends DetectView implements View.OnClickListener {
    private ConstraintLayout rootView;
    private AudioRoundMask maskView;
    private Button startButton;
    private ConstraintLayout tipDownLayout;
    private ConstraintLayout tipUpLayout;
    private TextView downtimeText;
    private TextView contentText;
    private TextView faceTipText;
    private ImageView backButton;
    /**
     * Theme colours from the guide response, visible to the package; null until setViewColor runs.
     */
    GuideResponseResult.ViewColor viewColor;
    private GLSurfaceView previewView;

    @Override
    public void initViews(FragmentActivity activity, DetectConfig config) {
        super.initViews(activity, config);
        ActivityUtils.setAlpha(activity, 0xff);
        rootView = (ConstraintLayout) findViewById(R.id.rootView);
        rootView.setBackgroundColor(Color.WHITE);
        maskView = (AudioRoundMask) findViewById(R.id.onesdk_audio_mask_view);
        previewView = (GLSurfaceView) findViewById(R.id.onesdk_audio_gsv);
        contentText = (TextView) findViewById(R.id.audio_content);
        faceTipText = (TextView) findViewById(R.id.face_detect_tip);
        // INVISIBLE hides the tip but keeps its space in the layout until showFaceView reveals it.
        faceTipText.setVisibility(View.INVISIBLE);
        downtimeText = (TextView) findViewById(R.id.audio_downtime);
        tipUpLayout = (ConstraintLayout) findViewById(R.id.audio_tip_up);
        tipDownLayout = (ConstraintLayout) findViewById(R.id.audio_tip_down);
        backButton = (ImageView) findViewById(R.id.audio_detect_back);
        backButton.setOnClickListener(this);
        startButton = (Button) findViewById(R.id.start_audio);
        startButton.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.onesdk_audio_detect_layout;
    }

    @Override
    public GLSurfaceView getPreviewView() {
        return previewView;
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // parseColor gets the fixed default colour used throughout this view as its fallback when
        // themeColor cannot be used.
        int themeColor = ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33);
        contentText.setTextColor(themeColor);
        downtimeText.setTextColor(themeColor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.audio_detect_back) {
            presenter.onBackClick();
        } else if (id == R.id.start_audio) {
            // Raises the shared uploading flag before the presenter is told to start, so anything
            // reading it during onStartAudio already sees true; the old value returned by
            // getAndSet is ignored.
            OneSdkManager.uploading.getAndSet(true);
            presenter.onStartAudio();
        }
    }

    @Override
    public void setHintMessage(String message) {
        // A null or empty message shows the default face-not-centred prompt instead, so the mask
        // never gets a blank hint.
        maskView.setHintMessage(TextUtils.isEmpty(message) ?
                OneSdkManager.getString(R.string.audio_face_not_centered) : message);
    }


    public void showAudioView() {
        Log.d("AUDIO_LOG", "DiAudioDetectView  showAudioView");
        faceTipText.setVisibility(View.GONE);
        if (maskView != null) {
            // The mask goes to its partial state in the theme colour; setStartEnabled(true) later
            // moves it to STATUS_ALL.
            maskView.setStatus(ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33), AudioRoundMask.PROCESS_STEP.STATUS_PART);
        }

        if (tipUpLayout != null) {
            tipUpLayout.setVisibility(View.VISIBLE);
        }
        if (tipDownLayout != null) {
            tipDownLayout.setVisibility(View.VISIBLE);
        }
        if (downtimeText != null) {
            downtimeText.setVisibility(View.GONE);
        }

        if (startButton != null) {
            // The button is visible but disabled with the disabled drawable until
            // setStartEnabled(true) swaps in the gradient.
            startButton.setBackgroundResource(R.drawable.audio_start_disable);
            startButton.setVisibility(View.VISIBLE);
            startButton.setEnabled(false);
        }
    }

    public void showFaceView() {
        Log.d("AUDIO_LOG", "DiAudioDetectView  showFaceView");
        // Unlike showAudioView, this leaves the start button and the countdown text as they are.
        faceTipText.setVisibility(View.VISIBLE);
        faceTipText.setText(OneSdkManager.getString(R.string.audio_face_not_centered));

        if (maskView != null) {
            maskView.setStatus(ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33), AudioRoundMask.PROCESS_STEP.STATUS_HIDE);
        }
        if (tipUpLayout != null) {
            tipUpLayout.setVisibility(View.GONE);
        }
        if (tipDownLayout != null) {
            tipDownLayout.setVisibility(View.GONE);
        }
    }

    public void setInstructionText(String text) {
        // Null or empty text keeps the previous instruction on screen rather than clearing it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentText.setText(text);
    }


    /**
     * Called once per tick, for example with 3, 2, 1, 0. Each call hides the start button and
     * writes the number. At 0 the text is set to "0" and then made INVISIBLE, so it keeps its
     * space without showing.
     */
    public void updateCountdown(int count) {
        if (downtimeText != null) {
            downtimeText.setVisibility(View.VISIBLE);
            downtimeText.setTextColor(ColorUtils.parseColor(
                    viewColor.themeColor,
                    0xFFFF7E33));
        }
        if (startButton != null) {
            startButton.setVisibility(View.GONE);
        }
        downtimeText.setText(String.format("%d", count));
        if (count == 0) {
            downtimeText.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public boolean isAudioDetect() {
        return true;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public int getPreviewWidth() {
        // The measured size is 0 until the preview has gone through a layout pass.
        return previewView.getMeasuredWidth();
    }

    @Override
    public int getPreviewHeight() {
        return previewView.getMeasuredHeight();
    }

    @Override
    public void setStartEnabled(boolean enabled) {
        // Disabling only repaints the button; the mask keeps whatever status it already had.
        startButton.setEnabled(enabled);
        if (enabled) {
            startButton.setBackground(ColorUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
            maskView.setStatus(ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33), AudioRoundMask.PROCESS_STEP.STATUS_ALL);
        } else {
            startButton.setBackgroundResource(R.drawable.audio_start_disable);
        }
    }
}
