/*
 * Runs a signing flow inside a headless fragment and turns each result code into a toast, a dialog
 * or a retry. launch replaces any earlier instance found by tag and adds a new one. onCreate reads
 * the SignParam and polling flag from the arguments, picks a channel and starts signing at once.
 * The channel reports back through SignCallback, and doSignResult maps the errno to UI before
 * notifying mListener. Retry paths either call sign again or query the status through mSignApi,
 * and both lead back into doSignResult.
 */
package com.didi.payment.sign.sdk.sign

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.task.TaskManager
import com.didi.payment.base.view.dialog.OnDialogClickListener
import com.didi.payment.sign.R
import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.omega.OmegaTracker
import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiFactory
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.callback.SignStatusCallback
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.server.SignServerRequest
import com.didi.payment.sign.utils.DialogUtils
import com.didi.payment.sign.utils.LogUtil
import com.didi.sdk.util.ToastHelper
import com.didi.sdk.view.dialog.AlertController
import com.didi.sdk.view.dialog.ProgressDialogFragment
import org.json.JSONObject

class SignWithUIFragment : Fragment() {

    /**
     * Holds the latest loading dialog so a new one can replace it and dismissLoadingDialog can
     * close it.
     */
    private var mProgressDialogFragment: ProgressDialogFragment? = null

    /**
     * Built on first use, and only querySignStatus uses it.
     */
    private val mSignApi: ISignApi by lazy { SignApiFactory.createSignApi() }

