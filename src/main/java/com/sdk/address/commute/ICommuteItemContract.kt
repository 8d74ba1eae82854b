package com.sdk.address.commute

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.sdk.poibase.AddressParam

/**
 * The commute settings page and its sections (containers): the page builds each container into
 * its list, asks it to load, and is told when its first load ended; a container shows the page's
 * loading dialog and opens its dialogs over the page.
 */
interface ICommuteItemContract {

    interface ICommuteActivity {
        fun getHostActivity(): Activity

        val activity: Activity
            get() = getHostActivity()

        fun getSupportFragmentManager(): FragmentManager

        fun showLoadingView(cancelable: Boolean, listener: DialogInterface.OnCancelListener? = null)

        fun hideLoadingView()

        fun notifyDeleteHomeOrCompanyAddress()

        fun onInitLoadResult(container: ICommuteItemContainer, success: Boolean)
    }

    interface ICommuteItemContainer {
        fun inflate(inflater: LayoutInflater, parent: LinearLayout, param: AddressParam<*, *>)

        /** Starts the container's first load; false when it has nothing to load. */
        fun needsLoad(): Boolean

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun onDestroy()
    }
}
