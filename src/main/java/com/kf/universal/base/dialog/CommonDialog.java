/*
 * Shows a full-width dialog anchored to the screen bottom, with an optional title, a detail text,
 * one action button and a close view. Callers fill the texts and button through the setters before
 * the view is created, because setupViews reads those fields only once, in onViewCreated, and
 * later setter calls do not refresh the shown views. The button and the close view both dismiss
 * through the deferred path inherited from DelayedDialogFragment.
 */
package com.kf.universal.base.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.kf.universal.pay.onecar.R;

/**
 * 通用弹框
 */
public class CommonDialog extends DelayedDialogFragment {
    private String titleText;
    private String detailText;
    private TextView titleView;
    private TextView detailView;
    private TextView buttonView;
    private String buttonText;
    private View.OnClickListener buttonListener;
    private View closeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the inflated layout supply the visible
            // background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.windowAnimations = R.style.universal_pay_common_dialog_anim_style;
        }

        // attachToRoot is false because the DialogFragment itself places the returned view into
        // the dialog window.
        return inflater.inflate(R.layout.universal_pay_common_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupViews();
    }

    private void bindViews(View v) {
        closeView = v.findViewById(R.id.universal_common_dialog_close);
        titleView = (TextView) v.findViewById(R.id.universal_common_dialog_title);
        detailView = (TextView) v.findViewById(R.id.universal_common_dialog_detail);
        buttonView = (TextView) v.findViewById(R.id.universal_common_dialog_btn);

        // The close view only dismisses and never calls buttonListener.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupViews() {
        buttonView.setText(buttonText);
        // The button always dismisses after running the listener, so with a null listener it acts
        // as a plain close button.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(v);
                }
                dismiss();
            }
        });
        detailView.setText(detailText);
        // A null or empty title hides the title view entirely, so no blank row is left above the
        // detail text.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setDetailText(String text) {
        this.detailText = text;
    }

    public void setTitle(String title) {
        this.titleText = title;
    }

    /**
     * Stores the label and listener for setupViews; passing a null listener leaves a button that
     * only dismisses.
     */
    public void setButton(String text, View.OnClickListener listener) {
        buttonText = text;
        buttonListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

            DisplayMetrics size = new DisplayMetrics();
            // getActivity() must be non-null here, so the fragment has to be attached when onStart
            // runs.
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            d.getMetrics(size);
            // Gravity is changed on the window's current attributes, then setLayout sets the width
            // to the full display width and the height to wrap the content.
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().setLayout(size.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnResultListener {
        void onResult(DialogFragment dialogFragment, int which);
    }
}
