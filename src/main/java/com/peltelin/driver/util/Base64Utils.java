/*
 * Encodes byte arrays to standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) and
 * decodes such text back, using two lookup tables built once in the static initializer. encode
 * writes a newline after every 19 four-character groups (76 characters) and one more at the end.
 * decode first strips spaces, tabs, CR and LF in place with removeWhitespace, then requires the
 * remaining character count to be a multiple of four. Both methods return null for null input, and
 * decode also returns null for malformed text instead of throwing.
 */
package com.peltelin.driver.util;

public final class Base64Utils {

    private static final int SIGN_BIT = -128;

    private static final char PAD_CHAR = '=';

    private static final int ENCODE_TABLE_SIZE = 64;

    private static final int NIBBLE_BITS = 16;

    private static final int BITS_PER_BYTE = 8;

    private static final int BITS_PER_BLOCK = 24;

    private static final int DECODE_TABLE_SIZE = 255;

    private static final int BITS_PER_CHAR = 6;

    private static final int QUARTET_SIZE = 4;

    private static final boolean STRICT_MODE = false;

    /**
     * Maps a char code below 255 to its 6-bit value, or to -1 when the char is not in the
     * alphabet; isBase64Char relies on that -1 marker.
     */
    private static final byte[] DECODE_TABLE;

    private static final char[] ENCODE_TABLE;

