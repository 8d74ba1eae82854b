/*
 * Keeps one shared manager that wraps a ReportEntry for traffic reports, event votes and report
 * popups, and feeds that entry user, device and location data through a ReportInfoProvider. The
 * traffic report, vote report, reportPopupShow and fetchEventVoteDetail all run the same steps in
 * the same order: build a provider if none is set, rebuild the entry if the Activity changed or
 * there is none, then stop early if the entry has no FixInfo. The provider forwards to
 * MapRouterHolder.provider when that is set the first time one is built, and otherwise builds
 * FixInfo from device data and NavSdkCommon. Settings such as product id, acc key, nav mode, user
 * role and report source are plain fields that the entry's callbacks read later. Static helpers
 * send click and show tracking events through OmegaTracker, build parameter maps and join URL
 * lists.
 */
package com.didi.nav.sdk.driver.report;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.didi.map.common.BlockAccidentApolloManager;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.TrafficIcon;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.common.NavSdkCommon;
import com.didi.nav.sdk.common.utils.DeviceInfo;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.OmegaTracker;
import com.didi.nav.sdk.common.utils.StatusUtils;
import com.didi.nav.sdk.driver.utils.ApolloUtils;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import com.didi.sdk.keyreport.ReportEntry;
import com.didi.sdk.keyreport.service.ReportListener;
import com.didi.sdk.keyreport.detail.VoteDetailCallback;
import com.didi.sdk.keyreport.vote.ButtonInfo;
import com.didi.sdk.keyreport.vote.VoteCallback;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.PopupShowParam;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.reportparameter.input.TrafficCauseParam;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.MapRouterHolder;

import java.util.HashMap;
import java.util.List;

public class ReportManager {

    private static final String TAG = "ReportManagerV2";
    public static final String CATEGORY_FIVE = "5";
    public static final String CATEGORY_NINE = "9";
    /**
     * Values for bubbleFrom: STATE_ONE makes fillApolloSwitches fill the popup's switch fields,
     * and STATE_TWO is what the shorter reportPopupShow overload passes, which leaves those fields
     * unfilled.
     */
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    /**
     * Public and set only by getInstance and cleared by destroy, so code that reads it directly
     * can see null after a destroy.
     */
    public static ReportManager instance;
    /**
     * Returned by the provider getters when no value is available; ReportParams turns an empty
     * phone into hasPhone "0" and an empty token into "null".
     */
    public static final String EMPTY_STRING = "";
    /**
     * Rebuilt by the entry points when a different Activity is passed or after recycle has cleared
     * it; each query method returns false or null while this is null.
     */
    private ReportEntry reportEntry;
    /**
     * Built once by initFixInfoProvider and kept until reset or destroy, so if
     * MapRouterHolder.provider is set later, the fallback provider stays in use until then.
     */
    private ReportInfoProvider fixInfoProvider;
    /**
     * The Activity the current reportEntry was built for; the entry points compare it by identity,
     * so a new Activity instance always rebuilds the entry.
     */
    private Activity activity;
    private String userRole = "3";
    private int navMode = 1;
    /**
     * Read only when an entry is created, where it becomes the FixInfo default night mode; the
     * per-call night flags passed to the report methods are separate.
     */
    private boolean nightMode = true;
    private String productId = "430";
    private String accKey = "";

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test under the lock keeps two threads that both saw null from creating two instances.
     */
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

    /**
     * recycle runs first because it needs the provider, the entry and the activity to hand an
     * Activity back to the entry; after that the singleton is dropped, so the next getInstance
     * starts from the default field values again.
     */
    public static void destroy() {
        if (instance != null) {
            instance.recycle();
            instance.activity = null;
            instance.reportEntry = null;
            instance.fixInfoProvider = null;
            instance = null;
        }
    }

    /**
     * Only stored; an entry that already exists keeps the default it got at creation until it is
     * rebuilt.
     */
    public void setNightMode(boolean dayNight) {
        nightMode = dayNight;
    }


