package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.hundredthirtysixkfhbxuvo.ApiExtra;

import com.didichuxing.foundation.service.annotation.ServiceInterface;

/**
 * Implementations are found through ServiceProviders. BusinessApiProxy looks one up and falls back
 * to defaults when none is registered.
 */
@ServiceInterface
public interface BusinessApi {
	
	double getLongitude();
	
	double getLatitude();
	
	int getCityId();
	
	String getCityName();
	
	String getUserId();
	
	String getPhone();
	
	String getToken();
	
	String getVersionName();
	
	int getNetworkType();
	
	String getAppName();
	
	String getAppId();
	
	boolean isDebug();
	
	String getSecret();
	
	String getChannel();
	
	String getSessionId();
	
	Context getContext();
	
	Activity getTopActivity();
	
	Activity getLastActivity();

	ApiExtra getExtra();
}