    private var mSignParam: SignParam? = null
    /**
     * Never reassigned, so status queries after a -3 result always send 0 as cmbParam.
     */
    private val signType: Int = 0
    private var signChannel: ISignChannel? = null
    /**
     * Set in onPause so onResume acts only when returning to the screen, not on the first resume
     * after creation.
     */
    private var mIsPaused = false
    private var mPolling = false
    /**
     * Set directly by newInstance rather than through the Bundle, so it exists only in memory.
     */
    private var mListener: SignResultListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment keeps signChannel, mListener and the flags across configuration
        // changes, and onCreate does not run again, so signing is not restarted.
        retainInstance = true
        arguments?.let {
            if (it.getBoolean(EXTRA_IS_POLLING)) {
                mPolling = true
            }
        }
        arguments?.getSerializable(EXTRA_SIGN_PARAM)?.let {
            if (it is SignParam) {
                mSignParam = it
                // An upgradeChannelId of 0 means none is set. For example, channelId 5 with
                // upgradeChannelId 0 uses 5, while upgradeChannelId 7 uses 7.
                signChannel = RecordResult2.create(context,
                        if (it.upgradeChannelId==0) it.channelId else it.upgradeChannelId)
                // A missing or non-SignParam argument leaves the fragment idle, with no channel.
                sign(it)
            }
        }
    }

    private fun sign(signParam: SignParam) {
        // This first dialog can be cancelled. onSignLoading later replaces it with one that
        // cannot.
        context?.getString(R.string.wallet_toast_sign_going)?.let {
            // 此处的提示展示时要可取消
            showLoadingDialog(it, true)
        }
        signChannel?.sign(signParam, object : SignCallback {
            override fun onSignLoading() {
                context?.getString(R.string.wallet_toast_sign_result_loading)?.let {
                    showLoadingDialog(it, false)
                }
            }

            override fun onResult(errno: Int, errMsg: String, errType: String?) {
                doSignResult(errno, errMsg, errType)
            }

            // In polling mode the spinner stays open, and doSignResult dismisses it when the
            // result arrives.
            override fun onSignFinished() {
                if (!mPolling) {
                    dismissLoadingDialog()
                }
            }
        })
    }

    private fun doSignResult(errno: Int, msg: String?, errData: String?) {
        // Dismissing first clears the spinner before any toast or dialog appears in the branches
        // below.
        dismissLoadingDialog()
        LogUtil.fi("doSignResult $errno")
        when (errno) {
            // 签约成功
            0 -> if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showSuccess(context, msg)
            }
            1 -> {
                val activity = activity
                if (!TextUtils.isEmpty(msg) && activity != null) {
                    DialogUtils.showMessage(activity, msg)
                }
            }
            //重试
            -2 -> {
                val activity = activity
                if (!TextUtils.isEmpty(msg) && activity != null) {
                    val cb: OnDialogClickListener = object : OnDialogClickListener {
                        override fun onClick() {
                            // Reruns the whole flow with the stored parameter, including a new
                            // cancelable loading dialog.
                            mSignParam?.let { sign(it) }
                        }
                    }
                    DialogUtils.showMessageWithCallback(activity, msg, cb)
                    val params = HashMap<String, Any>()
                    params["err_code"] = -2
                    OmegaTracker.trackEvent(context, "kf_free_code_fail_popup_sw", params)
                }
            }
            // 查询签约状态后重试
            -3 -> {
                mSignParam?.let {
                    OmegaTracker.trackBindError(it.channelId, msg)
                }
                val activity = activity
                try {
                    // errData must be a JSON object with "title" and "content" keys. Bad JSON or a
                    // missing key lands in the catch, which shows msg with an info icon instead.
                    val json = JSONObject(errData)
                    val title = json.getString("title")
                    val content = json.getString("content")
                    if (activity != null && (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content))) {
                        val callback: OnDialogClickListener = object : OnDialogClickListener {
                            override fun onClick() {
                                // Passes msg and errData along so a failed query that returns no
                                // data can reuse them.
                                mSignParam?.let { querySignStatus(it.channelId, signType, msg, errData) }
                            }
                        }
                        DialogUtils.showTitleMessage(activity, title, content, callback)
                        val params = HashMap<String, Any>()
                        params["err_code"] = -3
                        OmegaTracker.trackEvent(context, "kf_free_code_fail_popup_sw", params)
                        LogUtil.fi("sign error Retry Dialog")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!TextUtils.isEmpty(msg) && activity != null) {
                        DialogUtils.showMessageWithIcon(activity, msg, AlertController.IconType.INFO)
                        LogUtil.fi("sign error catch Dialog")
                    }
                }

            }
            // 签约失败
            -4 -> {
                val activity = activity
                if (activity != null) {
                    val okCallback: OnDialogClickListener = OkCallback(activity)
                    DialogUtils.showFailureMessage(activity, msg, okCallback)
                }
            }
            // Toast
            -5 -> ToastHelper.showShortInfo(context, msg)
            -6 -> {
                // url stays empty when errData is not JSON or has no "url" key, and the dialog is
                // still shown.
                var url = ""
                try {
                    val json = JSONObject(errData)
                    url = json.getString("url")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val activity = activity
                if (activity != null) {
                    DialogUtils.showUrlMessage(activity, msg, url)
                }
            }
            -7, -8, -9 -> {
                val activity = activity
                if (activity != null) {
                    DialogUtils.showMessageWithIcon(activity, msg, AlertController.IconType.INFO)
                }
            }
        }
        // Runs after every branch, including codes not listed above. Only errno 0 counts as
        // success.
        mListener?.onSignResult(errno == 0, mSignParam!!.channelId)
    }

    private fun querySignStatus(channelId: Int, cmbParam: Int, lastError: String?, lastErrData: String?) {
        val queryParam = QuerySignStatusParam()
        queryParam.channelId = channelId
        queryParam.cmbParam = cmbParam
        val statusCallback = object : SignStatusCallback {
            override fun onResult(errno: Int, errMsg: String, errData: String?) {
                var msg = errMsg
                var errResult = errData
                // Example: the query returns errno -3 with empty errData, and lastErrData was
                // present. The earlier errData is reused, and lastError too if errMsg is empty, so
                // the -3 dialog can be shown again.
                if (errno != 0 && TextUtils.isEmpty(errData) && !TextUtils.isEmpty(lastErrData)) {
                    errResult = lastErrData
                    if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(lastError)) {
                        msg = lastError!!
                    }
                }
                doSignResult(errno, msg, errResult)
            }
        }
        // Without a context, neither the spinner nor the query runs, so doSignResult is not
        // reached.
        context?.let { c ->
            c.getString(R.string.wallet_toast_sign_result_loading)?.let {
                showLoadingDialog(it, false)
            }
            mSignApi.querySignStatus(c, queryParam, statusCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mIsPaused) {
            mIsPaused = false
            // The channel hears about the resume only in polling mode and only after a pause.
            if (mPolling) {
                signChannel?.onActivityResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        signChannel?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is forwarded to the channel; requestCode and data are not used.
        signChannel?.onActivityResult(resultCode)
    }

    private fun setSignResultListener(listener: SignResultListener?) {
        mListener = listener
    }

    /**
     * loading框
     */
    fun showLoadingDialog(msg: String, cancel: Boolean) {
        // Dismissing the previous dialog first keeps at most one spinner tracked by this fragment.
        var dialog: ProgressDialogFragment? = mProgressDialogFragment
        if (dialog != null) {
            dialog.dismiss()
        }
        dialog = ProgressDialogFragment()
        dialog.setProgressDrawable(R.drawable.wallet_loading_progress_bar)
        dialog.setContent(msg, cancel)
        val fm = fragmentManager
        // With no FragmentManager the dialog is created and stored but never shown.
        if (fm != null && !dialog.isAdded) dialog.show(fm, "SignProgressDialog")
        mProgressDialogFragment = dialog
    }


    fun dismissLoadingDialog() {
        // The reference is kept after dismissing, so the next showLoadingDialog calls dismiss on
        // it again.
        mProgressDialogFragment?.dismiss()
    }

    companion object {
        /**
         * Used by launch both to tag the new fragment and to find an earlier one to remove.
         */
        private val TAG = "SignWithUIFragment"
        private val EXTRA_SIGN_PARAM = "SIGN_PARAM"
        private val EXTRA_IS_POLLING = "SIGN_IS_POLLING"

        fun launch(parms: KFSignParms?, activity: FragmentActivity?, signParam: SignParam?, isPolling: Boolean, callback: SignResultListener?) {
            activity?.let { a ->
                parms?.let {
                    // The server request is handed to TaskManager and does not affect the signing
                    // result shown here.
                    TaskManager.execute(SignServerRequest(it))
                }
                val fm = a.supportFragmentManager
                val transaction = fm.beginTransaction()
                val prev = fm.findFragmentByTag(TAG)
                prev?.let { previous ->
                    transaction.remove(previous)
                }
                val signFragment = newInstance(signParam, callback, isPolling)
                transaction.add(signFragment, TAG)
                // State loss is allowed, so the commit goes through even after the activity has
                // saved its state.
                transaction.commitAllowingStateLoss()
                // Runs the commit immediately, so the fragment is attached and its onCreate starts
                // signing before launch returns.
                fm.executePendingTransactions()
            }
        }

        private fun newInstance(signParam: SignParam?, callback: SignResultListener?, isPolling: Boolean): SignWithUIFragment {
            val bundle = Bundle()
            // A null signParam is stored as-is, and onCreate then skips signing.
            bundle.putSerializable(EXTRA_SIGN_PARAM, signParam)
            bundle.putBoolean(EXTRA_IS_POLLING, isPolling)
            val fragment = SignWithUIFragment()
            fragment.arguments = bundle
            fragment.setSignResultListener(callback)
            return fragment
        }
    }
}
