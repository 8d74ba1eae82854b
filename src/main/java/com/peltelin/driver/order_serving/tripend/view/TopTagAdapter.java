package com.peltelin.driver.order_serving.tripend.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

import java.util.List;

/** The finished trip's top tags, in a row: each tag is its icon. */
class TopTagAdapter extends RecyclerView.Adapter<TopTagAdapter.Holder> {

    private final Context context;
    private final List<TripEndDetail.TopTag> tags;

    TopTagAdapter(Context context, List<TripEndDetail.TopTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        NetImageView icon = new NetImageView(context);
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(icon);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((NetImageView) holder.itemView).setImageUrl(tags.get(position).iconUrl);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(NetImageView itemView) {
            super(itemView);
        }
    }
}
