package com.didi.sdk.keyreport;

import android.app.Activity;
import android.view.View;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.keyreport.detail.VoteDetailCallback;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.PopupShowParam;
import com.didi.sdk.keyreport.reportparameter.input.ReportParam;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.reportparameter.input.TrafficCauseParam;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog;
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.didi.sdk.keyreport.userexp.UserParticipationServiceLocator;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.verify.MapVerifyDialog;
import com.didi.sdk.keyreport.vote.VoteCallback;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;
import java.util.HashMap;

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
    private TrafficCauseParam lastTrafficCause;
    private VoteCallback voteCallback;
    private PopupDialog popup;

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
        verifyDialog.setListener(voteCallback);
        verifyDialog.show();
    }

    /** Who hears the driver's answer to the question asked now and to those asked later. */
    public void setCallback(VoteCallback callback) {
        this.voteCallback = callback;
        if (verifyDialog != null) {
            verifyDialog.setListener(callback);
        }
    }

    /** Opens the traffic report page with the navigation's traffic cause; the stand-in keeps the request. */
    public void sendTraffic(String deviceId, String osVersion, TrafficCauseParam cause) {
        this.lastTrafficCause = cause;
    }

    /** Shows a traffic event's popup (closing the one showing), with its vote when enabled. */
    public void showEventVote(int containerId, View anchor, PopupShowParam param, boolean heavyRain,
                              boolean simulation, int popWay, PopupDialog.Style style) {
        if (popup != null) {
            popup.dismiss();
        }
        popup = new PopupDialog(param);
        popup.setVisible(visible);
        popup.show();
    }

    public PopupDialog.Info getPopupInfo() {
        return popup != null && popup.isShowing() ? popup.getInfo() : null;
    }

    /** Asks the vote server for the votes on a reported event; the callback hears the answer. */
    public void fetchEventVoteDetail(String eventId, String orderId, final VoteDetailCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("order_id", orderId);
        if (fixInfo != null) {
            params.put("user_id", fixInfo.getUserId());
            params.put("token", fixInfo.getToken());
        }
        if (reportParams != null) {
            params.put("route_id", reportParams.getRouteId());
        }
        UserParticipationServiceLocator.Companion.getInstance().getUserParticipationRepository(activity)
                .fetchEventVoteDetail(params, new RpcService.Callback<EventVoteDetail>() {
                    @Override
                    public void onSuccess(EventVoteDetail detail) {
                        if (callback != null) {
                            callback.onSuccess(detail);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        if (callback != null) {
                            callback.onFail(e == null ? null : e.getMessage());
                        }
                    }
                });
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (popup != null) {
            popup.setVisible(visible);
        }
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
        return popup != null && popup.isVisible();
    }

    public boolean isVoteShowing() {
        return false;
    }

    public void hide() {
        setVisible(false);
    }

    public void dismiss() {
        visible = false;
        eventParam = null;
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        if (verifyDialog != null) {
            verifyDialog.dismissByResult(MapVerifyDialog.RESULT_DISMISSED);
            verifyDialog = null;
        }
    }
}
