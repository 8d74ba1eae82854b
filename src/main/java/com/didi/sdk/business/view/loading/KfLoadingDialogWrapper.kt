/*
 * Wraps a KfLoadingDialog, built once at construction, as a DialogServiceProvider.LoadingDialog.
 * Every show variant goes through one private helper. That helper can replace the message and,
 * given a positive timeout, schedules dismiss on the main thread. dismiss closes the dialog and
 * clears any pending auto-dismiss runnable. Exceptions from showing and dismissing are swallowed.
 */
package com.didi.sdk.business.view.loading

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.UiThreadUtils
import com.didi.sdk.tools.widgets.R
import com.didi.sdk.tools.widgets.loading.DefaultKfLoadingDialogFactory
import com.didi.sdk.tools.widgets.loading.KfLoadingDialog
import com.didi.sdk.tools.widgets.loading.KfLoadingDialogFactory

/**
 * Exposes a [KfLoadingDialog] as a [DialogServiceProvider.LoadingDialog].
 */
open class KfLoadingDialogWrapper(
    context: Context,
    msg: String?,
    cancelable: Boolean = true,
    dimEnable: Boolean = true,
    factory: KfLoadingDialogFactory = DefaultKfLoadingDialogFactory()
): DialogServiceProvider.LoadingDialog {
    
    @JvmField
    protected var mDialog : KfLoadingDialog?
    
    protected var mAutoDismissRunnable: Runnable? = null

    init {
        // A null msg falls back to the kf_default_loading_tips string, so the dialog always starts
        // with some text.
        mDialog = KfLoadingDialog.newInstance(
            context, msg ?: context.resources.getString(R.string.kf_default_loading_tips),
            cancelable, dimEnable, factory
        )
    }
    
    /**
     * Returns false when mDialog is null, because null == true evaluates to false.
     */
    fun isLoading() = mDialog?.isLoading == true
    
    override fun show(timeout: Long): Dialog? {
        showInternal(timeout = timeout)
        return mDialog as Dialog?
    }
    
    override fun isShowing() = isLoading()
    
    override fun getInstance(): Dialog? = mDialog as Dialog?
    
    override fun show(): Dialog? {
        showInternal()
        return mDialog as Dialog?
    }

    override fun show(msg: String?): Dialog? {
        showInternal(msg)
        return mDialog as Dialog?
    }

    private fun showInternal(msg: String? = null, timeout: Long = 0) {
        try {
            mDialog?.run {
                // A null or empty message keeps the text already set. Only non-empty text replaces
                // it.
                if (!TextUtils.isEmpty(msg)) setMessage(msg)
                show()
                // The default timeout of 0, or any negative value, skips auto-dismiss. For
                // example, 3000 schedules dismiss() after a 3000 delay.
                if (timeout > 0) {
                    ensureAutoDismissRunnable()
                    UiThreadUtils.runOnMainDelayed(mAutoDismissRunnable, timeout)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun ensureAutoDismissRunnable() {
        // Creates the runnable only if none is held, so repeated timed shows reuse one instance.
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        try {
            mDialog?.dismiss()
        } catch (e: Exception) {
        }
        // Clearing the field after removal makes the next timed show create a fresh runnable.
        mAutoDismissRunnable?.let {
            Schedulers.removeSequencelyRunnable(it)
            mAutoDismissRunnable = null
        }
    }
    
    companion object {
        /**
         * A null factory falls back to DefaultKfLoadingDialogFactory, matching the constructor's
         * default.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            msg: String?,
            cancelable: Boolean = true,
            dimEnable: Boolean = true,
            factory: KfLoadingDialogFactory?
        ): KfLoadingDialogWrapper = KfLoadingDialogWrapper(
            context, msg, cancelable, dimEnable, (factory ?: DefaultKfLoadingDialogFactory())
        )
    }
}
