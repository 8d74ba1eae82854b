/*
 * Shows one payment channel row: an icon loaded with Glide, a name, and a check box that is ticked
 * when the model's selectStatus is 1. setData binds the model and installs the click handlers.
 * update only rebinds the same three fields, so the handlers from the first setData stay in place.
 */
package com.kf.universal.auth.feature.verify.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kf.universal.pay.biz.model.UniversalPayItemModel
import com.kf.universal.pay.onecar.R

internal class ThirdChannelItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attr, defStyleRes) {

    private val mView: View = LayoutInflater.from(context).inflate(R.layout.third_channel_item, this)
    private val mChannelIcon = mView.requireViewById<ImageView>(R.id.iv_channel_icon)
    private val mChannelContent = mView.requireViewById<TextView>(R.id.tv_channel_content)
    private val mChannelCheck = mView.requireViewById<CheckBox>(R.id.cb_channel_arrow)


    /**
     * @param itemModel 三方支付方式
     * @param checkCallBack 切换回调
     */
    fun setData(itemModel: UniversalPayItemModel?, checkCallBack: (Int) -> Unit) {
        Glide.with(context).load(itemModel?.iconURL).into(mChannelIcon)
        mChannelContent.text = itemModel?.name
        // A null model, or any selectStatus other than 1, leaves the box unticked.
        mChannelCheck.isChecked = itemModel?.selectStatus == 1

        // A tap on the row or the box only ever ticks it and reports the model id, or -1 for a
        // null model; the box is unticked only by a later update.
        this.setOnClickListener {
            mChannelCheck.isChecked = true
            checkCallBack.invoke(itemModel?.id ?: -1)
        }
        mChannelCheck.setOnClickListener {
            mChannelCheck.isChecked = true
            checkCallBack.invoke(itemModel?.id ?: -1)
        }
    }

    /**
     * 更新选择
     *
     * @param model 三方支付方式
     */
    fun update(model: UniversalPayItemModel?) {
        Glide.with(context).load(model?.iconURL).into(mChannelIcon)
        mChannelContent.text = model?.name
        mChannelCheck.isChecked = model?.selectStatus == 1
    }
}
