package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.VoteService
import com.didi.sdk.keyreport.userexp.hundredthirtysixqveafzck.UserExpEventVoteRepository

class DefaultUserParticipationServiceLocator : UserParticipationServiceLocator() {

    override fun getUserParticipationRepository(context: Context): UserExpEventVoteRepository {
        // Each call creates a new VoteService for this base address and wraps it in a new
        // repository; no instance is shared between calls.
        val dataSource = ServiceFactory.createVoteService(context, VoteService::class.java, "https://vote-api.example")
        val respository = UserExpEventVoteRepository(dataSource)
        return respository
    }

}
