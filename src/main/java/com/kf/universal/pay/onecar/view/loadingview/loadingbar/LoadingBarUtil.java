package com.kf.universal.pay.onecar.view.loadingview.loadingbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;

import com.peltelin.driver.util.SystemHookUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loading bar util methods
 */
public class LoadingBarUtil {

    /**
     * Screen width
     */
    private static int cachedScreenWidth;

    /**
     * Device density
     */
    private static float cachedDensity;

    /**
     * Get device width
     *
     * @param context Context
     * @return Device width
     */
    public static int getScreenWidth(Context context) {
        // A value set through setScreenWidth takes priority; zero or negative falls back to the
        // live display metrics, which are read on every call and never cached.
        if (cachedScreenWidth > 0) {
            return cachedScreenWidth;
        }
        // Unlike density, this result is not stored, so it follows rotation or resizing.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Set device width
     *
     * @param screenWidth Device width
     */
    public static void setScreenWidth(int screenWidth) {
        cachedScreenWidth = screenWidth;
    }

    /**
     * Get device density
     *
     * @param context Context
     * @return Device density
     */
    public static float getDensity(Context context) {
        // Density is read once and kept for the process lifetime; a later density change is not
        // picked up.
        if (cachedDensity <= 0) {
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

    /**
     * Dp to px
     *
     * @param context  Context
     * @param dpValue dp
     * @return  px
     */
    public static float dpToPxFloat(Context context, float dpValue) {
        return dpValue * getDensity(context);
    }

    /**
     * Dp to px
     *
     * @param context Context
     * @param dpValue dp
     * @return px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds to nearest for positive values, e.g. 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * getDensity(context) + 0.5);
    }

    /**
     * Get top status bar height
     *
     * @param context  Context
     * @return status bar height, in px.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own dimension by name, so the id can differ per device; zero
        // means it was not found.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId <= 0) {
            // Fallback of 25dp when the platform resource is unavailable.
            return dpToPx(context, 25);
        }
        try {
            return res.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException ignored) {
            return dpToPx(context, 25);
        }
    }

    /**
     * Check speed parameter
     *
     * @param speed speed
     */
    public static void checkSpeed(float speed) {
        // Zero is rejected as well as negatives, so speed must be strictly greater than zero.
        if (speed <= 0) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
    }

    /**
     * Check parameter of colors
     *
     * @param colors colors
     */
    public static void checkColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            throw new IllegalArgumentException("You must provide at least 1 color");
        }
    }

    /**
     * Check the angle of the initial start point
     * @param angle Initial start point angle
     */
    public static void checkAngle(int angle) {
        // Both ends are inclusive, so 0 and 360 are accepted.
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <=360", angle));
        }
    }

    /**
     * Check width
     *
     * @param width parameter of width
     */
    public static void checkPositive(float width, String widthParamName) {
        // Zero passes here; only negative values throw.
        if (width < 0) {
            throw new IllegalArgumentException(String.format("%s %f must be positive", widthParamName, width));
        }
    }

    /**
     * Zero and negative sizes throw.
     */
    public static void checkIntPositive(int size, String paramName) {
        if (size <= 0) {
            throw new IllegalArgumentException(String.format("%s must not be null", paramName));
        }
    }

    public static void checkNotNull(Object animator, String strokeSizeParamName) {
        if (animator == null) {
            throw new IllegalArgumentException(String.format("%s must be not null", strokeSizeParamName));
        }
    }

    /**
     * Is the device in powersave mode
     *
     * @return powersave mode
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isPowerSaveMode(PowerManager powerManager) {

        // powerSave need Android 5.0 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        // Any failure from the platform call is swallowed and reported as not in power-save mode.
        try {
            return powerManager.isPowerSaveMode();
        } catch (Exception powerManagerError) {
        }
        return false;
    }

    /**
     * Get PowerManager
     *
     * @param context  Context
     * @return  PowerManager
     */
    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) SystemHookUtil.getSystemService(context, Context.POWER_SERVICE);
    }

    /**
     * Read the file under the asset folder
     *
     * @param context Context
     * @param fileName File name
     * @return File content in asset
     */
    public static String readAsset(Context context, String fileName) {
        InputStream fis = null;
        try {
            // If the asset cannot be opened, fis stays null and readStream returns an empty
            // string.
            fis = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readStream(fis);
    }

    /**
     * Read stream content
     *
     * @param is InputStream
     * @return  Stream content
     */
    public static String readStream(InputStream is) {
        // A null stream yields an empty string, while a read failure below yields null, so callers
        // must handle both.
        if (is == null) {
            return "";
        }
        String json = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Every line, including the last, gets a trailing newline, and original line endings
            // are normalised to "\n".
            do {
                line = reader.readLine();
                if (line != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            } while (line != null);

            reader.close();
            is.close();

            json = sb.toString();
        } catch (Exception e) {
            json = null;
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    // Closing twice is harmless for a stream; this second close covers the path
                    // where reading threw before the first.
                    is.close();
                }
            } catch (IOException e) {
            }
        }
        return json;
    }
}
