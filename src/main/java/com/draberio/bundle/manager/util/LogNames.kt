package com.draberio.bundle.manager.util

typealias BundleLogger = com.draberio.bundle.manager.utils.log.BundleLogger
typealias Logger = com.draberio.bundle.manager.utils.log.BundleLogger
