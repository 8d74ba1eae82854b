/*
 * Binds the detection guide layout to a GuideCallback. init looks up each view and registers this
 * object as the click listener, and onClick routes each button id to the matching callback method.
 * The other methods let the caller fill the page (title, info text, outline image, instruction
 * link) and set colors, the volume icon and whether the album entry replaces the capture button.
 * applyColor, showAlbumEntry and setInstructionText use their views without null checks, so init
 * must run first. The remaining view setters skip the update when their view is null.
 */
package com.didichuxing.security.ocr.guide;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.guide.GuideCallback;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.HtmlUtils;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.ocr.R;

public class DetectionGuideView
        extends GuideView implements View.OnClickListener {

    private TextView startCaptureButton;
    private View albumButton;
    private ImageView outlineImage;
    private View closeButton;
    private ImageView volumeIcon;
    private TextView pageTitle;
    private TextView infoTitle;
    private TextView infoContent;
    private TextView instructionLink;

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks whose id is not listed here are ignored. The album branch hands the activity to
        // the callback.
        if (id == R.id.start_capture) {
            guideCallback.onStartCapture();
        } else if (id == R.id.shannon_guide_volume) {
            guideCallback.onVolumeClick();
        } else if (id == R.id.shannon_guide_close) {
            guideCallback.onCloseClick();
        } else if (id == R.id.album_buttom) {
            guideCallback.onAlbumClick(activity);
        } else if (id == R.id.shannon_guide_instruction_link) {
            guideCallback.onInstructionClick();
        }
    }

    @Override
    public void init(Activity activity, GuideCallback cameraAction) {
        super.init(activity, cameraAction);

        startCaptureButton = (TextView) findView(R.id.start_capture);
        startCaptureButton.setOnClickListener(this);

        albumButton = findView(R.id.album_buttom);
        albumButton.setOnClickListener(this);

        // outlineImage and the text views looked up below only display content. Of them, only
        // instructionLink gets a click listener.
        outlineImage = (ImageView) findView(R.id.iv_guide_outline);

        closeButton = findView(R.id.shannon_guide_close);
        closeButton.setOnClickListener(this);

        volumeIcon = (ImageView) findView(R.id.shannon_guide_volume);
        volumeIcon.setOnClickListener(this);

        pageTitle = (TextView) findView(R.id.shannon_detect_page_title);
        infoTitle = (TextView) findView(R.id.shannon_guide_info_title);
        infoContent = (TextView) findView(R.id.shannon_guide_info_content);
        instructionLink = (TextView) findView(R.id.shannon_guide_instruction_link);
        instructionLink.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.onesdk_shannon_detection_guide;
    }

    @Override
    public void applyColor(GuideResponseResult.ViewColor color) {
        // Both buttons get the same gradient built from the start and end colors. For the link
        // text, 0xFFFF7E33 is the fallback value passed to parseColor alongside themeColor.
        startCaptureButton.setBackground(ColorUtils.createGradient(color.gradientStartColor, color.gradientEndColor));
        albumButton.setBackground(ColorUtils.createGradient(color.gradientStartColor, color.gradientEndColor));
        instructionLink.setTextColor(ColorUtils.parseColor(color.themeColor, 0xFFFF7E33));
    }

    @Override
    public void setPageTitle(String titleHint) {
        if (pageTitle != null) {
            pageTitle.setText(titleHint);
        }
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        if (volumeIcon != null) {
            // GONE also frees the icon's layout space, and isVolumeVisible reads this state back.
            // A null icon leaves everything unchanged.
            if (visible) {
                volumeIcon.setVisibility(View.VISIBLE);
            } else {
                volumeIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVolumeOn(boolean isSoundOn) {
        if (volumeIcon != null) {
            if (isSoundOn) {
                // Only the drawable is swapped here; this does not change visibility.
                volumeIcon.setImageResource(R.drawable.safety_onesdk_icon_volume_on);
            } else {
                volumeIcon.setImageResource(R.drawable.safety_onesdk_icon_volume_off);
            }
        }
    }

    @Override
    public boolean isVolumeVisible() {
        // Reports false both when the icon is missing and when it is hidden.
        return volumeIcon != null && volumeIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showAlbumEntry(boolean visible) {
        // One flag swaps the entries. true shows the album button and instruction link and hides
        // start capture; false does the reverse, so exactly one of the two buttons is visible.
        startCaptureButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        albumButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        instructionLink.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInstructionText(String hiliteText) {
        // The link text is set even while the link is hidden, so it is ready when
        // showAlbumEntry(true) reveals it.
        instructionLink.setText(hiliteText);
    }

    @Override
    public void loadOutlineImage(String imgUrl) {
        // A null or empty URL keeps whatever image the outline view already shows.
        if (outlineImage != null && !TextUtils.isEmpty(imgUrl)) {
            SAImageLoader.with(activity).load(imgUrl).into(outlineImage);
        }
    }

    @Override
    public void handleSelectedImage(Uri imgUri, int rotation) {
        // The chosen image URI and its rotation go straight to the callback; the page itself is
        // not updated.
        guideCallback.onImageSelected(imgUri, rotation);
    }

    @Override
    public void setInfoTitle(String infoTitle) {
        // An empty title keeps the existing text instead of blanking it.
        if (!TextUtils.isEmpty(infoTitle) && this.infoTitle != null) {
            this.infoTitle.setText(infoTitle);
        }
    }

    @Override
    public void setInfoContent(String content) {
        if (!TextUtils.isEmpty(content) && infoContent != null) {
            // As in setInfoTitle, empty content is skipped. Non-empty content may hold markup, so
            // it is converted to a Spanned.
            infoContent.setText(HtmlUtils.toSpanned(content));
        }
    }
}
