/*
 * Implements the car-circle repository contract by forwarding each request and callback,
 * untransformed, to an injected RPC service; this class holds no state of its own.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceCarCircle
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest
import com.didichuxing.foundation.rpc.RpcService

class UserExpCarCircleRepository(private val rpcServiceCarCircle: RpcServiceCarCircle) :
    IUserExpCarCircleRepository {
    /**
     * Adding and removing a like take the same request type, so the method called, not the request
     * contents, decides which action runs.
     */
    override fun addExpGreat(
        request: ExpGreatRequest,
        callBack: RpcService.Callback<ExpPostCommentEntry>
    ) {
        rpcServiceCarCircle.addExpGreat(request, callBack)
    }

    /**
     * Posting a comment reports back through the same entry type as the like calls.
     */
    override fun postExpComment(
        request: ExpPostCommentRequest,
        callBack: RpcService.Callback<ExpPostCommentEntry>
    ) {
        rpcServiceCarCircle.postExpComment(request, callBack)
    }

    /**
     * Removal goes through its own RPC method rather than a flag on the add call.
     */
    override fun delExpGreat(
        request: ExpGreatRequest,
        callBack: RpcService.Callback<ExpPostCommentEntry>
    ) {
        rpcServiceCarCircle.delExpGreat(request, callBack)
    }

}
