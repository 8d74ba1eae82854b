/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): a check's result, its code and message.
 */
package com.didichuxing.security.hmverify.slider;

public class HMSliderVerifyData {
    public final int code;
    public final String message;

    private HMSliderVerifyData(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
    }

    public static class Builder {
        private int code;
        private String message;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public HMSliderVerifyData build() {
            return new HMSliderVerifyData(this);
        }
    }
}
