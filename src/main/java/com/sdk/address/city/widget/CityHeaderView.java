/*
 * Search header for the city page: it inflates its layout into itself and keeps the search field
 * and clear control. Callers attach a TextWatcher to follow query edits and a click listener for
 * the clear control, and they read the current query on demand. Each wrapper skips its work when
 * the layout lacks the view.
 */
package com.sdk.address.city.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.address.R;

public class CityHeaderView extends RelativeLayout {

    private EditText searchEditText = null;
    private TextView clearView = null;

    public CityHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.poi_one_address_view_city_header, this);
        searchEditText = findViewById(R.id.edit_search_city);
        clearView = findViewById(R.id.text_clear);
    }

    public CityHeaderView(Context context) {
        this(context, null);
    }

    /**
     * 添加修改城市搜索内容监听器
     */
    public void addQueryWatcher(TextWatcher watcher) {
        if (null != searchEditText) {
            searchEditText.addTextChangedListener(watcher);
        }
    }

    /**
     * 设置取消按钮点击监听器
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        if (null != clearView) {
            clearView.setOnClickListener(listener);
        }
    }

    /**
     * 获取搜索结果文字
     */
    public String getQueryMessage() {
        // Returns null only when the layout has no search field; otherwise it returns the current
        // text, which may be empty.
        if (null != searchEditText) {
            return searchEditText.getText().toString();
        }

        return null;
    }
}
