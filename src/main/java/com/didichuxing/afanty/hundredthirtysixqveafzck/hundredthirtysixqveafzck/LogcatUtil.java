package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility class for collecting logcat output.
 * Provides methods to read recent logs of the current process.
 */
public class LogcatUtil {
    
    /**
     * Gets recent logs with default limit of 100 lines.
     * 
     * @return Recent log content as string
     */
    public static String getRecentLogs() {
        return getRecentLogs(100);
    }
    
    /**
     * Gets recent logs filtered by current process ID.
     * Executes logcat command and captures output for specified number of lines.
     * 
     * @param lines Maximum number of lines to read
     * @return Filtered log content as string
     */
    private static String getRecentLogs(int lines) {
        // Logcat with "-v time" prints the pid inside parentheses before "):", so pid 1234 gives
        // the filter "1234):" and matches only this process's lines.
        int pid = android.os.Process.myPid();
        
        final String filter;
        if (pid > 0) {
            filter = Integer.toString(pid) + "):";
        } else {
            // A null filter keeps every line read.
            filter = null;
        }

        List<String> cmdList = new ArrayList<String>();
        cmdList.add("logcat");
        // "-t N" makes logcat print the last N lines and exit, so the read loop ends at end of
        // stream.
        cmdList.addAll(Arrays.asList("-t", String.valueOf(lines), "-v", "time"));
        
        StringBuilder logsBuilder = new StringBuilder();
        
        try {
            final Process process = Runtime.getRuntime().exec(cmdList.toArray(new String[cmdList.size()]));

            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Drain the error stream so the process does not block on it
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream is = process.getErrorStream();
                        byte buffer[] = new byte[1024];
                        while (is.read(buffer) >= 0) ;
                        is.close();
                    } catch (Throwable e) {
                    }
                }
            }).start();

            // At most lines lines are read before filtering, so fewer than lines may come back
            // once other processes' lines are dropped.
            for (int i = 0; i < lines; i++) {
                String line = reader.readLine();

                if (line != null) {
                    if (filter == null
                            || line.contains(filter)) {
                        logsBuilder.append(line);
                        logsBuilder.append("\n");
                    }
                } else {
                    break;
                }
            }
            reader.close();
        } catch (Throwable e) {
        }
        return logsBuilder.toString();
    }
}
