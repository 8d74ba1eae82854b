/*
 * Checks whether a pixel distance, converted to dp by screen density, is within the size limit for
 * a zoom level. The sensing type is restricted to two string constants by a source-only
 * annotation. Both types currently resolve to the same per-level limit table.
 */
package com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf;

import android.content.Context;

import androidx.annotation.StringDef;

import com.didi.sdk.map.common.base.MapDisplayUtil;
import com.didi.sdk.util.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于计算大头针显示所需要的距离判定
 */
public class SensingDistanceUtils {

    public final static String SYNC_DEPARTURE_SENSING_TYPE="sync_departure_sensing_type";
    public final static String DESTINATION_SENSING_TYPE="destination_sensing_type";
    /**
     * Source retention means only lint flags other strings passed as sensingType; nothing is
     * checked at run time.
     */
    @StringDef({
            SYNC_DEPARTURE_SENSING_TYPE,
            DESTINATION_SENSING_TYPE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SensingType{

    }

    /**
     * 判断距离起点在某个比例尺范围内
     *
     * @param outcome 距离
     * @param level   感知点传入的自定义zoomLevle
     * @param sensingType  不同感知点类型
     */
    public static boolean isWithinDistance(double outcome, final int level, Context context, @SensingType String sensingType) {
        boolean isInRange = false;

        if (context == null) {
            return false;
        }
        // A negative distance is out of range, just as a null context is.
        if (outcome < 0) {
            return isInRange;
        }

        // The named types and any other value, including null, compare against the same table,
        // because getDistanceLimit returns SensingConstants.getSizeForLevel. For example, 195 px
        // at density 3 is 65 dp, which is in range at level 8.
        if (SYNC_DEPARTURE_SENSING_TYPE.equals(sensingType)) {
            isInRange = (outcome / DisplayUtil.getDensity(context)) <= SensingConstants.getSizeForLevel(level);
        } else if(DESTINATION_SENSING_TYPE.equals(sensingType)) {
            isInRange = (outcome / DisplayUtil.getDensity(context)) <= MapDisplayUtil.getDistanceLimit
                    (level);
        }else {
            isInRange = (outcome / DisplayUtil.getDensity(context)) <= MapDisplayUtil.getDistanceLimit
                    (level);
        }

        return isInRange;
    }

}
