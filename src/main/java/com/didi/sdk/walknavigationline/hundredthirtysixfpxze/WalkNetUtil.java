/*
 * Sends POST requests for walking navigation through an HTTP RPC client and reports whether the
 * device has an active network. init must run before post because post builds its client from the
 * shared rpcClient that init stores, and isInitialized reports whether that happened. Each post
 * takes a builder from the shared client, applies the shared timeout and an interceptor, and runs
 * the request synchronously. It returns the body bytes on success and otherwise passes the status
 * and reason to the callback.
 */
package com.didi.sdk.walknavigationline.hundredthirtysixfpxze;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.peltelin.driver.util.SystemHookUtil;

import java.io.IOException;

public class WalkNetUtil {

    public interface Callback {
        /**
         * 获取结果时的返回
         *
         * @param error error信息
         */
        void onResult(int errno, String error);
    }

    private static HttpRpcClient rpcClient;
    /**
     * Used for both the connect and read timeouts in post, so each may take up to ten seconds.
     */
    private static int timeoutMs = 10000;

    /**
     * 网络初始化
     */
    private static boolean initialized = false;

    /**
     * Replaces any earlier client. The flag is set even if getRpcClient returns null, which is why
     * isInitialized checks both.
     */
    public static void init(Context context) {
        RpcRequest rpcRequest = new RpcRequest(context);
        rpcClient = (HttpRpcClient) rpcRequest.getRpcClient("http");
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized && (rpcClient != null);
    }

    /**
     * 步导POST接口
     */
    public static byte[] post(String url, byte[] postData, Callback callback) throws IOException {
        // Any failure in here is wrapped and rethrown as IOException, including a null rpcClient
        // when init never ran.
        try {
            String url_ = url;
            final com.didichuxing.foundation.net.MimeType contentType = com.didichuxing.foundation.net.MimeType.parse("application/x-www-form-urlencoded");
            final com.didichuxing.foundation.net.http.HttpBody body = com.didichuxing.foundation.net.http.HttpBody.newInstance(contentType, postData);
            // post does not compress postData itself; the gzip header only declares how the caller
            // encoded it.
            final HttpRpcRequest httpRequest = new HttpRpcRequest.Builder()
                    .url(url_)
                    .method( com.didichuxing.foundation.net.http.HttpMethod.POST, body)
                    .addHeader("Content-Encoding", "gzip")
                    .addHeader("Encode-Version", "1.0")
                    .build();

            HttpRpcClient.Builder builder = rpcClient.newBuilder();
            builder.setConnectTimeout(timeoutMs)
                    .setReadTimeout(timeoutMs)
                    .addInterceptor(new com.didi.map.nettransformation.UrlRpcInterceptorV2());
            HttpRpcResponse httpResponse = com.didi.map.certificateencryption.CertificateEncryptionHelper.configure(builder)
                    .build().newRpc(httpRequest).execute();

            // A null response returns null without calling the callback, so a null result alone
            // does not tell the kinds of failure apart.
            if(httpResponse == null){
                return null;
            }
            HttpEntity content = httpResponse.getEntity();
            try {
                // Only a successful status returns bytes. The finally block closes the entity on
                // both paths, after its content has been read.
                if (httpResponse.isSuccessful()) {
                    byte[] outputBuf = new com.didichuxing.foundation.io.ByteArrayDeserializer()
                            .deserialize(content.getContent());
                    return outputBuf;
                }


                // For a non-successful status such as 500, the callback gets errno 500 and the
                // reason phrase, and post returns null.
                if (callback != null) {
                    callback.onResult(httpResponse.getStatus(), httpResponse.getReason());
                }
                return null;
            } finally {
                if (content != null) {
                    content.close();
                }
            }
        } catch (Throwable e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network, and on
     * API 23 and later also when an exception is thrown.
     */
    public static boolean isMobileConnected(Context context) {
        boolean result = false;
        if (context == null)
            return result;

        ConnectivityManager cm = (ConnectivityManager) SystemHookUtil.getSystemService(context,
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // From API 23 on, the active network's capabilities are checked. Ethernet, Wi-Fi or
            // cellular transport counts as connected, and any other transport gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    Network activeNw = cm.getActiveNetwork();
                    NetworkCapabilities actNw = cm.getNetworkCapabilities(activeNw);
                    if (actNw != null) {
                        result =
                                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    }
                } catch (Exception e) {
                    WalkLogger.log("WalkNavigationNetUtil isMobileConnected exception: " + e.getMessage());
                }
            } else {
                // Before API 23 the code falls back to the NetworkInfo check for a connected
                // active network.
                NetworkInfo net = cm.getActiveNetworkInfo();
                if (net != null && net.isConnected()) {
                    result = net.isConnected();
                }
            }
        }

        return result;
    }
}
