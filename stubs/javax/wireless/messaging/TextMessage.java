/* Stand-in for the JSR-120 messaging API, which no registry serves: only the members the client calls. */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String text);
}
