package com.didi.safety.onesdk.mark;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.didi.safety.onesdk.hundredthirtysixqveafzck.ModelListener;
import com.didichuxing.dfbasesdk.crypto.CryptoUtils;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The collection kit's picture marking: a JPEG handed to the detection engine's mark algorithm,
 * and a picture encrypted for the server with a public key the caller names.
 */
public final class ImageMarkUtils {

    /** The engine's mark step: the picture, its size, and a buffer for the mark's template. */
    public interface Processor {
        int process(byte[] jpg, int width, int height, byte[] tmplBuf, int tmplSize);
    }

    private ImageMarkUtils() {
    }

    /**
     * The picture's size is read from the JPEG; a picture that does not decode is code -1. The
     * engine's answer is the result's code, and the picture goes on as the result's data.
     */
    public static ModelListener.Result process(Context context, int algorithm, byte[] jpg, Processor processor) {
        ModelListener.Result result = new ModelListener.Result();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpg, 0, jpg.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            result.code = -1;
            result.message = "jpg is not decodable";
            return result;
        }
        byte[] tmplBuf = new byte[jpg.length];
        result.code = processor.process(jpg, options.outWidth, options.outHeight, tmplBuf, tmplBuf.length);
        result.message = "darkMarkAlgo is " + algorithm;
        result.data = jpg;
        return result;
    }

    /**
     * The picture AES-encrypted with a fresh key (the IV, then the cipher text), after the key
     * RSA-encrypted with the public key (X.509, Base64) and its length (4 bytes); null when the key
     * can't be read.
     */
    public static byte[] encrypt(Context context, byte[] data, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            byte[] aesKey = CryptoUtils.generateKey();
            byte[] wrapped = rsa.doFinal(aesKey);
            byte[] body = CryptoUtils.encrypt(data, aesKey);
            return ByteBuffer.allocate(4 + wrapped.length + body.length)
                    .putInt(wrapped.length).put(wrapped).put(body).array();
        } catch (Exception e) {
            return null;
        }
    }
}
