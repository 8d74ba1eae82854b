/*
 * Contract for an activity-bound stack of presenters that can be read, edited by position or by
 * instance, and fed the activity's results.
 */
package com.fennevex.pay.pay.presenter;

import android.app.Activity;
import android.content.Intent;

public interface PresenterNavigator {
    Activity getActivity();

    BasePresenter get(int position);

    BasePresenter peek();

    void push(BasePresenter model);

    void remove(BasePresenter model);

    void replace(BasePresenter model, int position);

    boolean contains(BasePresenter model);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
