/*
 * Draws and maintains a dotted walking line on the map from the user's start point to a pick-up
 * point, for the order and styling carried in params. drawWalkNavigationLine validates the two
 * points, then either draws a straight line at once or runs RequestRunnable on a background
 * executor to fetch a walking route. Results come back through WalkNavigationHandler on the main
 * looper, which calls drawLine to draw on a DidiMap or on the common Map and to notify the
 * listener. After a successful draw, mFlushRunnable polls the last location every 3000 ms, redraws
 * the straight line as the user moves and clears everything once the user is within minDistance of
 * the destination. onDestroy must run last: it blocks queued requests, drops pending messages and
 * shuts the executor down.
 */
package com.didi.sdk.walknavigationline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.common.map.Map
import com.didi.common.map.model.Line
import com.didi.common.map.model.LineOptions
import com.didi.common.navigation.data.NaviRoute
import com.didi.common.map.adapter.didiadapter.converter.LineOptionsAdapter
import com.didi.map.outer.map.DidiMap
import com.didi.map.outer.model.Polyline
import com.didi.sdk.walknavigationline.util.DistanceUtil
import com.didi.sdk.walknavigationline.util.CommonUtil
import com.didi.sdk.walknavigationline.hundredthirtysixfpxze.WalkLogger
import com.didi.sdk.walknavigationline.hundredthirtysixfpxze.WalkNetUtil
import com.didi.sdk.walknavigationline.util.WalkNavigationOmegaUtil
import com.didi.sdk.walknavigationline.model.WalkRouteInfo as WalkLineResult
import com.didi.sdk.walknavigationline.model.DoubleGeo
import com.didi.sdk.walknavigationline.model.EnumOSType
import com.didi.sdk.walknavigationline.model.OrderWalkingReq
import com.didi.sdk.walknavigationline.model.OrderWalkingRes
import com.didi.sdk.walknavigationline.model.VisitorInfo
import com.didichuxing.bigdata.dp.locsdk.DidiLocationClient
import com.didichuxing.security.safecollector.SafeCollector
import com.squareup.wire.Wire
import java.util.concurrent.Executors

/**
 * 说明:步行用户导航线
 */
internal class WalkNavigationController(private val context: Context, private val mMap: Map?, private var params: RecordResult2, private var entranceSource: String) {
    /**
     * Runs requests one at a time off the main thread, so a later request waits for the current
     * POST to finish; once shut down, requestWalkNavigationLine does nothing.
     */
    private val mExecutorService = Executors.newSingleThreadExecutor()
    private var mDidiMap : DidiMap? = null
    /**
     * Only one of mLine and mDidiLine is filled, depending on mIsByDidiMap;
     * clearWalkNavigationLine resets both.
     */
    private var mLine : Line? = null
    private var mDidiLine : Polyline? = null
    /**
     * Start of the current line: set from params.srcLatLng by buildOrderWalkingReq and moved to
     * the live location by mFlushRunnable when it redraws a straight line.
     */
    private var mLastStartPoint : DoubleGeo? = null
    private var mOrderWalkingReq : OrderWalkingReq? = null
    private var isDestroy = false
    private var mIsByDidiMap = false
    /**
     * Set by each drawLine call; mFlushRunnable only follows the user's position while this is
     * true.
     */
    private var isStraightLine = false
    private var isNightMode = false
    /**
     * Options of the last drawn line, kept so updateLineDayNightMode can rebuild the line with
     * another texture.
     */
    private var mLineOptions : LineOptions? = null
    /**
     * Counts failed requests from 1 to 3 inside handleRequestFailed and picks the retry delay; the
     * third failure resets it to 1.
     */
    private var failedCount = FIRST_REQ_FAILED
    /**
     * Reused by every route message; it is touched only on the main looper, so no locking is
     * needed.
     */
    private val mPointList = ArrayList<com.didi.common.map.model.LatLng>()

    /**
     * Lazily created on the main looper so that network results from the executor thread are drawn
     * on the UI thread.
     */
    private val mHandler by lazy {
        WalkNavigationHandler(Looper.getMainLooper())
    }
    /**
     * Separate main-thread handler for the location polling, so stopRefresh can remove
     * mFlushRunnable without touching draw messages.
     */
    private val mRefreshHandler by lazy { Handler(Looper.getMainLooper()) }

