package com.fennevex.pay.pay;

import com.fennevex.pay.pay.net.FinPayHttp;
import com.fennevex.pay.pay.util.UiThreadHandler;
import com.google.gson.JsonObject;

/**
 * Asks the pay server for the payment's status every second, five times: paid (1) ends in success,
 * not paid (0) or a refused payment in failure, still paying (2) past the last ask in a query error.
 */
public final class PayStatusChecker {
    public static final int STATUS_NOT_PAID = 0;
    public static final int STATUS_PAID = 1;
    static final int TIMES = 5;
    static final long INTERVAL_MS = 1000L;
    private static final PayStatusChecker INSTANCE = new PayStatusChecker();

    public interface PayStatusListener {
        void onFailure(int code, String msg);

        void onSuccess();

        void onQueryError(int code, String msg);
    }

    private PayStatusListener listener;
    private int asked;
    private int round;

    public static PayStatusChecker getInstance() {
        return INSTANCE;
    }

    public void startCheck(PayStatusListener listener) {
        this.listener = listener;
        recheck();
    }

    /** Starts the asking again for the same listener. */
    public void recheck() {
        asked = 0;
        scheduleAsk(++round);
    }

    /** The payment was refused: the check ends in failure. */
    public void onPayRefused(int code, String msg) {
        round++;
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }

    private void scheduleAsk(final int thisRound) {
        UiThreadHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (thisRound == round) {
                    ask(thisRound);
                }
            }
        }, INTERVAL_MS);
    }

    private void ask(final int thisRound) {
        asked++;
        FinPayHttp.getInstance().post("/finpay/getPayStatus", FinPayHttp.getInstance().params(), new FinPayHttp.Callback() {
            @Override
            public void onAnswer(int errno, String errmsg, JsonObject data) {
                if (thisRound != round || listener == null) {
                    return;
                }
                if (errno == 0 && data != null && data.has("pay_status")) {
                    int status = data.get("pay_status").getAsInt();
                    String msg = data.has("status_msg") ? data.get("status_msg").getAsString() : errmsg;
                    if (status == STATUS_PAID) {
                        round++;
                        listener.onSuccess();
                        return;
                    }
                    if (status == STATUS_NOT_PAID) {
                        round++;
                        listener.onFailure(status, msg);
                        return;
                    }
                } else if (errno != 0 && errno != FinPayHttp.NO_ANSWER) {
                    round++;
                    listener.onFailure(errno, errmsg);
                    return;
                }
                if (asked < TIMES) {
                    scheduleAsk(thisRound);
                } else {
                    round++;
                    listener.onQueryError(errno, null);
                }
            }
        });
    }
}
