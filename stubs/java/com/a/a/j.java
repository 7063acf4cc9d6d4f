// Stand-in for the app's network library: a queue of byte buffers.
package com.a.a;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class j {
    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();

    /** Bytes remaining in all buffers. */
    public int d() {
        int total = 0;
        for (ByteBuffer b : buffers)
            total += b.remaining();
        return total;
    }

    public boolean e() {
        return d() > 0;
    }

    /** Adds b at the end; an empty buffer is taken back instead. */
    public void a(ByteBuffer b) {
        if (b.hasRemaining())
            buffers.add(b);
        else
            c(b);
    }

    /** Takes all buffers out; the list is left empty. */
    public ByteBuffer[] b() {
        ByteBuffer[] all = buffers.toArray(new ByteBuffer[0]);
        buffers.clear();
        return all;
    }

    /** Puts back the buffers that still have bytes. */
    public void a(ByteBuffer[] all) {
        for (ByteBuffer b : all)
            a(b);
    }

    /** Takes every remaining byte out, in order. */
    public byte[] f() {
        byte[] out = new byte[d()];
        int at = 0;
        for (ByteBuffer b; (b = buffers.poll()) != null; ) {
            int n = b.remaining();
            b.get(out, at, n);
            at += n;
            c(b);
        }
        return out;
    }

    /** Takes back an emptied buffer. There is no pool: it is left to the garbage collector. */
    public static void c(ByteBuffer b) {
    }
}
