/*
 * A sink with two write overloads: an int ts, or string content.
 */
package com.didi.vdr.trace;

interface TraceSink {
    void write(int ts);
    void write(String content);
}
