package com.didi.drn.apollo

import com.didichuxing.apollo.sdk.Apollo

/** DRN's switches, read from the remote toggles. */
class ApolloHelper {
    fun getApolloStatus(name: String, default: Boolean): Boolean = Apollo.getToggle(name, default).allow()
}
