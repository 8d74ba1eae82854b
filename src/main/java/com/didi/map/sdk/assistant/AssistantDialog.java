package com.didi.map.sdk.assistant;

import android.app.Dialog;
import android.content.Context;

/** The assistant's dialog: a plain dialog that the dialog builder fills. */
public class AssistantDialog extends Dialog {
    public AssistantDialog(Context context) {
        super(context);
    }
}
