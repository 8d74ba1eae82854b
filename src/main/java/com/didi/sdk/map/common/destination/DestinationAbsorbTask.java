/*
 * Decides where a map destination pin settles after a move, with one task object made per request
 * by start, which runs doAbsorb once. doAbsorb first tries to settle locally, against the stored
 * recommended points or the current address result. Only if neither matches does
 * reverseDestination ask the store for destination info, and its listener passes the reply through
 * checkDistance to handleDistance. handleDistance snaps to a server-recommended point or a stored
 * recommended-absorb point, or else keeps the raw position through applyNoAbsorb. Each stage
 * compares taskId with the page's current task id and stops once a newer task exists, so only the
 * latest request changes the store and the page.
 */
package com.didi.sdk.map.common.destination;

import android.os.Bundle;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.event.DestinationEvent;
import com.didi.sdk.log.DidiLog;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.DestinationParams;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;
import com.didi.sdk.map.common.base.util.Helper;
import com.didi.sdk.map.common.base.util.HostSync;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.map.maptype.MapTypeManager;
import com.didi.sdk.store.Listener;
import com.didi.sdk.util.collection.CollectionUtil;
import com.sdk.poibase.PoiBaseLog;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

import java.util.List;

/**
 * Holds one request's inputs, set in the constructor and read again by the listener after the
 * asynchronous query returns.
 */
public class DestinationAbsorbTask {

    private SearchController page;
    private MapHost model;
    private String mode;
    private DestinationParams params;
    private int taskId;
    private boolean absorbEnabled = true;
    private final String TAG = DestinationAbsorbTask.class.getSimpleName();

    /**
     * model and mode are only set when a page is given; start only builds a task when the page and
     * its map host exist.
     */
    private DestinationAbsorbTask(DestinationParams params, SearchController destinationMapPage, int taskId, boolean noSugGes, boolean absorbEnale) {
        this.page = destinationMapPage;
        this.taskId = taskId;
        if (destinationMapPage != null) {
            this.model = page.getMapHost();
            this.mode = this.model.getMode();
        }
        // A null params is replaced by one derived from the host's map through Helper.getRootView.
        this.params = params == null ? Helper.getRootView(model.getMap()) : params;

        // noSugGes overrides the caller's flag: with noSugGes true and absorbEnale false,
        // absorbEnabled still ends up true.
        absorbEnabled = absorbEnale;
        if (noSugGes) {
            absorbEnabled = true;
        }
    }

    /**
     * The parameter order differs from the constructor's, which takes taskId before noSugGes.
     */
    public static void start(DestinationParams renderParams, SearchController page, boolean noSugGes, int taskId, boolean absorbedEnale) {
        if (page != null && page.getMapHost() != null) {
            DestinationAbsorbTask task = new DestinationAbsorbTask(renderParams, page, taskId, noSugGes, absorbedEnale);
            task.doAbsorb();
        }
    }


    private void doAbsorb() {

        //首次任务开始时以及回调任务结束时，都要验证是否是最后的任务。
        if (!isLatestTask()) {
            return;
        }

        boolean startPoiDone = false;

        //1.判断当前位置是否命中推荐点。
        boolean isChinese = Helper.isChinese(DestinationStore.getInstance().getDestinationLanguage());
        // Local matching only runs for a Chinese destination language with no POI request under
        // way; otherwise the code goes straight to the reverse lookup.
        if (isChinese && !DestinationStore.getInstance().isPoiRequest()) {
            RpcPoi poi = Helper.findBubblePoi(DestinationStore.getInstance().getPoiList(), params.latLng);
            if (poi != null) {
                // A bubble POI hit at the pin's position is reported as absorbed (true) with
                // source "frontend".
                DestinationStore.getInstance().onAddressChanged(poi, true, params.latLng, MapTypeManager.getInstance().getCoordinateType(), DestinationStore.getInstance().getRequestSource(), "frontend");
                PoiBaseLog.infoFormatted(TAG, "task_start_asborb_recommend same point move to %s", poi);
                DidiLog.get(TAG).info("推荐点不需要反查", new Object[0]);
                startPoiDone = true;
            }

            //2.验证是否与已有的地址结果是同一个点。
            CommonAddressResult result = DestinationStore.getInstance().getCurrentAddressResult();
            if (result != null) {
                RpcPoi poi2 = result.getPoi();
                if (poi2.base_info != null) {
                    if (GeoUtils.isSameLocation(params.latLng, new LatLng(poi2.base_info.lat, poi2.base_info.lng))) {
                        // Reuses the stored result's own absorb flag, so a pin left on the same
                        // spot keeps its earlier absorbed or not-absorbed state.
                        DestinationStore.getInstance().onAddressChanged(poi2, result.isAbsorb(), params.latLng, MapTypeManager.getInstance().getCoordinateType(), DestinationStore.getInstance().getRequestSource(), "frontend");
                        PoiBaseLog.infoFormatted(TAG, "task_start_destination same point move to %s", poi2);
                        DidiLog.get("searchController").info("非推荐点不需要反查", new Object[0]);
                        startPoiDone = true;
                    }
                }
            }
        }

        //3.以上都未命中时执行反查。
        if (startPoiDone == false) {
            reverseDestination();
        }
    }

