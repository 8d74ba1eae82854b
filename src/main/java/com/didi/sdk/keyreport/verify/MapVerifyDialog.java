/*
 * Shows a verification prompt anchored to the bottom of the screen, with two answer buttons and a
 * close icon, and counts down on the left button until it closes itself with RESULT_TIMEOUT.
 * show() themes the views from the VerificationEventParam and starts the timer, and onShow records
 * the start time and tracks the show. Each button, the close icon, the timer and dismissByResult
 * end in closeWithResult. That method stores the duration and result in the param, tracks the
 * close, sends the result through noticeLayout, cancels the timer and dismisses; onDismiss then
 * gives the result to the MapVerifyListener.
 */
package com.didi.sdk.keyreport.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.noticeLayout;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.unity.VerificationEventResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public class MapVerifyDialog extends Dialog implements OnDismissListener, OnShowListener, View.OnClickListener {
    //logic
    public static final String TAG = "MapVerifyDialog";

    /**
     * Result codes for closes not made by the two buttons; the buttons' codes come from the param.
     */
    public static final int RESULT_TIMEOUT = 5;
    public static final int RESULT_CLOSED = 4;
    public static final int RESULT_DISMISSED = 6;

    /**
     * Countdown length shown on the left button; 12000 ms appears as "(12s)".
     */
    private static long countDownMillis = 12000;
    /**
     * -1 means no result yet; onDismiss reports this value and then resets it to -1.
     */
    private int result;
    private Activity activity = null;
    private VerificationEventParam param;
    private MapVerifyListener listener;
    private CountDownTimer countDownTimer;

    //view
    private TextView leftButton = null;
    private TextView rightButton = null;
    private TextView titleText = null;
    private ImageView closeImage = null;
    private ImageView titleImage = null;


    private long showTimeMillis = 0;
    GradientDrawable backgroundDrawable = null;

    public MapVerifyDialog(Activity activity, VerificationEventParam param) {
        super(activity, R.style.verifyDialog);

        this.result = -1;
        this.activity =  activity;
        this.param = param;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // Anchors the window to the bottom edge at full width with no decor padding.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.WRAP_CONTENT;
        lp.width = width;
        lp.height = height;
        // Plain assignment replaces all existing window flags and leaves only FLAG_NOT_FOCUSABLE,
        // so the dialog window does not take key focus.
        lp.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        getWindow().getAttributes().windowAnimations = R.style.verifyDialog;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        setOnShowListener(this);
        initViews();
    }

    public void setParam(VerificationEventParam param) {
        this.param = param;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.report_map_verify_dialog, null);
        setContentView(view);
        leftButton = view.findViewById(R.id.left_button);
        rightButton = view.findViewById(R.id.right_button);
        closeImage = view.findViewById(R.id.close_image_view);
        titleImage = view.findViewById(R.id.title_image_view);
        titleText = view.findViewById(R.id.title_content_name);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // The cast requires the layout root's background to be a GradientDrawable, because
        // applyTheme calls setColor on it.
        backgroundDrawable = (GradientDrawable) view.getBackground();


        // The timer runs one second longer than countDownMillis (13000 ms, ticking every 1000 ms),
        // so the first tick reads about 12s and matches the text applyTheme set before onFinish
        // closes the dialog.
        countDownTimer = new CountDownTimer(countDownMillis + 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (leftButton != null) {
                    // The label is rebuilt from the current param on every tick, so a param set
                    // mid-countdown changes the text.
                    leftButton.setText(param.getLeftButton(getContext()).text + "(" + l / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                closeWithResult(RESULT_TIMEOUT);
            }
        };
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_button) {
            // The listener gets the button's result code before closeWithResult tracks it and
            // sends it; the close icon skips onButtonClick.
            if (listener != null) {
                listener.onButtonClick(param.getLeftButton(getContext()).resultCode);
            }
            closeWithResult(param.getLeftButton(getContext()).resultCode);
        } else if (view.getId() == R.id.right_button) {
            if (listener != null) {
                listener.onButtonClick(param.getRightButton(getContext()).resultCode);
            }
            closeWithResult(param.getRightButton(getContext()).resultCode);
        } else if (view.getId() == R.id.close_image_view) {
            closeWithResult(RESULT_CLOSED);
        }
    }

    private void closeWithResult(int  result) {
        // Milliseconds since onShow: a dialog shown at 1000 and closed at 4400 gives a duration of
        // 3400.
        param.duration = (int)(System.currentTimeMillis() - showTimeMillis);
        this.result = result;
        // The result is put into the param before tracking and sending, so both record it; the
        // field copy is what onDismiss reports.
        param.result = result;
        VerifyTracker.trackClose(param);
        // The reply only feeds tracking, with status 1 on success and 2 on failure, and does not
        // affect the close.
        noticeLayout.sendVerifyResult(getContext(), param,
                new RpcService.Callback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((VerificationEventResult)object);
                    }

                    public void handleResult(VerificationEventResult result) {
                        VerifyTracker.trackResult(param, result, 1);

                    }

                    @Override
                    public void onFailure(IOException e) {
                        VerifyTracker.trackResult(param, null, 2);
                    }
                });
        // Dismissing is skipped while the activity is finishing, and then onDismiss does not run
        // from here.
        if (countDownTimer != null) {
            // Cancelling here keeps onFinish from running closeWithResult a second time after a
            // button or dismissByResult has closed the dialog.
            countDownTimer.cancel();
        }
        if (activity != null && !activity.isFinishing()) {
            dismiss();
        }
    }


    /**
     * Only non-empty param texts replace the layout's defaults. Colours, button backgrounds and
     * the close icon switch on isNight, while the title icon comes from param.isNightMode and the
     * param's type.
     */
    private void applyTheme(boolean isNight){
        if (!TextUtils.isEmpty(param.mDialogTitilValue)) {
            titleText.setText(param.mDialogTitilValue);
        }

        if (!TextUtils.isEmpty(param.getLeftButton(getContext()).text)) {
            // Sets the full count, for example "(12s)", so the label is right before the first
            // tick.
            leftButton.setText(param.getLeftButton(getContext()).text + "(" + (countDownMillis / 1000) + "s)");
        }

        if (!TextUtils.isEmpty(param.getRightButton(getContext()).text)) {
            rightButton.setText(param.getRightButton(getContext()).text);
        }

        titleImage.setImageResource(CommonUtil.getIconResId(param.isNightMode, String.valueOf(param.mType)));
        int backgroundColor = getContext().getResources().getColor(isNight? R.color.driver_key_report_road_night_bg : R.color.driver_key_report_road_bg);
        backgroundDrawable.setColor(backgroundColor);

        int buttonTextColor = getContext().getResources().
                getColor(isNight? R.color.driver_key_report_button_night_text_color : R.color.driver_key_report_button_text_color);
        rightButton.setTextColor(buttonTextColor);
        int buttonBackgroundResId = isNight ? R.drawable.driver_report_night_submit_agree_or_not_button_selector : R.drawable.driver_report_submit_agree_or_not_button_selector;
        rightButton.setBackgroundResource(buttonBackgroundResId);
        leftButton.setBackgroundResource(buttonBackgroundResId);
        leftButton.setTextColor(buttonTextColor);


        int titleTextColor = getContext().getResources().
                getColor(isNight? R.color.driver_key_report_title_night_text_color : R.color.driver_key_report_title_text_color);
        titleText.setTextColor(titleTextColor);

        int closeSourceResId = isNight ? R.drawable.driver_report_verify_dialog_night_close : R.drawable.driver_report_verify_dialog_day_close;
        closeImage.setImageResource(closeSourceResId);
    }

    /**
     * Same effect as setParam. applyTheme runs only in show(), so texts and colours from the new
     * param appear on the next show, while ticks, clicks and closes use it at once.
     */
    public void updateParam(VerificationEventParam param) {
        this.param = param;
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views and countDownTimer exist
        // before applyTheme and start use them.
        super.show();
        applyTheme(param.isNightMode);
        countDownTimer.start();
    }

    @Override
    public void onDismiss(DialogInterface d) {
        // A dismissal that did not go through closeWithResult reports -1 here.
        if (listener != null) {
            listener.onDismissed(result);

        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.result = -1;
    }

    @Override
    public void onShow(DialogInterface d) {
        this.showTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onShown();
        }

        VerifyTracker.trackShow(param);
    }


    public void setListener(MapVerifyListener listener) {
        this.listener = listener;
    }
    public void dismissByResult(int result) {
        // Returns early when the dialog is hidden, so no second close is tracked or sent;
        // otherwise it closes with RESULT_DISMISSED.
        if (!isShowing()) {
            return;
        }
        closeWithResult(RESULT_DISMISSED);
    }
}
