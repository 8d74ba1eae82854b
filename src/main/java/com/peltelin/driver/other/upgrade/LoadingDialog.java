/*
 * A progress dialog that inflates its layout once at construction. On each show it sets whether
 * the user can cancel it, then either fills its message text or hides that text.
 */
package com.peltelin.driver.other.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        initView();
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        initView();
    }

    private void initView() {
        View v = View.inflate(context, R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout, null);
        super.setContentView(v);
        messageView = (TextView) v.findViewById(R.id.tv_msg);
    }

    /**
     * Uses the default loading string from resources as the message.
     */
    public void show(boolean isCancelable) {
        String message = context.getString(R.string.hh_main_driver_sdk_loading);
        show(isCancelable, message);
    }

    public void show(boolean isCancelable, String message) {
        try {
            this.setCancelable(isCancelable);
            // A null or empty message hides the text view entirely rather than leaving a blank
            // line.
            if (StringUtils.isEmpty((CharSequence) message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
