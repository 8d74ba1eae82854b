/*
 * Detects shakes from the accelerometer and reports them through a listener. The constructor gets
 * a SensorManager from the application context. onStart registers this object for accelerometer
 * readings at normal delay, and onStop unregisters it, so the two calls should be paired. Each
 * reading with any axis above the threshold adds to a shared counter. When a listener is set and a
 * strong reading brings the counter to at least four, the counter is reset and onShake fires.
 */
package com.didi.onehybrid.util.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.peltelin.driver.util.SystemHookUtil

class ShakeUtils(context: Context?) : SensorEventListener {
    private var mSensorManager: SensorManager? = null
    private var mOnShakeListener: OnShakeListener? = null
    /**
     * Per-axis threshold in the accelerometer's units of m/s²; gravity alone (about 9.8) stays
     * below it.
     */
    private val SENSOR_VALUE = 20

    init {
        // With a null context the manager stays null, and onStart and onStop then do nothing.
        if (context != null) {
            mSensorManager =
                SystemHookUtil.getSystemService(
                    context.applicationContext,
                    Context.SENSOR_SERVICE
                ) as SensorManager
        }
    }

    fun setOnShakeListener(onShakeListener: OnShakeListener?) {
        mOnShakeListener = onShakeListener
    }


    fun onStart() {
        if (mSensorManager != null) {
            mSensorManager!!.registerListener(
                this,
                mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    fun onStop() {
        if (mSensorManager != null) {
            mSensorManager!!.unregisterListener(this)
        }
    }

    /**
     * Counts over-threshold readings across calls; only a delivered shake resets it to zero.
     */
    private var times = 0

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        val sensorType = sensor.type

        //获取三个方向值
        val values = event.values
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // Example: values (3, 25, 9) pass because |25| > 20, while (20, 20, 20) do not, since
            // the test is strict.
            if (Math.abs(values[0]) > SENSOR_VALUE ||
                Math.abs(values[1]) > SENSOR_VALUE ||
                Math.abs(values[2]) > SENSOR_VALUE
            ) {
                times++
                println("sensor value  ==  ${values[0]} ${values[1]} ${values[2]}")
                // With no listener the counter keeps rising past four, so the first strong reading
                // after a listener is set fires at once.
                if (mOnShakeListener != null && times >= 4) {
                    times = 0
                    if (mOnShakeListener != null) mOnShakeListener!!.onShake()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * 摇动监听接口
     */
    interface OnShakeListener {
        fun onShake()
    }
}
