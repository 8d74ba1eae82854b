package com.didiglobal.rabbit.log;

import android.os.Process;

import com.peltelin.driver.util.SystemHookUtil;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 这是一个生成uuid的方法
 */
public final class IdGenerator {
    /**
     * The counter starts at a random value, so ids from separate processes with the same pid and
     * second do not begin from the same count. It wraps silently on overflow.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger(new SecureRandom().nextInt());
    /**
     * Generates an id which has format of <ip><time><pid><counter>. If ip is not specified, a random one will be used instead.
     *
     * @param address An specified IPv4 address for generating the id
     * @return id, hex string with length of 32
     */
    public static String generate(InetAddress address) {
        // The layout is 4 address bytes, 4 time bytes, 4 pid bytes and 4 counter bytes, giving 32
        // hex characters.
        byte[] buf = new byte[16];

        byte[] addressBytes;
        if (address != null) {            //byte 0-3
            addressBytes = SystemHookUtil.getAddress(address);
        } else {
            addressBytes = new byte[4];
            new SecureRandom().nextBytes(addressBytes);
        }
        // An address longer than 4 bytes, such as IPv6, would overflow the 16-byte buffer here.
        System.arraycopy(addressBytes, 0, buf, 0, addressBytes.length);

        // The time is in whole seconds, so within one second only the counter tells ids apart.
        int t = (int) (System.currentTimeMillis() / 1000L);      //byte 4-7
        buf[4] = (byte) (t >> 24 & 0xff);
        buf[5] = (byte) (t >> 16 & 0xff);
        buf[6] = (byte) (t >> 8 & 0xff);
        buf[7] = (byte) (t & 0xff);

        int pid = Process.myPid();          //byte 8-11
        buf[8] = (byte) (pid >> 24 & 0xff);
        buf[9] = (byte) (pid >>  16 & 0xff);
        buf[10] = (byte) (pid >> 8 & 0xff);
        buf[11] = (byte) (pid & 0xff);

        int count = COUNTER.getAndIncrement();   //byte 12-15
        buf[12] = (byte) (count >> 24 & 0xff);
        buf[13] = (byte) (count >> 16 & 0xff);
        buf[14] = (byte) (count >> 8 & 0xff);
        buf[15] = (byte) (count & 0xff);

        return toHex(buf);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            result.append(String.format("%02x", b & 0xff));
        }
        return result.toString();
    }
}
