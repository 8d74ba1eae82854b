/*
 * Watches one order's driver position near its destination and sends a local broadcast when the
 * driver stays near the destination too long or moves away from it without ending the charge.
 * newInstance decides whether a monitor is created at all and records the order id. start
 * registers for order broadcasts and schedules a location poll every three seconds, which passes
 * the current distance to each detector. onReceive calls stop when this order ends, is cancelled
 * or changes to a status other than 4, when the serving screen finishes, or when the user logs
 * out.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.DistanceUtil
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    private val distanceDetectThreshold: Int,
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {

    /**
     * Guards start and stop so the receiver is registered and unregistered only once per run.
     */
    private var _started = false
    private var _futureTask: ScheduledFuture<*>? = null

    private val _detectors: MutableList<Detector> by lazy {
        mutableListOf()
    }

    fun start() {
        if (_started) {
            return
        }

        val filter = arrayOf(
            "action_end_charge_success",
            "action_order_status_changed",
            "action_order_canceled_by_driver",
            "action_order_cancel_by_passenger",
            "action_order_serving_activity_finished",
            "didi.intent.action.loginOut_success"
        )
        BroadcastUtil.registerLocal(this, *filter)

        _started = true

        _detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        _detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))

        // The first tick runs after 3000 ms and then every 3000 ms. A tick does nothing when no
        // last location is known.
        _futureTask = Schedulers.scheduleAtFixedRate(
            {
                LocationHolder.getInstance().lastLocation()?.let {

                    Logger.getInstance().info(
                        TAG,
                        "目的地经纬度——lat：$destLat" + "  lng：$destLng"
                                + " 司机经纬度——lat：${it.lat}" + "  lng：${it.lng}"
                    )
                    // toLong drops the fraction, so 200.9 m becomes 200 and does not exceed a
                    // threshold of 200.
                    val curDistance = DistanceUtil.calculateDistance(destLat, destLng, it.lat, it.lng)
                    _detectors.forEach { detector ->
                        detector.detect(curDistance.toLong())
                    }
                }
            }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS
        )
    }

    private fun stop() {
        if (_started) {
            _started = false
            // cancel(true) may interrupt a running tick. The detectors keep their finished state.
            _futureTask?.cancel(true)

            BroadcastUtil.unregisterLocal(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_end_charge_success", "action_order_cancel_by_passenger", "action_order_canceled_by_driver" -> {
                val oid = intent.getStringExtra("params_oid")
                // Only broadcasts for this order stop monitoring. A missing oid extra gives null
                // and is ignored.
                if (oid != null && oid == orderIdToMonitor) {
                    stop()
                }
            }
            "action_order_status_changed" -> {
                val oid = intent.getStringExtra("parameter_order_change_oid")
                if (orderIdToMonitor != oid) {
                    return
                }

                // If the status extra is missing, the value falls back to 12. That is not 4, so
                // the monitor stops.
                val orderStatus = intent.getIntExtra(
                    "parameter_order_change_status",
                    12
                )
                // Status 4 keeps monitoring; any other status change of this order stops it
                if (4 == orderStatus) {
                    return
                }

                stop()
            }
            "action_order_serving_activity_finished", "didi.intent.action.loginOut_success" -> {
                stop()
            }
            else -> {
            }
        }
    }

    /**
     * detect stops calling performDetect after it first returns true, so each detector finishes
     * once and sends at most one broadcast.
     */
    internal abstract class Detector {

        private var _finishFlag = false

        protected abstract fun performDetect(distance: Long): Boolean

        fun detect(distance: Long) {
            if (_finishFlag) {
                return
            }
            val detectFlag = performDetect(distance)
            if (detectFlag) {
                _finishFlag = true
            }
        }

        /**
         * Sends ACTION_END_CHARGE_BEHAVIOR_TIMEOUT with the given behavior code passed to
         * BehaviorExtraLambda.
         */
        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            BroadcastUtil.sendBroadcastWithIntent(
                ACTION_END_CHARGE_BEHAVIOR_TIMEOUT,
                BehaviorExtraLambda(behaviorEnum)
            )
        }
    }

    private class StayAroundDestDetector(
        private val detectDurationInMillis: Int,
        private val distanceThreshold: Int
    ) : Detector() {

        /**
         * The deadline is fixed when the detector is built inside start. For example, stay_x 180
         * gives 180000 ms, and with 3 s polling the report comes on the first tick after that
         * time.
         */
        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(distance: Long): Boolean {
            // Leaving finishes this detector silently. The StayAwayFromDestDetector, which uses
            // the same threshold, reports that case instead.
            if (distance > distanceThreshold) {
                // leave
                return true
            }
            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    private class StayAwayFromDestDetector(private val distanceThreshold: Int) : Detector() {

        /**
         * Reports code 2 the first time the distance exceeds the threshold. This still applies
         * after code 1 has been sent, because this detector is independent of the other one.
         */
        override fun performDetect(distance: Long): Boolean {
            if (distance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    companion object {

        private const val TAG = "EndChargeDelayBehaviorMonitor"

        private const val DISTANCE_DETECT_THRESHOLD = 200
        private const val DISTANCE_THRESHOLD = 200

        private const val DETECT_DURATION = 180
        private const val DETECT_INTERVAL_IN_MILLIS = 3_000L

        /**
         * Thread-safe set of order ids that already received a monitor. Nothing in this class
         * removes an entry.
         */
        private val monitorOrderCache = Collections.newSetFromMap<String>(ConcurrentHashMap<String, Boolean>())

        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT = "action_end_charge_behavior_timeout"
        const val EXTRA_KEY_BEHAVIOR = "behavior"

        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE = 2
        const val BEHAVIOR_NONE = 3

        /**
         * Returns null when the order is not monitorable, the toggle is off, distance is above
         * distance_a, the last fix is at least distance_b from the destination, or the order id is
         * already cached. For example, distance 150 with distance_a 200 passes, but a fix 250 m
         * away with distance_b 200 returns null. Without a fix, the check against distance_b is
         * skipped.
         */
        @JvmStatic
        fun newInstance(
            order: NOrderInfo,
            distance: Int
        ): EndChargeDelayBehaviorMonitor? {
            if (!order.isMonitorable()) {
                return null
            }

            val configB = ConfigCenter.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!configB.isEnabled) {
                return null
            }

            val distanceToDestThresholdA =
                configB.param?.getParam("distance_a", 200) ?: 200
            if (distance > distanceToDestThresholdA) {
                return null
            }

            val distanceToDestThresholdB =
                configB.param?.getParam("distance_b", 200) ?: 200
            val stayXInSeconds: Int = configB.param?.getParam("stay_x", 180) ?: 180

            LocationHolder.getInstance().lastLocation()?.let {
                val distanceToDest = DistanceUtil.calculateDistance(
                    order.mToLat, order.mToLng, it.lat, it.lng
                )
                if (distanceToDest.toLong() >= distanceToDestThresholdB) {
                    return null
                }
            }

            // This log line is written before the duplicate check, so it also appears when null is
            // returned.
            Logger.getInstance().info(TAG, "开启监控")

            if (monitorOrderCache.contains(order.mOrderId)) {
                return null
            }
            monitorOrderCache.add(order.mOrderId)
            // stay_x is given in seconds and is converted to milliseconds here. The caller must
            // still call start to begin monitoring.
            return EndChargeDelayBehaviorMonitor(
                order.mOrderId,
                order.mToLng,
                order.mToLat,
                distanceToDestThresholdB,
                stayXInSeconds * 1000
            )
        }
    }
}
