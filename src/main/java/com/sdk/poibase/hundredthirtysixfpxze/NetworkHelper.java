/*
 * Sends a POST of raw bytes through an HTTP RPC client and returns the response body as bytes.
 * init must run first, because it creates the shared client that post builds each call from.
 * Calling post before init fails on the null client, and the caller sees that failure as an
 * IOException. Every failure inside post is rethrown as an IOException whose cause is the original
 * error. isNetworkException reads that cause to tell connect, timeout and unknown-host failures
 * from the rest.
 */
package com.sdk.poibase.hundredthirtysixfpxze;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.certificateencryption.CertificateEncryptionHelper;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;

public class NetworkHelper {
    /**
     * Default for both the connect and read timeouts, in milliseconds, used by the two-argument
     * post.
     */
    private static int TIMEOUT_MS = 10000;
    private static boolean initialized = false;


    private static HttpRpcClient httpService;


    public static void init(Context context) {
        httpService = (HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http");
        initialized = true;
    }

    public static boolean isInitialized() {
        // init sets the flag even if the factory hands back null, so the client is checked as
        // well.
        return initialized && httpService != null;


    }


    public static byte[] post(String url, byte[] requestData) throws IOException {
        return post(url, requestData, TIMEOUT_MS, TIMEOUT_MS);
    }

    public static byte[] post(String url, byte[] requestData, int connectTimeOut, int readTimeout) throws IOException {

        try {
            HttpBody requestBody = HttpBody.newInstance(com.didichuxing.foundation.net.MimeType.parse("application/x-www-form-urlencoded"),
                    requestData);

            HttpRpcRequest request = new HttpRpcRequest.Builder()
                    .setUrl(url)
                    .setMethod(HttpMethod.POST, requestBody)
                    .addHeader("Content-Encoding", "gzip")
                    .addHeader("Encode-Version", "1.0")
                    .build();


            // The timeouts and the interceptor are set on a builder taken from the shared client
            // for this call. The certificate helper then configures that builder before the RPC is
            // built and run.
            HttpRpcClient.Builder builder = httpService.newBuilder();
            builder.setConnectTimeout(connectTimeOut)
                    .setReadTimeout(readTimeout)
                    .addInterceptor(new UrlRpcInterceptorV2());
            HttpEntity response = CertificateEncryptionHelper.configure(builder)
                    .build()
                    .newRpc(request)
                    .execute()
                    .getEntity();

            byte[] data;
            try {
                data = new com.didichuxing.foundation.io.ByteArrayDeserializer().deserialize(response.getContent());
            } finally {
                // Closed whether or not deserialization succeeds; any error still goes to the catch.
                response.close();
            }

            return data;

        } catch (Throwable t) {
            // Any Throwable, including runtime errors such as a null client, becomes an
            // IOException wrapping it; isNetworkException relies on this single level of wrapping.
            throw new IOException(t);
        }
    }

    public static boolean isNetworkException(Throwable e) {
        if (e == null) return false;
        // Only the direct cause is examined, to match how post wraps errors: a bare
        // ConnectException with no cause returns false, while an IOException wrapping one returns
        // true.
        Throwable cause = e.getCause();
        if (cause == null) return false;
        String exception = cause.toString();
        if (TextUtils.isEmpty(exception)) return false;
        // Matching is by substring of the cause's toString, which holds its class name and
        // message.
        if (exception.contains("ConnectException")) return true;
        if (exception.contains("SocketTimeoutException")) return true;
        if (exception.contains("UnknownHostException")) return true;
        return false;
    }
}
