// Stand-in for the app's network library: sizes the buffers that socket reads go into.
package com.a.a.f;

import java.nio.ByteBuffer;

public class a {
    private static final int MIN = 8 * 1024;
    private static final int MAX = 64 * 1024;
    private int size = MIN;

    public ByteBuffer a() {
        return ByteBuffer.allocate(size);
    }

    /**
     * A read that filled its buffer doubles the next one, a read under a quarter of it halves it,
     * always within 8 to 64 KiB.
     */
    public void a(long read) {
        if (read >= size)
            size = Math.min(size * 2, MAX);
        else if (read < size / 4)
            size = Math.max(size / 2, MIN);
    }
}
