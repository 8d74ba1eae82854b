/*
 * Builds a signed, encrypted log query. The base parameters carry a lower-cased hash of the device
 * IMEI and the current time in milliseconds. A sign is computed over them with the parent's sign
 * key, and the result goes to CryptoUtils.buildUrl with the encrypt key. setParent must be called
 * first, or reading the keys throws a NullPointerException.
 */
package com.peltelin.driver.util.report.impl;

import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.HashUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TrailLogReporter extends ReporterBase {
    public static final String LOG_URL = "http://trail.e.mi.com/global/log";

    private String buildBaseParams() {
        String imei = CryptoUtils.getImei(DriverApp.getContext());
        String imeiHash = HashUtils.hash(imei).toLowerCase();
        long timestamp = System.currentTimeMillis();

        StringBuffer buffer = new StringBuffer();
        buffer.append("imei=").append(imeiHash.toLowerCase());
        buffer.append("&conv_time=").append(timestamp);
        return buffer.toString();
    }

    /**
     * The sign covers the URL-encoded parameters, but the plain ones go into the result; for
     * example, imei=ab&conv_time=5 becomes imei=ab&conv_time=5&sign= followed by the encoded hash.
     */
    private String buildSignedUrl() throws UnsupportedEncodingException {
        String baseParams = buildBaseParams();
        String encodedParams = URLEncoder.encode(baseParams, "utf-8");
        // The sign is the hash of the sign key joined with the encoded query.
        String signHash = HashUtils.hash(parent.getSignKey() + "&" + encodedParams);
        String encodedSign = URLEncoder.encode(signHash, "utf-8");
        String urlWithSign = baseParams + "&sign=" + encodedSign;
        return CryptoUtils.buildUrl(urlWithSign, parent.getEncryptKey());
    }

    @Override
    public void send() {

    }
}
