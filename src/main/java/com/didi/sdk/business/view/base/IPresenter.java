// The business view kit's presenter: holds its context, its view and the page arguments; its group
// calls onCreate once it is added and onDestroy when the page goes.
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

public abstract class IPresenter<V> {
    protected Context mContext;
    protected V mView;
    protected Bundle arguments;
    private boolean created;

    public IPresenter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setView(V view) {
        mView = view;
    }

    protected void onCreate(Bundle arguments) {
    }

    protected void onDestroy() {
    }

    boolean isCreated() {
        return created;
    }

    void dispatchCreate(Bundle args) {
        if (created) {
            return;
        }
        created = true;
        arguments = args;
        onCreate(args);
    }

    void dispatchDestroy() {
        if (!created) {
            return;
        }
        created = false;
        onDestroy();
    }
}
