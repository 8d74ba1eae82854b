package com.didichuxing.security.ocr.eid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.effects.ColorUtils;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.ocr.R;

/**
 * Guide page for reading an ID card, passing the read and back clicks to the presenter.
 */
public class IdCardGuidePage extends GuideView implements View.OnClickListener {

    private ImageView idCardImage;
    private float screenWidth;
    private float cardWidth;
    private float cardMargin;
    private View permissionLayout;
    private TextView titleText;
    private Button readButton;
    private TextView contentText;


    @Override
    public int getLayoutId() {
        return R.layout.onesdk_eid_activity_layout;
    }

    @Override
    public void init(Activity activity, GuidePresenter presenter) {
        super.init(activity, presenter);
        // These views must be looked up after super.init, which is assumed to set up the layout
        // that findView searches.
        permissionLayout = findView(R.id.ly_permission);
        titleText = (TextView) findView(R.id.tv_title);
        contentText = (TextView) findView(R.id.tv_content);
        findView(R.id.iv_back).setOnClickListener(this);
        readButton = (Button) findView(R.id.tv_read_idcard);
        readButton.setOnClickListener(this);
        readButton.setVisibility(View.VISIBLE);
        idCardImage = (ImageView) findView(R.id.iv_idcard);
        idCardImage.setVisibility(View.VISIBLE);

        // Center the card image horizontally through its right margin
        try {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            cardWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
            cardMargin = (screenWidth - cardWidth) / 2;
            FrameLayout.LayoutParams idCardLayout =
                    (FrameLayout.LayoutParams) idCardImage.getLayoutParams();
            idCardLayout.rightMargin = (int) (cardMargin + 0.5f);
            idCardImage.setLayoutParams(idCardLayout);
        } catch (Throwable ignore) {
        }
    }

    public void setPermissionVisible(boolean permissionVisible) {
        permissionLayout.setVisibility(permissionVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        // Expects a non-null viewColor; a null one throws here.
        readButton.setBackground(ColorUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title falls back to the default string resource, and setContent does the
        // same below.
        if (TextUtils.isEmpty(title)) {
            titleText.setText(activity.getResources().getString(R.string.safety_onesdk_eid_default_page_title));
        } else {
            titleText.setText(title);
        }
    }

    @Override
    public void setIdCardImage(String idCardImgUrl) {
        SAImageLoader.with(activity).load(idCardImgUrl).into(idCardImage);
    }

    @Override
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            contentText.setText(activity.getResources().getString(R.string.safety_onesdk_eid_please_prepare_idcard));
        } else {
            contentText.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_read_idcard == id) {
            presenter.onReadClick();
        } else if (R.id.iv_back == id) {
            presenter.onBackClick();
        }
    }
}
