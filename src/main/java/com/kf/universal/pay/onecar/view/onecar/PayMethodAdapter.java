/*
 * Fills a RecyclerView with pay-method rows of two kinds: an embedded FinPayView row for items
 * whose id is 182, and a generic "third" row for every other item. The state field of each
 * UniversalPayItemModel drives the look: 1 marks a row selected, and 0 and 4 disable it.
 * selectItem marks the chosen index, locks the FinPayView's own method choice and sets a selecting
 * flag that blocks row clicks until setItems supplies a new list. The Fin row's FinPayViewParams
 * are built at bind time from the amounts, payParams and displayId, so those setters should run
 * before the rows are bound.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.sdk.tools.utils.DensityUtil;
import com.didi.sdk.util.SystemUtil;
import com.fennevex.pay.pay.callback.PayCallback;
import com.fennevex.pay.pay.model.PayResult;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;
import com.fennevex.pay.pay.model.pay.FinPayViewParams;
import com.fennevex.pay.pay.view.FinPayView;
import com.google.gson.JsonObject;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;
import com.kf.universal.pay.onecar.view.onecar.PayViewHolder.FinViewHolder;
import com.kf.universal.pay.onecar.view.onecar.PayViewHolder.ThirdViewHolder;
import com.kf.universal.pay.sdk.method.model.SignGuideModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayMethodAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        PayMethodSelector {

    private static final int TYPE_THIRD = 1;

    private Context context;

    private PayItemListener itemSelectedListener;

    /**
     * The list is stored by reference rather than copied. selectItem changes the state of these
     * models in place, so the caller's models see the change too.
     */
    private List<UniversalPayItemModel> items = new ArrayList<>();

    /**
     * Points at the FinPayView of the Fin row bound most recently. It stays null until a Fin row
     * has been bound, and getSelectedDetail returns "" while it is null.
     */
    private FinPayView finPayView;

    private Listener listener;

    private UniversalPayParams payParams;

    /**
     * True from selectItem until the next setItems. While it is set, clicks on third rows are
     * ignored.
     */
    private boolean selecting;

    /**
     * Chooses how order_id is filled when a Fin row is bound. Any value other than 1 or 2 leaves
     * order_id empty.
     */
    private int displayId;

    /**
     * These amounts only reach the Fin row on its next bind, because the setters do not call any
     * notify method.
     */
    private long payAmount;
    private long discountAmount;

    public PayMethodAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemSelectedListener(PayItemListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Clears the lock that selectItem sets and makes the Fin row's method choice clickable again,
     * then redraws every row for the new list.
     */
    public void setItems(List<UniversalPayItemModel> items) {
        selecting = false;
        if (finPayView != null) {
            finPayView.setPayMethodClickable(true);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPayParams(UniversalPayParams payParams) {
        this.payParams = payParams;
    }

    /**
     * Moves state 1 to the given index, and any other row that was in state 1 becomes 2. Example:
     * states [1,3,3] with index 2 become [2,3,1]. An index outside the list still demotes the old
     * selection and sets the lock, but selects nothing. Every row is redrawn.
     */
    public void selectItem(int index) {
        selecting = true;
        if (finPayView != null) {
            finPayView.setPayMethodClickable(false);
        }
        final int size = items.size();
        for (int i = 0; i < size; ++i) {
            UniversalPayItemModel item = items.get(i);
            if (i == index) {
                item.setState(1);
            } else if (item.getState() == 1) {
                item.setState(2);
            }
            notifyItemChanged(i);
        }
    }

    /**
     * Returns the id of the first non-null item in state 1. It returns -1 when no item is selected
     * or the list is empty.
     */
    public int getSelectedId() {
        for (UniversalPayItemModel item : items) {
            if (item == null) {
                continue;
            }
            if (item.getState() == 1) {
                return item.id;
            }
        }
        return -1;
    }

    @Override
    public String getSelectedDetail() {
        if(finPayView != null) {
           return finPayView.getSelectedDetail();
        }
        return "";
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setDisplayId(int id) {
        displayId = id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // newVersion is read when the holder is created, and it is false if payParams is not set
        // yet. A holder that RecyclerView reuses keeps the value it was created with.
        if (viewType == TYPE_FIN) {
            boolean newVersion = false;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_pay_fin_item, parent, false);
            if (payParams != null) {
                newVersion = payParams.isNewVersion;
            }
            return new FinViewHolder(view, newVersion);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.universal_pay_third_item, parent, false);
        return new ThirdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        final UniversalPayItemModel model = items.get(position);
        // A null model returns early, so a reused holder keeps whatever it showed for its previous
        // row.
        if (model == null) {
            return;
        }
        if (holder instanceof FinViewHolder) {
            FinViewHolder fVh = (FinViewHolder) holder;
            // Each bind of a Fin row replaces the stored finPayView, so the adapter always talks
            // to the view bound last.
            setFinPayView(fVh.payView);

            fVh.payView.setTitle(model.name);
            // Selection is captured once per bind. onPayResult checks this snapshot, not the
            // model's current state.
            final boolean isSelected = model.getState() == 1;
            fVh.payView.setChecked(isSelected);
            FinPayViewParams params = new FinPayViewParams();
            params.pay_amount = payAmount;
            params.discount_amount = discountAmount;
            params.merchant_id = model.merchantId;
            params.limit_pay = model.limitPay;
            // timestamp and noncestr are each read from the clock in milliseconds at bind time.
            params.timestamp = String.valueOf(System.currentTimeMillis());
            params.noncestr = String.valueOf(System.currentTimeMillis());
            // product_line falls back to "430" when the item has no cashierAppId.
            params.product_line = TextUtils.isEmpty(model.cashierAppId) ? "430" : model.cashierAppId;
            params.currency = "CNY";
            params.trade_source = "1";
            params.device_no = SystemUtil.getIMEI();
            String orderId = "";
            // Without payParams, token and city_id stay unset and orderId stays "".
            if (payParams != null) {
                params.token = payParams.outToken;
                params.city_id = payParams.cityId;
                orderId = payParams.oid;
            }
            // display id 1 uses the order of the pay params, 2 prefers the item's own order
            switch (displayId) {
                case 1:
                    params.order_id = orderId;
                    break;
                // Example: with displayId 2 and an empty model.orderId, payParams.oid is used. If
                // payParams is also null, order_id ends up "".
                case 2:
                    params.order_id = TextUtils.isEmpty(model.orderId) ? orderId : model.orderId;
                    break;
                default:
                    params.order_id = "";
                    break;
            }
            // coupon_extra_data is a JSON object string that holds only the item's sale_scene.
            JsonObject extObject = new JsonObject();
            extObject.addProperty("sale_scene", model.saleScene);
            params.coupon_extra_data = extObject.toString();
            params.display_id = displayId;
            Map<String,String> extInfo = new HashMap<>();
            extInfo.put("utmSource", "pigApp");
            extInfo.put("utmMedium", "pigPay");
            extInfo.put("utmCampaign", "checkstand");
            extInfo.put("utmContent", "addNewCard");
            extInfo.put("channelId", "YOUR_CHANNEL_ID");
            params.extInfo = extInfo;

            fVh.payView.bind(params, new PayCallback() {
                @Override
                public void onPayResult(FinPaySDKCode finPaySDKCode, PayResult payResultModel) {
                    // Results for a row that was not selected when it was bound are dropped. Code
                    // 2 counts as success, and any other code, or a null code, counts as failure.
                    if (!isSelected) {
                        return;
                    }
                    if (listener != null) {
                        if (finPaySDKCode != null && finPaySDKCode.getCode() == 2) {
                            listener.onPaySuccess(payResultModel);
                        } else {
                            listener.onPayFailure();
                        }
                    }
                }

                @Override
                public void onSignRequired() {
                    // Unlike onPayResult, this checks the model's state at the time the callback
                    // runs.
                    if(listener != null && model.getState() == 1) {
                        listener.onSignRequired();
                    }
                }

                @Override
                public void onSignResult(boolean signResult) {
                    // A successful sign is reported as a click on this row, using the position
                    // captured at bind time. It does not check the selecting lock.
                    if (signResult && itemSelectedListener != null) {
                        itemSelectedListener.onItemClick(position, model);
                    }
                }
            });

        } else {
            ThirdViewHolder tVh = (ThirdViewHolder) holder;
            if (tVh == null) {
                return;
            }
            Context ctx = tVh.rootView.getContext();
            // Each bind first resets the row to enabled and unselected, because holders are
            // reused. Without this, an earlier row's disabled or selected look would carry over.
            tVh.rootView.setEnabled(true);
            tVh.rootView.setSelected(false);
            updateCheckbox(tVh);

            tVh.selectedCornerView.setEnabled(true);
            tVh.selectedCornerView.setSelected(false);
            tVh.rootView.setContentDescription(model.name);

            tVh.iconView.setImageAlpha(255);
            tVh.nameView.setTextColor(ctx.getResources().getColor(R.color.color_333333));
            loadIcon(tVh.iconView, model);
            setTextOrHide(tVh.nameView, model.name);
            // For id 308, descFirstLine goes to contentView and the label shows only when that
            // text is present. Every other id shows descFirstLine in messageView instead.
            if (model.id == 308) {
                tVh.labelView.setVisibility(TextUtils.isEmpty(model.descFirstLine) ? View.GONE : View.VISIBLE);
                setTextOrHide(tVh.contentView, model.descFirstLine);
                tVh.messageView.setVisibility(View.GONE);
            } else {
                tVh.labelView.setVisibility(View.GONE);
                setTextOrHide(tVh.messageView, model.descFirstLine);
                tVh.contentView.setVisibility(View.GONE);
            }

            // status 0 and 4 disable the item, 1 marks it as selected
            switch (model.getState()) {
                case 0:
                    tVh.rootView.setEnabled(false);
                    tVh.selectedCornerView.setEnabled(false);
                    break;
                case 1:
                    tVh.rootView.setSelected(true);
                    tVh.selectedCornerView.setSelected(true);
                    break;
                case 4:
                    tVh.rootView.setEnabled(false);
                    tVh.selectedCornerView.setEnabled(false);
                    break;
                // Any other state, including 2 set by selectItem, keeps the enabled, unselected
                // look applied above.
                default: break;
            }

            tVh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing while no listener is set or while a selection is in
                    // progress.
                    if (itemSelectedListener == null || selecting) {
                        return;
                    }
                    itemSelectedListener.onItemClick(position, model);
                }
            });
        }
    }

    /**
     * Does nothing when payParams is null. The new style uses a 20dp selector. Otherwise the box
     * is 14dp, and isNewVersion picks the drawable. The size is set on every bind, so a reused
     * holder gets the size that matches the current style.
     */
    private void updateCheckbox(ThirdViewHolder holder) {
        if (payParams != null) {
            if (payParams.isNewStyle()) {
                holder.selectedCornerView.setImageResource(R.drawable.hh_universal_pay_third_checkbox_selector);
                ViewGroup.LayoutParams layoutParams = holder.selectedCornerView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(context, 20);
                layoutParams.height = DensityUtil.dip2px(context, 20);
                holder.selectedCornerView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.selectedCornerView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(context, 14);
                layoutParams.height = DensityUtil.dip2px(context, 14);
                holder.selectedCornerView.setLayoutParams(layoutParams);
                if (payParams.isNewVersion) {
                    holder.selectedCornerView.setImageResource(R.drawable.universal_pay_third_checkbox_selector_new);
                } else {
                    holder.selectedCornerView.setImageResource(R.drawable.universal_pay_third_checkbox_selector);
                }
            }
        }
    }

    private void trackSignGuide(SignGuideModel model) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", model.getChannelId());
        params.put("status", 0);
        PayTracker.track("kf_end_free_code_tip_sw", params);
    }

    private void setFinPayView(FinPayView finPayView) {
        this.finPayView = finPayView;
    }

    private void loadIcon(ImageView iconView, UniversalPayItemModel item) {
        if (!TextUtils.isEmpty(item.iconURL)) {
            try {
                // If starting the load throws, the row falls back to the bundled icon for its id.
                Glide.with(iconView.getContext()).load(item.iconURL).into(iconView);
            } catch (Exception e) {
                e.printStackTrace();
                setFallbackIcon(iconView, item.id);
            }
        } else {
            // Clearing first cancels any load still pending for the reused ImageView, so an older
            // request cannot replace the fallback icon.
            Glide.with(iconView.getContext()).clear(iconView);
            setFallbackIcon(iconView, item.id);
        }
    }

    /**
     * Maps known ids to bundled icons. Ids not listed here set no image.
     */
    private void setFallbackIcon(ImageView iconView, int id) {
        if (id == 128
                || id == 134) {
            iconView.setImageResource(R.mipmap.pay_icon_alipay);
        } else if (id == 127
                || id == 133
                || id == 194) {
            iconView.setImageResource(R.mipmap.pay_icon_wechat);
        } else if (id == 118) {
            iconView.setImageResource(R.mipmap.pay_icon_yufu);
        } else if (id == 126) {
            iconView.setImageResource(R.mipmap.pay_icon_balance);
        } else if (id == 308
                || id == 408) {
            iconView.setImageResource(R.mipmap.pay_icon_month);
        }
    }

    /**
     * Empty or null text hides the view completely (GONE), so it takes up no space.
     */
    private void setTextOrHide(TextView textView, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static final int TYPE_FIN = 0;

    @Override
    public int getItemViewType(int position) {
        // Only id 182 gets the Fin layout. Every other id, including ones this adapter does not
        // know, uses the third layout.
        if (items.get(position).id == 182) {
            return TYPE_FIN;
        }
        return TYPE_THIRD;
    }
}
