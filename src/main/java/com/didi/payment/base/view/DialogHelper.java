/*
 * Builds and shows modal dialogs through CommonDialog.Builder, with many showDialog overloads that
 * turn an Activity or Fragment into a Context plus FragmentManager and pass them to a few core
 * builders. Activity overloads use the support FragmentManager, while Fragment overloads use the
 * fragment's context and child FragmentManager. The core builders choose the main button's text
 * and the icon based on whether a listener was given. Every click handler dismisses the dialog
 * before it calls back. The retry dialog is shown under the tag "RetryDialog" and every other
 * dialog under "NormalDialog".
 */
package com.didi.payment.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.payment.base.R;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.CommonDialog;

public class DialogHelper {

    /**
     * Callback for single-action dialogs; the dialog is dismissed before onConfirm runs.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Callback for the two-button dialog: the positive button calls onConfirm, the negative calls
     * onCancel, each after dismissing the dialog.
     */
    public interface ConfirmCancelListener {
        void onCancel();
        void onConfirm();
    }

    /**
     * Message dialog with no click callback; the button label follows the icon, so WHITECORRECT
     * gets pay_base_i_know and any other icon gets pay_base_confirm.
     */
    public static void showDialog(Context context, FragmentManager fm, String content, AlertController.IconType iconType) {
        new CommonDialog.Builder(context).setIcon(iconType).setMessage(content)
                .setDefaultStyle().setMainButtonText(iconType == AlertController.IconType.WHITECORRECT ? R.string.pay_base_i_know : R.string.pay_base_confirm)
                .build().show(fm, "NormalDialog");
    }

    public static void showDialog(FragmentActivity act, String content, AlertController.IconType iconType) {
        showDialog(act, act.getSupportFragmentManager(), content, iconType);
    }

    /**
     * Defaults the icon to WHITECORRECT, which makes the button read pay_base_i_know.
     */
    public static void showDialog(FragmentActivity act, String content) {
        showDialog(act, content, AlertController.IconType.WHITECORRECT);
    }

    public static void showDialog(Fragment fmt, String content) {
        showDialog(fmt, content, AlertController.IconType.WHITECORRECT);
    }

    /**
     * Uses the child FragmentManager, so the dialog is managed by this fragment rather than its
     * activity.
     */
    public static void showDialog(Fragment fmt, String content, AlertController.IconType iconType) {
        showDialog(fmt.getContext(), fmt.getChildFragmentManager(), content, iconType);
    }

    public static void showDialog(FragmentActivity act, String content, OnConfirmListener listener) {
        showDialog(act, act.getSupportFragmentManager(), content, listener);
    }

    /**
     * Passes a null button text so the core builder picks the label from whether listener is null.
     */
    public static void showDialog(Context context, FragmentManager fm, String content, final OnConfirmListener listener) {
        showDialog(context, fm, content, null, listener);
    }

    public static void showDialog(FragmentActivity act, String content, String btnText, OnConfirmListener listener) {
        showDialog(act, act.getSupportFragmentManager(), content, btnText, listener);
    }

    /**
     * Forwards to the titled builder that also sets the double-button flag.
     */
    public static void showDialog(FragmentActivity act, String title, String content, String btnText, boolean isDoubleBtn, OnConfirmListener listener) {
        showDialog(act, act.getSupportFragmentManager(), title, content, btnText, isDoubleBtn, listener);
    }

    public static void showDialog(FragmentActivity act, String title, String content, String btnText, OnConfirmListener listener) {
        showDialog(act, act.getSupportFragmentManager(), title, content, btnText, listener);
    }

    public static void showDialog(Fragment fmt, String content, OnConfirmListener listener) {
        showDialog(fmt.getContext(), fmt.getChildFragmentManager(), content, listener);
    }

