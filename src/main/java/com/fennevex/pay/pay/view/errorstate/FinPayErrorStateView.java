package com.fennevex.pay.pay.view.errorstate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A pay page's error: the message and one or two buttons. */
public class FinPayErrorStateView extends LinearLayout {

    /** Close or retry. */
    public interface OnErrorActionListener {
        void onClose();

        void onRetry();
    }

    /** Leave the page, or dismiss the error and go on. */
    public interface ErrorActionListener {
        void onCancel();

        void onDismiss();
    }

    /** The one button. */
    public interface ErrorConfirmListener {
        void onConfirm();
    }

    /** The first and the second button. */
    public interface OnButtonClickListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    private final TextView message;
    private final Button primary;
    private final Button secondary;

    public FinPayErrorStateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        message = new TextView(context);
        primary = new Button(context);
        secondary = new Button(context);
        addView(message);
        addView(primary);
        addView(secondary);
        setVisibility(GONE);
    }

    /** Shows the message with the first button, and the second when it has a text. */
    public void show(String text, String primaryText, final Runnable onPrimary, String secondaryText,
                     final Runnable onSecondary) {
        message.setText(text);
        primary.setText(primaryText);
        primary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrimary.run();
            }
        });
        secondary.setVisibility(secondaryText == null ? GONE : VISIBLE);
        secondary.setText(secondaryText);
        secondary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondary.run();
            }
        });
        setVisibility(VISIBLE);
    }

    public String getMessage() {
        return message.getText().toString();
    }
}
