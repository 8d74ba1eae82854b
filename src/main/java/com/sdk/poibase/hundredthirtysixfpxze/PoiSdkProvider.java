/*
 * Returns the PoiPreferences instance for the application context. On the first call it also makes
 * sure the name registry's provider lists "didimap", keeping any names the provider already had.
 */
package com.sdk.poibase.hundredthirtysixfpxze;

import android.content.Context;

import com.didi.sdk.registry.NameProvider;
import com.didi.sdk.registry.NameRegistry;
import com.sdk.poibase.store.PoiPreferences;

import java.util.ArrayList;
import java.util.Collections;

public class PoiSdkProvider {

    private static boolean initialized;

    public static PoiPreferences getPreferences(Context context) {
        if (!initialized) {
            NameProvider conf = NameRegistry.getInstance().getNameProvider();
            final ArrayList<String> hosts = new ArrayList<>();
            if (conf != null) {
                // A missing provider leaves the list empty, so the replacement provider then lists
                // only "didimap".
                Collections.addAll(hosts, NameRegistry.getInstance().getNameProvider().getNames());
            }
            // 确保 "didimap" 已注册
            if (!hosts.contains("didimap")) {
                hosts.add("didimap");
                // The replacement returns the captured list; if "didimap" was already listed, the
                // registry is left untouched.
                NameRegistry.getInstance().setNameProvider(new NameProvider() {
                    @Override
                    public String[] getNames() {
                        return hosts.toArray(new String[hosts.size()]);
                    }
                });
            }
            initialized = true;
        }
        // Throws on a null context, since getApplicationContext is called on it.
        return PoiPreferences.getInstance(context.getApplicationContext());
    }
}
