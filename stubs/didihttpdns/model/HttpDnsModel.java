/*
 * The HTTP DNS kit's settings record (outside kit, not served): the app id and key and the hosts
 * that the kit resolves.
 */
package didihttpdns.model;

import java.util.List;

public class HttpDnsModel {
    public String appId;
    public String appKey;
    public List<String> hosts;
}
