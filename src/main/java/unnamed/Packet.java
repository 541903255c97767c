package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One frame: a command number and its body. Outgoing packets are written to out; incoming ones are
 * read from input, which covers this body only, so available() is what is left of it; stream is the
 * same reader under the name that some handlers use.
 */
public final class Packet {
    public int cmd;
    public ByteArrayOutputStream buffer;
    public DataOutputStream out;
    public DataInputStream input;
    public DataInputStream stream;

    public Packet(int cmd) {
        this.cmd = cmd;
        buffer = new ByteArrayOutputStream();
        out = new DataOutputStream(buffer);
    }

    public Packet(int cmd, byte[] body) {
        this.cmd = cmd;
        input = stream = new DataInputStream(new ByteArrayInputStream(body));
    }

    public DataInputStream getInput() {
        return input;
    }
}
