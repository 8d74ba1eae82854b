package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennevex.pay.pay.model.PayResult;
import com.fennevex.pay.pay.net.PayDataCache;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.track.params.GlobalParams;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.PayStatusModel;
import com.kf.universal.pay.sdk.net.UniversalHttpManager;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay channel rows: icon, name, first description line and the chosen mark (a spinner on the
 * row being switched to). It is the rows' finance pay delegate too: the wallet's pay status is the pay
 * server's status of the payment (3 or 5 paid; another, or no answer, not paid), its chosen detail the pay
 * type of the finance cashier's last pay info.
 */
public class UniversalPayThirdAdapter extends RecyclerView.Adapter<UniversalPayThirdAdapter.Holder>
        implements FinPayDelegate {
    private final Context mContext;
    private final List<UniversalPayItemModel> mItems = new ArrayList<>();
    private final List<FinPayListener> mFinPayListeners = new ArrayList<>();
    private PayItemListener mListener;
    private UniversalPayParams mPayParams;
    private int mLoadingIndex = -1;
    private long mPayAmount;
    private long mDiscountAmount;
    private int mSceneType;

    public UniversalPayThirdAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<UniversalPayItemModel> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mLoadingIndex = -1;
        notifyDataSetChanged();
    }

    public void setLoadingItem(int index) {
        mLoadingIndex = index;
        notifyDataSetChanged();
    }

    public void setPayAmount(long payAmount) {
        mPayAmount = payAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        mDiscountAmount = discountAmount;
    }

    public void setPayParams(UniversalPayParams payParams) {
        mPayParams = payParams;
    }

    public void setListener(PayItemListener listener) {
        mListener = listener;
    }

    /** The chosen channel's id, 0 when none is chosen. */
    public int getSelectId() {
        for (UniversalPayItemModel item : mItems) {
            if (item.getItemType() == 1) {
                return item.id;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.universal_pay_third_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final UniversalPayItemModel item = mItems.get(position);
        holder.name.setText(item.name);
        String desc = TextUtils.isEmpty(item.descFirstLine) ? item.marketDesc : item.descFirstLine;
        holder.desc.setText(desc);
        holder.desc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item.iconURL)) {
            Glide.with(mContext).load(item.iconURL).into(holder.icon);
        } else {
            Glide.with(mContext).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }
        boolean loading = position == mLoadingIndex;
        holder.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(loading ? View.GONE : View.VISIBLE);
        holder.check.setSelected(item.getItemType() == 1);
        holder.itemView.setEnabled(item.getItemType() != 3 || !TextUtils.isEmpty(item.url));
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(pos, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void addFinPayListener(@NonNull FinPayListener listener) {
        mFinPayListeners.add(listener);
    }

    @NonNull
    @Override
    public String getSelectedDetail() {
        return PayDataCache.getInstance().getPayTypeDetail();
    }

    @Override
    public void addSceneType(int type) {
        mSceneType = type;
    }

    @Override
    public void queryPayStatus(@NonNull final OneCarViewCallbacks.PayDelegateCallback callback) {
        final UniversalPayParams params = mPayParams != null ? mPayParams : GlobalParams.getPayParams();
        new UniversalHttpManager(mContext, params).getPayStatus(new PayServiceCallback<PayStatusModel>() {
            @Override
            public void onSuccess(PayStatusModel model) {
                if (model != null && (model.payStatus == 3 || model.payStatus == 5)) {
                    PayResult result = new PayResult();
                    result.orderNo = params == null ? null : params.outTradeId;
                    result.resultMsg = model.statusMsg;
                    callback.onSuccess(result);
                } else {
                    callback.onFail();
                }
            }

            @Override
            public void onFail(Error error) {
                callback.onFail();
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView desc;
        final ImageView check;
        final View loading;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.universal_pay_third_item_icon);
            name = itemView.findViewById(R.id.universal_pay_third_item_title);
            desc = itemView.findViewById(R.id.universal_pay_third_item_message);
            check = itemView.findViewById(R.id.universal_pay_selected_corner);
            loading = itemView.findViewById(R.id.universal_pay_third_loading);
        }
    }
}
