/*
 * Drives a document-capture screen: it binds the widgets of its layout, turns taps into calls on
 * the inherited presenter, and offers setters the presenter uses to switch between live detection
 * and reviewing a captured image. initView must run before any other method, because every other
 * method reads the view fields it fills in. The uploadMode flag decides which button row and
 * preview area are shown, and isDetectMode is simply its negation. The volume and flashlight icons
 * share one ConstraintLayout Placeholder slot, so their visibility setters read each other's
 * state. The presenter reads the on-screen position and size of the GL preview and the detect area
 * through the getters near the end.
 */
package com.didichuxing.security.ocr.detection;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult.ViewColor;
import com.didi.safety.onesdk.style.StyleUtils;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.dfbasesdk.utils.DisplayUtils;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.ocr.R;

/**
 * Screen view for the shannon detection flow, built on DetectView and acting as its own click
 * listener for every tappable widget bound in initView.
 */
public class ShannonDetectionView extends DetectView implements OnClickListener {

    private View fragmentContainer;
    private ImageView flashlightIcon;
    private TextView titleView;
    private View detectFunctionArea;
    private View uploadArea;
    /**
     * True while a captured image is under review; set only through setUploadMode.
     */
    private boolean uploadMode;
    private ImageView uploadImg;
    private View uploadFunctionArea;
    private TextView recaptureButton;

