/*
 * Picks one of three location states (GPS, weak GPS, VDR) and calls enter() on the matching state
 * object whenever the choice changes. Location fixes, tunnel changes and weak-GPS changes arrive
 * through the public setters. Location fixes keep a run count of GPS-provider fixes, and
 * evaluateState combines that count with the tunnel and weak flags to choose a state. After a
 * switch, location and weak-GPS events may not switch again until tunnelTimeoutSec has passed;
 * held events post one task on the main-looper Handler, which re-runs evaluateState when it fires.
 * Entering a tunnel skips that wait.
 */
package com.didi.hawiinav.outer.navigation.locationswitch;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.outer.navigation.NaviSource;
import com.didi.hawiinav.outer.navigation.MapProvider;
import com.didi.navi.outer.navigation.LocationCallbacks;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * GPS / 弱GPS / VDR 定位切换控制器
 * 隧道内：弱GPS → 切弱GPS，否则切VDR
 * 隧道外：弱GPS → 切弱GPS；定位源连续命中达到阈值次数 → 切VDR；否则切GPS
 * 距上次切换不足配置的间隔时延迟切换
 */
public class LocationSwitchController {

    public static final String TAG = "LocationSwitchState";

    /**
     * Codes stored in currentState and returned by getCurrentState; -1 there means no state has
     * been entered yet.
     */
    public static final int STATE_VDR      = 1;
    public static final int STATE_GPS      = 0;
    public static final int STATE_WEAK_GPS = 2;

    private final MapProvider              mapProvider;
    private final NaviSource               naviSource;
    private LocationCallbacks.SwitchListener listener;

    private final LocationState            gpsState;
    private final LocationState            weakGpsState;
    private final LocationState            vdrState;

    // 当前状态：-1未初始化
    private int  currentState    = -1;
    /**
     * Time of the last real switch; it stays 0 until the first switch, and canSwitch treats 0 as
     * "switch allowed".
     */
    private long stateEnterTime  = 0;

    // 标志位
    private boolean inTunnel     = false;
    private boolean gpsWeak      = false;

    // VDR统计
    private int  vdrCount;
    private long lastLocationTime;

    // 配置（从Apollo读取）
    private int vdrCountThreshold;
    /**
     * Minimum whole seconds between two switches, used by both canSwitch and getRemainingDelay.
     */
    private int tunnelTimeoutSec;

