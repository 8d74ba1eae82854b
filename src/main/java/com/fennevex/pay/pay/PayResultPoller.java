package com.fennevex.pay.pay;

/**
 * The password page's view of the payment's result: the {@link PayStatusChecker}'s answers told to
 * one listener (a refused or unpaid payment as a prepay error, an unknown status as a failed query).
 */
public final class PayResultPoller implements PayStatusChecker.PayStatusListener {
    private static final PayResultPoller INSTANCE = new PayResultPoller();

    public interface Listener {
        void onPrepayError(int errNo, String errMsg);

        void onSuccess();

        void onQueryFailed(int errNo, String errMsg);
    }

    private Listener listener;

    public static PayResultPoller getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts asking for the result. */
    public void start() {
        PayStatusChecker.getInstance().startCheck(this);
    }

    public void retry() {
        PayStatusChecker.getInstance().recheck();
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onPrepayError(code, msg);
        }
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onQueryError(int code, String msg) {
        if (listener != null) {
            listener.onQueryFailed(code, msg);
        }
    }
}
