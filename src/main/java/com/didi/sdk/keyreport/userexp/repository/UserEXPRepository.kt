/*
 * Implements the event vote detail contract by delegating to an injected RPC service.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceEventVote
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didichuxing.foundation.rpc.RpcService

import java.util.HashMap

class UserEXPRepository(private val rpcServiceEventVote: RpcServiceEventVote) :
    IUserEXPRepository {
    override fun fetchEventVoteDetail(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<EventVoteDetail>
    ) {
        // The parameter map and callback pass through unchanged, so the request keys and result
        // handling are set by the caller and the RPC service.
        rpcServiceEventVote.fetchEventVoteDetail(params, callBack)
    }
}
