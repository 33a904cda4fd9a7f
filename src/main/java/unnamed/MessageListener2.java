/*
 * Callback that receives the text of one incoming message.
 */
package unnamed;

public interface MessageListener2 {
    void onMessage(String message);
}
