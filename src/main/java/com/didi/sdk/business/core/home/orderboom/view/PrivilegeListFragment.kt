package com.didi.sdk.business.core.home.orderboom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.home.databinding.PrivilegeListBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeViewHolder
import com.didi.sdk.business.core.home.orderboom.viewmodel.PrivilegeListViewModel
import me.drakeet.multitype.MultiTypeAdapter

/** One order-boom tab: the privilege cards of a day's time range. */
class PrivilegeListFragment : Fragment() {

    private val adapter = MultiTypeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrivilegeListBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        adapter.register(PrivilegeListResponse.PrivilegeData.PrivilegeItem::class.java, PrivilegeViewHolder(
            { EventTracker.getInstance().trackEvent("hh_order_boom_privilege_sw", mapOf("title" to it.header?.leftLabel?.text)) },
            { item, child ->
                EventTracker.getInstance().trackEvent(
                    "hh_order_boom_privilege_ck", mapOf("title" to item.header?.leftLabel?.text, "child" to child.title)
                )
            }
        ))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[PrivilegeListViewModel::class.java]
        viewModel.privilegeData.observe(viewLifecycleOwner) {
            adapter.items = it?.list.orEmpty()
            adapter.notifyDataSetChanged()
        }
        viewModel.requestPrivilegeList(requireArguments().getString(KEY_DATE, ""), requireArguments().getString(KEY_RANGE, ""))
    }

    companion object {
        private const val KEY_DATE = "boom_date"
        private const val KEY_RANGE = "boom_range"

        fun newInstance(boomDate: String, boomRange: String): PrivilegeListFragment = PrivilegeListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_DATE, boomDate)
                putString(KEY_RANGE, boomRange)
            }
        }
    }
}
