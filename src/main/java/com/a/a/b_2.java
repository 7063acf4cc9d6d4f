/*
 * Manages one nonblocking socket channel on a selector event loop. Reads fill buffers queued in
 * pendingBuffers and passed on through aa.a; writes go straight to the transport. The OP_READ and
 * OP_WRITE bits on the selection key are toggled to pause, resume and wait for writability. attach
 * and attachToLoop must run before most other calls, since those calls use transport or
 * selectionKey. The completion callback and the write callback each fire at most once, guarded by
 * the closed and ended flags.
 */
package com.a.a;

import android.util.Log;

import com.a.a.a.d;
import com.a.a.a.f;
import com.a.a.f.a;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class b_2 implements h {
    private g_2 eventLoop;
    private j pendingBuffers;
    /**
     * True while e_ has cleared OP_READ. readFromChannel then only flushes queued data and reads
     * nothing.
     */
    boolean paused = false;
    /**
     * Holds an error that setPendingError deferred. k reports it if the connection is no longer
     * open after flushing.
     */
    Exception pendingException;
    InetSocketAddress address;
    private SelectionKey selectionKey;
    private k transport;
    a allocator;
    boolean closed;
    d dataCallback;
    private com.a.a.a.a writeCallback;
    f writeableCallback;
    boolean ended;
    com.a.a.a.a completionCallback;

    b_2() {
        pendingBuffers = new j();
    }

    @Override
    public void a() {
        transport.a();
    }

    /**
     * Closes, then notifies completion with a null exception. notifyError ignores this if it has
     * already run.
     */
    @Override
    public void d() {
        close();
        notifyError(null);
    }

    @Override
    public void e_() {
        // Off the loop thread, the call is re-posted through eventLoop.b and this invocation
        // returns, so the interest ops change on the thread that eventLoop.a() returns.
        if (Thread.currentThread() != eventLoop.a()) {
            eventLoop.b(new Runnable() {
                @Override
                public void run() {
                    e_();
                }
            });
            return;
        }
        if (paused)
            return;
        paused = true;
        try {
            // Clearing only OP_READ leaves any OP_WRITE interest in place.
            selectionKey.interestOps(selectionKey.interestOps() & ~(SelectionKey.OP_READ));
        } catch (Exception e) {
        }
    }

    @Override
    public void k() {
        if (Thread.currentThread() != eventLoop.a()) {
            eventLoop.b(new Runnable() {
                @Override
                public void run() {
                    k();
                }
            });
            return;
        }
        if (!paused)
            return;
        paused = false;
        try {
            selectionKey.interestOps(selectionKey.interestOps() | SelectionKey.OP_READ);
        } catch (Exception e) {
        }
        // Data queued while paused is delivered first. The open check afterwards catches a close
        // that happened during that delivery.
        flushPending();
        // make sure something didn't happen during flushPending to abort the connection
        if (!i())
            setPendingError(pendingException);
    }

    @Override
    public boolean l() {
        return paused;
    }

    @Override
    public String n() {
        return null;
    }
    /**
     * Sets OP_WRITE while bytes remain and clears it once none do. An invalid key becomes an
     * IOException for the caller to handle.
     */
    private void updateInterest(int remaining) throws IOException {
        if (!selectionKey.isValid())
            throw new IOException(new CancelledKeyException());
        if (remaining > 0) {
            assert !transport.c();
            selectionKey.interestOps(selectionKey.interestOps() | SelectionKey.OP_WRITE);
        }
        else {
            selectionKey.interestOps(selectionKey.interestOps() & ~SelectionKey.OP_WRITE);
        }
    }

    @Override
    public boolean i() {
        return transport.b() && selectionKey.isValid();
    }

    @Override
    public void a(final j list) {
        if (eventLoop.a() != Thread.currentThread()) {
            eventLoop.b(new Runnable() {
                @Override
                public void run() {
                    a(list);
                }
            });
            return;
        }

        // A write on a connection that is not open is dropped without error.
        if (!transport.b()) {
            assert !transport.c();
            return;
        }

        try {
            // Trace: if list.d() is 100 before the transport write and 40 after,
            // updateInterest(40) keeps OP_WRITE set and eventLoop.b receives 60.
            int before = list.d();
            ByteBuffer[] arr = list.b();
            transport.a(arr);
            list.a(arr);
            updateInterest(list.d());
            eventLoop.b(before - list.d());
        }
        catch (IOException e) {
            // A failed write closes the channel, then stores or reports the error and notifies
            // completion.
            close();
            setPendingError(e);
            notifyError(e);
        }
    }

    @Override
    public void a(com.a.a.a.a callback) {
        this.completionCallback = callback;
    }

    /**
     * The closed flag makes this run once, and the callback is cleared after its single call.
     */
    protected void notifyError(Exception e) {
        if (closed)
            return;
        closed = true;
        if (completionCallback != null) {
            completionCallback.a(e);
            completionCallback = null;
        }
    }

    /**
     * Must run before attachToLoop. It creates a fresh allocator and wraps the channel in the
     * transport.
     */
    void attach(SocketChannel channel, InetSocketAddress remoteAddress) throws IOException {
        address = remoteAddress;
        this.allocator = new a();
        transport = new y(channel);
    }

    /**
     * Clears OP_WRITE when transport.c() is false, then runs writeableCallback if one is set.
     */
    public void onWritable() {
        if (!transport.c())
            selectionKey.interestOps(selectionKey.interestOps() & ~SelectionKey.OP_WRITE);

        if (writeableCallback != null)
            writeableCallback.a();
    }

    void attachToLoop(g_2 eventLoop, SelectionKey key) {
        this.eventLoop = eventLoop;
        this.selectionKey = key;
    }

    @Override
    public void b(com.a.a.a.a reporter) {
        writeCallback = reporter;
    }

    /**
     * The ended flag limits this to one report. Without a write callback, only a non-null error is
     * logged.
     */
    void reportError(Exception e) {
        if (ended)
            return;
        ended = true;
        if (writeCallback != null)
            writeCallback.a(e);
        else
            if (e != null)
                Log.e("NIO", "Unhandled exception", e);
    }

    private void flushPending() {
        if (pendingBuffers.e()) {
            aa.a(this, pendingBuffers);
        }
    }

    /**
     * Performs at most one read per call and returns the bytes read. The result is 0 when paused,
     * when nothing arrived, or at end of stream, since a negative count is never added.
     */
    int readFromChannel() {
        int totalRead = 0;
        flushPending();
        if (!paused) {
            try {
                boolean needsClose = false;
                ByteBuffer b = allocator.a();
                long read = transport.read(b);
                // End of stream closes at once, but the error callbacks wait until the buffer
                // below has been queued or handed back.
                if (read < 0) {
                    needsClose = true;
                    close();
                }
                else {
                    totalRead += read;
                }
                if (read > 0) {
                    allocator.a(read);
                    b.flip();
                    pendingBuffers.a(b);
                    aa.a(this, pendingBuffers);
                }
                else {
                    // A buffer that received nothing is passed to j.c instead of being queued.
                    j.c(b);
                }

                if (needsClose) {
                    setPendingError(null);
                    notifyError(null);
                }
            }
            catch (Exception e) {
                close();
                setPendingError(e);
                notifyError(e);
            }
        }
        return totalRead;
    }

    /**
     * While pendingBuffers.e() is true, the error is parked in pendingException so queued data is
     * handled first. Otherwise it goes to reportError immediately.
     */
    void setPendingError(Exception e) {
        if (pendingBuffers.e()) {
            pendingException = e;
        }
        else {
            reportError(e);
        }
    }


    /**
     * Cancels the key before closing the transport and ignores a failed close. selectionKey must
     * already be set by attachToLoop.
     */
    public void close() {
        selectionKey.cancel();
        try {
            transport.close();
        }
        catch (IOException e) {
        }
    }

    @Override
    public d f() {
        return dataCallback;
    }
    @Override
    public void a(d callback) {
        dataCallback = callback;
    }
    @Override
    public com.a.a.a.a f_() {
        return writeCallback;
    }
    @Override
    public f g() {
        return writeableCallback;
    }
    @Override
    public void a(f handler) {
        writeableCallback = handler;
    }

    @Override
    public g_2 m() {
        return eventLoop;
    }

}
