package com.didi.sdk.business.core.orderselector.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.didi.sdk.business.core.broadorder.BroadOrderStriver
import com.didi.sdk.business.core.orderselector.FlavorConfig
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.databinding.OrderChooserBinding
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment

/** The order selector: a tab per order list that the build offers; a grab from any of them runs through [striver]. */
class OrderSelectorActivity : FragmentActivity() {

    /** Strives for the order that the driver grabs; one grab at a time. */
    val striver = BroadOrderStriver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OrderChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        val tabs = FlavorConfig.getTabs()
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size

            override fun getItem(position: Int): Fragment = when (tabs[position]) {
                OrderTabType.HH_SELECTOR -> InstantListFragment()
            }

            override fun getPageTitle(position: Int): CharSequence = getString(R.string.hh_orderselector_tab_instant)
        }
        binding.tabBar.setupWithViewPager(binding.viewPager)
    }

    fun isStrivingOrder(): Boolean = striver.isServing

    override fun onDestroy() {
        striver.stop()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, OrderSelectorActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
