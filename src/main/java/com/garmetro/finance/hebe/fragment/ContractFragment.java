/*
 * Shows an offer to turn on auto-pay; the open button's label depends on the status of the
 * contract loaded in HebeManager, and part of the protocol line is coloured. The close, skip and
 * open buttons each finish the host activity, play the bottom slide-out animation and report to
 * the manager's callback: onClose, onPause, or onSuccess with "1" or "2". Opening with status "1"
 * reports at once, while any other state asks HebeApi to fetch and open the contract and reports
 * from the async callback. Tapping the protocol line opens a web page in FusionWebActivity instead
 * of closing.
 */
package com.garmetro.finance.hebe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.onehybrid.FusionWebActivity;
import com.didi.onehybrid.util.DeviceUtils;
import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.R;
import com.garmetro.finance.hebe.net.HebeApi;
import com.garmetro.finance.hebe.net.HebeCallback;
import com.garmetro.finance.hebe.util.ActivityChecker;
import com.garmetro.finance.hebe.util.ClickGuard;
import com.garmetro.finance.hebe.util.Tracker2;

import java.util.Map;

/**
 * Offers to open the auto-pay contract; the result is reported through the manager's callback.
 */
public class ContractFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set in initViews and read by setProtocolText, so initViews must run first or setText fails
     * on null.
     */
    private TextView protocolTextView;

    public static ContractFragment newInstance() {
        return new ContractFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hebe_fragment_contract, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports a screen-shown event, once for each view creation.
        Tracker2.track("fin_pay_xzyf_yfautopay_sw", new Map[0]);
        initViews(view);
        setProtocolText();
    }


    /**
     * Wires all four clickable views to this fragment's onClick; with no contract loaded the open
     * button keeps its layout label.
     */
    private void initViews(View view) {
        view.findViewById(R.id.hebe_agree_close).setOnClickListener(this);
        view.findViewById(R.id.pause_textView).setOnClickListener(this);
        final TextView openTextView = view.findViewById(R.id.open_textView);

        if (HebeManager.getInstance().getContract() != null) {
            // Status "1" selects one label and any other status, null included, selects the other;
            // onClick's open branch uses the same test.
            if (TextUtils.equals(HebeManager.getInstance().getContract().getStatus(), "1")) {
                openTextView.setText(getResources().getString(R.string.hebe_contract_open));
            } else {
                openTextView.setText(getResources().getString(R.string.hebe_contract_open_));
            }
        }
        openTextView.setOnClickListener(this);
        view.findViewById(R.id.protocol_textView).setOnClickListener(this);
        protocolTextView = view.findViewById(R.id.protocol_textView);
    }

    /**
     * Colours the protocol string from index title.length() to its end, so the protocol string
     * must begin with the prefix text and be at least as long. With a 4-char prefix and a 10-char
     * protocol string, chars 4 to 9 turn pink.
     */
    private void setProtocolText() {
        String title = activity.getResources().getString(R.string.hebe_contract_prefix);
        String titleInclude = activity.getResources().getString(R.string.hebe_contract_protocol);
        SpannableString string = new SpannableString(titleInclude);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE01A2"));
        string.setSpan(colorSpan, title.length(), titleInclude.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTextView.setText(string);
    }

    /**
     * All handlers use the activity field inherited from BaseFragment; finish is called before
     * overridePendingTransition because the exit animation applies to the finish just made.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.hebe_agree_close) {
            activity.finish();
            HebeManager.getInstance().getCallback().onClose();
            activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
        } else if (id == R.id.pause_textView) {
            activity.finish();
            HebeManager.getInstance().getCallback().onPause();
            activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
            Tracker2.track("fin_pay_xzyf_yfautopay_skipbutton_ck", new Map[0]);
        } else if (id == R.id.open_textView) {
            // Rapid repeat taps are dropped before anything is tracked, so one open request goes
            // out per deliberate tap.
            if (ClickGuard.isFastClick()) return;
            Tracker2.track("fin_pay_xzyf_yfautopay_openbutton_ck", new Map[0]);
            // Status "1" opens the contract with no callback and reports success "1" at once. With
            // no contract loaded, as in initViews, the fetch-and-open path below is taken.
            if (HebeManager.getInstance().getContract() != null
                    && "1".equals(HebeManager.getInstance().getContract().getStatus())) {
                HebeApi.getInstance().openContract(null);
                activity.finish();
                HebeManager.getInstance().getCallback().onSuccess("1");
                activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
            } else {
                // Any non-"1" status, or no contract, goes here; the result is reported only when
                // the callback fires, "1" on success and "2" otherwise.
                HebeApi.getInstance().fetchContract(false);
                HebeApi.getInstance().openContract(new HebeCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The activity may already be closed when the response arrives, and then
                        // nothing is reported.
                        if (activity == null || activity.isFinishing()) return;
                        activity.finish();
                        HebeManager.getInstance().getCallback().onSuccess("1");
                        activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
                    }

                    @Override
                    public void onFailure(Object response) {
                        if (activity == null || activity.isFinishing()) return;
                        activity.finish();
                        // Failure still goes through onSuccess, with "2" as the result code;
                        // network errors are reported the same way.
                        HebeManager.getInstance().getCallback().onSuccess("2");
                        activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
                    }

                    @Override
                    public void onNetworkError() {
                        if (activity == null || activity.isFinishing()) return;
                        activity.finish();
                        HebeManager.getInstance().getCallback().onSuccess("2");
                        activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
                    }
                });
            }
        } else if (id == R.id.protocol_textView) {
            if (ClickGuard.isFastClick()) return;

            Tracker2.track("fin_pay_xzyf_yfautopay_contract_ck", new Map[0]);
            Intent intent = new Intent(activity, FusionWebActivity.class);
            // A debuggable build opens a different base URL; both carry the same query that asks
            // the page for the protocol view.
            if (DeviceUtils.isDebuggable(activity)) {
                intent.putExtra("url", ActivityChecker.buildUrl("http://h5.example:9118"
                        .concat("/hebe")
                        .concat("?plantform=kflower&hebe_from=secretfreesdk&hebe_goto=protocol&hebe_stage=CHUXING_AUTOPAY_DDYF")));
            } else {
                intent.putExtra("url", ActivityChecker.buildUrl("https://h5.example/hebe"
                        .concat("?plantform=kflower&hebe_from=secretfreesdk&hebe_goto=protocol&hebe_stage=CHUXING_AUTOPAY_DDYF")));
            }
            // The host activity stays open, so closing the web page returns to this offer.
            startActivity(intent);
        }
    }
}
