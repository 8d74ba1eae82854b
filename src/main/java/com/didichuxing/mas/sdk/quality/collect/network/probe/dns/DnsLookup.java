/*
 * Resolves the host of a URL through a DnsResolver against the given DNS server, or against a
 * fixed default server if none is given. It returns an empty string when the URL, or the host
 * parsed from it, is empty.
 */
package com.didichuxing.mas.sdk.quality.collect.network.probe.dns;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class DnsLookup {

    public static String resolve(String url, String server) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (TextUtils.isEmpty(server)) {
            server = "114.114.114.114";
        }

        // When a comma-separated server list is given, only its first entry is queried.
        if (server.contains(",")) {
            server = server.split(",")[0];
        }

        String domain = "";
        try {
            domain = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(domain)) {
            return "";
        }

        DnsResolver dnsResolver = new DnsResolver(domain, server);
        dnsResolver.resolve();
        return dnsResolver.getResult();
    }

}
