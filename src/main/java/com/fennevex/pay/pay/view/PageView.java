package com.fennevex.pay.pay.view;

import android.view.View;

/** A page of the pay flow: the view a presenter shows. */
public interface PageView {
    View getView();
}
