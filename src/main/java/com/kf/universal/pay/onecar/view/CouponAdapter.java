package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;
import com.kf.universal.pay.onecar.view.onecar.ICardView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-car pay page's deduction rows (coupons, cards, reward), each a {@link UniversalTopAreaView}.
 * A row with a page opens it through the deduction intent (not in the confirm-arrival style), the
 * page told whether the save card (row 119) and the reward (row 177) are taken (2) or not (1); those
 * two rows' check boxes show the same. The goods card bound shows under its row: the save card under
 * 119, the member card and the discount package under 110.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {
    private static final int SAVE_CARD_ROW = 119;
    private static final int GOODS_ROW = 110;
    private static final int REWARD_ROW = 177;

    private final Context context;
    private List<UniversalViewModel.DeductionItemModel> items;
    private PublishSubject<ViewIntent> publishSubject;
    private ICardView cardView;
    private int cardType;
    private boolean confirmArrival;
    private int selectedStatus = 1;
    private int discountStatus = 1;

    public CouponAdapter(Context context, List<UniversalViewModel.DeductionItemModel> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<UniversalViewModel.DeductionItemModel>();
    }

    public void setOnPublishSubject(PublishSubject<ViewIntent> publishSubject) {
        this.publishSubject = publishSubject;
    }

    /** The goods card of the type (1 save card, 7 member card, 11 discount package) to show under its row. */
    public void bindCard(ICardView cardView, int type) {
        this.cardView = cardView;
        this.cardType = type;
        notifyDataSetChanged();
    }

    public void setConfirmArrival(boolean confirmArrival) {
        this.confirmArrival = confirmArrival;
    }

    public void setData(List<UniversalViewModel.DeductionItemModel> items) {
        this.items = items != null ? items : new ArrayList<UniversalViewModel.DeductionItemModel>();
        notifyDataSetChanged();
    }

    /** The save card row's state: 2 taken, 1 not. */
    public void setSelectedStatus(int selectedStatus) {
        this.selectedStatus = selectedStatus;
        notifyDataSetChanged();
    }

    /** The reward row's state: 2 taken, 1 not. */
    public void setDiscountStatus(int discountStatus) {
        this.discountStatus = discountStatus;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final UniversalViewModel.DeductionItemModel item = items.get(position);
        UniversalTopAreaView row = holder.row;
        row.reset();
        row.setOnClickListener(null);
        if (cardView != null && item.channelId == cardRow()) {
            row.setPayGoodsView(cardView);
        }
        boolean link = !TextUtils.isEmpty(item.url) && !confirmArrival;
        row.bindItem(item, link, cardType == 1);
        row.setCheckboxSelected(item.channelId == SAVE_CARD_ROW ? selectedStatus == 2
                : item.channelId == REWARD_ROW && discountStatus == 2);
        if (link) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publishSubject != null) {
                        publishSubject.onNext(new ViewIntent.DeductionUrlIntent(Uri.parse(item.url).buildUpon()
                                .appendQueryParameter("use_save_card", String.valueOf(selectedStatus))
                                .appendQueryParameter("use_reward", String.valueOf(discountStatus)).toString()));
                    }
                }
            });
        }
    }

    private int cardRow() {
        return cardType == 1 ? SAVE_CARD_ROW : cardType == 7 || cardType == 11 ? GOODS_ROW : -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final UniversalTopAreaView row;

        Holder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.top_area_view);
        }
    }
}
