package com.didi.sdk.keyreport.ui.widge;

import android.content.Context;
import android.widget.Toast;

/** The key report's waiting note, shown over any page (it needs no page of its own): its text while it lasts. */
public class LoadingView {
    private final Context context;
    private Toast toast;

    public LoadingView(Context context) {
        this.context = context;
    }

    public void show(boolean longer, String text) {
        dismiss();
        toast = Toast.makeText(context, text, longer ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