    static {
        // Filling with -1 first makes every code not assigned below, including '=' and whitespace,
        // read as invalid.
        DECODE_TABLE = new byte[DECODE_TABLE_SIZE];
        for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // The inverse mapping from index 0–63 to the alphabet char, e.g. 0 → 'A', 26 → 'a', 52 →
        // '0', 62 → '+'.
        ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    protected static boolean isBase64Char(char c) {
        // The range check keeps chars at or above 255 from indexing past the table, so they count
        // as non-alphabet.
        return c < DECODE_TABLE_SIZE && DECODE_TABLE[c] != -1;
    }

    protected static boolean isAllowedChar(char c) {
        // Accepts any char that may appear in encoded text: whitespace, padding or an alphabet
        // char.
        return isWhitespace(c) || isPadChar(c) || isBase64Char(c);
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        } else {

            // Holds the input length in bits; e.g. 4 bytes give 32 bits, so bits = 32 % 24 = 8
            // (one leftover byte), fullBlocks = 1 and dataBlocks = 2.
            int bytes = BITS_PER_BYTE * data.length;

            if (bytes == 0) {
                return "";
            }

            int bits = bytes % BITS_PER_BLOCK;

            int fullBlocks = bytes / BITS_PER_BLOCK;

            // Counts output quartets, rounding up so that a trailing partial block still gets its
            // own padded quartet.
            int dataBlocks = (bytes / BITS_PER_BLOCK) + ((bits != 0) ? 1 : 0);

            // 每 19 组（76 个字符）换行一次
            int groups = ((dataBlocks - 1) / 19) + 1;
            // Reserves one newline per started group of 19 quartets; e.g. 60 input bytes give 20
            // quartets and groups = 2, so the buffer is 80 + 2 = 82 chars, with a newline after
            // the 19th quartet and one at the very end.
            char[] buffer = new char[((4 * dataBlocks) + groups)];

            int g = 0;
            int j = 0;
            int i = 0;
            int triplet = 0;

            // Writes every group except the last as exactly 19 quartets plus '\n'; the next loop
            // finishes the remaining full triplets from the shared triplet counter.
            for (; g < (groups - 1); g++) {
                for (int element = 0; element < 19; element++) {
                    byte b1 = data[i++];
                    byte b2 = data[i++];
                    byte b3 = data[i++];
                    // Each triplet becomes four 6-bit indexes: the top 6 bits of b1, then b1's low
                    // 2 with b2's top 4, then b2's low 4 with b3's top 2, then b3's low 6. E.g.
                    // 'M','a','n' (77, 97, 110) give 19, 22, 5, 46 → "TWFu".
                    byte low4 = (byte) (b2 & 15);
                    byte low2 = (byte) (b1 & 3);
                    // Java's >> sign-extends negative bytes, so the XOR with 192 (and with 240 and
                    // 252 below) clears the copied sign bits; e.g. b1 = -128 gives -32 ^ 192,
                    // which casts to 32, the same as 0x80 >> 2.
                    byte val1 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1) >> 2 ^ 192);
                    byte val2 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2) >> 4 ^ 240);
                    byte val3 = (byte) ((b3 & -128) == 0 ? b3 >> 6 : (b3) >> 6 ^ 252);
                    buffer[j++] = ENCODE_TABLE[val1];
                    buffer[j++] = ENCODE_TABLE[val2 | (low2 << 4)];
                    buffer[j++] = ENCODE_TABLE[(low4 << 2) | val3];
                    buffer[j++] = ENCODE_TABLE[b3 & 63];
                    triplet++;
                }
                buffer[j++] = '\n';
            }

            for (; triplet < fullBlocks; triplet++) {
                byte b1 = data[i++];
                byte b2 = data[i++];
                byte b3 = data[i++];
                byte low4 = (byte) (b2 & 15);
                byte low2 = (byte) (b1 & 3);
                byte val1 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1) >> 2 ^ 192);
                byte val2 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2) >> 4 ^ 240);
                byte val3 = (byte) ((b3 & -128) == 0 ? b3 >> 6 : (b3) >> 6 ^ 252);
                buffer[j++] = ENCODE_TABLE[val1];
                buffer[j++] = ENCODE_TABLE[val2 | (low2 << 4)];
                buffer[j++] = ENCODE_TABLE[(low4 << 2) | val3];
                buffer[j++] = ENCODE_TABLE[b3 & 63];
            }

            // One leftover byte yields two chars, the second holding its low 2 bits shifted up
            // with zero fill, followed by two '=' pad chars.
            if (bits == 8) {
                byte b1 = data[i];
                byte low2 = (byte) (b1 & 3);
                byte val1 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1) >> 2
                        ^ 192);
                buffer[j++] = ENCODE_TABLE[val1];
                buffer[j++] = ENCODE_TABLE[low2 << 4];
                buffer[j++] = '=';
                buffer[j++] = '=';
            } else if (bits == 16) {
                // Two leftover bytes yield three chars plus one '='; the third char holds b2's low
                // 4 bits shifted left by 2 with zero fill.
                byte b1 = data[i];
                byte b2 = data[i + 1];
                byte low4 = (byte) (b2 & 0xf);
                byte low2 = (byte) (b1 & 3);
                byte val1 = (byte) ((b1 & 0x80) != 0 ? (b1) >> 2 ^ 0xc0
                        : b1 >> 2);
                byte val2 = (byte) ((b2 & 0x80) != 0 ? (b2) >> 4 ^ 0xf0
                        : b2 >> 4);
                buffer[j++] = ENCODE_TABLE[val1];
                buffer[j++] = ENCODE_TABLE[val2 | (low2 << 4)];
                buffer[j++] = ENCODE_TABLE[low4 << 2];
                buffer[j++] = '=';
            }
            // This newline is written unconditionally, so every non-empty result ends with '\n'.
            buffer[j++] = '\n';

            return new String(buffer);
        }
    }

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        } else {
            char[] data = s.toCharArray();
            // removeWhitespace compacts this char copy in place, and only its first len chars are
            // meaningful afterwards.
            int len = removeWhitespace(data);
            // After whitespace is removed the length must be a multiple of 4; e.g. "TWF" returns
            // null.
            if (len % QUARTET_SIZE != 0) {
                return null;
            }

            int quartets = len / 4;
            // Empty or whitespace-only input decodes to an empty array, not null.
            if (quartets == 0) {
                return new byte[0];
            }
            // Sized for full triplets; when the last quartet is padded, a shorter array is copied
            // out below.
            byte[] decodedData = new byte[quartets * 3];

            char c;
            int element = 0;
            int i = 0;
            int j = 0;

            // Every quartet except the last must contain alphabet chars only, so a '=' here fails
            // isBase64Char and the method returns null.
            for (; element < (quartets - 1); element++) {

                if (!isBase64Char(c = data[i++])) {
                    return null;
                }

                byte buf0 = DECODE_TABLE[c];
                if (!isBase64Char(c = data[i++])) {
                    return null;
                }

                byte buf1 = DECODE_TABLE[c];
                if (!isBase64Char(c = data[i++])) {
                    return null;
                }

                byte buf2 = DECODE_TABLE[c];
                if (!isBase64Char(c = data[i++])) {
                    return null;
                }

                byte buf3 = DECODE_TABLE[c];
                // Reassembles three bytes from four 6-bit values; each buf value is in 0–63, so >>
                // needs no sign masking.
                decodedData[j++] = (byte) ((buf0 << 2) | (buf1 >> 4));
                decodedData[j++] = (byte) (((buf1 & 0xf) << 4) | ((buf2 >> 2) & 0xf));
                decodedData[j++] = (byte) ((buf2 << 6) | buf3);
            }

            // The last quartet is handled on its own because it is the only place where padding is
            // accepted.
            if (!isBase64Char(c = data[i++])) {
                return null;
            }

            byte buf0 = DECODE_TABLE[c];
            if (!isBase64Char(c = data[i++])) {
                return null;
            }

            byte buf1 = DECODE_TABLE[c];
            // The third and fourth chars are read without checks and then matched against the
            // three accepted shapes: four alphabet chars, "xx==" or "xxx=".
            c = data[i++];
            char c1 = data[i++];
            if (isBase64Char(c) && isBase64Char(c1)) {
                byte b2 = DECODE_TABLE[c];
                byte b3 = DECODE_TABLE[c1];
                decodedData[j++] = (byte) ((buf0 << 2) | (buf1 >> 4));
                decodedData[j++] = (byte) (((buf1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                decodedData[j++] = (byte) ((b2 << 6) | b3);

            } else if (isPadChar(c) && isPadChar(c1)) {
                // With "==" only 8 bits are encoded, so the second char's low 4 bits must be zero;
                // e.g. "TQ==" (19, 16) decodes to the single byte 77, while "TR==" returns null.
                if ((buf1 & 0xf) != 0) {
                    return null;
                }

                // Copies the 3*element bytes from earlier quartets and appends one byte; j equals
                // 3*element at this point.
                byte decodedData2[] = new byte[(3 * element) + 1];
                System.arraycopy(decodedData, 0, decodedData2, 0, 3 * element);
                decodedData2[j] = (byte) ((buf0 << 2) | (buf1 >> 4));
                return decodedData2;

            } else if (isBase64Char(c) && isPadChar(c1)) {
                // A non-alphabet c falls through to the final branch, so it is rejected as well.
                byte b2 = DECODE_TABLE[c];
                // With one '=' only 16 bits are encoded, so the third char's low 2 bits must be
                // zero.
                if ((b2 & 3) != 0) {
                    return null;
                }

                byte decodedData2[] = new byte[(3 * element) + 2];
                System.arraycopy(decodedData, 0, decodedData2, 0, 3 * element);
                decodedData2[j] = (byte) ((buf0 << 2) | (buf1 >> 4));
                decodedData2[j + 1] = (byte) (((buf1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                return decodedData2;
            } else {
                return null;
            }

            // Reached only when the last quartet had no padding, so the full 3*quartets array is
            // returned.
            return decodedData;
        }
    }

    /**
     * Moves each non-whitespace char left over any whitespace within the same array and returns
     * how many were kept; chars past that count keep their old values. Null yields 0.
     */
    protected static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int newSize = 0;
        int len = data.length;

        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * 判断是否为空白字符
     */
    protected static boolean isWhitespace(char c) {
        // Covers only space, CR, LF and tab, so any other whitespace char is treated as content
        // and makes decode fail.
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    protected static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    public static void main(String[] args) {
        // Prints the encoding of a fixed string's bytes in the platform default charset.
        System.out.println(encode("中华人民共和国".getBytes()));
    }

}
