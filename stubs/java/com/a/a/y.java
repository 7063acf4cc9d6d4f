// Stand-in for the app's network library: the channel over a SocketChannel.
package com.a.a;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class y extends k {
    private final SocketChannel channel;

    public y(SocketChannel channel) {
        this.channel = channel;
    }

    @Override
    public void a() {
        try {
            channel.shutdownOutput();
        }
        catch (IOException e) {
        }
    }

    @Override
    public boolean b() {
        return channel.isConnected();
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public long a(ByteBuffer[] src) throws IOException {
        return channel.write(src);
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return channel.read(dst);
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
