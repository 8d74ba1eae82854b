/*
 * Keeps a cache of in-service orders for audio recording, each holding a remaining
 * extended-recording time in seconds, and runs a one-second countdown on the main thread to use
 * those times up. Callers fill the cache with init, set per-order durations with
 * initRecordCacheDelayDuration after a trip ends, and report flag changes with
 * updateRecordOrderCache. Each of these paths ends in startRecord. startRecord first charges the
 * seconds already counted against the cached durations and drops orders whose time ran out. It
 * then restarts the countdown from the shortest remaining duration and broadcasts a recording
 * start, or, when nothing is left, broadcasts that the trip finished.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.model.OrderI
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 订单录音模块服务中订单缓存管理者
 */
object AudioRecordServingCacheManager {

    /**
     * 录音 action
     */
    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"

    /**
     * 行程结束 action
     */
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    const val TAG: String = "AudioRecordServingCacheManager -> "  // 日志 TAG

    // 延长录音缓存，key -> orderId, value -> 订单信息及剩余可延长录音时长
    private val mRecordMap: ConcurrentHashMap<String, ServingRecordCacheModel> = ConcurrentHashMap()
    /**
     * Counts elapsed seconds by posting one WHAT_RECORD_COUNT_DOWN message per second. startRecord
     * and onTravelEnd both run updateCacheDuration, which removes pending messages, before posting
     * a first one, so only one chain runs at a time.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_RECORD_COUNT_DOWN) {
                mTempStepTime++
                if (mTempStepTime >= mCountDownTime) {
                    AudioRecorderInitHelper.info(
                        TAG +
                                "延长录音结束，时长 = ${mTempStepTime}秒"
                    )
                    // Example: durations 30 and 50 give a 30-second countdown. Here startRecord
                    // deletes the first order and leaves the second with 20, which becomes the
                    // next countdown.
                    AudioRecordServingCacheManager.startRecord("type_count_down_finish")
                } else {
                    sendEmptyMessageDelayed(
                        WHAT_RECORD_COUNT_DOWN,
                        1000L
                    )
                }
            }
        }
    }

    /**
     * 延长录音倒计时总时长，单位：秒
     */
    private var mCountDownTime = 0L

    /**
     * 延长录音临时计时器，初始值为0，一秒变化一次
     */
    private var mTempStepTime: Int = 0

    /**
     * 正常结束常旅行程 单笔单程 延长录音时长，单位：秒
     */
    private var prolongedDurationForNormal: Long = 0L

    /**
     * 预结束常旅行程 单笔单程 延长录音时长，单位：秒
     */
    private var prolongedDurationForPreFinish: Long = 0L

    /**
     * 初始化录音缓存集合数据
     *
     * @param orderList 订单信息集合
     */
    fun init(orderList: ArrayList<NOrderInfo>?) {
        AudioRecorderInitHelper.info(
            "${TAG}init"
        )
        clearRecordCache()
        // The cache is cleared even for a null or empty list, so such a call also resets a running
        // countdown.
        if (orderList == null || orderList.isEmpty()) {
            return
        }

        // 将当前的服务中的订单缓存起来
        for (orderInfo in orderList) {
            // Orders without an id can't be keyed and are skipped. A repeated id keeps the last
            // entry.
            if (StringUtils.isEmpty(orderInfo.mOrderId)) {
                continue
            }
            try {
                // 通过 Gson 复制一份订单信息，复制失败时缓存原对象
                val gson = Gson()
                // The JSON round-trip gives the cache its own object, so later changes to the
                // caller's NOrderInfo don't reach the cached one. Every entry starts with zero
                // extended seconds.
                val newOrderInfo = gson.fromJson(
                    gson.toJson(orderInfo),
                    NOrderInfo::class.java
                )
                mRecordMap[orderInfo.mOrderId] = ServingRecordCacheModel(newOrderInfo, 0L)
            } catch (e: Exception) {
                AudioRecorderInitHelper.info(
                    TAG +
                            "NOrderInfo copy exception, errMessage = ${e.message}"
                )
                mRecordMap[orderInfo.mOrderId] = ServingRecordCacheModel(orderInfo, 0L)
            }
        }
        // 不存在服务中订单，则根据缓存订单开启录音
        if (ServingManager.getInstance().isNoServingOrder()) {
            // With all durations at zero, the countdown target is 0, so no tick is posted and only
            // the start broadcast fires, unless voiceCollectIntercept blocks it.
            startRecord("type_record_cache_init")
        }
    }

