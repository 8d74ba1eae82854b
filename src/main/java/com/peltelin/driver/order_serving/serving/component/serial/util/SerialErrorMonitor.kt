/*
 * Measures, for each order, the time between a start event and a later end event, and reports both
 * as analytics events. An event of type 1 is kept in memory and in preferences, then reported with
 * a zero difference. A later event with the same order id is reported with the elapsed time since
 * that start, and then both copies are cleared. The init block subscribes to order status
 * callbacks, which feed end events into the same path. Only one start is held at a time.
 */
package com.peltelin.driver.order_serving.serving.component.serial.util

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.BroadOrderStatus
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent
import kotlin.jvm.JvmStatic

/**
 * 订单连飚异常监听：记录开始追踪事件，结束时上报与开始事件的时间差埋点
 */
object SerialErrorMonitor {

    //开始追踪事件实体类
    private var mStartTrackEvent: SerialTrackEvent? = null

    /**
     * Preference key for the JSON of the pending start event, read back when the in-memory copy is
     * null.
     */
    private const val KEY_START_TRACK_INFO = "key_start_track_info"
    private val mStorage = PreferenceFactory.getInstance()
        .getStorage("hh_serial_error_monitor_start_track_info")

    /**
     * Runs once, on first access to the object, so callbacks fired before then are not seen. Each
     * callback handled here builds an event of type 3, stamped with the current time, and routes
     * it through notifySerialOrderTrackEvent.
     */
    init {
        BroadOrderApi.getInstance().getOrderDetail()
            .addListener(object : BroadOrderStatus.Listener {
                override fun onStriveSuccess(result: BroadOrderStriveResult) {
                    notifySerialOrderTrackEvent(
                        SerialTrackEvent(
                            3,
                            result.getOrderID(),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onStriveFailed(result: BroadOrderStriveResult) {
                    notifySerialOrderTrackEvent(
                        SerialTrackEvent(
                            3,
                            result.getOrderID(),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onStriveTimeout(result: BroadOrderStriveResult) {
                    notifySerialOrderTrackEvent(
                        SerialTrackEvent(
                            3,
                            result.getOrderID(),
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onOrderRemoved(oid: String) {
                    notifySerialOrderTrackEvent(
                        SerialTrackEvent(
                            3,
                            oid,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onOrderCancelled(result: BroadOrderResultCancelled) {
                    notifySerialOrderTrackEvent(
                        SerialTrackEvent(
                            3,
                            result.mOrderId,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                // Left empty, so receiving a strive result alone neither ends nor changes a
                // pending span.
                override fun onStriveResultReceived(result: BroadOrderStriveResult) {}

            })
    }

    /**
     * 对外接收订单连飚异常监听的事件
     */
    @JvmStatic
    fun notifySerialOrderTrackEvent(trackInfo: SerialTrackEvent) {
        //根据单号判断是否处理此事件
        if (TextUtil.isEmpty(trackInfo.getOid())) {
            // Events without an order id are dropped, whatever their type.
            return
        }

        //类型为1 代表为开始追踪事件 需要保存当前追踪事件到本地，当前内存存一份
        if (trackInfo.getEventType() == 1) {
            // A new start overwrites any pending one, and the earlier start is never reported.
            mStartTrackEvent = trackInfo
            saveStartTrackInfoToLocal(mStartTrackEvent)
            beginTrack(
                trackInfo.getEventType(),
                trackInfo.getOid() ?: "",
                trackInfo.getTimestamp(),
                0,
                trackInfo.isSpeedOrder()
            )

            return
        }

        //内存不存在，去sp中找
        if (mStartTrackEvent == null) {
            // Falls back to the stored copy; this stays null if nothing was saved or parsing
            // failed.
            mStartTrackEvent = getStartTrackInfoFromLocal()
        }

        //如果准备结束的追踪事件与开始事件的订单id不一致，直接return：不是同一订单连飚监听
        if (!TextUtil.equals(
                mStartTrackEvent?.getOid(),
                trackInfo.getOid()
            )
        ) {
            // A mismatched event leaves the pending start in place, so a later event for the right
            // order can still close it.
            return
        }

        //如果开始追踪事件的时间为空，异常！
        if ((mStartTrackEvent?.getTimestamp() ?: 0L) <= 0L) return

        // Example: a start at 1,000,000 ms and an end at 1,004,500 ms give 4,500 ms.
        val diffMills =
            trackInfo.getTimestamp() - (mStartTrackEvent?.getTimestamp() ?: 0L)

        // Reports the end event's own type and time, together with the speed flag taken from the
        // start event.
        beginTrack(
            trackInfo.getEventType(),
            trackInfo.getOid() ?: "",
            trackInfo.getTimestamp(),
            diffMills,
            mStartTrackEvent?.isSpeedOrder()
        )

        //追踪完了，删除追踪的开始事件
        //删除本地存储
        saveStartTrackInfoToLocal(null)
        //删除内存
        mStartTrackEvent = null
    }


    private fun beginTrack(
        serialEventType: Int,
        oid: String,
        timestampMills: Long,
        diffMills: Long,
        isSpeedOrder: Boolean? = null
    ) {
        // Integer division truncates, so 4,500 ms becomes diff_sec 4 and spans under one second
        // report 0. A null speed flag is sent as 0.
        val params = mapOf(
            "serial_event_type" to serialEventType,
            "is_speed_order" to if (isSpeedOrder == true) 1 else 0,
            "oid" to oid,
            "timestamp_sec" to timestampMills / 1000,
            "diff_sec" to diffMills / 1000
        )

        EventTracker.getInstance().track("hh_broadorder_serial_error_bt", params)
    }

    private fun saveStartTrackInfoToLocal(trackInfo: SerialTrackEvent?) {
        // Passing null stores Gson's JSON for null, which parses back to null, and this clears the
        // pending start.
        mStorage.putString(KEY_START_TRACK_INFO, Gson().toJson(trackInfo))
    }

    private fun getStartTrackInfoFromLocal(): SerialTrackEvent? {
        // Any read or parse error returns null, which is handled the same as having no pending
        // start.
        return try {
            Gson().fromJson(
                mStorage.getString(KEY_START_TRACK_INFO, ""),
                SerialTrackEvent::class.java
            )
        } catch (t: Throwable) {
            null
        }
    }
}
