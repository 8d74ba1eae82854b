package com.sdk.address.commmomaddress.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** The common-address sheet's list: one row an address (its name over its address); a tap reports the row. */
public class CommonAddressAdapter extends RecyclerView.Adapter<CommonAddressAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<RpcPoi> addresses;
    private OnItemClickListener listener;

    public CommonAddressAdapter(Fragment fragment, Context context, List<RpcPoi> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.common_address_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        RpcPoi poi = addresses.get(position);
        holder.name.setText(poi.base_info == null ? "" : poi.base_info.displayname);
        holder.address.setText(poi.base_info == null ? "" : poi.base_info.address);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.common_address_item_name);
            address = itemView.findViewById(R.id.common_address_item_address);
        }
    }
}
