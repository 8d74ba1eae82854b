package com.veltefen.idocr.e;

/**
 * Takes the payload out of a server reply (hex): a reply that starts with the frame head
 * (AAAAAAAEDD and a three-byte length) gives the bytes after the head, up to that length;
 * any other reply is the payload itself.
 */
public class ResponseParser {

    public static ResponseParser instance;

    public static ResponseParser getInstance() {
        if (instance == null) {
            instance = new ResponseParser();
        }
        return instance;
    }

    public String parse(String hex) {
        if (hex == null || hex.length() < 16 || !hex.toUpperCase().startsWith("AAAAAAAEDD")) {
            return hex;
        }
        int len = Integer.parseInt(hex.substring(10, 16), 16) * 2;
        return hex.substring(16, Math.min(hex.length(), 16 + len));
    }
}
