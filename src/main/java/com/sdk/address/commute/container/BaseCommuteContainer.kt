package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.poibase.AddressParam

/**
 * A section of the commute settings page: builds its views into the page's list (onCreateView),
 * starts its first load (onLoadData, true when it loads) and tells the page how that load ended.
 */
abstract class BaseCommuteContainer(val hostActivity: ICommuteItemContract.ICommuteActivity) :
    ICommuteItemContract.ICommuteItemContainer {

    protected var addressParam: AddressParam<*, *>? = null

    open fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        this.addressParam = addressParam
    }

    open fun onLoadData(): Boolean = false

    open fun notifyHostActivityResult(success: Boolean) {
        hostActivity.onInitLoadResult(this, success)
    }

    open fun onDestroyView() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun inflate(inflater: LayoutInflater, parent: LinearLayout, param: AddressParam<*, *>) =
        onCreateView(inflater, parent, param)

    override fun needsLoad(): Boolean = onLoadData()

    override fun onDestroy() = onDestroyView()

    fun isFinishing(): Boolean = hostActivity.getHostActivity().isFinishing

    /** The page is going away (finishing or gone): late answers change nothing. */
    val isViewDestroyed: Boolean
        get() = isFinishing() || hostActivity.getHostActivity().isDestroyed

    /** The first load's end: its content can be shown (it loaded) or not. */
    fun setContentVisible(visible: Boolean) = notifyHostActivityResult(visible)
}
