/*
 * When an invite fails, asks the fragment's view model to auto-refresh the business order list.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.core.sfc.api.interfaces.IOnInviteResultListener

/**
 * 邀约失败时刷新列表
 */
class MatchOrderInviteErrorListener(
  private val fragment: MatchOrderListFragment
) : IOnInviteResultListener {

  override fun onInviteError() {
    fragment.viewModel.autoRefreshBusinessOrderList()
  }
}
