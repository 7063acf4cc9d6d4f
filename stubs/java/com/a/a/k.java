// Stand-in for the app's network library: a channel a socket reads from and writes to.
package com.a.a;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

public abstract class k implements ReadableByteChannel {
    /** Shuts down output. */
    public abstract void a();

    /** Whether it is connected. */
    public abstract boolean b();

    /** Whether output is chunked. */
    public abstract boolean c();

    /** Writes what it can of the buffers and returns the bytes written. */
    public abstract long a(ByteBuffer[] src) throws IOException;
}
