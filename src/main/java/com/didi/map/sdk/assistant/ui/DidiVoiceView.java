package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page's voice view: the text (what the driver says, or the prompt), the tips under it and a volume
 * bar while it listens. It shows what its presenter keeps.
 */
public class DidiVoiceView extends LinearLayout {
    private final TextView textView;
    private final TextView tipsView;
    private final ProgressBar volumeBar;
    private DidiVoiceViewPresenter presenter;

    public DidiVoiceView(Context context) {
        this(context, null);
    }

    public DidiVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        tipsView = new TextView(context);
        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeBar.setMax(100);
        addView(textView);
        addView(tipsView);
        addView(volumeBar);
    }

    public void setPresenter(DidiVoiceViewPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    public DidiVoiceViewPresenter getPresenter() {
        return presenter;
    }

    public CharSequence getShownText() {
        return textView.getText();
    }

    public CharSequence getShownTips() {
        return tipsView.getText();
    }

    void setShown(boolean shown) {
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    void showText(String text) {
        textView.setText(text);
    }

    void showTips(String tips) {
        tipsView.setText(tips);
        tipsView.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    /** The volume as a share (0 to 1) or a percentage (above 1). */
    void showVolume(float volume) {
        float percent = volume <= 1f ? volume * 100f : volume;
        volumeBar.setProgress(Math.round(Math.max(0f, Math.min(100f, percent))));
    }

    void showListening(boolean listening) {
        volumeBar.setVisibility(listening ? View.VISIBLE : View.GONE);
    }
}