    init {
        // Builds the request from the constructor params before any draw call;
        // drawWalkNavigationLine returns early if this left mOrderWalkingReq or mLastStartPoint
        // null.
        buildOrderWalkingReq()
    }

    companion object {
        /**
         * 请求结果码 0:获取成功；-9:无步行线路
         */
        private const val CODE_NO_WALK_LINE = -9
        private const val CODE_SUCCESS = 0
        private const val MSG_DRAW_WALK_NAVIGATION_LINE = 1
        private const val MSG_DRAW_WALK_NAVIGATION_STRAIGHT_LINE = 2
        /**
         * Retry delays for the first and second request failures, in milliseconds.
         */
        private const val DELAYED_TIME_FIRST = 3 * 1000L
        private const val DELAYED_TIME_SECOND = 9 * 1000L
        private const val FIRST_REQ_FAILED = 1
        private const val SECOND_REQ_FAILED = 2
        private const val TAG_WALK_NAVIGATION_LINE = "walk_navigation_line"
        private const val WALK_NAVIGATION_LINE_REFRESH_INTERVAL = 3 * 1000//步行导航线刷新间隔
    }

    /**
     * Location polling loop: each run either finishes the line on arrival or schedules itself
     * again; it stops itself when no location or destination is available.
     */
    private val mFlushRunnable = object : Runnable {
        override fun run() {
            val didiLocation = DidiLocationClient.getInstance(context)?.lastLocation
            if(didiLocation != null && mOrderWalkingReq?.dstGeo != null){
                val didiTempPoint = DoubleGeo(didiLocation.longitude.toFloat(), didiLocation.latitude.toFloat())
                val distance = DistanceUtil.distanceBetween(didiTempPoint, mOrderWalkingReq?.dstGeo)
                // Arrival test: the current position within params.minDistance of the destination
                // removes the line and ends polling.
                if (distance <= params.minDistance) {
                    WalkLogger.log("Arrive at the pick-up point--entranceSource=$entranceSource,")
                    clearWalkNavigationLine()
                    stopRefresh()
                } else {
                    if(isStraightLine){
                        // A fetched route is never redrawn here; only a straight line is moved,
                        // and only after the user has gone more than minDistance from the last
                        // start, which keeps redraws rare.
                        val distance2 = DistanceUtil.distanceBetween(didiTempPoint, mLastStartPoint).toInt()
                        if(distance2 > params.minDistance){
                            WalkLogger.log("Distance between cur and last exceed the minDistance, to drawNativeDottedStraightLine, distance:$distance2")
                            drawNativeDottedStraightLine(didiTempPoint, mOrderWalkingReq!!.dstGeo)
                            mLastStartPoint = didiTempPoint
                        }
                    }
                    // Removing before posting keeps at most one pending copy of this runnable,
                    // even though drawLine's startRefresh also posts it.
                    mRefreshHandler.removeCallbacks(this)
                    mRefreshHandler.postDelayed(this, WALK_NAVIGATION_LINE_REFRESH_INTERVAL.toLong())
                }
                return
            }
            // Reached only when location or destination is missing; nothing is rescheduled, so
            // polling stops until the next successful draw.
            WalkLogger.log("check whether it has reached the pick-up point，" + "but didiLocation = " + didiLocation?.toString() + ",pick-up point=" + mOrderWalkingReq?.dstGeo?.toString())
        }
    }

    /**
     * Switches drawing to the DidiMap polyline path for every later drawLine and day/night update;
     * there is no call that switches back.
     */
    fun setDidiMap(didiMap: DidiMap) {
        mDidiMap = didiMap
        mIsByDidiMap = true
    }

    /**
     * Stores the mode first, because updateLineDayNightMode reads isNightMode to choose the
     * texture.
     */
    fun setDayNightMode(isNight: Boolean) {
        isNightMode = isNight
        updateLineDayNightMode()
    }

