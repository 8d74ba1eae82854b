package com.didichuxing.mas.sdk.quality.report.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the system ping and reads its summary: the resolved address, the average round trip and its
 * deviation (the jitter). Empty output when ping can't run.
 */
public class PingUtils {
    private static final Pattern HOST = Pattern.compile("PING [^ ]+ \\(([^)]+)\\)");
    private static final Pattern RTT = Pattern.compile("= [\\d.]+/([\\d.]+)/[\\d.]+/([\\d.]+) ms");

    public static String ping(int count, int timeoutSeconds, String host) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W",
                    String.valueOf(timeoutSeconds), host).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line).append('\n');
            }
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            LogUtils.logWarn("ping " + host + " failed: " + e);
        }
        return out.toString();
    }

    public static String parseHost(String output) {
        Matcher m = HOST.matcher(output == null ? "" : output);
        return m.find() ? m.group(1) : null;
    }

    public static float parseAvgRtt(String output) {
        Matcher m = RTT.matcher(output == null ? "" : output);
        return m.find() ? Float.parseFloat(m.group(1)) : -1f;
    }

    public static float parseJitter(String output) {
        Matcher m = RTT.matcher(output == null ? "" : output);
        return m.find() ? Float.parseFloat(m.group(2)) : -1f;
    }
}
