/*
 * Decrypts a string by passing it to the business API's crypto service.
 */
package com.peltelin.driver.util;

public final class SecretUtils {
    
    private SecretUtils() {
    }

    public static String decrypt(String content) {
        return com.didi.sdk.business.api.BusinessApi.getInstance().getCryptoService().decrypt(content);
    }

}
