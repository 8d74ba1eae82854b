/*
 * Declares the POI HTTP endpoints as an RpcService interface that the RPC framework turns into
 * requests under the /mapapi path, sent through a certificate-aware transporter and passed through
 * a URL interceptor. Each method takes a parameter map and a callback the framework invokes on the
 * main thread. Callers obtain an implementation from BaseRpcModel.getService together with a host,
 * as PoiSearchApiImpl does with the HostConfig POI host.
 */
package com.didi.map.sug.business.api;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Get;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Parameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transport;

import java.util.HashMap;
import java.util.Map;

@Transport(value = RootCATransporter.class)
@Path(value = "/mapapi")
@Interceptor(value = UrlRpcInterceptorV2.class)
public interface PoiRpcApi extends RpcService {

    /**
     * The only GET endpoint, with form serialization of the map; the other two POST
     * Gson-serialized bodies, and all three decode Gson responses into their result types.
     */
    @Path(value = "/recommend")
    @Serialization(value = FormSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Get
    void recommend(@Parameter(value = "") Map<String, Object> params,
                   @TargetThread(value = ThreadType.MAIN) Callback<QueryAddressRec> callback);

    /**
     * Method paths combine with the class-level /mapapi path, so this endpoint sits under
     * /mapapi/textsearch on whatever host the service was built for.
     */
    @Path(value = "/textsearch")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    void textSearch(@Parameter(value = "") HashMap<String, Object> params,
                    @TargetThread(value = ThreadType.MAIN) Callback<QueryAddress> callback);

    /**
     * Unlike HostConfig.getReverseGeoUrl, which appends only /reversegeo, calls through this
     * interface also carry the /mapapi prefix.
     */
    @Path(value = "/reversegeo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Post
    void reverseGeo(@Parameter(value = "") HashMap<String, Object> params,
                    @TargetThread(value = ThreadType.MAIN) Callback<ReverseAddress> callback);


    /**
     * Declares no members; nothing in this interface depends on it.
     */
    interface RpcMarker {

    }

}