    /**
     * When these values are non-empty they take the place of FixInfo's product id and acc key in
     * the vote report, and the fallback provider also passes them as config values on each FixInfo
     * it builds.
     */
    public void setProductIdAndAccKey(String productId, String ack) {
        LogUtils.info(TAG, "setProductIdAccKey,productId:" + productId + "" + ack);
        this.productId = productId;
        this.accKey = ack;
    }

    /**
     * A provider set here stops initFixInfoProvider from running, because the entry points build
     * one only while this field is null; an entry built earlier keeps the FixInfo it got from the
     * old provider.
     */
    public void setFixInfoProvider(ReportInfoProvider fixInfoProvider) {
        this.fixInfoProvider = fixInfoProvider;
    }


    /**
     * Unlike destroy, this keeps the singleton and its settings but drops the entry, the activity
     * and the provider, so the next entry point rebuilds all of them.
     */
    public void reset() {
        recycle();
        fixInfoProvider = null;
    }

    /**
     * Sends a traffic report; the listener replaces the FixInfo's listener only when it is
     * non-null, so after a null listener the earlier one stays set.
     */
    public void report(Activity ac, String tripId, boolean nightMode,
                       ReportListener listener, boolean isHeavyRain, TrafficCauseInfo trafficCauseInfo) {

        if (null == fixInfoProvider) {
            initFixInfoProvider(ac);
        }
        LogUtils.info(TAG, " call report!");
        // tripId is used only when the entry is built here, so a new trip on the same Activity
        // keeps the old route id until recycle or reset drops the entry.
        if (activity != ac || null == reportEntry) {
            activity = ac;
            reportEntry = createReportEntry(ac, tripId);
        }
        FixInfo fixInfo = reportEntry.getFixInfo();
        // When the provider gave no FixInfo at creation, the entry point stops here without
        // sending anything.
        if (null == fixInfo) {
            LogUtils.warn(TAG, " report mReportEntry.getFixInfo() == null");
            return;
        }

        if (null != listener) {
            fixInfo.setListener(listener);
        }
        fixInfo.setNightMode(nightMode);

        TrafficCauseParam trafficCauseParam = null;
        // Without cause info, sendTraffic gets a null cause param.
        if (trafficCauseInfo != null) {
            trafficCauseParam = new TrafficCauseParam();
            trafficCauseParam.jsonStr = trafficCauseInfo.getJsonStr();
            trafficCauseParam.messageId = trafficCauseInfo.getMessageId();
            trafficCauseParam.remark = "";
        }

        reportEntry.sendTraffic(DeviceUtils.getDeviceId(), DeviceUtils.getOsVersion(), trafficCauseParam);
    }

