/*
 * Drives a contact button view from a ContactBtnControlInfo, where showType picks visibility,
 * selected state and click behaviour. A null info is replaced by a default whose showType 3 falls
 * into the hidden branch. The view-binding overloads resolve the info and pass it to applyState,
 * which sets a new click listener on each call for types 1 and 2. The floating-button overload
 * decides visibility on its own, from a config singleton, the icon resource and showType. The
 * static predicates answer the same showType questions as applyState's cases without touching any
 * view.
 */
package com.didi.sdk.business.view.contact;

import android.view.View;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.ImFloatButtonConfig;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.tools.utils.TextUtil;

/**
 * Handles visibility, selected state, and click dispatch based on ContactBtnControlInfo.
 */
public final class ContactButtonBinder {
    private ContactButtonBinder() {
        // Utility class
    }

    /**
     * Bind a view + optional floating button to ContactBtnControlInfo.
     * The view gets a null-safe default info; the floating button gets the info as passed.
     */
    public static void bind(View baseView,
                            IMServiceProvider.FloatingButton floatingBtn,
                            View.OnClickListener clickListener,
                            IMServiceProvider.ContactBtnControlInfo controlInfo,
                            Runnable onClickCallback) {
        // Resolving null first lets applyState read showType without a null check.
        IMServiceProvider.ContactBtnControlInfo safeInfo = withDefaultInfo(controlInfo);

        // The view and the floating button are handled independently, so either may be null
        // without affecting the other.
        if (baseView != null) {
            applyState(baseView, clickListener, safeInfo, onClickCallback);
        }

        if (floatingBtn != null) {
            floatingBtn.setControlInfo(controlInfo);
        }
    }

    /**
     * Shows the floating button with its text when the feature flag is on, the value is
     * positive and the control info has show type 1; hides it otherwise.
     */
    public static void bind(IMServiceProvider.FloatingButton floatingBtn,
                            IMServiceProvider.ContactBtnControlInfo controlInfo,
                            int iconRes) {
        if (floatingBtn == null) {
            return;
        }

        // All four conditions must hold, and the null check on controlInfo comes before showType
        // is read. Example: with the flag on and iconRes 0, the button is set GONE even when
        // showType is 1.
        boolean showFloatBtn = ImFloatButtonConfig.getInstance().isFloatButtonEnabled()
                && iconRes > 0
                && controlInfo != null
                && controlInfo.showType == 1;

        if (showFloatBtn) {
            // The text is looked up by the same iconRes that had to be positive to reach this
            // branch.
            String newTextStr = ImFloatButtonConfig.getInstance().getButtonText(iconRes);
            floatingBtn.setText(newTextStr);
            floatingBtn.setVisibility(View.VISIBLE);
        } else {
            floatingBtn.setVisibility(View.GONE);
        }
    }

    /**
     * True only for showType 1, the case in which applyState shows the view unselected and
     * forwards clicks to the caller's listener.
     */
    public static boolean isTypeOne(IMServiceProvider.ContactBtnControlInfo info) {
        return info != null && info.showType == 1;
    }

    /**
     * True for null or any showType other than 1 or 2, which matches applyState's default branch.
     * Example: the default info built with 3 gives true.
     */
    public static boolean isHidden(IMServiceProvider.ContactBtnControlInfo info) {
        return info == null || (info.showType != 1 &&
                info.showType != 2);
    }

    /**
     * Unlike the five-argument overload, this one does not check baseView, so callers must pass a
     * non-null view.
     */
    public static void bind(View baseView,
                            View.OnClickListener clickListener,
                            IMServiceProvider.ContactBtnControlInfo controlInfo,
                            Runnable onClickCallback) {
        IMServiceProvider.ContactBtnControlInfo safeInfo = withDefaultInfo(controlInfo);
        applyState(baseView, clickListener, safeInfo, onClickCallback);
    }

    /**
     * Applies the same rule as isTypeOne: true only for a non-null info with showType 1.
     */
    public static boolean isTypeOneCheck(IMServiceProvider.ContactBtnControlInfo info) {
        return info != null && info.showType == 1;
    }

    /**
     * Applies the same rule as isHidden: null, or a showType outside 1 and 2, gives true.
     */
    public static boolean isNotShown(IMServiceProvider.ContactBtnControlInfo info) {
        return info == null
                || (info.showType != 1
                && info.showType != 2);
    }

    private static IMServiceProvider.ContactBtnControlInfo withDefaultInfo(IMServiceProvider.ContactBtnControlInfo info) {
        // 3 is neither 1 nor 2, so a missing info leaves the view GONE when it reaches applyState.
        return info == null ? new IMServiceProvider.ContactBtnControlInfo(3) : info;
    }

    private static void applyState(View baseView,
                                   View.OnClickListener clickListener,
                                   final IMServiceProvider.ContactBtnControlInfo info,
                                   final Runnable onClickCallback) {
        // info must be non-null here. The default branch changes only visibility and leaves any
        // earlier listener and selected state in place.
        switch (info.showType) {
            case 1:
                baseView.setSelected(false);
                baseView.setVisibility(View.VISIBLE);
                // Clicks run the caller's listener first and then the callback; each is skipped
                // when null.
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                        if (onClickCallback != null) {
                            onClickCallback.run();
                        }
                    }
                });
                break;
            case 2:
                baseView.setSelected(true);
                baseView.setVisibility(View.VISIBLE);
                // Type 2 never calls clickListener. A click shows interceptMsg as a toast when it
                // is non-empty, then runs the callback.
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is read at click time, so a change to this info object after
                        // binding is still shown.
                        String msg = info.interceptMsg;
                        if (!TextUtil.isEmpty((CharSequence) msg)) {
                            ToastManager.getInstance().show(msg);
                        }
                        if (onClickCallback != null) {
                            onClickCallback.run();
                        }
                    }
                });
                break;
            default:
                baseView.setVisibility(View.GONE);
                break;
        }
    }
}
