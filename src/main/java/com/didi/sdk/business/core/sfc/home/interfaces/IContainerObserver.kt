package com.didi.sdk.business.core.sfc.home.interfaces

/** An observer that a context container ([IContextContainer]) keeps. */
interface IContainerObserver
