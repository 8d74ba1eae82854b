/*
 * Describes one traffic light and its signal timing: its id, position, type and an ordered list of
 * timing phases. A caller finds which phase applies by passing a time in seconds to findPhase,
 * which asks each phase whether its window covers it. Equality and hashing look only at the type,
 * the phases and the version. So two records for different lights, distances or positions compare
 * equal when their timing matches. The nested classes hold separate integer code sets for light
 * status, color and icon, and their values do not line up with each other.
 */
package com.didi.hawiinav.light;

import com.didi.map.outer.model.LatLng;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

public class TrafficLightInfo {
    public static final String TAG = "RouteTrafficLight";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_GREEN = 1; // 绿灯
    public static final int TYPE_RED = 2; // 红灯
    public static final int TYPE_YELLOW = 3; // 黄灯
    public long id; // 信号灯id
    public LatLng position; // 信号灯位置
    /**
     * Together with id, forms the string returned by key().
     */
    public long seq;
    public int type; // 类型
    public List<TrafficLightsPhase> phases; // 配时参数
    public int count;
    public String version; // 信号灯配时版本号
    public int distance;
    public int direction; // 路口方向
    public long roadId;
    public String source;

    public String getSource() {
        return source;
    }

    /** A light whose data starts on green may show its green at once. */
    public boolean startsWithGreen() {
        return TYPE_GREEN == type;
    }

    public boolean isVersionOne() {
        // Comparing from the literal side means a null version gives false, not an exception.
        return "1.0".equals(version);
    }

    /**
     * The first phase in list order whose window covers the seconds value wins, and the result is
     * null when none does. For a phase with start=7 and end=9, seconds 420 to 539 match.
     */
    public TrafficLightsPhase findPhase(int seconds) {
        for (TrafficLightsPhase trafficPhase : phases) {
            if (trafficPhase.contains(seconds)) {
                return trafficPhase;
            }
        }
        return null;
    }

    /**
     * Joins id and seq with an underscore, so id 12 and seq 3 give "12_3".
     */
    public String key() {
        return id + "_" + seq;
    }

    /**
     * description ：比较type、phases和version
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TrafficLightInfo that = (TrafficLightInfo) o;
        // The phases lists are compared element by element in order, using
        // TrafficLightsPhase.equals. id, position, seq, count, distance, direction, roadId and
        // source are ignored.
        return type == that.type &&
                Objects.equals(phases, that.phases) &&
                Objects.equals(version, that.version);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects hash alike.
        return Objects.hash(type, phases, version);
    }

    @Override
    public String toString() {
        // Prints only type, phases, version and distance, under the label given here.
        return "TrafficLightCountdownData{" +
                "type=" + type +
                ", phase=" + phases +
                ", V='" + version + '\'' +
                ", dis=" + distance +
                '}';
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LightTypeDef {
    }

    /**
     * start and end are multiplied by 60 whenever they are compared with a seconds value, and
     * offset is added after that scaling.
     */
    public static class TrafficLightsPhase {
        public int start; // 开始时间
        public int end; // 结束时间
        public int cycle; // 周期
        public int green; // 绿灯时长
        public int red; // 红灯时长
        public int yellow; // 黄灯时长
        public int offset; // 偏移
        public int lane;

        public boolean contains(int seconds) {
            // The window is half-open. With start=7 and end=8 it covers 420 to 479, and 480 falls
            // outside it.
            return (start * 60) <= seconds && seconds < (end * 60);
        }

        public int getStartTime() {
            // Adds offset to the scaled start, so start=7 and offset=15 give 435.
            return start * 60 + offset;
        }

        public boolean outside(int seconds) {
            // Both bounds count as inside here, unlike contains. With end=8, the value 480 is
            // neither contained nor outside.
            return seconds < start * 60 || seconds > end * 60;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TrafficLightsPhase that = (TrafficLightsPhase) o;
            // lane is left out of the comparison and out of hashCode, although toString prints it.
            return start == that.start &&
                    end == that.end &&
                    cycle == that.cycle &&
                    green == that.green &&
                    red == that.red &&
                    yellow == that.yellow &&
                    offset == that.offset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(start, end, cycle, green, red, yellow, offset);
        }

        @Override
        public String toString() {
            return "TrafficLightsPhase{" +
                    "start=" + start +
                    ", end=" + end +
                    ", cycle=" + cycle +
                    ", green=" + green +
                    ", red=" + red +
                    ", yellow=" + yellow +
                    ", offset=" + offset +
                    ", L=" + lane +
                    '}';
        }
    }

    /**
     * These status codes are a separate numbering: GREEN is 3 here, while LightColor.GREEN is 2
     * and TYPE_GREEN is 1.
     */
    public static class LightStatus {
        public static final int UNKNOWN = 0;
        public static final int RED = 1;
        public static final int GREEN = 3;
        public static final int BLINK = 2;
        public static final int YELLOW = 4;
        public static final int FLASHING = 5;
        public static final int STOP = 6;
        public static final int DISABLED = 7;
        public static final int OFFLINE = 8;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LightStatusDef {
        }
    }

    /**
     * LightColor and LightIcon use the same values as each other, but those values differ from the
     * TYPE_ constants of the outer class.
     */
    public static class LightColor {
        public static final int NONE = 0;
        public static final int RED = 1;
        public static final int GREEN = 2;
        public static final int YELLOW = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LightColorDef {
        }
    }

    public static class LightIcon {
        public static final int NONE = 0;
        public static final int RED = 1;
        public static final int GREEN = 2;
        public static final int YELLOW = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface LightIconDef {
        }
    }
}
