/*
 * A pay-page row view that inflates its layout once and then shows a deduction item from one of
 * three models. `bind`, `bindItem` and `bindDetail` each rewrite the same child views: the texts,
 * their colours, the arrow, the check box and the tag image, so one instance can be rebound for
 * another row. The label's Paint may carry a gradient shader from `setTextColors`, and it stays
 * there between binds. So the colour paths in `bindItem` and `bindDetail` clear it before choosing
 * a colour. A separate goods card can be placed under the row through `setPayGoodsView`.
 */
package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.util.DisplayUtil;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.util.RichText;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.view.onecar.RoundImageView;
import com.kf.universal.pay.onecar.view.onecar.ICardView;
import com.kf.universal.pay.sdk.method.model.DeductionDetail;

public class UniversalTopAreaView extends RelativeLayout {

    private ImageView checkboxImage;
    private ImageView arrowImage;
    private TextView label;
    private TextView valueText;
    private TextView labelInfo;

    /**
     * Compared with `item.viewType` in `bindItem`. Only `TYPE_3` differs in the shown code, with
     * grey value text and a grey arrow. `TYPE_2`, `TYPE_4`, `TYPE_1` and any unknown value get the
     * same colours.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * Holds the goods card. `addSaveCardView` appends without clearing, so callers that want a
     * single card go through `setPayGoodsView`.
     */
    private FrameLayout saveCardLayout;

    private TextView descText;
    /**
     * Click target for the check box listener, rather than `checkboxImage` itself.
     */
    private LinearLayout rightLayout;
    /**
     * Shown in place of `label` only by `bindItem`, for item type 119 when `isElectronicCard` is
     * true.
     */
    private TextView saveCardLabel;

    private RoundImageView labelTag;

    private View itemLayout;


    public UniversalTopAreaView(Context context) {
        this(context, null);
    }

