package com.didi.drn.exception.model

/** The host creation's name of an exception report. */
typealias DRNErrorInfo = com.didi.drn.exception.interceptor.ExceptionRequest
