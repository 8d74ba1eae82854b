/*
 * Inflates a card layout into itself and fills its from, to and navigation rows through text
 * setters, hiding each row with its icon or divider when the text is empty. On attach, where the
 * status bar utility reports support, it sets its top margin to the status bar height once.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.StatusBarUtils;
import com.peltelin.driver.util.StringUtils;

public class SimpleNavCardView extends LinearLayout {

    private TextView fromText;

    private TextView toTextView;

    private ImageView fromIcon;

    private ImageView toIcon;

    private ViewGroup naviLayout;

    private ViewGroup naviButton;

    private TextView naviButtonText;

    private View divider;

    /**
     * Set once the status bar margin has been written, so reattachments do not reapply it; stays
     * false while the utility reports no support, so each attach tries again.
     */
    boolean marginApplied;

    public SimpleNavCardView(Context context, ViewGroup container, String departTime) {
        super(context);
        initView(context);
    }

    public SimpleNavCardView(Context context) {
        super(context);
        initView(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * On empty input only visibility changes, so the old text stays in the hidden view; non-empty
     * text is written before both views are shown.
     */
    public void setFromAdd(String add) {
        if (!StringUtils.isEmpty(add)) {
            fromText.setText(add);
            fromText.setVisibility(View.VISIBLE);
            fromIcon.setVisibility(View.VISIBLE);
        } else {
            fromText.setVisibility(GONE);
            fromIcon.setVisibility(GONE);
        }
    }

    /**
     * Unlike setFromAdd, the text is written even when empty, so the hidden view holds the empty
     * value.
     */
    public void setToAdd(String add) {
        boolean isEmpty = StringUtils.isEmpty(add);
        toTextView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        toIcon.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        toTextView.setText(add);
    }

    /**
     * The divider follows the navigation layout, both gone for empty text and both visible
     * otherwise.
     */
    public void setNaviText(String naviText) {
        if (StringUtils.isEmpty(naviText)) {
            divider.setVisibility(GONE);
            naviLayout.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            naviLayout.setVisibility(View.VISIBLE);
            naviButtonText.setText(naviText);
        }
    }

    /**
     * Does the same as setNaviClickListener; whichever of the two is called last sets the button's
     * listener.
     */
    public void setNaviListener(OnClickListener l) {
        naviButton.setOnClickListener(l);
    }

    /**
     * Every constructor runs this, so all view fields are set before any setter; inflating with
     * this as root makes the layout's views children of the card.
     */
    private void initView(Context context) {
        inflate(context, R.layout.hh_main_gopick_titlebar_layout, this);
        fromText = findViewById(R.id.txt_from);
        fromIcon = findViewById(R.id.img_from);

        toTextView = findViewById(R.id.txt_to);
        toIcon = findViewById(R.id.img_to);

        naviLayout = findViewById(R.id.layout_navi);
        naviButton = findViewById(R.id.btn_start_navi);
        naviButtonText = findViewById(R.id.btn_text_start_navi);
        divider = findViewById(R.id.divider);
        setFocusable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!marginApplied) {
            if (StatusBarUtils.isSupported()) {
                // LayoutParams here is LinearLayout.LayoutParams, so any other parameter type
                // makes the cast throw ClassCastException.
                LayoutParams params = (LayoutParams) getLayoutParams();
                params.topMargin = StatusBarUtils.getStatusBarHeight(getContext());
                marginApplied = true;
            }
        }
    }

    public void setNaviClickListener(OnClickListener listener) {
        naviButton.setOnClickListener(listener);
    }
}
