package com.didi.safety.onesdk;

/**
 * What a collection page ends with, handed to the flow that opened it: a code and its detail.
 * The page's own actions are 200001 to 200009 (README); a server error passed on keeps its code.
 */
public class PageAction {
    public static final PageAction START = new PageAction(200001, "start");
    public static final PageAction ABORT = new PageAction(200002, "abort");
    public static final PageAction TIMEOUT = new PageAction(200003, "timeout");
    public static final PageAction NFC_ERROR = new PageAction(200004, "nfc_error");
    public static final PageAction ERROR = new PageAction(200005, "error");
    public static final PageAction CAPTURE_ERROR = new PageAction(200006, "capture_error");
    public static final PageAction EXIT_ERROR = new PageAction(200007, "exit_error");
    public static final PageAction NFC_OPEN = new PageAction(200008, "nfc_open");
    public static final PageAction RETRY = new PageAction(200009, "retry");

    public final int code;
    public final String extra;

    public PageAction(int code, String extra) {
        this.code = code;
        this.extra = extra;
    }
}
