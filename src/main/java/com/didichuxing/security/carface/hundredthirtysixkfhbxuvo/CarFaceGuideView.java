/*
 * Guide screen shown before car-face capture. init binds the views from the layout and registers
 * this object as their click listener. onClick routes each button to the presenter and throttles
 * the start-capture button to once every three seconds. The presenter then drives the display
 * through the setters: title, info text, outline image, volume icon, theme colours, plate
 * notification and the album popup. buildSpannable replaces {PLATENO}-style placeholders and tints
 * them with viewColor.themeColor. For that reason, setViewColor must be called before
 * updateNotification or showAlbumPopup.
 */
package com.didichuxing.security.carface.hundredthirtysixkfhbxuvo;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.guide.GuideParams;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didi.safety.onesdk.effects.HtmlUtils;
import com.didichuxing.dfbasesdk.utils.NotificationHelper;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.carface.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;

public class CarFaceGuideView extends GuideView implements View.OnClickListener {

    private NotificationHelper notificationHelper;
    private long lastCaptureTime = 0; //用于记录最新一次点击“开始拍摄”的时间
    private TextView pageTitle;
    private TextView infoTitle;
    private TextView infoContent;
    private ImageView volumeButton;
    private ImageView closeButton;
    private TextView captureButton;

    /**
     * Banner that is shown only when a plate number and a non-zero count are supplied.
     */
    private View checkNotificationView;
    private TextView notificationText;
    private ImageView guideOutline;

    /**
     * Theme colours from the guide response; read by the capture button background and by
     * buildSpannable.
     */
    private GuideResponseResult.ViewColor viewColor;
    private TextView albumCaptureButton;
    /**
     * Refers to the most recent popup; each showAlbumPopup call replaces it with a new dialog.
     */
    private BottomSheetDialog albumDialog;
    private Button uploadAlbumButton;
    private View albumEntryView;

    @Override
    public void init(Activity context, GuideParams guideParams) {
        // The base init runs before any view lookup below.
        super.init(context, guideParams);
        notificationHelper = NotificationHelper.getInstance();
        checkNotificationView = findView(R.id.check_notification);
        notificationText = (TextView) findView(R.id.notification_text);

        captureButton = (TextView) findView(R.id.start_capture);
        // Each clickable view registers this object, so all taps arrive in onClick and are told
        // apart by view id.
        captureButton.setOnClickListener(this);

        albumEntryView = findView(R.id.carface_album_entry);
        albumCaptureButton = (TextView) findView(R.id.start_album_capture);
        albumCaptureButton.setOnClickListener(this);

        guideOutline = (ImageView) findView(R.id.iv_guide_outline);

        closeButton = (ImageView) findView(R.id.carface_guide_close);
        closeButton.setOnClickListener(this);

        volumeButton = (ImageView) findView(R.id.carface_guide_volume);
        volumeButton.setOnClickListener(this);

        pageTitle = (TextView) findView(R.id.carface_guide_page_title);
        infoTitle = (TextView) findView(R.id.carface_guide_info_title);
        infoContent = (TextView) findView(R.id.carface_guide_info_content);
        // Lets long info content scroll inside its TextView instead of being cut off.
        infoContent.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public int getLayoutId() {
        return R.layout.carface_guide_layout;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start_capture) {
            long currentTime = System.currentTimeMillis();
            // A press within 3000 ms of the last accepted one is ignored. lastCaptureTime starts
            // at 0, so the first press passes. For example, a press accepted at 10000 blocks a
            // press at 12500, and a press at 13001 goes through. Only accepted presses move the
            // timestamp.
            if (currentTime - lastCaptureTime > 3 * 1000) {
                lastCaptureTime = currentTime;
                presenter.startCapture();
            }
        } else if (id == R.id.carface_guide_volume) {
            presenter.toggleVolume();
        } else if (id == R.id.carface_guide_close) {
            presenter.close();
        } else if (id == R.id.start_album_capture) {
            presenter.startAlbumCapture();
        } else if (id == R.id.start_album_upload) {
            // This id belongs to the upload button inside the album popup, and showAlbumPopup
            // registers its listener.
            presenter.uploadAlbum(context);
        }
    }