    private ViewColor viewColor;
    private View detectArea;
    private ImageView captureButton;
    private HollowEffectView hollowEffectView;
    private ImageView recordingScan;
    private ImageView volumeIcon;
    private Placeholder volumePlaceholder;
    private ImageView shootRequireIcon;
    private String requestParam;
    private String detectMode;
    /**
     * Gates the capture button: values of zero or more forward the tap to the presenter, and
     * negative values ignore it.
     */
    private int captureState;
    private String requestSource;
    private TextView confirmButton;
    private String title;
    private ImageView outlineImg;
    private String extraParam;
    private View bigUploadContainer;
    private ImageView bigUploadImg;
    /**
     * Non-null only while a scan animation started by startScanAnimation is still owned by this
     * view; stopScanAnimation resets it so a later start can run again.
     */
    private AnimatorSet scanAnimator;
    private TextView hintTitle;
    private TextView hintWriting;
    private View uploadImgContainer;
    private Bitmap uploadBitmap;
    private ImageView focusIcon;
    /**
     * Translation applied to focusIcon so that its centre lands on the last touch-down point in
     * the detect area.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private GLSurfaceView realRectView;
    private TextView tipView;
    private String tipText;
    private View inflatedView;
    private View quitButton;

    @Override
    public int getLayoutResId() {
        return R.layout.onesdk_shannon_detection_detect;
    }

    @Override
    public void initView(FragmentActivity activity, DetectPresenter presenter) {
        // Runs first so the inherited activity and presenter fields are set before the listeners
        // below use them.
        super.initView(activity, presenter);

        realRectView = (GLSurfaceView) findView(R.id.shannon_detection_real_rect);

        flashlightIcon = (ImageView) findView(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);

        captureButton = (ImageView) findView(R.id.shannon_detect_capture);
        captureButton.setOnClickListener(this);

        volumeIcon = (ImageView) findView(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);

        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);

        shootRequireIcon = (ImageView) findView(R.id.shannon_detect_shoot_require);
        shootRequireIcon.setOnClickListener(this);

        focusIcon = (ImageView) findView(R.id.detection_focus_icon);

        titleView = (TextView) findView(R.id.shannon_detect_page_title);

        outlineImg = (ImageView) findView(R.id.shannon_detect_outline);

        LayoutInflater inflater = activity.getLayoutInflater();
        inflatedView = inflater.inflate(R.layout.onesdk_shannon_detection_detect, null);

        tipView = (TextView) findView(R.id.shannon_detect_tip);
        bigUploadImg = (ImageView) findView(R.id.shannon_big_upload_img);
        recordingScan = (ImageView) findView(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);

        uploadImg = (ImageView) findView(R.id.shannon_upload_img);
        detectFunctionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadContainer = findView(R.id.shannon_big_upload_img_container);
        View bigUploadClose = bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img);
        bigUploadClose.setOnClickListener(this);
        confirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        confirmButton.setOnClickListener(this);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);
        fragmentContainer = findView(R.id.shannon_detection_fragment_container);
        quitButton = findView(R.id.shannon_detection_quit);
        quitButton.setOnClickListener(this);
        View btnZoom = findView(R.id.shannon_btn_zoom_in);
        btnZoom.setOnClickListener(this);
        // Passes the detect area to the hollow overlay as its target view, with a false flag.
        hollowEffectView.setTargetView(detectArea, false);
        uploadArea = findView(R.id.shannon_detection_upload_area);
        uploadImgContainer = findView(R.id.shannon_upload_img_container);
        // Must come after uploadImgContainer is found, because it replaces that view's layout
        // params.
        adjustPreviewLayout();

        hintTitle = (TextView) findView(R.id.shannon_detect_hinttitle);
        hintWriting = (TextView) findView(R.id.shannon_detect_hintwriting);

        // Moves the focus marker to the finger on each touch-down; other actions are ignored.
        detectArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    int width = focusIcon.getWidth();
                    int height = focusIcon.getHeight();
                    int left = focusIcon.getLeft();
                    int top = focusIcon.getTop();

                    // Converts the touch point to the icon's top-left corner and subtracts the
                    // laid-out position. For example, a 40x40 icon laid out at (100, 200) with a
                    // touch at (300, 500) gives a target of (280, 480) and a translation of (180,
                    // 280).
                    float leftViewTargetX = event.getX() - (width / 2f);
                    float leftViewTargetY = event.getY() - (height / 2f);

                    touchOffsetX = leftViewTargetX - left;
                    touchOffsetY = leftViewTargetY - top;

                    focusIcon.setTranslationX(touchOffsetX);
                    focusIcon.setTranslationY(touchOffsetY);
                }
                // Returning false leaves the event unconsumed, so the detect area's click listener
                // still fires and reaches onDetectAreaClick.
                return false;
            }
        });
    }

    /**
     * Sizes the upload preview for portrait screens taller than 16:9, using real metrics that
     * include the system bars. For example, 1080x2400 passes because 1920*1080 = 2,073,600 is less
     * than 1080*2400 = 2,592,000. If dp2px(70) is 210, the width is 1080 - 420 = 660 and the
     * height is 660 * 436 / 327 = 880. The 436:327 ratio holds only the height; the width still
     * fills the parent within 40dp margins.
     */
    private void adjustPreviewLayout() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        if (defaultDisplay == null) {
            // Without a display there are no metrics to use, so the layout from XML is kept.
            return;
        }
        defaultDisplay.getRealMetrics(outMetrics);
        int deviceWidth = outMetrics.widthPixels;
        int deviceHeight = outMetrics.heightPixels;
        // Zero metrics would give a meaningless ratio, so nothing is changed.
        if (deviceWidth > 0 && deviceHeight > 0) {
            // 16:9分辨率的设备不做适配。
            if (deviceWidth < deviceHeight && 1920*deviceWidth < 1080*deviceHeight) {
                int uploadAreaWidth= deviceWidth - DisplayUtils.dp2px(70) * 2;
                LayoutParams layout = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(uploadAreaWidth * 436 / 327f));
                layout.leftMargin = layout.rightMargin = DisplayUtils.dp2px(40);
                layout.topMargin = DisplayUtils.dp2px(30);
                uploadImgContainer.setLayoutParams(layout);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shannon_detect_flashlight_icon) {
            presenter.onFlashlightClick();

        } else if (id == R.id.shannon_detect_capture) {
            // Both branches make the same call.
            if (captureState == 0) {
                presenter.onCaptureClick();

            } else if (captureState > 0) {
                presenter.onCaptureClick();
            }

        } else if (id == R.id.shannon_detect_shoot_require) {
            // Opens the shooting-requirements page using the stored request parameters, which must
            // be set through their setters first, or null is passed.
            OcrTipFragment ocrTipFragment = OcrTipFragment.newInstance(requestParam, detectMode, requestSource, 0);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            // Replaces whatever is in the fragment container, and adds the change to the back
            // stack so Back removes the tip page and restores the camera screen.
            fragmentTransaction.replace(R.id.shannon_detection_fragment_container, ocrTipFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        } else if (id == R.id.shannon_detect_volume_icon) {
            presenter.onVolumeClick();

        } else if (id == R.id.shannon_upload_confirm) {
            presenter.onUploadConfirmClick();

        } else if (id == R.id.shannon_upload_recapture_btn) {
            presenter.onRecaptureClick();

        } else if (id == R.id.shannon_detection_quit) {
            presenter.onQuitClick();

        } else if (id ==  R.id.shannon_detection_detect_area) {
            presenter.onDetectAreaClick();

        } else if (id == R.id.shannon_btn_zoom_in) {
            presenter.onZoomInClick();

        } else if (id == R.id.shannon_close_big_upload_img) {
            presenter.onCloseBigUploadImageClick();

        }
    }