    /**
     * Shows nothing by itself: it fills a VerificationEventParam from the trip, the FixInfo and
     * the mission, then gives it and the callback to the entry.
     */
    public void report(Activity ac, String tripId, boolean nightMode,
                       NaviMissionListener.NaviMissionInfo naviMissionInfo,
                       VoteCallback voteCallback) {
        if (null == fixInfoProvider) {
            initFixInfoProvider(ac);
        }
        LogUtils.info(TAG, " call report!");
        if (activity != ac || null == reportEntry) {
            activity = ac;
            reportEntry = createReportEntry(ac, tripId);
        }
        FixInfo fixInfo = reportEntry.getFixInfo();
        if (null == fixInfo) {
            LogUtils.warn(TAG, " report mReportEntry.getFixInfo() == null");
            return;
        }

        VerificationEventParam verificationEventParam = new VerificationEventParam();
        verificationEventParam.route_id = tripId;
        verificationEventParam.order_id = "";

        //补全FixInfo
        verificationEventParam.userId = fixInfo.getUserId();
        // The user type is parsed from a String; for example, the fallback provider's "1" becomes
        // 1, while a null or non-numeric value throws and the exception is swallowed, leaving
        // userType at its default.
        try {
            verificationEventParam.userType = Integer.valueOf(fixInfo.getUserType());
        } catch (Exception e) {
        }

        //详细信息
        if (naviMissionInfo != null) {
            if (naviMissionInfo.missionPos != null) {
                verificationEventParam.userLocLat = naviMissionInfo.missionPos.latitude;
                verificationEventParam.userLocLng = naviMissionInfo.missionPos.longitude;
            }
            // The cast narrows missionId to int, so an id outside int range does not arrive
            // unchanged; the button type and value below are narrowed the same way.
            verificationEventParam.mid = (int) naviMissionInfo.missionId;
            verificationEventParam.mType = (naviMissionInfo.missionType);
            verificationEventParam.mDialogTitilValue = (naviMissionInfo.missionTitle);
            verificationEventParam.mDialogTitileIconUrl = (naviMissionInfo.missionTitlePicUrl);

            if (naviMissionInfo.buttonList != null) {
                // Cleared first so the list holds only this mission's buttons; when the mission
                // has no button list, the param's list is left as constructed.
                verificationEventParam.buttonList.clear();
                for (NaviMissionListener.Button button : naviMissionInfo.buttonList) {
                    ButtonInfo voteButtonInfo = new ButtonInfo();
                    voteButtonInfo.title = button.buttonTitle;
                    voteButtonInfo.type = (int) button.buttonType;
                    voteButtonInfo.picUrl = button.buttonPicUrl;
                    voteButtonInfo.value = (int) button.buttonValue;
                    verificationEventParam.buttonList.add(voteButtonInfo);
                }
            }
        }

        verificationEventParam.phone = fixInfo.getPhone();
        // The manager's field wins when it is non-empty; productId defaults to "430", so FixInfo's
        // product id is used only after it has been set to empty or null, while accKey defaults to
        // "" and so falls back to FixInfo until it is set.
        verificationEventParam.productId = !TextUtils.isEmpty(productId) ? productId : fixInfo.getProductId();
        verificationEventParam.accKey = !TextUtils.isEmpty(accKey) ? accKey : fixInfo.getAccKey();
        verificationEventParam.appVersion = fixInfo.getAppVersion();
        verificationEventParam.requesterType = fixInfo.getRequesterType();
        verificationEventParam.token = fixInfo.getToken();
        verificationEventParam.imei = fixInfo.getImei();
        // This nightMode is the method parameter, which shadows the field of the same name.
        verificationEventParam.isNightMode = nightMode;
        reportEntry.setEventParam(verificationEventParam);

        reportEntry.setCallback(voteCallback);
    }

    /**
     * Only the entry's status changes and the entry is kept, so query methods still delegate to it
     * afterwards.
     */
    public void cancel() {
        if (reportEntry != null) {
            reportEntry.setStatus(-1);
        }
    }

    public boolean isRunning() {
        if (reportEntry != null) {
            return reportEntry.isRunning();
        }
        return false;
    }

    public void hide() {
        if (reportEntry != null) {
            reportEntry.hide();
        }
    }

