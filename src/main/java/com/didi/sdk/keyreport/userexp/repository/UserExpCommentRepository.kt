/*
 * Implements comment lookups by delegating to an injected RPC service; the list and configuration
 * calls share no state here, so this class imposes no call order.
 */
package com.didi.sdk.keyreport.userexp.repository

import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService

import java.util.HashMap

class UserExpCommentRepository(private val rpcServiceComment: RpcServiceComment) :
    IUserExpCommentRepository {
    override fun fetchCommentList(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<ExpCommentResult>
    ) {
        // Results and failures arrive only through the callback, since this method itself returns
        // nothing.
        rpcServiceComment.fetchCommentList(params, callBack)
    }

    override fun fetchCommentConfig(
        params: HashMap<String, Any>,
        callBack: RpcService.Callback<ExpCommentConfig>
    ) {
        rpcServiceComment.fetchCommentConfig(params, callBack)

    }

}
