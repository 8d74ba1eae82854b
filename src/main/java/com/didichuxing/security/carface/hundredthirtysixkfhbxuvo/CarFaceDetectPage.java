/*
 * Runs the car-face capture screen: it binds the layout's views, forwards taps to the presenter,
 * and switches the screen between a detecting state and an uploaded state where the user confirms
 * or retakes the capture. The presenter drives it through the setters after init, and setUploaded
 * is the central switch that shows or hides the detection controls, the upload controls and the
 * fallback controls, and may play a prompt sound. A fallback path first shows a tappable guide
 * line; tapping it enters a manual shutter mode, and a flag keeps that mode on every later return
 * to detecting. init must run before most setters, since many of them touch views without null
 * checks. setViewColor must run before setVolumeOn(true), setFlashlightOn(true) or a tap on the
 * shoot button, because each of these reads the stored theme color.
 */
package com.didichuxing.security.carface.hundredthirtysixkfhbxuvo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.style.StyleUtils;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.dfbasesdk.utils.SoundPlayer;
import com.didichuxing.dfbasesdk.utils.WebUtils;
import com.didichuxing.security.carface.R;

public class CarFaceDetectPage
        extends DetectView
        implements View.OnClickListener {

    private GLSurfaceView detectSurface;
    private ImageView volumeIcon;
    private ImageView flashlightIcon;
    private ImageView shootButton;
    private ImageView focusIcon;

    private Bitmap cachedBitmap;
    /**
     * Written only by setUploaded; isDetecting returns its negation.
     */
    private boolean uploaded;
    /**
     * Last translation the touch listener applied to the focus icon, measured from the icon's
     * laid-out position.
     */
    private float focusOffsetX;
    private float focusOffsetY;
    private TextView pageTitle;
    private View detectArea;
    private View transportLayout;
    private TextView tipText;
    private ImageView guideImage;
    private ImageView bigUploadImg;
    private View bigUploadContainer;
    private TextView guideText;
    private View detectFunctionArea;
    private AnimatorSet focusAnimatorSet;
    private ImageView scanIcon;
    /**
     * setUploaded plays a prompt sound only when this and volumeOn are both true.
     */
    private boolean volumeEnabled;
    private boolean volumeOn;
    private TextView uploadConfirmBtn;
    private TextView recaptureButton;
    private View uploadFunctionArea;
    /**
     * Null until setViewColor runs; the on branches of setVolumeOn and setFlashlightOn and the
     * shoot-button tap read its themeColor.
     */
    private GuideResponseResult.ViewColor viewColor;
    private View uploadImgContainer;
    private View fragmentContainer;
    private ImageView quitIcon;

    /**
     * These session values are passed unchanged into ShootRequireFragment when the shoot button is
     * tapped; a non-empty guideKey turns on its URL upload flag.
     */
    private String sessionToken;
    private String bizType;
    private String pageTag;
    private String sessionId;
    private String guideKey;
    /**
     * Formatted into the fallback detail text by enterFallbackMode, so set it before fallback mode
     * is entered.
     */
    private String fallbackReason;

    private TextView faqIcon;
    private String faqUrl;

    /**
     * Chooses the scale type the next time setUploadImage runs; changing it does not rescale an
     * image already shown.
     */
    private boolean largeViewVisible;
    private LinearLayout largeViewContainer;
    /**
     * Last text given to the tip view; setTipText compares against it to skip redundant setText
     * calls.
     */
    private String tipContent;
    private VideoView videoView;
    private String videoPath;
    private Placeholder volumePlaceholder;
    /**
     * init applies its topMargin only when a config is already set when init runs.
     */
    private com.didi.safety.onesdk.preview.PreviewInfo layoutConfig;
    /**
     * Chooses which uploaded layout setUploaded shows: the video one or the still-picture one.
     */
    private boolean videoEnabled = false;
    private ImageView uploadImage;
    private ImageView outlineRect;
    private HollowEffectView hollowEffectView;

    private View fallbackTextArea;
    private View fallbackDetailArea;
    /**
     * Once set by enterFallbackMode it is never cleared here, so showFallbackGuide goes straight
     * to the presenter and setUploaded(false) re-enters fallback mode.
     */
    private boolean fallbackShown = false;
    private View shutterIcon;

    private String titleText;

    @Override
    public void init(FragmentActivity activity, DetectPresenter baseCallback) {
        super.init(activity, baseCallback);

        detectSurface = (GLSurfaceView) findViewById(R.id.carface_detection_real_rect);
        flashlightIcon = (ImageView) findViewById(R.id.carface_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        volumeIcon = (ImageView) findViewById(R.id.carface_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findViewById(R.id.volume_placeholder);
        shootButton = (ImageView) findViewById(R.id.carface_detect_shoot_require);
        shootButton.setOnClickListener(this);
        focusIcon = (ImageView) findViewById(R.id.detection_focus_icon);
        pageTitle = (TextView) findViewById(R.id.carface_detect_page_title);
        guideImage = (ImageView) findViewById(R.id.carface_guide_image);
        guideImage.setVisibility(View.VISIBLE);
        transportLayout = activity.getLayoutInflater()
                .inflate(R.layout.carface_transport_detect_layout, null);
        tipText = (TextView) findViewById(R.id.carface_detect_tip);
        tipText.setVisibility(View.VISIBLE);
        // Seeds tipContent with the layout's initial text, so a first setTipText with the same
        // text does not reset the view.
        tipContent = tipText.getText() == null ? null : tipText.getText().toString();
        bigUploadImg = (ImageView) findViewById(R.id.carface_big_upload_img);
        scanIcon = (ImageView) findViewById(R.id.carface_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findViewById(R.id.vertical_detection_hollow_effect_view);
        detectArea = findViewById(R.id.carface_detection_detect_area);
        detectArea.setOnClickListener(this);
        // Enabled only in the detecting state; setUploaded disables it so taps stop reaching
        // presenter.onDetectAreaClicked.
        detectArea.setEnabled(true);
        uploadImage = (ImageView) findViewById(R.id.carface_upload_img);
        outlineRect = (ImageView) findViewById(R.id.carface_detect_outline_rect);
        largeViewContainer = (LinearLayout) findViewById(R.id.ll_view_large);
        largeViewContainer.setOnClickListener(this);
        guideText = (TextView) findViewById(R.id.confirm_guide_text);

        detectFunctionArea = findViewById(R.id.carface_detect_function_area);
        uploadFunctionArea = findViewById(R.id.carface_upload_function_area);
        bigUploadContainer = findViewById(R.id.carface_big_upload_img_container);
        bigUploadContainer.findViewById(R.id.carface_close_big_upload_img).setOnClickListener(this);
        uploadConfirmBtn = (TextView) findViewById(R.id.carface_upload_confirm);
        uploadConfirmBtn.setOnClickListener(this);
        recaptureButton = (TextView) findViewById(R.id.carface_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);
        fragmentContainer = findViewById(R.id.carface_detection_fragment_container);
        quitIcon = (ImageView) findViewById(R.id.carface_detection_quit);
        quitIcon.setOnClickListener(this);
        hollowEffectView.setTargetView(detectArea, false);
        uploadImgContainer = findViewById(R.id.upload_img_container);
        faqIcon = (TextView) findViewById(R.id.carface_faq_icon);
        faqIcon.setOnClickListener(this);

        videoView = (VideoView) findViewById(R.id.carface_video_view);
        // The margin is written into the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (layoutConfig != null) {
            layoutParams.topMargin = (int) layoutConfig.topMargin;
        }

        // Move the focus icon so that it is centred on the touch point
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: icon laid out at left 100, top 200, size 60x60, touch at (300, 400):
                // x=270, y=370, translation (170, 170), so the icon's centre lands at (300, 400),
                // provided the icon and the detect area share one coordinate origin.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        int left = focusIcon.getLeft();
                        int top = focusIcon.getTop();
                        int width = focusIcon.getWidth();
                        int height = focusIcon.getHeight();

                        float x = event.getX() - width / 2f;
                        float y = event.getY() - height / 2f;

                        focusOffsetX = x - left;
                        focusOffsetY = y - top;
                        focusIcon.setTranslationX(focusOffsetX);
                        focusIcon.setTranslationY(focusOffsetY);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the click listener still fires
                // and onDetectAreaClicked runs.
                return false;
            }
        });

        // All fallback views start hidden; the shutter appears only after enterFallbackMode.
        fallbackTextArea = findViewById(R.id.carface_fallback_text_area);
        fallbackTextArea.setOnClickListener(this);
        fallbackDetailArea = findViewById(R.id.carface_fallback_detail_area);
        fallbackDetailArea.setVisibility(View.GONE);
        shutterIcon = findViewById(R.id.carface_transport_shutter_icon);
        shutterIcon.setOnClickListener(this);
        shutterIcon.setVisibility(View.GONE);
    }

    @Override
    public void showFallbackGuide() {
        // In fallback mode the presenter starts fallback directly; otherwise only the guide line
        // is revealed, and tapping it is what enters fallback mode in onClick.
        if (fallbackShown) {
            presenter.startFallback();
        } else {
            fallbackTextArea.setEnabled(true);
            fallbackTextArea.setVisibility(View.VISIBLE);
            TextView fallbackFrontTextView = (TextView) findViewById(R.id.fallback_text_front);
            SpannableString spannableString = buildColoredText(
                    "",
                    activity.getResources().getString(R.string.dcf_car_fallback_guide_text),
                    "");
            fallbackFrontTextView.setText(spannableString);
        }
    }

    @Override
    public void setFallbackReason(String fallbackReason) {
        this.fallbackReason = fallbackReason;
    }

    @Override
    public void setUploadSessionInfo(String sessionId, String guideKey) {
        this.sessionId = sessionId;
        this.guideKey = guideKey;
    }

    /**
     * Formats completeText with appendText through String.format, so completeText acts as a format
     * string. It then colors a span that starts at the index indexOf returns on completeText and
     * is as long as appendText; a null appendText gives a zero-length span. The span indices must
     * lie inside the formatted message, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString buildColoredText(
            final String appendTextColor,
            final String completeText,
            final String appendText) {
        String message = String.format(completeText, appendText);

        SpannableString sp = new SpannableString(message);

        int appendTextStartIndex = completeText.indexOf("");
        int appendTextEndIndex = appendText != null ? appendTextStartIndex + appendText.length() : appendTextStartIndex;
        int colorAppendText = Color.parseColor(appendTextColor);
        sp.setSpan(
                new ForegroundColorSpan(colorAppendText),
                appendTextStartIndex,
                appendTextEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.carface_detect_flashlight_icon) {
            presenter.toggleFlashlight();
        } else if (view.getId() == R.id.carface_detect_shoot_require) {
            presenter.onShootRequireClicked();
            // Upload counts as URL-based whenever guideKey is non-empty.
            boolean isUrlUpload = !TextUtils.isEmpty(guideKey) && !guideKey.equals("");
            // The fragment replaces the container contents and goes on the back stack, so Back
            // pops it and returns to the camera view.
            ShootRequireFragment fragment = ShootRequireFragment.newInstance(sessionToken, bizType, pageTag, 0, sessionId,
                    isUrlUpload, presenter, viewColor.themeColor);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.carface_detection_fragment_container, fragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        } else if (view.getId() == R.id.carface_detect_volume_icon) {
            presenter.toggleVolume();
        } else if (view.getId() == R.id.carface_upload_confirm) {
            presenter.confirmUpload();
        } else if (view.getId() == R.id.carface_upload_recapture_btn) {
            presenter.recapture();
        } else if (view.getId() == R.id.carface_detection_quit) {
            presenter.quit();
        } else if (view.getId() == R.id.carface_detection_detect_area) {
            presenter.onDetectAreaClicked();
        } else if (view.getId() == R.id.carface_faq_icon) {
            WebUtils.openWebPage(activity.getApplicationContext(), faqUrl);
        } else if (view.getId() == R.id.carface_close_big_upload_img) {
            presenter.closeBigUploadImage();
        } else if (view.getId() == R.id.carface_fallback_text_area) {
            // The UI switches to fallback mode before the presenter is told to start it and to
            // report the entry.
            enterFallbackMode();
            presenter.startFallback();
            presenter.reportFallbackEntered();
        } else if (view.getId() == R.id.carface_transport_shutter_icon) {
            presenter.onShutterClicked();
        } else if (view.getId() == R.id.ll_view_large) {
            presenter.showBigUploadImage();
        }
    }

    /**
     * Also called by setUploaded(false) while the flag is set; it only sets the flag, visibilities
     * and text, so repeat calls leave the same state. The shutter offers manual capture and
     * replaces the FAQ entry, and the guide line gives way to the detail text that carries
     * fallbackReason.
     */
    private void enterFallbackMode() {
        fallbackShown = true;
        faqIcon.setVisibility(View.GONE);
        shutterIcon.setEnabled(true);
        shutterIcon.setVisibility(View.VISIBLE);
        fallbackTextArea.setVisibility(View.GONE);
        fallbackDetailArea.setVisibility(View.VISIBLE);
        TextView fallbackDetailTextView = (TextView) findViewById(R.id.fallback_detail_text);
        SpannableString spannableString = buildColoredText(
                "",
                activity.getResources().getString(R.string.dcf_car_fallback_detail),
                fallbackReason);
        fallbackDetailTextView.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carface_detect_layout;
    }

    @Override
    public GLSurfaceView getDetectSurface() {
        return detectSurface;
    }

    @Override
    public void setSurfaceHidden(boolean visible) {
        // Nothing to do on this page
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        // Stored so that later icon and fragment styling can read themeColor.
        this.viewColor = viewColor;

        // 提交
        uploadConfirmBtn.setBackground(
                StyleUtils.createGradientDrawable(
                        viewColor.gradientStartColor,
                        viewColor.gradientEndColor));
        // 重拍
        recaptureButton.setBackground(StyleUtils.createStrokeDrawable(viewColor.themeColor));
        recaptureButton.setTextColor(StyleUtils.getTextColor(viewColor.themeColor));
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    @Override
    public void setTitle(String title) {
        titleText = title;
        pageTitle.setText(title);
    }

    @Override
    public void setVolumeEnabled(boolean enabled) {
        // Together with setFlashlightVisible, this puts the volume icon into the placeholder slot
        // only while the volume icon is shown and the flashlight icon is hidden; content id -1
        // empties the slot, so the volume icon keeps its own constraints.
        this.volumeEnabled = enabled;
        if (enabled) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(-1);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(-1);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVolumeOn(boolean on) {
        // A no-op before init; otherwise it stores the state that gates prompt sounds in
        // setUploaded.
        if (volumeIcon == null) {
            return;
        }
        volumeOn = on;
        if (on) {
            volumeIcon.setBackground(StyleUtils
                    .createFilledCircleDrawable(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeIcon.setBackground(StyleUtils
                    .createCircleDrawable(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setFlashlightVisible(boolean visible) {
        // Showing the flashlight empties the placeholder. Hiding it moves a visible volume icon
        // into the slot; with the volume icon gone, the slot is left as it was.
        if (visible) {
            volumePlaceholder.setContentId(-1);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if(volumeIcon.getVisibility() == View.VISIBLE){
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFlashlightOn(boolean on) {
        // Unlike setVolumeOn, this does not store the on state; it only restyles the icon.
        if (flashlightIcon == null) {
            return;
        }
        if (on) {
            flashlightIcon.setBackground(StyleUtils
                    .createFilledCircleDrawable(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            flashlightIcon.setBackground(StyleUtils
                    .createCircleDrawable(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public void setOutlineImage(String url) {
        // A null or empty URL leaves the current outline image in place.
        if (!TextUtils.isEmpty(url)) {
            com.didichuxing.saimageloader.SAImageLoader.with(activity)
                    .load(url).into(outlineRect);
        }
    }

    @Override
    public void setGuideImage(String url) {
        // A null or empty URL leaves the current guide image in place.
        if (!TextUtils.isEmpty(url)) {
            com.didichuxing.saimageloader.SAImageLoader.with(activity)
                    .load(url).into(guideImage);
        }
    }

    @Override
    public void setFocusVisible(boolean visible) {
        if (focusIcon != null) {
            focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isDetecting() {
        return !isUploaded();
    }

    @Override
    public void setFragmentContainerVisible(boolean visible) {
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isFragmentContainerVisible() {
        // Unlike the setter above, there is no null check, so this needs init to have run.
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @Override
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImage != null) {
            // FIT_CENTER keeps the aspect ratio inside the enlarged view, while FIT_XY stretches
            // the bitmap to fill the small preview.
            if (largeViewVisible) {
                uploadImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                uploadImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            uploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setUploaded(boolean uploaded) {
        // Three layouts follow. Uploaded with video shows the upload controls and does not touch
        // the still preview. Uploaded without video also shows the captured still. Not uploaded
        // restores the detection controls and clears the tip.
        this.uploaded = uploaded;

        if (uploaded && videoEnabled) {
            tipText.setVisibility(View.INVISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.GONE);
            guideImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);

            guideText.setText(R.string.dcf_carface_upload_page_info_video);

            // The video prompt plays only when volume is both enabled and on.
            if (volumeEnabled && volumeOn) {
                SoundPlayer
                        .getInstance()
                        .play(R.raw.carface_verify_video);
            }
            guideText.setVisibility(View.VISIBLE);

            // Stops detect-area taps while the user reviews the capture.
            detectArea.setEnabled(false);

        } else if (uploaded && !videoEnabled) {
            tipText.setVisibility(View.INVISIBLE);
            uploadImgContainer.setVisibility(View.VISIBLE);
            uploadImage.setVisibility(View.VISIBLE);

            guideText.setText(R.string.dcf_carface_upload_page_info_pic);

            if (volumeOn && volumeEnabled) {
                SoundPlayer
                        .getInstance()
                        .play(R.raw.carface_verify);
            }
            guideText.setVisibility(View.VISIBLE);

            detectFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.GONE);
            guideImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);

            detectArea.setEnabled(false);

        } else {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("");
            // Clearing tipContent means the next non-null setTipText always updates the view.
            tipContent = null;
            uploadImgContainer.setVisibility(View.INVISIBLE);
            uploadImage.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
            guideText.setVisibility(View.GONE);
            guideImage.setVisibility(View.VISIBLE);
            outlineRect.setVisibility(View.VISIBLE);

            detectArea.setEnabled(true);
        }

        // Uploaded hides every fallback view. Back in detecting, fallback mode is re-entered if it
        // was entered before; otherwise the fallback views stay hidden and the FAQ entry returns.
        if (uploaded) {
            fallbackDetailArea.setVisibility(View.GONE);
            fallbackTextArea.setVisibility(View.GONE);
            shutterIcon.setVisibility(View.GONE);
        } else {
            if (fallbackShown) {
                // Clears the tip that the branch above blanked again, before the fallback detail
                // takes its place.
                tipText.setText("");
                enterFallbackMode();
            } else {
                fallbackDetailArea.setVisibility(View.GONE);
                fallbackTextArea.setVisibility(View.GONE);
                shutterIcon.setVisibility(View.GONE);
                faqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isUploaded() {
        return uploaded;
    }

    @Override
    public void setBigUploadImage(Bitmap bitmap) {
        if (bigUploadImg != null) {
            bigUploadImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setBigUploadContainerVisible(boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads videoPath, so setVideoPath must come first. The prepared player starts and then loops.
     */
    private void playVideo() {
        MediaController mediaController = new MediaController(activity);
        // The controller is attached to the video view but kept invisible.
        mediaController.setVisibility(View.INVISIBLE);
        mediaController.show(Integer.MAX_VALUE);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        // Playback errors are swallowed without showing the default dialog
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Returning true marks the error handled, so VideoView also skips its completion
                // callback.
                return true;
            }
        });
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * A no-op before init. Each enabling call starts playback again through playVideo. Disabling
     * only clears the flag and hides the view; no stop call is made here.
     */
    public void setVideoEnabled(boolean enabled) {
        if (videoView != null) {
            if (enabled) {
                videoEnabled = true;
                playVideo();
                videoView.setVisibility(View.VISIBLE);
            } else {
                videoEnabled = false;
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLayoutConfig(com.didi.safety.onesdk.preview.PreviewInfo layoutConfig) {
        this.layoutConfig = layoutConfig;
        // Needs init to have run and a non-null config; the topMargin field is applied only in
        // init.
        videoView.setTranslationY(layoutConfig.translationY);
    }

    @Override
    public void startScanAnimation(int duration) {
        scanIcon.setVisibility(View.VISIBLE);
        // The scan icon animates from minus the detect area's height up to 0. Example: an 800 px
        // area animates from -800 to 0 over duration ms. Before layout, the height is 0 and the
        // values do not move.
        float start = -detectArea.getMeasuredHeight();
        float end = 0;
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(scanIcon, "", start, end)
                .setDuration(duration);

        // While a set is running, a new call builds an animator that is never started, so one scan
        // runs at a time.
        if (focusAnimatorSet == null) {
            focusAnimatorSet = new AnimatorSet();
            focusAnimatorSet.setInterpolator(new LinearInterpolator());
            focusAnimatorSet.play(animator);
            focusAnimatorSet.start();
        }
    }

    @Override
    public void stopScanAnimation() {
        // Nulling the set lets the next startScanAnimation build and start a fresh one.
        if (focusAnimatorSet != null) {
            scanIcon.setVisibility(View.INVISIBLE);
            focusAnimatorSet.cancel();
            focusAnimatorSet = null;
        }
    }

    @Override
    public void setTipText(String text) {
        // True whenever text differs from tipContent, with null handled on either side. For
        // example, "A" versus null updates, and null versus null does not.
        if ((tipContent != null && !tipContent.equals(text))
                || (text != null && !text.equals(tipContent))) {
            TextView tipTextFinal = tipText;
            tipContent = text;
            tipTextFinal.setText(text);
        }
        // Visibility is set on every call, even when the text is unchanged: a null or empty tip
        // hides the view.
        if (!TextUtils.isEmpty(text)) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    public void setLargeViewVisible(boolean visible) {
        largeViewVisible = visible;
        largeViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getSurfaceLocation(int[] location) {
        // Fills location with the surface's window coordinates, so the array needs at least two
        // slots.
        detectSurface.getLocationInWindow(location);
    }

    @Override
    public int getSurfaceWidth() {
        // Measured sizes are 0 until the view has been measured.
        return detectSurface.getMeasuredWidth();
    }

    @Override
    public int getSurfaceHeight() {
        return detectSurface.getMeasuredHeight();
    }

    @Override
    public void getDetectAreaLocation(int[] location) {
        // Fills location with the detect area's window coordinates, the same way
        // getSurfaceLocation does for the surface.
        detectArea.getLocationInWindow(location);
    }

    @Override
    public int getDetectAreaWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public int getDetectAreaHeight() {
        return detectArea.getMeasuredHeight();
    }

    @Override
    public int getContainerId() {
        // The id comes from the SDK module's resources, not from this module's R.
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }
}
