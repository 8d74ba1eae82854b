/*
 * Reports whether debug logging is on by querying the ApolloSdk toggle afresh on every call.
 */
package com.didi.mapbizinterface.util;

public class DebugFlag {

	private static final String DEBUG_LOG_SWITCH = "map_biz_interface_debug_log";

	public static boolean isDebugEnabled() {
		return com.didichuxing.apollo.sdk.ApolloSdk.getToggle(DEBUG_LOG_SWITCH).isAllow();
	}
	
}
