/*
 * Shows the guide screen before audio recording and ties the start button to a consent checkbox.
 * updateData copies the copywriting, agreement and recording sections of a DiAudioGuideResult into
 * fields, then fills the texts, the image, the exit button and the agreement line. setThemeColors
 * must run first, because the exit-button styling, the checkbox listener and the agreement link
 * all read the stored theme colours. A start tap reaches presenter.startRecording only when an
 * agreement was supplied and its box is ticked, and then at most once per three seconds; otherwise
 * the agreement row shakes. The close button, the exit button and the agreement link each pass
 * straight to the presenter.
 */
package com.didi.security.diaudio.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.didi.safety.onesdk.business.GuideConfig;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.diaudio.R;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.saimageloader.SAImageLoader;

public class AudioGuideView extends GuideView implements View.OnClickListener {
    private TextView titleText;
    private TextView tip1Text;
    private Button startButton;
    private ImageView faceImage;
    private ImageView closeButton;
    private TextView usernameText;
    private TextView instructionText;
    private RelativeLayout agreementLayout;
    private TextView agreementText;
    private GuideResponseResult.ViewColor viewColor;
    private Button exitButton;
    private CheckBox agreementCheckBox;

    @Override
    public void initViews(Activity activity, GuideConfig config) {
        super.initViews(activity, config);
        titleText = (TextView) findViewById(R.id.tv_guide_title);
        tip1Text = (TextView) findViewById(R.id.tv_guide_tip1);
        usernameText = (TextView) findViewById(R.id.tv_username);
        instructionText = (TextView) findViewById(R.id.tv_guide_instruction);
        agreementText = (TextView) findViewById(R.id.tv_audio_agreement);

        startButton = (Button) findViewById(R.id.start_capture);
        startButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exit_capture);
        exitButton.setOnClickListener(this);
        faceImage = (ImageView) findViewById(R.id.guide_act_face);
        closeButton = (ImageView) findViewById(R.id.tv_guide_x);
        closeButton.setOnClickListener(this);
        agreementLayout = (RelativeLayout) findViewById(R.id.rl_audio_agreement);

        agreementCheckBox = (CheckBox) findViewById(R.id.cb_audio_agreement);

    }

    /**
     * Time in ms of the last start tap that reached the presenter; the initial 0 lets the first
     * valid tap through.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_capture) {
            long now = System.currentTimeMillis();
            // 无协议 或 没勾选
            if (agreement == null || !agreementCheckBox.isChecked()) {
                // Without an agreement this branch runs on every tap, so recording cannot start;
                // the shake is not throttled.
                Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                agreementLayout.startAnimation(shake);
                return;
            }
            //防多次点击
            if (now - lastClickTime > 3000) {
                // The gap must be strictly greater than 3000 ms. After a tap accepted at 10000, a
                // tap at 13000 is dropped and one at 13001 goes through; dropped taps do not move
                // lastClickTime.
                lastClickTime = now;
                presenter.startRecording();
            }
        } else if (id == R.id.tv_guide_x) {
            presenter.onCloseClick();
        } else if (id == R.id.exit_capture) {
            presenter.onExitClick();
        }
    }

    /**
     * Sections of the last result passed to updateData; each stays null until then, and stays null
     * if the result lacks it.
     */
    DiAudioGuideResult.CopyWriting copyWriting = null;
    DiAudioGuideResult.Agreement agreement = null;
    DiAudioGuideResult.Recording recording = null;

    public void updateData(DiAudioGuideResult guideResult) {
        // A null result changes nothing, so agreement stays null and start taps keep shaking the
        // agreement row.
        if (guideResult == null) {
            return;
        }
        this.copyWriting = guideResult.guideCopyWriting;
        this.agreement = guideResult.guideAgreement;
        this.recording = guideResult.guideRecording;
        // Only the WEAK_INTERCEPTION guide type reveals the exit button, styled from the theme
        // colour. For any other type, or with no recording section, its visibility is left as it
        // was.
        if (recording != null && TextUtils.equals("WEAK_INTERCEPTION", recording.recordingGuideType)) {
            exitButton.setBackground(ColorUtils.createBackground(viewColor.themeColor));
            exitButton.setTextColor(ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33));
            exitButton.setVisibility(View.VISIBLE);
        }
        if (copyWriting != null) {
            // The image loads only for a non-empty URL; otherwise faceImage keeps what it already
            // shows.
            if (!TextUtils.isEmpty(copyWriting.image1)) {
                SAImageLoader.with(activity).load(copyWriting.image1).into(faceImage);
            }
            // The four titles map in order to the title, tip, username and instruction texts.
            titleText.setText(copyWriting.title1);
            tip1Text.setText(copyWriting.title2);
            usernameText.setText(copyWriting.title3);
            instructionText.setText(copyWriting.title4);
        }
        if (agreement != null) {
            setupAgreement(agreement);
        } else {
            // With no agreement the whole consent row is hidden.
            agreementLayout.setVisibility(View.GONE);
        }

        // The listener only repaints the start button; whether a tap proceeds is decided in
        // onClick by reading the checkbox directly. Each updateData call replaces the previous
        // listener.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startButton.setBackground(ColorUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
                } else {
                    startButton.setBackground(AppCompatResources.getDrawable(
                            OneSdkManager.getContext(), R.drawable.audio_start_disable));
                }
            }
        });
        // This runs after the listener is installed, so the button starts with the disabled look
        // and only a later checkbox change repaints it.
        startButton.setBackgroundResource(R.drawable.audio_start_disable);
    }

    private void setupAgreement(final DiAudioGuideResult.Agreement agreement) {
        String agreeTag = "《" + agreement.agreementTitle + "》";
        String agreeString = agreement.agreementExplanation + agreeTag;
        SpannableString spannableString = new SpannableString(agreeString);
        // indexOf finds the first occurrence, so if the explanation already contains the same
        // wrapped title, the link lands on that earlier copy.
        int index = agreeString.indexOf(agreeTag);
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.onAgreementClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the theme colour without underline; viewColor is read at
                // draw time, so a later setThemeColors shows on the next redraw.
                ds.setColor(ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacyClick, index, index + agreeTag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableString);
        // LinkMovementMethod makes the ClickableSpan respond to taps, and the transparent
        // highlight keeps a coloured box from flashing on press.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setTextColor(Color.BLACK);
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.onesdk_audio_guide_layout;
    }

    @Override
    public void setThemeColors(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        usernameText.setTextColor(
                ColorUtils.parseColor(viewColor.themeColor, 0xFFFF7E33)
        );
    }

    @Override
    public boolean isAgreementChecked() {
        // Reports the checkbox state alone, whether or not an agreement was loaded.
        return agreementCheckBox.isChecked();
    }
}
