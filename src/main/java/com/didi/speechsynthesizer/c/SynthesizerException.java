/*
 * Checked exception that carries an integer error code alongside the usual message and cause; the
 * meaning of each code is up to the code that throws it.
 */
package com.didi.speechsynthesizer.c;

public class SynthesizerException extends Exception {

    private int errorCode;
    private String detail;

    /**
     * Leaves errorCode at 0 and detail null.
     */
    public SynthesizerException(){
        super();
    }

    public SynthesizerException(int errorCode,String detail) {
        super(detail);
        this.errorCode = errorCode;
        this.detail = detail;
    }

    /**
     * detail stays null here, and the message comes from the cause, as Throwable(Throwable) sets
     * it.
     */
    public SynthesizerException(int errorCode,Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public SynthesizerException(int errorCode,String detail, Throwable cause) {
        super(detail, cause);
        this.errorCode = errorCode;
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
