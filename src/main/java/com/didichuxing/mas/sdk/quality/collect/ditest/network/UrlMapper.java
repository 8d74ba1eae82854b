/*
 * Rewrites URLs by substring replacement from a shared table of key-to-replacement pairs held by a
 * lazily created singleton. The string overload does the matching and the URL overload repeats it
 * on the URL's text. The connection overloads go through a private helper that rewrites the
 * connection's URL, then open a fresh connection on it when the result differs. Adding, clearing
 * and rewriting all synchronize on the map itself, and any failure while building or opening falls
 * back to the input unchanged.
 */
package com.didichuxing.mas.sdk.quality.collect.ditest.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class UrlMapper {

    private static UrlMapper instance;

    private Map<String, String> replacements;

    private UrlMapper() {
        if (replacements == null) {
            replacements = new HashMap<String, String>();
        }
    }

    public static synchronized UrlMapper getInstance() {
        if (instance == null) {
            instance = new UrlMapper();
        }

        return instance;
    }

    /**
     * A later put with the same key replaces the earlier replacement.
     */
    public void addReplacement(String toReplace, String replacement) {
        synchronized (replacements) {
            replacements.put(toReplace, replacement);
        }
    }

    public void clear() {
        synchronized (replacements) {
            replacements.clear();
        }
    }

    public String rewrite(String urlString) {
        if (urlString == null) {
            return null;
        }

        synchronized (replacements) {
            // Only the first matching key is applied, and which one comes first follows HashMap
            // iteration order rather than insertion order; all occurrences of that key are
            // replaced. For example, key /v1/ mapped to /v2/ turns a path /v1/orders into
            // /v2/orders.
            for (String key : replacements.keySet()) {
                if (urlString.contains(key)) {
                    return urlString.replace(key, replacements.get(key));
                }
            }
        }

        return urlString;
    }

    public URL rewrite(URL url) {
        if (url == null) {
            return null;
        }

        synchronized (replacements) {
            for (String key : replacements.keySet()) {
                if (url.toString().contains(key)) {
                    try {
                        StringBuilder urlBuilder = new StringBuilder(url.toString().replace(key, replacements.get(key)));
                        // url.toString already includes the query, so it is only appended when
                        // missing.
                        if ((url.getQuery() != null) && (url.getQuery().length() > 0) && (urlBuilder.indexOf("?") < 0)) {
                            urlBuilder.append("?");
                            urlBuilder.append(url.getQuery());
                        }
                        return new URL(urlBuilder.toString());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return url;
                    }
                }
            }
        }

        return url;
    }

    public HttpsURLConnection rewrite(HttpsURLConnection cnxn) {
        HttpsURLConnection rewrittenCnxn = null;
        try {
            URL rewrittenUrl = rewrite((java.net.URLConnection) cnxn);
            // Equal URLs mean no replacement applied, so the original connection is reused instead
            // of opening a new one.
            if ((rewrittenUrl != null) && (!rewrittenUrl.equals(cnxn.getURL()))) {
                // A replacement that turns the scheme into plain http yields no HTTPS connection,
                // so the original is kept.
                URLConnection opened = rewrittenUrl.openConnection();
                if (opened instanceof HttpsURLConnection) {
                    rewrittenCnxn = (HttpsURLConnection) opened;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (rewrittenCnxn != null) {
            return rewrittenCnxn;
        }

        return cnxn;
    }

    /**
     * Returns the rewritten URL when the string form changed, otherwise the connection's own URL,
     * so callers detect a rewrite by comparing with getURL().
     */
    private URL rewrite(URLConnection connection) throws MalformedURLException {
        if (connection.getURL() != null) {
            String rewritten = rewrite(connection.getURL().toString());
            if (connection.getURL().toString().equals(rewritten) == false) {
                StringBuilder urlBuilder = new StringBuilder(rewritten);
                // Same query handling as the URL overload.
                if ((connection.getURL().getQuery() != null) && (connection.getURL().getQuery().length() > 0) && (urlBuilder.indexOf("?") < 0)) {
                    urlBuilder.append("?");
                    urlBuilder.append(connection.getURL().getQuery());
                }
                return new URL(urlBuilder.toString());
            }
        }

        return connection.getURL();
    }

    public HttpURLConnection rewrite(HttpURLConnection cnxn) {
        HttpURLConnection rewrittenCnxn = null;
        try {
            URL rewrittenUrl = rewrite((java.net.URLConnection) cnxn);
            if ((rewrittenUrl != null) && (!rewrittenUrl.equals(cnxn.getURL()))) {
                // Only the URL is carried over: anything already configured on cnxn, such as the
                // request method or headers, is not on the new connection.
                rewrittenCnxn = (HttpURLConnection) rewrittenUrl.openConnection();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (rewrittenCnxn != null) {
            return rewrittenCnxn;
        }

        return cnxn;
    }

    /**
     * True once any pair has been added and until clear is called.
     */
    public boolean hasReplacements() {
        return (replacements.size() > 0);
    }
}
