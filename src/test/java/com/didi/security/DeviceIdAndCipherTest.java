package com.didi.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.didi.security.crypto.SecurityCipher;
import com.didi.security.uuid.core.UuidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdAndCipherTest {

    @Test
    public void theDeviceIdComesFromTheTokenKitOnceTheManagerIsStarted() {
        UuidManager manager = UuidManager.getInstance();
        manager.init(ApplicationProvider.getApplicationContext());

        String uuid = manager.getUuid();
        assertFalse(uuid.isEmpty());
        // Starting again keeps the same device id.
        manager.init(ApplicationProvider.getApplicationContext());
        assertEquals(uuid, manager.getUuid());
    }

    @Test
    public void aTextSealedWithAPasswordOpensWithThatPasswordInBase64AndNotWithAnother() {
        SecurityCipher cipher = new SecurityCipher("first", "second");
        String sealed = cipher.encryptToBase64("plate A12345", "s3cret");

        String password = Base64.encodeToString("s3cret".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals("plate A12345", cipher.decryptFromBase64(sealed, password));
        String other = Base64.encodeToString("other".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertNull(cipher.decryptFromBase64(sealed, other));
        // The two-key form seals on one line; without a key it seals nothing.
        assertFalse(cipher.encryptToBase64("plate A12345").contains("\n"));
        assertNull(new SecurityCipher("first", null).encryptToBase64("plate A12345"));
    }

    @Test
    public void theCipherHelpersSealAndOpenWithANewKey() throws Exception {
        SecretKeySpec key = CryptoUtils.getSecretKey();
        IvParameterSpec iv = new IvParameterSpec(new byte[16]);
        Cipher sealer = CryptoUtils.getCipher("AES/CBC/PKCS5Padding");
        CryptoUtils.init(sealer, Cipher.ENCRYPT_MODE, key, iv);
        byte[] sealed = CryptoUtils.doFinal(sealer, CryptoUtils.toBytes("device token"));

        Cipher opener = CryptoUtils.getCipher("AES/CBC/PKCS5Padding");
        CryptoUtils.init(opener, Cipher.DECRYPT_MODE, key, iv);
        assertArrayEquals(CryptoUtils.toBytes("device token"), CryptoUtils.doFinal(opener, sealed));
        assertEquals(16, key.getEncoded().length);
    }
}
