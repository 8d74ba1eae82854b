package com.kf.universal.pay.biz.ui;

import android.view.View;

/** A part of a pay page that hands over its view to be placed. */
public interface PayViewProvider {
    View getView();
}
