package com.didi.sdk.business.core.home.orderboom.viewholder

import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import me.drakeet.multitype.ItemViewBinder
import kotlin.reflect.KClass

/**
 * Position is ignored, so the choice depends on the item alone.
 */
object ItemTypeSelector : (
    Int, PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> KClass<out ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, *>> {
    // Picks the binder class for a child item by its type; unknown or missing types fall back to the title binder
    override fun invoke(
        position: Int,
        data: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem
    ): KClass<out ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem, *>> {
        // Order of branches doesn't matter; only exact type 2 or 1 get a dedicated binder, every
        // other value lands in the title binder.
        return when (data.type) {
            2 -> PrivilegeSpecialChildViewHolder::class
            1 -> PrivilegeCommonChildViewHolder::class
            else -> PrivilegeCommonTitleViewHolder::class
        }
    }
}
