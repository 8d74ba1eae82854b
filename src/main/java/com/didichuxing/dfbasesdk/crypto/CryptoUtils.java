package com.didichuxing.dfbasesdk.crypto;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.didichuxing.dfbasesdk.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The verification kits' upload encryption: a fresh AES key per upload encrypts the files and
 * bytes (AES/CBC/PKCS5, a random IV before the cipher text), and the key itself travels encrypted
 * with the security gateway's RSA public key (X.509, Base64), which the host names in the
 * manifest's meta-data {@value #KEY_META}. With no gateway key the key is left out (null).
 */
public final class CryptoUtils {
    static final String KEY_META = "com.didichuxing.dfbasesdk.public_key";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /** A fresh 128-bit AES key. */
    public static byte[] generateKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    /** The key encrypted for the gateway, Base64; null without the gateway's key. */
    public static String encryptKey(byte[] key) {
        Context context = ContextHolder.getContext();
        String publicKey = context == null ? null : gatewayKey(context);
        if (key == null || publicKey == null) {
            return null;
        }
        try {
            PublicKey rsa = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsa);
            return Base64.encodeToString(cipher.doFinal(key), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The data encrypted with the key: the IV, then the cipher text. */
    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /** A text (UTF-8) encrypted with the key, as Base64 (no line breaks). */
    public static String encrypt(String text, byte[] key) {
        return android.util.Base64.encodeToString(encrypt(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), key), android.util.Base64.NO_WRAP);
    }

    /** The file encrypted with the key, written beside it with ".enc" added. */
    public static File encryptFile(File file, byte[] key) {
        File out = new File(file.getParentFile(), file.getName() + ".enc");
        try (OutputStream stream = new FileOutputStream(out)) {
            stream.write(encrypt(Files.readAllBytes(file.toPath()), key));
        } catch (IOException e) {
            throw new IllegalStateException("encrypt failed: " + file, e);
        }
        return out;
    }

    private static String gatewayKey(Context context) {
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
