/*
 * Singleton that publishes the current ReportCallback to the static ReportInfoHolder.provider
 * through an adapter. The adapter's methods read the callback field at call time. setCallback
 * installs or removes that adapter. release hands the callback's activity to any ReportEntry and
 * drops the entry. destroy does both and also clears the callback.
 */
package com.didichuxing.map.maprouter.sdk.modules.report;

import android.app.Activity;

import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didichuxing.map.maprouter.sdk.base.ReportInfoHolder;
import com.didichuxing.map.maprouter.sdk.base.ReportInfoProvider;

public class ReportManager {

    public static final int MODE_DEFAULT = 1;
    public static final int MODE_ADVANCED = 3;

    public static final int STATE_ERROR = 3;

    public static final int STATE_ACTIVE = 2;

    public static final int STATE_FINISHED = 5;

    private static final String TAG = "ReportManager";
    public static ReportManager instance;
    private int currentState = STATE_ERROR;
    private int mode = MODE_DEFAULT;
    private Activity activity;
    /**
     * 是否启用
     */
    private boolean enabled = true;
    private ReportCallback callback;
    private ReportEntry reportEntry;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Passing null removes the provider from ReportInfoHolder.
     */
    public void setCallback(final ReportCallback callback) {
        this.callback = callback;
        if (callback != null) {
            // 每次调用时读取当前的 callback
            ReportInfoHolder.provider = new ReportInfoProvider() {
                @Override
                public String getPageName() {
                    // The provider reads the field rather than the parameter; setCallback(null)
                    // and destroy() remove it from ReportInfoHolder when they clear callback.
                    return ReportManager.this.callback.getPageName();
                }

                @Override
                public String getBizId() {
                    return ReportManager.this.callback.getBizId();
                }

                @Override
                public int getCode() {
                    return ReportManager.this.callback.getCode();
                }

                @Override
                public Activity getActivity() {
                    return ReportManager.this.callback.getActivity();
                }

                @Override
                public String getSceneId() {
                    return ReportManager.this.callback.getSceneId();
                }

                @Override
                public FixInfo getFixInfo() {
                    return ReportManager.this.callback.getFixInfo();
                }

                @Override
                public String getTag() {
                    return ReportManager.this.callback.getTag();
                }

                @Override
                public String getReportKey() {
                    return ReportManager.this.callback.getReportKey();
                }
            };
        } else {
            ReportInfoHolder.provider = null;
        }
    }

    public void destroy() {
        // release must run first: it needs callback to pass its activity to reportEntry.release,
        // and clearing callback beforehand would skip that call.
        release();
        this.callback = null;
        ReportInfoHolder.provider = null;
    }

    public void release() {
        // If either is null, the entry is dropped below without release being called on it.
        if (callback != null && reportEntry != null) {
            reportEntry.release(callback.getActivity());
        }
        // Cleared unconditionally, so a repeated release does nothing further to the entry.
        this.reportEntry = null;
        this.activity = null;
    }
}
