package com.didi.sdk.keyreport;

import android.app.Activity;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParam;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.unity.VerificationEventParam;

/**
 * Stand-in for the key-report kit's entry (its report pages and report server are not rebuilt):
 * keeps the reporter's data, the question to verify and the page state the host asks about. No
 * page opens, so nothing shows and no report is sent.
 */
public class ReportEntry {
    private Activity activity;
    private final FixInfo fixInfo;
    private final ReportParams reportParams;
    private final ReportParam reportParam;
    private VerificationEventParam eventParam;
    private int status;
    private boolean visible = true;
    private Detail lastDetail;
    private DetailPageType lastPageType;

    /** Which report page a report opens. */
    public enum DetailPageType {
        TYPE_ADD_NEW
    }

    /** The place a report is about. */
    public static class Detail {
        public String poiId;
        public String address;
        public String displayName;
        public LatLng latLng;
        public String locationType;
        public String entranceType;
        public String userId;
    }

    public ReportEntry(Activity activity, FixInfo fixInfo, ReportParams reportParams) {
        this.activity = activity;
        this.fixInfo = fixInfo;
        this.reportParams = reportParams;
        this.reportParam = null;
    }

    public ReportEntry(Activity activity, FixInfo fixInfo, ReportParam reportParam) {
        this.activity = activity;
        this.fixInfo = fixInfo;
        this.reportParams = null;
        this.reportParam = reportParam;
    }

    /** Opens the report page of the given type about a place; the stand-in keeps the request. */
    public void report(DetailPageType pageType, Detail detail) {
        this.lastPageType = pageType;
        this.lastDetail = detail;
    }

    public FixInfo getFixInfo() {
        return fixInfo;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void release(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void setEventParam(VerificationEventParam eventParam) {
        this.eventParam = eventParam;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Ready once it has a reporter and a page to show on. */
    public boolean isReady() {
        return fixInfo != null && activity != null;
    }

    public boolean isRunning() {
        return false;
    }

    public boolean isEventShowing() {
        return false;
    }

    public boolean isPopupShowing() {
        return false;
    }

    public boolean isVoteShowing() {
        return false;
    }

    public void hide() {
        visible = false;
    }

    public void dismiss() {
        visible = false;
        eventParam = null;
    }
}
