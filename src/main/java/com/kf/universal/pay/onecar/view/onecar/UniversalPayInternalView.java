/*
 * Shows the internal pay options as a vertical stack of rows, one inflated row per model. setItems
 * rebuilds every row. bindItem draws each row from its model, chiefly from the state code that
 * picks the checkbox, arrow or progress indicator. Row i is always child i, because one child is
 * added per item. setLoadingItem depends on this when it rebinds rows after marking one as
 * loading. A click reports the row's index and model to the listener.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.util.RichText;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.view.contract.PayItemListener;

import java.util.ArrayList;
import java.util.List;

public class UniversalPayInternalView extends LinearLayout {

    /**
     * The view's own copy of the models, in the same order as the child rows. setLoadingItem
     * changes the states of these models in place.
     */
    private List<UniversalPayItemModel> items = new ArrayList<>();
    private PayItemListener listener;

    public UniversalPayInternalView(Context context) {
        this(context, null);
    }

    public UniversalPayInternalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(PayItemListener listener) {
        this.listener = listener;
    }

    /**
     * items must not be null, because addAll needs a collection. An empty list leaves the layout
     * with no rows.
     */
    public void setItems(final List<UniversalPayItemModel> items) {
        this.items.clear();
        this.items.addAll(items);
        removeAllViews();
        if (this.items == null || this.items.size() == 0) {
            return;
        }

        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            final UniversalPayItemModel item = this.items.get(index);
            // Inflated with no parent, so addView gives the row the layout's default parameters.
            // Hidden items still get a row, which keeps child indexes matched to item indexes.
            final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.universal_pay_internal_item, null);
            bindItem(itemView, item);
            addView(itemView);
            // This is the index in the full list, counting hidden items, so it matches the list
            // the caller passed.
            final int finalIndex = index;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The content description is set only when the row is clicked, not when it is
                    // bound.
                    itemView.setContentDescription(item.name);
                    if (listener != null) {
                        listener.onItemClick(finalIndex, item);
                    }
                }
            });
        }
    }

    /**
     * Each call resets visibility, alpha and enabled first. A row rebound from state 0 (faded and
     * disabled) would otherwise keep that look in a later state.
     */
    private void bindItem(View view, UniversalPayItemModel itemModel) {
        if (itemModel == null || itemModel.isHidden) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setEnabled(true);

        ImageView iconImg = (ImageView) view.findViewById(R.id.universal_pay_car_internal_item_icon);
        TextView titleTx = (TextView) view.findViewById(R.id.universal_pay_car_internal_item_title);
        TextView valueTx = (TextView) view.findViewById(R.id.universal_pay_car_internal_item_value);
        TextView messageTx = (TextView) view.findViewById(R.id.universal_pay_car_internal_item_message);
        ImageView moreImg = (ImageView) view.findViewById(R.id.universal_pay_car_internal_item_more);
        View selectdImg = view.findViewById(R.id.universal_pay_car_internal_item_checkbox);
        TextView descTx = view.findViewById(R.id.universal_pay_car_internal_item_desc);
        ProgressBar progressBar = view.findViewById(R.id.universal_pay_car_internal_item_loading);

        loadIcon(iconImg, itemModel);

        titleTx.setText(itemModel.name);
        // A non-empty value is shown as RichText at scale 1.0. Both branches set the same
        // right-arrow image, and the state switch below decides whether it is visible.
        if (!TextUtils.isEmpty(itemModel.value)) {
            valueTx.setVisibility(View.VISIBLE);
            RichText valueText = new RichText(itemModel.value);
            valueText.setTextScale(1.0F);
            valueTx.setText(valueText);
            moreImg.setImageResource(R.mipmap.icon_universal_pay_icon_right_arrow);
        } else {
            valueTx.setVisibility(View.GONE);
            moreImg.setImageResource(R.mipmap.icon_universal_pay_icon_right_arrow);
        }
        if (!TextUtils.isEmpty(itemModel.descFirstLine)) {
            messageTx.setText(itemModel.descFirstLine.toString());
            messageTx.setVisibility(View.VISIBLE);
        } else {
            messageTx.setVisibility(View.GONE);
        }

        // The codes are as follows. 0 shows an unchecked box, fades the row to 0.4 and disables
        // it, so its click listener is not called. 1 shows a checked box. 2 shows an unchecked
        // box. 3 shows the arrow only. 4 shows no indicator. 5 shows only the progress bar. Any
        // other code leaves the three indicators as they already were.
        int selected = itemModel.getState();
        switch (selected) {
            case 0:
                // disabled
                progressBar.setVisibility(GONE);
                moreImg.setVisibility(GONE);
                selectdImg.setVisibility(View.VISIBLE);
                selectdImg.setSelected(false);

                view.setAlpha(0.4f);
                view.setEnabled(false);
                break;
            case 2:
                // selectable, not selected
                progressBar.setVisibility(GONE);
                moreImg.setVisibility(GONE);
                selectdImg.setVisibility(View.VISIBLE);
                selectdImg.setSelected(false);
                break;
            case 1:
                // selected
                progressBar.setVisibility(GONE);
                moreImg.setVisibility(GONE);
                selectdImg.setVisibility(View.VISIBLE);
                selectdImg.setSelected(true);
                break;
            case 3:
                // shows the arrow instead of the checkbox
                progressBar.setVisibility(GONE);
                selectdImg.setVisibility(GONE);
                moreImg.setVisibility(View.VISIBLE);
                break;
            case 4:
                // no indicator
                progressBar.setVisibility(GONE);
                selectdImg.setVisibility(GONE);
                moreImg.setVisibility(GONE);
                break;
            case 5:
                // loading
                progressBar.setVisibility(View.VISIBLE);
                selectdImg.setVisibility(View.GONE);
                moreImg.setVisibility(View.GONE);
            default:
                break;
        }

        if (TextUtils.isEmpty(itemModel.descSecondLine)) {
            descTx.setVisibility(GONE);
        } else {
            descTx.setVisibility(VISIBLE);
            descTx.setText(itemModel.descSecondLine);
            // The second description line uses color_FE01A2 only in state 3 and color_999999
            // otherwise. So after setLoadingItem the color is picked again from the new state.
            if (itemModel.getState() == 3) {
                descTx.setTextColor(getContext().getResources().getColor(R.color.color_FE01A2));
            }else {
                descTx.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            }
        }
    }

    /**
     * 加载图片
     */
    private void loadIcon(ImageView imageView, UniversalPayItemModel itemModel) {
        // An empty URL hides the icon. If the Glide call throws (for example, with an unusable
        // context), the exception is printed and the icon is hidden. Nothing in this class sets
        // the icon visible again.
        if (!TextUtils.isEmpty(itemModel.iconURL)) {
            try {
                Glide.with(getContext()).load(itemModel.iconURL).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true as soon as it finds any non-null item in state 5.
     */
    public boolean hasLoadingItem() {
        int size = items.size();
        boolean hasLoadingItem = false;
        for (int i = 0; i < size; i++) {
            UniversalPayItemModel item = items.get(i);
            if (item != null && item.getState() == 5) {
                hasLoadingItem = true;
                break;
            }
        }
        return hasLoadingItem;
    }

    /**
     * While an item is loading, further calls do nothing. Otherwise item index becomes 5 and every
     * other item in state 1 becomes 2. For example, states [1, 2, 0] with index 2 become [2, 2,
     * 5]. The disabled item is still set to loading, because its state is not checked. An
     * out-of-range index sets no item to loading, but the selected item is still moved to state 2.
     */
    public void setLoadingItem(int index) {
        if (hasLoadingItem()) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            UniversalPayItemModel item = items.get(i);
            // Relies on child i being the row for item i, as set up by setItems. Every non-null
            // item's row is rebound so its indicators match its new state.
            View v = getChildAt(i);
            if (item == null) {
                continue;
            }
            if (i == index) {
                item.setState(5);
            } else {
                if (item.getState() == 1) {
                    item.setState(2);
                }
            }
            bindItem(v, item);
        }
    }
}
