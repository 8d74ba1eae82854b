package com.didi.sdk.business.core.modesettings.view.widgets.other;

import android.content.Context;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.modesettings.ModeSettingCache;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.Switch;
import com.didi.sdk.business.core.modesettings.view.base.BaseModeSettingPresenter;
import com.didi.sdk.business.core.modesettings.view.base.BasePresenter;
import com.didi.sdk.business.core.modesettings.view.base.BaseView;
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView;

import java.util.ArrayList;
import java.util.List;

/** The other parts of the mode settings page: the filter, good-order and county switches, one row each. */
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
        List<Switch> switches = new ArrayList<>();
        if (response.data.fiterOrder != null) {
            switches.add(response.data.fiterOrder);
        }
        if (response.data.goodOrder != null && response.data.goodOrder.switches != null) {
            switches.addAll(response.data.goodOrder.switches);
        }
        if (response.data.countyOrder != null && response.data.countyOrder.getSettingItems() != null
                && response.data.countyOrder.getSettingItems().getCountyRegion() != null) {
            switches.add(response.data.countyOrder.getSettingItems().getCountyRegion());
        }
        for (int i = 0; i < switches.size(); i++) {
            SwitchItemView item = new SwitchItemView(getContext());
            item.bindData(switches.get(i));
            item.setDividerVisible(i < switches.size() - 1);
            addView(item);
        }
    }
}
