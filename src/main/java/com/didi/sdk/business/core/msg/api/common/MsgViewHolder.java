/*
 * Base view holder for message list rows; subclasses build their views from itemView and fill them
 * in bind, which the adapter calls for each message and its index.
 */
package com.didi.sdk.business.core.msg.api.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.HashMap;

/**
 * 消息View Holder
 */
public abstract class MsgViewHolder extends RecyclerView.ViewHolder {

    public MsgViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     * @param msg       消息实体
     * @param position  消息索引
     */
    public abstract void bind(final HomeMsg msg, int position);

    /**
     * 透传扩展参数
     */
    public void bindExtras(HashMap<String, Object> params) {}

}
