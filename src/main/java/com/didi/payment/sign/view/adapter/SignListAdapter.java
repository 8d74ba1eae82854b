/*
 * Renders a payment sign list as rows: supported sign channels first, then auto-pay switch rows,
 * then at most one insurance entry at the end. setData filters the sign entries by channel
 * support, copies them and the auto-pay list into adapter-owned lists, stores the insurance, and
 * refreshes everything. Positions map to sections by offset: auto-pay rows are indexed by position
 * minus the sign count. The three inner holder classes bind from those shared lists, the insurance
 * field, the compact flag and one Glide RequestManager, and send user actions to the
 * OnItemActionListener. The compact flag is read when sign rows are created and bound, but
 * setCompact itself triggers no refresh.
 */
package com.didi.payment.sign.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.didi.payment.sign.R;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.Insurance;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.omega.OmegaTracker;
import com.didi.payment.sign.utils.UIUtils;
import com.didi.payment.sign.widget.SpanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignListAdapter extends RecyclerView.Adapter {

    /**
     * View type values returned by getItemViewType. onCreateViewHolder checks insurance, then
     * auto-pay, and builds a sign row for any other type.
     */
    private static final int TYPE_SIGN = 1;
    private static final int TYPE_AUTO_PAY = 2;
    private static final int TYPE_INSURANCE = 3;

    /**
     * The adapter owns these lists. setData clears and refills them, so changes made later to the
     * list passed in are not shown until setData runs again.
     */
    private List<SignInfo> signInfos = new ArrayList<>();
    private List<AutoPayInfo> autoPayInfos = new ArrayList<>();
    /**
     * Adds a trailing row only when it is non-null and its isShow equals 1, as checked by
     * hasInsurance.
     */
    private Insurance insurance;
    private Context context;
    private boolean compact;
    private OnItemActionListener listener;
    /**
     * Created once from the constructor's context and shared by every holder for image loading.
     */
    private RequestManager glide;

    public SignListAdapter(Context context) {
        this.context = context;
        glide = Glide.with(context);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes null for both auto-pay and insurance, so this also clears any auto-pay rows and the
     * insurance row set earlier.
     */
    public void setData(List<SignInfo> list) {
        setData(list, null, null);
    }

    public void setData(List<SignInfo> list, List<AutoPayInfo> list2, Insurance insurance) {
        List<SignInfo> filterData = filterValid(list);
        // A null sign list returns before any field changes, so earlier auto-pay rows and
        // insurance stay even if new ones were passed. An empty list still goes on to replace
        // everything.
        if (filterData == null) {
            return;
        }
        this.insurance = insurance;
        signInfos.clear();
        signInfos.addAll(filterData);
        autoPayInfos.clear();
        if (list2 != null) {
            autoPayInfos.addAll(list2);
        }
        // The row count of every section may have changed, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    // Removes entries with unsupported channels from the given list in place.
    private List<SignInfo> filterValid(List<SignInfo> list) {
        // Null passes through as null. Otherwise the same list instance comes back, so the
        // caller's list also loses the filtered entries.
        if (list == null) {
            return null;
        }
        Iterator<SignInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            SignInfo next = iterator.next();
            if (!isValid(next)) {
                iterator.remove();
            }
        }
        return list;
    }

    private boolean isValid(SignInfo signInfo) {
        // Dereferences signInfo, so every element of the list passed to setData must be non-null.
        return com.didi.payment.sign.sdk.open.channel.ChannelHelper.isSupported(signInfo.channelId);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_INSURANCE) {
            View view = inflater.inflate(R.layout.wallet_adapter_insurance_entry, parent, false);
            return new InsuranceViewHolder(view);
        } else if (viewType == TYPE_AUTO_PAY) {
            View view = inflater.inflate(R.layout.wallet_adapter_sign_list_auto_pay_item, parent, false);
            return new AutoPayViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.wallet_adapter_sign_list_item, parent, false);
            // The view is inflated with the parent but not attached, so it gets
            // RecyclerView.LayoutParams and the cast holds. In compact mode a sign row gets a
            // fixed 70dp height, a 12dp top gap and no padding. Only holders created while compact
            // is set get this size.
            if (compact) {
                view.setBackgroundResource(R.drawable.no_pwd_open_item_bg);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                layoutParams.height = UIUtils.dip2pxInt(context, 70);
                layoutParams.topMargin = UIUtils.dip2pxInt(context, 12);
                view.setLayoutParams(layoutParams);
                view.setPadding(0, 0, 0, 0);
            }
            return new SignViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Sign holders use the position directly. Auto-pay holders subtract the sign count: with 2
        // sign rows, position 3 binds autoPayInfos index 1.
        if (holder instanceof SignViewHolder) {
            ((SignViewHolder) holder).bind(position);
        } else if (holder instanceof AutoPayViewHolder) {
            ((AutoPayViewHolder) holder).bind(position - signInfos.size());
        } else if (holder instanceof InsuranceViewHolder) {
            ((InsuranceViewHolder) holder).bind();
        }


    }

    @Override
    public int getItemViewType(int position) {
        // With 2 sign entries, 3 auto-pay entries and a shown insurance, positions 0–1 are sign
        // rows, 2–4 are auto-pay rows and 5 is the insurance row.
        if (position < signInfos.size()) {
            return TYPE_SIGN;
        }
        if (position < signInfos.size() + autoPayInfos.size()) {
            return TYPE_AUTO_PAY;
        }
        return TYPE_INSURANCE;
    }

    @Override
    public int getItemCount() {
        // Same example: 2 + 3 + 1 gives 6 rows. Without a shown insurance it would be 5.
        return hasInsurance() ? signInfos.size() + autoPayInfos.size() + 1 : signInfos.size() + autoPayInfos.size();
    }

    private boolean hasInsurance() {
        return insurance != null && insurance.isShow == 1;
    }

    public class SignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private ConstraintLayout cardLayout;
        private TextView contentView;
        private LinearLayout statusLayout;
        private TextView statusInfo;
        private TextView detailInfoView;
        private ImageView arrowView;
        private TextView tagView;
        private ConstraintLayout upgradeLayout;
        private TextView upgradeContentView;
        private TextView upgradeButton;
        private TextView spaceView;
        private SignInfo signInfo;

        public SignViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.sign_card_icon);
            cardLayout = itemView.findViewById(R.id.sign_card_layout);
            contentView = itemView.findViewById(R.id.sign_card_content);
            statusLayout = itemView.findViewById(R.id.ll_sign_status);
            statusInfo = itemView.findViewById(R.id.sign_card_status_info);
            detailInfoView = itemView.findViewById(R.id.sign_card_detail_info);
            arrowView = itemView.findViewById(R.id.sign_card_arrow_icon);
            tagView = itemView.findViewById(R.id.sign_card_tag);
            upgradeLayout = itemView.findViewById(R.id.sign_list_upgrade_layout);
            upgradeContentView = itemView.findViewById(R.id.sign_list_upgrade_content);
            upgradeButton = itemView.findViewById(R.id.sign_list_upgrade_btn);
            spaceView = itemView.findViewById(R.id.sign_list_space);

            itemView.setOnClickListener(this);
        }

        public void bind(int pos) {
            // The tracking event carries the status and channel id and is sent on every bind,
            // including rebinds after scrolling or a refresh.
            signInfo = signInfos.get(pos);
            Map<String, Object> tracK = new HashMap<>();
            tracK.put("auto_pay_status", signInfo.signStatus);
            tracK.put("channel_id", signInfo.channelId);
            OmegaTracker.trackEvent(context, "kf_payset_sign_channel_sw", tracK);
            glide.load(signInfo.iconUrl).into(iconView);
            contentView.setText(signInfo.title);
            // Compact rows get a black bold title, a 24dp icon, and zero side margins on the icon,
            // the card and the status block.
            if (compact) {
                contentView.setTextColor(context.getResources().getColor(R.color.color_000000));
                contentView.setTypeface(Typeface.DEFAULT_BOLD);
                ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                iconParams.width = UIUtils.dip2pxInt(context,24);
                iconParams.height = UIUtils.dip2pxInt(context,24);
                iconParams.leftMargin = 0;
                iconParams.rightMargin = 0;
                iconView.setLayoutParams(iconParams);
                ConstraintLayout.LayoutParams cardParams = (ConstraintLayout.LayoutParams) cardLayout.getLayoutParams();
                cardParams.leftMargin = 0;
                cardParams.rightMargin = 0;
                cardLayout.setLayoutParams(cardParams);
                ConstraintLayout.LayoutParams statusParams = (ConstraintLayout.LayoutParams) statusLayout.getLayoutParams();
                statusParams.leftMargin = 0;
                statusParams.rightMargin = 0;
                statusLayout.setLayoutParams(statusParams);
            }
            // A disabled item view does not fire its click listener, so non-clickable entries
            // never reach onSignInfoClick. Detail, status, tag and upgrade views are set only in
            // the clickable branch.
            if (!signInfo.itemClickable) {
                itemView.setEnabled(false);
                arrowView.setVisibility(View.GONE);
            } else {
                itemView.setEnabled(true);
                arrowView.setVisibility(View.VISIBLE);
                // detailText stays null unless channelDesc is non-empty, in which case the detail
                // view is hidden.
                String detailText = null;
                if (!TextUtils.isEmpty(signInfo.channelDesc)) {
                    detailText = signInfo.channelDesc;
                }
                if (TextUtils.isEmpty(detailText)) {
                    detailInfoView.setVisibility(View.GONE);
                } else {
                    detailInfoView.setVisibility(View.VISIBLE);
                    detailInfoView.setText(detailText);
                }
                if (compact) {
                    arrowView.setImageResource(R.drawable.no_password_half_icon_right);
                } else {
                    arrowView.setImageResource(R.drawable.sign_ic_more);
                }
                statusInfo.setText(signInfo.buttonMsg);
                // The color comes from signStatus and the compact flag (see statusColor).
                statusInfo.setTextColor(statusColor(signInfo.signStatus));

                // A signStatus of 1 hides the tag. Otherwise channels 183 and 408 each show their
                // own tag string, and every other channel hides it.
                if (signInfo.signStatus == 1) {
                    tagView.setVisibility(View.GONE);
                } else {
                    switch (signInfo.channelId) {
                        case 183:
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setText(context.getString(R.string.wallet_sign_fin_pay_tag));
                            break;
                        case 408:
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setText(context.getString(R.string.wallet_sign_month_pay_tag));
                            break;
                        default:
                            tagView.setVisibility(View.GONE);
                            break;
                    }
                }
                // Channel 133 with upgrade target 194 shows the upgrade banner.
                if (signInfo.channelId == 133 && signInfo.upgradeChannelId == 194) {
                    upgradeLayout.setVisibility(View.VISIBLE);
                    spaceView.setVisibility(View.GONE);
                    upgradeContentView.setText(signInfo.subNoticeDesc);
                    // Falls back to the default string resource when upgradeButtonMsg is empty.
                    upgradeButton.setText(TextUtils.isEmpty(signInfo.upgradeButtonMsg) ? context.getString(R.string.sign_list_upgrade_btn) : signInfo.upgradeButtonMsg);
                    // The listener reads the holder's signInfo field at click time, so after a
                    // rebind it reports the newly bound entry. Each bind also replaces the
                    // previous listener object.
                    upgradeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onUpgradeClick(signInfo);
                            }
                        }
                    });
                } else {
                    upgradeLayout.setVisibility(View.GONE);
                    spaceView.setVisibility(View.VISIBLE);
                }

            }
        }


        /**
         * Status 1 always gets the highlight color. Any other status gets black in compact mode
         * and gray otherwise.
         */
        private int statusColor(int signStatus) {
            if (signStatus == 1) {
                return context.getResources().getColor(R.color.wallet_purple_hight_light_color);
            } else {
                if (compact) {
                    return context.getResources().getColor(R.color.color_000000);
                } else {
                    return context.getResources().getColor(R.color.pay_base_gray_99);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Reports the entry from the most recent bind. Clicks are dropped when no listener is
            // set.
            if (listener != null) {
                listener.onSignInfoClick(signInfo);
            }
        }
    }

    public class AutoPayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iconView;
        private TextView titleView;
        private ImageView switchView;
        private AutoPayInfo autoPayInfo;

        public AutoPayViewHolder(View view) {
            super(view);
            iconView = itemView.findViewById(R.id.auto_pay_card_icon);
            titleView = itemView.findViewById(R.id.auto_pay_card_content);
            switchView = itemView.findViewById(R.id.auto_pay_card_switch);
        }

        public void bind(int position) {
            autoPayInfo = autoPayInfos.get(position);
            glide.load(autoPayInfo.iconUrl).into(iconView);
            titleView.setText(autoPayInfo.title);
            // The row itself is disabled, and this holder is registered as the click handler only
            // on the switch view.
            itemView.setEnabled(false);
            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // toPx with 0dp gives 0 * density + 0.5, which truncates to 0, so the top margin is
            // cleared.
            itemParams.topMargin = toPx(itemView.getContext(), 0);
            itemView.setLayoutParams(itemParams);

            // A selected switch means open, so it is selected exactly when closed is false.
            switchView.setSelected(!autoPayInfo.closed);
            switchView.setOnClickListener(this);

        }


        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at
         * density 2.75 gives 27.5 + 0.5 = 28. A null context returns the dp value truncated and
         * unscaled.
         */
        public int toPx(Context context, float dipValue) {
            if (context == null) {
                return (int) dipValue;
            }
            return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5F);
        }

        @Override
        public void onClick(View v) {
            // With no listener the switch does not toggle at all. Otherwise the selection flips
            // first, and the new state is reported as open. The view stays flipped whatever the
            // callback does.
            if (listener != null) {
                v.setSelected(!v.isSelected());
                listener.onAutoPaySwitch(autoPayInfo, v.isSelected());
            }
        }
    }

    public class InsuranceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iconView;
        private ImageView arrowView;
        private SpanTextView textView;

        public InsuranceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_insurance_icon);
            arrowView = itemView.findViewById(R.id.iv_insurance_arrow);
            textView = itemView.findViewById(R.id.tv_insurance_text);
            itemView.setOnClickListener(this);
        }

        public void bind() {
            // getItemCount already leaves this row out when insurance is null, so this guard only
            // covers a null insurance at bind time.
            if (insurance == null) {
                return;
            }
            glide.load(insurance.iconUrl).into(iconView);
            glide.load(insurance.arrowUrl).into(arrowView);
            textView.setSpanColorText(insurance.richText);
        }

        @Override
        public void onClick(View view) {
            if (insurance == null) {
                return;
            }
            // Opens textUrl first, then tracks one of two event names, chosen by whether check
            // equals 1.
            openUrl(insurance.textUrl);
            OmegaTracker.trackEvent(context, insurance.check == 1 ? "tone_p_x_wallet_payment_payment_insured_ck" : "tone_p_x_wallet_payment_payment_guide_ck");
        }

        private void openUrl(String url) {
            com.didi.payment.base.web.WebModel web = new com.didi.payment.base.web.WebModel();
            // The Activity is attached only when the adapter's context is one. Otherwise the
            // activity field of WebModel is left unset.
            if (context instanceof Activity) {
                web.activity = (Activity) context;
            }
            web.url = url;
            com.didi.payment.base.web.WebLauncher.open(web);
        }
    }

    /**
     * Callbacks run on the click that triggers them. Every call site checks for a null listener
     * first, so leaving it unset just drops the actions.
     */
    public interface OnItemActionListener {
        void onSignInfoClick(SignInfo signInfo);

        void onUpgradeClick(SignInfo signInfo);

        void onAutoPaySwitch(AutoPayInfo autoPayInfo, boolean open);
    }
}
