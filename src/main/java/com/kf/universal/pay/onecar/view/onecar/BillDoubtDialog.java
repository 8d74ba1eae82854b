/*
 * Shows a dialog with an optional title, an optional message and a confirm button that dismisses
 * it; touching outside the window does not close it. The views are looked up once when the dialog
 * is built, so setTexts can be called at any point after construction.
 */
package com.kf.universal.pay.onecar.view.onecar;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kf.universal.pay.onecar.R;

public class BillDoubtDialog extends Dialog{

    private TextView titleView;
    private TextView contentView;

    public BillDoubtDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.universal_pay_bill_doubt_dialog);
        titleView = findViewById(R.id.universal_pay_bill_doubt_title);
        contentView = findViewById(R.id.universal_pay_bill_doubt_content);
        findViewById(R.id.universal_pay_bill_doubt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTexts(String title, String content) {
        setTextOrHide(titleView, title);
        setTextOrHide(contentView, content);
    }

    /**
     * Null or empty text sets the view to GONE, so it takes no space. Any other text makes it
     * VISIBLE again, so a reused dialog can show a part it hid before.
     */
    private void setTextOrHide(TextView view, String content) {
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(content);
        }
    }
}
