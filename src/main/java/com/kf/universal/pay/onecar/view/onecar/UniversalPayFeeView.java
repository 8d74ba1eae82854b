/*
 * Shows an amount with its currency symbol and an optional image, plus an optional description
 * that can open a web page. bindModel reads the fee part of a UniversalViewModel, passes value and
 * symbol through HighlightUtil, and loads the image with Glide. setLinkDesc works independently
 * and sets the description and its link. Child views are found once at construction, so both
 * methods can be called repeatedly to refresh the display.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didichuxing.security.safecollector.hundredthirtysixrcluprusf;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.base.web.WebActivityIntent;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.util.HighlightUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 金额和货币符号
 */
public class UniversalPayFeeView extends RelativeLayout {

    public static final String TAG = "UniversalPayFeeView";
    private TextView descView;
    private ImageView urlIcon;
    private TextView numberView;
    private TextView symbolView;
    private ImageView feeImage;

    public UniversalPayFeeView(Context context) {
        this(context, null);
    }

    public UniversalPayFeeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayFeeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_pay_fee_view, this);
        numberView = findViewById(R.id.universal_payment_fee_numb);
        symbolView = findViewById(R.id.universal_payment_fee_symbol);
        feeImage = findViewById(R.id.universal_payment_fee_img);
        descView = findViewById(R.id.universal_prepay_fee_desc);
        urlIcon = findViewById(R.id.universal_prepay_fee_url_icon);
    }

    public void bindModel(UniversalViewModel model) {
        // A null model or a missing fee part returns early and leaves the previous amount on
        // screen.
        if (model == null || model.mNeedFeeMessage == null) {
            return;
        }
        UniversalViewModel.FeeModel needFeeMessage = model.mNeedFeeMessage;
        // An empty value or symbol hides that view rather than showing blank text.
        setTextOrHide(numberView, needFeeMessage.value);
        setTextOrHide(symbolView, needFeeMessage.symbol);
        // With no image URL the last loaded image is cleared from feeImage.
        if (TextUtils.isEmpty(needFeeMessage.img)) {
            feeImage.setImageDrawable(null);
        } else {

            try {
                // Any throwable raised while starting the load is printed and not rethrown, so
                // binding finishes without crashing the caller.
                Glide.with(getContext())
                        .load(needFeeMessage.img)
                        .into(feeImage);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void setTextOrHide(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(VISIBLE);
            // The text goes through HighlightUtil.highLight before it is set, so the view shows
            // that result rather than the raw string.
            view.setText(HighlightUtil.highLight(text));
        } else {
            view.setVisibility(GONE);
        }
    }

    public void setLinkDesc(final String desc, final String url) {
        // Description visibility follows desc alone, while the icon and the link need both desc
        // and url. For example, a desc with an empty url shows plain text with no icon.
        setTextOrHide(descView, desc);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(desc)) {
            urlIcon.setVisibility(GONE);
            descView.setOnClickListener(null);
        } else {
            urlIcon.setVisibility(VISIBLE);
            // The listener is cleared in the empty branch, so a later call without a URL
            // does not leave the old link clickable.
            descView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens url in a web activity. FLAG_ACTIVITY_SINGLE_TOP reuses an instance
                    // already on top of the stack instead of stacking another.
                    WebActivityIntent webIntent = new WebActivityIntent();
                    webIntent.setWebUrl(url);
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The package is set to the value
                    // hundredthirtysixrcluprusf.hundredthirtysixkfhbxuvo returns for this context,
                    // which limits resolution of the intent to that package.
                    webIntent.setPackage(hundredthirtysixrcluprusf.hundredthirtysixkfhbxuvo(getContext()));
                    getContext().startActivity(webIntent);

                    // Tracking runs after startActivity, so an exception while starting the
                    // activity skips the tracking event.
                    Map<String, Object> params = new HashMap<>();
                    params.put("txt", desc);
                    params.put("url", url);
                    PayTracker.track("kf_end_page_rulebt_ck", params);
                }
            });
        }
    }
}
