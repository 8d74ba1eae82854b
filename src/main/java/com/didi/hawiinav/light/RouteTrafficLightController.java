/*
 * Runs a per-second traffic light countdown for a route light from its phase timetable. onEvent
 * routes show, update and hide events. scheduleCycle matches the current second of the day to a
 * phase and builds a LightCycle, which counts through green, yellow and red segments on a 1000 ms
 * timer. Each tick goes through notifyLight, which chooses between a first display (1) and an
 * update (2), treats long gaps between ticks as sleep and rebuilds the cycle, then hands a
 * LightState to the base class. Flags such as hasSeenRed, greenShown, notifyState and lastShowTime
 * are shared between the inner cycle and the controller. When a red segment ends, the cycle asks
 * the controller to reschedule from the clock instead of continuing its own count.
 */
package com.didi.hawiinav.light;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.TimeTips;
import com.didi.hawiinav.common.utils.LightTracker;
import com.didi.hawiinav.light.TrafficLightModel.LightState;
import com.didi.hawiinav.light.res.TrafficLightResManager;

public class RouteTrafficLightController extends BaseRouteTrafficLight {
    /**
     * The value 3 is both the notify code for hiding and the phase type runGreenYellow and waitRed
     * use for red, so notifyLight sets hasSeenRed on it.
     */
    private static final int STATE_HIDDEN = 3;
    /**
     * Ticks come every 1000 ms, so a gap of more than two seconds since the last accepted tick is
     * taken as sleep and the cycle is rebuilt from the clock.
     */
    private static final long SLEEP_THRESHOLD_MS = 2000;
    /**
     * Holds only the delayed restart posted by updateInfo; reset and hideLight remove it so a
     * stale restart cannot start a cycle later.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LightCycle cycle;
    private TrafficLightInfo info;
    /**
     * Set by a red tick; when the info starts with green, runGreenYellow shows green only after
     * this is true.
     */
    private boolean hasSeenRed = false;
    /**
     * Set when a red segment ends; passed as greenWasShown so the next green tick is flagged as
     * the red-to-green change.
     */
    private boolean greenShown = false;
    /**
     * False after a tick with an empty resource path, so the next valid tick is sent as a fresh
     * show (1) instead of an update.
     */
    private boolean resultReady = false;
    /**
     * elapsedRealtime of the last accepted tick; 0 means no tick since cancelCycle, which turns
     * the sleep check off.
     */
    private long lastShowTime;
    /**
     * Copied into the next built LightState and cleared once a tick is delivered.
     */
    private boolean sleepRestarted = false;

    /**
     * notifyState 0 makes the next delivered tick a show (1), as if nothing had been displayed.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        cancelCycle();
        notifyState = 0;
        hasSeenRed = false;
        greenShown = false;
    }

    /**
     * Type 1 shows, 3 hides, 2 updates; null events are logged and any other type is ignored.
     */
    public void onEvent(final TrafficLightEvent newEvent) {
        if (newEvent == null) {
            log("update-newEvent=null");
            return;
        }
        if (1 == newEvent.type) {
            showLight(newEvent.info);
        } else if (STATE_HIDDEN == newEvent.type) {
            hideLight();
        } else if (2 == newEvent.type) {
            updateInfo(newEvent.info);
        }
    }

    private void showLight(final TrafficLightInfo newEvent) {
        if (newEvent == null) {
            return;
        }
        log("show:" + newEvent.toString());
        //新的信号灯信息
        if (com.didi.sdk.util.collection.CollectionUtil.isEmpty(newEvent.phases)) {
            log("show-empty");
            return;
        }
        // The previous light is hidden before the new info replaces it, so its last countdown does
        // not stay on screen.
        hideLastPhaseStatus();
        if (cycle != null) {
            cycle.cancel();
            cycle = null;
        }
        hasSeenRed = false;
        greenShown = false;
        info = newEvent;
        // Starts right away, unlike the restart path in updateInfo, which waits one second.
        scheduleCycle();
    }

