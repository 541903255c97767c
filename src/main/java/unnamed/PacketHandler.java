package unnamed;

/**
 * Receives what the connection reads: each packet, a failed connect and a dropped connection.
 */
public interface PacketHandler {
    void handleMessage(Packet packet);

    void onConnectFailed();

    void onConnectionLost();
}
