package com.didi.sdk.business.core.modesettings.view.base;

import android.content.Context;

/** A view of the mode settings page that makes its own presenter. */
public interface BaseView {
    BasePresenter createPresenter(Context context);
}
