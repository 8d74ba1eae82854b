/*
 * Stacks channel rows vertically, with a grey 1dp divider inset 30dp on each side before every row
 * but the first. setData clears and rebuilds all rows and hands each the same callback. update
 * rebinds the existing rows in place by position, and getSelectId reads the selection from the
 * last list given to either.
 */
package com.kf.universal.auth.feature.verify.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.didi.unifylogin.utils.UiUtils
import com.kf.universal.pay.biz.model.UniversalPayItemModel

internal class ThirdChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs, defStyleAttr
) {

    /**
     * Holds the rows only, not the dividers, so its indexes line up with the model list.
     */
    private var mItemViews = mutableListOf<ThirdChannelItemView>()
    private var mThirdMethods: List<UniversalPayItemModel>? = mutableListOf()

    init {
        orientation = VERTICAL
    }

    /**
     * 数据设置和ui刷新
     *
     * @param list 三方支付方式
     * @param checkCallBack 切换回调
     */
    fun setData(list: List<UniversalPayItemModel>?, checkCallBack: (Int) -> Unit) {
        mThirdMethods = list
        removeAllViews()
        mItemViews = mutableListOf()
        list?.forEachIndexed { index, it ->
            if (index != 0) addLine()
            addItemView(it, checkCallBack)
        }

    }

    /**
     * 选择视图更新, 会更新mItemViews里的视图
     * @param list 三方支付方式
     */
    fun update(list: List<UniversalPayItemModel>?) {
        mThirdMethods = list
        // Row i gets list element i, so the new list must keep the order used by setData; a null
        // list rebinds every row with null.
        mItemViews.forEachIndexed { index, thirdChannelItemView ->
            thirdChannelItemView.update(list?.get(index))
        }
    }


    
    /**
     * Returns the id of the first model whose selectStatus is 1, or -1 when no model is selected
     * or no list is held.
     */
    fun getSelectId(): Int {
        mThirdMethods?.forEach {
            if (it.selectStatus == 1) {
                return it.id
            }
        }
        return -1
    }

    private fun addLine() {
        val line = View(context)
        line.setBackgroundColor(Color.parseColor("#F3F4F5"))
        val params = LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, 1f))
        params.marginStart = UiUtils.dpToPx(context, 30f)
        params.marginEnd = UiUtils.dpToPx(context, 30f)
        addView(line, params)
    }

    private fun addItemView(model: UniversalPayItemModel?, checkCallBack: (Int) -> Unit) {
        val view = ThirdChannelItemView(context)
        view.setData(model, checkCallBack)
        addView(view)
        mItemViews.add(view)
    }
}
