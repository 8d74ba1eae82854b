/*
 * Shows the result dialogs for broadcast orders, one when a PK for an order is lost and one after
 * a refusal, and speaks matching TTS for each. The PK path compares the last PK-failure time and
 * the last broadcast-success time held in the shared BroadOrderManager config, then clears the
 * failure time. It then either drops the result and clears the held order, or schedules the dialog
 * one window later. Both paths take the first non-empty text over local defaults, dismiss whatever
 * dialog the single weak reference still holds, show the new dialog through ApiNavigator, and
 * store it so the next call can replace it.
 */
package com.didi.sdk.business.core.broadorder.view.util

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.business.core.broadorder.model.BroadOrderButtonInfo
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult.PkFailedReason
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode
import com.didi.sdk.business.core.broadorder.view.apollo.CancelCardTexts
import com.didi.sdk.business.core.broadorder.view.apollo.StrivedCardTexts
import com.didi.sdk.business.core.broadorder.view.view.PkFailDialogFragment
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.tools.utils.ktx.getAsString
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtils
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * 播单结果分发器 - 处理PK失败和拒绝响应的统一分发
 * 
 * 功能：
 * - PK失败结果：展示 PkFailDialogFragment + 播报 tts
 * - 拒绝响应结果：展示默认模板 + 播报 tts
 * - 生命周期管理：使用 WeakReference 管理对话框生命周期
 * 
 *  PK失败展示策略：
 *     1.当PK失败时间点在播单成功时间点的时间窗口内，PK失败卡片不展示，PK失败语音不播报
 *     2.否则延迟一个时间窗口后，PK失败卡片展示，PK失败语音播报
 * 
 * 设计原则：
 * - 单一对话框引用：使用单例模式，确保同一时刻只有一个对话框
 */
object BroadOrderResultDispatcher {
    
    private const val TAG = "BroadOrderResultDispatcher"

    //pk竞播失败对话框的默认倒计时
    private const val DEFAULT_BUTTON_TIME_COUNT_SECOND = 4

    /**
     * Read once, when this object is first used, so every later timing check works on this same
     * config instance.
     */
    private val mConfig = BroadOrderManager.getInstance().config
    
    /**
     * 单例实例
     */
    @JvmStatic
    fun getInstance(): BroadOrderResultDispatcher = this
    
    /**
     * 当前显示的对话框引用（使用 WeakReference 避免内存泄漏）
     */
    private var dialogWR: WeakReference<DialogFragment>? = null

    /**
     * 判断pk失败是否展示
     * @return true: 展示对话框,播报语音
     *         false: 不展示对话框,不播报语音
     */
    private fun isShowPkFailResultDialog():Boolean{
        // abs makes the order of the two events irrelevant; e.g. failure at 10500 and success at
        // 10000 give 500, which is suppressed when PK_FAIL_WINDOW is above 500.
        val timeDiff = abs(mConfig.lastPkFailTime - mConfig.lastBroadOrderSuccessTime)
        // A value of -1 marks a timestamp as never recorded; if either one is -1, the dialog is
        // shown whatever the difference.
        val showPkFailResultDialog = if (mConfig.lastPkFailTime != -1L && mConfig.lastBroadOrderSuccessTime != -1L && timeDiff < mConfig.PK_FAIL_WINDOW){
            //对话框不展示,语音不播报
            false
        }else{
            true
        }
        //重置 PK 失败时间
        mConfig.clearPkFailTime()
        // The failure time is cleared on both branches before returning, so each recorded failure
        // is judged only once.
        return showPkFailResultDialog
    }

