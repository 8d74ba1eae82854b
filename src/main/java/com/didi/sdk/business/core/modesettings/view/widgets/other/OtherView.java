package com.didi.sdk.business.core.modesettings.view.widgets.other;

import android.content.Context;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.modesettings.ModeSettingCache;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.Switch;
import com.didi.sdk.business.core.modesettings.view.base.BaseModeSettingPresenter;
import com.didi.sdk.business.core.modesettings.view.base.BasePresenter;
import com.didi.sdk.business.core.modesettings.view.base.BaseView;
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView;
import com.didi.sdk.business.core.modesettings.view.widgets.countyorder.CountyOrderSwitchFoldView;
import com.didi.sdk.business.core.modesettings.view.widgets.goodorder.GoodOrderCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * The other parts of the mode settings page: the filter, good-order and county switches, one row each,
 * the good-order card above the good-order switches and the chosen counties below the county switch.
 */
public class OtherView extends LinearLayout implements BaseView {

    public OtherView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return new BaseModeSettingPresenter<OtherView>(context, this) {
            @Override
            public void bindData(ListenModeResponse response) {
                show(response);
            }
        };
    }

    /** Shows the settings that the page edits again, after they changed (a county chosen). */
    public void refreshData() {
        show(ModeSettingCache.Holder.get());
    }

    private void show(ListenModeResponse response) {
        removeAllViews();
        if (response == null || response.data == null) {
            return;
        }
        ListenModeResponse.Data data = response.data;
        List<Switch> switches = new ArrayList<>();
        if (data.fiterOrder != null) {
            switches.add(data.fiterOrder);
        }
        int goodOrderStart = switches.size();
        GoodOrderCardView card = null;
        if (data.goodOrder != null && data.goodOrder.cardInfo != null) {
            card = new GoodOrderCardView(getContext());
            card.refreshCardInfo(data.goodOrder.cardInfo);
        }
        if (data.goodOrder != null && data.goodOrder.switches != null) {
            switches.addAll(data.goodOrder.switches);
        }
        CountyOrder.CountyRegion countyRegion = data.countyOrder == null || data.countyOrder.getSettingItems() == null
                ? null : data.countyOrder.getSettingItems().getCountyRegion();
        if (countyRegion != null) {
            switches.add(countyRegion);
        }
        for (int i = 0; i < switches.size(); i++) {
            if (i == goodOrderStart && card != null) {
                addView(card);
            }
            SwitchItemView item = new SwitchItemView(getContext());
            item.bindData(switches.get(i));
            item.setDividerVisible(i < switches.size() - 1);
            addView(item);
            if (switches.get(i) == countyRegion) {
                CountyOrderSwitchFoldView fold = new CountyOrderSwitchFoldView(getContext());
                fold.refreshSwitchFoldInfo(countyRegion);
                addView(fold);
            }
        }
        if (goodOrderStart == switches.size() && card != null) {
            addView(card);
        }
    }
}
