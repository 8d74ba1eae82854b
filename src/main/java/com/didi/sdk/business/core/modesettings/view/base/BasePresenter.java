package com.didi.sdk.business.core.modesettings.view.base;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter of the mode settings page: it binds the settings to its view and hands them, and
 * the page's activity results, on to the presenters of the widgets added to it.
 */
public abstract class BasePresenter {
    protected final Context context;
    private final List<BasePresenter> widgets = new ArrayList<>();
    private boolean processing;

    protected BasePresenter(Context context) {
        this.context = context;
    }

    public void addWidget(BasePresenter widget) {
        if (widget != null) {
            widgets.add(widget);
        }
    }

    /** Binds the settings to this presenter's view and to each widget's. */
    public void attachView(BaseView view, ListenModeResponse response) {
        bindData(response);
        for (BasePresenter widget : widgets) {
            widget.bindData(response);
        }
    }

    public abstract void bindData(ListenModeResponse response);

    public void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        onActivityResult(requestCode, resultCode, intent);
        for (BasePresenter widget : widgets) {
            widget.dispatchActivityResult(requestCode, resultCode, intent);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    protected void setProcessing(boolean processing) {
        this.processing = processing;
    }

    /** Whether this presenter or a widget's is still at work (a request on its way). */
    public boolean isProcessing() {
        if (processing) {
            return true;
        }
        for (BasePresenter widget : widgets) {
            if (widget.isProcessing()) {
                return true;
            }
        }
        return false;
    }
}
