package com.didi.drn.datamodel

/** Who hears an event a container sends its page: every page (GLOBAL), or this container's own. */
enum class EmitEventType {
    GLOBAL,
    RN_CONTAINER
}
