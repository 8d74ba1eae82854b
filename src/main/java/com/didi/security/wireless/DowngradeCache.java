/*
 * Holds four boolean downgrade switches read from a small JSON file in the app's private files
 * directory. init loads the file once into the volatile flags snapshot, then schedules a one-shot
 * Timer task that reads the Apollo toggle and rewrites the file; the in-memory flags stay as
 * loaded until init runs again. The static getters answer false before init or when the file is
 * missing or unparseable. clearCache only deletes the file and leaves the current snapshot in
 * place.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DowngradeCache {
    /**
     * Replaced as a whole object by init, so readers see either null or a fully loaded set of
     * flags.
     */
    private static volatile DowngradeFlags flags = null;
    private static final String FILE_NAME = "wsg_downgrade_apollo";

    /**
     * Field-to-key mapping: downgradeEnabled is stored as wsg_sdk_downgrade_new, the others as
     * downgrade_log_new, report_log_new and collect_log_new.
     */
    public static class DowngradeFlags {
        public boolean downgradeEnabled = false;
        public boolean downgradeLog = false;
        public boolean reportLog = false;
        public boolean collectLog = false;
    }

    public static void init(final Context context) {
        flags = loadFlags(context, FILE_NAME);

        // The toggle is fetched later and only persisted; it takes effect on the next start.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo frameworkToggle =
                        com.didichuxing.apollo.sdk.Apollo.getToggle("wsg_sdk_downgrade_new", false);
                saveFlags(context, frameworkToggle, FILE_NAME);
            }
        }, 5 * 1000);
    }

    /**
     * All four getters share one rule: null flags, meaning init has not run yet, read as false.
     */
    public static boolean isDowngradeEnabled() {
        if (flags == null) {
            return false;
        }
        return flags.downgradeEnabled;
    }

    public static boolean isDowngradeLogEnabled() {
        if (flags == null) {
            return false;
        }
        return flags.downgradeLog;
    }

    public static boolean isReportLogEnabled() {
        if (flags == null) {
            return false;
        }
        return flags.reportLog;
    }

    public static boolean isCollectLogEnabled() {
        if (flags == null) {
            return false;
        }
        return flags.collectLog;
    }

    public static void clearCache(final Context context) {
        try {
            // Any Throwable is ignored; a missing file only makes delete return false.
            new File(context.getFilesDir(), FILE_NAME).delete();
        } catch (Throwable th) {
        }
    }

    /**
     * Reduces the toggle to four booleans: when the toggle is null or not allowed, all four are
     * false; otherwise each sub-flag is true only when its integer param equals exactly 1.
     * Example: allow() true with downgrade_log_new 1, report_log_new 2 and collect_log_new 0
     * stores true, true, false, false. The file is written even when every value is false,
     * overwriting earlier values.
     */
    private static void saveFlags(Context context, com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo apolloToggle2, String name) {
        boolean isDowngradeEnabled = false;
        boolean isDowngradeLogEnabled = false;
        boolean isReportLogEnabled = false;
        boolean isCollectLogEnabled = false;

        try {
            if (apolloToggle2 != null) {
                isDowngradeEnabled = apolloToggle2.allow();
                if (isDowngradeEnabled) {
                    com.didichuxing.apollo.sdk.hundredthirtysixdospqim apolloParams = apolloToggle2.hundredthirtysixseqtrsa();
                    if (apolloParams != null) {
                        isDowngradeLogEnabled = 1 == apolloParams.getParam("downgrade_log_new", 0);
                        isReportLogEnabled = 1 == apolloParams.getParam("report_log_new", 0);
                        isCollectLogEnabled = 1 == apolloParams.getParam("collect_log_new", 0);
                    }
                }
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("wsg_sdk_downgrade_new", isDowngradeEnabled);
            jSONObject.put("downgrade_log_new", isDowngradeLogEnabled);
            jSONObject.put("report_log_new", isReportLogEnabled);
            jSONObject.put("collect_log_new", isCollectLogEnabled);
            writeFile(context, name, jSONObject.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Starts from an all-false DowngradeFlags, so an empty read or a JSON parse failure leaves
     * every flag false, and optBoolean turns any missing key into false.
     */
    private static DowngradeFlags loadFlags(Context context, String name) {
        DowngradeFlags downgradeFlags = new DowngradeFlags();
        String dataFromFile = readFile(context, name);
        if (!TextUtils.isEmpty(dataFromFile)) {
            try {
                JSONObject jSONObject = new JSONObject(dataFromFile);
                downgradeFlags.downgradeEnabled = jSONObject.optBoolean("wsg_sdk_downgrade_new", false);
                downgradeFlags.downgradeLog = jSONObject.optBoolean("downgrade_log_new", false);
                downgradeFlags.reportLog = jSONObject.optBoolean("report_log_new", false);
                downgradeFlags.collectLog = jSONObject.optBoolean("collect_log_new", false);
            } catch (Throwable th) {
            }
        }
        return downgradeFlags;
    }

    /**
     * Returns the file's lines each followed by a newline, or an empty string when the file cannot
     * be opened; a read error partway returns the lines read so far. The added newlines are
     * whitespace to the JSON parser. Every close is wrapped separately so one failing close does
     * not skip the others.
     */
    private static String readFile(Context context, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = context.openFileInput(name);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String str = bufferedReader.readLine();
                if (str == null) {
                    break;
                }
                stringBuilder.append(str);
                stringBuilder.append("\n");
            }
            fileInputStream.close();
        } catch (Throwable th3) {
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Throwable th4) {
            }
        }
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (Throwable th5) {
            }
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Throwable unused2) {
            }
        }
        return stringBuilder.toString();
    }

    private static void writeFile(Context context, String name, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces any previous content; getBytes uses
            // the platform default charset.
            fileOutputStream = context.openFileOutput(name, 0);
            fileOutputStream.write(content.getBytes());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th) {
                }
            }
        } catch (Throwable th2) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th3) {
                }
            }
        }
    }
}
