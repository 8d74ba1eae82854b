/*
 * Shows the contract entries of one pay item as text rows. Tapping a row passes its URL to the
 * listener and records a click event. Binding a row records an exposure event. Both events carry
 * the contract name, the item's needSign value under "status", and realNameStatus when it is
 * non-empty. setListener has to be called before any row can be tapped, because the click handler
 * calls the listener without a check.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kf.universal.base.track.PayTracker;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.sdk.method.model.ContractModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled once in the constructor with the model's contract references. The adapter has no
     * setter, so the list never changes after construction.
     */
    private List<ContractModel> contracts = new ArrayList<>();
    private ContractClickListener listener;

    /**
     * Copied from the model at construction. It is added to both tracking events only when it is
     * neither null nor empty.
     */
    private String realNameStatus;

    /**
     * Copied from the model at construction and sent as the "status" value of both tracking
     * events.
     */
    private int needSign;

    public ContractAdapter(UniversalPayItemModel itemModel) {
        contracts.clear();
        contracts.addAll(itemModel.contracts);
        realNameStatus = itemModel.realNameStatus;
        needSign = itemModel.needSign;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_third_desc_item, parent, false);
        return new ContractViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry returns before the holder is touched. A recycled holder then keeps the text
        // and click handler from its previous binding.
        final ContractModel model = contracts.get(position);
        if (model == null) {
            return;
        }
        ContractViewHolder contractViewHolder = (ContractViewHolder) holder;
        if (contractViewHolder != null) {
            contractViewHolder.descView.setText(model.name);
            // A new click handler is set on every bind. This replaces the one from the holder's
            // previous position, so a tap always reports the contract now shown.
            contractViewHolder.descView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContractClick(model.url);
                    Map<String, Object> clickParams = new HashMap<>();
                    if (!TextUtils.isEmpty(realNameStatus)) {
                        clickParams.put("realname_status", realNameStatus);
                    }
                    clickParams.put("contract_name", model.name);
                    clickParams.put("status", needSign);
                    PayTracker.trackEvent("fin_pay_xzyf_cashier_contract_ck", clickParams);
                }
            });
            // The exposure event fires on every bind. A row that scrolls away and back, or that is
            // rebound, is reported again.
            Map<String, Object> swParams = new HashMap<>();
            if (!TextUtils.isEmpty(realNameStatus)) {
                swParams.put("realname_status", realNameStatus);
            }
            swParams.put("contract_name", model.name);
            swParams.put("status", needSign);
            PayTracker.trackEvent("fin_pay_xzyf_cashier_contract_sw", swParams);
        }
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    public void setListener(final ContractClickListener listener) {
        this.listener = listener;
    }

    static class ContractViewHolder extends RecyclerView.ViewHolder {

        private TextView descView;

        public ContractViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.sub_desc);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and receive the tapped
     * contract's URL.
     */
    interface ContractClickListener {
        void onContractClick(String url);
    }

}
