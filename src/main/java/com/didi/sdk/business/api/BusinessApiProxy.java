/*
 * Forwards the BusinessApi getters to a host implementation that is looked up once through
 * ServiceProviders. When that lookup gave no service, each getter returns null, 0 or false. The
 * interface default methods it does not override, such as getAppContext, getCurrentActivity and
 * getAuthToken, call these forwarders, so they get the same fallbacks. BusinessApi.instance holds
 * this singleton.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;


import com.didichuxing.foundation.service.ServiceProviders;

public final class BusinessApiProxy implements BusinessApi {

	// Lazily created singleton instance.
	private static final class Holder {
		/**
		 * The JVM initialises Holder on the first access to INSTANCE and does so once even with
		 * several threads, so the constructor and the lookup run a single time, at the first
		 * getInstance call.
		 */
		static final BusinessApiProxy INSTANCE = new BusinessApiProxy();
	}

	public static final BusinessApiProxy getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * This is fixed at construction; if the lookup yields null it stays null, because nothing
	 * reassigns it.
	 */
	private final BusinessApi service;

	private BusinessApiProxy() {
		// The cast requires the registered provider to implement BusinessApi. Because this runs
		// inside Holder's class initialisation, an exception here makes that initialisation fail.
		service = (BusinessApi) ServiceProviders.get(BusinessApi.class).getService();
	}

	@Override
	public final Context getContext() {
		BusinessApi service = this.service;
		return service != null ? service.getContext() : null;
	}

	@Override
	public final String getAppId() {
		BusinessApi service = this.service;
		return service != null ? service.getAppId() : null;
	}

	@Override
	public final String getToken() {
		BusinessApi service = this.service;
		return service != null ? service.getToken() : null;
	}

	@Override
	public final String getAppName() {
		BusinessApi service = this.service;
		return service != null ? service.getAppName() : null;
	}

	@Override
	public final String getVersionName() {
		BusinessApi service = this.service;
		return service != null ? service.getVersionName() : null;
	}

	@Override
	public final String getSecret() {
		BusinessApi service = this.service;
		return service != null ? service.getSecret() : null;
	}

	@Override
	public final int getNetworkType() {
		BusinessApi service = this.service;
		// The primitive getters fall back to 0: network type, city id and both coordinates.
		return service != null ? service.getNetworkType() : 0;
	}

	@Override
	public final String getUserId() {
		BusinessApi service = this.service;
		return service != null ? service.getUserId() : null;
	}

	@Override
	public final Activity getTopActivity() {
		BusinessApi service = this.service;
		return service != null ? service.getTopActivity() : null;
	}

	@Override
	public final Activity getLastActivity() {
		BusinessApi service = this.service;
		return service != null ? service.getLastActivity() : null;
	}

	@Override
	public final String getPhone() {
		BusinessApi service = this.service;
		return service != null ? service.getPhone() : null;
	}

	@Override
	public final boolean isDebug() {
		BusinessApi service = this.service;
		// With no service, && short-circuits and returns false without calling isDebug.
		return service != null && service.isDebug();
	}

	@Override
	public final double getLongitude() {
		BusinessApi service = this.service;
		return service != null ? service.getLongitude() : 0;
	}

	@Override
	public final double getLatitude() {
		BusinessApi service = this.service;
		return service != null ? service.getLatitude() : 0;
	}

	@Override
	public final int getCityId() {
		BusinessApi service = this.service;
		return service != null ? service.getCityId() : 0;
	}

	@Override
	public final String getChannel() {
		BusinessApi service = this.service;
		return service != null ? service.getChannel() : null;
	}

	@Override
	public final String getSessionId() {
		BusinessApi service = this.service;
		return service != null ? service.getSessionId() : null;
	}

	@Override
	public final String getCityName() {
		BusinessApi service = this.service;
		return service != null ? service.getCityName() : null;
	}

	@Override
	public final ApiExtra getExtra() {
		BusinessApi service = this.service;
		return service != null ? service.getExtra() : null;
	}

	@Override
	public final CryptoService getCryptoService() {
		BusinessApi service = this.service;
		// This can be null even when a service is present, because the interface default returns
		// null for hosts that do not override it.
		return service != null ? service.getCryptoService() : null;
	}

}
