/*
 * Starts a camera capture for a report item whose extra info turns on the photo button, and can
 * show a shooting tip while the camera runs. The captured image path is stored on the item. Then
 * the Uri goes either to a listener or straight to report submission. The two checks read the same
 * extra-info flag to tell whether a required photo is still missing or is present on disk.
 */
package com.didi.sdk.keyreport.media.camera;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.keyreport.KeyReportConfig;
import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.ReportLog;
import com.didi.sdk.keyreport.ui.widge.LoadingView;
import com.didi.sdk.keyreport.ui.widge.popupdialog.ReportPopupDialog;
import com.didi.sdk.keyreport.unity.ReportItem;
import com.didi.sdk.keyreport.unity.fromserver.ReportResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.File;

public class MediaHelper {

    /**
     * Does nothing unless item.extraInfo is non-null and btnView is true. The capture callback can
     * arrive off the UI thread, so both the dismissal and the listener or submit step are posted
     * with runOnUiThread.
     */
    public static void takePhoto(final Activity activity, final ReportItem item
            , final OnPhotoTakenListener listener, final FixInfo fixInfo
            , final ReportParams params
            , final RpcService.Callback<ReportResult> resultCallback
            , final ReportPopupDialog.Submitter submitter) {
        if (item.extraInfo != null && item.extraInfo.btnView) {

            final LoadingView loadingDialog = new LoadingView(activity.getApplication());

            // The same flag guards the dismissal below, so a view that was never shown is never
            // dismissed.
            final boolean hasAnimation = !CommonUtil.shouldSkipShootingTip(activity);
            if (hasAnimation) {
                loadingDialog.show(true, activity.getResources().getString(R.string.report_shooting_desc));
            }

            CameraCapture ct = new CameraCapture(activity);
            ct.takePicture(new CameraCapture.Callback() {
                @Override
                public void onPictureTaken(final Uri uri) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hasAnimation && loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    if (KeyReportConfig.isDebug) {
                        ReportLog.error("ReportMedia",
                                "Taken pic:%s", uri);

                    } else {
                        ReportLog.info("ReportMedia",
                                "Takxen pic:%s", uri);
                    }
                    // A null Uri leaves imagePath unchanged and neither the listener nor the
                    // submitter runs; only the tip is dismissed.
                    if (uri != null) {
                        // Set before posting the runnable, so the listener or submitter, and later
                        // isPhotoMissing, see the new path.
                        item.extraInfo.imagePath = uri.getPath();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is used only when it is non-null and useCallback is
                                // true; every other case goes to submitter, which is dereferenced
                                // without a null check.
                                if (listener != null && item.extraInfo.useCallback) {
                                    listener.onPhotoTaken(uri);
                                } else {
                                    submitter.submit(activity, item, fixInfo, params, resultCallback);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Dereferences extraInfo without a null check. Example: btnView true and imagePath "" gives
     * true; btnView false always gives false.
     */
    public static boolean isPhotoMissing(ReportItem item) {
        return item.extraInfo.btnView
                && TextUtils.isEmpty(item.extraInfo.imagePath);
    }

    // 图片是否存在
    public static boolean isPhotoPresent(ReportItem item, String path) {
        // Tests the path argument rather than item.extraInfo.imagePath, and also requires the file
        // to exist on disk.
        return item.extraInfo.btnView && !TextUtils.isEmpty(path)
                && new File(path).exists();
    }
}
