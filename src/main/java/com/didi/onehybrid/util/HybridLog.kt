package com.didi.onehybrid.util

/**
 * The name the container's cache files give the fusion log.
 */
typealias HybridLog = com.didi.onehybrid.util.log.FusionLog