    @Override
    public GLSurfaceView getRealRectView() {
        return realRectView;
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public void setViewColor(ViewColor color) {
        // Must be called before setVolumeOn(true) or setFlashlightOn(true), since both read
        // viewColor.themeColor.
        viewColor = color;
        Drawable gradientDrawable = StyleUtils.createGradientDrawable(viewColor.gradientStartColor, viewColor.gradientEndColor);
        confirmButton.setBackground(gradientDrawable);

        gradientDrawable = StyleUtils.createStrokeDrawable(viewColor.themeColor);
        recaptureButton.setBackground(gradientDrawable);
        // The recapture button gets an outline in the theme colour, while confirm gets the filled
        // gradient; showRecaptureOnly later reuses that gradient.
        recaptureButton.setTextColor(StyleUtils.getTextColor(viewColor.themeColor));
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        // The Placeholder moves the volume icon into its own slot only when the flashlight is
        // hidden, so the volume icon does not leave a gap. A content id of -1 empties the slot,
        // and the icon goes back to its own position.
        if (visible) {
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
    public void setVolumeOn(boolean isOn) {
        // The null check only helps before initView; once the view is bound, viewColor must be set
        // for the on state.
        if (volumeIcon == null) {
            return;
        }
        if (isOn) {
            volumeIcon.setBackground(StyleUtils.createFilledCircleDrawable(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeIcon.setBackground(StyleUtils.createCircleDrawable(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setFlashlightVisible(boolean visible) {
        if (visible) {
            volumePlaceholder.setContentId(-1);
            flashlightIcon.setVisibility(View.VISIBLE);

        } else {
            // Moves the volume icon into the freed flashlight slot only if it is already shown, so
            // a hidden volume icon is not placed there.
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFlashlightOn(boolean isOn) {
        if (flashlightIcon == null) {
            return;
        }
        if (isOn) {
            flashlightIcon.setBackground(StyleUtils.createFilledCircleDrawable(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            flashlightIcon.setBackground(StyleUtils.createCircleDrawable(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }

    @Override
    public void loadOutlineImage(String url) {
        // A null or empty URL leaves the image already in outlineImg unchanged.
        if (!TextUtils.isEmpty(url)) {
            SAImageLoader.with(activity).load(url).into(outlineImg);
        }
    }

    @Override
    public void setOutlineVisible(boolean visible) {
        outlineImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        if (focusIcon != null) {
            focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isDetectMode() {
        return !isUploadMode();
    }

    @Override
    public boolean isFragmentContainerVisible() {
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    @Override
    public void setDetectMode(String detectMode) {
        this.detectMode = detectMode;
    }

    @Override
    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    @Override
    public void setUploadImage(Bitmap bm) {
        if (uploadImg != null) {
            uploadImg.setImageBitmap(bm);
        }
    }

    @Override
    public void setUploadMode(boolean uploadMode) {
        this.uploadMode = uploadMode;
        // Detection and upload each show their own button row, and the upload preview area is
        // visible only in upload mode.
        if (this.uploadMode) {
            uploadArea.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
        } else {
            uploadArea.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isUploadMode() {
        return uploadMode;
    }

    public void setHintTitle(String text) {
        hintTitle.setText(text);
    }

    public void setHintWriting(CharSequence text) {
        hintWriting.setText(text);
    }

    public void showRecaptureOnly() {
        // Gives the recapture button the confirm button's filled background Drawable instance and
        // white text, then hides confirm, which makes isConfirmHidden return true.
        recaptureButton.setTextColor(activity.getColor(R.color.safety_onesdk_white));
        recaptureButton.setBackground(confirmButton.getBackground());
        confirmButton.setVisibility(View.GONE);
    }

    public boolean isConfirmHidden() {
        return confirmButton.getVisibility() != View.VISIBLE;
    }

    @Override
    public void setRecaptureText(String text) {
        recaptureButton.setText(text);
    }

    @Override
    public void setShootRequireVisible(boolean visible) {
        shootRequireIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBigUploadImage(Bitmap bm) {
        if (bigUploadImg != null) {
            bigUploadImg.setImageBitmap(bm);
        }
    }

    @Override
    public void setBigUploadContainerVisible(boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void startScanAnimation(int duration) {
        recordingScan.setVisibility(View.VISIBLE);
        int measuredHeight = detectArea.getMeasuredHeight();
        // Slides the scan line from one detect-area height above its place down to rest, once,
        // with no repeat. A zero measured height before layout gives no visible movement.
        ObjectAnimator scanTranslation = ObjectAnimator.ofFloat(recordingScan, "translationY", -measuredHeight, 0).setDuration(duration);

        // While an animator is held, later calls build a new animation but never play it, so the
        // first animation keeps running and is not restarted.
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(scanTranslation);
            scanAnimator.start();
        }
    }

    @Override
    public void stopScanAnimation() {
        if (scanAnimator != null) {
            // INVISIBLE rather than GONE keeps the scan line's layout space, so a restart does not
            // shift other views.
            recordingScan.setVisibility(View.INVISIBLE);
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    @Override
    public void setTipText(String text) {
        tipText = text;
        if (tipView != null) {
            tipView.setText(tipText);
            // A null or empty tip hides the tip view, so no empty banner is shown.
            tipView.setVisibility(TextUtils.isEmpty(tipText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void getRealRectLocation(int[] location) {
        // Writes window coordinates into the caller's array, which getLocationInWindow requires to
        // have at least two slots; the detect-area version works the same way.
        realRectView.getLocationInWindow(location);
    }

    @Override
    public int getRealRectWidth() {
        // Measured sizes are zero until the first layout pass, so the presenter should read them
        // after layout.
        return realRectView.getMeasuredWidth();
    }

    @Override
    public int getRealRectHeight() {
        return realRectView.getMeasuredHeight();
    }

    @Override
    public void getDetectAreaLocation(int[] location) {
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
    public int getDetectLayoutId() {
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }
}
