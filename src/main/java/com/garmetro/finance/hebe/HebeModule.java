package com.garmetro.finance.hebe;

import android.app.Activity;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsInterface;
import com.didi.onehybrid.jsbridge.CallbackFunction;

import org.json.JSONObject;

/**
 * The finance pages' bridge module, exported to the web container as {@link #NAME}: a finance web
 * page (face check, credit, password, contract) closes through it, handing what it gives back to the
 * close-page callback of the flow that opened it.
 */
public class HebeModule extends BaseHybridModule {

    public static final String NAME = "HebeModule";

    public HebeModule(HybridableContainer hybridContainer) {
        super(hybridContainer);
    }

    @JsInterface("closePage")
    public void closePage(JSONObject params, CallbackFunction callback) {
        Activity page = mHybridContainer.getActivity();
        if (page != null) {
            page.finish();
        }
        IHebeCallBack.ClosePageCallBack closePageCallBack = HebeManager.getInstance().getClosePageCallBack();
        if (closePageCallBack != null) {
            closePageCallBack.onClosePage(params);
        }
    }
}