    /**
     * Picks one of two providers based on whether MapRouterHolder.provider is set at this moment.
     * The forwarding provider checks the holder on every call and returns null, empty or -1 if it
     * has since become null. The fallback builds FixInfo locally and returns empty strings and
     * platform 0 from its other getters.
     */
    private void initFixInfoProvider(final Activity activity) {
        if (null != MapRouterHolder.provider) {
            fixInfoProvider = new ReportInfoProvider() {

                @Override
                public Activity getActivity() {
                    return MapRouterHolder.provider == null ? null : MapRouterHolder.provider.getActivity();
                }

                @Override
                public FixInfo getFixInfo() {
                    return MapRouterHolder.provider == null ? null : MapRouterHolder.provider.getFixInfo();
                }

                @Override
                public String getUserId() {
                    return MapRouterHolder.provider == null ? EMPTY_STRING : MapRouterHolder.provider.getUserId();
                }

                @Override
                public String getToken() {
                    return MapRouterHolder.provider == null ? EMPTY_STRING : MapRouterHolder.provider.getToken();
                }

                @Override
                public int getPlatformType() {
                    return MapRouterHolder.provider == null ? -1 : MapRouterHolder.provider.getPlatformType();
                }

                @Override
                public String getPhone() {
                    return MapRouterHolder.provider == null ? EMPTY_STRING : MapRouterHolder.provider.getPhone();
                }

                @Override
                public String getCityId() {
                    return MapRouterHolder.provider == null ? EMPTY_STRING : MapRouterHolder.provider.getCityId();
                }

                @Override
                public String getAppVersion() {
                    return MapRouterHolder.provider == null ? EMPTY_STRING : MapRouterHolder.provider.getAppVersion();
                }
            };
        } else {
            // The fallback keeps the Activity passed in at build time, even after the manager's
            // activity field changes.
            fixInfoProvider = new ReportInfoProvider() {
                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public FixInfo getFixInfo() {
                    // Built fresh on each call, so productId, accKey and reportSource are read as
                    // they are at that moment, which in practice is when createReportEntry runs.
                    FixInfo fixInfo = new FixInfo.Builder()
                            .setImei(DeviceInfo.getImei(activity))
                            .setRequesterType("-1")
                            .setPhone(DeviceInfo.getPhone(activity))
                            .setProductId("")
                            .setPlatformType(NavSdkCommon.getInstance().getPlatform())
                            .setUserId(NavSdkCommon.getInstance().getUserId())
                            .setUserType("1")
                            .setAppType("2")
                            .setConfigProductId(productId)
                            .setAppVersion(DrivingParams.getInstance().getConfig().getVersion())
                            .setConfigAccKey(accKey)
                            .setCityId(NavSdkCommon.getInstance().getCityCode())
                            .setSource(reportSource)
                            .build();
                    return fixInfo;
                }

                @Override
                public int getPlatformType() {
                    // ReportParams.getPlatformType therefore reports "0" with this provider,
                    // although the FixInfo above carries NavSdkCommon's platform.
                    return 0;
                }

                @Override
                public String getToken() {
                    return EMPTY_STRING;
                }

                @Override
                public String getAppVersion() {
                    return EMPTY_STRING;
                }

                @Override
                public String getCityId() {
                    return EMPTY_STRING;
                }

                @Override
                public String getUserId() {
                    return EMPTY_STRING;
                }

                @Override
                public String getPhone() {
                    // Because this is empty, ReportParams.getHasPhone returns "0" with the
                    // fallback provider, even when the FixInfo holds a phone from DeviceInfo.
                    return EMPTY_STRING;
                }
            };
        }
    }

    /**
     * Passes STATE_TWO as bubbleFrom, so the popup's Apollo switch fields keep their defaults.
     */
    public void reportPopupShow(Activity ac, View view, boolean isCloseTouchOutside,
                                int naviStatus, int typeStatus, long eventId, int pageStatus, String popupId, String tripId,
                                PopupDialog.Listener listener,
                                boolean daynight, boolean isHeavyRain, boolean isSimulation, boolean bUseWindowClose, boolean shouldDismiss, int popWay, boolean bShowVote,
                                PopupDialog.Style style, HashMap<String, String> extraParams
    ) {
        reportPopupShow(ac, view, isCloseTouchOutside,
                naviStatus, typeStatus, eventId, pageStatus,
                popupId, tripId,
                listener,
                daynight, isHeavyRain, isSimulation,
                bUseWindowClose, shouldDismiss, popWay, bShowVote,
                style, extraParams, STATE_TWO);
    }