    /**
     * 初始化正常结束常旅行程 单笔单程 和 预结束常旅行程 单笔单程 延长录音时长
     *
     * @param prolongedDurationInMillis  正常结束时的延长时长
     * @param prolongedDurationInMillisForPreFinished   预结束时的延长时长
     */
    fun initNoCarpoolRecordDelayDuration(
        prolongedDurationInMillis: Long,
        prolongedDurationInMillisForPreFinished: Long
    ) {
        AudioRecorderInitHelper.info(
            TAG +
                    "initNoCarpoolRecordDelayDuration " +
                    "normalDuration = $prolongedDurationInMillis, " +
                    "preFinishDuration = $prolongedDurationInMillisForPreFinished"
        )

        // These values go to every non-carpool order in initRecordCacheDelayDuration and are
        // compared there against the one-second tick count.
        this.prolongedDurationForNormal = prolongedDurationInMillis
        this.prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    /**
     * 收到消息通知，开始录音
     *
     * @param type 收到录音通知的类型
     */
    fun startRecord(type: String) {
        // When intercepted, nothing is charged or restarted. If the call came from the countdown
        // end, the counted seconds stay in mTempStepTime until the next updateCacheDuration.
        if (VoiceCollectCheckManager.voiceCollectIntercept(type)) {
            return
        }
        AudioRecorderInitHelper.info(
            TAG + "startRecord type： $type"
        )
        // Must run before startCountDownByDelay, which resets mTempStepTime to 0 and would
        // otherwise lose the seconds already counted.
        updateCacheDuration()

        if (mRecordMap.isEmpty()) {
            // Empty means every extended time ran out or nothing was cached. onTravelEnd then
            // finds no delay, posts no tick and broadcasts the finish instead of a start.
            onTravelEnd()
            return
        }

        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
    }

    /**
     * 行程结束
     */
    fun onTravelEnd() {
        AudioRecorderInitHelper.info(
            "${TAG}onTravelEnd"
        )

        // On an empty cache the countdown target is 0 and nothing is posted. On a non-empty cache
        // a new countdown starts alongside the finish broadcast.
        updateCacheDuration()
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    /**
     * Stops the extended-recording countdown, keeping the time already counted off the cached orders.
     */
    fun stop() {
        // Nothing is restarted here, so the countdown stays stopped until the next startRecord or
        // onTravelEnd.
        updateCacheDuration()
    }

    /**
     * 结束行程后，更新延长录音倒计时时长
     *
     * @param oid                 订单号
     * @param duration            延长录音时长，单位：秒
     * @param isOrderPreFinished  是否预结束订单
     */
    fun initRecordCacheDelayDuration(
        oid: String,
        duration: Long,
        isOrderPreFinished: Boolean = false
    ) {
        AudioRecorderInitHelper.info(
            TAG +
                    "initRecordCacheDelayDuration：" +
                    "oid = $oid, " +
                    "duration = $duration, " +
                    "isOrderPreFinished = $isOrderPreFinished"
        )
        // Empty or uncached ids are ignored, so a duration can only be set for an order that init
        // cached.
        if (isIllegalByOid(oid)) {
            return
        }
        val model = mRecordMap[oid] ?: return
        // Charges the seconds already counted to the old durations before one of them is replaced,
        // so the new value starts uncharged.
        updateCacheDuration()
        // 使用传入的延长录音时长，时长不大于 0 时直接删除缓存
        if (model.orderInfo.isCarpoolOrder()) {
            if (duration > 0L) {
                model.updateDuration(duration)
            } else {
                delete(oid)
            }
        } else {
            // 其他类型订单，延长录音时长由客户端维护
            model.updateDuration(
                if (isOrderPreFinished) prolongedDurationForPreFinish
                else prolongedDurationForNormal
            )
        }
        // Restarts the countdown from the new shortest duration.
        startRecord("type_record_duration_change")
    }

    /**
     * 更新订单录音标记 flag，如果变更，重新开始录音
     *
     * @param oid       订单号
     * @param orderInfo 服务中订单对象
     */
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        AudioRecorderInitHelper.info(
            TAG +
                    "updateRecordOrderCache：" +
                    "oid = $oid, " +
                    "record_flag = ${orderInfo.mRecordInfo?.flag}"
        )
        if (isIllegalByOid(oid)) {
            return
        }
        val model = mRecordMap[oid] ?: return
        // Restarts only when updateRecordOrderInfo returns true. Otherwise the running countdown
        // is left as it is.
        if (model.updateRecordOrderInfo(orderInfo)) {
            startRecord("type_record_flag_change")
        }
    }

    /**
     * 下线后，如果缓存的录音订单不是常旅订单，清除延长录音缓存并结束行程
     */
    fun handleOnlineEndOffCache() {
        AudioRecorderInitHelper.info(
            TAG +
                    "handleOnlineEndOffCache"
        )
        if (ServingManager.getInstance().isNoServingOrder()) {
            // 没有服务中订单了
            return
        }

        // Only one cached order is checked: whichever the map yields first, since
        // ConcurrentHashMap has no defined order.
        val orderInfo = getRecordOrder()
        if (orderInfo == null || orderInfo.isCarpoolOrder()) {
            // 数据为null或者是常旅订单，不做处理
            return
        }
        // Clearing first leaves onTravelEnd with no delay, so it broadcasts the finish without
        // posting a tick.
        clearRecordCache()
        onTravelEnd()
    }

    /**
     * 是否需要录音（缓存中存在录音中的订单）
     *
     * @return true 需要  false 不需要
     */
    fun isRecordEnable(): Boolean {
        if (mRecordMap.isEmpty()) {
            return false
        }
        // Cached orders that aren't record orders don't count.
        return mRecordMap.values.any { it.orderInfo.isRecordOrder() }
    }

    /**
     * 是否整个行程结束
     *
     * @return true: 缓存为空或缓存中所有订单行程都已结束
     *         false: 还在服务中
     */
    fun isTravelFinished(): Boolean {
        if (mRecordMap.isEmpty()) {
            return true
        }
        // A single open order keeps this false, even if every other order is closed.
        return mRecordMap.values.all { it.orderInfo.isOrderClosed() }
    }

    /**
     * 获取所有（可录音）订单号(司机本次行程中所有订单号),oid之间通过“,”分隔
     *
     * @return 订单号
     */
    fun getValidRecordOrderIds(): String {
        if (!isRecordEnable()) {
            // Example: record orders A and B give "A,B", in map iteration order.
            return ""
        }
        return mRecordMap.values
            .filter { it.orderInfo.isRecordOrder() }
            .joinToString(",") { it.orderInfo.mOrderId }
    }

    /**
     * 关联行程下对应的所有（可录音）订单号（司机本次行程中所有订单号）集合
     *
     * @return 订单号集合
     */
    fun getRelatedTravelOrderIds(): List<String>? {
        if (!isRecordEnable()) {
            // Null rather than an empty list. When recording is enabled, the list holds at least
            // one id.
            return null
        }
        val orderIds = ArrayList<String>()
        mRecordMap.values.forEach {
            if (it.orderInfo.isRecordOrder()) {
                orderIds.add(it.orderInfo.mOrderId)
            }
        }
        return orderIds
    }

    /**
     * 倒计时最终需要的录音延迟时长
     *
     * @return 录音延迟时长，单位：秒
     */
    fun getRecordDelayDuration(): Long {
        if (!isRecordEnable()) {
            return 0L
        }
        // Orders with no seconds left are skipped so they can't yield a zero-length countdown. For
        // example, record orders with 0, 40 and 25 seconds give 25.
        return mRecordMap.values
            .filter { it.orderInfo.isRecordOrder() && it.prolongedDuration > 0 }
            .minByOrNull { it.prolongedDuration }
            ?.prolongedDuration ?: 0L
    }

    /**
     * 录音订单，取缓存中的第一笔订单
     *
     * @return 任意一笔订单
     */
    fun getRecordOrder(): OrderI? {
        // Which order comes first is arbitrary, because ConcurrentHashMap iteration has no order.
        return mRecordMap.values.firstOrNull()?.orderInfo
    }

    /**
     * 更新订单缓存时长
     */
    private fun updateCacheDuration() {
        AudioRecorderInitHelper.info(
            TAG +
                    "updateCacheDuration mTempStepTime = $mTempStepTime"
        )
        // 先清除正在运行的message
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        // Nothing counted means nothing to charge, so durations stay as they are.
        if (mTempStepTime <= 0) {
            return
        }

        // 扣除已倒计时的时长，剩余时长用完的订单从缓存删除
        for (it in mRecordMap.values) {
            if (it.prolongedDuration > 0) {
                if ((it.prolongedDuration - mTempStepTime) > 0) {
                    it.prolongedDuration -= mTempStepTime
                } else {
                    delete(it.orderInfo.mOrderId)
                }
            }
        }
        // Reset so the same seconds aren't charged a second time.
        mTempStepTime = 0
    }

    /**
     * 开始倒计时
     */
    private fun startCountDownByDelay() {
        // Callers charge elapsed time beforehand. A target of 0 posts no tick.
        mCountDownTime = getRecordDelayDuration()
        mTempStepTime = 0
        AudioRecorderInitHelper.info(
            TAG +
                    "startCountDownByDelay：" +
                    "time = $mCountDownTime"
        )
        if (mCountDownTime > 0) {
            mHandler.sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000L)
        }
    }