    /**
     * 展示 PK 失败结果弹窗
     * @param activity 用于显示对话框的 Activity
     * @param result 竞播结果数据，包含 PK 失败原因等信息（可选）
     */
    fun showPkResultDialog(activity: FragmentActivity?, result: BroadOrderStriveResult? = null) {
        // The show-or-suppress decision is made now, at call time, not when the delayed task runs.
        if (!isShowPkFailResultDialog()){
            // A suppressed failure also drops the order held by the manager, and no dialog or TTS
            // follows.
            BroadOrderManager.getInstance().orderHolder.clearOrder()
            Logger.getInstance().info(TAG,"PK失败时间点在播单成功时间点+1s内，PK失败卡片不展示，PK失败语音不播报")
            return
        }
        //延迟一个时间窗口后再展示
        Schedulers.schedule({
            // The activity is held by this closure for the whole window, which is why its validity
            // is checked again inside.
            showPkResultDialogInternal(activity,result)
        },mConfig.PK_FAIL_WINDOW)
    }
    
    /**
     * 展示 PK 失败结果弹窗内部实现
     */
    private fun showPkResultDialogInternal(activity: FragmentActivity?, result: BroadOrderStriveResult?) {
        // The check runs after the delay, so an activity that finished during the window is caught
        // here.
        if (ActivityUtils.isIllegal(activity)) {
            Logger.getInstance().warn("Activity is illegal, failed to show Pk result dialog")
            return
        }
        // TTS starts before the dialog is built, so it is heard even while the dialog is still
        // being shown.
        playPkResultTts(activity!!, result)
        val pkFailedReason = result?.pkFailedReason
        // Int.MAX_VALUE gives the highest priority an Int can hold; back press closes the dialog
        // but an outside tap does not.
        val dialogInfoBuilder = DialogServiceProvider.DialogInfo.Builder()
            .setPicUrl(pkFailedReason?.picUrl)
            .setCancelable(true)
            .setDefaultImage(R.drawable.hh_broadorder_ic_dialog_fragment_default_image)
            .setPageShowEvent(pkFailedReason?.pageShowEvent)
            .setOutsideCancelable(false) // PK失败对话框不支持外部点击取消
            .setPriority(Int.MAX_VALUE)

        // Fills in the buttons, title and content, all of which depend on the result code.
        handlePkDefaultDialogConfig(activity, dialogInfoBuilder, result)
        // Closes any dialog from either path, so at most one dialog from this object stays
        // referenced.
        dismissLastDialog()
        // The factory lambda makes ApiNavigator build a PkFailDialogFragment from the finished
        // DialogInfo instead of its own default dialog.
        val dialogFragment = ApiNavigator.getInstance().showDialog(
            activity, dialogInfoBuilder.build(),
            { which, position, dialogId -> onPkButtonClick(which, position, dialogId) },
            { dialogInfo ->
                // PK失败对话框使用自定义工厂方法
                createPkFailDialog(pkFailedReason, dialogInfo)
            }
        )
        // If the fragment has not created its dialog yet, no listener is set and the reference is
        // only cleared by the next dismissLastDialog.
        dialogFragment.dialog?.setOnDismissListener { dialog -> clearPkDialogRef(dialog) }
        // 保存对话框引用
        dialogWR = WeakReference(dialogFragment)
    }

    /**
     * 创建 PK 失败对话框
     */
    private fun createPkFailDialog(
        pkFailedReason: PkFailedReason?,
        dialogInfo: DialogServiceProvider.DialogInfo
    ): DialogFragment {
        // With no failure reason, both the reason type and the compare data are passed as null.
        return PkFailDialogFragment(
            pkFailedReason?.reasonType,
            pkFailedReason?.compareDriverData,
            dialogInfo
        )
    }

    /**
     * PK 结果弹窗的按钮点击回调
     */
    private fun onPkButtonClick(which: Int, position: Int, dialogId: String?) {
    }

    /**
     * 清理 PK 对话框引用（避免内存泄漏）
     */
    private fun clearPkDialogRef(dialog: DialogInterface?) {
        // Drops the held reference without looking at which dialog was dismissed.
        dialogWR = null
    }
    
