package com.didi.sdk.business.core.home.model.event

/** Posted on the default event bus to switch the home page; [page] is the page's code. */
class HomeChangeEvent(val page: Int)
