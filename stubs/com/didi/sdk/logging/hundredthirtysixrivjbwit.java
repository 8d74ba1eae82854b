/*
 * Stand-in for the maker's logging kit (not served by any registry): its logger factory under the
 * name some callers use; each logger hands its lines on to LoggerFactory's logcat logger.
 */
package com.didi.sdk.logging;

import java.util.Map;

public final class hundredthirtysixrivjbwit {
    private hundredthirtysixrivjbwit() {
    }

    /** The logger of the given name. */
    public static hundredthirtysixrcjuxafgi hundredthirtysixqveafzck(String name) {
        return new LogcatLogger(LoggerFactory.getLogger(name));
    }

    private static final class LogcatLogger implements hundredthirtysixrcjuxafgi {
        private final Logger out;

        LogcatLogger(Logger out) {
            this.out = out;
        }

        @Override public String hundredthirtysixqveafzck() { return out.getName(); }
        @Override public void hundredthirtysixqveafzck(HeaderType headerType) { out.setHeaderType(headerType); }
        @Override public HeaderType hundredthirtysixpvnpdkl() { return out.getHeaderType(); }
        @Override public void hundredthirtysixqveafzck(byte[] bytes) { out.log(new String(bytes)); }
        @Override public void hundredthirtysixqveafzck(String message) { out.log(message); }
        @Override public void hundredthirtysixqveafzck(String message, Throwable t) { out.trace(message, t); }
        @Override public void hundredthirtysixqveafzck(String message, Map<?, ?> map) { out.trace(message, map); }
        @Override public void hundredthirtysixqveafzck(String format, Object... args) { out.trace(format, args); }
        @Override public boolean hundredthirtysixfpxze() { return out.isTraceEnabled(); }
        @Override public void hundredthirtysixfpxze(String message) { out.trace(message); }
        @Override public void hundredthirtysixfpxze(String message, Throwable t) { out.trace(message, t); }
        @Override public void hundredthirtysixfpxze(String message, Map<?, ?> map) { out.trace(message, map); }
        @Override public void hundredthirtysixfpxze(String format, Object... args) { out.trace(format, args); }
        @Override public boolean hundredthirtysixgazjqjmf() { return out.isInfoEnabled(); }
        @Override public void hundredthirtysixgazjqjmf(String message, Object... args) { out.info(message, args); }
        @Override public void hundredthirtysixgazjqjmf(String message, Map<?, ?> map) { out.info(message, map); }
        @Override public void hundredthirtysixgazjqjmf(String message, Throwable t) { out.error(message, t); }
        @Override public boolean hundredthirtysixkfhbxuvo() { return out.isWarnEnabled(); }
        @Override public void hundredthirtysixkfhbxuvo(String message, Throwable t) { out.warn(message, t); }
        @Override public void hundredthirtysixkfhbxuvo(String message, Map<?, ?> map) { out.warn(message, map); }
        @Override public void hundredthirtysixkfhbxuvo(String format, Object... args) { out.warn(format, args); }
        @Override public void hundredthirtysixpvnpdkl(String message, Object... args) { out.warn(message, args); }
        @Override public void hundredthirtysixskgzs(String message, Object... args) { out.error(message, args); }
        @Override public boolean hundredthirtysixseqtrsa() { return out.isDebugEnabled(); }
        @Override public void hundredthirtysixseqtrsa(String message, Throwable t) { out.debug(message, t); }
        @Override public void hundredthirtysixseqtrsa(String message, Map<?, ?> map) { out.debug(message, map); }
        @Override public void hundredthirtysixseqtrsa(String format, Object... args) { out.debug(format, args); }
        @Override public boolean hundredthirtysixsocvf() { return out.isErrorEnabled(); }
        @Override public void hundredthirtysixsocvf(String format, Object... args) { out.error(format, args); }
        @Override public void hundredthirtysixomlvssc(String message, Object... args) { out.info(message, args); }
        @Override public void hundredthirtysixdospqim(String message, Object... args) { out.debug(message, args); }
    }
}
