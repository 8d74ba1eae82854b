package com.garmetro.finance.hebe;

/** Holds the payment in progress and tells its caller how it ended, once. */
public class HebePayManager {
    private static final HebePayManager INSTANCE = new HebePayManager();

    private HebePayParams payParams;
    private IHebeCallBack.PayCallBack callBack;

    public static HebePayManager getInstance() {
        return INSTANCE;
    }

    void start(HebePayParams payParams, IHebeCallBack.PayCallBack callBack) {
        this.payParams = payParams;
        this.callBack = callBack;
    }

    public HebePayParams getPayParams() {
        return payParams;
    }

    private IHebeCallBack.PayCallBack take() {
        IHebeCallBack.PayCallBack current = callBack;
        callBack = null;
        return current;
    }

    public void notifyPaySuccess() {
        IHebeCallBack.PayCallBack current = take();
        if (current != null) current.onSuccess();
    }

    public void notifyPayFailed(String... msg) {
        IHebeCallBack.PayCallBack current = take();
        if (current != null) current.onFail(msg);
    }

    public void notifyPayCancel() {
        IHebeCallBack.PayCallBack current = take();
        if (current != null) current.onCancel();
    }
}
