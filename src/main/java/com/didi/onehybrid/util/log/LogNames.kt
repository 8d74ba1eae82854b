package com.didi.onehybrid.util.log

/**
 * The other names the container's files give the fusion log.
 */
typealias LogUtil = FusionLog
typealias LogUtils = FusionLog
typealias Logger = FusionLog
