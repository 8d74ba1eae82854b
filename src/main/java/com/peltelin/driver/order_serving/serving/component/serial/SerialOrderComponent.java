/*
 * Builds a serial-order screen component whose view and presenter come from overridable factory
 * methods, and links the two. onCreateView and onCreatePresenter delegate to createView and
 * createPresenter, and bindView casts both results back and gives the presenter to the view. The
 * VisibleController passed to the constructor is handed to every presenter this component creates.
 */
package com.peltelin.driver.order_serving.serving.component.serial;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;

public class SerialOrderComponent extends BaseComponent {

    /**
     * Kept only to pass to each presenter built in createPresenter; it may be null if the caller
     * passes null.
     */
    private final VisibleController listener;

    protected IPresenter onCreatePresenter(Context context, String id) {
        return createPresenter(context, id);
    }

    protected IView onCreateView(Context context, ViewGroup parent, String id) {
        return createView(context, parent, id);
    }

    @Override
    protected void bindView(IView view, IPresenter presenter) {
        // These casts hold only while createView and createPresenter return these types; a
        // subclass override returning another type fails here.
        bind((SerialOrderView) view, (SerialOrderPresenter) presenter);
    }

    public interface VisibleController {
        void onShow();

        void onHide();

        boolean isBlocked();
    }

    public SerialOrderComponent(VisibleController listener) {
        this.listener = listener;
    }

    protected void bind(SerialOrderView view, SerialOrderPresenter presenter) {
        view.setPresenter(presenter);
    }

    protected SerialOrderView createView(Context context, ViewGroup parent, String id) {
        return new SerialOrderView(context, parent);
    }

    protected SerialOrderPresenter createPresenter(Context context, String id) {
        // Each call builds a new presenter that shares the one listener.
        return new SerialOrderPresenter(context, listener);
    }
}
