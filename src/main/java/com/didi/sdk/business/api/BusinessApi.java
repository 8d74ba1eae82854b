package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import java.util.Map;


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

	default Context getAppContext() {
		return getContext();
	}
	
	Activity getTopActivity();

	/** The page in front when it can hold dialogs (a fragment activity), else null. */
	default androidx.fragment.app.FragmentActivity getCurrentActivity() {
		Activity top = getTopActivity();
		return top instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) top : null;
	}
	
	Activity getLastActivity();

	ApiExtra getExtra();

	/** The host's cipher for the content it hands encrypted; null where the host hands none. */
	default CryptoService getCryptoService() {
		return null;
	}

	/** The host's cipher (the host holds its keys). */
	interface CryptoService {
		String decrypt(String content);
	}

	BusinessApi instance = BusinessApiProxy.getInstance();

	static BusinessApi getInstance() {
		return instance;
	}

	static BusinessApi get() {
		return instance;
	}

	default String getAuthToken() {
		return getToken();
	}

	/** The host of the kit's API requests: the app's default host. */
	default String getApiHost() {
		return HostConfig.getInstance().getHost();
	}

	/** The params that every request of the kit carries. */
	default Map<String, Object> getCommonParams() {
		return CommonParams.getInstance().getParams();
	}

	interface LoginStateChangedListener {
		void onLoginStateChanged(boolean isLogin);
	}

	interface LoginListener {
		void onPreLoginSucceed();
	}

	interface Foreground {
		interface Listener {
			void onForegroundChanged(boolean foreground);
		}
	}

	interface AppState {
		interface Listener {
			void onVisibilityChanged(boolean visible);
		}
	}

	interface Lifecycle {
		/** Hears of the signed-in user and of the driver's audit. */
		interface Listener extends AuditCallbacks.Listener {
			void onUserUpdated(UserInfo userInfo);

			UserInfo getUserInfo();
		}
	}

	/** A protocol link: its text, colour and page; null from create without text or page. */
	final class Item {
		public final String text;
		public final int color;
		public final String url;

		private Item(String text, int color, String url) {
			this.text = text;
			this.color = color;
			this.url = url;
		}

		public static Item create(String text, int color, String url) {
			return text == null || text.isEmpty() || url == null || url.isEmpty() ? null : new Item(text, color, url);
		}
	}
}
