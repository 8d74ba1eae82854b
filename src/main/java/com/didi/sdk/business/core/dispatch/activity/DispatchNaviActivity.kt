package com.didi.sdk.business.core.dispatch.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.core.dispatch.DispatchViewModel
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.databinding.HhDispatchNaviTaskCardLayoutBinding
import com.peltelin.driver.ui.slide.callback.SlideFulfilListener

/**
 * The page that leads the driver to a dispatch task's point: the task's card (its details, asked for
 * again as the server says, under the point's name) and the slide that tells the server the driver
 * arrived, which opens the task's wait page. The task is the current dispatch while it shows.
 */
class DispatchNaviActivity : FragmentActivity() {

    private lateinit var viewModel: DispatchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HhDispatchNaviTaskCardLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("end_point_poiname")
        binding.subTitleText.text = title
        viewModel = ViewModelProvider(this).get(DispatchViewModel::class.java)
        viewModel.dispatchData.observe(this) { data ->
            binding.titleText.text = data?.title
            binding.detailText.text = data?.content
        }
        val dispatchId = intent.getStringExtra("dispatch_id") ?: run { finish(); return }
        binding.bottomSlider.setSliderText(getString(R.string.hh_dispatch_arrived))
        binding.bottomSlider.setViewListener(SlideFulfilListener {
            viewModel.requestDispatchArrived(dispatchId, this)
        })
        viewModel.getPollDispatchDetailData(dispatchId, null)
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) {
            viewModel.stopPollDispatchDetail()
        }
        super.onDestroy()
    }
}
