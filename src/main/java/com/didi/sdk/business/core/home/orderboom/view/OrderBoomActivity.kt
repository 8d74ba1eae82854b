package com.didi.sdk.business.core.home.orderboom.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.databinding.OrderBoomBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.viewmodel.OrderBoomViewModel
import com.didi.sdk.business.core.home.orderboom.widgets.chart.BarChart
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The order-boom page: the day's busy time ranges as a bar chart over one tab a range, each tab the
 * privileges of its range; the button asks to be reminded of the selected range.
 */
class OrderBoomActivity : FragmentActivity() {

    private lateinit var binding: OrderBoomBinding
    private var boomDate: String = ""
    private var ranges: List<PrivilegeChartResponse.BoomRange> = emptyList()
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderBoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = ViewModelProvider(this)[OrderBoomViewModel::class.java]
        viewModel.privilegeCharData.observe(this) { showChart(it) }
        binding.layoutChart.barChart.onBarSelected = { binding.viewPager.currentItem = it }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectRange(position)
        })
        binding.tvBtn.setOnClickListener { addNotice() }
        viewModel.requestPrivilegeChart()
    }

    private fun showChart(data: PrivilegeChartResponse.PrivilegeChartData?) {
        val chart = binding.layoutChart
        boomDate = data?.boomDate ?: ""
        ranges = data?.ranges.orEmpty()
        chart.nivTitle.setImageUrl(data?.titleIcon)
        chart.tvDateBtn.text = data?.dateText
        chart.tvWeatherNotice.text = data?.weatherNotice
        chart.llWeather.visibility = if (data?.weatherNotice.isNullOrEmpty()) View.GONE else View.VISIBLE
        chart.barChart.setBars(ranges.map { BarChart.Bar(it.label, it.level) })
        binding.llBtn.visibility = if (ranges.isEmpty()) View.GONE else View.VISIBLE
        val date = boomDate
        val pageRanges = ranges
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pageRanges.size
            override fun createFragment(position: Int): Fragment =
                PrivilegeListFragment.newInstance(date, pageRanges[position].boomRange ?: "")
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pageRanges[position].label
        }.attach()
        selectRange(0)
    }

    private fun selectRange(position: Int) {
        val range = ranges.getOrNull(position) ?: return
        binding.layoutChart.barChart.select(position)
        binding.layoutChart.tvRangeTip.text = range.tip
    }

    private fun addNotice() {
        val range = ranges.getOrNull(binding.viewPager.currentItem)?.boomRange ?: return
        scope.launch {
            OrderBoomBiz().requestAddNotice(boomDate, range, object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, result: BaseNetResponse?) {
                    if (result?.errno == 0) {
                        ToastManager.getInstance().showToast(R.string.hh_home_order_boom_notice_added)
                    } else {
                        ToastManager.getInstance().showToast(result?.errmsg)
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    ToastManager.getInstance().showToast(response?.errmsg)
                }
            })
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, OrderBoomActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
