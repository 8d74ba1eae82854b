package com.didi.sdk.business.core.modesettings.view.widgets.dispatch;

import android.content.Context;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.view.base.BaseModeSettingPresenter;
import com.didi.sdk.business.core.modesettings.view.base.BasePresenter;
import com.didi.sdk.business.core.modesettings.view.base.BaseView;
import com.didi.sdk.business.core.modesettings.view.widgets.SwitchItemView;

/** The dispatched-orders part of the mode settings page: the dispatch switch. */
public class DispatchView extends LinearLayout implements BaseView {
    private final SwitchItemView switchItemView;

    public DispatchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        switchItemView = new SwitchItemView(context);
        addView(switchItemView);
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return new BaseModeSettingPresenter<DispatchView>(context, this) {
            @Override
            public void bindData(ListenModeResponse response) {
                if (response != null && response.data != null && response.data.dispatchOrder != null) {
                    switchItemView.bindData(response.data.dispatchOrder);
                    switchItemView.setDividerVisible(false);
                }
            }
        };
    }
}
