/*
 * Lists verify channels in a RecyclerView. Each row shows a name, an icon loaded through Glide,
 * and a checkbox image that marks the single selected row. Selection is held as a list position,
 * with -1 meaning none. setChannels picks the row whose channelID matches a given id, and a tap on
 * another row moves the selection and reports its position and channel id to the listener.
 * getCheckedChannelId maps the position back to an id, and every change redraws the whole list.
 */
package com.kf.universal.auth.feature.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.pay.onecar.R;

import java.util.ArrayList;
import java.util.List;

public class VerifyChannelAdapter extends RecyclerView.Adapter {
    private OnChannelSelectedListener listener;
    private List<VerifyBean.ChannelBean> channels;
    /**
     * Index into channels of the checked row, or -1 for none.
     */
    private int selectedPosition;
    private RequestManager glide;

    public VerifyChannelAdapter(Context context) {
        this.channels = new ArrayList<>();
        this.selectedPosition = -1;
        this.glide = Glide.with(context);
    }

    public void setListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_verify_list_item, parent, false);
        return new ChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelViewHolder) {
            ((ChannelViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * A null list is ignored and the current rows stay. If no channel matches selectedChannelId,
     * selectedPosition keeps its earlier value. For example, ids 5, 7, 9 with selectedChannelId 7
     * give selectedPosition 1.
     */
    public void setChannels(List<VerifyBean.ChannelBean> channels, int selectedChannelId) {
        if (null == channels) {
            return;
        }
        this.channels.clear();
        this.channels.addAll(channels);
        selectChannel(selectedChannelId);
        notifyDataSetChanged();
    }

    /**
     * Stops at the first match, so with duplicate ids the earliest row is chosen.
     */
    private void selectChannel(int channelId) {
        int i = 0;
        for (VerifyBean.ChannelBean channelBean : channels) {
            if (channelBean.channelID == channelId) {
                selectedPosition = i;
                return;
            }
            i++;
        }
    }

    /**
     * Walks the list to index selectedPosition. With -1, or a position at or past the end, no row
     * matches and 0 is returned.
     */
    public int getCheckedChannelId() {
        int i = 0;
        for (VerifyBean.ChannelBean channelBean : channels) {
            if (i == selectedPosition) {
                return channelBean.channelID;
            }
            i++;
        }
        return 0;
    }

    /**
     * Unchecks every row without changing the list contents.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView name;
        private ImageView checkbox;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            checkbox = itemView.findViewById(R.id.iv_checkbox);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            VerifyBean.ChannelBean bean = channels.get(position);
            name.setText(bean.channelName);

            glide.load(bean.icon).into(icon);

            if (position == selectedPosition) {
                checkbox.setImageResource(R.drawable.auth_btn_check_select);
            } else {
                checkbox.setImageResource(R.drawable.auth_btn_check_unselect);
            }
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already checked does nothing, so the listener fires only
            // when the selection changes.
            if (selectedPosition == getAdapterPosition()) {
                return;
            }
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
            if (null != listener) {
                // The id is read after selectedPosition is updated, so it belongs to the row just
                // tapped.
                listener.onChannelSelected(selectedPosition, getCheckedChannelId());
            }
        }
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int position, int channelId);
    }
}
