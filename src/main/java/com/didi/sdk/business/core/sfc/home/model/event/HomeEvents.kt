package com.didi.sdk.business.core.sfc.home.model.event

/** The carpool home's app bar is (or is no longer) collapsed to the top; the order lists hear it. */
class ScrollStateEvent(val isTop: Boolean)

/** A tab's filter bar was tapped. */
class FilterClickEvent
