/*
 * The RPC client kit: a MIME type such as
 * "application/json; charset=utf-8".
 */
package com.didichuxing.foundation.net;

import java.nio.charset.Charset;
import java.util.Locale;

public final class MimeType {
    public static final MimeType BINARY = new MimeType("application/octet-stream", null);
    public static final MimeType JSON = new MimeType("application/json", "utf-8");
    public static final MimeType FORM = new MimeType("application/x-www-form-urlencoded", null);
    public static final MimeType TEXT = new MimeType("text/plain", "utf-8");

    private final String type;
    private final String charset;
    /** The other parameters, such as a multipart body's "; boundary=...". */
    private final String params;

    private MimeType(String type, String charset) {
        this(type, charset, "");
    }

    private MimeType(String type, String charset, String params) {
        this.type = type;
        this.charset = charset;
        this.params = params;
    }

    /** Reads "type/subtype[; charset=name]"; gives null for text that is not a MIME type. */
    public static MimeType parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(";");
        String type = parts[0].trim().toLowerCase(Locale.US);
        if (type.indexOf('/') <= 0) {
            return null;
        }
        String charset = null;
        StringBuilder params = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.toLowerCase(Locale.US).startsWith("charset=")) {
                charset = p.substring(8).replace("\"", "").trim();
            } else if (!p.isEmpty()) {
                params.append("; ").append(p);
            }
        }
        return new MimeType(type, charset, params.toString());
    }

    public String getType() {
        return type;
    }

    public Charset getCharset() {
        return charset == null ? null : Charset.forName(charset);
    }

    @Override
    public String toString() {
        return (charset == null ? type : type + "; charset=" + charset) + params;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MimeType && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
