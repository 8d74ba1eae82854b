/*
 * Delivers a warning level, an algorithm name and warning data grouped by string key.
 */
package com.didichuxing.tracklib.checker.hundredthirtysixqveafzck;

import com.lorsavia.wanxiang.jolt.bean.DrivingWarnData;

import java.util.List;
import java.util.Map;

public interface JoltListener {
    void onWarnData(int level, String algName, Map<String, List<DrivingWarnData>> warnData);
}