    /**
     * 展示拒绝响应结果弹窗
     * @param activity 用于显示对话框的 Activity
     * @param response 拒单接口响应，包含弹窗配置信息（可选）
     */
    fun showRefuseDialog(activity: FragmentActivity?, response: BroadOrderRefuseResponse? = null) {
        if (!ModeSettingsManager.getInstance().isEnabled) {
            ModeSettingsManager.getInstance().disable()
        }
        // Unlike the PK path, the refusal dialog is shown at once with no timing window.
        if (ActivityUtils.isIllegal(activity)) {
            Logger.getInstance().warn("Activity is illegal, failed to show refuse dialog")
            return
        }

        playOrderRefuseSucceedTts(response)
        // A null or empty server list falls back to a single "continue listening" button.
        var buttons: List<BroadOrderButtonInfo> = response?.data?.buttons?.takeIf { it.isNotEmpty() }
            ?: // 默认按钮列表
            listOf(createDefaultButton(getAsString(R.string.hh_broadorder_continue_listen_order)))

        if (response?.data?.buttons?.isNotEmpty() == true){
            for (button in response.data?.buttons!!) {
                // A positive server value wins, otherwise 4 is used; e.g. 0 gives 4 and 6 gives 6.
                button.btnCountDown =
                    if (button.timeCountInSeconds > 0) button.timeCountInSeconds else DEFAULT_BUTTON_TIME_COUNT_SECOND
                // The flag is set on every server button, as it is on the default button.
                button.onlyCloseForCountDownFinish = true
                // Only server buttons get this ExtraInfo; the default button from
                // createDefaultButton has none.
                button.extraInfo = DialogServiceProvider.DialogInfo.DialogButtonInfo.ExtraInfo(1)
            }
            // The same list objects, now changed in place, replace the fallback list.
            buttons = response.data?.buttons!!
        }

        // 默认标题和副标题
        val title = response?.data?.title?.takeIf { !StringUtils.isEmpty(it) }
            ?: getAsString(R.string.hh_broadorder_refuse_default_title)
        // Null or empty server text falls back to the local default strings, for the title as well
        // as this subtitle.
        val subTitle = response?.data?.content?.takeIf { !StringUtils.isEmpty(it) }
            ?: getAsString(R.string.hh_broadorder_refuse_default_sub_title)

        // 构建 DialogInfo
        val dialogInfoBuilder = DialogServiceProvider.DialogInfo.Builder()
            .setTitle(title)
            .setContent(subTitle)
            .setPriority(10) // 播单拒绝默认优先级为 10
        
        // 设置图片
        dialogInfoBuilder.setPicUrl(response?.data?.picUrl)
        dialogInfoBuilder.setDefaultImage(R.drawable.hh_broadorder_ic_dialog_fragment_default_image)
            .setPageShowEvent(response?.data?.pageShowEvent)
        // 添加按钮
        buttons.forEach { button ->
            dialogInfoBuilder.addButton(button)
        }

        // Runs just before showing, so the new dialog replaces any earlier one from either path.
        dismissLastDialog()

        // 显示对话框
        val dialogFragment = ApiNavigator.getInstance().showDialog(
            activity, dialogInfoBuilder.build(),
            { which, position, dialogId -> onRefuseButtonClick(which, position, dialogId) }
        )
        
        // 对话框关闭时清理引用
        dialogFragment.dialog?.setOnDismissListener { dialog -> clearRefuseDialogRef(dialog) }
        
        // 保存对话框引用
        dialogWR = WeakReference(dialogFragment)
    }
    
    /**
     * 拒绝响应弹窗的按钮点击回调
     */
    private fun onRefuseButtonClick(which: Int, position: Int, dialogId: String?) {

    }
    
    /**
     * 清理拒绝对话框引用（避免内存泄漏）
     */
    private fun clearRefuseDialogRef(dialog: DialogInterface?) {
        dialogWR = null
    }

    private fun dismissLastDialog() {
        // Only a fragment that is still added is dismissed; dismissAllowingStateLoss avoids the
        // exception that commits after state saving would raise.
        dialogWR?.get()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        // The reference is cleared even when there was nothing left to dismiss.
        dialogWR = null
    }

    /**
     * 创建默认按钮
     */
    private fun createDefaultButton(text: String): BroadOrderButtonInfo {
        return BroadOrderButtonInfo().apply {
            // Uses the same default countdown of 4 seconds that server buttons fall back to.
            btnCountDown = DEFAULT_BUTTON_TIME_COUNT_SECOND
            onlyCloseForCountDownFinish = true
            this.text = text
            is_highlight = true
            type = 2
        }
    }
    
