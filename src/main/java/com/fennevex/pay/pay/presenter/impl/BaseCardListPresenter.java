/*
 * Base presenter for a card-list screen: start() builds the view through the subclass's
 * createView(), links the view back to this presenter and registers it with setView, after which
 * setData forwards each non-null model to it.
 */
package com.fennevex.pay.pay.presenter.impl;

import com.fennevex.pay.pay.contract.ICardListPresenter;
import com.fennevex.pay.pay.presenter.BasePresenter;
import com.fennevex.pay.pay.view.ICardListView;

public abstract class BaseCardListPresenter
        extends BasePresenter<ICardListView>
        implements ICardListPresenter {

    protected ICardListView view;

    @Override
    public void setData(Object model) {

        if (model != null) {
            view.setData(model);
        }
    }

    @Override
    public void start() {
        if (getContext() != null) {
            view = createView();
        }
        view.setPresenter(this);
        setView(view);
    }

    protected abstract ICardListView createView();

    @Override
    public void onDestroy() {

    }
}
