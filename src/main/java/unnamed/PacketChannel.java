/*
 * Contract for sending one Packet per call, with flushing as a separate step.
 */
package unnamed;

public interface PacketChannel {
    void send(Packet packet);
    void flush();
}
