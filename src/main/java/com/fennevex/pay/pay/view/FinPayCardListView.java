package com.fennevex.pay.pay.view;

import android.content.Context;
import android.view.View;

import com.fennevex.pay.pay.contract.ICardListPresenter;
import com.fennevex.pay.pay.model.FinPayBalance;
import com.fennevex.pay.pay.model.FinPayCardInfo;
import com.fennevex.pay.pay.model.FinPayCardItem;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;

/** The card list page: each balance and card (a tap chooses it), the bind-card entry, and Next. */
public class FinPayCardListView extends FinPayPage implements ICardListView {
    private ICardListPresenter presenter;
    private boolean selection;

    public FinPayCardListView(Context context) {
        super(context, "Choose how to pay");
    }

    @Override
    public void setPresenter(ICardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setData(Object data) {
        FinPayGetPayInfo payInfo = (FinPayGetPayInfo) data;
        content.removeAllViews();
        selection = false;
        if (payInfo.balance_list != null) {
            for (FinPayBalance balance : payInfo.balance_list) {
                selection |= balance.isSelected();
                addItem(FinPayCardItem.of(balance), balance.isSelected());
            }
        }
        if (payInfo.bank_card_list != null) {
            for (final FinPayCardInfo card : payInfo.bank_card_list) {
                if (card.isBindCardEntry()) {
                    addRow(card.name, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onBindCard();
                        }
                    });
                    continue;
                }
                selection |= card.isSelected();
                addItem(FinPayCardItem.of(card), card.isSelected());
            }
        }
        addRow("Next", new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNext();
            }
        });
    }

    private void addItem(final FinPayCardItem item, boolean selected) {
        addRow(item.name + (item.isSelectable() ? "" : " (unavailable)") + (selected ? " ✓" : ""),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onCardSelected(item);
                    }
                });
    }

    @Override
    public boolean hasSelection() {
        return selection;
    }
}
