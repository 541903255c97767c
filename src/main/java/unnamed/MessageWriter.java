/*
 * A background loop that sends queued packets in FIFO order. It runs until the connection's
 * running flag is false. Packets are sent only while connected; anything enqueued before that
 * waits in the vector. Between passes the thread sleeps 10 ms.
 */
package unnamed;

import java.util.Vector;

final class MessageWriter implements Runnable {
    
    private final Vector queue;
    private final ConnectionFactory connection;

    public MessageWriter(ConnectionFactory connection) {
        this.connection = connection;
        queue = new Vector();
    }

    public final void enqueue(Packet packet) {
        queue.addElement(packet);
    }

    public final void run() {
        while (connection.running) {
            if (connection.connected) {
                while (queue.size() > 0) {
                    // The oldest packet is read at index 0 and then removed, keeping the send
                    // order the same as the enqueue order.
                    Packet packet = (Packet) queue.elementAt(0);
                    queue.removeElementAt(0);
                    ConnectionFactory.sendPacket(connection, packet);
                }
            }
            try {
                // An interrupt only cuts the sleep short. Only the running flag ends the loop.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
    }
}
