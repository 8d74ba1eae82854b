/*
 * Shows a title-less dialog on a transparent window that displays agreement text and reports the
 * user's agree or disagree choice to a listener. Callers set the text and the listener before the
 * view is built. onViewCreated applies the text and wires the two buttons. Each button calls the
 * listener only when one is set, and neither closes the dialog, so dismissing is left to the
 * listener through the dialog instance it receives.
 */
package com.didi.unifylogin.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.didi.one.unifylogin.login.R;

public class EmpowerDialog extends DialogFragment {
    /**
     * Kept as a spannable so any clickable spans in the agreement text reach the TextView intact.
     */
    private SpannableStringBuilder lawText;

    public interface AgreeListener {
        void onDisagree(EmpowerDialog dialog);

        void onAgree(EmpowerDialog dialog);
    }

    private AgreeListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together these stop back-press and outside-touch dismissal, so the dialog stays open
        // until code dismisses it, normally after the listener hears a choice.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_unify_dialog_law_agree, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvLawDesc = view.findViewById(R.id.tv_law_desc);
        // setLawText must be called before the view is created; a null lawText (as after
        // recreation) or an empty one leaves the layout text.
        if (lawText != null && lawText.length() > 0) {
            tvLawDesc.setText(lawText);
            // The transparent highlight hides the tap flash on links, and LinkMovementMethod is
            // what makes clickable spans in the text respond to taps.
            tvLawDesc.setHighlightColor(getResources().getColor(android.R.color.transparent));
            tvLawDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree(EmpowerDialog.this);
                }
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree(EmpowerDialog.this);
                }
            }
        });
    }

    /**
     * With no listener set, both buttons do nothing when tapped.
     */
    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    public void setLawText(SpannableStringBuilder ssb) {
        this.lawText = ssb;
    }
}
