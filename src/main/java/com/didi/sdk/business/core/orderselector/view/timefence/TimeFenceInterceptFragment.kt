package com.didi.sdk.business.core.orderselector.view.timefence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.databinding.AdvantageListItemBinding
import com.didi.sdk.business.core.orderselector.databinding.OrderSelectorEntryBinding
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse.Advantage
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse.InterceptInfo

/** The selector is closed to the driver at this time: the server's notice and what the selector offers. */
class TimeFenceInterceptFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OrderSelectorEntryBinding.inflate(inflater, container, false)
        val info = requireArguments().getSerializable(KEY_INFO) as InterceptInfo
        binding.iconView.loadImage(info.icon)
        binding.titleView.text = info.title
        binding.msgView.text = info.msg
        val advantages = info.advantages.orEmpty()
        val shown = if (advantages.isEmpty()) View.GONE else View.VISIBLE
        binding.advantageDivider.visibility = shown
        binding.advantageTitleView.visibility = shown
        binding.advantageTitleView.text = info.advantageTitle
        binding.advantagesView.adapter = object : BaseAdapter() {
            override fun getCount() = advantages.size

            override fun getItem(position: Int): Advantage = advantages[position]

            override fun getItemId(position: Int) = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = AdvantageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                item.icon.loadImage(advantages[position].icon)
                item.title.text = advantages[position].title
                return item.root
            }
        }
        return binding.root
    }

    companion object {
        private const val KEY_INFO = "intercept_info"

        fun newInstance(info: InterceptInfo) = TimeFenceInterceptFragment().apply {
            arguments = bundleOf(KEY_INFO to info)
        }
    }
}
