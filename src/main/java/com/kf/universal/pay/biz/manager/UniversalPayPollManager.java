package com.kf.universal.pay.biz.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.pay.biz.model.PayStatusModel;
import com.kf.universal.pay.biz.model.PollState;
import com.kf.universal.pay.sdk.net.IUniversalPayHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the pay server for the pay status every second, up to five times: paid (3 or 5) ends as
 * success, failed (4) and closed (7) end as failures with that status, other states are asked again;
 * past the last time it ends as failure 1 (not known yet).
 */
public class UniversalPayPollManager {
    static final long INTERVAL_MS = 1000;
    static final int MAX_TIMES = 5;

    private final IUniversalPayHttp mHttp;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<PollListener> mListeners = new ArrayList<>();
    private int mCount;
    private boolean mRunning;
    private int mGeneration;

    public UniversalPayPollManager(Context context, IUniversalPayHttp http) {
        mHttp = http;
    }

    public void addListener(PollListener listener) {
        mListeners.add(listener);
    }

    /** Starts polling; a poll already running starts over. */
    public void start(PollState state) {
        mHandler.removeCallbacksAndMessages(null);
        mGeneration++;
        mCount = 0;
        mRunning = true;
        poll();
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void poll() {
        mCount++;
        for (PollListener l : new ArrayList<>(mListeners)) {
            l.onPolling(mCount);
        }
        final int generation = mGeneration;
        mHttp.getPayStatus(new PayServiceCallback<PayStatusModel>() {
            @Override
            public void onSuccess(PayStatusModel model) {
                if (!mRunning || generation != mGeneration) {
                    return;
                }
                for (PollListener l : new ArrayList<>(mListeners)) {
                    l.onStatusChanged(model);
                }
                if (model.payStatus == 3 || model.payStatus == 5) {
                    mRunning = false;
                    for (PollListener l : new ArrayList<>(mListeners)) {
                        l.onSuccess();
                    }
                } else if (model.payStatus == 4 || model.payStatus == 7) {
                    end(model.payStatus == 7 ? 3 : 4, model.statusMsg);
                } else {
                    next();
                }
            }

            @Override
            public void onFail(Error error) {
                if (mRunning && generation == mGeneration) {
                    next();
                }
            }
        });
    }

    private void next() {
        if (mCount >= MAX_TIMES) {
            end(1, "");
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRunning) {
                    poll();
                }
            }
        }, INTERVAL_MS);
    }

    private void end(int status, String msg) {
        mRunning = false;
        for (PollListener l : new ArrayList<>(mListeners)) {
            l.onFail(status, msg);
        }
    }

    public interface PollListener {
        void onPolling(int count);

        void onSuccess();

        /** status 3 when the order was closed. */
        void onFail(int status, String msg);

        void onStatusChanged(PayStatusModel model);
    }
}
