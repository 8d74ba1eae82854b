/*
 * Shows a non-cancelable upgrade dialog with a title, a read-only message field and one status
 * button, in one of two modes. Callers switch between an idle mode with an icon (showIdle) and a
 * progress mode (initViews). In progress mode, updateProgress turns byte counts into a percentage
 * that it writes to both the ring and the number label. The submit, cancel and separator views are
 * inherited, and setButtonText and removeDialog reconfigure or release them.
 */
package com.peltelin.driver.other.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.tools.widgets.RingProgressBar;
import com.peltelin.driver.R;
import com.peltelin.driver.util.StringUtils;

/**
 * Download progress dialog built on RideExDialog. It switches between an idle state with an icon
 * and a progress ring whose range runs from 0 to MAX_PROGRESS.
 */
public class DownloadDialog extends RideExDialog {
    private static final int MAX_PROGRESS = 100;

    private LinearLayout progressLayout;
    private ImageView downloadIcon;
    private TextView progressValueView;
    private TextView titleView;
    private EditText messageEdit;
    private RingProgressBar progressBar;

    public DownloadDialog(Context context) {
        super(context);
        initViews2();
    }

    private void initViews2() {
        // The content layout must be set before the findViewById lookups below, or every view
        // field would be null.
        super.setContentLayout(R.layout.hh_main_update_dialog_layout);
        downloadIcon = findViewById(R.id.update_dialog_download_icon);
        progressBar = findViewById(R.id.update_dialog_progress_bar);
        progressLayout = findViewById(R.id.update_dialog_progress);
        progressValueView = findViewById(R.id.update_dialog_progress_value);
        titleView = findViewById(R.id.update_dialog_title);
        messageEdit = findViewById(R.id.update_dialog_msgs_et);
        // Hiding the caret keeps the message field, which only displays text, from looking
        // editable.
        messageEdit.setCursorVisible(false);
        // Back and outside touches cannot close the dialog, so it stays up until removeDialog or
        // dismiss is called.
        setCancelable(false);
        progressBar.setmMax(MAX_PROGRESS);
    }

    public void setMessage(String message) {
        messageEdit.setVisibility(View.VISIBLE);
        messageEdit.setText(message);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void updateProgress(int total, int downloaded) {
        // Double arithmetic avoids integer division truncating to 0, e.g. 512 of 2048 gives 0.25 *
        // 100 = 25. With total 0 the double result is Infinity, which casts to Integer.MAX_VALUE
        // and is then clamped to 100, or NaN, which casts to 0.
        int progressVal = (int) (downloaded * 1d / total * 100d);
        if (progressVal > MAX_PROGRESS) {
            progressVal = MAX_PROGRESS;
        }
        progressBar.setProgress(progressVal);
        progressValueView.setText(String.valueOf(progressVal));
    }

    /**
     * Switches to progress mode: hides the icon, shows the ring and its value row, and sets the
     * percent label on the button.
     */
    public void initViews() {
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        setButtonText(StringUtils.getString(getContext(), R.string.hh_main_txt_upgrade_percent));
    }

    public void showIdle() {
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * The button becomes a status label that is not clickable. Cancel and the separator are
     * hidden, so a single full button remains.
     */
    public void setButtonText(String s) {
        submitButton.setText(s);
        submitButton.setTextColor(
                getContext().getResources().getColor(R.color.hh_main_color_update_dialog_loading));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.drawable.hh_main_dialog_button_selector);

        cancelButton.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
    }

    /**
     * The dialog is dismissed first and then both button listeners are cleared. Any exception is
     * caught and logged, so calling this on a window that is already gone does not crash.
     */
    public void removeDialog() {
        try {
            dismiss();
            cancelButton.setOnClickListener(null);
            submitButton.setOnClickListener(null);
        } catch (Exception e) {
            Logger.getInstance().info("removeDialog" + "-exception");
        }
    }
}
