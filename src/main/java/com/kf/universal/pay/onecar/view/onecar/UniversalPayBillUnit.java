/*
 * Displays a single label/value row of the bill. Construction inflates universal_pay_bill_unit and
 * caches its label, value and doubt icon views, so every setter works right after construction.
 * setData decides visibility: it hides the whole row when both texts are empty, and otherwise
 * shows or hides each text view on its own. The remaining setters only style the cached views or
 * set padding.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kf.universal.pay.biz.util.RichText;
import com.kf.universal.pay.onecar.R;

/**
 * 分组计费子项，for 三方定制
 *
 */
public class UniversalPayBillUnit extends RelativeLayout {

    private TextView labelView;
    private TextView valueView;
    private ImageView doubtIcon;


    public UniversalPayBillUnit(Context context) {
        this(context, null);
    }

    public UniversalPayBillUnit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalPayBillUnit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_pay_bill_unit, this);
        labelView = findViewById(R.id.pay_bill_unit_label);
        valueView = findViewById(R.id.pay_bill_unit_value);
        doubtIcon = findViewById(R.id.pay_bill_unit_doubt);
    }

    /**
     * 设置显示内容
     */
    public void setData(String label, String value, final String tip) {
        // Example: label "Fare" with an empty value shows the row with only the label. Both null
        // or empty sets the row GONE and leaves the old texts in the hidden views.
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(value)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setTextOrHide(labelView, label);
        // The value is wrapped in RichText with scale 1.0 before display. The tip argument is not
        // shown, and the doubt icon is hidden on every call that gets this far.
        RichText relativeSizeText = new RichText(value);
        relativeSizeText.setTextScale(1.0f);
        setTextOrHide(valueView, relativeSizeText);
        doubtIcon.setVisibility(GONE);
    }

    /**
     * 设置文字大小
     *
     * @param size
     */
    public void setTextSize(int size) {
        // The size is in sp, so a value of 12 follows the user's font scale setting.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置字体颜色
     *
     * @param colorId
     */
    public void setTextColor(int colorId) {
        // Takes a color resource id, not a color value; it is resolved through resources for both
        // text views.
        labelView.setTextColor(getResources().getColor(colorId));
        valueView.setTextColor(getResources().getColor(colorId));
    }

    /**
     * 设置label的粗体
     */
    public void setLabelBold() {
        labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 设置高度向上偏移
     *
     * @param id 偏移量，dimens的id
     */
    public void setVerticalTopPadding(int id) {
        // setPadding replaces all four sides, so calling this after setVerticalBottomPadding drops
        // the bottom padding, and the reverse holds too.
        setPadding(0, (int) getResources().getDimension(id), 0, 0);
    }

    /**
     * 设置高度向下偏移
     *
     * @param id 偏移量，dimens的id
     */
    public void setVerticalBottomPadding(int id) {
        setPadding(0, 0, 0, (int) getResources().getDimension(id));
    }

    /**
     * 设置text
     *
     * @param view textview
     * @param text text
     */
    private void setTextOrHide(TextView view, CharSequence text) {
        // Empty covers both null and zero-length text.
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }
}
