package com.sdk.address.address.confirm.destination.card

import com.sdk.poibase.model.RpcPoi

/** A place on the confirm pages' guide cards, and whether it is the one chosen. */
class PoiAddress(var poi: RpcPoi?, var isSelected: Boolean = false)
