// The business view kit's presenter: holds its context, its view and the page arguments; its group
// calls onCreate once it is added, onStart, onResume, onPause and onStop as the page does, and
// onDestroy when the page goes.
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

    public V getView() {
        return mView;
    }

    public void setView(V view) {
        mView = view;
    }

    protected void onCreate(Bundle arguments) {
    }

    protected void onDestroy() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    static final int START = 1;
    static final int RESUME = 2;
    static final int PAUSE = 3;
    static final int STOP = 4;

    /** Hands a page lifecycle step (START, RESUME, PAUSE, STOP) on to a created presenter. */
    void dispatchLifecycle(int step) {
        if (!created) {
            return;
        }
        if (step == START) {
            onStart();
        } else if (step == RESUME) {
            onResume();
        } else if (step == PAUSE) {
            onPause();
        } else if (step == STOP) {
            onStop();
        }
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
