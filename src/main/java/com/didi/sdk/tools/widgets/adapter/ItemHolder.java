/*
 * Wraps one row view: the constructor stores it and calls initView at once, so child lookups
 * happen before any bind call.
 */
package com.didi.sdk.tools.widgets.adapter;

import android.view.View;

/**
 * 列表项容器 创建和绑定数据
 */
public abstract class ItemHolder<Data> {

        public View itemView;

        public ItemHolder(View itemView) {
                this.itemView = itemView;
                initView(itemView);
        }

        /**
         * 初始化View
         */
        protected abstract void initView(View itemView);

        /**
         * 绑定数据
         */
        public abstract void bind(Data data);
}
