/*
 * Wires the destination-change component. It creates a ModifyDestinationBar as the view and a
 * ModifyDestinationPresenter that receives the caller's Listener, then hands the presenter to the
 * view in bindView.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;

public class ModifyDestinationView extends BaseComponent<ModifyDestinationViewInterface, ModifyDestinationPresenter> {

    /**
     * The presenter calls onShow after it shows a valid request. It calls onDismiss when the card
     * is torn down or a timeout reply fails.
     */
    public interface Listener {
        void onShow();  // 修改目的地弹窗已显示
        void onDismiss();  // 修改目的地弹窗消失
    }

    private final Listener listener;

    public ModifyDestinationView(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindView(ModifyDestinationViewInterface view, ModifyDestinationPresenter presenter) {
        view.setPresenter(presenter);
    }

    @Override
    protected ModifyDestinationViewInterface createView(Context context, ViewGroup parent, String scope) {
        // The view is always a new ModifyDestinationBar in the given parent.
        return new ModifyDestinationBar(context, parent);
    }

    @Override
    protected ModifyDestinationPresenter createPresenter(Context context, String scope) {
        // The presenter gets the same Listener passed to this component's constructor, so the
        // presenter's show and dismiss events reach the caller.
        return new ModifyDestinationPresenter(context, listener);
    }
}
