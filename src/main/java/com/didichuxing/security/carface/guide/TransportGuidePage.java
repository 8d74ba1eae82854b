/*
 * Implements the transport capture guide page on top of GuideView. init binds the layout's views
 * and registers this object as click listener; the setters then fill the title, info text, outline
 * image, volume icon and plate notice. Taps on start, volume and close are forwarded to the
 * inherited presenter. setViewColor needs init to have run because it styles the start button, and
 * it stores the colours that highlightPlateNo later reads, so it must come before showPlateNo
 * shows a plate.
 */
package com.didichuxing.security.carface.guide;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.guide.GuideRootView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didichuxing.dfbasesdk.utils.SdkHelper;
import com.didichuxing.security.carface.R;

public class TransportGuidePage extends GuideView implements View.OnClickListener {

    private ImageView ivGuideOutline;
    private View checkNotificationView;
    private TextView tvCarGuideStart;
    private ImageView ivVolume;
    private ImageView ivClose;
    private TextView pageTitle;
    private TextView infoTitle;
    private TextView infoContent;
    private TextView notificationText;
    private SdkHelper helper;
    /**
     * Set only by setViewColor; highlightPlateNo reads its themeColor without a null check, so it
     * must be set before a plate line is built.
     */
    private GuideResponseResult.ViewColor viewColor;


    @Override
    public void init(Activity activity, GuideRootView guideRootView) {
        super.init(activity, guideRootView);
        helper = SdkHelper.getInstance();
        checkNotificationView = findView(R.id.check_notification);
        notificationText = (TextView) findView(R.id.notification_text);
        tvCarGuideStart = (TextView) findView(R.id.start_capture);
        tvCarGuideStart.setOnClickListener(this);
        ivGuideOutline = (ImageView) findView(R.id.iv_guide_outline);
        ivClose = (ImageView) findView(R.id.carface_guide_close);
        ivClose.setOnClickListener(this);
        ivVolume = (ImageView) findView(R.id.carface_guide_volume);
        ivVolume.setOnClickListener(this);
        pageTitle = (TextView) findView(R.id.carface_guide_page_title);
        infoTitle = (TextView) findView(R.id.carface_guide_info_title);
        infoContent = (TextView) findView(R.id.carface_guide_info_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carface_transport_guide_layout;
    }

    @Override
    public void showPlateNo(String plateNo, String showPlateNo) {
        //车牌号非空且showPlateNo不为"0"时显示车牌提示，否则隐藏
        if (!TextUtils.isEmpty(plateNo) && !TextUtils.isEmpty(showPlateNo)) {
            // The comparison is exact: "0" hides the line, and any other non-empty value such as
            // "1" or "true" shows it.
            if (!showPlateNo.equals("0")) {
                String notTmp = activity.getResources().getString(R.string.dcf_carface_guide_detail_plateNo);
                checkNotificationView.setVisibility(View.VISIBLE);
                String[] path1 = new String[]{"{PLATENO}"};
                String[] imgPath = new String[]{plateNo};
                notificationText.setText(highlightPlateNo(notTmp, path1, imgPath));
                // Returning here skips the hide below; every other path, including a null or empty
                // flag, ends with the line hidden.
                return;
            }
        }
        checkNotificationView.setVisibility(View.GONE);
    }

    /**
     * Uses the same replace-and-colour loop as the fragment, but takes the highlight colour from
     * viewColor.themeColor. Each replacement starts a new search of the current text, and the loop
     * ends only when no occurrence of the target remains.
     */
    private SpannableStringBuilder highlightPlateNo(String reqContent, String[] target, String[] replace) {
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder(reqContent);
        for (int index = 0; index < target.length; ++index) {
            String mcontent = spanableInfo.toString();
            String from = target[index];
            String to = replace[index];
            int fromIndex;
            while (true) {
                fromIndex = mcontent.indexOf(from);
                if (fromIndex != -1) {
                    spanableInfo.replace(fromIndex, fromIndex + from.length(), to);
                    // The theme colour string goes to ColorUtils.parseColor together with a fixed
                    // fallback colour.
                    spanableInfo.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(viewColor.themeColor, -33229)),
                            fromIndex,
                            fromIndex + to.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mcontent = spanableInfo.toString();
                } else {
                    break;
                }
            }
        }
        return spanableInfo;
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // The start button's background becomes a gradient between the two configured colours;
        // tvCarGuideStart is bound in init, so init must already have run.
        tvCarGuideStart.setBackground(ColorUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }

    @Override
    public void setPageTitle(String pageTitleStr) {
        // This and the other view setters check their view for null, so they do nothing instead of
        // failing when called before init.
        if (pageTitle != null) {
            pageTitle.setText(pageTitleStr);
        }
    }

    @Override
    public void setVolumeVisible(boolean isShow) {
        if (ivVolume != null) {
            if (isShow) {
                ivVolume.setVisibility(View.VISIBLE);
            } else {
                ivVolume.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVolumeOn(boolean isVolumeOn) {
        if (ivVolume != null) {
            if (isVolumeOn) {
                ivVolume.setImageResource(R.drawable.safety_onesdk_icon_volume_on);
            } else {
                ivVolume.setImageResource(R.drawable.safety_onesdk_icon_volume_off);
            }
        }
    }

    @Override
    public boolean isVolumeVisible() {
        // Returns false both when the icon is not bound and when setVolumeVisible(false) has
        // hidden it.
        if (ivVolume != null && ivVolume.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void setOutlineImage(String url) {
        if (ivGuideOutline != null) {
            // A null or empty URL leaves the current outline image unchanged.
            if (!TextUtils.isEmpty(url)) {
                com.didichuxing.saimageloader.SAImageLoader.with(activity)
                        .load(url)
                        .into(ivGuideOutline);
            }
        }
    }

    @Override
    public void setInfoTitle(String msgTitle) {
        // Empty titles and contents are ignored, so the text already in the view stays in place.
        if (!TextUtils.isEmpty(msgTitle)) {
            if (infoTitle != null) {
                infoTitle.setText(msgTitle);
            }
        }
    }

    @Override
    public void setInfoContent(String msgContent) {
        if (!TextUtils.isEmpty(msgContent)) {
            if (infoContent != null) {
                infoContent.setText(msgContent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three ids below are handled; clicks on any other view are ignored.
        int viewId = v.getId();
        if (viewId == R.id.start_capture) {//开始拍摄
            presenter.onStartCapture();
        } else if (viewId == R.id.carface_guide_volume) {//声音开关
            presenter.onVolumeSwitch();
        } else if (viewId == R.id.carface_guide_close) {//关闭
            presenter.onClose();
        }
    }
}
