/*
 * Shows the one-key login screen: a header image, the phone number read from OneKeyPhoneCache, a
 * confirm button, an optional grid of social logins and the agreement line with its checkbox.
 * onCreateView looks up the views, initContent fills them and builds the agreement text through
 * getRichText, and bindListeners routes clicks to the OneKeyPresenter that createPresenter builds.
 * The agreement state lives both in the CheckBox and in LoginStore; the click handlers keep the
 * two in step, while auto-check sets them from two separate methods. adjustLayoutParams sizes the
 * header from the screen's width and height and derives the content's top margin from it. Error,
 * tip, retry and warning callbacks do nothing.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.didi.one.unifylogin.login.R;
import com.didi.sdk.business.api.PageRouter;
import com.didi.thirdpartylogin.base.SocialAccount;
import com.didi.thirdpartylogin.base.SocialAccountManager;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.api.AgreementInfo;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.presenter.SceneState;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.onekey.OneKeyPhoneCache;
import com.didi.unifylogin.presenter.OneKeyLoginPresenter;
import com.didi.unifylogin.presenter.contract.OneKeyPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.UiUtils;
import com.didi.unifylogin.utils.WebLauncher;
import com.didi.unifylogin.view.adpter.ThirdPartyAdapter;
import com.didi.unifylogin.view.contract.LawTextProvider;

import java.util.List;

public class OneKeyLoginFragment extends BaseFragment implements LawTextProvider {
    /**
     * Header shift in dp, applied as a negative top margin on screens no taller than
     * MAX_ASPECT_RATIO.
     */
    private static final int TOP_MARGIN_DP = 80;
    /**
     * Minimum content height in dp that adjustContentHeight keeps by shrinking contentTopMargin.
     */
    private static final int MIN_CONTENT_HEIGHT = 360;
    /**
     * Screen height divided by width; at or below this the header is moved up.
     */
    private static final double MAX_ASPECT_RATIO = 1.5;

    protected Button nextButton;
    protected TextView otherWayText;
    protected RelativeLayout lawLayout;
    protected CheckBox lawCheckBox;
    protected TextView lawText;
    protected TextView andText;
    protected TextView vendorLawText;

    protected LinearLayout otherWayLayout;
    protected TextView otherPhoneWayText;
    protected TextView rejectedLoginText;
    protected LinearLayout lawCheckBoxLayout;
    protected View lineView;

    protected GridView thirdPartyGrid;
    private RelativeLayout thirdPartyHintLayout;
    private TextView prePhoneText;


    @Override
    protected SceneState createPresenter() {
        // newPresenter is protected, so a subclass can supply another OneKeyPresenter, and every
        // cast of presenter in this class relies on that type.
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_one_key, container, false);

        prePhoneText = root.findViewById(R.id.text_pre_phone);
        nextButton = root.findViewById(R.id.btn_next);
        otherWayText = root.findViewById(R.id.tv_other_way);
        lawLayout = root.findViewById(R.id.ll_law);
        lawCheckBox = root.findViewById(R.id.cb_law);
        lawText = root.findViewById(R.id.tv_law);
        andText = root.findViewById(R.id.tv_and);
        // The joining text is hidden from the start; getRichText puts its own joining words into
        // the single law text instead.
        andText.setVisibility(View.GONE);
        vendorLawText = root.findViewById(R.id.tv_vendor_law);
        lawCheckBoxLayout = root.findViewById(R.id.ll_cb_law);
        lineView = root.findViewById(R.id.v_line);
        otherPhoneWayText = root.findViewById(R.id.login_unify_other_phone_way);
        rejectedLoginText = root.findViewById(R.id.login_unify_one_key_rejected_login);
        otherWayLayout = root.findViewById(R.id.login_unify_new_other_way_layout);
        thirdPartyHintLayout = root.findViewById(R.id.rl_third_party_hint);
        thirdPartyGrid = root.findViewById(R.id.gv_third_party);
        bindNextButton(nextButton);

        return root;
    }

    @Override
    protected void initContent() {
        super.initContent();
        showSocialAccounts();
        // The hint has two lines: the one-key title, then the app name read from the theme
        // attribute.
        setHint(getString(R.string.login_unify_one_key_title) + "\n" +
                getThemeAttrString(rootView, R.attr.login_unify_app_name));
        OneKeyPhoneModel phoneModel = OneKeyPhoneCache.getCachedModel();
        // With no cached model the phone text keeps its layout value.
        if (phoneModel != null) {
            prePhoneText.setText(phoneModel.getPhone());
        }
        SpannableStringBuilder stringBuilder = getRichText();

        lawLayout.setVisibility(View.VISIBLE);
        lawText.setMovementMethod(LinkMovementMethod.getInstance());
        lawText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        lawText.setText(stringBuilder);

        // Auto-check only updates LoginStore here. The checkbox itself is ticked separately
        // through autoCheckLaw().
        if (LoginApi.isAutoCheckLaw()) {
            LoginStore.getInstance().setLawChecked(true);
        }
        // The skip button is set up only when skipping is allowed; otherwise it is left as the
        // base class set it.
        if (LoginApi.isSkipAllowed()) {
            setSkipVisible(true);
            setSkipText(getString(R.string.login_unify_jump));
            setSkipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkip();
                }
            });
        }
        otherWayLayout.setVisibility(View.VISIBLE);
        otherPhoneWayText.setVisibility(View.VISIBLE);
        rejectedLoginText.setVisibility(View.VISIBLE);
        // The button's initial enabled state comes from LoginApi, not from whether the agreement
        // is checked.
        setNextButtonEnabled(LoginApi.isNextEnabled());
    }

    protected void showSocialAccounts() {
        List<SocialAccount> socialAccounts =
                ((OneKeyPresenter) presenter).getSocialAccounts();
        // A null or empty list hides the hint row; the grid keeps its layout visibility.
        if (socialAccounts != null && socialAccounts.size() > 0) {
            thirdPartyGrid.setVisibility(View.VISIBLE);
            thirdPartyHintLayout.setVisibility(View.VISIBLE);


            // 列数与第三方登录项数量一致
            thirdPartyGrid.setNumColumns(socialAccounts.size());
            thirdPartyGrid.setAdapter(new ThirdPartyAdapter(rootView, new ThirdPartyAdapter.OnLoginClickListener() {
                @Override
                public void onLoginClick(int position) {
                    // The position indexes the same list given to the adapter, so it maps directly
                    // to the clicked account.
                    SocialAccount socialAccount = socialAccounts.get(position);
                    // An invalid account shows the token error toast instead of reaching the
                    // presenter; the click event is sent in both cases.
                    if (socialAccount.isValid()) {
                        ((OneKeyPresenter) presenter).selectAccount(socialAccount);
                    } else {
                        showToast(rootView.getResources().getString(R.string.login_unify_onekey_get_token_error));
                    }
                    new EventTracker("tone_p_x_login_social_ck", socialAccount).send();
                }
            }, socialAccounts));
        } else {
            thirdPartyHintLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindListeners() {
        // The outer row toggles the box. Both calls negate the pre-toggle state, so LoginStore
        // and the checkbox end up with the same new value.
        lawCheckBoxLayout.findViewById(R.id.ll_cb_law).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginStore.getInstance().setLawChecked(!lawCheckBox.isChecked());
                lawCheckBox.setChecked(!lawCheckBox.isChecked());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OneKeyPresenter) presenter).confirm();
                new EventTracker("tone_p_x_login_confm_ck").send();
            }
        });
        lawCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before the click listener runs, so isChecked() here is
                // already the new value, and the event reports 1 for checked, 0 otherwise.
                LoginStore.getInstance().setLawChecked(lawCheckBox.isChecked());
                new EventTracker("kf_reg_law_policy_bt_ck").addParam("result",
                        lawCheckBox.isChecked() ? 1 : 0).send();
            }
        });

        otherPhoneWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker("pub_passport_app_login_other_number_ck").send();
                ((OneKeyPresenter) presenter).switchState(LoginState.STATE_INPUT_PHONE);
            }
        });

        rejectedLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the router with no bundle.
                PageRouter.getInstance().open(getActivity(), (Bundle) null);
            }
        });
    }

    @Override
    public boolean isSocialAccountsEmpty() {
        // Reads SocialAccountManager directly rather than the presenter's list; null or size zero
        // counts as empty.
        return SocialAccountManager.getAccounts() == null || SocialAccountManager.getAccounts().size() <= 0;
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_ONE_KEY;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected OneKeyPresenter newPresenter() {
        return new OneKeyLoginPresenter(this, getContext());
    }

    @Override
    public void autoCheckLaw() {
        // Only the view is ticked. LoginStore is updated in initContent() when
        // LoginApi.isAutoCheckLaw() is set.
        lawCheckBox.setChecked(true);
    }

    @Override
    public SpannableStringBuilder getRichText() {
        // Builds, in order: the agreements from LoginApi joined by "和" after "同意", then the
        // carrier law title from the cache, then the privacy text. Each linked part gets a color
        // span and a click span. For agreements A and B the text is "同意A和B": A spans 2 to 3 and B
        // spans 4 to 5, the joining characters stay plain.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        List<AgreementInfo.Item> infos = LoginApi.getAgreements();
        if (infos != null && !infos.isEmpty()) {
            // Only a non-empty list adds the "同意" prefix; otherwise the text starts with the law
            // title or the privacy part.
            ssb.append("同意");
            for (int i = 0; i < infos.size(); i++) {
                AgreementInfo.Item info = infos.get(i);
                int start = ssb.length();
                ssb.append(info.getTitle());
                int end = ssb.length();

                ssb.setSpan(new ForegroundColorSpan(info.getColor()), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each agreement title opens its own URL through LinkSpan.
                ssb.setSpan(new LinkSpan(info.getUrl()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (i < infos.size() - 1) {
                    ssb.append("和");
                }
            }

        }
        // 获取cache
        final OneKeyPhoneModel phoneModel = OneKeyPhoneCache.getCachedModel();
        // The law title is only added when the cache has a model and its title is non-empty.
        if (phoneModel != null && !TextUtils.isEmpty(phoneModel.getLawTitle())) {
            int start = ssb.toString().length();
            String title;
            if (infos != null && !infos.isEmpty()) {
                title = String.format("和《%s》", phoneModel.getLawTitle());
                // Moving start by one leaves the leading "和" outside the spans, so only "《title》"
                // is colored and clickable.
                start = start + 1;
            } else {
                title = String.format("《%s》", phoneModel.getLawTitle());
            }
            ssb.append(title);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A click with an empty law URL does nothing, not even the event.
                    if (!TextUtils.isEmpty(phoneModel.getLawUrl())) {
                        WebLauncher.open(getActivity(), phoneModel.getLawUrl());
                        new EventTracker("pub_pas_one_click_login_law_link_ck")
                                .addParam("law_link", phoneModel.getLawId())
                                .send();
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(rootView, R.color.hh_login_unify_protocol_color)),
                    start, ssb.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickableSpan, start, ssb.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Both privacy strings are read before the click span is built, and the link is captured
        // by it.
        String privacyText = getResources().getString(R.string.login_unify_privacy_desc);

        String privacyLink = getResources().getString(R.string.login_unify_privacy_link);

        int start = ssb.toString().length();


        // The joining string is added only when something precedes the privacy text, so a text
        // with neither agreements nor law title starts straight with the privacy description.
        if ((phoneModel != null && !TextUtils.isEmpty(phoneModel.getLawTitle()))
                || (infos != null && !infos.isEmpty())) {
            String and = getResources().getString(R.string.login_unify_and);
            ssb.append(and);
            // Start skips the first character of the joining string, so the spans begin one
            // character after where that string starts.
            start = start + 1;
        }

        ssb.append(privacyText);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebLauncher.open(getActivity(), privacyLink);
                new EventTracker("tone_p_x_login_law_ck").send();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(rootView, R.color.hh_login_unify_protocol_color)),
                start, ssb.toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan, start, ssb.toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public boolean isChecked() {
        // Returns true whenever either the checkbox or the law layout is not visible, so a hidden
        // agreement never blocks; only when both are shown does the box's own state count.
        return lawCheckBox.getVisibility() != View.VISIBLE || lawLayout.getVisibility() != View.VISIBLE
                || lawCheckBox.isChecked();
    }

    @Override
    public void onError(String error) {
        // 一键登录界面不展示错误提示
    }

    @Override
    public void onTip(String tip) {
        // 一键登录界面不展示提示
    }

    @Override
    public void onRetry() {
        // 一键登录界面不展示重试
    }

    @Override
    public boolean isInputRequired() {
        // Always false for this screen.
        return false;
    }

    @Override
    public void onWarning(String warning) {
        // 一键登录界面不展示警告
    }

    @Override
    protected void adjustLayoutParams() {
        headerImage.setVisibility(View.VISIBLE);
        // Both views stay visible here regardless of their layout state.
        headerContainer.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) headerImage.getLayoutParams();

        // Header height follows screen width only; e.g. a 1080 px wide screen gives (int)(1080 ×
        // 0.8613333) = 930 px.
        params.height = (int) (UiUtils.getScreenWidth(rootView) * 0.8613333F);

        // 屏幕高宽比不大于 1.5 时，头图上移一部分
        double phoneRatio = UiUtils.getScreenHeight(rootView) * 1.0F /
                UiUtils.getScreenWidth(rootView);
        // For example 1920 × 1080 gives about 1.78, so no shift; 1440 × 1080 gives about 1.33, so
        // the header moves up by 80 dp.
        if (phoneRatio <= MAX_ASPECT_RATIO) {
            params.topMargin = -UiUtils.dpToPx(rootView, TOP_MARGIN_DP);
        }
        headerImage.setLayoutParams(params);
        // The same params object is applied to both views, so header image and container share
        // height and top margin.
        headerContainer.setLayoutParams(params);
        // Content starts below the header less the status bar and 60 dp; e.g. 930 − 60 − 180 (60
        // dp at density 3) = 690 px, before adjustContentHeight may lower it.
        contentTopMargin = params.height - UiUtils.getStatusBarHeight(rootView)
                - UiUtils.dpToPx(rootView, 60.0F);
        // Must run after contentTopMargin is set and before it is copied into contentParams, since
        // it may reduce it.
        adjustContentHeight();
        String urlStr = LoginApi.getHeaderImageUrl();
        int placeHolder = LoginApi.getHeaderPlaceholderRes();
        // The placeholder is shown while loading and also when loading fails.
        Glide.with(rootView)
                .load(urlStr)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(headerImage);
        LinearLayout.LayoutParams contentParams =
                (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.topMargin = contentTopMargin;
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setBackgroundResource(R.drawable.login_unify_fragment_content_bg);
        // Runs last so the helper works on the final header and content layout.
        viewHelper.apply();
    }

    /**
     * Keeps at least MIN_CONTENT_HEIGHT dp for the content. With a 1920 px screen, 60 px status
     * bar, density 3 and margin 690: max = 1920 − 60 − 132 − 690 = 1038, min = 1080, so the margin
     * drops by 42 to 648.
     */
    private void adjustContentHeight() {
        int maxHeight = UiUtils.getScreenHeight(rootView) - UiUtils.getStatusBarHeight(rootView) -// 登录页高度
                UiUtils.dpToPx(rootView, 44.0F) - contentTopMargin;// 减去头部高度
        int minHeight = UiUtils.dpToPx(rootView, MIN_CONTENT_HEIGHT);
        if (maxHeight < minHeight) { // 如果比最小高度小，把距顶部距离变小，保证最小高度
            // The margin can become negative if the screen is short enough; nothing clamps it at
            // zero.
            contentTopMargin = contentTopMargin - (minHeight - maxHeight);
        }
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.ONE_KEY_LOGIN_STYLE;
    }
}
