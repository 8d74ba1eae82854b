/*
 * Collects a real name and ID number, submits them through HebeApi, and on success opens a
 * face-verification web flow whose outcome goes to HebeManager. The amount and a JSON bizInfo
 * string come in through fragment arguments; initViews parses the JSON to choose the button label
 * and build a tappable agreement line. The submit button shows a loading animation until the
 * request answers. On success the activity finishes at once and the web flow's callbacks talk only
 * to HebeManager; on failure the screen stays open so the user can retry.
 */
package com.garmetro.finance.hebe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.onehybrid.util.DeviceUtils;
import com.didi.sdk.util.ToastHelper;
import com.google.gson.Gson;
import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.HebePayParams;
import com.garmetro.finance.hebe.R;
import com.garmetro.finance.hebe.net.HebeApi;
import com.garmetro.finance.hebe.net.HebeCallback;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.garmetro.finance.hebe.util.ActivityChecker;
import com.garmetro.finance.hebe.util.AmountFormatter;
import com.garmetro.finance.hebe.util.ClickGuard;
import com.garmetro.finance.hebe.util.Tracker2;
import com.garmetro.finance.hebe.util.WebLauncher;

import java.util.Map;

/**
 * Asks for the real name and ID number, submits them and then continues to face verification.
 */
public class IdentifyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Codes for setLoadingState; any value other than SHOW_LOADING hides the spinner.
     */
    private static final int SHOW_LOADING = 0;
    private static final int HIDE_LOADING = 1;

    /**
     * Read from the arguments and used only to fill in the button label, narrowed to int before
     * formatting.
     */
    private long actualAmount;
    /**
     * Raw JSON, parsed with Gson into HebePayParams.BizInfo each time the view is built.
     */
    private String bizInfo;
    private EditText nameEditText;
    private EditText identifyEditText;

    private ImageView loadingView;

    /**
     * The keys put here must match the ones onCreate reads; keeping the values in arguments lets
     * them survive fragment recreation.
     */
    public static IdentifyFragment newInstance(final long actualAmount, final String bizInfo) {
        Bundle args = new Bundle();
        args.putLong("actual_amount", actualAmount);
        args.putString("biz_info", bizInfo);
        IdentifyFragment fragment = new IdentifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields keep their defaults, 0 and null.
        if (getArguments() != null) {
            actualAmount = getArguments().getLong("actual_amount");
            bizInfo = getArguments().getString("biz_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hebe_fragment_actual, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tracker2.track("fin_pay_xzyf_idverify_pay_sw", new Map[0]);
        initViews(view);
    }

    private void initViews(View parent) {
        HebePayParams.BizInfo param = new Gson().fromJson(bizInfo, HebePayParams.BizInfo.class);

        View contentView = parent.findViewById(R.id.content_layout);
        parent.findViewById(R.id.hebe_agree_close).setOnClickListener(this);
        nameEditText = parent.findViewById(R.id.name_editText);
        identifyEditText = parent.findViewById(R.id.identify_editText);

        // Each field sends its tracking event when it loses focus, so tabbing through sends one
        // event per field.
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Tracker2.track("fin_pay_xzyf_idverify_realname_typ", new Map[0]);
                }
            }
        });
        identifyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Tracker2.track("fin_pay_xzyf_idverify_idno_typ", new Map[0]);
                }
            }
        });

        final TextView openTextView = parent.findViewById(R.id.open_textView);
        loadingView = parent.findViewById(R.id.loading_imageView);
        // An empty title uses the string resource with the amount; a title with "%1s" gets the
        // amount spliced in, so "Pay %1s" with amount 1234 becomes "Pay " plus the formatted 1234;
        // any other title is shown as given. Exceptions while setting the text are printed and
        // leave the layout's label.
        try {
            if (TextUtils.isEmpty(param.sdkButtonTitle)) {
                openTextView.setText(getResources().getString(R.string.hebe_actual_open, AmountFormatter.format(((int) actualAmount))));
            } else if (param.sdkButtonTitle.contains("%1s")) {
                openTextView.setText(param.sdkButtonTitle.replace("%1s", AmountFormatter.format(((int) actualAmount))));
            } else {
                openTextView.setText(param.sdkButtonTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        openTextView.setOnClickListener(this);
        // Posting defers the focus request until the view has been laid out and attached.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                nameEditText.requestFocus();
            }
        });

        final String protocolTitle = param.sdkAgreementTitle;
        // The agreement line is built only with a non-empty title and at least one agreement;
        // otherwise the layout's text stays.
        if (!TextUtils.isEmpty(protocolTitle) && param.agreements != null && param.agreements.size() != 0) {
            final TextView textView = parent.findViewById(R.id.protocol_textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setHighlightColor(0);
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            StringBuilder builder = new StringBuilder(protocolTitle);
            final int count = param.agreements.size();

            // With more than one agreement the first name is followed by a newline; later names
            // run on with no separator. Title "T" with names "A" and "B" gives "TA\nB".
            for (int index = 0; index < count; index++) {
                HebePayParams.Protocol protocol = param.agreements.get(index);
                if (count > 1 && index == 0) {
                    builder.append(protocol.name);
                    builder.append("\n");
                } else {
                    builder.append(protocol.name);
                }
            }
            // The trailing space is added only to the spanned copy, so the indexes found in
            // builder still line up with it.
            SpannableString spannableString = new SpannableString(builder.toString().concat(" "));

            if (param.agreements.size() > 0) {
                final HebePayParams.Protocol protocol = param.agreements.get(0);
                // Only the first two agreements get clickable, coloured spans; further names stay
                // plain text. indexOf finds the first match anywhere in the text, title included.
                int start = builder.toString().indexOf(protocol.name);
                int end = start + protocol.name.length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(final View v) {
                        if (ClickGuard.isFastClick()) return;
                        Intent intent = new Intent(activity, FusionWebActivity.class);
                        intent.putExtra("url", protocol.url);
                        startActivity(intent);
                        Tracker2.track("fin_pay_xzyf_idverify_contract_ck", new Map[0]);
                    }

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                // The link colour comes from updateDrawState and the fixed pink from this second
                // span; the highlight colour was set to 0 above, so taps show no background.
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE01A2")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (param.agreements.size() > 1) {
                final HebePayParams.Protocol protocol = param.agreements.get(1);
                int start = builder.toString().indexOf(protocol.name);
                int end = start + protocol.name.length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(final View v) {
                        if (ClickGuard.isFastClick()) return;
                        Intent intent = new Intent(activity, FusionWebActivity.class);
                        intent.putExtra("url", protocol.url);
                        startActivity(intent);
                        Tracker2.track("fin_pay_xzyf_idverify_contract_ck", new Map[0]);
                    }

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE01A2")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableString);
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks that arrive while the activity is finishing or destroyed, or after detach, are
        // ignored before the fast-click check.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isDetached()) return;

        if (ClickGuard.isFastClick()) return;
        final int id = v.getId();
        if (id == R.id.hebe_agree_close) {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
            HebeManager.getInstance().notifyCancel();
        } else if (id == R.id.open_textView) {
            final String name = nameEditText.getText().toString();
            final String id1 = identifyEditText.getText().toString();
            // With either field empty the tap does nothing: no tracking, no spinner, no request.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id1)) return;

            Tracker2.track("fin_pay_xzyf_idverify_applybutton_ck", new Map[0]);
            // The spinner stays up until one of the three callbacks below hides it.
            setLoadingState(SHOW_LOADING);
            HebeApi.getInstance().submit(name, id1, new HebeCallback<HebeUnifyResponse>() {
                @Override
                public void onSuccess(final HebeUnifyResponse response) {
                    // Returns early unless isAlive() holds, so a late response after the screen
                    // closes does nothing.
                    if (!isAlive()) return;
                    setLoadingState(HIDE_LOADING);
                    String url;
                    // A debuggable build uses a different base URL; both ask the page for face
                    // verification.
                    if (DeviceUtils.isDebuggable(activity)) {
                        url = ActivityChecker.buildUrl("http://h5.example:9118"
                                .concat("/hebe").concat("?plantform=kflower&hebe_from=hebepaysdk&hebe_goto=face&utm_source=pigApp&utm_medium=pigPay&utm_campaign=checkstand&utm_content=addNewCard"));
                    } else {
                        url = ActivityChecker.buildUrl("https://h5.example/hebe"
                                .concat("?plantform=kflower&hebe_from=hebepaysdk&hebe_goto=face&utm_source=pigApp&utm_medium=pigPay&utm_campaign=checkstand&utm_content=addNewCard"));
                    }

                    // A session URL from the web flow goes to openUrl; a failure goes to
                    // onCancelled with no arguments.
                    WebLauncher.openCredit(activity, url, new WebLauncher.CreditCallback() {
                        @Override
                        public void onSuccess(final String url1) {
                            // The face session given back by the web page goes to the manager, which goes on to pay.
                            HebeManager.getInstance().openUrl(url1);
                        }

                        @Override
                        public void onFail() {
                            HebeManager.getInstance().onCancelled(new String[0]);
                        }
                    });
                    // Finishes right after starting the web flow, without waiting for its result.
                    activity.finish();
                }

                @Override
                public void onFailure(final HebeUnifyResponse response) {
                    // The activity stays open; a toast appears only when the server sent a
                    // non-empty message.
                    setLoadingState(HIDE_LOADING);
                    if (!TextUtils.isEmpty(response.errorMsg)) {
                        ToastHelper.showToast(activity, response.errorMsg);
                    }
                }

                @Override
                public void onNetworkError() {
                    setLoadingState(HIDE_LOADING);
                }
            });

        }
    }

    /**
     * The loading image's drawable must be an AnimationDrawable, or the cast throws.
     */
    private void setLoadingState(final int state) {
        if (state == SHOW_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
            drawable.start();
        } else {
            loadingView.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
            drawable.stop();
        }
    }
}