    private void hideLight() {
        log("hide");
        // Tracking is sent only while showing; lightType, remaining and red fall back to 0 when no
        // cycle exists.
        if (isShowing()) {
            int lightType = cycle == null ? 0 : cycle.phaseType;
            TrafficLightInfo.TrafficLightsPhase phase = cycle == null ? null : cycle.trafficPhase;
            int red = phase == null ? 0 : phase.red;
            int remaining = cycle == null ? 0 : cycle.remainingSeconds;
            //tracking
            LightTracker.onLightHidden(info.position, info.id, directionOf(info.direction), info.roadId,
                    info.getSource(), lightType, remaining, red);
        }
        hasSeenRed = false;
        greenShown = false;
        handler.removeCallbacksAndMessages(null);
        cancelCycle();
        // onNoFitPhase sends a hide if still showing; notifyState is then forced to 3 even when
        // nothing was shown.
        onNoFitPhase();
        notifyState = STATE_HIDDEN;
    }

    /**
     * Sends a hide (3) only when isShowing reports true, and records that state so the next tick
     * is sent as a show.
     */
    private void hideLastPhaseStatus() {
        if (isShowing()) {
            log("hideLastPhaseStatus:" + notifyState);
            super.onLightUpdate(3, null);
            notifyState = STATE_HIDDEN;
        }
    }

    /**
     * Unlike hideLastPhaseStatus, notifyState is left as it was, so a later tick is sent as an
     * update (2) unless notifyState was 0 or 3.
     */
    public void hide() {
        //clear
        super.onLightUpdate(3, null);
    }


