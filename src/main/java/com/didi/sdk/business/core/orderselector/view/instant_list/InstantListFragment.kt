package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.databinding.InstantOrderWrapperBinding
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.view.timefence.TimeFenceInterceptFragment

/** The instant orders' tab: it holds the order list, or the intercept page while the selector is closed. */
class InstantListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InstantOrderWrapperBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.instantOrderContainer, InstantOrderListFragment()).commit()
        }
    }

    /** The selector is closed to the driver: the intercept page takes the list's place. */
    fun showIntercept(info: InstantOrderListResponse.InterceptInfo) {
        childFragmentManager.beginTransaction()
            .replace(R.id.instantOrderContainer, TimeFenceInterceptFragment.newInstance(info))
            .commitAllowingStateLoss()
    }
}
