/*
 * Derives a string app type code from the host package name: one package gives "2", another gives
 * "3", and every other package gives "1".
 */
package com.didi.loc.business;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

public class AppTypeResolver {
    // Maps the host app's package name to its app type code
    public static String resolve(Context context) {
        String appType = "1";
        String pkg = SafeCollector.getPackageName(context.getApplicationContext());
        // A switch on a String throws NullPointerException if the value is null, so a null package
        // name throws here.
        switch (pkg) {
            case "com.sdu.didi.gsui":
                appType = "2";
                break;
            case "com.didi.es.psngr":
                appType = "3";
                break;
            default:
                appType = "1";
                break;
        }
        return appType;
    }
}
