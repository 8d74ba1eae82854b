package com.fennevex.pay.pay.presenter;

import android.app.Activity;
import android.content.Intent;

/** The open presenters of one page and the request codes whose results go to each. */
public interface IPresenterStack {
    void push(BasePresenter presenter);

    void remove(BasePresenter presenter);

    void registerRequest(BasePresenter presenter, int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    BasePresenter getRootPresenter();

    BasePresenter getPresenter(int position);

    boolean contains(BasePresenter presenter);

    Activity getActivity();
}
