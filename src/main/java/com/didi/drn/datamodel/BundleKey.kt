package com.didi.drn.datamodel

/**
 * Names one bundle version that a cached React instance has loaded.
 */
data class BundleKey(val bundleName: String, val version: String)