    /**
     * Button text rule: a non-empty btnText wins; otherwise it is pay_base_confirm when a listener
     * is set and pay_base_i_know when not. The icon follows the same test, INFO with a listener
     * and WHITECORRECT without. For example, btnText "" with a null listener gives a WHITECORRECT
     * dialog whose button reads pay_base_i_know and only closes it.
     */
    public static void showDialog(Context context, FragmentManager fm, String content, String btnText, final OnConfirmListener listener) {
        final String finalBtnText = !TextUtils.isEmpty(btnText) ? btnText :
                listener != null ? context.getResources().getString(R.string.pay_base_confirm) : context.getResources().getString(R.string.pay_base_i_know);
        new CommonDialog.Builder(context).setIcon(listener != null ? AlertController.IconType.INFO : AlertController.IconType.WHITECORRECT).setMessage(content)
                .setDefaultStyle().setMainButton(finalBtnText, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                // Dismissal comes first, so the listener runs after the dialog is already closing;
                // with a null listener the button only closes the dialog.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        })
                .build()
                .show(fm, "NormalDialog");
    }

    /**
     * Same button-text rule as the untitled builder, but it sets a title instead of an icon.
     */
    public static void showDialog(Context context, FragmentManager fm, String title, String content, String btnText, final OnConfirmListener listener) {
        final String finalBtnText = !TextUtils.isEmpty(btnText) ? btnText :
                listener != null ? context.getResources().getString(R.string.pay_base_confirm) : context.getResources().getString(R.string.pay_base_i_know);
        new CommonDialog.Builder(context).setTitle(title).setMessage(content)
                .setDefaultStyle().setMainButton(finalBtnText, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        })
                .build()
                .show(fm, "NormalDialog");
    }

    /**
     * Adds setDoubleButton(isDoubleBtn) to the titled variant; only the main button gets a click
     * handler here.
     */
    public static void showDialog(Context context, FragmentManager fm, final String title, final String content, final String btnText, final boolean isDoubleBtn, final OnConfirmListener listener) {
        final String finalBtnText = !TextUtils.isEmpty(btnText) ? btnText :
                listener != null ? context.getResources().getString(R.string.pay_base_confirm) : context.getResources().getString(R.string.pay_base_i_know);
        new CommonDialog.Builder(context).setTitle(title).setDoubleButton(isDoubleBtn).setMessage(content)
                .setDefaultStyle().setMainButton(finalBtnText, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        })
                .build()
                .show(fm, "NormalDialog");
    }

    /**
     * 通用双按钮确认的dialog 添加取消按钮
     *
     * @param context  上下文
     * @param fm
     * @param content  内容
     * @param listener 点击确认取消监听事件
     */
    public static void showDialog(final Context context, FragmentManager fm, String content, final ConfirmCancelListener listener) {
        // Positive button is fixed to pay_base_confirm in pay_base_orange; negative is
        // pay_base_cancel. With a null listener, both buttons just dismiss.
        new CommonDialog.Builder(context).setIcon(AlertController.IconType.INFO).setMessage(content)
                .setDefaultStyle().setPositiveButtonTextColor(R.color.pay_base_orange).setPositiveButton(R.string.pay_base_confirm, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }).setNegativeButton(R.string.pay_base_cancel, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        })
                .build()
                .show(fm, "NormalDialog");
    }


    /**
     * Fragment form; the dialog attaches to the fragment's child FragmentManager.
     */
    public static void showDialog(Fragment fmt, String content, ConfirmCancelListener listener) {
        showDialog(fmt.getContext(), fmt.getChildFragmentManager(), content, listener);
    }

    public static void showDialog(FragmentActivity act, String content, ConfirmCancelListener listener) {
        showDialog(act, act.getSupportFragmentManager(), content, listener);
    }

    /**
     * 重试dialog（确定文案是重试）
     *
     * @param context 上下文
     * @param content 内容
     */
    public static void showRetryDialog(FragmentActivity context, String content, final OnConfirmListener listener) {
        // Positive button reads pay_base_retry and calls onConfirm; negative reads pay_base_close
        // and only dismisses, with no callback. The tag "RetryDialog" keeps it apart from the
        // "NormalDialog" tag used by the other dialogs.
        new CommonDialog.Builder(context).setIcon(AlertController.IconType.INFO).setMessage(content)
                .setDefaultStyle().setPositiveButtonTextColor(R.color.pay_base_orange).setPositiveButton(R.string.pay_base_retry, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }).setNegativeButton(R.string.pay_base_close, new CommonDialog.OnClickListener() {
            @Override
            public void onClick(CommonDialog mDialog, View view) {
                mDialog.dismiss();
            }
        })
                .build()
                .show(context.getSupportFragmentManager(), "RetryDialog");
    }

}
