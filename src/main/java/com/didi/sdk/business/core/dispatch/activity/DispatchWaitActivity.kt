package com.didi.sdk.business.core.dispatch.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.sdk.business.core.dispatch.DispatchViewModel
import com.didi.sdk.business.core.dispatch.databinding.HhDispatchWaitOrderActivityLayoutBinding

/** The page of a dispatch task the driver waits on: the task's details, asked for again as the server says. */
class DispatchWaitActivity : FragmentActivity() {

    private lateinit var viewModel: DispatchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HhDispatchWaitOrderActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener { finish() }
        viewModel = ViewModelProvider(this).get(DispatchViewModel::class.java)
        viewModel.dispatchData.observe(this) { data ->
            binding.orderCard.bind(data?.title, data?.content)
            binding.taskDetail.text = data?.content
        }
        val dispatchId = intent.getStringExtra("dispatch_id") ?: run { finish(); return }
        binding.refreshIcon.setOnClickListener { viewModel.getOnceDispatchDetailData(dispatchId, null) }
        viewModel.getPollDispatchDetailData(dispatchId, null)
    }

    override fun onDestroy() {
        if (::viewModel.isInitialized) {
            viewModel.stopPollDispatchDetail()
        }
        super.onDestroy()
    }
}
