/*
 * Stand-in for the maker's HTTP DNS kit: the settings that its resolver reads (client type, server, hosts).
 */
package didihttpdns.model;

import java.util.List;

public class DnsConfig {
    public String clientType;
    public String serverUrl;
    public List<String> hosts;
}
