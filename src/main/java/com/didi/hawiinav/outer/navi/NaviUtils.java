/*
 * Static helpers for the navigation layer. They load bitmaps, bitmap bounds and nine-patch
 * drawables from app assets under a navi/ folder, convert a LatLng to an integer GeoPoint, append
 * timestamped lines to a log file, convert dp to pixels and measure great-circle distance. The
 * loaders and the log writer catch and print their exceptions instead of throwing, so callers see
 * a failure only as a null or unfilled result. The static logEnabled flag switches logging on, and
 * the log directory path is computed once and cached in logDir.
 */
package com.didi.hawiinav.outer.navi;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.location.Location;
import android.util.TypedValue;

import com.didi.hawaii.utils.CloseUtils;
import com.didi.hawaii.utils.StorageUtils;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 导航工具类：资源图片加载、文件日志与距离计算
 */
public class NaviUtils extends com.didi.navi.outer.util.BaseUtils {
    /**
     * Computed on the first writeLog call that has a message and reused after that, so later
     * changes to the storage root are not picked up.
     */
    private static String logDir;

    /**
     * writeLog returns at once while this is false, which is its default.
     */
    public static boolean logEnabled;
    public static long lastLogTime = 0;
    public static String appName;
    public static String logFileName;
    public static String tagPrefix = "";
    public static String logSuffix = "";

    public NaviUtils() {
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the exception is printed, not
     * thrown. With isNaviFile true, "arrow.png" becomes "navi/arrow.png".
     */
    public static Bitmap loadBitmap(Context ctx, String fileName, boolean isNaviFile) {
        if (isNaviFile) {
            fileName = "navi/" + fileName;
        }

        Bitmap source = null;
        AssetManager assetImage = ctx.getAssets();

        try {
            InputStream stream = assetImage.open(fileName);
            source = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return source;
    }

    public static BitmapFactory.Options loadBitmapOptions(Context ctx, String fileName, boolean isNaviFile) {
        if (isNaviFile) {
            fileName = "navi/" + fileName;
        }

        AssetManager assetImage = ctx.getAssets();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: BitmapFactory fills outWidth, outHeight and outMimeType without
        // allocating pixels. If the asset cannot be opened, the options are returned with those
        // fields as constructed.
        options.inJustDecodeBounds = true;

        try {
            InputStream stream = assetImage.open(fileName);
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return options;
    }

    public static GeoPoint toGeoPoint(LatLng latLng) {
        // Scales degrees to integer micro-degrees and truncates toward zero: latitude 39.9087654
        // becomes 39908765.
        return latLng == null ? null : new GeoPoint((int) (latLng.latitude * 1000000.0D), (int) (latLng.longitude * 1000000.0D));
    }

    /**
     * Synchronized on the class so that appends from different threads do not interleave within
     * one file. Nothing is written for a null or empty message, and a null or empty file name
     * falls back to nv.log.
     */
    public static synchronized void writeLog(String fileName, String msg) {
        boolean isExist = true;
        if (logEnabled) {
            if (fileName == null || fileName.length() == 0) {
                fileName = "nv.log";
            }

            if (msg != null && msg.length() != 0) {
                if (logDir == null) {
                    logDir = StorageUtils.getRootPath() + File.separator + "acme/nv/log/";
                }

                File dir = new File(logDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, fileName);
                if (!file.exists()) {
                    try {
                        isExist = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (isExist) {
                    RandomAccessFile raf = null;

                    try {
                        // Mode "rws" makes each write reach storage along with its metadata before
                        // returning. Seeking to the current length appends after earlier entries
                        // instead of overwriting them.
                        raf = new RandomAccessFile(file, "rws");

                        raf.seek(raf.length());
                        DateFormat e = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String header = e.format(new Date());
                        // Each entry is two lines: the local timestamp, then the message.
                        raf.writeBytes(header + lineSeparator());
                        raf.writeBytes(msg + lineSeparator());
                    } catch (FileNotFoundException notFound) {
                        notFound.printStackTrace();
                    } catch (IOException ioError) {
                        ioError.printStackTrace();
                    } finally {
                        CloseUtils.closeQuietly(raf);
                    }
                }
            }
        }
    }

    private static String lineSeparator() {
        return System.getProperty("line.separator", "/n");
    }

    public static int dipToPx(Context ctx, int dp) {
        Resources r = ctx.getResources();
        // applyDimension multiplies dp by the display density, and the cast truncates, so 3 dp at
        // density 1.5 gives 4.5 and returns 4.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, r.getDisplayMetrics());
        return (int) px;
    }

    /**
     * The array is checked before the system call. Afterwards results[0] holds the haversine
     * distance in meters, and any bearing slots that Location.distanceBetween filled (results[1]
     * and results[2] when the array is long enough) keep the system values.
     */
    public static void getDistance(double lat1, double lng1, double lat2, double lng2, float[] results) {
        if (results != null && results.length >= 1) {
            Location.distanceBetween(lat1, lng1, lat2, lng2, results);
            // 距离用半正矢公式覆盖，其余结果保留系统计算值
            results[0] = (float) hversineDistance(lat1, lng1, lat2, lng2);
        } else {
            throw new IllegalArgumentException("results is null or has length < 1");
        }
    }

    /**
     * Haversine formula on a sphere of radius 6371 km, returned in meters. For two points one
     * degree of latitude apart on the same meridian, c is about 0.0174533 radians and the result
     * is about 111195 m.
     */
    public static double hversineDistance(double lat1, double lng1, double lat2, double lng2) {
        double diffLatRad = toRadians(lat2 - lat1);
        double diffLngRad = toRadians(lng2 - lng1);
        double lat1Rad = toRadians(lat1);
        double lat2Rad = toRadians(lat2);
        double a = Math.sin(diffLatRad / 2.0D) * Math.sin(diffLatRad / 2.0D) + Math.sin(diffLngRad / 2.0D) * Math.sin(diffLngRad / 2.0D) * Math.cos(lat1Rad) * Math.cos(lat2Rad);
        double c = 2.0D * Math.atan2(Math.sqrt(a), Math.sqrt(1.0D - a));
        double d = 6371.0D * c;
        return d * 1000.0D;
    }

    /**
     * Returns null when the decoded bitmap carries no nine-patch chunk, or on any exception,
     * including a null bitmap. The asset stream is closed before returning.
     */
    public static NinePatchDrawable loadNinePatchDrawable(Context ctx, String fileName) {
        NinePatchDrawable result = null;
        // Unlike loadBitmap, this method always adds the navi/ prefix.
        String path = "navi/" + fileName;
        AssetManager assetImage = ctx.getAssets();
        InputStream stream = null;

        try {
            stream = assetImage.open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                // The empty Rect gives the drawable zero padding.
                result = new NinePatchDrawable(ctx.getResources(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(stream);
        }

        return result;
    }

    private static double toRadians(double d) {
        // Same as Math.toRadians: 180 degrees gives π.
        return d * 3.141592653589793D / 180.0D;
    }
}
