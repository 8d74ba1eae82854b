/*
 * Sends one UDP DNS query for a domain and pulls a canonical name out of the first answer, storing
 * it for getResult. resolve builds the query from DnsHeader, encodeName and RecordResult2, and
 * sends it to port 53 of the server. It then checks the reply's id, answer count and response code
 * through BufferReader before decoding. Any mismatch or exception leaves result empty, and the
 * socket is closed in finally.
 */
package com.didichuxing.mas.sdk.quality.collect.network.probe.dns;

import com.didichuxing.mas.sdk.quality.report.utils.LogUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class DnsResolver {

    private String result = "";
    private String domain;
    private String server;

    public DnsResolver(String domain, String server) {
        this.domain = domain;
        this.server = server;
    }

    /**
     * Joins the arrays, in argument order, into one new array whose length is the sum of theirs.
     */
    private static byte[] concat(byte[]... arrays) {

        int i;
        int len = 0;

        for (i = 0; i < arrays.length; i++) {
            len += arrays[i].length;
        }

        byte[] ret = new byte[len];
        int outPos = 0;
        for (i = 0; i < arrays.length; i++) {
            byte[] array = arrays[i];
            System.arraycopy(array, 0, ret, outPos, array.length);
            outPos += array.length;
        }

        return ret;
    }

    public String getResult() {
        return result;
    }

    public void resolve() {

        DatagramSocket socket = null;
        try {
            // The encoded name is one byte longer at each end than the domain: "a.com" (5 chars)
            // becomes 7 bytes. This length locates the answer section.
            int subResLen = domain.length() + 2;
            byte[] quest = buildQuery(domain, (short) 5);
            socket = new DatagramSocket();

            DatagramPacket outDatagramPacket = new DatagramPacket(quest, quest.length, new InetSocketAddress(server, 53));
            socket.send(outDatagramPacket);
            int len = 100;
            byte[] buf = new byte[len];
            DatagramPacket dp = new DatagramPacket(buf, len);
            socket.receive(dp);

            byte[] result = dp.getData();
            if (result == null) {
                return;
            }

            BufferReader reader = new BufferReader(result);
            reader.seek(0);
            int responseId = reader.readUnsignedShort();
            // Rebuilds the 16-bit id from the first two query bytes, so a reply to any other query
            // is ignored.
            int queryId = ((quest[0] & 0xFF) << 8) | (quest[1] & 0xFF);
            if (responseId != queryId) {
                return;
            }
            reader.seek(2);
            int flags = reader.readUnsignedShort();
            reader.seek(6);
            int answer = reader.readUnsignedShort();

            if (answer == 0) {
                return;
            }

            // The low four bits of the flag word are the response code, and any nonzero code ends
            // parsing.
            if (rcode(flags) != 0) {
                return;
            }

            /**
             * 0C 00 05  -> CNAME
             * 00 01
             * 00 00 3A 98 -> TTL
             */
            int SIZE_OF_QUESTION_HEADER = 12;
            int SIZE_OF_QUESTION_FIELD = 4;
            int SIZE_OF_ANSWER_FIXED_FIELD = 10;
            // Skips the header, the echoed question name, and its type and class. The answer's
            // name pointer, type, class and TTL fill the 10 bytes before RDLENGTH. For "a.com",
            // pos is 12 + 7 + 4 = 23, and RDLENGTH sits at 33.
            int pos = SIZE_OF_QUESTION_HEADER + subResLen + SIZE_OF_QUESTION_FIELD;
            int positionOfRdLength = pos + SIZE_OF_ANSWER_FIXED_FIELD;
            reader.seek(positionOfRdLength);
            int rdLength = reader.readUnsignedShort();
            byte[] lastByte = new byte[rdLength];
            System.arraycopy(result, positionOfRdLength + 2, lastByte, 0, rdLength);
            // Only the last two RDATA bytes are examined. If they are not a compression pointer,
            // nothing is decoded and the result stays empty.
            int lastIndex = rdLength - 2;
            byte firstB = lastByte[lastIndex];


            byte secondB = lastByte[rdLength - 1];
            // A trailing 0xC0 marks a compression pointer to the rest of the name
            if (firstB == (byte) 0xC0) {
                // The second pointer byte is the offset of the shared suffix. The loop adds each
                // following label length plus one until it reaches a zero byte, so tmpLen + 1
                // bytes cover the suffix labels without the terminator.
                reader.seek(secondB);
                int tmpLen = reader.readUnsignedByte();
                while (result[reader.position() + tmpLen] != 0) {
                    tmpLen += (result[reader.position() + tmpLen] & 0xFF) + 1;
                }
                byte[] tmp = new byte[lastIndex + tmpLen + 1];
                System.arraycopy(lastByte, 0, tmp, 0, lastIndex);
                // Copies the length bytes and the labels it points to, replacing the pointer's two
                // bytes.
                System.arraycopy(result, reader.position() - 1, tmp, lastIndex, tmpLen + 1);
                String cname = new String(tmp);
                decodeName(cname);
            }
        } catch (Exception e) {
            LogUtils.log("cname : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }

    }

    // Turns length-prefixed labels back into a dotted name
    private void decodeName(String cname) {
        // Each length char is followed by that many label chars, and a dot goes after every label
        // except the last. For example, 1,a,3,c,o,m decodes to "a.com".
        char[] cnames = cname.toCharArray();
        int i = 0;
        String res = "";
        while (i < cnames.length) {
            int j = ++i;
            char cur = cnames[i - 1];
            for (; j < i + cur; ++j) {
                res += cnames[j];
            }
            i = i + cur;
            if (i != cnames.length) {
                res += ".";
            }
        }
        this.result = res;
    }

    private byte[] buildQuery(String name, short type) {

        DnsHeader dnsHeader = new DnsHeader();
        // Bit indices count from the most significant bit, so index 7 gives 0x0100, the
        // recursion-desired flag, and index 6 gives 0x0200.
        dnsHeader.setFlagBit(6);
        dnsHeader.setFlagBit(7);
        // The count slots are question, answer, authority and additional, in that order: one
        // question and nothing else.
        dnsHeader.setCount((short) 0, (short) 1);
        dnsHeader.setCount((short) 1, (short) 0);
        dnsHeader.setCount((short) 2, (short) 0);
        dnsHeader.setCount((short) 3, (short) 0);
        RecordResult2 questionFields = new RecordResult2(type, (short) 1);
        byte[] encodedName = encodeName(name).getBytes();
        return concat(dnsHeader.toBytes(), encodedName, questionFields.toBytes());
    }

    // Encodes a dotted host name as length-prefixed labels
    private String encodeName(String name) {
        char[] p = new char[name.length() + 2];
        name = name + '.';
        char[] n = name.toCharArray();
        int i = 0;
        int len = 0;
        for (int t = 0; t < n.length; t++) {
            if (n[t] == '.') {
                // At each dot, t - len is the length of the label since the previous dot, and that
                // label's chars follow it. The appended dot flushes the final label, and the last
                // slot holds the zero root byte.
                p[i] = (char) (t - len);
                i++;
                while (len < t) {
                    p[i] = n[len];
                    len++;
                    i++;
                }
                len++;
            }
        }
        p[i] = '\0';
        return String.valueOf(p);
    }

    private int rcode(int topFlags) {
        return (topFlags & 0xF);
    }
}
