// The business view kit's component: makes a presenter and its view, hands the view to the
// presenter and lets the subclass bind the two; the page adds the presenter to its group, which
// runs its lifecycle.
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.view.ViewGroup;

public abstract class BaseComponent<V extends IView, P extends IPresenter> {
    protected V view;
    protected P presenter;

    @SuppressWarnings("unchecked")
    public void init(Context context, ViewGroup container, String tag) {
        presenter = createPresenter(context, tag);
        view = createView(context, container, tag);
        if (presenter != null) {
            presenter.setView(view);
        }
        bindView(view, presenter);
    }

    protected abstract P createPresenter(Context context, String tag);

    protected abstract V createView(Context context, ViewGroup container, String tag);

    protected abstract void bindView(V view, P presenter);

    public P getPresenter() {
        return presenter;
    }

    /** The component's view. */
    public V getComponent() {
        return view;
    }
}