    /**
     * 播放 PK 结果播报
     * 取值优先级：结果透出播报语 -> 抢单结果播报语 -> 端上默认播报语
     */
    private fun playPkResultTts(activity: FragmentActivity, result: BroadOrderStriveResult?) {
        // For ORDER_CANCEL the order is failure-reason TTS, then the local cancel text, and
        // result.reason is skipped.
        val tts = if (result?.resultCode == StriveOrderResultCode.ORDER_CANCEL){
            //结果透出播报语 -> 端上默认播报语
            getTextPriority(result?.pkFailedReason?.tts, CancelCardTexts.getTts(activity))
        }else{
            //结果透出播报语 -> 抢单结果播报语 -> 端上默认播报语
            getTextPriority(result?.pkFailedReason?.tts,result?.reason, StrivedCardTexts.getTts(activity))
        }
        // tts can be null here when every candidate is empty.
        ColorResolver.getInstance().playTts(tts, 3)
    }

    /**
     * 处理PK失败默认展示的卡片信息
     */
    private fun handlePkDefaultDialogConfig(activity: FragmentActivity, dialogInfoBuilder: DialogServiceProvider.DialogInfo.Builder, result: BroadOrderStriveResult?) {
        if (result?.pkFailedReason?.buttons.isNullOrEmpty()){
            dialogInfoBuilder.addButton(createDefaultButton(getAsString(R.string.hh_broadorder_i_known)))
        }else{
            result?.pkFailedReason?.buttons?.forEach {
                // Same countdown rule as the refusal buttons: a positive server value, else 4.
                it.btnCountDown = if(it.timeCountInSeconds > 0) it.timeCountInSeconds else DEFAULT_BUTTON_TIME_COUNT_SECOND
                it.onlyCloseForCountDownFinish = true
                dialogInfoBuilder.addButton(it)
            }
        }
        // The title follows the same order as the TTS: failure-reason text, then result text (not
        // for cancel), then local text.
        val title = if (result?.resultCode == StriveOrderResultCode.ORDER_CANCEL){
            getTextPriority(result?.pkFailedReason?.title, CancelCardTexts.getTitle(activity))
        }else {
            getTextPriority(result?.pkFailedReason?.title,result?.title, StrivedCardTexts.getTitle(activity))
        }
        dialogInfoBuilder.setTitle(title)

        val subtitle = if(result?.resultCode == StriveOrderResultCode.ORDER_CANCEL){
            getTextPriority(result?.pkFailedReason?.content, CancelCardTexts.getSubTitle(activity))
        }else{
            // For non-cancel results, result.text comes between the failure-reason content and the
            // local subtitle.
            getTextPriority(result?.pkFailedReason?.content,result?.text, StrivedCardTexts.getSubTitle(activity))
        }
        dialogInfoBuilder.setContent(subtitle)
    }

    /**
     * 左值优先
     */
    private fun getTextPriority(vararg str:String?): String? {
        // Returns the first argument that is not empty; e.g. (null, "", "A") gives "A", and all
        // empty gives null.
        str.forEach {
            if (!StringUtils.isEmpty(it)) return it
        }
        return null
    }

    private fun playOrderRefuseSucceedTts(refuseResp: BroadOrderRefuseResponse?) {
        var ttsText = refuseResp?.data?.tts
        // Null or empty server TTS falls back to the default refusal subtitle string.
        if (ttsText == null || StringUtils.isEmpty(ttsText)) {
            ttsText = getAsString(R.string.hh_broadorder_refuse_default_sub_title)
        }
        val ttsList = ArrayList<Any>().apply {
            add(R.raw.hh_broadorder_refuse_succeed)
            if (!StringUtils.isEmpty(ttsText)) add(ttsText)
        }
        // Only the resolved text is spoken, with the same second argument of 3 as the PK TTS.
        ColorResolver.getInstance().playTts(ttsText, 3)
    }
}
