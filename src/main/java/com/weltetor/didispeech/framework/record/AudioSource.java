/*
 * Abstract audio stream that callers start and stop, push bytes into, read bytes from, and rewind
 * by a byte count, with each behavior left to subclasses.
 */
package com.weltetor.didispeech.framework.record;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description:贯通音频的开启停止，回退，写入，读取
 */
public abstract class AudioSource extends InputStream {

    public abstract int start() throws IOException;

    public abstract void stop();

    public abstract void rewind(int size);

    public abstract void write(byte[] b, int off, int len) throws IOException;

    public abstract int read(byte[] buffer, int offset, int size) throws IOException;
}
