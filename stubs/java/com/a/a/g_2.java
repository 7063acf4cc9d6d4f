// Stand-in for the app's network library: the event loop, one selector thread for all sockets.
package com.a.a;

import android.util.Log;

import com.a.a.b.f;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ForkJoinPool;

public class g_2 {
    private static g_2 shared;
    private final Selector selector;
    private final Thread thread;
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private g_2() throws IOException {
        selector = Selector.open();
        thread = new Thread(this::run, "g_2 loop");
        thread.setDaemon(true);
        thread.start();
    }

    /** The shared loop, started on first use. */
    public static synchronized g_2 c() {
        if (shared == null) {
            try {
                shared = new g_2();
            }
            catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    public Thread a() {
        return thread;
    }

    /** Runs task on the loop thread. */
    public void b(Runnable task) {
        tasks.add(task);
        selector.wakeup();
    }

    /** Told by a socket (on the loop thread) how many bytes a write sent; nothing here keeps the count. */
    public void b(int count) {
    }

    /**
     * Connects to host:port. The name is resolved off the loop; callback then runs once on the
     * loop thread with the connected socket or the failure.
     */
    public void a(String host, int port, f<h> callback) {
        ForkJoinPool.commonPool().execute(() -> {
            try {
                InetSocketAddress address = new InetSocketAddress(host, port);
                b(() -> connect(address, callback));
            }
            catch (IllegalArgumentException e) {
                b(() -> callback.a(new IOException(e), null));
            }
        });
    }

    private void connect(InetSocketAddress address, f<h> callback) {
        SocketChannel channel = null;
        try {
            if (address.isUnresolved())
                throw new UnknownHostException(address.getHostString());
            channel = SocketChannel.open();
            channel.configureBlocking(false);
            SocketChannel ch = channel;
            SelectionKey key = channel.register(selector, SelectionKey.OP_CONNECT);
            key.attach((Runnable) () -> connected(ch, key, address, callback));
            if (channel.connect(address))
                connected(channel, key, address, callback);
        }
        catch (IOException e) {
            close(channel);
            callback.a(e, null);
        }
    }

    private void connected(SocketChannel channel, SelectionKey key, InetSocketAddress address,
            f<h> callback) {
        b_2 socket = new b_2();
        try {
            if (!channel.finishConnect())
                return;
            socket.attach(channel, address);
            socket.attachToLoop(this, key);
            key.attach(socket);
            key.interestOps(SelectionKey.OP_READ);
        }
        catch (IOException e) {
            close(channel);
            callback.a(e, null);
            return;
        }
        callback.a(null, socket);
    }

    private static void close(SocketChannel channel) {
        try {
            if (channel != null)
                channel.close();
        }
        catch (IOException e) {
        }
    }

    private void run() {
        while (true) {
            try {
                selector.select();
            }
            catch (IOException e) {
                Log.e("NIO", "select failed", e);
            }
            for (Runnable task; (task = tasks.poll()) != null; )
                safely(task);
            Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
            while (keys.hasNext()) {
                SelectionKey key = keys.next();
                keys.remove();
                safely(() -> dispatch(key));
            }
        }
    }

    private static void dispatch(SelectionKey key) {
        if (!key.isValid())
            return;
        if (key.attachment() instanceof b_2 socket) {
            if (key.isReadable())
                socket.readFromChannel();
            if (key.isValid() && key.isWritable())
                socket.onWritable();
        }
        else if (key.isConnectable()) {
            ((Runnable) key.attachment()).run();
        }
    }

    private static void safely(Runnable work) {
        try {
            work.run();
        }
        catch (RuntimeException e) {
            Log.e("NIO", "loop task failed", e);
        }
    }
}