    /**
     * 从 mRecordMap 删除单笔缓存订单
     *
     * @param oid 订单号
     */
    private fun delete(oid: String) {
        if (isIllegalByOid(oid)) {
            return
        }
        AudioRecorderInitHelper.info(
            TAG +
                    "delete： " +
                    "oid = $oid"
        )
        // Only reached for ids that are in the cache, because isIllegalByOid rejects the rest.
        mRecordMap.remove(oid)
    }

    /**
     * 判断订单号是否可用
     *
     * @param oid 订单号
     * @return true 不可用   false 可用
     */
    private fun isIllegalByOid(oid: String): Boolean {
        if (StringUtils.isEmpty(oid)) {
            return true
        }
        // An empty map or a missing key both make the id unusable.
        return mRecordMap.isEmpty() || !mRecordMap.containsKey(oid)
    }

    /**
     * 清除缓存
     */
    fun clearRecordCache() {
        AudioRecorderInitHelper.info(
            TAG +
                    "clearRecordCache"
        )
        mRecordMap.clear()
        // Stopping the tick as well keeps a later message from counting against an emptied cache.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0L
        mTempStepTime = 0
    }

    /**
     * 订单录音延迟时，计时器 what， 计时器动作间隔 1 秒
     */
    const val WHAT_RECORD_COUNT_DOWN = 1
}
