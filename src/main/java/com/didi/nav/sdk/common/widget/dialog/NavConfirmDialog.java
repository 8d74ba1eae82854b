/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a message and a confirm label
 * set from string resources. Tapping the confirm area dismisses it. The constructor inflates the
 * layout and looks up both text views, so setContent and setConfirm work right after construction.
 * The static show builds one, fills it and shows it in a single call.
 */
package com.didi.nav.sdk.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;

public class NavConfirmDialog extends Dialog {

    private TextView contentView;
    private TextView confirmView;

    public NavConfirmDialog(Context context) {
        super(context, R.style.Mapdialog);
        initView();
    }

    private void initView() {
        super.setContentView(R.layout.nav_dialog_view);
        contentView = findViewById(R.id.content_view);
        confirmView = findViewById(R.id.confirm_view);
        View confirmLayout = findViewById(R.id.confirm_view_layout);

        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window attributes are read, changed and written back. Without setAttributes the
        // gravity, width and alpha changes would not reach the window.
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f;
        mWindow.setAttributes(lp);
    }

    public void setContent(int res) {
        contentView.setText(res);
    }

    public void setConfirm(int res) {
        confirmView.setText(res);
    }

    public static void show(Context context, int content, int confirm) {
        NavConfirmDialog navConfirmDialog = new NavConfirmDialog(context);
        navConfirmDialog.setContent(content);
        navConfirmDialog.setConfirm(confirm);
        navConfirmDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
