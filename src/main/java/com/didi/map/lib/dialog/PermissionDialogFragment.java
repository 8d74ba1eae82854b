/*
 * Shows a two-button dialog whose texts and handlers come from a DialogParams object passed to
 * newInstance. onCreate applies the style and closes the dialog when no params are present, and
 * onCreateDialog sets whether touching outside cancels it. onCreateView fills the inflated
 * layout's title, content, description and button labels and wires clicks to the listeners.
 * onStart sizes the window to a fraction of the screen width over a dimmed background. Button
 * clicks go to ButtonClickListener along with the fragment, and onDismiss goes to the optional
 * dismiss listener.
 */
package com.didi.map.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.map.lib.R;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance, or replaced with an empty DialogParams in onCreate; onCreateView,
     * the click handlers and onDismiss read its fields without a null check.
     */
    private DialogParams params;

    private View rootViewInParent;

    private TextView titleView;

    private TextView contentView;

    private TextView descView;

    private TextView cancelView;

    private TextView confirmView;

    /**
     * The params object is held by reference and never saved to the arguments Bundle (its
     * listeners cannot be), so a fragment recreated by the system has none and closes.
     */
    public static PermissionDialogFragment newInstance(DialogParams params) {
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
        dialogFragment.params = params;

        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the Dialog is built, which is why it is called here rather
        // than in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MapPublicLibAlertDialog);
        // Recreated by the system (e.g. on rotation): the caller's params and listeners are gone.
        if (params == null) {
            params = new DialogParams();
            // The empty DialogParams is assigned before dismissing, so onCreateView and onDismiss,
            // which dereference params, do not throw while the dismissal completes.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Dialog width as a fraction of the screen width
        float scale = 0.712f;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For a 1080 px wide screen this gives 1080 * 0.712 = 768.96, which the int cast truncates
        // to 768 px; the height follows the content.
        window.setLayout((int) (metrics.widthPixels * scale), ViewGroup.LayoutParams.WRAP_CONTENT);

        // This local params holds the window's attributes and shadows the DialogParams field
        // inside onStart.
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootViewInParent = inflater.inflate(R.layout.map_publib_permission_dialog_view, container, false);

        titleView = rootViewInParent.findViewById(R.id.title);
        titleView.getPaint().setFakeBoldText(true);
        contentView = rootViewInParent.findViewById(R.id.content);
        descView = rootViewInParent.findViewById(R.id.desc);
        cancelView = rootViewInParent.findViewById(R.id.cancel);
        confirmView = rootViewInParent.findViewById(R.id.confirm);

        // Each text is replaced only when non-empty, so a null or "" field leaves whatever text
        // the layout defines.
        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }

        if (!TextUtils.isEmpty(params.content)) {
            contentView.setText(params.content);
        }

        if (!TextUtils.isEmpty(params.desc)) {
            descView.setText(params.desc);
        }

        if (!TextUtils.isEmpty(params.cancelText)) {
            cancelView.setText(params.cancelText);
        }

        if (!TextUtils.isEmpty(params.confirmText)) {
            confirmView.setText(params.confirmText);
        }

        // A button without a listener gets no click handler, so tapping it does nothing. The
        // handlers below do not dismiss the dialog, so a listener must call dismiss on the
        // fragment it receives if it wants it closed.
        if (params.cancelListener != null) {
            cancelView.setOnClickListener(this::onCancelClick);
        }

        if (params.confirmListener != null) {
            confirmView.setOnClickListener(this::onConfirmClick);
        }

        return rootViewInParent;
    }

    private void onCancelClick(View v) {
        params.cancelListener.onClick(this, v);
    }

    private void onConfirmClick(View v) {
        params.confirmListener.onClick(this, v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The dismiss listener runs after the superclass has handled the dismissal and receives
        // the same DialogInterface.
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (params != null) {
            // This controls only cancelling by an outside touch; with cancelable left at its
            // default of true, tapping outside closes the dialog. Back-key cancelling is not
            // changed here.
            dialog.setCanceledOnTouchOutside(params.cancelable);
        }
        return dialog;
    }

    /**
     * Plain mutable holder read when the view is created, so changes made after onCreateView do
     * not reach the shown dialog.
     */
    public static class DialogParams {
        public String title;

        public String content;

        public String desc;

        public boolean cancelable = true;

        public String cancelText;

        public String confirmText;

        public DialogInterface.OnDismissListener dismissListener;

        public ButtonClickListener cancelListener;

        public ButtonClickListener confirmListener;
    }

    /**
     * Receives the hosting fragment and the clicked view, letting the handler dismiss the dialog
     * or tell the cancel and confirm buttons apart.
     */
    public interface ButtonClickListener {
        void onClick(DialogFragment fgm, View clickView);
    }
}
