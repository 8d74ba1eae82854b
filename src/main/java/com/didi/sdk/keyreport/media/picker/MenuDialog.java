package com.didi.sdk.keyreport.media.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** The picker's menu of where a photo comes from (camera, album); a choice is told to its listener by position. */
public class MenuDialog {
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final AlertDialog dialog;
    private OnItemClickListener listener;

    public MenuDialog(Activity activity, View anchor, String[] items, boolean useInternalStorage) {
        dialog = new AlertDialog.Builder(activity).setItems(items, (shown, index) -> {
            if (listener != null) {
                listener.onItemClick(index);
            }
        }).create();
    }

    public void show() {
        dialog.show();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