    /**
     * The PopupShowParam is filled before the FixInfo check, but when there is no FixInfo nothing
     * is shown, even though the entry may have been rebuilt.
     */
    public void reportPopupShow(Activity ac, View view, boolean isCloseTouchOutside,
                                int naviStatus, int typeStatus, long eventId, int pageStatus, String popupId, String tripId,
                                PopupDialog.Listener listener,
                                boolean daynight, boolean isHeavyRain, boolean isSimulation, boolean bUseWindowClose, boolean shouldDismiss, int popWay, boolean bShowVote,
                                PopupDialog.Style style, HashMap<String, String> extraParams, int bubbleFrom
    ) {
        LogUtils.info(TAG, "reportPopupShow ac=" + ac + " isCloseTouchOutside=" + isCloseTouchOutside + " navi_status=" + naviStatus + " type=" + typeStatus +
                " isNight=" + daynight);
        if (null == fixInfoProvider) {
            initFixInfoProvider(ac);
        }
        LogUtils.info(TAG, " call report!");
        if (activity != ac || null == reportEntry) {
            activity = ac;
            reportEntry = createReportEntry(ac, tripId);
        }

        PopupShowParam popupShowParam = new PopupShowParam();
        // The event id goes into the timestamp field as a decimal string, for example 12345
        // becomes "12345".
        popupShowParam.timestamp = String.valueOf(eventId);
        popupShowParam.pageStatus = pageStatus;
        popupShowParam.type = typeStatus;
        popupShowParam.popupId = popupId;
        popupShowParam.closeTouchOutside = isCloseTouchOutside;
        popupShowParam.naviStatus = naviStatus;
        popupShowParam.listener = listener;
        popupShowParam.useWindowClose = bUseWindowClose;
        popupShowParam.shouldDismiss = shouldDismiss;
        popupShowParam.valid = true;
        popupShowParam.bubbleCloseTime = BlockAccidentApolloManager.getsBubbleCloseTime();

        // The window close time comes from BlockAccidentApolloManager only when window close is in
        // use; otherwise it is 0, while the bubble close time is always set.
        if (bUseWindowClose) {
            popupShowParam.windowCloseTime = BlockAccidentApolloManager.getsWindowCloseTime();
        } else {
            popupShowParam.windowCloseTime = 0;
        }

        popupShowParam.extra = extraParams;

        popupShowParam.enableVote = bShowVote;

        fillApolloSwitches(bubbleFrom, popupShowParam);
        FixInfo fixInfo = reportEntry.getFixInfo();
        if (null == fixInfo) {
            LogUtils.warn(TAG, "reportPopupShow mReportEntry.getFixInfo() == null");
            return;
        }

        // parentId stays 0 when the view or its parent is missing; when a parent exists it must be
        // a View, or the cast throws.
        int parentId = 0;
        if (view != null && view.getParent() != null) {
            parentId = ((View) view.getParent()).getId();
        }

        // Night mode is set on the FixInfo just before the popup is shown, so this call's value is
        // the one used.
        fixInfo.setNightMode(daynight);
        reportEntry.showEventVote(parentId, view, popupShowParam, isHeavyRain, isSimulation, popWay, style);
        LogUtils.warn(TAG, "reportPopupShow showEventVoteFragment parentId==" + parentId);
    }

    /**
     * Fills the switch fields only when bubbleFrom equals STATE_ONE. Each switch is read with
     * default 0 and is on only when the value equals 1, so 0 or 2 both give false. If there is no
     * client, apolloValue is still set and the two switches keep their defaults.
     */
    private void fillApolloSwitches(int bubbleFrom, PopupShowParam popupShowParam) {
        //apollo相关调参增加三个字段
        if (STATE_ONE == bubbleFrom) {
            popupShowParam.apolloValue = ApolloUtils.getApolloValue();
            ApolloClient apolloClient = ApolloUtils.getApolloClient();
            if (apolloClient != null) {
                // The cast expects getValue to return an Integer.
                popupShowParam.bulletScreenSw = (Integer) apolloClient.getValue("bullet_screen_sw", 0) == 1;
                popupShowParam.commentInputCk = (Integer) apolloClient.getValue("comment_input_ck", 0) == 1;
            }
        }
    }

    /**
     * Follows the same steps as the report methods; trip_id matters only when the entry is rebuilt
     * here.
     */
    public void fetchEventVoteDetail(Activity ac, String trip_id, String eventId, String orderId, VoteDetailCallback callback) {
        LogUtils.info(TAG, " call fetchEventVoteDetail,routeId:" + trip_id + ", eventId:" + eventId);
        if (null == fixInfoProvider) {
            initFixInfoProvider(ac);
        }
        if (activity != ac || null == reportEntry) {
            activity = ac;
            reportEntry = createReportEntry(ac, trip_id);
        }
        FixInfo fixInfo = reportEntry.getFixInfo();
        if (null == fixInfo) {
            LogUtils.warn(TAG, "fetchEventVoteDetail mReportEntry.getFixInfo() == null");
            return;
        }
        reportEntry.fetchEventVoteDetail(eventId, orderId, callback);
    }

    public boolean isVoteShowing() {
        if (null != reportEntry) {
            return reportEntry.isVoteShowing();
        }
        return false;
    }