    private void reverseDestination() {
        // Operation and destination are read before the asynchronous call, so both callbacks use
        // the values from request time even if the store changes meanwhile.
        final String operation = DestinationStore.getInstance().getRequestSource();
        final RpcPoi destination = DestinationStore.getInstance().getDestinationPoi();
        if (!isLatestTask()) {
            DidiLog.get(TAG).info("isLatestTask == false return.--op==" + operation, new Object[0]);
            return;
        }
        if (page.getDestinationMarker() != null) {
            // The loading animation started here is ended by show() in both callbacks, but only
            // when this task is still the latest.
            page.getDestinationMarker().startLoadingAnimation();
        }
        queryDestination(new Listener<DestinationPointInfo>() {

            @Override
            public void onSuccess(DestinationPointInfo data) {
                //回调任务完成，验证当前任务是否是最后的任务。
                if (!isLatestTask()) {
                    PoiBaseLog.infoFormatted(TAG, "isLatestTask2 == false return");
                    return;
                }
                // 显示文字气泡
                if (page.getDestinationMarker() != null) {
                    page.getDestinationMarker().show();
                }

                // lastOperation is only written by the latest task, so an outdated reply cannot
                // overwrite it.
                page.lastOperation = operation;
                PoiBaseLog.infoFormatted(TAG, "onSuccess handleDistancelegal op=" + operation);
                checkDistance(operation, destination, data);

            }

            @Override
            public void onError(int error) {
                PoiBaseLog.warnFormatted(TAG, "reverseDestinationLocation failed error code %d", error);
                //回调任务完成，验证当前任务是否是最后的任务。
                if (!isLatestTask()) {
                    return;
                }
                page.lastOperation = operation;
                // 显示文字气泡
                if (page.getDestinationMarker() != null) {
                    page.getDestinationMarker().show();
                }

                // On failure the loading state is cleared and a modify-destination event with
                // status 2 and the requested position is posted, with the operation carried in the
                // bundle.
                DestinationStore.getInstance().clearLoading();
                PoiBaseLog.infoFormatted(TAG, "reverseDestinationLocation onFail op=" + operation);
                DestinationEvent event = new DestinationEvent("com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS", 2, params.latLng);
                Bundle bundle = new Bundle();
                bundle.putString("operation_key", operation);
                event.setBundle(bundle);
                DestinationStore.getInstance().postEvent(event);
                // Hides the loading and drag views and clears the route, so no partial result from
                // the failed lookup stays on screen.
                page.getLoadingView().hide();
                page.getDragHandler().hide();
                // 重置route view
                page.getRouteView().clear();
            }
        });
    }

