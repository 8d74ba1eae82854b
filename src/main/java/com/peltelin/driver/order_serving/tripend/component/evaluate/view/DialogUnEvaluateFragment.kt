/*
 * Shows a bottom-sheet dialog with a feedback question and a row of answer options. Picking an
 * option opens EvaluateDialogFragment for that option and closes this dialog. The order id and
 * FeedbackSatisfaction are read from the arguments in onCreateView, before onViewCreated builds
 * the option row from them. The SubmitListener given to setSubCommitListener is handed on to the
 * next dialog. The dialog posts a countdown pause event each time it starts and a resume event
 * when it is dismissed.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.view.FragmentDialogHelper
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.EvaluateUtil
import com.peltelin.driver.order_serving.tripend.component.evaluate.listener.SubmitListener
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import org.greenrobot.eventbus.EventBus

class DialogUnEvaluateFragment : DialogFragment(), View.OnClickListener {
    lateinit var mRootView: View
    /**   订单id  */
    var mOid: String? = null

    /**
     * Set only by initGlobalData; reading it earlier throws.
     */
    lateinit var mFeedbackSatisfaction: FeedbackSatisfaction
    /**
     * May still be null when passed on, since setting it is optional.
     */
    private var mSubCommitListener: SubmitListener? = null

    private fun initGlobalData() {
        // The cast below is to a non-null type, so a missing "data_feedbackSatisfaction" argument
        // throws here.
        mOid = arguments?.getString("order_id")
        mFeedbackSatisfaction =
            arguments?.getSerializable("data_feedbackSatisfaction") as FeedbackSatisfaction
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.KFBottomDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.hh_main_fragment_dialog_evaluate)
        // Tapping outside does not close the dialog; only the cancel button or picking an option
        // does.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        if (window != null) {
            //去掉系统默认背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp: WindowManager.LayoutParams = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.windowAnimations = R.style.KFBottomDialogAnimStyle
            // The changed attributes are assigned back so the window applies them:
            // bottom-anchored, full width, with the slide animation style.
            window.attributes = lp
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.hh_main_fragment_dialog_unevaluate, null, false)
        // Runs here so both fields are set before onViewCreated reads them.
        initGlobalData()
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<KfTextView>(R.id.mTvUnevaluateQuestion)!!.text =
            mFeedbackSatisfaction.titleEvaluate

        requireView().findViewById<AppCompatImageView>(R.id.mCancelBtnUnevaluate)!!.setOnClickListener(this)

        // Null entries are skipped. Only options whose isChosen equals isReplied are shown, so
        // with isReplied 0 only the options with isChosen 0 appear.
        mFeedbackSatisfaction.contentEvaluateCollection.forEach { evaluate ->
            evaluate?.let {
                if (it.isChosen == mFeedbackSatisfaction.isReplied) {
                    val item = EvaluateContentView(view.context)
                    // Width 0 with weight 1 splits the row evenly; three shown options each get a
                    // third.
                    item.layoutParams = LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    item.setIcon(it.stateEvaluate, it.iconUnchoseUrl)
                    item.setContentText(it.iconText)
                    item.setContentTextColor(R.color.color_333333)
                    item.setOnClickListener {
                        // Taps that FastClickUtil reports as fast are ignored, so a quick double
                        // tap does not open two follow-up dialogs.
                        if (!FastClickUtil.isFastClick()) {
                            showEvaluateDialog(mFeedbackSatisfaction.isReplied, evaluate)
                            EvaluateUtil.handleDriverOmega(evaluate.stateEvaluate)
                            // Dismissing after showing the next dialog triggers onDismiss, which
                            // posts the resume event.
                            dismiss()
                        }
                    }
                    requireView().findViewById<LinearLayout>(R.id.mConEvaluateContent)!!.addView(
                        item
                    )
                }
            }
        }
    }

    /**
     * Passes the reply state, the chosen option and the order id under the keys
     * EvaluateDialogFragment is given, plus the same submit listener.
     */
    private fun showEvaluateDialog(isReplied: Int, evaluate: ContentEvaluate) {
        val fragment = EvaluateDialogFragment()
        fragment.setSubmitListener(mSubCommitListener)
        val bundle = Bundle()
        bundle.putInt("is_evaluated", isReplied)
        bundle.putSerializable("data_evaluate", evaluate)
        bundle.putString("order_id", mOid)
        fragment.arguments = bundle
        FragmentDialogHelper.getInstance().show(activity?.supportFragmentManager, fragment, 0)
    }

    override fun onClick(v: View?) {
        // Only the cancel button registers this listener, so this check matches that button's
        // clicks.
        if (v == requireView().findViewById<AppCompatImageView>(R.id.mCancelBtnUnevaluate)) {
            dialog?.let {
                it.dismiss()
            }
        }
    }

    fun setSubCommitListener(listener: SubmitListener) {
        mSubCommitListener = listener
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the resume event in onDismiss, pausing the countdown while this dialog is on
        // screen.
        EventBus.getDefault().post(CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(CountdownStatusChange("COUNTDOWN_RESUME_RELATED"))
    }
}
