package com.draberio.bundle.manager.model

/** A bundle the service answered about: its name and version. */
class DRNResponse(private val name: String, private val version: String) {
    fun name(): String = name

    fun version(): String = version
}
