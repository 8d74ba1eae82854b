// The key-report kit's history parameter: the order whose
// reports the history page lists.
package com.didi.sdk.keyreport.history;

import android.content.Context;

public class ReportHistoryParameter {
    public final Context context;
    public final String orderId;

    public ReportHistoryParameter(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }
}
