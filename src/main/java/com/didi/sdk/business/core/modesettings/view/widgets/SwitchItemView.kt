/*
 * Shows one settings toggle row: a title, an optional tag, a description, a recommendation icon, a
 * tips icon and a switch image whose selected state is the on/off value. bindData fills the views
 * from a Switch model and stores that model in the tag of both the tips icon and the switch, and
 * the shared onClick handler reads it back from there. A tap on the switch passes a fast-click
 * filter, an enabled check and an optional boxInfo page, and then toggleSwitch writes the new
 * value into the model, plays a TTS cue, records the click and notifies the callback. Set the
 * callback before bindData if it should also receive the initial state.
 */
package com.didi.sdk.business.core.modesettings.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import com.didi.sdk.business.api.ApiContextProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.RecordResult2
import com.didi.sdk.business.core.modesettings.SwitchTracker
import com.didi.sdk.business.core.modesettings.model.Switch
import com.didi.sdk.business.core.modesettings.model.TipsInfo
import com.didi.sdk.foundation.tools.getAsColor
import com.didi.sdk.foundation.tools.getAsPixels
import com.didi.sdk.foundation.tools.setTextOrGone
import com.didi.sdk.foundation.tts.TtsHelper
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class SwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * This is called with the switch's selected state after every bindData and after every toggle.
     */
    private var switchChangeCallback: ((isOpen: Boolean) -> Unit)? = null

    private val titleContainer: LinearLayout
    private val titleTv: KfTextView
    private val tagTv: KfTextView
    private val descTv: KfTextView
    private val recommendIv: NetImageView
    private val titleIv: ImageView
    private val switchIv: ImageView
    private val dividerView: View

    init {
        val view = inflate(context, R.layout.hh_modesettings_layout_switch_item, this)
        titleContainer = view.requireViewById(R.id.ll_title_container)
        titleTv = view.requireViewById(R.id.mode_setting_switch_title_tv)
        tagTv = view.requireViewById(R.id.mode_setting_switch_btn_tag_tv)
        descTv = view.requireViewById(R.id.mode_setting_switch_desc_tv)
        recommendIv = view.requireViewById(R.id.mode_setting_switch_recommend_iv)
        titleIv = view.requireViewById(R.id.mode_setting_switch_title_iv)
        switchIv = view.requireViewById(R.id.mode_setting_switch)
        dividerView = view.requireViewById(R.id.v_divider)

        // The title width is capped only once, after the first layout gives the container a real
        // width. The listener removes itself so that later layouts don't run it again.
        titleContainer.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                titleContainer.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                titleTv.maxWidth = titleContainer.width - R.dimen._81_dp.getAsPixels()
            }
        })
    }

    fun bindData(item: Switch) {
        titleTv.text = item.buttonTitle
        // The tag shows only when it is non-empty. Otherwise it is GONE, so it takes no space.
        if (!StringUtils.isEmpty(item.buttonTag)) {
            tagTv.text = StringUtils.highlightText(item.buttonTag, 17, R.color.color_fa6528.getAsColor(), true)
            tagTv.visibility = View.VISIBLE
        } else {
            tagTv.visibility = View.GONE
        }

        setButtonDesc(item.buttonDesc)
        setRecommendIv(item.recommendIconUrl)

        // The model is kept on the tips icon's tag so that onClick can find it from the clicked
        // view.
        titleIv.tag = item
        // The tips icon appears only if tipsInfo has a non-empty title or desc.
        if (item.tipsInfo != null && (!StringUtils.isEmpty(item.tipsInfo.title) || !StringUtils.isEmpty(item.tipsInfo.desc))) {
            titleIv.visibility = View.VISIBLE
        } else {
            titleIv.visibility = View.GONE
        }

        switchIv.tag = item
        // isSelected is the single source of the on/off state that isSwitchOpen and toggleSwitch
        // read.
        switchIv.isSelected = item.isOpen
        // A show event is recorded on every bind, so binding the same item again records it again.
        SwitchTracker.trackShow(item.buttonKey)
        switchChangeCallback?.invoke(switchIv.isSelected)
        bindListener()
    }

    private fun bindListener() {
        titleIv.setOnClickListener(this)
        switchIv.setOnClickListener(this)
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * It returns this so the call can be chained.
     */
    fun setOnSwitchChangeCallback(callback: (isOpen: Boolean) -> Unit): SwitchItemView {
        this.switchChangeCallback = callback
        return this
    }

    fun setButtonDesc(buttonDesc: String?) {
        descTv.setTextOrGone(buttonDesc)
    }

    fun setRecommendIv(recommendIconUrl: String?) {
        if (!StringUtils.isEmpty(recommendIconUrl)) {
            recommendIv.loadImage(recommendIconUrl)
            recommendIv.visibility = View.VISIBLE
        } else {
            recommendIv.visibility = View.GONE
        }
    }

    fun isSwitchOpen(): Boolean{
        return switchIv.isSelected
    }

    /**
     * 显示提示弹窗
     */
    private fun showTipDialog(tipsInfo: TipsInfo?) {
        if (tipsInfo == null) return
        ApiNavigator.getInstance().openUrl(
            ApiContextProvider.getInstance().context, tipsInfo.url)
    }

    /**
     * 打开 boxInfo 页面，返回是否拦截本次切换
     */
    private fun showBoxInfo(switchInfo: Switch?): Boolean {
        val boxInfo = switchInfo?.boxInfo
        if (boxInfo == null) {
            return false
        }
        // When isIntercept is true, the caller skips its own toggle. The switch then flips only
        // from this result callback, and only when requestCode is 1 and resultCode is not -1.
        val isIntercept = boxInfo.isIntercept
        ApiNavigator.getInstance().openUrl(
            ApiContextProvider.getInstance().context, boxInfo.url
        ) { requestCode: Int, resultCode: Int, _: String? ->
            if (resultCode == -1) {
                return@openUrl
            }
            if (isIntercept && requestCode == 1) {
                toggleSwitch()
            }
        }
        return isIntercept
    }

    private fun onClickSwitch(switchInfo: Switch) {
        if (switchInfo.isEnabled) {
            //开关值与 boxInfo 的触发时机一致时先打开 boxInfo
            if (switchInfo.boxInfo != null
                && switchInfo.boxInfo.opportunity == switchInfo.buttonValue
            ) {
                // For example, with buttonValue 0, opportunity 0 and isIntercept true, the page
                // opens and the method returns here. With isIntercept false, the page opens and
                // the switch also flips at once.
                if (showBoxInfo(switchInfo)) {
                    return
                }
            }
            toggleSwitch()
        } else {
            // A disabled switch only shows its toast, and its state is left unchanged.
            ToastManager.getInstance().showToast(switchInfo.disableToastText)
        }
    }

    fun toggleSwitch() {
        // Nothing happens until bindData has put a Switch in the tag.
        val switchInfo = switchIv.tag as? Switch ?: return
        val oldVal = if (switchInfo.isOpen) 1 else 0
        // xor flips the value: isOpen true gives 1 then 0, and false gives 0 then 1. The shared
        // model object itself is changed.
        val newVal = oldVal xor 1
        switchInfo.buttonValue = newVal
        switchIv.isSelected = newVal != 0
        // Turning on (oldVal 0) speaks onTtsText, and turning off speaks offTtsText.
        val ttsText = if (oldVal == 0) switchInfo.onTtsText else switchInfo.offTtsText
        TtsHelper.play(ttsText)
        // A null buttonKey is recorded as an empty string, and the new value is sent as text such
        // as "1".
        SwitchTracker.trackClick(switchInfo.buttonKey ?: "", "" + switchInfo.buttonValue, RecordResult2.source)
        switchChangeCallback?.invoke(switchIv.isSelected)
    }

    override fun onClick(view: View?) {
        // Quick repeat taps are dropped before any other work.
        if (ClickUtils.isFastClick()) {
            return
        }
        // Both clickable views carry the bound Switch, and a view without one is ignored.
        val switchInfo = view?.tag as? Switch
        if (switchInfo == null) {
            return
        }
        when (view?.id) {
            R.id.mode_setting_switch_title_iv -> {
                showTipDialog(switchInfo.tipsInfo)
            }
            R.id.mode_setting_switch -> {
                onClickSwitch(switchInfo)
            }
        }
    }
}
