package com.fennevex.pay.pay.presenter;

import android.view.View;

/** The page that shows the presenters' views: the one shown last is on top. */
public interface IPresenterHost {
    void showPage(View page);
}
