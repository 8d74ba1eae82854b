/*
 * Runs the car-face capture screen: it binds the layout's buttons, tips, outline images, video
 * preview and fallback panels, then turns the host's setter calls into view changes and turns
 * clicks into presenter callbacks. The screen moves between a camera state and an upload-review
 * state through setUploadPageShown, and each state decides which areas are visible and whether the
 * detect area takes taps. A fallback flow shows an entry text, then a detail text and a shutter
 * button. Once fallback is entered it stays on and is restored when the screen returns to the
 * camera. initView must run first, and setViewColor and setTokenAndMode must be called before the
 * members that read the colors, mode and token.
 */
package com.didichuxing.security.carface.detect;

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
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.DetectListener;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.style.StyleUtils;
import com.didi.safety.onesdk.preview.PreviewInfo;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.dfbasesdk.utils.SoundPlayer;
import com.didichuxing.dfbasesdk.utils.WebUtils;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.carface.R;

/**
 * Screen view for car-face detection: the base DetectView supplies findView, activity and
 * presenter, and this class routes every click through one onClick switch on the view id.
 */
public class CarFaceTransportDetectPage extends DetectView implements View.OnClickListener {

    private View detectArea;

    private HollowEffectView hollowEffectView;
    private ImageView flashlightIcon;
    private ImageView volumeIcon;
    private ImageView shootIcon;
    private TextView tipView;
    private VideoView videoView;

    private TextView titleText;
    private ImageView outlineImage;
    private ImageView outlineRectImage;
    private TextView confirmGuideText;

    private View detectFunctionArea;
    private View uploadFunctionArea;
    private View bigUploadContainer;
    private View fragmentContainer;
    private ImageView quitIcon;
    private View uploadImgContainer;

    private ImageView uploadImg;
    private ImageView bigUploadImage;
    private TextView uploadConfirmButton;
    private TextView recaptureButton;
    private GLSurfaceView realRectView;
    private ImageView scanImage;
    private ImageView focusIcon;
    /**
     * Translation last applied to the focus icon on a touch-down, measured from the icon's
     * laid-out position; it is written only by the touch listener.
     */
    private float focusOffsetX;
    private float focusOffsetY;
    private Placeholder volumePlaceholder;
    private TextView faqIcon;
    private String faqUrl;
    /**
     * Session values from setTokenAndMode, setSceneCode and setOrderNo are only stored here; the
     * shoot-requirement click passes them to DetectFragment.newInstance.
     */
    private String sessionToken;
    private String modeFlag;
    private String sceneCode;
    private String orderNo;
    /**
     * Mirrors the last setUploadPageShown argument; isUploadPageShown and isCameraMode read it
     * back.
     */
    private boolean uploadPageShown;

    /**
     * 是否显示视频
     */
    private boolean videoEnabled = false;

    /**
     * 是否播放提示语
     */
    private boolean voiceEnabled;

    /**
     * 是否显示音量控制按钮
     */
    private boolean volumeVisible;

    private String hintText;

    private String bizParam;

    /**
     * 是否处于降级模式
     */
    private boolean fallbackMode = false;
    /**
     * Set by setViewColor; setVoiceEnabled(true), setFlashlightOn(true) and the shoot-requirement
     * click read themeColor from it, so it must be set before those run.
     */
    private GuideResponseResult.ViewColor viewColor;
    private View fallbackDetailContainer;
    private View shutterIcon;
    private View fallbackDetailContainer1;
    /**
     * Text placed into the fallback detail string by showFallbackDetail; set it with
     * setFallbackDetail before the fallback area is tapped.
     */
    private String fallbackDetailContent;

