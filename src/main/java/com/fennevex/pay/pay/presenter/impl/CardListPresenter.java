/*
 * Card-list presenter that turns user actions into dispatchResult calls and opens web pages for
 * binding or signing a card. setData keeps the model as the pay info whose bind-card URLs those
 * pages use. Each web page is opened under its own request code. onActivityResult forwards a
 * result only for those two codes with one accepted result code, and passes false where the other
 * dispatches pass true.
 */
package com.fennevex.pay.pay.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.fennevex.pay.pay.model.FinPayCardItem;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.util.ChannelUtil;
import com.fennevex.pay.pay.util.OmegaUtils;
import com.fennevex.pay.pay.view.FinPayCardListView;
import com.fennevex.pay.pay.view.ICardListView;

import java.util.HashMap;

public class CardListPresenter extends BaseCardListPresenter {
    public static final String CARD_SELECTED_KEY = "key_card_selected";

    /**
     * Request codes given to openWebPage; onActivityResult matches on them to tell which web flow
     * returned.
     */
    protected final int bindCardRequestCode = 12289;
    protected final int cardSignRequestCode = 12290;

    private FinPayGetPayInfo payInfo;

    public static final int STEP_NEXT = 0x2001;        //点击下一步
    public static final int STEP_CARD_SELECTED = 0x2002;   // 支付卡选中
    public static final int STEP_RESULT = 0x2003;          // 绑卡/加签结果

    /**
     * Calls super first so the view receives the model; the cast expects pay info, and a null
     * model leaves payInfo null.
     */
    @Override
    public void setData(Object model) {
        super.setData(model);
        payInfo = (FinPayGetPayInfo) model;
    }

    @Override
    protected ICardListView createView() {
        return new FinPayCardListView(getContext());
    }

    @Override
    public void onNext() {
        if (view.hasSelection()) {
            dispatchResult(this, 4353,
                    STEP_NEXT, null, true);
        } else {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void onCardSelected(FinPayCardItem model) {
        // Items that are not selectable are ignored, so tapping them dispatches nothing.
        if (model.isSelectable()) {
            Intent data = new Intent();
            data.putExtra(CARD_SELECTED_KEY, model);
            dispatchResult(this, 4353,
                    STEP_CARD_SELECTED, data, true);
        }
    }

    @Override
    public void onBindCard() {
        //绑卡
        if (payInfo.extra_info != null && payInfo.extra_info.bindCardInfo != null) {
            // Nothing opens and no event is tracked when extra_info or its bindCardInfo is absent.
            openWebPage((Activity) getContext(),
                    payInfo.extra_info.bindCardInfo.bind_card_url, bindCardRequestCode);
            String channelId = ChannelUtil.getChannelId();
            HashMap<String, Object> params = new HashMap<>();
            params.put("channel_id", channelId);
            trackEvent("fin_pay_xzf_card_en", params);
        }
    }

    private void trackEvent(String eventKey, HashMap<String, Object> paramsMap) {
        OmegaUtils.addOmegaParams(paramsMap);
        OmegaUtils.trackEvent(eventKey, paramsMap);
    }

    @Override
    public void onCardSign(String cardId) {
        //加签
        if (payInfo.extra_info != null && payInfo.extra_info.bindCardInfo != null) {
            // The card id is appended as an extra query parameter to card_sign_url.
            openWebPage((Activity) getContext(),
                    payInfo.extra_info.bindCardInfo.card_sign_url + "&cardId=" + cardId, cardSignRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == bindCardRequestCode
                || requestCode == cardSignRequestCode) {
            // Any other result code from either web page is dropped without dispatching.
            if (resultCode == 131074) {
                dispatchResult(this, 4353, STEP_RESULT, data, false);
            }
        }
    }
}
