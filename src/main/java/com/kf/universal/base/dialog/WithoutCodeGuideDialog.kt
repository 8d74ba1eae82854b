/*
 * Shows a guide dialog that offers signing up for no-code payment instead of paying directly,
 * reporting the user's choice through a callback. setData must run before the view is built,
 * because initView reads the lateinit model and the direct-pay text. initView fills the texts with
 * fallbacks, picks the button background and logo by channel id, and wires the buttons. Each click
 * and the bubble's display sends a tracker event carrying the model's allowance flag and channel.
 */
package com.kf.universal.base.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.didi.sdk.view.BaseDialog
import com.kf.universal.base.track.PayTracker
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.setTextIfNotEmpty
import com.kf.universal.pay.sdk.method.model.SignGuideModel

class WithoutCodeGuideDialog : BaseDialog() {

    /**
     * Assigned only in setData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mSignGuideModel: SignGuideModel
    /**
     * When non-empty, this takes priority over the model's direct button text.
     */
    private var directPayText: String? = null

    private var callback: PaymentModeCallback? = null

    interface PaymentModeCallback {
        companion object {
            /**
             * The buttons below pass the literals 1 and 2, which match these constants.
             */
            const val DirectMode = 2
            const val WithoutCodeMode = 1
        }

        fun onClickPayment(payMode: Int)
    }

    override fun getLayoutId(): Int = R.layout.dialog_withoutcode_guide

    override fun initView() {
        with (rootView) {
            setTextIfNotEmpty(requireViewById<TextView>(R.id.dialog_title), mSignGuideModel.title)
            setTextIfNotEmpty(requireViewById<TextView>(R.id.dialog_subtitle), mSignGuideModel.subTitle)
            requireViewById<ImageView>(R.id.dialog_close).setOnClickListener {
                dismiss()
                withoutCodeGuideTrack("kf_pay_end_pay_close_ck", mSignGuideModel)
            }
            // The bubble is tracked once it is shown
            setTextIfNotEmpty(requireViewById<TextView>(R.id.dialog_bubble), mSignGuideModel.bubbleText, onShow = { _, _ ->
                withoutCodeGuideTrack("kf_pay_end_pay_bubble_sw", mSignGuideModel)
                false
            })
            loadLogo(requireViewById(R.id.dialog_img), mSignGuideModel.imageUrl, R.drawable.universal_img_withoutcode_dialog)
            setTextIfNotEmpty(requireViewById<TextView>(R.id.dialog_btn_text), mSignGuideModel.buttonText, default = "先乘后付（下车自动扣费）")
            val logoView = requireViewById<ImageView>(R.id.dialog_logo)
            val btnBgView = requireViewById<View>(R.id.dialog_btn_bg)
            // Channel 194 gets the wechat background and icon, 134 the ali ones, and any other id
            // the generic background with 0 as its fallback logo resource.
            when (mSignGuideModel.channelId) {
                194 -> {
                    btnBgView.setBackgroundResource(R.drawable.universal_btn_bg_wechat)
                    loadLogo(logoView, mSignGuideModel.logoUrl, R.drawable.universal_ic_wechat)
                }
                134 -> {
                    btnBgView.setBackgroundResource(R.drawable.universal_btn_bg_ali)
                    loadLogo(logoView, mSignGuideModel.logoUrl, R.drawable.universal_ic_zhifubao)
                }
                else -> {
                    btnBgView.setBackgroundResource(R.drawable.universal_btn_bg_pig)
                    loadLogo(logoView, mSignGuideModel.logoUrl, 0)
                }
            }
            // The dialog stays open after this click; only the direct button and the close icon
            // dismiss it.
            btnBgView.setOnClickListener {
                callback?.onClickPayment(1)
                withoutCodeGuideTrack("kf_pay_end_pay_confirm_ck", mSignGuideModel)
            }
            requireViewById<TextView>(R.id.dialog_btn_direct).apply {
                // A false result means nothing was set: for example, a null directPayText falls
                // back to the model's text, then to the default.
                if (!setTextIfNotEmpty(this, directPayText)) {
                    setTextIfNotEmpty(this, mSignGuideModel.directButtonText, default = "直接支付")
                }
                setOnClickListener {
                    callback?.onClickPayment(2)
                    dismiss()
                    withoutCodeGuideTrack("kf_pay_end_pay_refuse_ck", mSignGuideModel)
                }
            }
        }
    }

    private fun loadLogo(logo: ImageView, url: String?, placeholder: Int) {
        // If there is no context, the image is not loaded and the view keeps its current content.
        context?.let {
            Glide.with(it)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(logo)
        }
    }

    fun setData(signGuideModel: SignGuideModel, directPayText: String?,  callback: PaymentModeCallback) {
        this.mSignGuideModel = signGuideModel
        this.directPayText = directPayText
        this.callback = callback
    }

    private fun withoutCodeGuideTrack(eventId: String, model: SignGuideModel) {
        PayTracker.trackEvent(eventId, HashMap<String, Any?>().apply {
            put("is_allowance", model.isAllowance)
            put("pay_channel", model.channelId)
        })
    }
}