    public boolean isEventShowing() {
        if (null != reportEntry) {
            return reportEntry.isEventShowing();
        }
        return false;
    }

    public void setVisible(boolean visible) {
        if (reportEntry != null) {
            reportEntry.setVisible(visible);
        }
    }

    public boolean isPopupShowing() {
        if (null != reportEntry) {
            return reportEntry.isPopupShowing();
        }
        return false;
    }

    /**
     * Gives the same result as isReady; both delegate to the entry's isReady.
     */
    public boolean isCardReady() {
        if (null != reportEntry) {
            return reportEntry.isReady();
        }
        return false;
    }

    /**
     * Gives the same result as isPopupShowing.
     */
    public boolean isPopupVisible() {
        if (null != reportEntry) {
            return reportEntry.isPopupShowing();
        }
        return false;
    }

    public boolean isReady() {
        if (null != reportEntry) {
            return reportEntry.isReady();
        }
        return false;
    }

    public PopupDialog.Info getPopupInfo() {
        if (null != reportEntry) {
            return reportEntry.getPopupInfo();
        }
        return null;
    }


    /**
     * Before dropping the entry, hands it an Activity, preferring the provider's and falling back
     * to the manager's own; that only happens when both a provider and an entry exist, but the
     * entry and activity are cleared in every case.
     */
    public void recycle() {
        if (fixInfoProvider != null && reportEntry != null) {
            //先判断外部配置的Activity是否有值，有就用外部配置的Activity，没有就用本地的
            if (null == fixInfoProvider.getActivity()) {
                if (null != activity) {
                    reportEntry.setActivity(activity);
                }
            } else {
                reportEntry.setActivity(fixInfoProvider.getActivity());
            }
        }
        reportEntry = null;
        activity = null;
    }

    /**
     * @param ac     context | activity
     * @param tripId 当前正在执行的routeId
     * @return 包装ReportEntry
     */
    private ReportEntry createReportEntry(Activity ac, String tripId) {
        // The location manager and route id are captured here, so the entry's location getters
        // always use this Activity's manager and the route id never changes for this entry.
        final DIDILocationManager locationManager = DIDILocationManager.getInstance(ac);
        final String routeId = tripId;
        // FixInfo is null when there is no provider or the provider returns null; the entry is
        // still created, and the entry points then stop at their FixInfo check.
        FixInfo fixInfo = fixInfoProvider == null ? null : fixInfoProvider.getFixInfo();
        if (null != fixInfo) {
            fixInfo.setDefaultNightMode(nightMode);
            // The sdk version and default night mode are set on whatever object the provider
            // returned.
            fixInfo.setSdkVersion("1.0");
        }
        // Apart from routeId, each getter reads the manager's fields when it is called, so later
        // calls to setNavMode, setUserRole or a new provider change what an existing entry
        // reports.
        ReportEntry entry = new ReportEntry(ac, fixInfo, new ReportParams() {
            @Override
            public String getUserId() {
                return fixInfoProvider == null ? null : fixInfoProvider.getUserId();
            }

            @Override
            public String getRouteId() {
                return routeId;
            }

            // Returns the literal string "null", not a null reference, when there is no provider
            // or the token is empty.
            @Override
            public String getToken() {
                if (fixInfoProvider == null) {
                    return "null";
                }
                if (TextUtils.isEmpty(fixInfoProvider.getToken())) {
                    return "null";
                }
                return fixInfoProvider.getToken();
            }

            @Override
            public String getPhone() {
                return fixInfoProvider == null ? null : fixInfoProvider.getPhone();
            }

            @Override
            public String getLat() {
                // Each call asks for the last known fix; with none, latitude and longitude come
                // out as "0.0".
                DIDILocation location = locationManager.getLastLocation();
                return String.valueOf(location == null ? 0.0 : location.getLatitude());
            }

            @Override
            public String getLng() {
                DIDILocation location = locationManager.getLastLocation();
                return String.valueOf(location == null ? 0.0 : location.getLongitude());
            }

            @Override
            public String getAccuracy() {
                DIDILocation location = locationManager.getLastLocation();
                return location == null ? "0.0" : String.valueOf(location.getAccuracy());
            }

            @Override
            public String getCityId() {
                return fixInfoProvider == null ? null : fixInfoProvider.getCityId();
            }

            @Override
            public String getAppVersion() {
                return fixInfoProvider == null ? null : fixInfoProvider.getAppVersion();
            }

            @Override
            public String getPlatformType() {
                return fixInfoProvider == null ? String.valueOf(0) :
                        String.valueOf(fixInfoProvider.getPlatformType());
            }

            @Override
            public String getNavMode() {
                return String.valueOf(navMode);
            }

            @Override
            public String getHasPhone() {
                // "1" only when a provider exists and its phone is non-empty; otherwise "0".
                return fixInfoProvider == null ?
                        "0" :
                        TextUtils.isEmpty(fixInfoProvider.getPhone()) ?
                                "0" : "1";
            }

            @Override
            public String getUserRole() {
                return userRole;
            }
        });


        return entry;
    }