    // 延迟切换
    private Handler  handler = new Handler(Looper.getMainLooper());
    /**
     * Ensures at most one delayed task is outstanding; while it is true, further held events only
     * update the fields that the task will read.
     */
    private boolean  switchPending = false;
    private Runnable delayedSwitchTask = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            // The flag is cleared before evaluating, so a later held event can schedule a fresh
            // task.
            switchPending = false;
            evaluateState();
        }
    };

    private NaviLocation location;

    public LocationSwitchController(MapProvider mapProvider,
                                    NaviSource naviSource,
                                    LocationCallbacks.SwitchListener listener) {
        this.mapProvider  = mapProvider;
        this.naviSource   = naviSource;
        this.listener     = listener;

        // Thresholds are read once here, so changes to the remote values only apply to a newly
        // built controller.
        loadConfig();

        gpsState      = new GpsState(this);
        weakGpsState  = new WeakGpsState(this);
        vdrState      = new VdrState(this);
    }

    // ===== 生命周期 =====

    public void stop() {
        log("exit");
        // Cancelling first stops a queued task from re-evaluating after stop; inTunnel and
        // stateEnterTime are kept, so the switch interval still counts from the last switch.
        cancelDelayedSwitch();
        // With -1, the next evaluation enters its chosen state even if it equals the state active
        // before stop.
        currentState  = -1;
        gpsWeak       = false;
        vdrCount      = 0;
    }

    public void setListener(LocationCallbacks.SwitchListener listener) {
        this.listener = listener;
    }

    // ===== 外部事件入口 =====

    /**
     * 定位回调入口
     */
    public void onLocationUpdate(NaviLocation location) {
        long ts = HWSystem.currentTime();
        lastLocationTime = ts;
        this.location = location;
        log(location.toString());
        // A GPS or fused-GPS fix extends the run and any other provider resets it to 0, so with a
        // threshold of 5 the fifth GPS fix in a row (outside a tunnel, GPS not weak) selects VDR.
        if(isGpsProvider(this.location.provider)){
            vdrCount++;
        }else{
            resetVdrCount();
        }
        log("updateLocation:" + canSwitch() +
                " isGPSWeak:" + gpsWeak +
                " mIsTunnel:" + inTunnel +
                " VDRCount:" + vdrCount);
        // Inside the interval the event is not lost: the queued task later evaluates with whatever
        // flags and count are current when it fires.
        if(canSwitch()){
            cancelDelayedSwitch();
            evaluateState();
        }else{
            if(!switchPending){
                scheduleDelayedSwitch(getRemainingDelay());
            }
        }
    }

    /**
     * 隧道状态变化
     */
    public void setInTunnel(boolean inTunnel) {
        log("setInTunnel:" + inTunnel + " current:" + this.inTunnel + " canSwitch:" + canSwitch() +" VDRCount:" + vdrCount);
        // Repeated values are ignored; leaving a tunnel triggers no evaluation here, so the next
        // location or weak-GPS event decides the new state.
        if (this.inTunnel == inTunnel) {
            return;
        }
        this.inTunnel = inTunnel;
        // inTunnel 是最高优先级信号：立即切入，不受延迟机制约束
        if (this.inTunnel) {
            cancelDelayedSwitch();
            if (gpsWeak) {
                switchState(STATE_WEAK_GPS, weakGpsState);
            } else {
                switchState(STATE_VDR, vdrState);
            }
        }
    }

    /**
     * 弱GPS状态变化
     */
    public void setGpsWeak(boolean gpsWeak){
        log("setGpsWeak:" + gpsWeak + " isCanSwitch:" + canSwitch());
        // The value is stored even when unchanged, and every call re-evaluates or schedules.
        this.gpsWeak = gpsWeak;
        if (canSwitch()) {
            cancelDelayedSwitch();
            evaluateState();
        } else {
            if (!switchPending) {
                scheduleDelayedSwitch(getRemainingDelay());
            }
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    // ===== 子状态访问 =====

    MapProvider getMapProvider()                    { return mapProvider; }
    NaviSource getNaviSource()                      { return naviSource; }
    LocationCallbacks.SwitchListener getListener()  { return listener; }
    com.didi.hawiinav.outer.session.NaviSession getSession(){
        return naviSource.getSession();
    }
    // ===== 状态切换 =====

    private void switchState(int state, LocationState target) {
        // Re-selecting the current state does nothing, so stateEnterTime is not refreshed and the
        // interval is not extended.
        if(state != currentState ){
            log("enterSwitch--state:" + state);
            // Must run before currentState is overwritten, because it checks whether the state
            // being left is VDR.
            notifyVdrExit();
            target.enter();
            currentState = state;
            stateEnterTime = HWSystem.currentTime();
        }
    }

    private void notifyVdrExit() {
        if (STATE_VDR == currentState) {
            getNaviSource().onVdrExit(1);
        }
    }

    /**
     * Tunnel: weak GPS gives WEAK_GPS, otherwise VDR. Open road: weak GPS gives WEAK_GPS, an
     * adequate GPS run gives VDR, otherwise GPS.
     */
    private void evaluateState() {
        if (inTunnel) {
            if (!gpsWeak) {
                switchState(STATE_VDR, vdrState);
            } else {
                switchState(STATE_WEAK_GPS, weakGpsState);
            }
        } else {
            if (gpsWeak) {
                switchState(STATE_WEAK_GPS, weakGpsState);
            } else {
                if (vdrEnough()) {
                    switchState(STATE_VDR, vdrState);
                } else {
                    switchState(STATE_GPS, gpsState);
                }
            }
        }
    }

    // ===== 配置读取（Apollo）=====

    private void loadConfig() {
        // Apollo获取
        vdrCountThreshold = com.didi.hawiinav.common.utils.ApolloUtils.getVdrCountThreshold(5);
        tunnelTimeoutSec  = com.didi.hawiinav.common.utils.ApolloUtils.getSwitchIntervalSec(3);
        log("apollo--:" + vdrCountThreshold + " " + tunnelTimeoutSec);
    }

    // ===== 辅助方法 =====

    private boolean canSwitch() {
        // Elapsed time is truncated to whole seconds; with a 3 s interval, 2999 ms gives 2
        // (blocked) and 3000 ms gives 3 (allowed).
        return stateEnterTime <= 0 || ((HWSystem.currentTime() - stateEnterTime) / 1000) >= tunnelTimeoutSec;
    }

    private long getRemainingDelay() {
        // With a 3 s interval and 1200 ms since the switch this is 1800 ms; a negative result is
        // clamped to 0 so the task is posted at once.
        long remaining = tunnelTimeoutSec * 1000 - (HWSystem.currentTime() - stateEnterTime);
        return remaining > 0 ? remaining : 0;
    }

    private boolean vdrEnough() {
        return vdrCount >= vdrCountThreshold;
    }

    private void resetVdrCount() {
        vdrCount = 0;
    }

    private boolean isGpsProvider(String provider) {
        return provider.equals(DIDILocation.GPS_PROVIDER)
                || provider.equals(DIDILocation.GPS_FUSED_PROVIDER);
    }

    private void scheduleDelayedSwitch(long delayMs) {
        switchPending = true;
        // The task runs on the main thread, so evaluateState and enter() are called there when the
        // delay elapses.
        handler.postDelayed(delayedSwitchTask, delayMs);
    }

    private void cancelDelayedSwitch() {
        switchPending = false;
        handler.removeCallbacks(delayedSwitchTask);
    }

    private void log(String msg) {
        HWLog.log(TAG, msg);
    }
}
