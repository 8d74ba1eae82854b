package com.didi.sdk.foundation.drn.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.didi.drn.business.delegate.LoadResult
import com.didi.drn.container.DRNActivity
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.drn.databinding.DriverRnActivityBinding

/**
 * The driver's DRN page: the DRN container page with the driver's layout, the page's view in its
 * container, told of its page's load.
 */
class DriverRNActivity : DRNActivity(), IRNContainer {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DriverRnActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        drnView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            binding.container.addView(it)
        }
    }

    override fun onLoadSuccess(result: LoadResult?) {
        Logger.getInstance().log(TAG, "load success: " + getModuleName())
    }

    override fun onLoadError(result: LoadResult?) {
        Logger.getInstance().log(TAG, "load error: " + getModuleName() + " " + result?.getErrorCode())
    }

    override fun getModuleName(): String = intent?.getStringExtra("drnPage") ?: ""

    companion object {
        private const val TAG = "DriverRNActivity"

        /** Opens the page with the params that the DRN router built from its url. */
        @JvmStatic
        fun start(context: Context, params: Bundle) {
            val intent = Intent(context, DriverRNActivity::class.java).putExtras(params)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
