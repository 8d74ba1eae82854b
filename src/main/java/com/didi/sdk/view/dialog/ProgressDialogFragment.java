/*
 * The view kit's progress dialog: a dialog fragment with a
 * spinning progress bar and a message.
 */
package com.didi.sdk.view.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    private CharSequence message;
    private int progressDrawable;

    public void setMessage(CharSequence message, boolean cancelable) {
        this.message = message;
        setCancelable(cancelable);
    }

    public void setContent(CharSequence message, boolean cancelable) {
        setMessage(message, cancelable);
    }

    public void setProgressDrawable(int resId) {
        progressDrawable = resId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(inflater.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(inflater.getContext());
        bar.setIndeterminate(true);
        if (progressDrawable != 0) {
            bar.setIndeterminateDrawable(ContextCompat.getDrawable(inflater.getContext(), progressDrawable));
        }
        box.addView(bar);
        if (message != null && message.length() > 0) {
            TextView text = new TextView(inflater.getContext());
            text.setText(message);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, (int) (12 * density), 0, 0);
            box.addView(text);
        }
        return box;
    }
}
