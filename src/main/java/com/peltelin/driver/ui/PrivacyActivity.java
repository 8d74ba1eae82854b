/*
 * Shows a privacy consent screen with a title, scrollable content, two link hints and
 * agree/disagree buttons, filled from a PrivacyContent. Taps go to a PrivacyLinkListener for the
 * links and to the inherited actionListener for the buttons. Content must be set before onCreate
 * runs: initView decides the personal-info link's visibility and bindContent copies the text only
 * once, in onCreate. bindContent relies on the views from initView already being assigned when
 * super.onCreate returns.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.business.view.tools.ViewStyleUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.view.MaxHeightScrollView;

public class PrivacyActivity extends BaseActivity {

    private TextView titleView, contentView;
    private DidiTextView linkHintView, privacyLinkHintView;
    private Button agreeButton;
    private Button disagreeButton;
    private PrivacyLinkListener linkListener;
    private PrivacyContent content;

    public PrivacyActivity(Context context) {
        super(context);
    }

    public void setLinkListener(PrivacyLinkListener linkListener) {
        this.linkListener = linkListener;
    }

    public void setContent(PrivacyContent content) {
        this.content = content;
    }

    @Override
    int getLayoutId() {
        // Layout that supplies every view id looked up in initView.
        return R.layout.hh_main_driver_sdk_privacy_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContent();
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.titleTv);
        contentView = findViewById(R.id.contentTv);
        linkHintView = findViewById(R.id.link_hint);
        privacyLinkHintView = findViewById(R.id.privacy_link_hint);
        // The personal-info link is hidden when there is no content or its hint is empty. Because
        // this is decided only here, setting content later does not reveal it.
        if (content == null || TextUtil.isEmpty((CharSequence) content.privacyLinkHint)) {
            privacyLinkHintView.setVisibility(View.GONE);
        } else {
            privacyLinkHintView.setVisibility(View.VISIBLE);
        }
        agreeButton = findViewById(R.id.btn_agree);
        disagreeButton = findViewById(R.id.btn_disagree);

        MaxHeightScrollView scrollView = findViewById(R.id.contentScroller);
        // Caps the content scroller at 420 so long text scrolls inside it while the buttons stay
        // in view.
        scrollView.setMaxHeight(420);

        ViewStyleUtil.applyBackground(agreeButton, R.drawable.hh_main_bg_privacy_agree, false, 3);
        ViewStyleUtil.applyBackground(disagreeButton, R.drawable.hh_main_bg_privacy_disagree, false, 3);
    }

    private void bindContent() {
        // With no content the layout's default texts remain.
        if (content == null) {
            return;
        }
        // Title, content and both hints are set unconditionally, so a null field clears the layout
        // text. The button labels below are replaced only when non-empty, which keeps the layout's
        // defaults otherwise.
        titleView.setText(content.title);
        contentView.setText(content.content);

        linkHintView.setText(content.linkHint);

        privacyLinkHintView.setText(content.privacyLinkHint);
        if (!TextUtil.isEmpty((CharSequence) content.agreeText)) {
            agreeButton.setText(content.agreeText);
        }
        if (!TextUtil.isEmpty((CharSequence) content.disagreeText)) {
            disagreeButton.setText(content.disagreeText);
        }

    }

    /**
     * Each handler checks its listener at click time, so listeners may be attached after the
     * screen is created.
     */
    @Override
    protected void initListener() {
        linkHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkListener != null) {
                    linkListener.onAgreementClick();
                }
            }
        });
        privacyLinkHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkListener != null) {
                    linkListener.onPersonalInfoClick();
                }
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onAgree();
                }
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDisagree();
                }
            }
        });
    }

    /**
     * Plain holder filled by the caller. content is a CharSequence so it can carry styled text,
     * while the other fields are plain strings.
     */
    public static final class PrivacyContent {
        public String title;
        public CharSequence content;
        public String linkHint;
        public String privacyLinkHint;
        public String agreeText;
        public String disagreeText;
    }
}
