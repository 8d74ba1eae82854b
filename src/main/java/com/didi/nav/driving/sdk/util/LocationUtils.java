/*
 * Location helpers that pick between the device's last known fix and the map center, drop fixes
 * that CoordinateUtils places outside China, throttle callers with two static timestamp gates,
 * convert full-width characters to ASCII, and compare a timestamp with today's date.
 */
package com.didi.nav.driving.sdk.util;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationClient;

import java.util.Date;

/**
 * 定位相关的工具类
 */
public class LocationUtils {
	/**
	 * Both gates are shared by all callers and store the time of the last call they allowed;
	 * because they start at 0, the first call always passes.
	 */
	private static long lastFastCallMillis = 0;
	private static long lastSlowCallMillis = 0;

	/**
	 * 解析当前最优的经纬度。
	 *
	 * @param context   上下文
	 * @param mapCenter 地图中心点
	 */
	public static LatLng resolveLocation(Context context, LatLng mapCenter) {
		LatLng resolveLatLng = mapCenter;
		DIDILocation didiLocation = LocationClient.getInstance(context).getLastKnownLocation();
		if (didiLocation != null) {
			LatLng myLatLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
			// A fix outside China is never used. An unreliable fix inside China replaces the map
			// center only when the center is null or outside China; when the center is inside
			// China, the center is kept.
			if (!isOutOfChina(myLatLng)) {
				if (didiLocation.isReliable()
						|| isOutOfChina(mapCenter)) {
					resolveLatLng = myLatLng;
				}
			}
		}
		return resolveLatLng;
	}

	public static LatLng getDeviceLocation(Context context) {
		DIDILocation didiLocation = LocationClient.getInstance(context).getLastKnownLocation();
		if (didiLocation != null) {
			LatLng myLatLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
			if (!isOutOfChina(myLatLng)) {
				return myLatLng;
			}
		}
		return null;
	}

	public static boolean isOutOfChina(LatLng latLng) {
		if (latLng == null) {
			return true;
		}
		return !CoordinateUtils.isInChina(latLng.latitude, latLng.longitude);
	}

	// 距上次调用不足1秒时返回true
	public static boolean isTooFrequent() {
		long ts = System.currentTimeMillis();
		long fast = ts - lastFastCallMillis;
		// A rejected call does not move the timestamp, so with calls every 600 ms the results are:
		// pass at 0, reject at 600, pass at 1200. A zero or negative gap counts as allowed.
		boolean tooFrequent = 0 < fast && fast < 1000;
		if (!tooFrequent) {
			lastFastCallMillis = ts;
		}
		return tooFrequent;
	}

	// 距上次调用不足8秒时返回true
	public static boolean isTooFrequentSlow() {
		long ts = System.currentTimeMillis();
		long slow = ts - lastSlowCallMillis;
		boolean tooFrequent = 0 < slow && slow < 8000;
		if (!tooFrequent) {
			lastSlowCallMillis = ts;
		}
		return tooFrequent;

	}

	public static String toHalfWidth(String wideString) {
		char[] c = wideString.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				// Full-width forms U+FF01 to U+FF5E are shifted down by 65248 (0xFEE0) onto ASCII
				// 0x21 to 0x7E, so U+FF21 becomes 'A'; a null argument throws at toCharArray.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	public static boolean isSameDay(long ts) {
		Date today = new Date();
		Date lastday = new Date(ts);
		// Year, month and day of month are compared in the default time zone, so timestamps at
		// different times on the same local date count as the same day.
		return today.getYear() == lastday.getYear()
				&& today.getMonth() == lastday.getMonth()
				&& today.getDate() == lastday.getDate();
	}
}