    /**
     * Decides between storing, restarting, replacing or only refreshing distance, depending on how
     * the new info differs.
     */
    private void updateInfo(final TrafficLightInfo newEvent) {
        if (newEvent == null) {
            return;
        }
        //第一次
        if (info == null) {
            // The first info is only stored here; no cycle is started until a show event or a
            // restart.
            info = newEvent;
        } else if (needsRestart(info, newEvent)) {
            hideLight();
            info = newEvent;
            // The restart runs one second later on the outer handler; reset or hideLight before
            // then removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleCycle();
                }
            }, 1000);//延迟开
            log("rest imm=" + newEvent.toString());
        } else if (!info.equals(newEvent)) {
            log("update data: " + newEvent.toString());
            info = newEvent;
        } else {
            //update
            info.distance = newEvent.distance;
        }
    }

    /**
     * 刷新周期信息,不走延迟
     */
    private void scheduleCycle() {
        // Picks the phase for the current second of the day; with no matching phase the light is
        // hidden and no cycle runs.
        TimeTips timeTips = new TimeTips();
        int currentTimeOfTheDay = timeTips.getSecondsOfDay();
        TrafficLightInfo.TrafficLightsPhase fitPhase = info.findPhase(timeTips.getSecondsOfDay());
        if (fitPhase == null) {
            onNoFitPhase();
            return;
        }
        // Also decides the cycle's green rules: when info starts with green, green waits until a
        // red has been seen and yellow is never shown; otherwise green and yellow are both shown.
        boolean canShowGreen = info.startsWithGreen();
        final int firstRedToGreen = fitPhase.getStartTime();
        // Example: firstRedToGreen 36000, cycle 90, now 36200 gives cycleIndex 2, tail 20 and
        // nearbyCycleStartTime 36180, so the cycle starts 20 seconds in.
        if (firstRedToGreen <= currentTimeOfTheDay) {//已经过了第一个周期，可能是中间的时间戳，也可以是最后的时间戳
            int cycleIndex = cycleIndex(currentTimeOfTheDay, firstRedToGreen, fitPhase);
            int tail = (currentTimeOfTheDay - firstRedToGreen) % fitPhase.cycle;
            int nearbyCycleStartTime = firstRedToGreen + fitPhase.cycle * cycleIndex;
            log("firstRedToGreen:" + firstRedToGreen + " secondsOfDay:" + currentTimeOfTheDay
                    + " cycleIndex:" + cycleIndex + " tail:" + tail + " nearbyCycleStartTime:" + nearbyCycleStartTime);
            // Falling outside the phase is only logged; the cycle is still built.
            if (fitPhase.outside(nearbyCycleStartTime + tail)) {
                int overPhase = fitPhase.end * 60 - currentTimeOfTheDay;
                log("overPhase:" + overPhase);
            }
            //中间
            cancelCycle();
            // isGreenFirst receives !canShowGreen, which gives the green and yellow rules noted
            // above.
            cycle = new LightCycle(!canShowGreen, fitPhase, nearbyCycleStartTime, tail, canShowGreen);
            cycle.start();
        } else { //第一次遍历
            cancelCycle();
            // Before the first green the unfixed cycle is used; it waits for the red that ends at
            // firstRedToGreen.
            cycle = new LightCycle(fitPhase, fitPhase.start * 60, firstRedToGreen, canShowGreen);
            cycle.start();
        }
    }

    private void cancelCycle() {
        if (cycle != null) {
            cycle.cancel();
            cycle = null;
        }
        // Clearing lastShowTime keeps the time between a cancel and the next tick from being read
        // as sleep.
        lastShowTime = 0;
    }

    private void onNoFitPhase() {
        log("noFitPhase");
        hideLastPhaseStatus();
        greenShown = false;
    }

    /**
     * Called once per countdown tick with the phase type as light and the remaining seconds.
     */
    private void notifyLight(int light, int dir, int second, boolean cycleLightAvailable,
                             boolean greenWasShown, boolean canShowGreen) {
        int notify;
        // After a hide (3) or before any display (0) the tick is a show (1); otherwise it is an
        // update (2).
        if (notifyState == STATE_HIDDEN || 0 == notifyState) {
            notify = 1;
        } else {
            notify = 2;
        }
        if (STATE_HIDDEN == light || 1 == light || 2 == light) {
            if (STATE_HIDDEN == light) {
                hasSeenRed = true;
            }
            // A tick more than 2000 ms after the previous one rebuilds the cycle from the clock
            // and is itself dropped.
            if (lastShowTime != 0 && SystemClock.elapsedRealtime() - lastShowTime
                    > SLEEP_THRESHOLD_MS) {
                log(" sleep long restart");
                restartForSleep();
                return;
            }
            lastShowTime = SystemClock.elapsedRealtime();
            //修正秒
            if (STATE_HIDDEN == light
                    || 2 == light) {
                // Only green ticks may carry the red-to-green flag; red and yellow ticks always
                // send false.
                greenWasShown = false;
            }
            int direction = directionOf(dir);
            final String trafficId = TrafficLightResManager.getInstance().getResPath();
            final LightState model = new LightState.Builder()
                    .light(light).direction(direction).seconds(second)
                    .distance(info.distance)
                    .cycleAvailable(cycleLightAvailable).redToGreen(greenWasShown)
                    .canShowGreen(canShowGreen).position(info.position).trafficRes(trafficId)
                    .restarted(sleepRestarted).build();
            // Counts of 999 or more are dropped after lastShowTime is updated, and notifyState
            // stays as it was.
            if (second >= 999) {
                log("light second invalid");
                return;
            }
            // The first green tick after a red segment ends clears greenShown, so only one tick
            // carries the flag.
            if (1 == light && greenWasShown) {
                onRedWillGreen();
                greenShown = false;
            }
            if (TextUtils.isEmpty(trafficId)) {
                log("traffic res invalid");
                resultReady = false;
                return;
            } else if (!resultReady && notify == 2) {
                log("res ready reset show");
                notify = 1;
            }
            resultReady = true;
            sleepRestarted = false;
            super.onLightUpdate(notify, model);
            if (notify == 1 && !TextUtils.isEmpty(trafficId)) {
                // t estimates the current NTP time from the stored sample plus elapsed realtime;
                // ntpCut is how many seconds the system clock is ahead of it.
                long t = TimeTips.NTP_TIME + SystemClock.elapsedRealtime() - TimeTips.NTP_BOOST_TIME;
                double ntpCut = (System.currentTimeMillis() - t) / 1000d;
                LightTracker.onLightShown(info.position, info.id, directionOf(dir),
                        info.roadId, light, second,
                        "" + ntpCut, TimeTips.isNtpAvailable(), info.getSource());
            }
            log(String.format("update light notify = %1$s, light= %2$s, dir = %3$s, count = %4$s",
                    notify, light, direction, second));
        } else {
            log("Unknow light");
        }
        // Also reached for an unknown light type, which still updates notifyState.
        notifyState = notify;
    }

    /**
     * Rebuilds from the wall clock, since ticks missed during sleep leave the countdown behind
     * real time.
     */
    private void restartForSleep() {
        //将进行的任务停止
        cancelCycle();
        scheduleCycle();
        // Marks the next delivered LightState as restarted.
        sleepRestarted = true;
    }

    private void onRedWillGreen() {
        log("redLightWillGreen:");
    }

    private static void log(final String msg) {
        HWLog.i("RouteTrafficLight", msg);
    }

    /**
     * Restarts when the new info has no phase now, when direction, id, cycle, red, green or yellow
     * differ, or when cycle starts shift by more than 3 seconds; no old phase means no restart.
     */
    private boolean needsRestart(final TrafficLightInfo oldData,
                                 final TrafficLightInfo newData) {
        TimeTips timeTips = new TimeTips();
        int currentSec = timeTips.getSecondsOfDay();
        TrafficLightInfo.TrafficLightsPhase oldFitPhase = oldData.findPhase(currentSec);
        TrafficLightInfo.TrafficLightsPhase newFitPhase = newData.findPhase(currentSec);
        boolean shouldRestart = false;
        if (oldFitPhase == null) {
            return shouldRestart;
        }
        if (newFitPhase == null) {
            HWLog.i("RouteTrafficLight", "new phase not fit");
            return true;
        }
        //信号灯基本信息被修改，立即重启
        boolean equalBaseInfo = newData.direction == oldData.direction
                && newData.id == oldData.id
                && oldFitPhase.cycle == newFitPhase.cycle
                && oldFitPhase.red == newFitPhase.red
                && oldFitPhase.green == newFitPhase.green
                && oldFitPhase.yellow == newFitPhase.yellow;
        if (!equalBaseInfo) {
            HWLog.i("RouteTrafficLight", "light phase update");
            return true;
        }
        // An offset of -1 from offsetBetween is not above 3, so it never triggers a restart, while
        // Integer.MAX_VALUE always does.
        int offset = offsetBetween(currentSec, oldFitPhase, newFitPhase);
        if (offset > 3) {
            HWLog.i("RouteTrafficLight", "offset over=:" + offset);
        }
        shouldRestart = offset > 3 ? true : false;
        return shouldRestart;
    }

    /**
     * @param timeStamp 当前时间戳
     * @param p1        旧信号灯相位
     * @param p2        新信号灯相位
     * @return 当前周期起始点的最近偏移
     */
    private int offsetBetween(int timeStamp,
                              final TrafficLightInfo.TrafficLightsPhase p1,
                              final TrafficLightInfo.TrafficLightsPhase p2) {
        // Different cycle lengths cannot be aligned, so the largest offset is returned and
        // needsRestart restarts.
        if (p1.cycle != p2.cycle) {
            return Integer.MAX_VALUE;
        }
        // A new phase that starts or ends earlier than the old one yields -1.
        if (p1.start > p2.start || p1.end > p2.end) {
            HWLog.i("RouteTrafficLight", "old =" + p1 + "==new==" + p2);
            return -1;
        }
        int lastStart = 0;
        int currentStart = 0;
        int cycleSeconds = p2.cycle;
        int nextTimeStamp = timeStamp;
        lastStart = nearestCycleStart(p1, nextTimeStamp);
        currentStart = nearestCycleStart(p2, nextTimeStamp);
        // Moves forward one cycle at a time until both phases have a cycle start, giving up once
        // past the new phase's end.
        while (lastStart < 0 || currentStart < 0) {
            nextTimeStamp += cycleSeconds;
            lastStart = nearestCycleStart(p1, nextTimeStamp);
            currentStart = nearestCycleStart(p2, nextTimeStamp);
            if (nextTimeStamp > p2.end * 60) {
                break;
            }
        }
        if (lastStart >= 0 && currentStart >= 0) {
            // The offset is circular. Example: cycle 90, old start 36180, new start 36268 gives
            // min(88, 2, 178) = 2.
            int offset = Math.abs((lastStart - currentStart));
            offset = Math.min(Math.abs(lastStart - (currentStart - cycleSeconds)), offset);
            offset = Math.min(Math.abs(lastStart - (currentStart + cycleSeconds)), offset);
            return offset;
        }
        HWLog.i("RouteTrafficLight", "offset nearby start error=" + lastStart + "=" + currentStart);
        return Integer.MAX_VALUE;
    }

    /**
     * Integer division truncates toward zero, so a time less than one cycle before firstRedToGreen
     * still gives index 0.
     */
    private int cycleIndex(int secondsOfDay, int firstRedToGreen,
                           TrafficLightInfo.TrafficLightsPhase fitPhase) {
        return (secondsOfDay - firstRedToGreen) / fitPhase.cycle;
    }

    private int nearestCycleStart(TrafficLightInfo.TrafficLightsPhase phase, int timeStamp) {
        int firstRedToGreen = phase.getStartTime();
        int cycleIndex = cycleIndex(timeStamp, firstRedToGreen, phase);
        // Negative only when the time is at least a whole cycle before firstRedToGreen; otherwise
        // the result can lie after the given time.
        if (cycleIndex < 0) {
            return -1;
        }
        return firstRedToGreen + phase.cycle * cycleIndex;
    }

    /**
     * @param light
     * @return direction value mapping
     */
    private static int directionOf(final int light) {
        // Maps 0 to 1, 1 to 3 to 3, 4 to 7 to 2, and anything else to 0.
        if (light == 0) {
            return 1;
        } else if (1 == light || 2 == light || 3 == light) {
            return 3;
        } else if (4 == light || 5 == light || 6 == light || 7 == light) {
            return 2;
        }
        return 0;
    }

    /**
     * One countdown run for a single phase: the fixed form walks the segments of the current
     * cycle, and the unfixed form waits for the red before the first green.
     */
    class LightCycle {
        private static final int MS_PER_SECOND = 1000;
        /**
         * The no-argument Handler binds to the looper of the thread that builds the cycle; timer
         * ticks are posted here.
         */
        private final Handler handler = new Handler();
        private final TrafficLightInfo.TrafficLightsPhase trafficPhase;
        private final int cycleStartTime;//周期起始点
        private final boolean isFixedStart;//固定起始点
        private final boolean isGreenFirst;//绿色开始
        private final boolean canNotifyGreen;//如果刚刷新，不用显示绿灯
        /**
         * For the unfixed form this holds firstRedToGreen, the second of the day when the first
         * red ends.
         */
        private int targetTime; //对于动态计算的周期时间戳，表示尾差，对于固定的周期时间戳，表示进入第一个周期的绿灯起始点
        private int remainingSeconds;
        private HandlerTimerAccurate timer;
        /**
         * Stays 0 until a segment starts; hideLight reads it for tracking.
         */
        private int phaseType = 0;
        /**
         * Seconds into the current cycle; each finished segment adds its length so start() picks
         * the next one.
         */
        private int elapsed;


        /**
         * phase info
         *
         * @param phase         相位
         * @param start         当前周期起始点
         * @param remainingTime 尾差
         * @param showGreen     当前周期是否可以绿灯,系统时间刷新时，需要先判断是否可以有绿灯
         */
        public LightCycle(final TrafficLightInfo.TrafficLightsPhase phase,
                          int start, int remainingTime, boolean showGreen) {
            // Unfixed form: only startUnfixed runs, and elapsed stays 0.
            isFixedStart = false;
            isGreenFirst = false;
            cycleStartTime = start;
            targetTime = remainingTime;
            trafficPhase = phase;
            canNotifyGreen = showGreen;
        }


        /**
         * @param startsWithGreen true-up,false-down 当前周期为下限时，true
         * @param canShowGreen    在周期中以哪种颜色的状态起始点
         */
        public LightCycle(boolean startsWithGreen, final TrafficLightInfo.TrafficLightsPhase phase,
                          int firstRedToGreen, int currentTime, boolean canShowGreen) {
            // Fixed form: currentTime is the tail into the cycle, stored as elapsed.
            isFixedStart = true;
            isGreenFirst = startsWithGreen;
            trafficPhase = phase;
            cycleStartTime = firstRedToGreen;
            elapsed = currentTime;
            canNotifyGreen = canShowGreen;
        }

        /**
         * In the fixed form this runs again after each green or yellow segment, with elapsed
         * advanced.
         */
        public void start() {
            if (isFixedStart) {
                runGreenYellow();
            } else {
                startUnfixed();
            }
        }

        public void cancel() {
            cancelTimer();
        }


        private void startUnfixed() {
            TimeTips timeTips = new TimeTips();
            int secondsOfDay = timeTips.getSecondsOfDay();
            // Example: targetTime 36000, red 40. At 35900 the value is -60, so it waits 60 s and
            // then counts 40; at 35980 it is 20, so it counts 20 at once.
            int nextDataTime = secondsOfDay - (targetTime - trafficPhase.red);
            if (nextDataTime >= 0) {
                int cycleCount = targetTime - secondsOfDay;
                waitRed(0, cycleCount);
            } else {
                //无数据，需要隐藏当前状态
                hideLastPhaseStatus();
                int cycleCount = trafficPhase.red;
                int timeCount = Math.abs(nextDataTime);
                waitRed(timeCount, cycleCount);
            }
        }

        private void waitRed(final int timeCount, final int cycleCount) {
            log("RedYellowGreenCycle-waitRed:" + timeCount + " " + cycleCount);
            // Drops any earlier pending wait or tick so only one red start is queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    phaseType = STATE_HIDDEN;
                    runCountdown(cycleCount);
                }
            }, timeCount * MS_PER_SECOND);
        }

        private void runGreenYellow() {
            // elapsed outside [0, cycle) starts nothing, so the light stays as it is.
            if (elapsed < 0 || elapsed >= trafficPhase.cycle) {
                return;
            }
            //阶段
            final int greenStart = 0;
            final int green = trafficPhase.green;
            final int yellowStart = trafficPhase.green;
            final int yellow = trafficPhase.green + trafficPhase.yellow;
            final int redStart = trafficPhase.cycle - trafficPhase.red;
            final int red = trafficPhase.cycle;
            // True when green is not held back, or once a red has been seen.
            final boolean canShowGreen = !this.canNotifyGreen || hasSeenRed;
            log("greenStart:" + greenStart
                    + " " + green + " yellow:" + yellowStart + " " + yellow
                    + " red:" + redStart + " " + red + " cycleStartTime:" + cycleStartTime + " isCanShowGreen:" + canShowGreen);
            int seconds;
            if (canShowGreen && elapsed >= greenStart && elapsed < green) {
                phaseType = 1;
                seconds = green - elapsed;
            } else if (isGreenFirst && elapsed >= yellowStart && elapsed < yellow) {
                phaseType = 2;
                seconds = yellow - elapsed;
                //red
            } else if (elapsed >= redStart && elapsed < red) {
                phaseType = STATE_HIDDEN;
                seconds = red - elapsed;
            } else {
                // A held-back green, a skipped yellow or a gap before red hides the light and
                // waits until redStart. Example: elapsed 20 with green held gives a 13 s wait,
                // then 57 s of red.
                hideLastPhaseStatus();
                seconds = redStart - elapsed;
                log("RedYellowGreenCycle-waitRed:" + seconds);
                waitRed(seconds, trafficPhase.red);
                // 跑到了最后
                return;
            }
            log("RedYellowGreenCycle-start:" + trafficPhase.green + " " + trafficPhase.yellow + " " + trafficPhase.red
                    + " " + elapsed + " " + phaseType + " " + seconds);
            if (seconds >= 0) {
                runCountdown(seconds);
            }
        }

        /**
         * A count of N gives ticks N down to 1 about a second apart; the next tick ends the
         * segment. Example: 3 gives 3, 2, 1, then end.
         */
        private void runCountdown(final int seconds) {
            remainingSeconds = seconds;
            cancelTimer();
            timer = new HandlerTimerAccurate();
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (remainingSeconds <= 0) {
                                cancelTimer();
                                // Adds the full segment length, so for green from elapsed 20 with
                                // 10 seconds left, start() next sees 30.
                                elapsed += seconds;
                                onPhaseEnd();
                            } else {
                                notifyLight(phaseType, info.direction, remainingSeconds, canShowPhase(phaseType), greenShown, canNotifyGreen);
                                remainingSeconds--;
                            }
                        }
                    });
                }
            }, 0L, 1000L);
        }

        private void onPhaseEnd() {
            // After red, rescheduling from the clock builds a new cycle and marks greenShown;
            // after green or yellow the same cycle goes on.
            if (phaseType == STATE_HIDDEN) {
                greenShown = true;
                scheduleCycle();
            } else if (1 == phaseType || 2 == phaseType) {
                start();
            }
        }

        private void cancelTimer() {
            if (timer != null) {
                timer.cancel();
            }
            // Also removes any pending waitRed post and any queued tick on this cycle's handler.
            handler.removeCallbacksAndMessages(null);
        }

        private boolean canShowPhase(int type) {
            // Every phase except green counts as available when the info starts with green;
            // otherwise all phases are available.
            return !canNotifyGreen || 1 != type;
        }
    }
}
