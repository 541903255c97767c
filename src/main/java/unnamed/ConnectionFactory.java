package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The one socket to the game server. A frame is the command (a signed byte), the body length (an
 * int) and the body. Outgoing packets wait in the MessageWriter queue until the socket is up; each
 * incoming frame goes to handler.handleMessage on the reader thread.
 */
public final class ConnectionFactory implements PacketChannel {
    private static ConnectionFactory instance;
    public PacketHandler handler;
    boolean running;
    boolean connected;
    private MessageWriter writer;
    private StreamConnection socket;
    private DataOutputStream output;

    public static ConnectionFactory getInstance() {
        if (instance == null) {
            instance = new ConnectionFactory();
        }
        return instance;
    }

    private ConnectionFactory() {
        writer = new MessageWriter(this);
        running = true;
        new Thread(writer).start();
    }

    public static PacketChannel createChannel() {
        return getInstance();
    }

    /**
     * Drops any earlier socket and opens socket://ip:port on its own thread. A failed connect
     * calls handler.onConnectFailed().
     */
    public void connect(final String ip, final int port) {
        close();
        new Thread() {
            public void run() {
                StreamConnection opened;
                DataInputStream input;
                try {
                    opened = (StreamConnection) Connector.open("socket://" + ip + ":" + port);
                    input = opened.openDataInputStream();
                    synchronized (ConnectionFactory.this) {
                        socket = opened;
                        output = opened.openDataOutputStream();
                        connected = true;
                    }
                } catch (IOException e) {
                    if (handler != null) {
                        handler.onConnectFailed();
                    }
                    return;
                }
                read(opened, input);
            }
        }.start();
    }

    private void read(StreamConnection opened, DataInputStream input) {
        try {
            while (true) {
                int cmd = input.readByte();
                byte[] body = new byte[input.readInt()];
                input.readFully(body);
                if (handler != null) {
                    handler.handleMessage(new Packet(cmd, body));
                }
            }
        } catch (IOException e) {
            dropped(opened);
        }
    }

    /**
     * Reports a lost connection once, and only for the socket still in use.
     */
    private void dropped(StreamConnection opened) {
        synchronized (this) {
            if (socket != opened) {
                return;
            }
            close();
        }
        if (handler != null) {
            handler.onConnectionLost();
        }
    }

    /**
     * Closes the socket without reporting a lost connection.
     */
    public synchronized void close() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
                output.close();
            } catch (IOException e) {
            }
        }
        socket = null;
        output = null;
    }

    static void sendPacket(ConnectionFactory connection, Packet packet) {
        StreamConnection current = connection.socket;
        try {
            byte[] body = packet.buffer == null ? new byte[0] : packet.buffer.toByteArray();
            synchronized (connection) {
                connection.output.writeByte(packet.cmd);
                connection.output.writeInt(body.length);
                connection.output.write(body);
                connection.output.flush();
            }
        } catch (Exception e) {
            connection.dropped(current);
        }
    }

    public void send(Packet packet) {
        writer.enqueue(packet);
    }

    public synchronized void flush() {
        try {
            if (output != null) {
                output.flush();
            }
        } catch (IOException e) {
        }
    }
}
