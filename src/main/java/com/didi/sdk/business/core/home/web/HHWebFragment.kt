/*
 * Shows a hybrid web page inside the home container, under an optional placeholder strip that
 * stands in for the title bar. newInstance stores the URL and fullscreen flag as arguments, and
 * initView reads them back to obtain the web fragment from Hybrid and place it in fl_container.
 * The fragment is registered with HomeContainerManager from onCreateView until onDestroyView, so
 * title bar height changes resize and recolor the placeholder.
 */
package com.didi.sdk.business.core.home.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.databinding.FragmentWebBinding
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didi.sdk.foundation.hybrid.Hybrid

class HHWebFragment : Fragment(), IHomeContainerListener {

    /**
     * Inflated with the fragment's own layoutInflater on first access; lazy returns that same
     * binding afterwards.
     */
    private val binding: FragmentWebBinding by lazy {
        FragmentWebBinding.inflate(layoutInflater)
    }

    private var isFullscreen = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs before binding.root is returned, so the child transaction and the placeholder
        // visibility are set up together with the view.
        initView()

        HomeContainerManager.registerHomeContainerListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        HomeContainerManager.unregisterHomeContainerListener(this)
        super.onDestroyView()
    }

    private fun initView() {
        val arguments = arguments
        val webFragment = Hybrid.getWebFragment(arguments?.getString(PARAM_URL))
        setFragment(webFragment as Fragment)

        // Missing arguments or a missing key both give false, so the placeholder stays visible.
        isFullscreen = arguments?.getBoolean(PARAM_IS_FULLSCREEN) ?: false
        binding.vTitlebarPlaceholder.visibility = if (isFullscreen){
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Replace, tagged with the class's canonical name, swaps out any fragment already in
        // fl_container instead of stacking another on top.
        transaction.replace(
            R.id.fl_container,
            fragment,
            fragment::class.java.canonicalName
        )
        transaction.commit()
    }

    override fun onTitleBarHeightChanged(height: Int) {
        // In fullscreen the placeholder is GONE, so it keeps its background and size.
        if (isFullscreen) return
        if (AccessKeyProvider.getInstance().isFunOrderEnabled) {
            binding.vTitlebarPlaceholder.setBackgroundResource(R.drawable.hh_home_fun_order_bg_header)
        } else {
            binding.vTitlebarPlaceholder.setBackgroundResource(R.drawable.hh_home_bg_header)
        }
        val layoutParams = binding.vTitlebarPlaceholder.layoutParams
        if (layoutParams != null) {
            layoutParams.height = height
        }
        // Setting the params back makes the view lay out again at the new height; null params
        // leave the height unchanged.
        binding.vTitlebarPlaceholder.layoutParams = layoutParams
    }

    companion object{

        private const val PARAM_URL = "param_url"
        private const val PARAM_IS_FULLSCREEN = "param_is_fullscreen"

        fun newInstance(url: String?, isFullScreen: Boolean):Fragment{
            val fragment = HHWebFragment()
            val bundle = Bundle()
            bundle.putString(PARAM_URL, url)
            bundle.putBoolean(PARAM_IS_FULLSCREEN, isFullScreen)
            fragment.arguments = bundle
            return fragment
        }
    }

}