    @Override
    public void setAlbumEntryVisible(boolean visible) {
        if (visible) {
            albumEntryView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the entry from the layout entirely rather than only hiding it.
            albumEntryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageSelected(Uri uri, int type) {
        presenter.onImageSelected(uri, type);
    }

    @Override
    public void dismissAlbumPopup() {
        // The null check makes a dismiss before any popup has been shown a no-op.
        if (albumDialog != null) {
            albumDialog.dismiss();
        }
    }

    @Override
    public void showAlbumPopup(String plateNoType, Map<String, String> selectedUrls) {
        albumDialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.carface_album_popup_layout, null);
        TextView tip1 = (TextView) view.findViewById(R.id.album_tip1);
        // tip1 inserts the caller's plate type; tip2 and tip3 insert fixed text. In each tip the
        // inserted words are tinted with the theme colour.
        tip1.setText(buildSpannable("拍摄{PLATENO}", new String[]{"{PLATENO}"}, new String[]{plateNoType}));
        TextView tip2 = (TextView) view.findViewById(R.id.album_tip2);
        tip2.setText(buildSpannable("{PLATENO}完整", new String[]{"{PLATENO}"}, new String[]{"车牌"}));
        TextView tip3 = (TextView) view.findViewById(R.id.album_tip3);
        tip3.setText(buildSpannable("{PLATENO}清晰", new String[]{"{PLATENO}"}, new String[]{"车牌车标"}));
        ImageView correctExample = (ImageView) view.findViewById(R.id.album_correct_example);
        ImageView incompleteExample = (ImageView) view.findViewById(R.id.album_incomplete_example);
        ImageView indistinctExample = (ImageView) view.findViewById(R.id.album_indistinct_example);
        ImageView shelterExample = (ImageView) view.findViewById(R.id.album_shelter_example);
        uploadAlbumButton = view.findViewById(R.id.start_album_upload);
        uploadAlbumButton.setOnClickListener(this);
        albumDialog.setContentView(view);
        // The dialog is shown first; the example images are filled in afterwards from
        // selectedUrls.
        albumDialog.show();
        //设置内容
        if (selectedUrls != null) {
            if (!TextUtils.isEmpty(selectedUrls.get("correctUrl"))) {
                SAImageLoader.with(context).load(selectedUrls.get("correctUrl")).into(correctExample);
            }
            if (!TextUtils.isEmpty(selectedUrls.get("incompleteUrl"))) {
                SAImageLoader.with(context).load(selectedUrls.get("incompleteUrl")).into(incompleteExample);
            }
            if (!TextUtils.isEmpty(selectedUrls.get("indistinctUrl"))) {
                SAImageLoader.with(context).load(selectedUrls.get("indistinctUrl")).into(indistinctExample);
            }
            if (!TextUtils.isEmpty(selectedUrls.get("coverUrl"))) {
                SAImageLoader.with(context).load(selectedUrls.get("coverUrl")).into(shelterExample);
            }
        }
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor color) {
        viewColor = color;
        // color must be non-null; its gradient start and end colours become the capture button
        // background.
        captureButton.setBackground(ColorUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }

    @Override
    public void setPageTitle(String title) {
        // The null checks here and in the following setters make calls before init do nothing.
        if (pageTitle != null) {
            pageTitle.setText(title);
        }
    }

    @Override
    public void setVolumeVisible(boolean isVisible) {
        if (volumeButton != null) {
            if (isVisible) {
                volumeButton.setVisibility(View.VISIBLE);
            } else {
                volumeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVolumeOn(boolean isVolumeOn) {
        if (volumeButton != null) {
            if (isVolumeOn) {
                volumeButton.setImageResource(R.drawable.safety_onesdk_icon_volume_on);
            } else {
                volumeButton.setImageResource(R.drawable.safety_onesdk_icon_volume_off);
            }
        }
    }

    @Override
    public boolean isVolumeVisible() {
        if (volumeButton != null) {
            return volumeButton.getVisibility() == View.VISIBLE;
        }
        // With no volume view bound, the volume counts as not visible.
        return false;
    }

    @Override
    public void loadOutline(String outline) {
        // An empty outline URL leaves the current image in place.
        if (guideOutline != null && !TextUtils.isEmpty(outline)) {
            SAImageLoader.with(context).load(outline).into(guideOutline);
        }
    }

    @Override
    public void setInfoTitle(String title) {
        // An empty title keeps the existing text instead of clearing it.
        if (!TextUtils.isEmpty(title) && infoTitle != null) {
            infoTitle.setText(title);
        }
    }

    @Override
    public void setInfoContent(String content) {
        if (!TextUtils.isEmpty(content) && infoContent != null) {
            // HtmlUtils.toSpanned converts the markup in content into styled text.
            infoContent.setText(HtmlUtils.toSpanned(content));
        }
    }

    @Override
    public void updateNotification(String plateNo, String carFaceCount) {
        // A missing plate number or count hides the banner.
        if (TextUtils.isEmpty(plateNo) || TextUtils.isEmpty(carFaceCount)) {
            checkNotificationView.setVisibility(View.GONE);
            return;
        }
        // Only the exact string "0" hides the banner; any other count, including a non-numeric
        // one, shows it.
        if (!carFaceCount.equals("0")) {
            String noti = context.getResources().getString(R.string.dcf_carface_guide_detail_plateNo);
            checkNotificationView.setVisibility(View.VISIBLE);
            // The resource text is expected to contain {PLATENO}, which is replaced by the tinted
            // plate number.
            notificationText.setText(buildSpannable(noti,
                    new String[]{"{PLATENO}"}, new String[]{plateNo}));
        } else {
            checkNotificationView.setVisibility(View.GONE);
        }
    }

    /**
     * split and replace are parallel arrays, and replace must be at least as long as split. Every
     * occurrence of each placeholder is replaced, and each inserted text gets its own colour span.
     * For example, "{PLATENO}完整" with "车牌" becomes "车牌完整", with the span covering indices 0 to 2.
     */
    private SpannableStringBuilder buildSpannable(String content, String[] split, String[] replace) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            String r = replace[i];
            while (ssb.toString().indexOf(s) != -1) {
                // The search rescans from the start after each replacement, because the
                // replacement shifts the offsets.
                int index = ssb.toString().indexOf(s);
                ssb.replace(index, index + s.length(), r);
                // ColorUtils.parseColor receives -33229 as its fallback for the theme colour, and
                // the span covers exactly the inserted text.
                ssb.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(viewColor.themeColor,
                        -33229)), index, index + r.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }
}
