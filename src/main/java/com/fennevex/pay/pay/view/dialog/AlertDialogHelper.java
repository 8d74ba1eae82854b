/*
 * Builds and shows a custom AlertDialog for a wrong-password prompt, with an icon, a message and a
 * row of equal-width buttons. The public showAlert fills an AlertInfo with two buttons and passes
 * it to the private showAlert. That method inflates the layout, adds one TextView per button with
 * dividers between them, and shows the dialog. A single static field holds the dialog for every
 * call, so building a new dialog first dismisses the old one. show and dismiss act on whichever
 * dialog was built last.
 */
package com.fennevex.pay.pay.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.pay.R;

import java.util.ArrayList;

public class AlertDialogHelper {

    /**
     * Static and shared across calls; stays null until the first showAlert builds a dialog.
     */
    private static AlertDialog dialog;

    /**
     * Neither button dismisses the dialog by itself, so a caller's listener must call dismiss if
     * the click should close it.
     */
    public static void showAlert(Context context, View.OnClickListener inputListener, View.OnClickListener forgetListener) {
        AlertInfo info = new AlertInfo();
        info.iconRes = R.mipmap.ic_launcher;
        info.message = "密码错误，请重试";
        info.buttons = new ArrayList<>();
        // ButtonInfo is an inner class, so each instance is created through the owning AlertInfo
        // with info.new.
        AlertInfo.ButtonInfo buttonInfo2 = info.new ButtonInfo();
        buttonInfo2.text = "重新输入";
        buttonInfo2.textSize = 14;
        // textColor holds a color resource id, which showAlert resolves through getColor; it is
        // not a color value.
        buttonInfo2.textColor = R.color.color_666666;
        buttonInfo2.listener = inputListener;
        info.buttons.add(buttonInfo2);
        AlertInfo.ButtonInfo buttonInfo3 = info.new ButtonInfo();
        buttonInfo3.text = "忘记密码";
        buttonInfo3.textSize = 18;
        buttonInfo3.textColor = R.color.colorAccent;
        buttonInfo3.listener = forgetListener;
        info.buttons.add(buttonInfo3);
        showAlert(context, info);
    }

    private static void showAlert(Context context, AlertInfo item) {
        // With a null context or info nothing is shown, and any current dialog is left as it is.
        if (context == null || item == null) return;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View contentView = mInflater.inflate(R.layout.fin_pay_alert, null);
        ImageView mIcon = (ImageView) contentView.findViewById(R.id.fin_pay_alert_icon);
        TextView mContent = (TextView) contentView.findViewById(R.id.fin_pay_alert_message);
        LinearLayout mBtnLayout = (LinearLayout) contentView.findViewById(R.id.fin_pay_alert_btnlayout);
        mIcon.setBackgroundResource(item.iconRes);
        mContent.setText(item.message);
        if (item.buttons != null) {
            int size = item.buttons.size();
            for (int i = 0; i < size; i++) {
                AlertInfo.ButtonInfo button = item.buttons.get(i);
                TextView buttonText = new TextView(context);
                // Width 0 with weight 1 splits the row equally, so each of two buttons takes half
                // the width.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonParams.weight = 1;
                buttonText.setLayoutParams(buttonParams);
                buttonText.setGravity(Gravity.CENTER);
                buttonText.setText(button.text);
                buttonText.setTextColor(context.getResources().getColor(button.textColor));
                // The size is in scaled pixels, so 14 and 18 follow the user's font scale setting.
                buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, button.textSize);
                buttonText.setOnClickListener(button.listener);
                mBtnLayout.addView(buttonText);
                // Adds a 1-pixel divider after every button but the last. With 2 buttons, one
                // divider goes between them; with 1 button, none.
                if (item.buttons.size() > 1 && i != item.buttons.size() - 1) {
                    // divider between buttons
                    TextView vline = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    vline.setLayoutParams(params);
                    vline.setBackgroundColor(context.getResources().getColor(R.color.color_EBEBEB));
                    mBtnLayout.addView(vline);
                }

            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        // The earlier dialog is dismissed before the field is replaced, because otherwise it would
        // stay on screen with no reference left to close it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = builder.create();
        // Touching outside does not close the dialog, while the back key keeps its default cancel
        // behaviour.
        dialog.setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * Does nothing before the first dialog is built; after dismiss it shows the same dialog again.
     */
    public static void show() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * Leaves the field set, so a later show() brings this dialog back.
     */
    public static void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }
}
