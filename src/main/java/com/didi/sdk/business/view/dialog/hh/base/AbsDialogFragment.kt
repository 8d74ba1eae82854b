/*
 * Builds a dialog window from the subclass's layout, style, size, gravity and animation, then
 * fills it from a serializable DialogInfo kept in the fragment arguments. Click callbacks live in
 * fields rather than the bundle; setData stores them at construction and setters can replace them.
 * onViewCreated reads the info, refreshes title, message, icons, close button and buttons, and may
 * start a count-down that relabels one button and acts for it when time runs out. Button taps and
 * the count-down end both go through performHandleButtonClicked, which may defer its work to
 * onStart; onDestroyView cancels the timer and drops the callbacks.
 */
package com.didi.sdk.business.view.dialog.hh.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.view.R
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.getDimenFloat
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.ColorUtil
import com.didi.sdk.tools.utils.LocalCountDownTimer
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.AutoFitNetImageView
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 自定义统一弹窗 Base 类，允许子类修改窗口宽高、动画、样式。
 */
abstract class AbsDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo?) : DialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        /**
         * Prefix for the Logger calls in this class.
         */
        private const val TAG = "AbsDialogFragment -> "
        /**
         * Bundle key that parseDialogInfo reads; it must equal the literal key setData writes, or
         * every dialog would dismiss itself on view creation.
         */
        protected const val EXTRAS_KEY_DIALOG_INFO = "dialog_info"

        /**
         * Fires the host scheme handler for every button that reaches here, that is, any button
         * whose scheme_type is non-zero; the return value only decides whether the button's click
         * handling waits for onStart.
         */
        private fun handleButtonScheme(activity: Activity, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo): Boolean {
            // 跳转 url 类型时，url 能解析才返回 true
            var urlParsable = false
            // A url check only happens for scheme_type -1, which refreshButtonViews assigns to any
            // button carrying a non-empty url; other non-zero types always return false.
            if (buttonInfo.scheme_type == -1) {
                urlParsable = runCatching {
                    buttonInfo.url?.let { Uri.parse(it) }
                }.getOrNull() != null
            }

            // Called whether or not the url parsed, and silently skipped when no handler or
            // callback is registered.
            ApiNavigator.getInstance().schemeHandler?.callback?.handleScheme(activity, buttonInfo)
            return urlParsable
        }
    }

    /**
     * 窗口弹出动画
     */
    @StyleRes
    protected abstract fun getWindowAnimations(): Int

    /**
     * 是否支持点击屏幕空白区域取消对话框
     */
    protected open fun couldCanceledOnTouchOutside(): Boolean {
        // Default keeps taps outside the window from cancelling the dialog; onCreateDialog reads
        // this once.
        return false
    }

    /**
     * 关闭按钮
     */
    abstract fun getCloseBtn(): View?

    /**
     * 关闭按钮所在的容器
     */
    abstract fun getCloseBtnLayout(): View?

    /**
     * 弹窗高度
     */
    protected abstract fun getWindowHeightLp(): Int

    /**
     * 顶部渐变背景 View
     */
    abstract fun getGradientHeaderView(): View?

    /**
     * 顶部图标
     */
    abstract fun getIconView(): ImageView?

    /**
     * 主图标
     */
    abstract fun getMainIconView(): ImageView?

    /**
     * 标题
     */
    abstract fun getTitleView(): TextView?


    abstract fun getMsgView(): TextView?
    /**
     * 按钮所在布局
     */
    abstract fun getButtonLayout(): ViewGroup?

    @LayoutRes
    protected abstract fun getLayoutId(): Int
    /**
     * Used as the theme of the Dialog built in onCreateDialog.
     */
    @StyleRes
    protected abstract fun getStyle(): Int
    /**
     * Returning 0 keeps whatever width the style gives the window; any other value, including
     * MATCH_PARENT or WRAP_CONTENT, is written into the window attributes.
     */
    protected abstract fun getWindowWidthLp(): Int

    /**
     * 拿到 dialog 默认拉起的位置 window gravity
     */
    protected abstract fun getWindowGravity(): Int

    /**
     * Seeded from the constructor and replaced by setData; refreshImageView, refreshMsgView and
     * the close button read it directly, while onViewCreated reads the copy stored in arguments.
     */
    private var dialogInfo: DialogServiceProvider.DialogInfo? = dialogInfo
    /**
     * Survives only in memory: after the fragment is recreated from saved state it stays null
     * until a setter runs again.
     */
    protected var closeClickCallBack: DialogServiceProvider.DialogInfo.CloseClickCallBack? = null
    /**
     * Notified for button clicks, the back key and the close-only count-down end; cleared in
     * onDestroyView so no late tap reaches the caller.
     */
    protected var buttonClickCallBack: DialogServiceProvider.ButtonClickCallback? = null
    /**
     * Invoked from onDismiss after the base class has handled the dismissal.
     */
    private var onDismissListener: OnDismissListener? = null
    /**
     * Fired at most once, because onDestroyView nulls it after calling it.
     */
    private var viewDestroyListener: OnViewDestroyListener? = null

    // 临时存储一个待执行的按钮点击回调，等onStart生命周期后执行
    protected var temporaryBtnClickCallback: Runnable? = null
    /**
     * Non-null only between startDismissTimer and a cancel from a click, the close button or
     * onDestroyView; isDismissTimerExist reports exactly this.
     */
    protected var timer: LocalCountDownTimer? = null
    /**
     * Index of the button the count-down belongs to; -1 until startDismissTimer finds a button
     * with a positive count-down.
     */
    private var showCountDownBtnIndex = -1
    /**
     * A null argument leaves the info, callbacks and arguments untouched. With a non-null info,
     * both callback fields are overwritten with whatever it carries, even null, so callbacks set
     * earlier through the setters are lost.
     */
    fun setData(dialogInfo: DialogServiceProvider.DialogInfo?) {
        if (dialogInfo != null) {
            // Kept so views refreshed later can read flags such as isMainIconCropToCircle without
            // unpacking arguments.
            this.dialogInfo = dialogInfo
            // 回调不随 arguments 保存，先从 DialogInfo 中取出单独持有
            dialogInfo.closeClickCallBack.also { callback ->
                dialogInfo.closeClickCallBack = null
                // The callback is nulled on the info itself before the info is put into the
                // bundle, so the stored object carries no callback reference.
                closeClickCallBack = callback
            }

            dialogInfo.btnClickCallback.also { callback ->
                dialogInfo.btnClickCallback = null
                buttonClickCallBack = callback
            }

            // Replaces any earlier arguments; parseDialogInfo reads back this same object under
            // EXTRAS_KEY_DIALOG_INFO.
            arguments = bundleOf("dialog_info" to dialogInfo)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the callback fields; moved above them, their null initializers would wipe what
     * setData stored.
     */
    init {
        setData(dialogInfo)
    }

    /**
     * Overrides the callback taken from DialogInfo; a later setData call would replace it again.
     */
    fun setButtonClickCallback(callback: DialogServiceProvider.ButtonClickCallback?) {
        buttonClickCallBack = callback
    }

    fun setCloseBtnClickCallback(callback: DialogServiceProvider.DialogInfo.CloseClickCallBack?) {
        closeClickCallBack = callback
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setOnViewDestroyListener(listener: OnViewDestroyListener) {
        viewDestroyListener = listener
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setOnDismissListener(listener: OnDismissListener) {
        onDismissListener = listener
    }

    /**
     * Final so every subclass gets the same window setup; subclasses shape it only through the
     * abstract getters and couldCanceledOnTouchOutside.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getStyle supplies the dialog theme here, before any window attributes are set.
        val dialog = Dialog(requireContext(), getStyle())

        // 设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // 设置布局
        dialog.setContentView(getLayoutId())

        // 是否支持点击屏幕空白区域取消弹窗
        dialog.setCanceledOnTouchOutside(couldCanceledOnTouchOutside())

        // 设置取消弹出框的侦听器
        dialog.setOnCancelListener(this)
        // Routes key events to onKey so the back key follows the DialogInfo cancelable flag and
        // reports a click instead of cancelling directly.
        dialog.setOnKeyListener(this)

        // A transparent window background lets the layout's own shape and corners show instead of
        // the theme's window frame.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.also {
                // Gravity comes from the subclass, such as bottom or center, and is always
                // applied.
                it.gravity = getWindowGravity()

                // A value of 0 means the subclass has no opinion, so the width from the style is
                // kept.
                getWindowWidthLp().takeIf { value -> value != 0 }?.also { value ->
                    it.width = value
                }

                // Same rule as the width: 0 keeps the style's height.
                getWindowHeightLp().takeIf { value -> value != 0 }?.also { value ->
                    it.height = value
                }

                // 弹出、消失动画
                it.windowAnimations = getWindowAnimations()

                // The attributes are written back explicitly so the window applies the changed
                // gravity, size and animation.
                setAttributes(it)
            }
        }

        return dialog
    }

    /**
     * Final so the same layout id serves both the dialog and the fragment view; subclasses receive
     * the inflated view in onCreateViewImpl to look up their widgets.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Runs before onViewCreated, so the getters the refresh methods call can already return
        // the subclass's widgets.
        onCreateViewImpl(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs the button handling that performHandleButtonClicked deferred after opening a
        // scheme. It is cleared right after so it runs once, and the close button also clears it
        // so a pending action is dropped when the user closes.
        temporaryBtnClickCallback?.run()
        temporaryBtnClickCallback = null
    }

    override fun onDestroyView() {
        // Cancelled so the count-down cannot tick against widgets that no longer exist.
        timer?.cancel()
        timer = null
        buttonClickCallBack = null
        closeClickCallBack = null
        // Detaches the dialog's dismiss listener before the view goes away, so teardown does not
        // report a late dismissal.
        dialog?.setOnDismissListener(null)
        viewDestroyListener?.onViewDestroy()
        viewDestroyListener = null
        super.onDestroyView()
    }

    /**
     * Returning true for the back key consumes it every time, so the dialog never cancels itself
     * on back. When cancelable it dismisses and reports type 2, scheme type 0 and no key, the same
     * triple the close-only count-down end sends.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // 拦截返回键操作
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCancelable) {
                super.dismiss()
                buttonClickCallBack?.onClick(2, 0, null)
            }

            return true
        }

        // Other keys fall through to the dialog's default handling.
        return false
    }

    /**
     * Called for every dismissal path, including back, buttons, the close button and the
     * count-down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    /**
     * Final so the refresh order is fixed: cancelable flag, TTS, header, close button, icons,
     * title, message, buttons, timer, show event, then the subclass hook. Arguments without a
     * DialogInfo end in dismissal without touching any view.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val info = parseDialogInfo()
        if (info != null) {
            // 是否允许点击返回键取消弹窗
            isCancelable = info.cancelable
            // 弹窗展示时的 tts 播报
            playTtsOnPageShown(info.pageShowTts)
            // 顶部渐变背景
            refreshGradientHeaderView(info.showGradientHeader || info.showGradient == 1)
            // 关闭按钮
            refreshCloseBtn(info.showHeader == 1)
            // 顶部图标
            refreshIconView(info.icon, info.holderIcon)
            // 主图标
            refreshMainIconView(info.mainIcon, info.holderMainIcon)

            // 如果顶部图标数据下发，则标题、提示语居中
            var contentGravity = info.contentGravity
            // Title and content gravity are overridden together, so a non-empty icon url beats any
            // gravity sent in the info.
            var finalTitleGravity = info.titleGravity
            if (!StringUtils.isEmpty(info.icon)) {
                contentGravity = Gravity.CENTER_HORIZONTAL
                finalTitleGravity = Gravity.CENTER_HORIZONTAL
            }

            // 刷新标题
            val showTitle = refreshTitleView(info.title, info.highColor, finalTitleGravity)
            // 刷新内容
            val showMsg = refreshMsgView(info.content, info.highColor, contentGravity, info.contentMaxLineCount, showTitle)
            // A null or empty button list falls back to the single default button, so the dialog
            // always offers at least one way out; toList copies the array into a list.
            val buttonList = if (info.button.isNullOrEmpty()) createDefaultButtonInfo() else info.button!!.toList()
            refreshButtonViews(buttonList, showTitle, showMsg)

            // Must follow refreshButtonViews because the count-down relabels the button using the
            // text saved in its tag there.
            startDismissTimer(buttonList)

            // The page show event is tracked once per view creation, after all views are filled.
            info.pageShowEvent?.also { EventTracker.getInstance().trackEvent(it.id, it.toParamMap()) }

            // Runs last, so subclass code sees views already filled and may override any of them.
            onViewCreatedImpl(view, savedInstanceState)
        } else {
            // Allows state loss because this can run while the host is saving state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called from onCreateView with the freshly inflated layout, before any refresh method runs.
     */
    protected abstract fun onCreateViewImpl(contentView: View)

    protected open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) = Unit

    /**
     * 解析通过 arguments 传递进来的 DialogInfo，方便子类重写
     */
    protected open fun parseDialogInfo(): DialogServiceProvider.DialogInfo? {
        // The safe cast turns a missing key or an object of another type into null, which sends
        // onViewCreated to dismissal.
        return arguments?.getSerializable(EXTRAS_KEY_DIALOG_INFO) as? DialogServiceProvider.DialogInfo
    }

    /**
     * TTS：弹窗展示时播报的文字。
     */
    protected open fun playTtsOnPageShown(pageShowTts: String?): Int? {
        var uniqueId: Int? = null
        if (!pageShowTts.isNullOrBlank()) {
            uniqueId = ColorResolver.getInstance().parseColor(pageShowTts, 0)
        }

        return uniqueId
    }

    /**
     * 刷新按钮对应的样式及其他属性
     *
     * 子类可根据 [getButtonByIndex] 方法，针对某个按钮进行样式的自定义
     */
    protected open fun refreshButtonViews(buttonInfoList: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>,
                                          titleViewShown: Boolean, msgViewShown: Boolean) {
        // Buttons are matched to widgets by position; an entry whose index has no widget is
        // skipped without error.
        for ((index, buttonInfo) in buttonInfoList.withIndex()) {

            // 有 url 时按 url 类型跳转
            if (!StringUtils.isEmpty(buttonInfo.url)) {
                // This changes the shared button info, so every later click path, including the
                // count-down end, treats any button with a url as a url jump.
                buttonInfo.scheme_type = -1
            }

            val button = getButtonByIndex(index)
            if (button != null) {
                button.text = buttonInfo.text
                // The tag keeps the plain label so refreshButtonTextByCountDown can rebuild the
                // text each second without stacking earlier counts.
                button.tag = buttonInfo.text
                button.visibility = View.VISIBLE
                refreshButtonStyle(button, buttonInfo)
                button.setOnClickListener {
                    // ClickUtils.isFastClick filters rapid repeated taps, so one burst of taps
                    // runs the click handling once.
                    if (!ClickUtils.isFastClick()) {
                        performHandleButtonClicked(button, buttonInfo)
                    }
                }
            }
        }
    }

    /**
     * 根据索引获取按钮
     */
    protected abstract fun getButtonByIndex(index: Int): TextView?

    /**
     * 刷新按钮的样式
     */
    protected abstract fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo)

    /**
     * 子类可处理按钮点击，返回 true 表示已处理，不再回调 buttonClickCallBack
     */
    protected open fun onHandleButtonClick(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo): Boolean {
        // Default lets every click reach buttonClickCallBack.
        return false
    }


    /**
     * 开启计时关闭页面
     */
    protected open fun startDismissTimer(buttonInfoList: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>) {
        // Cancels a timer left from an earlier call, so at most one count-down runs.
        timer?.cancel()

        // 倒计时
        var btnCountDown = 0

        // The last button with a positive count-down wins: for count-downs [3, 0, 5] the timer
        // uses index 2 and 5 seconds.
        for ((index, btnInfo) in buttonInfoList.withIndex()) {
            if (btnInfo.btnCountDown > 0) {
                showCountDownBtnIndex = index
                btnCountDown = btnInfo.btnCountDown
            }
        }

        // Without any positive count-down no timer is created and timer keeps its current value.
        if (btnCountDown <= 0) {
            return
        }

        // Counts btnCountDown seconds in one-second steps, for example 5 seconds gives a 5000 ms
        // timer.
        timer = object : LocalCountDownTimer(btnCountDown * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time: 4700 ms shows 4, and anything under
                // 1000 ms yields 0, which ends the count-down at once instead of showing 0s.
                val second = millisUntilFinished / 1000L
                if (second > 0) {
                    onDismissTimerTick(second.toInt())
                } else {
                    cancel()
                    onFinish()
                }
            }

            // Looks the button up by index in the list this timer was built with; getOrNull gives
            // null for -1 or an index out of range, and onDismissTimerFinish then does nothing.
            override fun onFinish() {
                // 取计时按钮对应的按钮信息
                onDismissTimerFinish(buttonInfoList.getOrNull(showCountDownBtnIndex))
            }
        }.start()
    }

    /**
     * Default behavior only relabels the counted button; subclasses can override to show the time
     * elsewhere.
     */
    protected open fun onDismissTimerTick(timeLeftInSecond: Int) {
        refreshButtonTextByCountDown(timeLeftInSecond)
    }

    private fun refreshButtonTextByCountDown(timeLeft: Int) {
        // The button is fetched again each tick, so a missing widget or a non-string tag just
        // skips the update.
        val button = getButtonByIndex(showCountDownBtnIndex)
        // tag 中保存了按钮的原始文案
        if (button != null && button.tag is String) {
            val originText = button.tag as String
            // The default typeface is set so only the bold span, not the whole view, makes the
            // label bold.
            button.typeface = Typeface.DEFAULT
            val spanText = SpannableStringBuilder().apply {
                // append returns the builder, so setSpan works on the whole text: bold covers
                // indices 0 up to the label length.
                append(originText).setSpan(StyleSpan(Typeface.BOLD), 0, originText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // For label OK and 5 seconds the text becomes OK 5s with length 5; the start is 5
                // - 2 - 1 = 2, so the 14 dp size span covers the space and 5s.
                append(" ${timeLeft}s").setSpan(AbsoluteSizeSpan(14, true), length - "${timeLeft}s".length - 1,
                        this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            button.text = spanText
        }
    }

    /**
     * A null info, from a missing or out-of-range index, ends the count-down without any action.
     */
    protected open fun onDismissTimerFinish(countDownButtonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?) {
        if (countDownButtonInfo != null) {
            // 倒计时结束仅关闭弹窗
            if (countDownButtonInfo.onlyCloseForCountDownFinish) {
                // Dismisses and reports type 2, scheme type 0 and no key, the same triple the back
                // key sends, without running the button's own action.
                dismissAllowingStateLoss()
                buttonClickCallBack?.onClick(2, 0, null)
            } else {
                val button = getButtonByIndex(showCountDownBtnIndex)
                if (button != null) {
                    Logger.getInstance().info(TAG, "AbsDialogFragment count down finish. " +
                            "scheme_type = ${countDownButtonInfo.scheme_type}，" +
                            "button_text = ${countDownButtonInfo.text}")
                    // Otherwise the count-down end acts like a tap on that button, running scheme,
                    // tracking, notice and callback; if the widget is missing nothing happens.
                    performHandleButtonClicked(button, countDownButtonInfo)
                }
            }
        }
    }

    open fun isDismissTimerExist(): Boolean {
        return timer != null
    }

    open fun isDismissTimerRunning(): Boolean {
        // False both when no timer exists and when LocalCountDownTimer reports it stopped.
        return timer?.isRunning() ?: false
    }

    /**
     * 根据参数决定是否展示关闭按钮
     */
    protected open fun refreshCloseBtn(showCloseBtn: Boolean): View? {
        // Returns the close widget, or null when the subclass has none, so overrides can style it
        // further.
        return getCloseBtn()?.also { closeBtnView ->
            if (showCloseBtn) {
                closeBtnView.visibility = View.VISIBLE
                closeBtnView.setOnClickListener {
                    if (!ClickUtils.isFastClick()) {
                        // Dropping the pending callback means an action deferred by a scheme jump
                        // never runs once the user has closed.
                        temporaryBtnClickCallback = null

                        // The timer is cancelled right after dismissing so the count-down cannot
                        // act on a closed dialog.
                        dismissAllowingStateLoss()
                        timer?.cancel()
                        timer = null

                        // A subclass returning true from handleOnCloseButtonClicked suppresses
                        // closeClickCallBack; the close event below is tracked either way.
                        if (!handleOnCloseButtonClicked(it)) {
                            closeClickCallBack?.closeIconClick()
                        }

                        dialogInfo?.pageCloseEvent?.also { event ->
                            EventTracker.getInstance().trackEvent(event.id, event.toParamMap())
                        }
                    }
                }
            } else {
                closeBtnView.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新 iconView
     */
    protected open fun refreshIconView(iconImgUrl: String?, holderIconRes: Int = 0): ImageView? {
        // Returns the icon widget, or null when the subclass has none.
        return getIconView()?.also { refreshImageView(it, iconImgUrl, holderIconRes) }
    }

    /**
     * 刷新 mainIconView
     */
    protected open fun refreshMainIconView(iconImgUrl: String?, holderIconRes: Int = 0): ImageView? {
        // Returns the main icon widget, or null when the subclass has none.
        return getMainIconView()?.also { refreshImageView(it, iconImgUrl, holderIconRes) }
    }

    /**
     * 统一刷新图标。
     */
    private fun refreshImageView(imageView: ImageView?, iconImgUrl: String?, holderIconRes: Int) {
        // The crop flag defaults to circle when the info or the flag is absent, and only the
        // NetImageView branch uses it.
        if (imageView == null) return

        // isMainIconCropToCircle 不为 false 时裁剪为圆形
        val isToCircle = dialogInfo?.isMainIconCropToCircle != false
        if (!StringUtils.isEmpty(iconImgUrl)) {
            if (imageView is AutoFitNetImageView) {
                // AutoFitNetImageView takes the placeholder as a resource uri string, and only for
                // a positive resource id.
                val placeHolderUri = if (holderIconRes > 0) ImageLoader.getResourceUri(AccessKeyProvider.getInstance().packageName, holderIconRes) else null
                imageView.setImage(iconImgUrl, placeHolderUri?.toString())
            } else if (imageView is NetImageView) {
                // The other two loaders get FallbackDisplayCallback, which shows the placeholder
                // or hides the view when loading fails.
                imageView.loadImage(iconImgUrl, 0, 0, isToCircle, FallbackDisplayCallback(imageView, holderIconRes))
            } else {
                ImageLoader.display(this, imageView, iconImgUrl!!, 0, 0, FallbackDisplayCallback(imageView, holderIconRes))
            }
        } else {
            // Without a url, a positive placeholder id is shown as the icon; otherwise the view is
            // hidden so it takes no space.
            if (holderIconRes > 0) {
                val uri = ImageLoader.getResourceUri(AccessKeyProvider.getInstance().packageName, holderIconRes)
                ImageLoader.display(this, imageView, uri, 0)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * 处理关闭按钮事件，不做特殊处理就返回 false ，如果处理了则返回 true
     */
    protected open fun handleOnCloseButtonClicked(it: View): Boolean {
        return false
    }

    /**
     * 标题不为空时展示标题
     */
    protected open fun refreshTitleView(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        // The result tells callers whether the title is visible; onViewCreated passes it on to
        // refreshMsgView and refreshButtonViews.
        var showed = false
        getTitleView()?.also { titleView ->
            if (!StringUtils.isEmpty(title)) {
                // An empty highlight color falls back to the host's default highlight color.
                titleView.text = StringUtils.highlightText(title,
                        if (StringUtils.isEmpty(highlightColor))
                            AccessKeyProvider.getInstance().defaultHighlightColor
                        else highlightColor)

                (titleView.layoutParams as? LinearLayout.LayoutParams)?.also {
                    // Gravity applies only when the title sits in a LinearLayout; other parents
                    // keep their own placement.
                    it.gravity = titleGravity
                    titleView.layoutParams = it
                }

                titleView.visibility = View.VISIBLE
                showed = true
            } else {
                titleView.visibility = View.GONE
            }
        }
        return showed
    }

    protected open fun refreshMsgView(content: String?,
                                      highlightColor: String?,
                                      contentGravity: Int, contentMaxLineCount: Int,
                                      titleViewShown: Boolean): Boolean {
        // Returns whether the message is visible, which onViewCreated passes to
        // refreshButtonViews.
        var showed = false
        getMsgView()?.also { msgView ->
            if (!StringUtils.isEmpty(content)) {
                if (msgView is KfTextView) {
                    // 内容需要显示下划线
                    if (dialogInfo?.hasContentUnderline == true) {
                        // The underline span type is only set on KfTextView; plain TextViews
                        // ignore hasContentUnderline.
                        msgView.setSpanType("UNDERLINE_URL_SPAN", null)
                    }
                }

                msgView.text = StringUtils.highlightText(content,
                        if (StringUtils.isEmpty(highlightColor))
                            AccessKeyProvider.getInstance().defaultHighlightColor
                        else highlightColor)

                // The params are assigned back so the view relayouts with the new gravity;
                // non-LinearLayout params pass through unchanged.
                msgView.layoutParams = msgView.layoutParams?.also {
                    if (it is LinearLayout.LayoutParams) {
                        it.gravity = contentGravity
                    }
                }

                // For 3 lines at a 20 px line height with the 2 dp margin at 6 px, maxHeight is 3
                // × 20 + 6 = 66 px; 0 or less keeps the height unlimited.
                if (contentMaxLineCount > 0) {
                    // 按行数限制最大高度，额外留 2dp 余量
                    msgView.maxHeight = (contentMaxLineCount *
                            msgView.lineHeight + msgView.resources.getDimensionPixelSize(com.didi.sdk.business.view.R.dimen._2_dp))
                }
                msgView.visibility = View.VISIBLE
                showed = true
            } else {
                msgView.visibility = View.GONE
            }
        }

        return showed
    }

    /**
     * 刷新顶部渐变背景
     */
    private fun refreshGradientHeaderView(showGradientHeader: Boolean) {
        // Without a header view the method does nothing, whatever the flag says.
        if (getGradientHeaderView() == null) return

        if (!showGradientHeader) {
            getGradientHeaderView()?.visibility = View.GONE
            return
        }

        getGradientHeaderView()?.visibility = View.VISIBLE
        // The gradient starts from the theme color passed through ColorUtil.blend with 0.1f and
        // runs down to white.
        val themeColor = ColorUtil.blend(AccessKeyProvider.getInstance().getThemeColor(), 0.1f)
        val radius = getDimenFloat(R.dimen._15_dp)
        // The 15 dp dimension is passed as both radius arguments of applyGradient.
        getGradientHeaderView()?.background = GradientDrawable().applyGradient(themeColor, Color.WHITE,
                GradientDrawable.Orientation.TOP_BOTTOM, radius, radius)
    }

    /**
     * 创建默认的按钮信息
     */
    protected open fun createDefaultButtonInfo(): ArrayList<DialogServiceProvider.DialogInfo.DialogButtonInfo> {
        // Scheme type 0 keeps this button out of handleButtonScheme, so a tap handles at once;
        // type 2 is not 3, so the dialog also dismisses.
        return arrayListOf(DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                .text(resources.getText(R.string.i_know).toString())
                .closeDialog(true)
                .type(2)
                .schemeType(0).build())
    }

    /**
     * Shared by user taps and the count-down end. The order is fixed: stop the timer, track the
     * click, open any scheme, then dismiss and call back now or after onStart, and finally pass on
     * the notice.
     */
    private fun performHandleButtonClicked(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        // 点击按钮后取消倒计时
        timer?.cancel()
        timer = null

        // 触发点击埋点
        buttonInfo.clickEvent?.also {
            // Tracking needs a non-empty id; an event without one is skipped.
            if (!StringUtils.isEmpty(it.id)) {
                EventTracker.getInstance().trackEvent(it.id, it.params)
            }
        }

        // 是否需要打开 scheme，如果打开 scheme 则 handleOnButtonClicked 在 onStart 中回调
        val handleScheme = if (buttonInfo.scheme_type != 0) {
            // requireActivity throws if the fragment has been detached by the time this runs.
            handleButtonScheme(requireActivity(), buttonInfo)
        } else {
            false
        }

        // 需要执行跳转就临时存储点击事件，然后在 onStart 中执行，否则直接执行
        if (handleScheme) {
            // Dismissal is deferred too, because handleOnButtonClicked also does the dismissing;
            // onStart runs this once.
            temporaryBtnClickCallback = Runnable {
                handleOnButtonClicked(button, buttonInfo)
            }
        } else {
            handleOnButtonClicked(button, buttonInfo)
        }

        // The notice goes out whether or not the button opened a scheme or its handling was
        // deferred.
        if (buttonInfo.needNotice()) {
            val noticeParam = buttonInfo.noticeParam
            if (!noticeParam.isNullOrEmpty()) {
                ApiNavigator.getInstance().getSchemeHandler()?.also { handler ->
                    handler.callback?.handleNotice(noticeParam)
                }
            }
        }
    }

    private fun handleOnButtonClicked(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        // Type 3 keeps the dialog open; every other type dismisses before the callback runs.
        if (buttonInfo.type != 3) {
            dismissAllowingStateLoss()
        }

        // A subclass returning true from onHandleButtonClick suppresses buttonClickCallBack.
        if (!onHandleButtonClick(button, buttonInfo)) {
            buttonClickCallBack?.onClick(buttonInfo.type, buttonInfo.scheme_type, buttonInfo.key)
        }
    }

    fun isShowing(): Boolean {
        // True while attached and not hidden.
        return isAdded && !isHidden
    }

    /**
     * Returns null when the activity is finishing; otherwise returns this whether or not show
     * succeeded, and a failing show is only logged. The hash code in the tag keeps several dialogs
     * apart in the same FragmentManager.
     */
    open fun show(activity: FragmentActivity): AbsDialogFragment? {
        return runCatching {
            if (!ActivityUtils.isActivityFinishing(activity)) {
                try {
                    show(activity.supportFragmentManager, "AbsDialogFragment" + hashCode())
                } catch (e: Exception) {
                    Logger.getInstance().error(TAG, "展示弹窗失败！", e)
                }

                return@runCatching this
            }

            return@runCatching null
        }.getOrNull()
    }

    /**
     * Handles load results for NetImageView and the generic ImageLoader path, choosing the
     * placeholder or hiding the view.
     */
    private class FallbackDisplayCallback(private val imageView: ImageView, @DrawableRes private val errorHolderIcon: Int) : ImageLoader.DisplayCallback {
        // 仅在图片加载失败时回调
        override fun onLoadFail(): Boolean {
            // A positive placeholder id is shown and reported as true; otherwise the view is
            // hidden and false is returned.
            return if (errorHolderIcon > 0) {
                val uri = ImageLoader.getResourceUri(AccessKeyProvider.getInstance().packageName, errorHolderIcon)
                ImageLoader.display(imageView, uri, 0)
                imageView.visibility = View.VISIBLE
                true
            } else {
                // 没有占位图时隐藏
                imageView.visibility = View.GONE
                false
            }
        }

        /**
         * Makes the view visible, since an earlier failure may have hidden it.
         */
        override fun onLoadSucceed(drawable: Drawable?): Boolean {
            imageView.visibility = View.VISIBLE
            return false
        }
    }

    /**
     * Lets a caller learn of any dismissal; it is set through setOnDismissListener and fired from
     * onDismiss.
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * 在 [AbsDialogFragment.onDestroyView] 时回调
     */
    interface OnViewDestroyListener {
        fun onViewDestroy()
    }
}
