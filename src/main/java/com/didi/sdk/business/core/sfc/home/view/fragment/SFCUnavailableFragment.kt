/*
 * Shows the unavailable state for this home tab: the view comes from a lazily built binding, and
 * once it exists the fragment registers with HomeStateApi as a container listener and observes its
 * state LiveData. Each state emission sets the empty icon and message, while title bar height
 * changes move the tip text; the listener is removed when the view is destroyed.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeStateApi
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.UnavailableBinding

class SFCUnavailableFragment : Fragment(), IHomeContainerListener {
    /**
     * The binding lives as long as the fragment instance, so a recreated view returns the same
     * root.
     */
    private val binding by lazy {
        UnavailableBinding.inflate(layoutInflater)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListener()
        initData()
    }
    
    /**
     * This pairs with the addListener call made in onViewCreated, so each created view registers
     * once and unregisters once.
     */
    override fun onDestroyView() {
        HomeStateApi.instance.removeListener(this)
        super.onDestroyView()
    }
    
    private fun initListener() {
        HomeStateApi.instance.addListener(this)
    }
    
    private fun initData() {
        // Tying the observer to viewLifecycleOwner stops updates after the view is destroyed; a
        // null info or detail leaves the message text null.
        HomeStateApi.instance.getStateLiveData().observe(viewLifecycleOwner) { info ->
            binding.errorLayout.ivEmpty.setImageResource(R.drawable.hh_sfc_icon_empty)
            binding.errorLayout.tvEmpty.text = info?.detail?.message
            binding.errorLayout.emptyContainer.visibility = View.GONE
        }
    }
    
    // Only margin layout params get the new top margin; any other kind is replaced by null.
    override fun onTitleBarHeightChanged(topMargin: Int) {
        binding.tipText.layoutParams = (binding.tipText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = topMargin
        }
    }
    
    companion object {
        fun newInstance(): Fragment {
            return SFCUnavailableFragment()
        }
    }
}
