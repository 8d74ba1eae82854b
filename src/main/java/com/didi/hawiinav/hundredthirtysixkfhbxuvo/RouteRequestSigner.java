/*
 * Signs a route request. When the given URL is null and encryption is on, it joins a GET line, the
 * route server host, the URL and the user agent, and signs those bytes into the inherited
 * signature field. It then returns a fixed query string. Any other input comes back unchanged.
 */
package com.didi.hawiinav.hundredthirtysixkfhbxuvo;

import com.didi.hawiinav.http.HttpSignUtil;
import com.didi.hawiinav.outer.direction.DirectionInfo;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.request.RequestSigner;

public class RouteRequestSigner extends RequestSigner {
    public DirectionInfo directionInfo;

    @Override
    public String signUrl(String requestUrl) {// 在这里加token
        if(requestUrl == null) {
            if(HostConstant.ISENCRYPT){
                String str = "GET" + "\n" + HostConstant.getROUTE_SERVER()
                        + "\n" + requestUrl + "\n" + "User-Agent：" + MapUtil.getUserAgent() + "\n";

                signature = HttpSignUtil.sign(str.getBytes());
                requestUrl = "?token=YOUR_TOKEN&q=test&strategy=2&fm=1";
            }
        }
        return requestUrl;
    }
}
