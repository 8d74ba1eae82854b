package com.didi.sdk.keyreport.ui.widge.popupdialog;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.reportparameter.input.ReportParams;
import com.didi.sdk.keyreport.unity.ReportItem;
import com.didi.sdk.keyreport.unity.fromserver.ReportResult;
import com.didichuxing.foundation.rpc.RpcService;

/** The report pop-up; its submitter sends a finished report. */
public class ReportPopupDialog {
    public interface Submitter {
        void submit(Activity activity, ReportItem item, FixInfo fixInfo, ReportParams params,
                    RpcService.Callback<ReportResult> callback);
    }
}
