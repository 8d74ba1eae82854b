/*
 * Declares the remote end-park-line call under the /mapapi path. Each request passes through the
 * URL interceptor and the root-CA transporter named in the annotations.
 */
package com.didi.nav.sdk.driver.net;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.nav.sdk.driver.data.model.IllegalStopResponse;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.net.rpc.http.BodySerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transport;

import java.util.Map;

@Interception(value = UrlRpcInterceptorV2.class)
@Transport(transporter = RootCATransporter.class)
@Path(value = "/mapapi")
public interface PoiApi extends RpcService {

    /**
     * Sends the request map as a form body and the query map as query parameters. The reply is
     * decoded with Gson into IllegalStopResponse and delivered to the callback on the main thread.
     */
    @com.didichuxing.foundation.net.rpc.http.annotation.FormBody
    @Serialization(value = BodySerializer.class)
    @Path(value = "/endparkline")
    @Deserialization(value = GsonConverter.class)
    void endParkLine(@BodyParameter(value = "") Map<String, Object> request,
                     @QueryParameter(value = "") Map<String, Object> queryParam,
                     @TargetThread(value = ThreadType.MAIN)
                     RpcService.Callback<IllegalStopResponse> callback);

}
