// The business kit's ApiNavigator: shows the app's dialogs through its registered
// DialogServiceProvider (a plain AlertDialog fragment when it registers none), a loading indicator
// (the business views' KfLoadingDialogWrapper), and hands dialog button schemes and notices to the
// DialogConfig's callback.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.DialogServiceProvider.ButtonClickCallback;
import com.didi.sdk.business.api.DialogServiceProvider.DialogFragmentFactory;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.LoadingDialog;
import com.didi.sdk.business.api.dialog.DialogConfig;
import com.didi.sdk.business.view.loading.KfLoadingDialogWrapper;
import com.didi.sdk.tools.widgets.loading.DefaultKfLoadingDialogFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class ApiNavigator {
    public static final ApiNavigator instance = new ApiNavigator();

    private final SchemeHandler schemeHandler = new SchemeHandler();
    private WeakReference<Activity> activity;
    private LoadingDialog loading;

    private ApiNavigator() {
    }

    public static ApiNavigator getInstance() {
        return instance;
    }

    public static ApiNavigator get() {
        return instance;
    }

    /** The app's dialog service, or the plain one when the app registers none. */
    public static DialogServiceProvider getDialogService() {
        DialogServiceProvider provider = ServiceLocator.lookup(DialogServiceProvider.class);
        return provider != null ? provider : PlainDialogService.INSTANCE;
    }

    /** Button schemes and notices of the dialogs go to the config's callback. */
    public void register(DialogConfig config) {
        schemeHandler.callback = config == null || config.getCallback() == null ? null
                : new SchemeHandler.Callback() {
            @Override
            public void handleScheme(Activity activity, DialogInfo.DialogButtonInfo buttonInfo) {
                config.getCallback().handleButtonSchemeClick(activity, buttonInfo);
            }

            @Override
            public void handleNotice(Map<String, ?> params) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) params;
                config.getCallback().notifyDialogAction(map);
            }
        };
    }

    public SchemeHandler getSchemeHandler() {
        return schemeHandler;
    }

    /** The activity that dialogs with no context of their own go on. */
    public void setActivity(Activity activity) {
        this.activity = activity != null ? new WeakReference<>(activity) : null;
    }

    public void refreshActivity(Activity activity) {
        if (activity != null) {
            this.activity = new WeakReference<>(activity);
        }
    }

    public DialogFragment showDialog(Context context, DialogInfo info) {
        return showDialog(context, info, (ButtonClickCallback) null, null);
    }

    public DialogFragment showDialog(Context context, DialogInfo info, ButtonClickCallback callback) {
        return showDialog(context, info, callback, null);
    }

    /** The tag names the scene that shows the dialog. */
    public DialogFragment showDialog(Context context, DialogInfo info, String tag) {
        return showDialog(context, info, (ButtonClickCallback) null, null);
    }

    public DialogFragment showDialog(Context context, DialogInfo info, ButtonClickCallback callback,
                                     DialogFragmentFactory factory) {
        if (info == null) {
            return null;
        }
        return getDialogService().showDialog(context != null ? context : top(), info, callback, factory);
    }

    public DialogFragment showCommonDialog(Context context, DialogInfo info) {
        return showDialog(context, info);
    }

    public DialogFragment openBanDialog(Context context, DialogInfo info, DialogServiceProvider.ClickCallback callback) {
        return showDialog(context, info, callback);
    }

    public DialogFragment show(FragmentManager manager, DialogInfo info) {
        return showDialog(top(), info);
    }

    /** Opens the url through the scheme router. */
    public void openUrl(Context context, String url) {
        SchemeRouter.getInstance().route(context, url);
    }

    /** What a page opened from a url gives back. */
    public interface UrlResultCallback {
        void onResult(int requestCode, int resultCode, String data);
    }

    /**
     * Opens the url through the scheme router, as {@link #openUrl(Context, String)}; the router's
     * pages give no result back, so the callback is not called.
     */
    public void openUrl(Context context, String url, UrlResultCallback callback) {
        openUrl(context, url);
    }

    /** A loading indicator on the activity, shown at once; the timeout (ms, 0 none) closes it. */
    public LoadingDialog showDialog(Context context, String msg, boolean cancelable, long timeout,
                                    DialogInterface.OnCancelListener cancelListener) {
        hideLoading();
        Context host = context != null ? context : top();
        if (host == null) {
            return null;
        }
        LoadingDialog dialog = loadingDialog(host, msg, cancelable);
        if (dialog.getInstance() != null) {
            dialog.getInstance().setOnCancelListener(cancelListener);
        }
        dialog.show(timeout);
        loading = dialog;
        return dialog;
    }

    public LoadingDialog showLoading() {
        return showLoading(null, null, true);
    }

    public LoadingDialog showLoading(Activity activity) {
        return showLoading(activity, null, true);
    }

    public LoadingDialog showLoading(Activity activity, boolean cancelable) {
        return showLoading(activity, null, cancelable);
    }

    public LoadingDialog showLoading(Activity activity, String msg, boolean cancelable) {
        return showDialog(activity, msg, cancelable, 0, null);
    }

    /** A loading indicator that the caller shows. */
    public LoadingDialog showLoadingDialog(Activity activity, boolean cancelable) {
        Context host = activity != null ? activity : top();
        return host == null ? null : loadingDialog(host, null, cancelable);
    }

    /** The business views' loading dialog. */
    private static LoadingDialog loadingDialog(Context context, String msg, boolean cancelable) {
        return new KfLoadingDialogWrapper(context, msg, cancelable, true, new DefaultKfLoadingDialogFactory());
    }

    public LoadingDialog createDialog(Activity activity) {
        return showLoading(activity);
    }

    public void hideLoading() {
        LoadingDialog current = loading;
        loading = null;
        if (current != null) {
            current.dismiss();
        }
    }

    public void hideLoading(Activity activity) {
        hideLoading();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismiss() {
        hideLoading();
    }

    private Activity top() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        if (top != null) {
            return top;
        }
        Activity held = activity != null ? activity.get() : null;
        return held != null && !held.isFinishing() ? held : null;
    }

    /** Where dialog buttons send their schemes and notices. */
    public static final class SchemeHandler {
        private Callback callback;

        public Callback getCallback() {
            return callback;
        }

        public interface Callback {
            void handleScheme(Activity activity, DialogInfo.DialogButtonInfo buttonInfo);

            void handleNotice(Map<String, ?> params);
        }
    }

    /** Shows dialogs as AlertDialogs on a FragmentActivity. */
    static final class PlainDialogService implements DialogServiceProvider {
        static final PlainDialogService INSTANCE = new PlainDialogService();

        @Override
        public DialogFragment showDialog(Context context, DialogInfo info, ButtonClickCallback callback,
                                         DialogFragmentFactory factory) {
            if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
                return null;
            }
            if (callback != null) {
                info.btnClickCallback = callback;
            }
            DialogFragment fragment = factory != null ? factory.create(info) : PlainDialogFragment.of(info);
            if (fragment != null) {
                fragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                        "ApiNavigatorDialog" + System.identityHashCode(fragment));
            }
            return fragment;
        }
    }

    public static final class PlainDialogFragment extends DialogFragment {
        private ButtonClickCallback callback;

        static PlainDialogFragment of(DialogInfo info) {
            PlainDialogFragment fragment = new PlainDialogFragment();
            fragment.callback = info.btnClickCallback;
            fragment.setRetainInstance(true);
            Bundle args = new Bundle();
            args.putSerializable("dialog_info", info);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DialogInfo info = (DialogInfo) requireArguments().getSerializable("dialog_info");
            setCancelable(info.cancelable);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(info.title)
                    .setMessage(info.content);
            List<DialogInfo.DialogButtonInfo> buttons = info.button;
            if (buttons != null) {
                for (DialogInfo.DialogButtonInfo button : buttons) {
                    DialogInterface.OnClickListener click = (dialog, which) -> onButton(button);
                    if (button.type == 1) {
                        builder.setPositiveButton(button.text, click);
                    } else if (button.type == 2) {
                        builder.setNegativeButton(button.text, click);
                    } else {
                        builder.setNeutralButton(button.text, click);
                    }
                }
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(info.outsideCancelable);
            return dialog;
        }

        private void onButton(DialogInfo.DialogButtonInfo button) {
            SchemeHandler.Callback handler = instance.schemeHandler.callback;
            if (button.scheme_type != 0 && handler != null && getActivity() != null) {
                handler.handleScheme(getActivity(), button);
            }
            if (button.needNotice() && handler != null) {
                handler.handleNotice(button.noticeParam);
            }
            if (callback != null) {
                callback.onClick(button.type, button.scheme_type, button.key);
            }
        }
    }
}