    /**
     * Entry point for a draw: it validates the points, applies the maximum-distance rule, then
     * chooses a route request or a straight line. It is also re-run by the retry timers in
     * handleRequestFailed.
     */
    fun drawWalkNavigationLine() {
        WalkLogger.log("drawWalkNavigationLine  params:$params, entranceSource:$entranceSource, isStraightLine:$isStraightLine, failedCount:$failedCount")
        isDestroy = false
        if (mOrderWalkingReq == null || mLastStartPoint == null) {
            WalkLogger.log("mOrderWalkingReq or mLastStartPoint is null : mOrderWalkingReq=$mOrderWalkingReq,mLastStartPoint=$mLastStartPoint")
            return
        } else if (mLastStartPoint?.lat?.compareTo(0.0) == 0 || mLastStartPoint?.lng?.compareTo(0.0) == 0) {
            // A zero latitude or longitude is treated as bad location data; the draw is dropped
            // without notifying the listener.
            WalkLogger.log("drawWalkNavigationLine  entranceSource:$entranceSource mLastStartPoint数据异常 :$mLastStartPoint")
            WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 1, entranceSource)
            return
        } else {
            var needCheck = false
            // The maximum-distance check applies only when the user is not already near the
            // pick-up point. For example, with minDistance 20 and maxDistance 300 a start 15 away
            // is never rejected, while a start 500 away is.
            if(DistanceUtil.distanceBetween(mLastStartPoint!!, mOrderWalkingReq!!.dstGeo) > params.minDistance){
                needCheck = true
            }

            // Too far apart: the listener gets reason 2, and any existing line and polling are
            // removed.
            if (mOrderWalkingReq?.dstGeo != null && !checkDistanceAllow(mLastStartPoint!!, mOrderWalkingReq!!.dstGeo) && needCheck) {
                notifyNotDraw(2)
                removeWalkNavigationLine()
                WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 2, entranceSource)
                WalkLogger.log("entranceSource =$entranceSource 定位点和上车点距离大于300m，mLastStartPoint=${mLastStartPoint.toString()},dstGeo= ${mOrderWalkingReq!!.dstGeo!!.toString()}")
                return
            }
            //控制是否只画直线
            if(params.isDistanceToggle){
                // When the toggle is on, a real walking route is fetched, and the straight line is
                // used only as a fallback on failure.
                requestWalkNavigationLine()
            }else{
                drawNativeDottedStraightLine(mLastStartPoint!!, mOrderWalkingReq!!.dstGeo!!)
                WalkLogger.log("entranceSource = $entranceSource Apollo map_walk_navigation_distance_toggle is false,draw straight line")
            }
        }
    }

    /**
     * 请求步行用户导航线
     */
    private fun requestWalkNavigationLine() {
        // After onDestroy shuts the executor down, execute would throw, so the call returns here
        // instead.
        if (mExecutorService.isShutdown) {
            return
        }
        mExecutorService.execute(RequestRunnable())
    }

    /**
     * 更新步行导航线请求参数
     * @param updateParams
     */
    fun updateWalkNaviParam(updateParams: RecordResult2?) {
        WalkLogger.log("entranceSource =${entranceSource} execute updatePickUpPoint updateParams = ${updateParams?.toString()}")
        // A null update is ignored. Otherwise the request is rebuilt before the old line is
        // removed and a new one drawn, so the redraw uses the new points.
        updateParams?.let {
            params = it
            buildOrderWalkingReq()
            removeWalkNavigationLine()
            drawWalkNavigationLine()
        }
    }

    private fun buildOrderWalkingReq() {
        val params = params
        // mOrderWalkingReq is assigned only at the end of the try block, so an exception while
        // building leaves the previous request in place.
        try {
            val walkingBuilder = OrderWalkingReq.Builder()
            walkingBuilder.userId = params.uid?.toLong()
            // Without a new source point, mLastStartPoint keeps its earlier value and is reused as
            // srcGeo.
            params.srcLatLng?.let {
                mLastStartPoint = DoubleGeo(it.longitude.toFloat(), it.latitude.toFloat())
            }
            walkingBuilder.srcGeo = mLastStartPoint
            params.dstLatLng?.let {
                walkingBuilder.dstGeo = DoubleGeo(it.longitude.toFloat(), it.latitude.toFloat())
            }
            walkingBuilder.orderId = params.orderId
            walkingBuilder.token = params.token
            walkingBuilder.bizType = params.bizType
            // One timestamp in seconds is read once and shared by the request and the visitor
            // info, so the two always match.
            val currentSeacond = currentSeacond
            walkingBuilder.timestamp = currentSeacond
            walkingBuilder.scene(params.scene)

            val visitorBuilder = VisitorInfo.Builder()
            visitorBuilder.imei = ""
            visitorBuilder.appVersion = SafeCollector.getAppVersion(context)
            visitorBuilder.OS = EnumOSType.Android
            visitorBuilder.timeStampSec = currentSeacond
            visitorBuilder.token = params.token
            visitorBuilder.phoneNum = ""
            walkingBuilder.visitorInfo = visitorBuilder.build()

            mOrderWalkingReq = walkingBuilder.build()
        } catch (e: Exception) {
            WalkLogger.log("--entranceSource=" + entranceSource + "buildOrderWalkingReq is Exception : " + e.toString())
        }
    }

    /**
     * Unix time in whole seconds, from integer division of the millisecond clock by 1000.
     */
    private val currentSeacond: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * Runs on the executor: it sends the protobuf request and turns the reply into a handler
     * message. Drawing never happens on this thread.
     */
    inner class RequestRunnable : Runnable {
        override fun run() {
            // Lets a request queued before onDestroy exit without sending.
            if (isDestroy) {
                WalkLogger.log("--RequestRunnable isDestroy return...")
                return
            }
            if (mOrderWalkingReq == null) {
                return
            }
            // No mobile connection counts as a failed request, so the retry schedule in
            // handleRequestFailed applies.
            if (!WalkNetUtil.isMobileConnected(context)) {
                handleRequestFailed()
                return
            }

            try {
                // The request is serialized with Wire's toByteArray and posted synchronously;
                // failures reported through the callback also go through handleRequestFailed.
                val result = WalkNetUtil.post("https://api.walkroute.example/navi/v1/order/walking/", mOrderWalkingReq!!.toByteArray(), object : WalkNetUtil.Callback {
                    override fun onResult(code: Int, msg: String?) {
                        handleRequestFailed()
                    }
                })

                // An empty body ends this attempt with no retry and no straight line.
                if (result == null || result.isEmpty()) {
                    WalkLogger.log("walk navigation data is empty--entranceSource=$entranceSource")
                    return
                }

                // The reply bytes are decoded into OrderWalkingRes with Wire; a null parse is
                // dropped silently.
                val response = Wire().parseFrom(result, OrderWalkingRes::class.java)
                response ?: return
                val ret = response.ret

                WalkLogger.log("result===$response")

                // Result codes: 0 with points draws the route, -9 draws nothing, and any other
                // code falls back to the straight line.
                when (ret) {
                    CODE_SUCCESS -> {
                        val geos = response.geos
                        if (geos.isNotEmpty()) {
                            val message = Message.obtain()
                            message.obj = response
                            message.what = MSG_DRAW_WALK_NAVIGATION_LINE
                            mHandler.sendMessage(message)
                        }
                        WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 5, entranceSource)
                    }
                    CODE_NO_WALK_LINE -> {
                        WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 6, entranceSource)
                    }
                    else -> {
                        WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 4, entranceSource)
                        sendDrawStraightLineMessage()
                    }
                }
            } catch (e: Exception) {
                // A network or parse exception is tracked and falls back to the straight line with
                // no retry.
                WalkLogger.log("entranceSource=$entranceSource--doPost failed Exception:$e")
                WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 3, entranceSource)
                sendDrawStraightLineMessage()
            }
        }
    }

    /**
     * Carries the request so the handler can read its dstGeo; the start point is read from
     * mLastStartPoint when the message is handled.
     */
    private fun sendDrawStraightLineMessage() {
        val message = Message.obtain()
        message.what = MSG_DRAW_WALK_NAVIGATION_STRAIGHT_LINE
        message.obj = mOrderWalkingReq
        mHandler.sendMessage(message)
    }

    /**
     * Public teardown of the visible line: it clears the map objects and stops location polling,
     * but leaves queued requests and messages alone.
     */
    fun removeWalkNavigationLine() {
        WalkLogger.log("execute removeWalkNavigationLine--entranceSource=$entranceSource")
        clearWalkNavigationLine()
        stopRefresh()
    }

    /**
     * Safe to call when nothing is drawn; both backends are cleared so a switch of mIsByDidiMap
     * leaves no leftover line.
     */
    private fun clearWalkNavigationLine() {
        mDidiLine?.remove()
        mDidiLine = null
        mMap?.removeLine(TAG_WALK_NAVIGATION_LINE)
        mLine = null
    }

    /**
     * 判断两点间的距离是否允许绘制步行用户导航线
     * @param startPoint
     * @param endPoint
     * @return
     */
    private fun checkDistanceAllow(startPoint: DoubleGeo, endPoint: DoubleGeo): Boolean {
        // Inclusive limit: a distance exactly equal to maxDistance is still allowed.
        return DistanceUtil.distanceBetween(startPoint, endPoint) <= params.maxDistance
    }

    /**
     * 请求出错后，逻辑处理
     */
    private fun handleRequestFailed() {
        // Retry schedule: with failedCount 1 the draw is retried after 3000 ms and the count
        // becomes 2; with 2 it is retried after 9000 ms and becomes 3; with 3 the count resets to
        // 1 and a straight line is drawn instead.
        when (failedCount) {
            FIRST_REQ_FAILED -> {
                failedCount++
                mHandler.postDelayed({ drawWalkNavigationLine() }, DELAYED_TIME_FIRST)
            }
            SECOND_REQ_FAILED -> {
                failedCount++
                mHandler.postDelayed({ drawWalkNavigationLine() }, DELAYED_TIME_SECOND)
            }
            else -> {
                failedCount = FIRST_REQ_FAILED
                sendDrawStraightLineMessage()
            }
        }
        // Tracked on every failure, including the ones that will still be retried.
        WalkNavigationOmegaUtil.trackWalkNavigationSW(params.orderId, 3, entranceSource)
        WalkLogger.log("handleRequestFailed--entranceSource=$entranceSource")
    }

    fun drawNativeDottedStraightLine(startPoint: DoubleGeo, endPoint: DoubleGeo) {
        // With straight lines turned off in params, both the fallback and the toggle-off path draw
        // nothing and do not notify the listener.
        if (!params.needDrawStraightLine) {
            WalkLogger.log("not need draw straightLine--entranceSource=$entranceSource")
            return
        }

        // A two-point list, so drawLine's maximum-distance check and the straight-line distance
        // both use just these ends.
        val pointList = ArrayList<com.didi.common.map.model.LatLng>()
        pointList.add(transformToLatLng(startPoint))
        pointList.add(transformToLatLng(endPoint))
        drawLine("drawNativeDottedStraightLine", pointList, true, null, null,true)
    }

    /**
     * 绘制预计步行路线
     * @param pointList
     * @param distance
     * @param duration
     */
    fun drawWalkNavigationLine(pointList: List<com.didi.common.map.model.LatLng>?, distance: Int?, duration: Int?) {
        // An empty route from the server is dropped here without a listener call.
        if (pointList == null || pointList.isEmpty()) {
            return
        }

        drawLine("drawWalkNavigationLine", pointList, false, distance, duration,false)
    }

    /**
     * 绘制步行用户导航线
     */
    private fun drawLine(logTag: String, points: List<com.didi.common.map.model.LatLng>, checkDistance: Boolean, distance: Int?, duration: Int?, isStraight: Boolean) {
        // A line needs at least two points; shorter lists are ignored without notifying the
        // listener.
        if (points.size < 2) {
            return
        }

        WalkLogger.log("drawLine-$logTag  entranceSource:$entranceSource, points:$points")
        val startPoint = points[0]
        val endPoint = points[points.size - 1]
        // Every line shares this base style. The texture set below switches it to line type 3 only
        // when params supplies a texture for the current mode.
        val options = LineOptions()
        options.setType(2)
        options.setPoints(points)
        options.setColor(params.lineColor)
        options.setBorderColor(params.lineBorderColor)
        options.setDottedLine(true)
        options.setZIndex(1)
        options.setWidth(100f)
        // Stored before the texture is set, but it is the same object, so the texture choice is
        // kept for later day/night updates.
        mLineOptions = options
        if (isNightMode) {//如果夜间贴图存在，走夜间
            val nightTexture = params.getNightTexture()
            nightTexture?.let {
                options.setLineType(3)
                options.setTexture(it)
            }
        } else {//如果白天贴图存在，走白天
            val dayTexture = params.getDayTexture()
            dayTexture?.let {
                options.setLineType(3)
                options.setTexture(it)
            }
        }

        // The old line is always removed first, even if the new one then fails the distance check,
        // which leaves nothing drawn.
        clearWalkNavigationLine()
        // Only straight lines pass checkDistance true, so fetched routes are drawn whatever their
        // length.
        if (!checkDistance || checkDistanceAllow(DoubleGeo(startPoint.longitude.toFloat(), startPoint.latitude.toFloat()), DoubleGeo(endPoint.longitude.toFloat(), endPoint.latitude.toFloat()))) {
            if (mIsByDidiMap) {
                mDidiLine = mDidiMap?.addPolyline(LineOptionsAdapter.convert(options, context))
            } else {
                mLine = mMap?.addLine(TAG_WALK_NAVIGATION_LINE, options)
            }
        }

        // Recorded even when the line was not added, and mFlushRunnable relies on it.
        this.isStraightLine = isStraight

        // Success is judged by reading the points back from the added line. A null map or failed
        // add leaves route null and reports reason 1.
        var route : NaviRoute? = null
        if(mIsByDidiMap) {
            val originalPoints = mDidiLine?.points
            if(originalPoints != null && originalPoints.isNotEmpty()){
                val convertedPointList = CommonUtil.convertToCommonLatLngs(originalPoints)
                route = NaviRoute(WalkLineResult(convertedPointList))
            }
        } else {
            if(mLine != null){
                val newLine = mLine
                if (newLine != null) {
                    val originalPoints = newLine.points
                    route = NaviRoute(WalkLineResult(originalPoints))
                }
            }
        }

        // The listener is told before polling starts, and postRefreshRunnable itself skips polling
        // when params.isStopRefresh is set.
        if (route != null) {
            WalkLogger.log("drawLine-$logTag  ok  entranceSource:$entranceSource, startPoint:$startPoint, endPoint:$endPoint, mIsByDidiMap:$mIsByDidiMap")
            notifySuccess(mDidiLine, mLine, route!!, distance, duration, isStraight)
            startRefresh()
        } else {
            WalkLogger.log("drawLine-$logTag  fail  entranceSource:$entranceSource, startPoint:$startPoint, endPoint:$endPoint, mIsByDidiMap:$mIsByDidiMap")
            notifyNotDraw(1)
        }
    }

    /**
     * Nothing happens before the first drawLine, or once the line has been cleared.
     */
    private fun updateLineDayNightMode() {
        if (mLineOptions == null) {
            return
        }

        if (mDidiLine != null || mLine != null) {
            val texture = if (isNightMode) params.getNightTexture() else params.getDayTexture()
            var changed = false
            // When no texture exists for the new mode, the line is left as it is rather than being
            // redrawn.
            if(texture != null){
                changed = true
                mLineOptions?.setLineType(3)
                mLineOptions?.setTexture(texture)
            }

            // The line is rebuilt from the stored options, because texture is set through options
            // when a line is added.
            if(changed){
                clearWalkNavigationLine()
                if (mIsByDidiMap) {
                    mDidiLine = mDidiMap?.addPolyline(LineOptionsAdapter.convert(mLineOptions!!, context))
                } else {
                    mLine = mMap?.addLine(TAG_WALK_NAVIGATION_LINE, mLineOptions!!)
                }
            }
            WalkLogger.log("updateLineDayNightMode   entranceSource:$entranceSource, changed:$changed, mDidiLine:${mDidiLine != null}, mLine:${mLine != null}")
        }
    }

    /**
     * Works out the distance reported to the listener: a straight line uses the start-to-end
     * distance, and a route sums getSegmentDistance over each index, skipping indices that throw.
     */
    private fun notifySuccess(didiLine: Polyline?, line: Line?, currentRoute: NaviRoute, distance: Int?, duration: Int?, isNativeStraightLine: Boolean): Int {
        var mDistance = 0
        if(isNativeStraightLine){
            mDistance = DistanceUtil.distanceBetween(currentRoute.startGeo, currentRoute.endGeo).toInt()
        }else {
            for (i in 0 until currentRoute.pointCount) {
                try {
                    mDistance += currentRoute.getSegmentDistance(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        params.listener?.onLineCreated(line)
        params.listener?.onRouteDrawn(currentRoute, mDistance)
        // A missing duration is passed as -1.
        params.listener?.onRouteDrawnWithEta(currentRoute, mDistance, duration ?: -1)
        // Lets callers ask for a single draw with no later position tracking.
        if (params.isStopRefresh) {
            stopRefresh()
        }
        return mDistance
    }

    private fun notifyNotDraw(reason: Int) {
        clearWalkNavigationLine()
        params.listener?.onDrawFailed(reason)//reason  1:绘制失败    2:起点和目的地距离大于maxDistance
        stopRefresh()
    }

    /**
     * Kept as a separate step from postRefreshRunnable so the refresh policy lives in one place.
     */
    private fun startRefresh() {
        postRefreshRunnable()
    }

    /**
     * Polling is disabled entirely when params.isStopRefresh is set.
     */
    private fun postRefreshRunnable() {
        if (params.isStopRefresh) {
            return
        }
        // Removing first restarts the 3000 ms countdown instead of queuing a second copy.
        mRefreshHandler.removeCallbacks(mFlushRunnable)
        mRefreshHandler.postDelayed(mFlushRunnable, WALK_NAVIGATION_LINE_REFRESH_INTERVAL.toLong())
    }

    private fun stopRefresh() {
        WalkLogger.log("stopRefresh--entranceSource=$entranceSource")
        mRefreshHandler.removeCallbacks(mFlushRunnable)
    }

    /**
     * DoubleGeo holds float coordinates, so they are widened to double for the map LatLng,
     * latitude first.
     */
    private fun transformToLatLng(point: DoubleGeo): com.didi.common.map.model.LatLng {
        return com.didi.common.map.model.LatLng(point.lat.toDouble(), point.lng.toDouble())
    }

    /**
     * Teardown order matters: the flag stops queued requests, clearing the handler drops pending
     * draws and retry timers, and shutting the executor down makes later request calls return
     * early.
     */
    fun onDestroy() {
        isDestroy = true
        removeWalkNavigationLine()
        mHandler.removeCallbacksAndMessages(null)
        params.listener = null
        stopRefresh()
        mExecutorService.shutdown()
        WalkLogger.log("execute onDestroy---entranceSource=$entranceSource")
    }

    /**
     * 说明：绘制步行用户导航线
     */
    inner class WalkNavigationHandler internal constructor(looper: Looper) : Handler(looper) {

        /**
         * Runs on the main looper and is the only place where server results are turned into drawn
         * lines.
         */
        override fun handleMessage(msg: Message) {
            val what = msg.what
            when (what) {
                MSG_DRAW_WALK_NAVIGATION_LINE -> {
                    val response = msg.obj as? OrderWalkingRes
                    // The list is shared across messages and is cleared so that an earlier route's
                    // points are not drawn again.
                    if (mPointList.isNotEmpty()) {
                        mPointList.clear()
                    }

                    // Null entries in geos are skipped; the result can still have fewer than two
                    // points, which drawLine then ignores.
                    response?.geos?.forEach {
                        if(it != null){
                            mPointList.add(transformToLatLng(it))
                        }
                    }
                    // Passes the server's distM and etaS on to notifySuccess; a missing etaS
                    // becomes -1 there.
                    drawWalkNavigationLine(mPointList, response?.distM,response?.etaS)
                }

                MSG_DRAW_WALK_NAVIGATION_STRAIGHT_LINE -> {
                    // The start point is read now, not from the message, so a position moved by
                    // mFlushRunnable is used.
                    mLastStartPoint ?: return

                    val request = msg.obj as? OrderWalkingReq
                    request?.let {
                        if (request.dstGeo != null) {
                            // Draws from the current start to the destination carried in the
                            // request that failed.
                            drawNativeDottedStraightLine(mLastStartPoint!!, request.dstGeo)
                        }
                    }
                }
            }
            WalkLogger.log("handleMessage msg=${msg.toString()}")
        }
    }
}