    /**
     * Picks the final point in priority order: a server bubble point at the pin, then the first
     * stored point flagged for absorption, then the raw pin position.
     */
    public void handleDistance(final String operation, final RpcPoi searchPoi, DestinationPointInfo data) {
        //回调任务完成，验证当前任务是否是最后的任务。
        if (!isLatestTask()) {
            PoiBaseLog.infoFormatted(TAG, "handleDistanceLlegal taskid is same operation: " + operation);
            return;
        }
        // The reply is stored before the null check, so a null reply also replaces earlier
        // destination info.
        DestinationStore.getInstance().setDestinationPointInfo(data);

        if (data != null) {
            //打印终点及推荐终点信息
            Object endPoint = data.getEndPoi() == null ? "no_end" : data.getEndPoi();
            String recEndPoint = Helper.listToString(data.recEndPoints);
            PoiBaseLog.infoFormatted(TAG, "handleDistanceLlegal end:%s recend:%s", endPoint, recEndPoint);
        } else {
            // A null reply only clears loading; the pin is neither moved nor absorbed.
            DestinationStore.getInstance().clearLoading();
            return;
        }

        page.getDragHandler().setDropOffFence(data.dropOffFenceInfoArray);
        page.getRouteView().updateParkInfo();

        // A server recommendation at the pin's own position is adopted at params.latLng, not at
        // the POI's coordinates.
        final RpcPoi flag = Helper.findBubblePoi(data.getRecPoi(), params.latLng);
        //当前位置命中服务端下发的推荐点时，直接吸附并移动过去。
        if (flag != null) {

            DestinationStore.getInstance().onDestinationChanged(data, params.latLng, flag, mode, absorbEnabled, operation, "backend");
            PoiBaseLog.infoFormatted(TAG, "handleDistanceLegal just_same_absorb move to " + flag);
            page.moveToPoi(flag, operation);
            return;
        }

        PoiBaseLog.infoFormatted(TAG, "absorb control by server is true");
        RpcPoi recPoi = findRecommendPoi(DestinationStore.getInstance().getPoiList());

        if (recPoi != null) {
            // Unlike the bubble case, the stored recommended point moves the destination to that
            // point's own coordinates.
            LatLng latlng = new LatLng(recPoi.base_info.lat, recPoi.base_info.lng);

            DestinationStore.getInstance().onDestinationChanged(data, latlng, recPoi, mode, absorbEnabled, operation, "backend");
            PoiBaseLog.infoFormatted(TAG, "handleDistanceLlegal absorb_by_server move to " + recPoi);
            page.moveToPoi(recPoi, operation);

        } else {
            // Neither rule matched, so the pin stays where the user dropped it.
            applyNoAbsorb(data, operation);

            RpcPoi endPoi = data.getEndPoi();
            PoiBaseLog.infoFormatted(TAG, "handleDistanceLlegal no_absorb move to " + endPoi);
            page.absorbPoi(recPoi, null, true, null);
        }
    }


    /**
     * Places the marker at the requested position before the request, so it shows at once while
     * the reply is pending.
     */
    public void queryDestination(Listener<DestinationPointInfo> listener) {

        if (page == null) {
            return;
        }
        page.updateMarker(params.latLng, params.address);
        DestinationStore.getInstance().requestDestination(model, params, listener);

    }


    /**
     * Checks the task id again before handing the reply to handleDistance, which checks it once
     * more itself.
     */
    private void checkDistance(final String operation, final RpcPoi poi, DestinationPointInfo data) {

        //回调任务完成，验证当前任务是否是最后的任务。（如果checkDistance不是最后的任务，那么反查也一定不是最后的任务）
        if (!isLatestTask()) {
            PoiBaseLog.infoFormatted(TAG, "checkDistance taskid is same operation: " + operation);
            return;
        }
        handleDistance(operation, poi, data);
    }


    private void logEndPoints(DestinationPointInfo data) {
        RpcPoi endInfo = data.getEndPoi();
        String log = null;
        // Each non-null recommended point goes on its own line; a null or empty list logs
        // "no_rec_start" instead.
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtil.isEmpty(data.recEndPoints)) {
            for (RpcPoi poi : data.recEndPoints) {
                if (poi != null) {
                    sb.append(poi.toString()).append("\n");
                }
            }
            log = sb.toString();
        }
        PoiBaseLog.infoFormatted(TAG, "handleDistanceLlegal end:%s recend:%s", endInfo == null ? "no_end" : endInfo.toString(), log == null ? "no_rec_start" : log);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * The end POI's coordinates are overwritten with the pin position, so the stored end point
     * matches exactly where the pin was left.
     */
    private void applyNoAbsorb(DestinationPointInfo data, String operation) {
        if (data.getEndPoi() != null && data.getEndPoi().base_info != null) {
            data.getEndPoi().base_info.lat = params.latLng.latitude;
            data.getEndPoi().base_info.lng = params.latLng.longitude;
        }
        DestinationStore.getInstance().onDestinationChanged(data, params.latLng, null, mode, absorbEnabled, operation, "none");
        // The camera is only moved when its target differs from the pin, which avoids a needless
        // move when they already coincide.
        if (!GeoUtils.isSameLocation(params.latLng, model.getMap().getCameraPosition().target)) {
            HostSync.sync(model.getMap(), params.latLng);
        }
    }

    /**
     * Returns the first POI in list order whose is_recommend_absorb equals 1: for flags [0, 1, 1]
     * the second element is returned; a null or empty list gives null.
     */
    static RpcPoi findRecommendPoi(List<RpcPoi> recPoi) {
        if (recPoi == null || recPoi.isEmpty()) {
            return null;
        }

        for (RpcPoi poi : recPoi) {
            if (1 == poi.base_info.is_recommend_absorb) {
                return poi;
            }
        }
        return null;
    }

    /**
     * Every stage calls this, so a task is dropped as soon as the page's current id moves past its
     * own; page must be non-null here.
     */
    private boolean isLatestTask() {
        return taskId == page.getCurrentTaskId();

    }
}
