/*
 * Builds the bottom bar from a presenter and a view. The base component's create hooks delegate to
 * overridable factories that make a BottomBarPresenter and a BottomBarView. bindView then links
 * the view's slide-full event to the presenter, which passes it on to its listener.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.business.view.base.IView;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarContract;

public class BottomBarComponent extends BaseComponent {

    @Override
    protected IPresenter createPresenter(Context context, String vc) {
        return newPresenter(context, vc);
    }

    @Override
    protected IView createView(Context context, ViewGroup vg, String vc) {
        return newView(context, vg, vc);
    }

    @Override
    protected void bindView(IView view, IPresenter presenter) {
        this.bind((BottomBarContract) view, (BottomBarPresenter) presenter);
    }

    /**
     * The slid view passed by the callback is ignored, and only the presenter is notified.
     */
    private static void onSlideFull(BottomBarPresenter presenter, View view) {
        presenter.onSlideFull();
    }

    /**
     * Wiring is skipped if either side is null. The casts in bindView assume the factories return
     * these types, so overriding factories must keep them compatible.
     */
    protected void bind(BottomBarContract view, BottomBarPresenter presenter) {
        if (view != null && presenter != null) {
            view.setSlideFullListener(v -> onSlideFull(presenter, v));
        }
    }

    protected BottomBarContract newView(Context context, ViewGroup vg, String vc) {
        return new BottomBarView(context, vg, vc);
    }

    /**
     * The vc argument is not used here, because the presenter takes only the context.
     */
    protected BottomBarPresenter newPresenter(Context context, String vc) {
        return new BottomBarPresenter(context);
    }
}