    public void setNavMode(int navMode) {
        this.navMode = navMode;
    }

    public int getNavMode() {
        return navMode;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * Does nothing when there is no icon; picStatus is 1 when the icon has a non-empty picture URL
     * and 0 otherwise.
     */
    public static void omegaTrafficEventClick(int pageStatus, int navi_status, String tripId,
                                              TrafficIcon mapTrafficIcon,
                                              int navigationType, String orderId) {
        LogUtils.warn(TAG, "omegaTrafficEventClick,mapTrafficIcon:" + mapTrafficIcon);
        if (mapTrafficIcon == null) {
            return;
        }

        omegaPopupClick(pageStatus, navi_status, tripId, mapTrafficIcon.getType(), mapTrafficIcon.getEventId(),
                mapTrafficIcon.isPopupShow(), mapTrafficIcon.getPopStatus(),
                !TextUtils.isEmpty(mapTrafficIcon.getPicUrl()) ? 1 : 0,
                mapTrafficIcon.getBubbleStatus(), navigationType, orderId);
    }

    /**
     * When the popup is shown, popStatus 0 sends the qp click event with pic_status and popStatus
     * 1 sends the bubble click event with bubble_status; any other popStatus sends nothing, for
     * example 2. When the popup is not shown, the icon click event is sent.
     */
    public static void omegaPopupClick(int pageStatus, int navi_status, String tripId, int typeStatus, long eventId,
                                       boolean isPopUpShow,
                                       int popStatus,
                                       int picStatus,
                                       int bubbleStatus,
                                       int navigationType, String orderId) {

        if (isPopUpShow) {
            if (popStatus == 0) {
                trafficEventTrack("map_report_qp_ck", pageStatus, navi_status, typeStatus, eventId, tripId, navigationType, orderId)
                        .put("pic_status", picStatus)
                        .commit();
            } else if (popStatus == 1) {
                trafficEventTrack("map_report_bubble_ck", pageStatus, navi_status, typeStatus, eventId, tripId, navigationType, orderId)
                        .put("bubble_status", bubbleStatus)
                        .commit();
            }
        } else {
            trafficEventTrack("map_report_icon_ck", pageStatus, navi_status, typeStatus, eventId, tripId, navigationType, orderId).commit();
        }
    }

    /**
     * A null param sends nothing; param.latLng must be non-null because both coordinates are read
     * from it.
     */
    public static void reportBubbleClick(ClickBlockBubbleParam param, String navId) {
        if (null == param) {
            return;
        }
        OmegaTracker.track("map_selfdriving_fullnavi_trafficbubble_ck")
                .put("bubble_lat", param.latLng.latitude)
                .put("bubble_lng", param.latLng.longitude)
                .put("pic_thumburls", joinList(param.thumbUrl))
                .put("trip_id", navId)
                .commit();
    }


    /**
     * Sends the same fields as reportRouteBubbleClick under a show event name, adding the route id
     * and its rank.
     */
    public static void reportRouteBubbleShow(ClickBlockBubbleParam param, String navId, int rank, String routeId) {
        if (null == param) {
            return;
        }
        OmegaTracker.track("map_selfdriving_routeselection_trafficbubble_sw")
                .put("bubble_lat", param.latLng.latitude)
                .put("bubble_lng", param.latLng.longitude)
                .put("pic_thumburls", joinList(param.thumbUrl))
                .put("trip_id", navId)
                .put("route_id", routeId)
                .put("route_rank", rank)
                .commit();
    }

    public static void reportRouteBubbleClick(ClickBlockBubbleParam param, String navId, int rank, String routeId) {
        if (null == param) {
            return;
        }
        OmegaTracker.track("map_selfdriving_routeselection_trafficbubble_ck")
                .put("bubble_lat", param.latLng.latitude)
                .put("bubble_lng", param.latLng.longitude)
                .put("pic_thumburls", joinList(param.thumbUrl))
                .put("trip_id", navId)
                .put("route_id", routeId)
                .put("route_rank", rank)
                .commit();
    }

    /**
     * Returns the builder without committing it, so callers can add their own fields before they
     * call commit.
     */
    private static OmegaTracker.Builder trafficEventTrack(String name, int pageStatus, int naviStatus, int typeStatus, long eventId,
                                                          String tripId, int navigation_Type, String orderId) {
        return OmegaTracker.track(name)
                .put("page_status", pageStatus)
                .put("navi_status", naviStatus)
                .put("type_status", StatusUtils.getTypeStatus(typeStatus))
                .put("event_id", eventId)
                .put("order_id", orderId)
                .put("trip_id", tripId)
                .put("user_id", NavSdkCommon.getInstance().getUserId())
                .put("navigation_type",String.valueOf(navigation_Type));
    }

    /**
     * Numbers are stored as decimal strings; the type status goes through
     * StatusUtils.getTypeStatus first, and orderId and tripId are stored as given, including null.
     */
    public static HashMap<String, String> buildParamsMap(int pageStatus, int naviStatus, String tripId, int typeStatus, long eventId,
                                                         String extraValue,
                                                         int picStatus,
                                                         int entranceStatus,
                                                         String extraDetail,
                                                         int showType,
                                                         int navigation_Type, String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_status", pageStatus + "");
        map.put("navi_status", naviStatus + "");
        map.put("type_status", StatusUtils.getTypeStatus(typeStatus) + "");
        map.put("event_id", eventId + "");
        map.put("order_id", orderId);
        map.put("trip_id", tripId);
        map.put("user_id", NavSdkCommon.getInstance().getUserId());
        map.put("navigation_type", navigation_Type + "");

        map.put("", extraValue);
        map.put("pic_status", picStatus + "");
        map.put("entrance_status", entranceStatus + "");

        map.put("", extraDetail);
        map.put("show_type", showType + "");
        return map;
    }

    /**
     * Joins with commas and no spaces, for example ["a","b","c"] gives "a,b,c" and a one-element
     * list gives just that element; a null or empty list gives "", and a null element is appended
     * as "null".
     */
    public static String joinList(List<String> mThumbUrl) {
        String joined = "";
        if (mThumbUrl != null && mThumbUrl.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < mThumbUrl.size(); index++) {
                stringBuilder.append(mThumbUrl.get(index));
                if (index < (mThumbUrl.size() - 1)) {
                    stringBuilder.append(",");
                }
            }
            joined = stringBuilder.toString();
        }
        return joined;
    }

    public interface StringGetter {
        String get();
    }

    public void dismissPopup() {
        if (reportEntry == null) {
            return;
        }
        // Does nothing when no entry exists.
        reportEntry.dismiss();
    }

    /** Where the next report comes from (category "5": the navigation page's report button). */
    private String reportSource = "";

    /**
     * Read by the fallback provider's getFixInfo, so the source reaches a FixInfo only when an
     * entry is next created with that provider.
     */
    public void setReportSource(String source) {
        this.reportSource = source;
    }

    /** A voice report can be taken once the report card is ready. */
    public boolean isVoiceReportEnabled() {
        // Delegates to isReady, so this is false while there is no entry.
        return isReady();
    }

    /** The report's event guide (its vote card) is showing. */
    public boolean isGuideShown() {
        // Delegates to isEventShowing, so this is false while there is no entry.
        return isEventShowing();
    }
}
