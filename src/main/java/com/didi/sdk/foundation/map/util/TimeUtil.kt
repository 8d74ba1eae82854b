/*
 * Formats a count of seconds as whole minutes plus leftover seconds, using the app's localized
 * minute-second string resource.
 */
package com.didi.sdk.foundation.map.util

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeUtil {
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond:Long):String{
        val seconds = (if (timeUnitSecond<0) 0L else timeUnitSecond)
        val minutes = TimeUnit.SECONDS.toMinutes(timeUnitSecond)
        // For 125 seconds, minutes is 2 and the remainder is 125 - 120 = 5, so the format gets (2,
        // 5).
        return String.format(
            BusinessApi.getInstance().appContext.getString(R.string.common_txt_minute_second),
            minutes,
            seconds - TimeUnit.MINUTES.toSeconds(minutes)
        );
    }
}
