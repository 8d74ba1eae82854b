/*
 * Log tag and endpoint URL shared by the launch-time upload code.
 */
package com.didi.tools.performance.scheme;

public class UploadConstants {
    public static final String TAG = "start_time";

    public static final String UPLOAD_URL = "http://launch-time.example/ct/launch_time/update_result";
}
