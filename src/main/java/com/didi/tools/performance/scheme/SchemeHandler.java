/*
 * Router handler that turns an incoming scheme request into upload settings. It takes job_id and
 * flag from the request and stores them with the app and build versions. These go into the
 * preferences store that LaunchTimeUploader reads before uploading. Nothing is written until the
 * uploader has a Context.
 */
package com.didi.tools.performance.scheme;

import com.didi.drouter.router.IRouterHandler;
import com.didi.drouter.router.Request;
import com.didi.drouter.router.Result;
import com.didichuxing.security.safecollector.AppInfoCollector;

public class SchemeHandler implements IRouterHandler {
    @Override
    public void handle(Request request, Result response) {
        final com.didi.tools.performance.scheme.util.Logger log = com.didi.tools.performance.scheme.util.Logger.getInstance();
        log.info(UploadConstants.TAG, "scheme execute");
        final String job_id = request.getString("job_id");
        final String flag = request.getString("flag");
        log.info(UploadConstants.TAG, "scheme params:[job_id]= " + job_id + " [flag]= " + flag);

        if (LaunchTimeUploader.getInstance().getContext() != null) {
            log.info(UploadConstants.TAG, "写入SP开始");
            com.didi.tools.performance.scheme.util.SchemeSp app = com.didi.tools.performance.scheme.util.SchemeSp.getInstance(LaunchTimeUploader.getInstance().getContext());
            String appVersion = AppInfoCollector.getAppVersion();
            String buildVersion = AppInfoCollector.getBuildVersion();

            log.info(UploadConstants.TAG, "buildVersion: " + buildVersion);
            log.info(UploadConstants.TAG, "appVersion: " + appVersion);

            app.putString("app_version", appVersion);
            app.putString("build_version", buildVersion);
            // Only the exact string "1" enables uploads; any other value, or no flag at all,
            // stores false.
            app.putBoolean("enable_upload_flag", "1".equals(flag));
            app.putString("job_id", job_id);
        }
    }
}
