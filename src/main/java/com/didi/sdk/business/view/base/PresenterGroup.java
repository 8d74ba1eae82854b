// The business view kit's presenter group: the page's top presenter. Its host fragment hands it the
// page lifecycle, which it passes on to the presenters added to it (a presenter added after the
// page was created is created at once); the host fragment is also its view.
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PresenterGroup<V> extends IPresenter<V> {
    private final List<IPresenter> children = new ArrayList<>();
    private PresenterFragment host;

    public PresenterGroup(Context context, Bundle arguments) {
        super(context);
        this.arguments = arguments;
    }

    public void addPresenter(IPresenter presenter) {
        if (presenter == null || children.contains(presenter)) {
            return;
        }
        children.add(presenter);
        if (isCreated()) {
            presenter.dispatchCreate(arguments);
        }
    }

    /** The fragment that hosts the page, or null before it attaches. */
    public PresenterFragment getHost() {
        return host;
    }

    /** After the page's content view exists. */
    protected void onCreatePage(Bundle arguments) {
    }

    /** Each time the page starts. */
    protected void onStart(Bundle arguments) {
    }

    @SuppressWarnings("unchecked")
    void attachHost(PresenterFragment fragment) {
        host = fragment;
        if (mContext == null) {
            mContext = fragment.getContext();
        }
        mView = (V) fragment;
    }

    @Override
    void dispatchCreate(Bundle args) {
        if (isCreated()) {
            return;
        }
        super.dispatchCreate(args != null ? args : arguments);
        for (IPresenter child : new ArrayList<>(children)) {
            child.dispatchCreate(arguments);
        }
    }

    void dispatchCreatePage() {
        onCreatePage(arguments);
    }

    void dispatchStart() {
        onStart(arguments);
        dispatchLifecycle(START);
    }

    @Override
    void dispatchLifecycle(int step) {
        super.dispatchLifecycle(step);
        for (IPresenter child : new ArrayList<>(children)) {
            child.dispatchLifecycle(step);
        }
    }

    @Override
    void dispatchDestroy() {
        List<IPresenter> all = new ArrayList<>(children);
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).dispatchDestroy();
        }
        super.dispatchDestroy();
    }
}
