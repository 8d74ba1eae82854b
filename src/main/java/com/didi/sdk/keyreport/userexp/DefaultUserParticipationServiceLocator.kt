/*
 * Default participation locator: each call builds an RpcServiceEventVote client through
 * ServiceFactory for a fixed base address and returns a fresh UserEXPRepository wrapping it.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.RpcServiceEventVote
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

class DefaultUserParticipationServiceLocator : UserParticipationServiceLocator() {

    override fun getUserParticipationRepository(context: Context): UserEXPRepository {
        val dataSource = ServiceFactory.createVoteService(context, RpcServiceEventVote::class.java, "https://vote-api.example")
        return UserEXPRepository(dataSource)
    }

}
