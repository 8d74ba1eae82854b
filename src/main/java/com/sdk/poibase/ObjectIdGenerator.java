/*
 * Builds a 32-character hex identifier from 16 bytes: address bytes, the current time in seconds,
 * the process id and a counter, each packed big-endian. The static AtomicInteger counter starts at
 * a random value and is shared by all calls, so ids made by one process in the same second still
 * differ.
 */
package com.sdk.poibase;

import android.os.Process;

import com.peltelin.driver.util.SystemHookUtil;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class ObjectIdGenerator {

    private static final AtomicInteger COUNTER = new AtomicInteger(new SecureRandom().nextInt());

    private ObjectIdGenerator() {
    }

    public static String generate(InetAddress address) {
        byte[] array = new byte[16]; // 128 bit

        byte[] addressBytes;
        if (address != null) {
            addressBytes = SystemHookUtil.getAddress(address);
        } else {
            // Without an address, four random bytes fill the address slot.
            addressBytes = new byte[4];
            SecureRandom random = new SecureRandom();
            random.nextBytes(addressBytes);
        }
        // fill first bytes with the address bytes;
        System.arraycopy(addressBytes, 0, array, 0, addressBytes.length);
        // fill second 4 byte with current time sec;
        int timeSeconds = (int) (System.currentTimeMillis() / 1000 & 0xFFFFFFFF);
        array[4] = (byte) (timeSeconds >> 24 & 0xFF);
        array[5] = (byte) (timeSeconds >> 16 & 0xFF);
        array[6] = (byte) (timeSeconds >> 8 & 0xFF);
        array[7] = (byte) (timeSeconds & 0xFF);
        // fill third 4 byte with pid;
        int pid = Process.myPid();
        // Each int is split high byte first; for example, pid 1234 (0x000004D2) gives 00, 00, 04,
        // d2.
        array[8] = (byte) (pid >> 24 & 0xFF);
        array[9] = (byte) (pid >> 16 & 0xFF);
        array[10] = (byte) (pid >> 8 & 0xFF);
        array[11] = (byte) (pid & 0xFF);
        // fill last 4 byte with counter
        int next = COUNTER.getAndIncrement();
        array[12] = (byte) (next >> 24 & 0xFF);
        array[13] = (byte) (next >> 16 & 0xFF);
        array[14] = (byte) (next >> 8 & 0xFF);
        array[15] = (byte) (next & 0xFF);
        return toHex(array);
    }


    private static String toHex(final byte[] bytes) {
        final int len = bytes.length;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF makes a negative byte such as -1 print as ff, not ffffffff, so
            // each byte gives exactly two characters.
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
