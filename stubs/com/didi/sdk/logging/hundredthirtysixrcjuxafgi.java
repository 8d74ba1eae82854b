/*
 * Stand-in for the maker's logging kit (not served by any registry): its logger type under the name
 * some callers hold it by. The overloads keep the kit's grouping: hundredthirtysixgazjqjmf(format,
 * args) is info, hundredthirtysixpvnpdkl warn, hundredthirtysixskgzs error, hundredthirtysixseqtrsa
 * debug; hundredthirtysixkfhbxuvo(text, throwable) warns and hundredthirtysixgazjqjmf(text, throwable)
 * errs with a throwable.
 */
package com.didi.sdk.logging;

import java.util.Map;

public interface hundredthirtysixrcjuxafgi {
    String hundredthirtysixqveafzck();

    void hundredthirtysixqveafzck(HeaderType headerType);

    HeaderType hundredthirtysixpvnpdkl();

    void hundredthirtysixqveafzck(byte[] bytes);

    void hundredthirtysixqveafzck(String message);

    void hundredthirtysixqveafzck(String message, Throwable throwable);

    void hundredthirtysixqveafzck(String message, Map<?, ?> map);

    void hundredthirtysixqveafzck(String format, Object... args);

    boolean hundredthirtysixfpxze();

    void hundredthirtysixfpxze(String message);

    void hundredthirtysixfpxze(String message, Throwable tr);

    void hundredthirtysixfpxze(String message, Map<?, ?> map);

    void hundredthirtysixfpxze(String format, Object... args);

    boolean hundredthirtysixgazjqjmf();

    void hundredthirtysixgazjqjmf(String message, Object... args);

    void hundredthirtysixgazjqjmf(String message, Map<?, ?> map);

    void hundredthirtysixgazjqjmf(String message, Throwable throwable);

    boolean hundredthirtysixkfhbxuvo();

    void hundredthirtysixkfhbxuvo(String message, Throwable throwable);

    void hundredthirtysixkfhbxuvo(String message, Map<?, ?> map);

    void hundredthirtysixkfhbxuvo(String format, Object... args);

    void hundredthirtysixpvnpdkl(String message, Object... args);

    void hundredthirtysixskgzs(String message, Object... args);

    boolean hundredthirtysixseqtrsa();

    void hundredthirtysixseqtrsa(String msg, Throwable t);

    void hundredthirtysixseqtrsa(String message, Map<?, ?> params);

    void hundredthirtysixseqtrsa(String format, Object... args);

    boolean hundredthirtysixsocvf();

    void hundredthirtysixsocvf(String format, Object... args);

    void hundredthirtysixomlvssc(String message, Object... args);

    void hundredthirtysixdospqim(String message, Object... args);
}
