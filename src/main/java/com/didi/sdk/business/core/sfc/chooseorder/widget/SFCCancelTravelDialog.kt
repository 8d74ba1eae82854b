/*
 * Shows a grid of menu actions in a dialog and reports the tapped item's action type to a
 * listener. show() builds the dialog with the list and listener and hands it to the helper using
 * the top activity's fragment manager. onCreate dismisses at once when no listener is present.
 * onCreateView then configures, wires and fills the grid, in that order, and returns the binding's
 * root. A tap on an item calls the listener first and then dismisses.
 */
package com.didi.sdk.business.core.sfc.chooseorder.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import com.didi.sdk.business.core.sfc.databinding.CancelTravelDialogBinding
import com.didi.sdk.business.core.sfc.modifytravel.adapter.binder.MoreMenuViewBinder
import com.didi.sdk.business.view.FragmentDialogHelper
import com.didi.sdk.foundation.tools.getAsPixelSize
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment
import com.didi.sdk.tools.widgets.recyclerview.decoration.GridSpacingItemDecoration
import me.drakeet.multitype.MultiTypeAdapter

/**
 * sfc更多操作弹窗，以网格展示操作菜单
 */
class SFCCancelTravelDialog(private val operateList: List<MoreMenu>? = null,
                            private val listener: OnOperateListener? = null) : SimpleBaseDialogFragment() {

    /**
     * Inflated once when the fragment is constructed, using appContext rather than onCreateView's
     * inflater, so every onCreateView call returns this same root view.
     */
    private val binding = CancelTravelDialogBinding.inflate(
        LayoutInflater.from(appContext))

    private val gridAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (e.g. on rotation): the caller's menu and listener are gone.
        if (listener == null) {
            // The state-loss variant lets dismissal proceed even if the host's state has already
            // been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView()
        initListener()
        initData()
        return binding.root
    }

    private fun initView() {
        val params = Params.CustomParams().apply {
            cancelable = true  //按返回取消
            canceledOnTouchOutside = false  //点击外部是否取消
            width = ViewGroup.LayoutParams.MATCH_PARENT  //宽度
            height = ViewGroup.LayoutParams.WRAP_CONTENT  //高度
        }.build()
        this.setConfig(params)
        // The span of 4 must match the column count given to the spacing decoration below, or item
        // spacing is computed for the wrong grid.
        binding.rvList.layoutManager = GridLayoutManager(context, 4)
        binding.rvList.addItemDecoration(GridSpacingItemDecoration(4,
            getAsPixelSize(R.dimen._11_dp),
            getAsPixelSize(R.dimen._11_dp)))
        binding.rvList.adapter = gridAdapter
        gridAdapter.register(MoreMenu::class.java, MoreMenuViewBinder {
            // A null actionType reaches the listener as an empty string, before the dialog closes.
            listener?.onClick(it.actionType ?: "")
            dismiss()
        })
    }

    private fun initListener() {
        binding.layoutTitle.closeButton.setOnClickListener {
            this.dismiss()
        }
    }

    private fun initData() {
        // 使用工具类的取字符串方法，而非 Fragment 自带的 getString
        binding.layoutTitle.title.text = com.didi.sdk.tools.utils.ktx.getString(R.string.hh_sfc_more_operate_title)
        binding.layoutTitle.divider.setVisibility(View.GONE)
        // A null list shows an empty grid rather than failing.
        gridAdapter.items = operateList ?: mutableListOf<MoreMenu>()
        gridAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnOperateListener {
        fun onClick(actionType: String)
    }

    companion object {
        fun show(operateList: List<MoreMenu>?, listener: OnOperateListener) {
            val activity = BusinessApi.instance.topActivity
            // If the top activity is not a FragmentActivity, a null fragment manager is passed to
            // the helper.
            val fragmentActivity = activity as? FragmentActivity
            val dialog = SFCCancelTravelDialog(operateList, listener)
            FragmentDialogHelper.getInstance().show(fragmentActivity?.supportFragmentManager, dialog, 0)
        }
    }
}
