package com.didi.sdk.business.core.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.component.widgets.banner.HomeCenterDialogQueue
import com.didi.sdk.business.core.home.hundredthirtysixqveafzck.FragmentPageBinding
import com.didi.sdk.business.core.home.push.HomeCenterDialogDmcMsgReceiver
import com.didichuxing.foundation.service.ServiceLoader

/**
 * The home page after sign-in: the card list under the title bar's room, the bottom control panel
 * (start-off button) and the floating red envelope. While it is shown it hears the center dialog
 * pushes and shows their dialogs, and loads the home data that a request asks for.
 */
class HHHomeFragment : Fragment(), IHomeContainerListener, HomeRequest.Loader {
    private var binding: FragmentPageBinding? = null
    private val adapter = HHHomeListAdapter(emptyMap())
    private val centerDialogReceiver = HomeCenterDialogDmcMsgReceiver()
    private val home = ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = FragmentPageBinding.inflate(inflater, container, false)
        page.hhHomeListView.layoutManager = LinearLayoutManager(inflater.context)
        page.hhHomeListView.adapter = adapter
        binding = page
        return page.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        home.registerHomeContainerListener(this)
        home.registerDmcDiPushListener(centerDialogReceiver)
        HomeRequest.addLoader(this)
        HomeCenterDialogQueue.attach(requireActivity())
        home.requestHomeData()
    }

    override fun onDestroyView() {
        HomeCenterDialogQueue.detach(requireActivity())
        HomeRequest.removeLoader(this)
        home.unregisterDmcDiPushListener(centerDialogReceiver)
        home.unregisterHomeContainerListener(this)
        binding = null
        super.onDestroyView()
    }

    override fun onTitleBarHeightChanged(height: Int) {
        val placeholder = binding?.vTitlebarPlaceholder ?: return
        placeholder.layoutParams = placeholder.layoutParams.apply { this.height = height }
    }

    override fun load(reason: Int) {
    }
}
