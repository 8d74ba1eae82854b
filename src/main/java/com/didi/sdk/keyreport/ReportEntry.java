package com.didi.sdk.keyreport;

import android.app.Activity;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParam;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.verify.MapVerifyDialog;

/**
 * The key-report kit's entry: keeps the reporter's data and the page state the host asks about, and
 * asks the driver a verification question in the verification dialog, whose answer goes to the report
 * server. The report pages are not in the first commit: a report is kept, no page opens.
 */
public class ReportEntry {
    private Activity activity;
    private final FixInfo fixInfo;
    private final ReportParams reportParams;
    private final ReportParam reportParam;
    private VerificationEventParam eventParam;
    private MapVerifyDialog verifyDialog;
    private int status;
    private boolean visible = true;
    private Detail lastDetail;
    private DetailPageType lastPageType;

    /** Which report page a report opens. */
    public enum DetailPageType {
        TYPE_ADD_NEW,
        /** A listed place reported as wrong. */
        TYPE_POI_ERROR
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

    /** Asks the question in the verification dialog on the entry's page, or updates the one asking. */
    public void setEventParam(VerificationEventParam eventParam) {
        this.eventParam = eventParam;
        if (eventParam == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.updateParam(eventParam);
            return;
        }
        verifyDialog = new MapVerifyDialog(activity, eventParam);
        verifyDialog.show();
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
        return verifyDialog != null && verifyDialog.isShowing();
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
        if (verifyDialog != null) {
            verifyDialog.dismissByResult(MapVerifyDialog.RESULT_DISMISSED);
            verifyDialog = null;
        }
    }
}