    @Override
    public void initView(FragmentActivity activity, DetectListener listener) {
        // The base initialization runs before any findView lookup in this method.
        super.initView(activity, listener);
        realRectView = (GLSurfaceView) findView(R.id.shannon_detection_real_rect);
        flashlightIcon = (ImageView) findView(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        volumeIcon = (ImageView) findView(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);
        shootIcon = (ImageView) findView(R.id.shannon_detect_shoot_require);
        shootIcon.setOnClickListener(this);
        focusIcon = (ImageView) findView(R.id.detection_focus_icon);
        titleText = (TextView) findView(R.id.shannon_detect_page_title);
        outlineImage = (ImageView) findView(R.id.shannon_detect_outline);
        outlineRectImage = (ImageView) findView(R.id.carface_detect_outline_rect);
        confirmGuideText = (TextView) findView(R.id.confirm_guide_text);
        outlineImage.setVisibility(View.VISIBLE);
        tipView = (TextView) findView(R.id.shannon_detect_tip);
        // Seeds the tip cache with the layout's initial text so that setTipText skips a redundant
        // setText when it is given the same text.
        cachedTipText = tipView.getText() != null ? tipView.getText().toString() : null;
        uploadConfirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        bigUploadImage = (ImageView) findView(R.id.shannon_big_upload_img);
        scanImage = (ImageView) findView(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);
        detectArea.setEnabled(true);
        uploadImg = (ImageView) findView(R.id.shannon_upload_img);
        detectFunctionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadContainer = findView(R.id.shannon_big_upload_img_container);
        View closeUploadBig = bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img);
        closeUploadBig.setOnClickListener(this);
        uploadConfirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        uploadConfirmButton.setOnClickListener(this);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);
        fragmentContainer = findView(R.id.shannon_detection_fragment_container);
        quitIcon = (ImageView) findView(R.id.shannon_detection_quit);
        quitIcon.setOnClickListener(this);
        // The hollow overlay is aimed at the detect area, so the darkened mask leaves that
        // rectangle open.
        hollowEffectView.setTargetView(detectArea, true);
        faqIcon = (TextView) findView(R.id.carface_transport_faq_icon);
        faqIcon.setOnClickListener(this);
        videoView = (VideoView) findView(R.id.carface_video_view);
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // The video's top margin follows the preview only if previewInfo was assigned before
        // initView; setPreviewInfo on its own applies just a vertical translation.
        if (previewInfo != null) {
            layoutParams.topMargin = (int) previewInfo.topMargin;
            videoView.setLayoutParams(layoutParams);
        }
        uploadImgContainer = findView(R.id.upload_img_container);
        // On each touch-down the focus icon is moved so that its centre sits under the finger;
        // other touch actions are ignored.
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int focusIconLeft = focusIcon.getLeft();
                    int focusIconTop = focusIcon.getTop();
                    int focusIconWidth = focusIcon.getWidth();
                    int focusIconHeight = focusIcon.getHeight();
                    // Example: with the icon laid out at left 100, top 200, size 60x60, a touch at
                    // (300, 400) gives desW 270 and desH 370, so the offsets become 170 and 170.
                    float desW = motionEvent.getX() - focusIconWidth / 2f;
                    float desH = motionEvent.getY() - focusIconHeight / 2f;
                    focusOffsetX = desW - focusIconLeft;
                    focusOffsetY = desH - focusIconTop;
                    focusIcon.setTranslationX(focusOffsetX);
                    focusIcon.setTranslationY(focusOffsetY);
                }
                // Returning false leaves the event unconsumed, so the detect area's own click
                // handling still runs and reaches presenter.onDetectAreaClick.
                return false;
            }
        });
        fallbackDetailContainer = findView(R.id.carface_fallback_text_area);
        fallbackDetailContainer.setOnClickListener(this);
        fallbackDetailContainer1 = findView(R.id.carface_fallback_detail_area);
        // Both fallback panels and the shutter start hidden; showFallbackView reveals the entry
        // text, and showFallbackDetail reveals the detail panel and the shutter.
        fallbackDetailContainer1.setVisibility(View.GONE);
        shutterIcon = findView(R.id.carface_transport_shutter_icon);
        shutterIcon.setOnClickListener(this);
        shutterIcon.setVisibility(View.GONE);
    }

    @Override
    public void showFallbackView() {
        // After fallback mode has been entered, a further call only forwards to the presenter.
        // Before that, it enables and shows the tappable entry text.
        if (fallbackMode) {
            presenter.onFallbackClick();
        } else {
            fallbackDetailContainer.setEnabled(true);
            fallbackDetailContainer.setVisibility(View.VISIBLE);

            TextView fallbackGuideText = (TextView) findView(R.id.fallback_text_front);
            String fallbackGuideContent = activity.getResources().getString(R.string.dcf_car_fallback_guide_text);
            // This phrase replaces %1$s in the guide string and is the part shown in the highlight
            // color.
            String fallbackGuideReplace = "请点击此处";
            SpannableString textContent = createColorSpan("#FF7E33", fallbackGuideContent, fallbackGuideReplace);
            fallbackGuideText.setText(textContent);
        }
    }

    @Override
    public void setFallbackDetail(String fallbackDetail) {
        fallbackDetailContent = fallbackDetail;
    }

    /**
     * 将 content 中 %1$s 替换为 replace，并以指定颜色标出替换部分
     */
    private SpannableString createColorSpan(String color, String content, String replace) {
        // The text before %1$s is copied unchanged, so the placeholder's index in the template is
        // also where the inserted text starts. Example: with "Tap %1$s now" and "here", the result
        // is "Tap here now" and the span covers indices 4 to 8.
        String formatter = String.format(content, replace);
        SpannableString fallbackText = new SpannableString(formatter);
        int startIndex = content.indexOf("%1$s");
        int endIndex = startIndex;
        // With a null replace the span keeps zero length, and nothing in the result is colored.
        if (replace != null) {
            endIndex = startIndex + replace.length();
        }
        int fontColor = Color.parseColor(color);
        fallbackText.setSpan(new ForegroundColorSpan(fontColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return fallbackText;
    }

    @Override
    public void setTokenAndMode(String sessionToken, String modeFlag) {
        this.sessionToken = sessionToken;
        this.modeFlag = modeFlag;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shannon_detect_flashlight_icon) {
            presenter.onFlashlightClick();
        } else if (id == R.id.shannon_detect_shoot_require) {
            presenter.onShootClick();
            // Any mode flag other than "0" starts the fragment in video mode. modeFlag must
            // already be set by setTokenAndMode.
            boolean isVideo = !modeFlag.equals("0");
            DetectFragment detectFragment = DetectFragment.newInstance(sceneCode, orderNo, bizParam, 0, sessionToken, isVideo, presenter, viewColor.themeColor);
            FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.shannon_detection_fragment_container, detectFragment);
            // The transaction is put on the back stack, so the back key pops the fragment and
            // returns to this screen.
            beginTransaction.addToBackStack(null);
            beginTransaction.commit();
        } else if (id == R.id.shannon_upload_confirm) {
            presenter.onUploadConfirmClick();
        } else if (id == R.id.shannon_upload_recapture_btn) {
            presenter.onRecaptureClick();
        } else if (id == R.id.shannon_detection_quit) {
            presenter.onQuitClick();
        } else if (id == R.id.shannon_detection_detect_area) {
            presenter.onDetectAreaClick();
        } else if (id == R.id.shannon_close_big_upload_img) {
            presenter.onCloseBigUploadClick();
        } else if (id == R.id.carface_transport_faq_icon) {
            WebUtils.openWebPage(activity.getApplicationContext(), faqUrl);
        } else if (id == R.id.shannon_detect_volume_icon) {
            presenter.onVolumeClick();
        } else if (id == R.id.carface_fallback_text_area) {
            // The local switch to the detail panel and fallbackMode happens before the presenter
            // is told about the fallback click and then the detail click.
            showFallbackDetail();
            presenter.onFallbackClick();
            presenter.onFallbackDetailClick();
        } else if (id == R.id.carface_transport_shutter_icon) {
            presenter.onShutterClick();
        }
    }

    private void showFallbackDetail() {
        // Nothing in this class resets fallbackMode, so after the first tap the fallback detail
        // stays the mode shown whenever the camera state returns.
        fallbackMode = true;
        faqIcon.setVisibility(View.GONE);
        shutterIcon.setEnabled(true);
        shutterIcon.setVisibility(View.VISIBLE);
        fallbackDetailContainer.setVisibility(View.GONE);
        fallbackDetailContainer1.setVisibility(View.VISIBLE);
        TextView fallbackDetailText = (TextView) findView(R.id.fallback_detail_text);
        String fallbackDetailFormatter = activity.getResources().getString(R.string.dcf_car_fallback_detail);
        // Fills %1$s in the detail template with fallbackDetailContent and highlights it, using
        // the same color as the entry text.
        SpannableString textContent = createColorSpan("#FF7E33", fallbackDetailFormatter, fallbackDetailContent);
        fallbackDetailText.setText(textContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carface_transport_detect_layout;
    }

    @Override
    public GLSurfaceView getRealRectView() {
        return realRectView;
    }

    @Override
    public View getDetectAreaView() {
        return detectArea;
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor color) {
        this.viewColor = color;
        // The confirm button gets a gradient and the recapture button gets a theme-based
        // background and text color. The stored color is later used by the voice and torch icons.
        uploadConfirmButton.setBackground(StyleUtils.createGradientDrawable(color.gradientStartColor, color.gradientEndColor));
        recaptureButton.setBackground(ColorUtils.createBackground(color.themeColor));
        recaptureButton.setTextColor(ColorUtils.textColor(color.themeColor));
    }


    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setVolumeVisible(boolean volumeVisible) {
        this.volumeVisible = volumeVisible;
        if (volumeVisible) {
            // 闪光灯隐藏时，音量按钮占用占位位置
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
    public void setHintText(String hint) {
        hintText = hint;
    }

    @Override
    public void setVoiceEnabled(boolean voiceEnabled) {
        // A call made before initView returns without storing the flag either.
        if (volumeIcon == null) {
            return;
        }
        this.voiceEnabled = voiceEnabled;
        if (voiceEnabled) {
            // The "on" state draws a circle filled with the theme color, and the "off" state draws
            // a white circle.
            volumeIcon.setBackground(StyleUtils.createFilledCircleDrawable(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeIcon.setBackground(StyleUtils.createCircleDrawable(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public void setBigUploadImage(Bitmap image) {
        // These null checks let calls made before initView do nothing.
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(image);
        }
    }

    @Override
    public void setBigUploadVisible(boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setFlashlightVisible(boolean visible) {
        // Together with setVolumeVisible, the placeholder holds the volume icon only while the
        // flashlight is hidden and the volume icon is shown. Either call order ends in the same
        // layout.
        if (visible) {
            volumePlaceholder.setContentId(-1);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFlashlightOn(boolean lightOn) {
        if (flashlightIcon == null) {
            return;
        }
        if (lightOn) {
            // Uses viewColor, so setViewColor must have run before the torch is shown as on.
            flashlightIcon.setBackground(StyleUtils.createFilledCircleDrawable(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            flashlightIcon.setBackground(StyleUtils.createCircleDrawable(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void setUploadPageShown(boolean shown) {
        uploadPageShown = shown;
        // There are three outcomes: the video review page, the picture review page, or the camera
        // state. A review page disables taps on the detect area. Its prompt sound plays only when
        // both volumeVisible and voiceEnabled are true.
        if (shown && videoEnabled) {
            // 短视频模式，上传视频结果页
            tipView.setVisibility(View.INVISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRectImage.setVisibility(View.GONE);
            outlineImage.setVisibility(View.GONE);

            confirmGuideText.setText(R.string.dcf_carface_upload_page_info_video);
            // 播放提示语时，播放相应页面提示语
            if (volumeVisible && voiceEnabled) {
                SoundPlayer.getInstance().play(R.raw.carface_verify_video);
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else if (shown && !videoEnabled) {
            // 图片模式，上传页
            tipView.setVisibility(View.INVISIBLE);
            // Only picture mode shows the captured still in the upload image container; video mode
            // leaves it as it is.
            uploadImgContainer.setVisibility(View.VISIBLE);
            uploadImg.setVisibility(View.VISIBLE);
            confirmGuideText.setText(R.string.dcf_carface_upload_page_info_pic);
            if (voiceEnabled && volumeVisible) {
                SoundPlayer.getInstance().play(R.raw.carface_verify);
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRectImage.setVisibility(View.GONE);
            outlineImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else {
            tipView.setVisibility(View.VISIBLE);
            // Clearing the cache as well as the text means the next non-null setTipText always
            // writes to the view.
            tipView.setText("");
            cachedTipText = null;
            uploadImgContainer.setVisibility(View.INVISIBLE);
            uploadImg.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
            outlineRectImage.setVisibility(View.VISIBLE);
            outlineImage.setVisibility(View.VISIBLE);
            detectArea.setEnabled(true);
        }

        // Review pages hide every fallback control. Going back to the camera either restores the
        // fallback detail or brings back the FAQ icon.
        if (shown) {
            fallbackDetailContainer1.setVisibility(View.GONE);
            fallbackDetailContainer.setVisibility(View.GONE);
            shutterIcon.setVisibility(View.GONE);
        } else {
            if (fallbackMode) {
                // Written straight to the view without updating cachedTipText, which the branch
                // above left null.
                tipView.setText("请点击屏幕中央对焦");
                showFallbackDetail();
            } else {
                fallbackDetailContainer1.setVisibility(View.GONE);
                fallbackDetailContainer.setVisibility(View.GONE);
                shutterIcon.setVisibility(View.GONE);
                faqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isUploadPageShown() {
        return uploadPageShown;
    }

    @Override
    public void setUploadImageBitmap(Bitmap bitmap) {
        if (uploadImg != null) {
            uploadImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean isFragmentContainerVisible() {
        // True while the fragment container that DetectFragment is placed into is visible.
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isCameraMode() {
        // The camera state is defined only as "not showing the upload page".
        return !isUploadPageShown();
    }

    @Override
    public void setOutlineVisible(boolean visible) {
        if (outlineImage != null) {
            outlineImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        if (focusIcon != null) {
            focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadOutlineImage(String url) {
        // A null or empty URL leaves the current outline image unchanged.
        if (!TextUtils.isEmpty(url)) {

            SAImageLoader.with(activity)
                    .load(url)
                    .into(outlineImage);
        }
    }

    @Override
    public void loadOutlineRectImage(String url) {
        // Same rule as loadOutlineImage, applied to the rectangular outline.
        if (!TextUtils.isEmpty(url)) {

            SAImageLoader.with(activity)
                    .load(url)
                    .into(outlineRectImage);
        }
    }

    public void setVideoEnabled(boolean videoEnabled) {
        if (videoView != null) {
            // If videoView is null the flag is left as it was. The flag selects the video or
            // picture branch of setUploadPageShown.
            if (videoEnabled) {
                this.videoEnabled = true;
                videoView.setVisibility(View.VISIBLE);
            } else {
                this.videoEnabled = false;
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void playVideo(String url) {
        // The controller is made invisible and shown for the longest timeout, so its control bar
        // never appears over the video.
        MediaController mediaController = new MediaController(activity);
        mediaController.setVisibility(View.INVISIBLE);
        mediaController.show(Integer.MAX_VALUE);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The video starts as soon as it is prepared and then repeats.
                mp.start();
                mp.setLooping(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 已处理，不弹出系统错误对话框
                return true;
            }
        });
    }

    public void setPreviewInfo(PreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
        // previewInfo must be non-null and initView must have run, because videoView is
        // dereferenced here.
        videoView.setTranslationY(previewInfo.translationY);
    }

    private PreviewInfo previewInfo;
    private Bitmap bitmapCache;

    @Override
    public void startScanAnimation(int duration) {
        scanImage.setVisibility(View.VISIBLE);
        // The scan image slides from one detect-area height above its position down to it.
        // Example: a height of 600 and a duration of 2000 move it from -600 to 0 over 2 s at a
        // constant rate, once.
        int scanH = detectArea.getMeasuredHeight();
        float target = -scanH;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(scanImage, "translationY", target, 0.0F).setDuration((long) duration);
        // An animation is started only when none is held, so repeat calls before stopScanAnimation
        // do not restart or stack it.
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(objectAnimator);
            scanAnimator.start();
        }
    }

    private AnimatorSet scanAnimator;

    @Override
    public void stopScanAnimation() {
        if (scanImage != null) {
            scanImage.setVisibility(View.INVISIBLE);
        }
        if (scanAnimator != null) {
            // Clearing the reference lets the next startScanAnimation build and start a new set.
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }


    private String cachedTipText;

    @Override
    public void setTipText(String tipText) {
        // True when the texts differ, with null handled on either side. Example: cache "A" and "A"
        // gives false; cache null and "B" gives true; null and null gives false.
        boolean tipChanged = (cachedTipText != null && !cachedTipText.equals(tipText)) || (tipText != null && !tipText.equals(cachedTipText));
        if (tipChanged) {
            TextView tv = tipView;
            cachedTipText = tipText;
            tv.setText(cachedTipText);
        }
        // Visibility is updated on every call, even when the text is unchanged; null or empty
        // hides the tip completely.
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getRealRectWidth() {
        // Measured sizes are 0 until the view has gone through a layout pass.
        return realRectView.getMeasuredWidth();
    }

    @Override
    public int getRealRectHeight() {
        return realRectView.getMeasuredHeight();
    }

    @Override
    public void getDetectAreaLocation(int[] location) {
        // Fills location[0] and location[1] with the detect area's window coordinates, so the
        // array needs at least two elements.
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
    public int getDetectLayoutContainerId() {
        // Returns a container id defined in the SDK's resources rather than this module's layout.
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }
}
