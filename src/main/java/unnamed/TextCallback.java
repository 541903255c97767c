/*
 * Callback that receives chat text; RoomScreen sends it as room chat.
 */
package unnamed;

public interface TextCallback {
    public void sendChat(String message);
}
