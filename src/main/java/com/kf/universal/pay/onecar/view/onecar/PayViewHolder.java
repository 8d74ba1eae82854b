/*
 * Holds the view holders for the pay list. The base class only wraps the row view. FinViewHolder
 * finds the FinPayView and gives it one of two checked/unchecked icon pairs, chosen by a style
 * flag. ThirdViewHolder looks up the views of a third-party row once, so binding code can use its
 * public fields directly.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.pay.pay.view.FinPayView;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.util.ResourceUtil;

/**
 * View holder classes for different pay type.
 */

public class PayViewHolder extends RecyclerView.ViewHolder {

    public PayViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * ViewHolder for fin pay.
     */
    static class FinViewHolder extends PayViewHolder {
        /**
         * The constructor sets only payView. descView, rootView and feeTitle stay null until some
         * other code assigns them.
         */
        public TextView descView;
        public FinPayView payView;
        public View rootView;
        public TextView feeTitle;

        public FinViewHolder(View itemView, boolean mDefaultStyle) {
            super(itemView);
            payView = itemView.findViewById(R.id.fin_pay_layout);

            // True selects the kf_pay_fee checked/unchecked drawables. False selects the
            // universal_icon mipmaps. Either way the pair is loaded through ResourceUtil with the
            // row's context.
            if (mDefaultStyle) {
                payView.setCheckIcons(ResourceUtil.getIcon(itemView.getContext(), R.drawable.kf_pay_fee_checked), ResourceUtil.getIcon(itemView.getContext(), R.drawable.kf_pay_fee_unchecked));
            } else {
                payView.setCheckIcons(ResourceUtil.getIcon(itemView.getContext(), R.mipmap.universal_icon_checked), ResourceUtil.getIcon(itemView.getContext(), R.mipmap.universal_icon_unchecked));
            }
        }
    }

    /**
     * ViewHolder for a third-party pay item.
     */
    static class ThirdViewHolder extends PayViewHolder {
        /**
         * All seven fields are looked up by id once, when the holder is built. Binding code can
         * assume they point to this row's views.
         */
        public ImageView iconView;
        public TextView nameView;
        public TextView messageView;
        public ImageView selectedCornerView;
        public ConstraintLayout rootView;
        public TextView labelView;
        public TextView contentView;

        public ThirdViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.universal_pay_third_item_root);
            iconView = itemView.findViewById(R.id.universal_pay_third_item_icon);
            nameView = itemView.findViewById(R.id.universal_pay_third_item_title);
            messageView = itemView.findViewById(R.id.universal_pay_third_item_message);
            selectedCornerView = itemView.findViewById(R.id.universal_pay_selected_corner);
            // labelView comes from the view with id "line", and contentView from the view with id
            // "content".
            labelView = itemView.findViewById(R.id.line);
            contentView = itemView.findViewById(R.id.content);
        }
    }

}
