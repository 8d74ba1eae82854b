/*
 * Finds the OkHttp version on the classpath and builds RealInterceptorChain instances through
 * whichever public constructor the loaded version has. The static block reads the version once and
 * sets legacy when it is at most 3.14.0. newChain caches the first constructor and its parameter
 * count on its first call, then chooses an argument layout by that count.
 */
package com.didiglobal.rabbit.log;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.http.RealInterceptorChain;

public class OkHttpCompat {

    /**
     * Created on first need, only for the 9-argument constructor, which takes a Transmitter.
     */
    static Constructor<?> transmitterConstructor;
    static Constructor<?> chainConstructor;

    static String version;
    static boolean legacy;
    /**
     * Zero means the constructor has not been inspected yet.
     */
    static int chainArgCount = 0;

    static {
        readVersion();
        if (!TextUtils.isEmpty(version)) {
            // legacy stays false when no version could be read.
            legacy = compareVersion(version, "3.14.0") <= 0;
       }
    }

    public static boolean isLegacy() {
        return legacy;
    }

    public static String readVersion() {
        // Once read, even as an empty string, the version is cached and reflection is not
        // repeated.
        if (version != null) {
            return version;
        }

        String tempVersion = "";
        try {
            Class<?> cls = Class.forName("okhttp3.internal.Version");
            Method m = cls.getDeclaredMethod("userAgent");
            tempVersion = (String) m.invoke(null);
            try {
                // Keeps the text after the first slash, for example "okhttp/3.12.1" becomes
                // "3.12.1".
                tempVersion = tempVersion.split("/")[1];
            } catch (Exception ignore) {}
        } catch (Exception ignore) {}
        try {
            // Runs even when the method lookup succeeded, and overwrites the result whenever the
            // userAgent field exists.
            Class<?> cls = Class.forName("okhttp3.internal.Version");
            Field f = cls.getDeclaredField("userAgent");
            tempVersion = (String) f.get(null);
            tempVersion = tempVersion.split("/")[1];
        } catch (Exception ignore) {}

        if (TextUtils.isEmpty(tempVersion)) {
            // OkHttp.VERSION is tried only when both userAgent lookups gave nothing.
            try {
                Class<?> cls = Class.forName("okhttp3.OkHttp");
                Field f = cls.getDeclaredField("VERSION");
                tempVersion = (String) f.get(null);
            } catch (Exception ignore) {}
        }
        version = (tempVersion == null) ? "" : tempVersion;
        return version;
    }

    /**
     * Compares dot-separated parts by length first, then as text, so "9" is below "10"; "3.12.1"
     * against "3.14.0" differs at "12" versus "14" and gives a negative result.
     */
    private static int compareVersion(String v1, String v2) {
        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");
        int i = 0;
        int diff = 0;
        while (i < vals1.length && i < vals2.length) {
            String val1 = vals1[i];
            String val2 = vals2[i];
            diff = val1.length() - val2.length();
            if (diff == 0) {
                diff = val1.compareTo(val2);
            }
            if (diff != 0) {
                break;
            }
            ++i;
        }
        diff = (diff != 0) ? diff : (vals1.length - vals2.length);
        return diff;
    }

    public static Interceptor.Chain newChain(Call call, List<Interceptor> ins, Request req, OkHttpClient client) throws Throwable {
        try {
            if (chainArgCount == 0) {
                // Takes the first public constructor; its parameter count selects the argument
                // layout below.
                chainConstructor = RealInterceptorChain.class.getConstructors()[0];
                chainArgCount = chainConstructor.getParameterTypes().length;
            }

            int connectTimeoutMillis = client.connectTimeoutMillis();
            int readTimeoutMillis = client.readTimeoutMillis();
            int writeTimeoutMillis = client.writeTimeoutMillis();

            RealInterceptorChain realInterceptorChain = null;
            if (chainArgCount == 11) {
                realInterceptorChain = (RealInterceptorChain) chainConstructor.newInstance(ins, null, null, null, 0, req, call, null, connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis);
            } else if (chainArgCount == 9) {
                if (transmitterConstructor == null) {
                    transmitterConstructor = Class.forName("okhttp3.internal.connection.Transmitter").getConstructors()[0];
                }
                Object transmitter = transmitterConstructor.newInstance(client, call);
                realInterceptorChain = (RealInterceptorChain) chainConstructor.newInstance(ins, transmitter, null, 0, req, call, connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis);
            } else if (chainArgCount == 8) {
                // Counts other than 11, 9 and 8 leave the chain null, and null is returned.
                realInterceptorChain = (RealInterceptorChain) chainConstructor.newInstance(call, ins, 0, null, req, connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis);
            }
            return realInterceptorChain;
        } catch (Throwable e) {
            // The failure is printed and then rethrown, so the caller still receives it.
            e.printStackTrace();
            throw e;
        }
    }
}
