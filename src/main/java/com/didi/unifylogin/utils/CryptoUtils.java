package com.didi.unifylogin.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a field for the sign-in server with its RSA public key (X.509, Base64), which the host
 * names in the manifest's meta-data {@value #KEY_META}. With no key there is nothing to encrypt
 * with, and the field is left out (null).
 */
public final class CryptoUtils {
    static final String KEY_META = "com.didi.unifylogin.public_key";

    private CryptoUtils() {
    }

    public static String encrypt(Context context, String plain) {
        String key = publicKey(context);
        if (plain == null || key == null) {
            return null;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LoginLog.write("encrypt failed: " + e);
            return null;
        }
    }

    private static String publicKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(KEY_META);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