    public UniversalTopAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with this view as root attaches the layout's children here. Both constructors call
     * this first, because every other method dereferences these fields.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.universal_top_area, this);
        label = findViewById(R.id.universal_top_area_label);
        saveCardLabel = findViewById(R.id.universal_save_card_label);
        labelInfo = findViewById(R.id.universal_top_area_label_info);
        valueText = findViewById(R.id.universal_top_area_value);
        descText = findViewById(R.id.universal_top_area_desc);
        rightLayout = findViewById(R.id.universal_top_area_right);
        arrowImage = findViewById(R.id.universal_top_area_right_image);
        checkboxImage = findViewById(R.id.universal_top_area_checkbox);
        saveCardLayout = findViewById(R.id.save_card_layout);
        labelTag = findViewById(R.id.universal_top_area_label_tag);
        itemLayout = findViewById(R.id.top_area_item_layout);
    }


    public void clearSaveCardLayout(){
        saveCardLayout.removeAllViews();
    }

    public void addSaveCardView(View v){
        // A view that already has a parent cannot be added again, so it is detached first. Through
        // `setPayGoodsView`, `v` is never null, since `instanceof` rejects null.
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }

        saveCardLayout.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }



    /** Clears what a bound row showed (texts, tag, arrow, check box, goods card). */
    public void reset() {
        // Only texts are emptied. Views hidden earlier by `setTextOrHide` stay hidden, and the
        // label's shader and background stay as they were, until a bind call sets them.
        label.setText("");
        labelInfo.setText("");
        valueText.setText("");
        descText.setText("");
        labelTag.setVisibility(View.GONE);
        arrowImage.setVisibility(View.INVISIBLE);
        checkboxImage.setVisibility(View.GONE);
        clearSaveCardLayout();
    }

    /** The goods card shown under the row; null shows none. */
    public void setPayGoodsView(ICardView cardView) {
        // Clearing first makes repeated calls replace the card instead of stacking cards.
        clearSaveCardLayout();
        if (cardView instanceof View) {
            addSaveCardView((View) cardView);
        }
    }

    /** A pay page deduction row: its title and amount, its tag, an arrow when it opens a page, its check box. */
    public void bind(UniversalViewModel.TotalFeeItem item, boolean haveRightArrow, boolean isElectronicCard) {
        // `INVISIBLE` on the arrow below keeps its space in the layout, while `GONE` on the check
        // box and tag removes theirs.
        saveCardLabel.setVisibility(View.GONE);
        setTextOrHide(label, item.title);
        labelInfo.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        setTextOrHide(valueText, item.fee);
        label.setTextColor(getResources().getColor(R.color.color_000000));
        valueText.setTextColor(getResources().getColor(R.color.color_FE01A2));
        arrowImage.setVisibility(haveRightArrow ? View.VISIBLE : View.INVISIBLE);
        if (haveRightArrow) {
            arrowImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_universal_pay_icon_right_arrow));
        }
        checkboxImage.setVisibility(item.isCheckable ? View.VISIBLE : View.GONE);
        // The tag image is loaded asynchronously by Glide from the URL. An empty URL just hides
        // the view.
        if (!TextUtils.isEmpty(item.tagUrl)) {
            labelTag.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.tagUrl).into(labelTag);
        } else {
            labelTag.setVisibility(View.GONE);
        }
    }

    public void setItemLayoutVisible(boolean visible) {

        itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public void bindItem(UniversalViewModel.DeductionItemModel item, boolean haveRightArrow, boolean isElectronicCard) {
        // Example: type 119 with `isElectronicCard` true shows the name in `saveCardLabel` and
        // hides `label`. The colour, shader and background below are still applied to the hidden
        // `label`.
        int styleType = item.viewType;
        String colorStr = item.textColor;
        if (item.type == 119 && isElectronicCard) {
            label.setVisibility(View.GONE);
            setTextOrHide(saveCardLabel, item.name);
        } else {
            saveCardLabel.setVisibility(View.GONE);
            setTextOrHide(label, item.name);
        }
        setTextOrHide(labelInfo, item.info);
        setTextOrHide(valueText, item.deduction);
        setTextOrHide(descText, item.desc);
        // The label colour set in each branch is overwritten by `setTextColors` below, unless that
        // call applies a multi-colour gradient. A gradient is a shader, and it paints over the
        // text colour.
        if (styleType == TYPE_3) {
            label.setTextColor(parseColorOrDefault(colorStr, getContext().getResources().getColor(R.color.color_000000)));
            labelInfo.setTextColor(getResources().getColor(R.color.color_999999));
            valueText.setTextColor(getResources().getColor(R.color.color_666666));
            descText.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (styleType == TYPE_2) {
            label.setTextColor(parseColorOrDefault(colorStr, getContext().getResources().getColor(R.color.color_000000)));
            labelInfo.setTextColor(getResources().getColor(R.color.color_999999));
            valueText.setTextColor(getResources().getColor(R.color.color_FE01A2));
            descText.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (styleType == TYPE_4) {
            label.setTextColor(parseColorOrDefault(colorStr, getContext().getResources().getColor(R.color.color_000000)));
            labelInfo.setTextColor(getResources().getColor(R.color.color_999999));
            valueText.setTextColor(getResources().getColor(R.color.color_FE01A2));
            descText.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            label.setTextColor(parseColorOrDefault(colorStr, getContext().getResources().getColor(R.color.color_000000)));
            labelInfo.setTextColor(getResources().getColor(R.color.color_999999));
            valueText.setTextColor(getResources().getColor(R.color.color_FE01A2));
            descText.setTextColor(getResources().getColor(R.color.color_999999));
        }

        // A new drawable is built on every bind, so a recycled row never keeps an old border or
        // fill.
        label.setBackground(createBackground(item.borderColor, item.textBgColors));

        int defaultColor = getContext().getResources().getColor(R.color.color_000000);

        // Runs after the label text is set above, because the gradient width depends on the text
        // length.
        setTextColors(item.textMultiColor, item.textColor, defaultColor);

        if (haveRightArrow) {
            arrowImage.setVisibility(View.VISIBLE);
            if (styleType == TYPE_3) {
                arrowImage.setImageDrawable(getResources()
                        .getDrawable(R.mipmap.icon_universal_pay_icon_right_gray));
            } else {
                arrowImage.setImageDrawable(getResources()
                        .getDrawable(R.mipmap.icon_universal_pay_icon_right_arrow));
            }
        } else {
            arrowImage.setVisibility(View.INVISIBLE);
        }
        // Here the check box follows `showCancelBtn`, while `bind` uses `isCheckable`.
        if (item.showCancelBtn) {
            checkboxImage.setVisibility(View.VISIBLE);
        } else {
            checkboxImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.tagIcon)) {
            labelTag.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.tagIcon)
                    .into(labelTag);
        } else {
            labelTag.setVisibility(View.GONE);
        }
    }

    public void bindDetail(DeductionDetail detail, boolean haveRightArrow) {
        // Example: with `displayKey` null the label shows `deductionLabel` in the default
        // `color_7F00FF`. Otherwise it shows `displayKey.text` styled by `displayKey`.
        String labelText = detail.displayKey == null ? detail.deductionLabel : detail.displayKey.text;
        String value = detail.deductionValue;
        setTextOrHide(label, labelText);
        setTextOrHide(valueText, value);
        labelInfo.setVisibility(GONE);
        descText.setVisibility(GONE);
        int defaultColor = getContext().getResources().getColor(R.color.color_7F00FF);
        if (detail.displayKey != null) {
            setTextColors(detail.displayKey.textMultiColor, detail.displayKey.textColor, defaultColor);
            // The background is replaced when displayKey exists. Otherwise it is cleared.
            label.setBackground(createBackground(detail.displayKey.borderColor, detail.displayKey.textBgColors));
        } else {
            // A shader on the Paint overrides the text colour. Without clearing it, a gradient
            // left from an earlier bind would still paint this label.
            label.getPaint().setShader(null);
            label.setBackground(null);
            label.setTextColor(defaultColor);
        }
        labelInfo.setTextColor(getResources().getColor(R.color.color_999999));
        valueText.setTextColor(getResources().getColor(R.color.color_FE01A2));
        descText.setTextColor(getResources().getColor(R.color.color_999999));

        if (haveRightArrow) {
            arrowImage.setVisibility(View.VISIBLE);
            arrowImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_universal_pay_icon_right_arrow));
        } else {
            arrowImage.setVisibility(View.INVISIBLE);
        }
        // Detail rows never show a check box.
        checkboxImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detail.tagIcon)) {
            labelTag.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(detail.tagIcon)
                    .into(labelTag);
        } else {
            labelTag.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses among three cases. A null or empty array uses `textColorString`. One entry uses that
     * entry. Two or more build a horizontal gradient. Unparseable single values fall back to
     * `defaultColor`; unparseable gradient entries become transparent.
     */
    private void setTextColors(String[] multiColorStrings, String textColorString, int defaultColor) {
        label.getPaint().setShader(null);
        if (multiColorStrings != null && multiColorStrings.length > 0) {
            if (multiColorStrings.length > 1) {
                int[] resColor = new int[multiColorStrings.length];
                for (int i = 0; i < multiColorStrings.length; i++) {
                    int color = parseColorOrDefault(multiColorStrings[i], Color.TRANSPARENT);
                    resColor[i] = color;
                }
                LinearGradient linearGradient;
                // The gradient width is estimated as text size times character count, not
                // measured. Example: 42px text and "Coupon" (6 chars) give a 0..252px gradient.
                // `CLAMP` repeats the last colour past that end.
                linearGradient = new LinearGradient(0, 0, label.getPaint().getTextSize()
                        * label.getText().length(), 0, resColor, null, Shader.TileMode.CLAMP);
                // The shader remains on the label's Paint after this call, until the next call of
                // this method clears it before choosing a color.
                label.getPaint().setShader(linearGradient);
            } else {
                label.setTextColor(parseColorOrDefault(multiColorStrings[0], defaultColor));
            }
        } else {
            label.setTextColor(parseColorOrDefault(textColorString, defaultColor));
        }
    }

    private GradientDrawable createBackground(String borderColor, String[] bgColorStrings) {
        int strokeWidth = (int) DisplayUtil.dp2px(getContext(), 0.5f); // 0.5dp 边框宽度
        int roundRadius = (int) DisplayUtil.dp2px(getContext(), 4.0f); // 4dp 圆角半径
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setStroke(strokeWidth, parseColorOrDefault(borderColor, Color.TRANSPARENT));
        // The eight values are x/y radius pairs for the four corners, so all corners get the same
        // 4dp rounding.
        gd.setCornerRadii(new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius});
        // A null or empty array leaves the drawable without a fill, so only the border is drawn.
        if (bgColorStrings != null) {
            int[] bgColors = new int[bgColorStrings.length];
            for (int i = 0; i < bgColorStrings.length; i++) {
                int color = parseColorOrDefault(bgColorStrings[i], Color.TRANSPARENT);
                bgColors[i] = color;
            }
            if (bgColors.length > 1) {
                // Two or more colours form a left-to-right gradient fill, and exactly one gives a
                // solid fill.
                gd.setColors(bgColors);
                gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            } else if (bgColors.length == 1) {
                gd.setColor(bgColors[0]);
            }
        }

        return gd;
    }

    /**
     * Any exception from parsing yields the default. Example: "#FE01A2" parses, while "FE01A2"
     * without '#' is looked up as a colour name, fails and returns `defaultValue`.
     */
    private int parseColorOrDefault(String colorString, int defaultValue) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public void setCheckboxSelected(boolean selected) {
        // Only the selected state changes here. Whether the check box is visible is decided by the
        // bind methods.
        checkboxImage.setSelected(selected);
    }

    public void setCheckboxOnClickListener(OnClickListener clickListener) {
        rightLayout.setOnClickListener(clickListener);
    }

    private void setTextOrHide(TextView textView, String text) {
        // Null or empty text hides the view but keeps its previous text. Non-empty text is wrapped
        // in `RichText` at scale 1.0 before it is set.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            RichText spanText = new RichText(text);
            spanText.setTextScale(1.0f);
            textView.setText(spanText);
        }

    }
}
