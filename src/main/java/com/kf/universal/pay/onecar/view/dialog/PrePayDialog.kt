package com.kf.universal.pay.onecar.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.biz.model.ErrorMessage
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.view.UniversalFailStateView
import com.kf.universal.pay.onecar.view.UniversalLoadingStateView
import com.kf.universal.pay.onecar.view.contract.PayItemListener
import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate
import com.kf.universal.pay.onecar.view.onecar.UniversalPayThirdView

/**
 * The pre-pay page's pay sheet: the bill's pay channels (a tap chooses one) and the pay button,
 * which pays with the chosen channel.
 */
class PrePayDialog(
    private var model: UniversalViewModel?,
    private val payParams: UniversalPayParams?,
    private val onItemClick: (Int, UniversalPayItemModel) -> Unit,
    private val onPayClick: () -> Unit
) : DialogFragment() {

    private var channels: UniversalPayThirdView? = null
    private var payButton: TextView? = null
    private var payLoading: View? = null
    private var loadingView: UniversalLoadingStateView? = null
    private var errorLayout: FrameLayout? = null
    private var content: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.universal_prepay_dialog, container, false)
        channels = root.requireViewById(R.id.universal_prepay_dialog_channels)
        payButton = root.requireViewById(R.id.universal_prepay_dialog_btn)
        payLoading = root.requireViewById(R.id.universal_prepay_dialog_btn_loading)
        loadingView = root.requireViewById(R.id.universal_prepay_dialog_loading)
        errorLayout = root.requireViewById(R.id.universal_prepay_dialog_error)
        content = root.requireViewById(R.id.universal_prepay_dialog_content)
        channels?.setPayParams(payParams)
        channels?.setListener(object : PayItemListener {
            override fun onItemClick(position: Int, item: UniversalPayItemModel) {
                onItemClick.invoke(position, item)
            }
        })
        payButton?.setOnClickListener { onPayClick.invoke() }
        update(model)
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun getFinPayDelegate(): FinPayDelegate? = channels?.getFinPayDelegate()

    fun update(model: UniversalViewModel?) {
        this.model = model
        channels?.setItems(UniversalViewModel.getNormalChannels(model?.paychannelsModel))
        model?.mPayModel?.buttonText?.let { payButton?.text = it }
    }

    fun showErrorView(errorMessage: ErrorMessage) {
        hideLoadingView()
        content?.visibility = View.GONE
        errorLayout?.run {
            visibility = View.VISIBLE
            removeAllViews()
            addView(UniversalFailStateView(context).apply { setData(errorMessage, payParams?.theme ?: 0) })
        }
    }

    fun showPayBtnNormal() {
        payLoading?.visibility = View.GONE
        payButton?.visibility = View.VISIBLE
        payButton?.isEnabled = true
    }

    /** The button can't pay (an agreement is not agreed to, or nothing can be paid). */
    fun hideFail() {
        payLoading?.visibility = View.GONE
        payButton?.visibility = View.VISIBLE
        payButton?.isEnabled = false
    }

    fun showPayBtnLoading() {
        payButton?.visibility = View.GONE
        payLoading?.visibility = View.VISIBLE
    }

    fun showPageLoading() {
        content?.visibility = View.GONE
        loadingView?.setState(UniversalLoadingStateView.State.LOADING_STATE)
        loadingView?.visibility = View.VISIBLE
    }

    fun hidePageLoading() {
        errorLayout?.visibility = View.GONE
        errorLayout?.removeAllViews()
    }

    fun hideLoadingView() {
        loadingView?.visibility = View.GONE
        content?.visibility = View.VISIBLE
    }
}
