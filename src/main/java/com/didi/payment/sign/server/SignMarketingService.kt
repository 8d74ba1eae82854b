/*
 * Declares one RPC call to the path /freepay/info that sends a parameter map and hands the reply
 * to a callback as a raw String, which the caller parses itself; the callback annotation asks for
 * the main thread.
 */
package com.didi.payment.sign.server

import com.didichuxing.foundation.gson.GsonConverter
import com.didichuxing.foundation.codec.JsonDecoder
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Decode
import com.didichuxing.foundation.rpc.annotation.Param
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.ResponseType
import com.didichuxing.foundation.rpc.annotation.RunOn
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface SignMarketingService : RpcService {
    @Path("/freepay/info")
    @Decode(JsonDecoder::class)
    @ResponseType(GsonConverter::class)
    fun getSignMarketingData(@Param("") params: Map<String, Any?>?, @RunOn(ThreadType.MAIN) callback: RpcService.Callback<String>)
}
